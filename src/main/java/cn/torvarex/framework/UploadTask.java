/*
 * Exports the local wealth data as sync JSON and sends it with the device token through
 * AccountApi.listRecords. The reply is handed to a WealthListHandler built around this task.
 * Nothing is sent when AccountApi returns null.
 */
package cn.torvarex.framework;

import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;

class UploadTask implements Runnable {
    final UMApp app;
    private final String deviceToken;

    UploadTask(UMApp app, String deviceToken) {
        this.app = app;
        this.deviceToken = deviceToken;
    }

    @Override
    public void run() {
        String content = WealthStore.getInstance(app.getApplicationContext()).exportSyncJson();
        AccountApi api = AccountApi.getInstance(app.getApplicationContext());
        if (api != null) {
            api.listRecords(this.deviceToken, null, content, new WealthListHandler(this));
        }
    }
}
