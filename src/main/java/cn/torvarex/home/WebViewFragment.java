/*
 * Shows a web page under a title bar and offers sharing built from the page's metadata. initViews
 * reads the url, title and json arguments and builds the bar. initEvents clears cookies, wires
 * WebPageClient and WebProgressClient and schedules the first load. When a matching page finishes,
 * fetchMetaData clears the share state and runs MetaTagFetcher on a new thread. refreshUI turns
 * metaContent into the share fields, which TitleBarHandler, ShareOptionHandler and the share
 * dialogs read.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.ShareDialog;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewFragment extends BaseFragment {
    /**
     * This value comes from the url argument and is null when absent. InitialUrlLoader loads it.
     */
    String pageUrl;
    /**
     * TitleBarHandler and WebPageClient compare this against fixed titles to choose special
     * navigation.
     */
    String pageTitle = "";
    ImageView leftIcon;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Shared by showShareMenu, which creates it once, and showShareDialog, which replaces it on
     * every call.
     */
    ShareDialog shareDialog;
    /**
     * Title and summary come only from metaContent. shareUrl is also set on each page start, and
     * fetchMetaData nulls all three.
     */
    String shareTitle;
    String shareSummary;
    String shareUrl;
    /**
     * Raw content of the first kopak meta tag, written by MetaTagFetcher from its background
     * thread.
     */
    String metaContent;
    private String jsonData;

    /**
     * CookieSyncManager.createInstance must run before getInstance is used. Session and persistent
     * cookies are then removed and the change is flushed.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void initViews() {
        TextView textView;
        Bundle bundle = getArguments();
        // Without arguments, pageUrl stays null and pageTitle keeps its empty default. A key
        // missing from the bundle yields null.
        if (bundle != null) {
            this.pageUrl = bundle.getString("url");
            this.pageTitle = bundle.getString("title");
            this.jsonData = bundle.getString("json");
        }
        this.titleBar = (UMTitleBar) this.rootView.findViewById(2131493446);
        this.titleBar.setTitleBarColor(getResources().getColor(2131296261));
        this.leftIcon = new ImageView(getActivity());
        this.leftIcon.setBackgroundResource(2130837944);
        this.titleBar.setLeftBar(this.leftIcon);
        textView = new TextView(getActivity());
        textView.setText(this.pageTitle);
        textView.setTextSize(this.displayHelper.scaleTextSize(34.0f));
        textView.setTextColor(getResources().getColor(2131296278));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleBar.setTitleView(textView);
        // Bar callbacks go to TitleBarHandler, which navigates back or opens the share menu.
        this.titleBar.setListener(new TitleBarHandler(this));
    }

    @Override
    protected void onResponse(UMResponse resp) {
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void initEvents() {
        // Cookies are removed before the WebView is set up, so pages load without cookies stored
        // earlier.
        clearCookies();
        this.webView = (WebView) this.rootView.findViewById(2131493447);
        this.progressBar = (ProgressBar) this.rootView.findViewById(2131493448);
        this.webView.setWebViewClient(new WebPageClient(this));
        this.webView.setWebChromeClient(new WebProgressClient(this));
        WebSettings settings = this.webView.getSettings();
        // JavaScript and DOM storage are on and zoom is off. Wide viewport with overview mode fits
        // pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setCacheMode(2);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // The first load runs 300 ms later on the UI thread through the WebView's message queue.
        this.webView.postDelayed(new InitialUrlLoader(this), 300);
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    @Override
    protected void refreshUI() {
        try {
            // Without metadata, or when detached, the right share icon is removed and the share
            // fields keep their current values.
            if (this.metaContent == null || getActivity() == null) {
                this.titleBar.setRightBar(null);
                return;
            }
            // The share icon appears as soon as metaContent exists, before any key is parsed.
            ImageView imageView = new ImageView(getActivity());
            imageView.setBackgroundResource(2130838030);
            this.titleBar.setRightBar(imageView);
            // metaContent is an '&'-separated list of key=value pairs. For example,
            // 'title=A&url=x%2Fy&summary=B' sets shareTitle "A", shareUrl "x/y" and shareSummary
            // "B". Unknown keys are skipped, and splitting on '=' keeps only the text before any
            // second '='.
            for (String param : this.metaContent.split("&")) {
                String[] keyValue = param.split("=");
                if (keyValue[0].equals("title")) {
                    // A pair without '=' gives a one-element array, so the length check avoids
                    // reading a missing value.
                    if (keyValue.length > 1 && keyValue[1] != null) {
                        this.shareTitle = keyValue[1];
                    }
                } else if (keyValue[0].equals("url")) {
                    if (keyValue.length > 1 && keyValue[1] != null) {
                        // Only the url value is URL-decoded as UTF-8, so '+' becomes a space.
                        // Title and summary are kept as written.
                        this.shareUrl = URLDecoder.decode(keyValue[1], "utf-8");
                    }
                } else if (keyValue[0].equals("summary")) {
                    if (keyValue.length > 1 && keyValue[1] != null) {
                        this.shareSummary = keyValue[1];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything from the previous page is cleared first so stale share data is never offered. The
     * blocking Jsoup request then runs on a new thread for each call.
     */
    protected void fetchMetaData(String url) {
        this.shareSummary = null;
        this.shareTitle = null;
        this.shareUrl = null;
        this.titleBar.setRightBar(null);
        this.metaContent = null;
        new Thread(new MetaTagFetcher(this, url)).start();
    }

    @Override
    public void loadData() {
    }

    @Override
    public Boolean needsLogin() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return Boolean.valueOf(true);
        }
        return super.needsLogin();
    }

    protected void showShareMenu() {
        // The dialog is built on first use. If showShareDialog has already replaced shareDialog,
        // that dialog and its listener are reused here.
        if (this.shareDialog == null) {
            this.shareDialog = new ShareDialog(getActivity(), 2131230726);
            this.shareDialog.setListener(new ShareOptionHandler(this));
            this.shareDialog.setOnCancelListener(new ShareMenuCancelListener(this));
        }
        if (!this.shareDialog.isShowing()) {
            this.shareDialog.show();
            // Gravity 80 is Gravity.BOTTOM, so the dialog window sits at the bottom edge.
            this.shareDialog.getWindow().setGravity(80);
        }
    }

    public void showShareDialog(String url, String title, String summary, String iconUrl) {
        // A new dialog is built on every call, and the url, title and summary are captured in
        // WeixinShareOptionHandler instead of the fragment's share fields.
        this.shareDialog = new ShareDialog(getActivity(), 2131230726);
        this.shareDialog.setListener(new WeixinShareOptionHandler(this, title, summary, url));
        this.shareDialog.setOnCancelListener(new ShareDialogCancelListener(this));
        if (!this.shareDialog.isShowing()) {
            this.shareDialog.show();
            this.shareDialog.getWindow().setGravity(80);
        }
    }

    @Override
    protected void onError() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before super.onCreateView runs, and this same inflated view is
        // returned.
        this.rootView = inflater.inflate(2130903143, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }
}
