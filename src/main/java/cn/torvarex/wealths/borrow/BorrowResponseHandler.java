/*
 * Receives the reply to the BORROW request sent by BorrowFragment.submitBorrow. Both outcomes
 * first dismiss the loading dialog. Success then hands the body to handleBorrowResponse, and
 * failure saves the entry locally through saveBorrowLocally.
 */
package cn.torvarex.wealths.borrow;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 负责处理网络请求的返回结果
 */
class BorrowResponseHandler extends AsyncHttpResponseHandler {
	final BorrowFragment owner;

	BorrowResponseHandler(BorrowFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Throwable error) {
		if (owner.getActivity() != null) {
			((HomeActivity) owner.getActivity()).dismissLoading(0, null);
		}
		owner.saveBorrowLocally();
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
	public void onSuccess(String data) {
		if (owner.getActivity() != null) {
			((HomeActivity) owner.getActivity()).dismissLoading(0, null);
		}
		owner.handleBorrowResponse(data);
	}
}
