/*
 * Handles the HTTP response for the right menu's message list. A status of 0 passes the data array
 * to the view's handler, which renders it. An empty response, a failed request, a parse error,
 * status 10 or a negative status hides the loading view instead.
 */
package cn.torvarex.widget;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageFetchHandler extends AsyncHttpResponseHandler {

	final SlideMenuRightView view;

	MessageFetchHandler(SlideMenuRightView view) {
		this.view = view;
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// A failed request hides the spinner, so it does not keep spinning.
		view.loadingView.setVisibility(View.GONE);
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
	public void onSuccess(String response) {
		// An empty or null body is treated the same as a failure.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				if (json != null) {
					UMResponse resp = new UMResponse();
					resp.parseJson(json);
					if (resp.getStatus() >= 0) {
						// With status 0 the loading view is not touched here. Any positive status
						// other than 10 leaves it as it is.
						if (resp.getStatus() == 0) {
							JSONArray data = json.optJSONArray("data");
							Message uiUpdateMsg = new Message();
							uiUpdateMsg.what = 1;
							uiUpdateMsg.obj = data;
							// Message code 1 is the only code RightMenuHandler acts on. If the
							// body has no "data" array, obj is null.
							view.handler.sendMessage(uiUpdateMsg);
						} else if (resp.getStatus() == 10) {
							view.loadingView.setVisibility(View.GONE);
						}
					} else {
						view.loadingView.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A malformed body or a failure inside parseJson also hides the spinner.
				view.loadingView.setVisibility(View.GONE);
			}
		} else {
			view.loadingView.setVisibility(View.GONE);
		}
	}
}
