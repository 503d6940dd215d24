/*
 * Pages a ViewPager through a fixed list of ready-made views. Each page view is its own key
 * object.
 */
package cn.torvarex.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PageListAdapter extends PagerAdapter {
	private List pages;

	public PageListAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager) container).removeView((View) view);
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop every page and build it again whenever
		// notifyDataSetChanged is called.
		return POSITION_NONE;
	}

	/**
	 * The page is inserted at child index 0, and the view itself is returned as the key that
	 * isViewFromObject and destroyItem receive.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View object, Object view) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return object == view;
	}
}
