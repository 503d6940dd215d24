/*
 * Turns the server's reply for a single wealth record into a one-item list for a PagedListLoader.
 * onSuccess parses the body into a UMResponse and forwards any non-zero status as a response. For
 * status 0 it reads the "data" object, picks a wealth model from its numeric "type" field, lets
 * that model parse the same object, and hands the list to sendResult. Network failures and
 * unreadable JSON are reported through the loader's own network-error and format-error responses.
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
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AllWealthResponseHandler extends AsyncHttpResponseHandler{
	/**
	 * Loader that receives every outcome of this request, whether a result list or an error
	 * response.
	 */
	final PagedListLoader loader;
	
	AllWealthResponseHandler(PagedListLoader pagedListLoader){
		this.loader = pagedListLoader;
	}
	
	@Override
	public void onFailure(Throwable error) {
		// Any transport failure becomes the loader's generic network-error response; the Throwable
		// itself is not inspected.
		loader.sendResponse(loader.createNetworkErrorResponse());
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

		try{
			// A body that is not a JSON object throws JSONException here and ends in the
			// format-error branch at the bottom.
			JSONObject json = new JSONObject(content);
			if (json != null){
				UMResponse u = new UMResponse();
				u.parseJson(json);
				// A non-zero status is passed through so the loader can show the server's own
				// message.
				if (u.getStatus() != 0){
					loader.sendResponse(u);
					
				} else if (u.getStatus() == 0){
					// optJSONObject returns null when "data" is missing or is not an object, which
					// skips the whole switch.
					JSONObject data = json.optJSONObject("data");
					KPWealth wealth = null; 
					ArrayList items=null;
					if (data != null){
						// the "type" field decides which wealth model parses the data
						int type = data.optInt("type");
						// Types 7 and 8 share the credit model. Any type outside 1 to 15,
						// including the 0 that optInt returns for a missing field, matches no case
						// and leaves items null.
						switch (type) {
						case 1:
							wealth = new KPMoneyFundWealth();
							wealth.parseJson(data);
							// items is still null here because only one case runs per reply, so
							// each case yields a list of exactly one model.
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 2:
							wealth = new KPFundWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 3:
							wealth = new KPTreasuryWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 4:
							wealth = new KPFixedDepositWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 5:
							wealth = new KPFinanceWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 6:
							wealth = new KPBorrowWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 7:
						case 8:
							wealth = new KPCreaditWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 9:
							wealth = new KPStockWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 10:
							wealth = new KPBankCardWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 11:
							wealth = new KPCustomWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 12:
							wealth = new KPUserBankCardWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 13:
							wealth = new KPP2PWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 14:
							wealth = new KPHouseFundWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						case 15:
							wealth = new KPUserCreaditCardWealth();
							wealth.parseJson(data);
							if (items == null)
								items = new ArrayList();
							
							items.add(wealth);
							break;
						}
					}
					
					// With no data or an unknown type, neither sendResult nor sendResponse
					// is called.
					if (items != null){
						// The list holds a single KPWealth subclass instance; for example, type 9
						// gives one KPStockWealth.
						loader.sendResult(items);
					}


				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The stack trace is only printed, and the loader is told that the reply could not be
			// read.
			loader.sendResponse(loader.createFormatErrorResponse());
		}
	}
	
}
