/*
 * Handles the global search reply for SearchFragment. Status 0 stores the result sections and
 * echoed key on the fragment and posts message 1 to its handler2. Positive statuses call onError,
 * while negative statuses go to onResponse. Network failure and unreadable JSON also go to
 * onResponse, possibly with null. onFinish switches the state view back to content once the
 * request ends.
 */
package cn.torvarex.home;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.ViewState;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseHandler extends AsyncHttpResponseHandler{
	final SearchFragment fragment;
	
	SearchResponseHandler(SearchFragment searchFragment){
		this.fragment = searchFragment;
	}
	
	@Override
	public void onFailure(Throwable error) {
		fragment.onResponse(null);
	}
	
	@Override
	public void onFinish() {
		fragment.stateView.setViewState(ViewState.CONTENT);
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSuccess(String content) {

		UMResponse u = null;
		try {
			JSONObject data = new JSONObject(content);
			if (data != null) {
				u = new UMResponse();
				u.parseJson(data);

				if (u.getStatus() == 0) {
					JSONObject result = data.optJSONObject("data");
					if (result != null) {
						// Both fields are set before the message is sent, so the handler sees the
						// new sections and key when it runs.
						fragment.sections = result.optJSONArray("result");
						fragment.keyword = result.optString("key");
						fragment.handler2.sendEmptyMessage(1);
					}
				} else if (u.getStatus() > 0) {
					fragment.onError();
				} else {
					fragment.onResponse(u);
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			// u is still null if the body itself failed to parse.
			fragment.onResponse(u);
		}
	
	}
}
