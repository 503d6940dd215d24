/*
 * Links the add-holding request to the fragment: the loading box shows on start and closes on
 * finish while the fragment is attached, success goes to handleSubmitResult and failure to
 * saveLocalWealth.
 */
package cn.torvarex.wealths;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SubmitResponseHandler extends AsyncHttpResponseHandler {
	final AddWealthFragment owner;
	
	SubmitResponseHandler(AddWealthFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Throwable e) {
		owner.saveLocalWealth();
		super.onFailure(e);
	}

	@Override
	public void onFinish() {
		if (owner.getActivity() != null) {
			((HomeActivity) owner.getActivity()).updateLoading(0,null);
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (owner.getActivity() != null) {
			((HomeActivity) owner.getActivity()).showLoading("");
		}
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		owner.handleSubmitResult(content);
	}

}
