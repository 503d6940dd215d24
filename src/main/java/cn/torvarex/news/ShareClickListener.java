/*
 * Click handler that, when a news item was given, asks the detail fragment to like it through
 * likeNews.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.modal.KPNews;

class ShareClickListener implements View.OnClickListener {
	final NewsDetailFragment	fragment;

	@Override
	public void onClick(View v) {
		if (news != null) {
			fragment.likeNews(news);
		}
	}

	private final KPNews	news;

	ShareClickListener(NewsDetailFragment fragment, KPNews news) {
		super();
		this.fragment = fragment;
		this.news = news;
	}

}
