/*
 * Click handler whose only action is closing the detail fragment's comment dialog.
 */
package cn.torvarex.news;

import android.view.View;

class UpvoteCurrentClickListener implements View.OnClickListener {
	final NewsDetailFragment	fragment;

	@Override
	public void onClick(View v) {
		fragment.dismissCommentDialog();
	}

	UpvoteCurrentClickListener(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
