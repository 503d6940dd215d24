/*
 * Loads the fragment's pageUrl into its WebView. initEvents posts this with a 300 ms delay.
 */
package cn.torvarex.home;

class InitialUrlLoader implements Runnable {
    final WebViewFragment host;

    InitialUrlLoader(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void run() {
        this.host.loadUrl(this.host.pageUrl);
    }
}
