/*
 * Parses the server's configuration reply into AppState's config and dispatches event 300 through
 * UMApp so listeners can redraw with it. Whether the reply succeeds, fails or cannot be parsed,
 * onFinish runs afterwards and sends message 1000 to the waiting activity's handler. That lets the
 * waiting screen go on loading its data either way.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's app configuration (user and asset totals, red-packet switch) in
 * AppState.config and has loaded screens redraw with it, then, with or without it, tells a screen
 * that waited for the first user that its data can load.
 */
class AppConfigHandler extends AsyncHttpResponseHandler {
    final UMApp app;
    private final BaseActivity waiting;

    AppConfigHandler(UMApp umApp, BaseActivity waiting) {
        this.app = umApp;
        this.waiting = waiting;
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                UMResponse umResponse = new UMResponse();
                umResponse.parseJson(jsonObject);
                // UMResponse defaults a missing "status" to -101, so a reply without a status is
                // ignored here just like an error reply.
                if (umResponse.getStatus() >= 0) {
                    AppState.getInstance(app.getApplicationContext()).config.parseJson(jsonObject.optJSONObject("data"));
                    // a home that has already loaded redraws from its store with the new figures
                    app.dispatchEvent(300);
                }
            } catch (JSONException e) {
                // A malformed body is only logged, and the config stays as it was; onFinish still
                // signals the waiting screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        // Nothing is sent when no activity is waiting or it is already finishing, so a closing
        // screen is not asked to load.
        if (waiting != null && !waiting.isFinishing()) {
            waiting.handler.sendEmptyMessage(1000);
        }
    }
}
