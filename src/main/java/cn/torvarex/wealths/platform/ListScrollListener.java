/*
 * Watches a ProductSearchFragment list. When scrolling comes to rest or flings with the last
 * position visible, it calls the fragment's ensureHandler unless loadingMore is set.
 */
package cn.torvarex.wealths.platform;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {

	final ProductSearchFragment owner;
	
	ListScrollListener(ProductSearchFragment f){
		owner = f;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_IDLE){

			// AdapterView counts header and footer views, so this holds only when the very last
			// position is visible. For example, 20 rows plus one footer give a count of 21, so
			// position 20 must be on screen.
			if(view.getLastVisiblePosition() == view.getCount() - 1){
				// 滚动到了最后一项
				if(!owner.loadingMore){
					owner.ensureHandler();
				}
			}
		}
	}

}
