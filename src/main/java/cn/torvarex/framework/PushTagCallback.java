/*
 * Logs the outcome of a push tag and alias registration as "success" when the response code is 0
 * and "fail" otherwise, ignoring the alias and tags.
 */
package cn.torvarex.framework;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class PushTagCallback implements TagAliasCallback {
    final UMApp app;

    PushTagCallback(UMApp umApp) {
        this.app = umApp;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        Log.d("[MyReceiver]--setAlia --- setTag", responseCode == 0 ? "success" :
                "fail");
    }
}
