/*
 * Callback for the deposit request that FixedDepositFragment sends; both paths reach back into
 * that fragment through the kept reference.
 */
package cn.torvarex.wealths;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Routes the deposit add-record result: both paths end the loading state first; a failed request
 * keeps the deposit locally.
 */
class FormResponseHandler extends AsyncHttpResponseHandler {

	final FixedDepositFragment fragment;

	FormResponseHandler(FixedDepositFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error) {
		// When the fragment is detached, hiding the overlay is skipped, but saving or handling the
		// reply still runs.
		if (fragment.getActivity() != null) {
			((HomeActivity) fragment.getActivity()).hideLoading(0, null);
		}
		fragment.saveFixedDeposit();
		super.onFailure(error);
	}

	@Override
	public void onSuccess(String content) {
		if (fragment.getActivity() != null) {
			((HomeActivity) fragment.getActivity()).hideLoading(0, null);
		}
		fragment.handleResponse(content);
	}

}
