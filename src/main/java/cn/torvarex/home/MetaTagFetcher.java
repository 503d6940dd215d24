/*
 * Runs off the UI thread to fetch a page with Jsoup and read the content of its first meta tag
 * named kopak into the host's metaContent. It asks the host to refresh only when that content is
 * non-empty.
 */
package cn.torvarex.home;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class MetaTagFetcher implements Runnable {
    final WebViewFragment host;
    private final String url;

    MetaTagFetcher(WebViewFragment actualHost, String serverUrl) {
        this.host = actualHost;
        this.url = serverUrl;
    }

    @Override
    public void run() {
        try {
            Document document = Jsoup.connect(this.url).get();
            Elements meta = document.select("meta[name=kopak]");
            // When no tag matches, metaContent keeps the null that fetchMetaData set.
            if (meta != null && meta.size() > 0) {
                this.host.metaContent = ((Element) document.select("meta[name=kopak]").get(0)).attr("content");
                // An existing tag with a missing or empty content attribute leaves metaContent
                // empty, and no refresh is sent.
                if (this.host.metaContent != null && !this.host.metaContent.equals("")) {
                    this.host.sendRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
