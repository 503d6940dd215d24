/*
 * Receives the async-http result of CreditCardFragment.submit. On success and on failure it first
 * hides the HomeActivity loading indicator, when the fragment still has an activity, and then
 * either passes the raw response body to onSubmitResponse or reports the failure through
 * onRequestFailed.
 */
package cn.torvarex.wealths;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CreditCardResponseHandler extends AsyncHttpResponseHandler{

	final CreditCardFragment owner;
	CreditCardResponseHandler(CreditCardFragment fl){
		owner=fl;
	}
	
	@Override
	public void onFailure(Throwable e) {
		if(owner.getActivity()!=null)
			((HomeActivity)owner.getActivity()).hideLoading(0, null);
		owner.onRequestFailed();
		super.onFailure(e);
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
	public void onSuccess(String arg0) {
		if(owner.getActivity()!=null)
			((HomeActivity)owner.getActivity()).hideLoading(0, null);
		owner.onSubmitResponse(arg0);
	}
	
}
