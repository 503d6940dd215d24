/*
 * WebViewClient for the detail fragment whose page-finished and URL-loading callbacks only call
 * the base class, so default WebView handling applies.
 */
package cn.torvarex.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	final NewsDetailFragment	fragment;

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	NewsWebViewClient(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
