/*
 * Click handler on a row's title area that asks the news list fragment to show the share dialog
 * for the item.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

class OpenNewsListener implements View.OnClickListener {
	final NewsItemView itemView;
	private final KPNews news;
	OpenNewsListener(NewsItemView itemView,KPNews news){
		this.itemView = itemView;
		this.news = news;
	}
	@Override
	public void onClick(View view) {
		// Clicks are ignored unless the HomeActivity shows a NewsListFragment.
		BaseFragment baseFragment = ((HomeActivity)itemView.getContext()).getCurrentFragment();
		if(baseFragment instanceof NewsListFragment){
			NewsListFragment fragment = (NewsListFragment) baseFragment;
			fragment.showShareDialog(this.news);
		}
	}

}
