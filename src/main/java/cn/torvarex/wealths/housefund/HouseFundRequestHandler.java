/*
 * Parses the city-list reply for HouseFundModel.fetchFunds and routes it back to that model. A
 * status of 0 with a data array becomes a list of KPHouseFund passed to sendResult. A positive
 * status or missing data goes to sendError, and a negative status goes to sendResponse. Transport
 * failures send the model's network error response, and JSON failures its format error response.
 */
package cn.torvarex.wealths.housefund;

import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HouseFundRequestHandler extends AsyncHttpResponseHandler {

	final HouseFundModel model;
	private final String query;

	HouseFundRequestHandler(HouseFundModel model, String query) {
		this.model = model;
		this.query = query;
	}

	@Override
	public void onFailure(Throwable e) {
		model.sendResponse(model.createNetworkErrorResponse());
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
			JSONObject object = new JSONObject(content);
			// Recorded before the status is checked, so the model's sendResult filters by the
			// query this request was made with.
			model.lastQuery = query;
			if (object != null) {
				UMResponse response = new UMResponse();
				response.parseJson(object);
				if (response.getStatus() >= 0) {
					if (response.getStatus() == 0) {
						JSONArray array = object.optJSONArray("data");
						ArrayList arrayList = null;
						if (array != null) {
							JSONObject jobject = null;
							for (int index = 0; index < array.length(); index++) {
								jobject = array.optJSONObject(index);
								if (jobject != null) {
									KPHouseFund fund = new KPHouseFund();
									fund.parseJson(jobject);
									if (arrayList == null) {
										arrayList = new ArrayList();
									}
									arrayList.add(fund);
								}
							}
							// When the array holds no JSON objects, neither a result nor an error
							// is sent.
							if (arrayList != null) {
								model.sendResult(arrayList);
							}
						} else {
							model.sendError(response);
						}
					} else {
						model.sendError(response);
					}
				} else {
					model.sendResponse(response);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			model.sendResponse(model.createFormatErrorResponse());
		}

	}
}
