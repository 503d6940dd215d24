/*
 * Parses the bank-list HTTP reply for BankCardLoader. Network failures and invalid JSON become
 * error responses, and a negative status is forwarded as the response itself. Status 0 with a
 * non-empty data array becomes a list of KPCardBank objects passed to sendResult.
 */
package cn.torvarex.wealths.bankcard;

import cn.torvarex.modal.KPCardBank;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListResponseHandler extends AsyncHttpResponseHandler {

    BankCardLoader owner;

    BankListResponseHandler(BankCardLoader owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        this.owner.sendResponse(this.owner.createNetworkErrorResponse());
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
    public void onSuccess(String content){
        String data = content;
        try {
            JSONObject jso = new JSONObject(data);
            if (jso != null) {
                UMResponse response = new UMResponse();
                response.parseJson(jso);
                // A status below 0 goes back through sendResponse unchanged; positive statuses
                // produce no callback.
                if (response.getStatus() < 0) {
                    owner.sendResponse(response);
                } else {
                    if (response.getStatus() == 0) {
                        // Example: a data array holding two objects yields a two-element list. A
                        // missing or empty array creates no list, so sendResult is not called.
                        JSONArray jarr = jso.optJSONArray("data");
                        ArrayList resultList = null;
                        if (jarr != null) {
                            for (int i = 0; i < jarr.length(); i++) {
                                JSONObject jso2 = (JSONObject) jarr.get(i);
                                if (jso2 != null) {
                                    KPCardBank card = new KPCardBank();
                                    card.parseJson(jso2);
                                    if (resultList == null) {
                                        resultList = new ArrayList();
                                    }
                                    resultList.add(card);
                                }
                            }
                            if (resultList != null) {
                                this.owner.sendResult(resultList);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Invalid JSON text is reported through the loader as a format error response.
            e.printStackTrace();
            this.owner.sendResponse(this.owner.createFormatErrorResponse());
        }
    }
}
