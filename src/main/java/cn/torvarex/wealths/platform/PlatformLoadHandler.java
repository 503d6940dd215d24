/*
 * Response handler shared by the platform loader's queries. It turns each HTTP reply into a
 * UMResponse and sends it to exactly one callback on the loader. A negative status is passed on as
 * a response. A positive status, or a zero status with no data rows, becomes an error. A zero
 * status with rows yields a list of JSONObjects as the result. Network failures and unparsable
 * bodies become ready-made error responses from the loader.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the four platform queries: parses the reply and routes it to result, error or
 * response.
 */
class PlatformLoadHandler extends AsyncHttpResponseHandler {
    final PlatformDataLoader loader;

    PlatformLoadHandler(PlatformDataLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable error) {
        this.loader.sendResponse(this.loader.createNetworkErrorResponse());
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
            JSONObject json = new JSONObject(content);
            if(json == null) {
                return;
            }

            UMResponse response = new UMResponse();
            response.parseJson(json);
            // Negative statuses go to sendResponse rather than sendError, so the list screen only
            // resets its spinner and does not show its empty view.
            if(response.getStatus() < 0) {
                this.loader.sendResponse(response);
            }
            else {
                if(response.getStatus() != 0) {
                    this.loader.sendError(response);
                    return;
                }

                JSONArray data = json.optJSONArray("data");
                ArrayList list = new ArrayList();
                // An empty or missing "data" array counts as an error, so a successful query with
                // no rows never reaches sendResult.
                if(data == null || data.length() <= 0) {
                    this.loader.sendError(response);
                }
                else {
                    int i;
                    for(i = 0; i < data.length(); ++i) {
                        // Each element must be a JSON object for this cast to succeed.
                        list.add(((JSONObject)data.get(i)));
                    }

                    if(list != null) {
                        this.loader.sendResult(list);
                    }
                }
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON becomes the loader's format-error response.
            this.loader.sendResponse(this.loader.createFormatErrorResponse());
        }
    }
}
