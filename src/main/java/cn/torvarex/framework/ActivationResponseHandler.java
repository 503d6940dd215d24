/*
 * Handles an asynchronous HTTP reply by parsing it into a UMResponse. When the parsed status is 0,
 * it writes activedevice=1 into the SharedPreferences it was constructed with. The start, finish
 * and failure callbacks only defer to the base handler.
 */
package cn.torvarex.framework;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class ActivationResponseHandler extends AsyncHttpResponseHandler {
    final UMApp app;
    private final SharedPreferences preferences;

    ActivationResponseHandler(UMApp app, SharedPreferences preferences) {
        this.app = app;
        this.preferences = preferences;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A null or empty body skips parsing, so the preference stays as it was.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                UMResponse umResponse = new UMResponse();
                umResponse.parseJson(jsonObject);
                // Any non-zero status leaves the flag unset.
                if (umResponse.getStatus() == 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("activedevice", 1);
                    // commit writes synchronously, so the flag is on disk before this callback
                    // returns.
                    editor.commit();
                }

            }
        } catch (Exception e) {
            // Malformed JSON or a parse failure is printed and otherwise ignored, with no
            // preference change.
            e.printStackTrace();
        }
    }
}
