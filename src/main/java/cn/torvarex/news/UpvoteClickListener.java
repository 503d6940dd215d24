/*
 * Click handler that opens the detail fragment's share dialog for the given news item and does
 * nothing when that item is null.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.modal.KPNews;

class UpvoteClickListener implements View.OnClickListener {
	final NewsDetailFragment	fragment;

	@Override
	public void onClick(View v) {
		if (news != null) {
			fragment.showShareDialog(news);
		}
	}

	private final KPNews news;

	UpvoteClickListener(NewsDetailFragment fragment, KPNews news) {
		super();
		this.fragment = fragment;
		this.news = news;
	}

}
