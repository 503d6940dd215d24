/*
 * Parses the server reply for a single bank-card wealth record and reports it to a
 * PagedListLoader. Negative and positive statuses are forwarded as responses, and status 0 yields
 * a one-item list of KPBankCardWealth built from "data". Network or JSON errors become the
 * loader's prebuilt error responses.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BankCardResponseHandler extends AsyncHttpResponseHandler{
	final PagedListLoader loader;
	
	BankCardResponseHandler(PagedListLoader pagedListLoader){
		this.loader = pagedListLoader;
	}
	
	@Override
	public void onFailure(Throwable error) {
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
			JSONObject json = new JSONObject(content);
			if (json != null){
				UMResponse u = new UMResponse();
				u.parseJson(json);
				// Negative statuses take this branch and positive ones take the final else, so
				// both reach sendResponse unchanged.
				if (u.getStatus() < 0){
					loader.sendResponse(u);
					
				} else if (u.getStatus() == 0){
					JSONObject data = json.optJSONObject("data");
					ArrayList items=null;
					// A missing or non-object "data" leaves items null, so nothing is sent to the
					// loader for this reply.
					if (data != null){
						KPBankCardWealth b = new KPBankCardWealth();
						b.parseJson(data);
						
						if (items == null)
							items = new ArrayList();
						
						items.add(b);
					}
					
					if (items != null){
						loader.sendResult(items);
					}


				} else {
					loader.sendResponse(u);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loader.sendResponse(loader.createFormatErrorResponse());
		}
	}
	
}
