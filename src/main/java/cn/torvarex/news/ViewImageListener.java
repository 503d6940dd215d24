/*
 * Click handler on a row's picture that asks the news list fragment to open the item's image URL;
 * other fragments ignore it.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

class ViewImageListener implements View.OnClickListener {
	final NewsItemView itemView;
	private final KPNews news;
	ViewImageListener(NewsItemView itemView,KPNews news){
		this.itemView = itemView;
		this.news = news;
	}
	@Override
	public void onClick(View view) {
		// The row's context must be a HomeActivity, or the cast throws.
		BaseFragment baseFragment = ((HomeActivity)itemView.getContext()).getCurrentFragment();
		if(baseFragment instanceof NewsListFragment){
			NewsListFragment fragment = (NewsListFragment)baseFragment;
			 fragment.openImage(news.pic);
		}
	}

}
