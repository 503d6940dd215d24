/*
 * Title bar listener for the detail fragment: opening returns home through the fragment, while
 * close and refresh do nothing.
 */
package cn.torvarex.news;

import cn.torvarex.widget.TitleBarListener;

class NewsPanelListener implements TitleBarListener {
	final NewsDetailFragment	fragment;

	NewsPanelListener(NewsDetailFragment fragment) {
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
