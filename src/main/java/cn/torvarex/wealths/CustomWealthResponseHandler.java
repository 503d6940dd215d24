/*
 * Receives the result of the custom-wealth upload. Either outcome first sends message 0 with no
 * data to the host activity, if one is attached. Success then passes the body to handleResponse,
 * and failure falls back to saveLocalWealth.
 */
package cn.torvarex.wealths;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomWealthResponseHandler extends AsyncHttpResponseHandler {

	final CustomWealthFragment fragment;
	
	CustomWealthResponseHandler(CustomWealthFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(Throwable error) {
		// The activity can be gone when the answer arrives, hence the null check; the cast assumes
		// a HomeActivity host.
		if (fragment.getActivity() != null) {
			((HomeActivity)fragment.getActivity()).sendMessage(0, null);
		}
		// The local save runs even when no activity is attached.
		fragment.saveLocalWealth();
		
		super.onFailure(error);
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
		if (fragment.getActivity() != null) {
			((HomeActivity)fragment.getActivity()).sendMessage(0, null);
		}
		fragment.handleResponse(content);
	}

}
