/*
 * Turns a reply whose "data" is an array into a list of asset models for a PagedListLoader, and
 * records user bank and credit cards in local stores along the way. Elements are handled in array
 * order, and each integer "type" picks a model class that fills itself with parseJson. Types 12
 * and 15 also add the card to the UserBankStore or CreditCardStore obtained from the loader's
 * activity when findById has no entry for it. A non-empty list goes to sendResult; every other
 * outcome, including a non-zero status, a missing array or no recognised element, goes to
 * sendResponse.
 */
package cn.torvarex.home;

import cn.torvarex.data.CreditCardStore;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.UserBankStore;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WealthListCacheHandler extends AsyncHttpResponseHandler {

	/**
	 * Loader that receives the outcome; its activity field is also passed to StoreProvider to get
	 * the card stores.
	 */
	final PagedListLoader callback;

	WealthListCacheHandler(PagedListLoader owner) {
		callback = owner;
	}

	@Override
	public void onFailure(Throwable e) {
		callback.sendResponse(callback.createNetworkErrorResponse());
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			if (json == null)
				return;

			UMResponse postResult = new UMResponse();
			postResult.parseJson(json);
			// Negative statuses stop here, and positive ones reach the last else below, so both
			// are returned to the loader as the parsed UMResponse.
			if (postResult.getStatus() < 0) {
				callback.sendResponse(postResult);
				return;
			} else if (postResult.getStatus() == 0) {
				// optJSONArray gives null when "data" is absent or not an array, which leads to
				// the sendResponse further down.
				JSONArray jArray = json.optJSONArray("data");
				if (jArray != null) {
					UserBankStore userBankMgr;
					CreditCardStore creditCartMgr;
					// Created lazily on the first recognised element, so it stays null for an
					// empty array or one with only unknown types.
					ArrayList<Object> data = null;
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject element = (JSONObject) jArray.get(i);
						int type = element.optInt("type");
						if (element == null)
							continue;
						// Example: [{"type":1},{"type":99},{"type":9}] yields [KPMoneyFundWealth,
						// KPStockWealth]; type 99 hits default and is skipped without stopping the
						// loop.
						switch (type) {
						case 2: {
							KPFundWealth wealth = new KPFundWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 1: {
							KPMoneyFundWealth wealth = new KPMoneyFundWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 5: {
							KPFinanceWealth wealth = new KPFinanceWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 6: {
							KPBorrowWealth wealth = new KPBorrowWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 4: {
							KPFixedDepositWealth wealth = new KPFixedDepositWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 12: {
							KPUserBankCardWealth wealth = new KPUserBankCardWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							// The store is fetched for each such element, not once for the whole
							// array.
							userBankMgr = StoreProvider
									.getUserBankStore(callback.activity);
							ArrayList<Object> entry = userBankMgr
									.findById(wealth.identify);
							// A card is added only when findById returns null or an empty list, so
							// a card already in the store is not added again; its money is stored
							// as text.
							if (entry == null || entry.size() <= 0) {
								userBankMgr.addCard(wealth.identify, wealth.money + "");
								// save runs after each new card, so several new cards in one reply
								// mean several saves.
								userBankMgr.save();
							}
							break;
						}
						case 7:
						case 8: {
							KPCreaditWealth wealth = new KPCreaditWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 15: {
							KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							// Same lookup-then-add as for type 12, but against the credit card
							// store.
							creditCartMgr = StoreProvider
									.getCreditCardStore(callback.activity);
							ArrayList<Object> entry = creditCartMgr
									.findById(wealth.identify);
							if (entry == null || entry.size() <= 0) {
								creditCartMgr.addCard(wealth.identify, wealth.money + "");
								creditCartMgr.save();
							}
							break;
						}
						case 9: {
							KPStockWealth wealth = new KPStockWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 3: {
							KPTreasuryWealth wealth = new KPTreasuryWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 10: {
							KPBankCardWealth wealth = new KPBankCardWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 11: {
							KPCustomWealth wealth = new KPCustomWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 13: {
							KPP2PWealth wealth = new KPP2PWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 14: {
							KPHouseFundWealth wealth = new KPHouseFundWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						case 16: {
							KPHouseLoanWealth wealth = new KPHouseLoanWealth();
							wealth.parseJson(element);
							if (data == null)
								data = new ArrayList<Object>();
							data.add(wealth);
							break;
						}
						default:
							break;
						}
					}
					// An array that yielded no model still gets an answer: the status-0 UMResponse
					// is passed on instead of an empty list.
					if (data != null) {
						callback.sendResult(data);
					} else {
						callback.sendResponse(postResult);
					}
				} else {
					callback.sendResponse(postResult);
				}
			} else {
				// Positive statuses end here.
				callback.sendResponse(postResult);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Covers bodies that are not a JSON object as well as any JSONException raised while
			// reading elements.
			callback.sendResponse(callback.createFormatErrorResponse());
		}
	}
}
