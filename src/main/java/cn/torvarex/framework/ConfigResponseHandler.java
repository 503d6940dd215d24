/*
 * Parses the configuration reply and, on a non-negative status, puts its "data" object into the
 * shared AppState, sets skipSplash, then dispatches event 100 to the app.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseHandler extends AsyncHttpResponseHandler {
    final UMApp app;

    ConfigResponseHandler(UMApp umApp) {
        this.app = umApp;
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject != null) {
                    UMResponse umResponse = new UMResponse();
                    umResponse.parseJson(jsonObject);
                    if (umResponse.getStatus() >= 0) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        // Without a data object AppState keeps its earlier rawJson and skipSplash
                        // values.
                        if (data != null) {
                            AppState.getInstance(app.getApplicationContext()).skipSplash = true;
                            AppState.getInstance(app.getApplicationContext()).rawJson = data;
                        }

                        // Sent for every non-negative status, whether or not data was present.
                        app.dispatchEvent(100);
                    }
                }
            } catch (JSONException e) {
                // A malformed body is only logged, and no event is sent.
                e.printStackTrace();
            }
        }
    }
}
