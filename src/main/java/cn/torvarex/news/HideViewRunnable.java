/*
 * Runnable that hides the detail fragment's hint view, which it reaches through the like response
 * handler that owns it.
 */
package cn.torvarex.news;

import android.view.View;

class HideViewRunnable implements Runnable {
	final DetailLikeResponseHandler	owner;

	@Override
	public void run() {
		owner.fragment.hintView.setVisibility(View.GONE);
	}

	HideViewRunnable(DetailLikeResponseHandler handler) {
		super();
		owner = handler;
	}

}
