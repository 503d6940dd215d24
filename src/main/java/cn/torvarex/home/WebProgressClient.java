/*
 * Mirrors page load progress into the fragment's progress bar and hides the bar once loading
 * passes the 90% mark.
 */
package cn.torvarex.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebViewFragment host;

    WebProgressClient(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.host.progressBar.setProgress(newProgress);
        // For example, 95 hides the bar, and the next navigation request shows it again.
        if (newProgress >= 90) {
            this.host.progressBar.setVisibility(View.GONE);
        }
    }
}
