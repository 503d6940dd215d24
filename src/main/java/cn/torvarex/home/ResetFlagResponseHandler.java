/*
 * Handles the reply to a request whose success clears the shared hasNetwork flag in AppState. A
 * non-zero status, a transport failure or a body that is not valid JSON reaches the
 * PagedListLoader through sendResponse, while status 0 is signalled with sendResult(null).
 */
package cn.torvarex.home;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ResetFlagResponseHandler extends AsyncHttpResponseHandler {

	final PagedListLoader callback;

	ResetFlagResponseHandler(PagedListLoader owner) {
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
			if (json == null) {
				return;
			}
			UMResponse postResult = new UMResponse();
			postResult.parseJson(json);
			if (postResult.getStatus() != 0) {
				callback.sendResponse(postResult);
				return;
			} else if (postResult.getStatus() == 0) {
				// The flag is cleared only for status 0; any other status is forwarded above.
				AppState.getInstance(UMApp.getInstance()).hasNetwork = false;
				// No model is built from this reply, so the loader's result is null rather than a
				// list.
				callback.sendResult(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.sendResponse(callback.createFormatErrorResponse());
		}
	}
}
