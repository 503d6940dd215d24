package cn.torvarex.home;

import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.UMApp;

/**
 * Runnable that uploads the exported wealth data off the caller's thread.
 */
class MetaFetchTask implements Runnable {
    final HomeFragment host;
    private final String url;

    MetaFetchTask(HomeFragment actualHost, String serverUrl) {
        this.host = actualHost;
        this.url = serverUrl;
    }

    @Override
    public void run() {
        String metaData = WealthStore.getInstance(UMApp.getInstance()).exportSyncJson();
        // Posts the store's sync JSON for the user; the reply comes back through the loader.
        this.host.dataManager.loadPageOne(this.url, metaData, null);
    }
}
