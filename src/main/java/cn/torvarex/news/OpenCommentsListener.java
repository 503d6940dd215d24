/*
 * Click handler on a row's comment area. When the HomeActivity's current fragment is the news
 * list, it opens the item's detail with the comment flag set and passes the item's JSON as text.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

class OpenCommentsListener implements View.OnClickListener {
	final NewsItemView itemView;
	private final KPNews news;

	OpenCommentsListener(NewsItemView itemView, KPNews news) {
		this.itemView = itemView;
		this.news = news;
	}

	@Override
	public void onClick(View view) {
		// The row's context must be a HomeActivity, or the cast throws.
		BaseFragment baseFragment = ((HomeActivity) this.itemView.getContext())
				.getCurrentFragment();
		if (baseFragment instanceof NewsListFragment) {
			NewsListFragment fragment = (NewsListFragment) baseFragment;
			fragment.openDetail(this.news.json.toString(), true);
		}
	}
}
