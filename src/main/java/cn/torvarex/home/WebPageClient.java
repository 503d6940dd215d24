/*
 * Steers the WebView's navigation. It sends tel: links to the dialer, lets http and https load in
 * place, and turns other schemes into share dialogs or activity scheme handling. It also adjusts
 * the left icon and side menu by history on one titled page, and starts metadata fetching after
 * pages finish.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebViewFragment host;

    WebPageClient(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The progress bar is reset and shown for every navigation request. WebProgressClient
            // hides it again at 90%.
            this.host.progressBar.setVisibility(View.VISIBLE);
            this.host.progressBar.setProgress(0);
            Log.i("msg", "shouldOverrideUrlLoading");
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            Intent intent;
            // tel: links open a VIEW intent, and returning true keeps the WebView from loading
            // them.
            if (url.startsWith("tel:")) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.host.startActivity(intent);
                return true;
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // The default result lets the WebView load http and https pages itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // Custom schemes are consumed only while the fragment is attached to an activity.
                // When detached, the WebView gets the default handling.
                if (this.host.getActivity() != null) {
                    if ("kopak".equalsIgnoreCase(scheme) && "shareToWeixin".equals(uri.getHost().trim())) {
                        this.host.showShareDialog(uri.getQueryParameter("url"), uri.getQueryParameter("title"), uri.getQueryParameter("summary"), uri.getQueryParameter("icon"));
                    } else {
                        ((HomeActivity) this.host.getActivity()).handleSchemeUrl(url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // This applies only on the page with one fixed title, and only while the fragment is
        // attached.
        if ("什么值得投".equals(this.host.pageTitle) && this.host.getActivity() != null) {
            ViewGroup.LayoutParams params;
            // With back history, side-menu sliding is disabled and the left icon gets one
            // background, sized from 80x88. Without it, sliding is re-enabled and the icon uses
            // another background, sized from 100x88.
            if (this.host.webView.canGoBack()) {
                ((HomeActivity) this.host.getActivity()).getSlidingMenu().setSlidingEnabled(false);
                this.host.leftIcon.setBackgroundResource(2130837944);
                params = this.host.leftIcon.getLayoutParams();
                params.width = this.host.displayHelper.scaleWidth(80.0f);
                params.height = this.host.displayHelper.scaleHeight(88.0f);
                return;
            }
            ((HomeActivity) this.host.getActivity()).getSlidingMenu().setSlidingEnabled(true);
            this.host.leftIcon.setBackgroundResource(2130837974);
            params = this.host.leftIcon.getLayoutParams();
            params.width = this.host.displayHelper.scaleWidth(100.0f);
            params.height = this.host.displayHelper.scaleHeight(88.0f);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // shareUrl follows every page that starts loading. For pages that trigger metadata
        // fetching, fetchMetaData clears it again when the page finishes.
        this.host.shareUrl = url;
        Log.i("msg", "onPageStarted");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("msg", "onPageFinished");
        // Only URLs containing this fixed substring trigger the meta tag fetch.
        if (url.contains("pages.example")) {
            this.host.fetchMetaData(url);
        }
        super.onPageFinished(view, url);
    }
}
