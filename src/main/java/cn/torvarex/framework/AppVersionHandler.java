/*
 * Stores the given version string in shared preferences under "appversion" once the HTTP reply
 * parses as JSON and reports a non-negative status. A request failure, a null body or a malformed
 * reply leaves the stored value as it was.
 */
package cn.torvarex.framework;

import android.content.SharedPreferences;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class AppVersionHandler extends AsyncHttpResponseHandler {
    final UMApp app;
    private final SharedPreferences preferences;
    private final String version;

    AppVersionHandler(UMApp app, SharedPreferences preferences, String appversion) {
        this.app = app;
        this.preferences = preferences;
        this.version = appversion;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject != null) {
                    UMResponse umResponse = new UMResponse();
                    umResponse.parseJson(jsonObject);
                    // Any status of zero or above counts as success, and a negative status skips
                    // the write.
                    if (umResponse.getStatus() >= 0) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("appversion", version);
                        // commit() writes synchronously before returning, so the value is on disk
                        // once this handler ends.
                        editor.commit();
                    }
                }
            } catch (Exception e) {
                // a malformed response leaves the stored version unchanged
            }

        }
    }
}
