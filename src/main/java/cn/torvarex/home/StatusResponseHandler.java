/*
 * Handles an HTTP reply by parsing it into a UMResponse and surfacing error messages. The start,
 * finish and failure callbacks only defer to the base handler.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class StatusResponseHandler extends AsyncHttpResponseHandler {
    final HomeFragment host;

    StatusResponseHandler(HomeFragment actualHost) {
        this.host = actualHost;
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
    public void onSuccess(String data) {
        // A null or empty body is ignored.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                UMResponse resp = new UMResponse();
                resp.parseJson(json);
                // Status 0 ends quietly, a negative status shows the server message as a toast,
                // and a positive status does nothing.
                if (resp.getStatus() == 0) {
                    return;
                }
                if (resp.getStatus() < 0) {
                    // String.valueOf turns a null message into the text "null" rather than
                    // throwing.
                    UMApp.getInstance().showToast(new StringBuilder(String.valueOf(resp.getMsg())).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
