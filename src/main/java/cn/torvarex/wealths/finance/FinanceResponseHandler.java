/*
 * Turns the product-search reply from the HTTP call into calls on the FinanceLoader that created
 * it. A transport failure goes to sendResponse with the network-error response, and JSON that
 * cannot be parsed goes to sendResponse with the format-error response. Otherwise the reply is
 * read into a UMResponse, and its status chooses the path. Negative values go to sendResponse, and
 * positive ones go to sendError. Status 0 with data sends a list of KPFinance to sendResult.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FinanceResponseHandler extends AsyncHttpResponseHandler
{
    /**
     * Receives every outcome of the search; set once by the constructor.
     */
    final FinanceLoader loader;

    @Override
    public void onFailure(Throwable throwable)
    {
        loader.sendResponse(loader.createNetworkErrorResponse());
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(String content)
    {
        try
        {
            JSONObject obj = new JSONObject(content);
            if(obj != null)
            {
                UMResponse response = new UMResponse();
                response.parseJson(obj);
                // Negative and non-negative statuses split here: only non-negative ones can become
                // results or errors; negative ones are passed on whole.
                if(response.getStatus() >= 0)
                {
                    if(response.getStatus() == 0)
                    {
                        // Status 0 without a data array is sent as an error.
                        JSONArray array = obj.optJSONArray("data");
                        // Created on the first element only, so an empty array leaves it null.
                        ArrayList list = null;
                        if(array != null)
                        {
                            for(int i = 0; i < array.length(); i++)
                            {
                                // Elements are read in array order, one KPFinance each, so row
                                // order follows the reply.
                                JSONObject child = (JSONObject)array.get(i);
                                if(child != null)
                                {
                                    KPFinance finance = new KPFinance();
                                    finance.parseJson(child);
                                    if(list == null)
                                        list = new ArrayList();
                                    list.add(finance);
                                }
                            }

                            // An empty data array is an error, like a missing one.
                            if(list != null)
                                loader.sendResult(list);
                            else
                                loader.sendError(response);
                            return;
                        }
                        loader.sendError(response);
                    } else
                    {
                        loader.sendError(response);
                    }
                } else
                {
                    loader.sendResponse(response);
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // The trace is printed, and the loader gets only its format-error response.
            loader.sendResponse(loader.createFormatErrorResponse());
        }
    }

    FinanceResponseHandler(FinanceLoader financeloader)
    {
        super();
        loader = financeloader;
    }
}
