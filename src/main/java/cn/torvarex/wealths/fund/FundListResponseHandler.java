/*
 * Turns the fund-query HTTP reply into a loader call. A list of funds goes to sendResult and
 * server errors go to sendError or sendResponse. Transport and JSON failures are sent as the
 * loader's prepared error responses.
 */
package cn.torvarex.wealths.fund;

import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FundListResponseHandler extends AsyncHttpResponseHandler {
    final FundListLoader loader;

    FundListResponseHandler(FundListLoader fundlistloader) {
        super();
        loader = fundlistloader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Every transport failure is reported as the loader's network-error response.
        loader.sendResponse(loader.createNetworkErrorResponse());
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
    public void onSuccess(String s) {

        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject != null) {
                UMResponse umresponse = new UMResponse();
                umresponse.parseJson(jsonobject);
                // A negative status is passed on whole with sendResponse and a positive one with
                // sendError; data is read only for status 0.
                if (umresponse.getStatus() >= 0)
                    if (umresponse.getStatus() == 0) {
                        JSONArray jsonarray = jsonobject.optJSONArray("data");
                        // The list stays null when the data array is empty or holds only nulls. In
                        // that case an error is sent, as for a missing array.
                        ArrayList<KPFund> arraylist = null;
                        if (jsonarray != null) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                // An element that is not an object, such as a JSON null, gives
                                // null here and is skipped.
                                JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                                if (jsonobject1 != null) {
                                    KPFund kpfund = new KPFund();
                                    // Each object element becomes a new KPFund, kept in array
                                    // order.
                                    kpfund.parseJson(jsonobject1);
                                    if (arraylist == null)
                                        arraylist = new ArrayList();
                                    arraylist.add(kpfund);
                                }
                            }

                            if (arraylist != null)
                                loader.sendResult(arraylist);
                            else
                                loader.sendError(umresponse);
                        }

                        else {
                            // A missing data array is reported like a server error, with the
                            // parsed response.
                            loader.sendError(umresponse);
                            return;
                        }
                    } else {
                        loader.sendError(umresponse);
                    }
                else
                    loader.sendResponse(umresponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object lands here and is sent as the loader's format-error
            // response.
            loader.sendResponse(loader.createFormatErrorResponse());
            return;
        }
    }

}
