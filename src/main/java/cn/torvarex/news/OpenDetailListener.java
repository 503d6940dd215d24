/*
 * Click handler on a row's detail area that asks the news list fragment to like the item, passing
 * the row along with it.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

class OpenDetailListener implements View.OnClickListener {
	final NewsItemView itemView;
	private final KPNews news;
	OpenDetailListener(NewsItemView itemView,KPNews news){
		this.itemView = itemView;
		this.news = news;
	}
	@Override
	public void onClick(View view) {
		// Clicks are ignored unless the HomeActivity shows a NewsListFragment.
		BaseFragment baseFragment = ((HomeActivity)itemView.getContext()).getCurrentFragment();
		if(baseFragment instanceof NewsListFragment){
			NewsListFragment fragment = (NewsListFragment)baseFragment;
			 fragment.upvoteItem(itemView,news);
		}
	}

}
