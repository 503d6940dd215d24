/*
 * Turns a hot news reply into loader callbacks. Network failures and malformed JSON become
 * prebuilt error responses, and the status of the parsed UMResponse decides between results,
 * errors and raw responses.
 */
package cn.torvarex.news;

import android.text.TextUtils;

import cn.torvarex.framework.AppState;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsListResponseHandler extends AsyncHttpResponseHandler {
	final NewsListLoader loader;
	NewsListResponseHandler(NewsListLoader loader){
		this.loader = loader;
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
		try {
			JSONObject jsonObject = new JSONObject(content);
			if(jsonObject!=null){
				UMResponse response = new UMResponse();
				response.parseJson(jsonObject);
				// keeps the timestamp without its last three digits
				AppState.getInstance(loader.activity).lastNewsTimestamp = response.getTimestamp().substring(0, !TextUtils.isEmpty(response.getTimestamp())?response.getTimestamp().length() - 3:0);
				// The state is saved before any status check, so the trimmed timestamp is kept
				// even when the reply reports an error. For example, "1700000000123" is stored as
				// "1700000000".
				AppState.getInstance(loader.activity).saveState();
				// A negative status goes straight to sendResponse, and a positive one goes to
				// sendError.
				if (response.getStatus() >= 0) {
					if (response.getStatus() == 0) {
						JSONArray commentArr = jsonObject.optJSONArray("data");
						ArrayList news = null;
						if (commentArr != null) {
							for (int i = 0; i < commentArr.length(); i++) {
								// Each element must be a JSON object; otherwise the cast fails.
								JSONObject jo = (JSONObject) commentArr.get(i);
								if (jo != null) {
									KPNews news2 = new KPNews();
									news2.parseJson(jo);
									if (news == null)
										news = new ArrayList();
									news.add(news2);
								}
							}
						} else {
							// Status 0 without a data array counts as an error.
							loader.sendError(response);
							return;
						}
						// An empty array leaves news null, so no callback is made at all.
						if (news != null) {
							loader.sendResult(news);
						}
					} else {
						loader.sendError(response);
					}
				} else {
					loader.sendResponse(response);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loader.sendResponse(loader.createFormatErrorResponse());
		}
	}
	
	
}
