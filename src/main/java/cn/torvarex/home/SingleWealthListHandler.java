/*
 * Reads one reply holding a single asset record and passes it to a PagedListLoader as a
 * one-element list. The body is parsed into a UMResponse first, and any status other than 0 goes
 * straight back through sendResponse. At status 0 the integer "type" of the "data" object selects
 * one of the model classes, which fills itself with parseJson, and the list holding it goes to
 * sendResult. Network failures and bodies that fail JSON parsing are reported through
 * sendResponse, using error responses created by the loader.
 */
package cn.torvarex.home;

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

import org.json.JSONException;
import org.json.JSONObject;

class SingleWealthListHandler extends AsyncHttpResponseHandler {

	/**
	 * The loader this handler reports to; each callback below ends, if it reports at all, in its
	 * sendResponse or sendResult.
	 */
	final PagedListLoader callback;

	SingleWealthListHandler(PagedListLoader owner) {
		callback = owner;
	}

	@Override
	public void onFailure(Throwable e) {
		// All transport errors are collapsed into the loader's network-error response; the
		// exception's details go nowhere.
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
			// A body that is not a JSON object throws JSONException here and ends in the catch
			// below.
			JSONObject json = new JSONObject(content);
			if (json == null) {
				return;
			}
			UMResponse postResult = new UMResponse();
			// parseJson sets the status from the top-level object; the same object is read again
			// below for "data".
			postResult.parseJson(json);
			// Any non-zero status is forwarded to the loader as a response.
			if (postResult.getStatus() != 0) {
				callback.sendResponse(postResult);
				return;
			} else if (postResult.getStatus() == 0) {
				// Null when "data" is missing or not an object; then data stays null and the
				// loader hears nothing about this reply.
				JSONObject getData = json.optJSONObject("data");
				ArrayList<Object> data = null;
				if (getData != null) {
					// A missing or non-numeric "type" reads as 0, which has no case.
					int type = getData.optInt("type");
					// Worked example: a data object with "type":16 selects KPHouseLoanWealth, and
					// sendResult gets a list whose only element is that model.
					switch (type) {
					case 2: {
						KPFundWealth wealth = new KPFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 1: {
						KPMoneyFundWealth wealth = new KPMoneyFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 5: {
						KPFinanceWealth wealth = new KPFinanceWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 6: {
						KPBorrowWealth wealth = new KPBorrowWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 4: {
						KPFixedDepositWealth wealth = new KPFixedDepositWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 12: {
						KPUserBankCardWealth wealth = new KPUserBankCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					// Types 7 and 8 share one model class, KPCreaditWealth.
					case 7:
					case 8: {
						KPCreaditWealth wealth = new KPCreaditWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}

					case 15: {
						KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 9: {
						KPStockWealth wealth = new KPStockWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 3: {
						KPTreasuryWealth wealth = new KPTreasuryWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 10: {
						KPBankCardWealth wealth = new KPBankCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 11: {
						KPCustomWealth wealth = new KPCustomWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 13: {
						KPP2PWealth wealth = new KPP2PWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 14: {
						KPHouseFundWealth wealth = new KPHouseFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 16: {
						KPHouseLoanWealth wealth = new KPHouseLoanWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					// An unrecognised type builds nothing, so nothing is sent.
					default:
						break;
					}
				}
				// A non-null list here always has exactly one element, because each case starts
				// from a new list.
				if (data != null) {
					callback.sendResult(data);
				}
			}
		} catch (JSONException e) {
			// The stack trace goes to the standard error stream before the loader is given its
			// format-error response.
			e.printStackTrace();
			callback.sendResponse(callback.createFormatErrorResponse());
		}
	}
}
