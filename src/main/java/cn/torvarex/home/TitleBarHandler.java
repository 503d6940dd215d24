/*
 * Routes title-bar callbacks for the web page. onOpen steps back through the page, a login page or
 * home, and onClose opens the share menu once share data is complete.
 */
package cn.torvarex.home;

import cn.torvarex.widget.PanelLifecycleCallback;

class TitleBarHandler implements PanelLifecycleCallback {
    final WebViewFragment host;

    TitleBarHandler(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onOpen() {
        // One fixed page title jumps to the creditlogin page instead of navigating back.
        if ("未找到信用卡账单".equals(this.host.pageTitle)) {
            this.host.showPage("creditlogin");
        } else if (this.host.webView != null && this.host.webView.canGoBack()) {
            this.host.webView.goBack();
        } else {
            this.host.backToHome();
        }
    }

    @Override
    public void onClose() {
        // The menu opens only when all three share fields are set. fetchMetaData clears them on
        // each matching page, and refreshUI refills them.
        if (this.host.shareTitle != null && this.host.shareSummary != null && this.host.shareUrl != null) {
            this.host.showShareMenu();
        }
    }

    @Override
    public void onRefresh() {
    }
}
