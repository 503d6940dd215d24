/*
 * Turns queryStocks replies into loader calls. A parsed KPStock list goes to sendResult. Status 0
 * with no usable items, or a positive status, goes to sendError. A negative status goes to
 * sendResponse, and network or JSON failures go to sendResponse with the loader's prepared error
 * responses.
 */
package cn.torvarex.wealths.stock;

import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StockSearchResponseHandler extends AsyncHttpResponseHandler {
    final StockSearchLoader loader;


    StockSearchResponseHandler(StockSearchLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable error) {
        // Network failures go through sendResponse, not sendError.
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
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                UMResponse umResponse = new UMResponse();
                umResponse.parseJson(jsonObject);
                // Example: status 0 with three item objects sends a three-stock list to
                // sendResult. Status 0 with data missing or empty calls sendError, status 1 calls
                // sendError, and status -1 passes the parsed response to sendResponse.
                if (umResponse.getStatus() >= 0) {
                    if (umResponse.getStatus() == 0) {
                        JSONArray dataJson = jsonObject.optJSONArray("data");
                        ArrayList list = null;
                        if (dataJson != null) {
                            for (int i = 0; i < dataJson.length(); i++) {
                                JSONObject itemJson = (JSONObject) dataJson.get(i);
                                if (itemJson != null) {
                                    KPStock stock = new KPStock();
                                    stock.parseJson(itemJson);
                                    // The list is created on the first item, so it stays null when
                                    // no item is parsed, which the check below depends on.
                                    if (list == null) {
                                        list = new ArrayList();
                                    }
                                    list.add(stock);
                                }
                            }
                            // An empty array is an error too.
                            if (list != null) {
                                this.loader.sendResult(list);
                            } else {
                                this.loader.sendError(umResponse);
                            }
                        } else {
                            this.loader.sendError(umResponse);
                        }
                    } else {
                        this.loader.sendError(umResponse);
                    }
                } else {
                    this.loader.sendResponse(umResponse);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or a getter failing inside the loop, lands here. No partial list is
            // sent, and the loader's format-error response goes out instead.
            e.printStackTrace();
            this.loader.sendResponse(this.loader.createFormatErrorResponse());
        }
    }

}
