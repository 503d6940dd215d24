/*
 * Close button handler for the photo viewer; a click calls backToHome on the fragment.
 */
package cn.torvarex.news;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {
	final PhotoFragment fragment;
	PhotoCloseListener(PhotoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.backToHome();
	}

}
