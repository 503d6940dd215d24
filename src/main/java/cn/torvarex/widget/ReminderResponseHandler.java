/*
 * HTTP response handler for a reminder request made from a borrow click listener. It parses the
 * reply into a UMResponse and shows a toast for failure, for success or for a server error
 * message.
 */
package cn.torvarex.widget;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReminderResponseHandler extends AsyncHttpResponseHandler {
    final BorrowClickListener owner;

    ReminderResponseHandler(BorrowClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // A network or HTTP failure shows a fixed error toast.
        UMApp.getInstance().showToast("\u51fa\u9519\u4e86");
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
    public void onSuccess(String content) {
        try {
            JSONObject object = new JSONObject(content);
            if(object != null) {
                UMResponse response = new UMResponse();
                response.parseJson(object);
                // Status 0 shows a fixed success toast, a positive status shows nothing, and a
                // negative status shows the server's message. Appending "" turns a null message
                // into the text null.
                if(response.getStatus() >= 0) {
                    if(response.getStatus() == 0) {
                        UMApp.getInstance().showToast("\u53d1\u9001\u63d0\u9192\u6210\u529f");
                    }
                } else {
                    UMApp.getInstance().showToast(response.getMsg() + "");
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is printed and otherwise ignored, with no toast.
            e.printStackTrace();
        }
    }
}
