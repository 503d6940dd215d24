/*
 * Title bar listener for the news list: opening goes back to home through the fragment, while
 * close and refresh do nothing.
 */
package cn.torvarex.news;

import cn.torvarex.widget.TitleBarListener;

class NewsListBarListener implements TitleBarListener {
	final NewsListFragment	fragment;

	NewsListBarListener(NewsListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
		public void onOpen() {
			fragment.backToHome();
		}
	
	@Override
		public void onClose() {
		}
	
	@Override
		public void onRefresh() {
		}
}
