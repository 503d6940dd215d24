/*
 * Turns the bank-list reply from the HTTP call into calls on the FinanceLoader that created it. A
 * transport failure goes to sendResponse with the loader's network-error response, and JSON that
 * cannot be parsed goes to sendResponse with its format-error response. A parsed reply is read
 * into a UMResponse first, and its status picks the path. Only status 0 with at least one data
 * entry reaches sendResult, carrying a list of KPFinanceBank.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankResponseHandler extends AsyncHttpResponseHandler
{
    /**
     * Receives every outcome of the request; set once by the constructor.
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

    /**
     * Status routing, for example: -1 goes to sendResponse with the parsed response, 0 with two
     * data objects sends a two-element list to sendResult, and 0 with no data key or 3 with
     * anything goes to sendError.
     */
    @Override
    public void onSuccess(String content)
    {
        try
        {
            JSONObject data = new JSONObject(content);
            if(data != null)
            {
                UMResponse response = new UMResponse();
                response.parseJson(data);
                if(response.getStatus() >= 0)
                {
                    if(response.getStatus() == 0)
                    {
                        JSONArray array = data.optJSONArray("data");
                        // Created on the first element only, so an empty array leaves it null.
                        ArrayList list = null;
                        if(array != null)
                        {
                            for(int i = 0; i < array.length(); i++)
                            {
                                // Each element is read as a JSON object and filled into a new
                                // KPFinanceBank, so list order follows the reply.
                                JSONObject child = (JSONObject)array.get(i);
                                if(child != null)
                                {
                                    KPFinanceBank bank = new KPFinanceBank();
                                    bank.parseJson(child);
                                    if(list == null)
                                        list = new ArrayList();
                                    list.add(bank);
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
            // The trace is printed, and the loader gets its format-error response instead of a
            // result.
            jsonexception.printStackTrace();
            loader.sendResponse(loader.createFormatErrorResponse());
        }
    }

    BankResponseHandler(FinanceLoader financeloader)
    {
        super();
        loader = financeloader;
    }
}
