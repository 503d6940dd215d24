/*
 * Runnable that loads the given news URL into the detail fragment's web view, after passing it
 * through UrlBuilder with the app instance.
 */
package cn.torvarex.news;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPNews;
import cn.torvarex.util.UrlBuilder;

class LoadUrlRunnable implements Runnable {

	final NewsDetailFragment	fragment;

	@Override
	public void run() {
		fragment.webView.loadUrl(UrlBuilder.buildUrl(UMApp.getInstance(), news.url));
	}

	private final KPNews news;

	LoadUrlRunnable(NewsDetailFragment fragment, KPNews news) {
		super();
		this.fragment = fragment;
		this.news = news;
	}

}
