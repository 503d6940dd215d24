/*
 * Looks up money funds that match a keyword through the extended API wrapper and hands the parsed
 * funds to the inherited DataProvider callbacks. The constructor binds the api field to the
 * ExtApiWrapper singleton, and requestAvailableMoneyFund relies on that when it casts api. A
 * successful response with status 0 becomes a list of KPMoneyFund objects passed to
 * onDataReceived, which refills the shared dataArray before delegating to the superclass. Empty
 * results, other statuses, unparsable bodies and network failures go to onDataEmpty or onDataError
 * instead. loadData and loadMoreData do nothing here, so data arrives only through keyword
 * queries.
 */
package cn.torvarex.wealths.moneyfund;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFundDataProvider extends DataProvider
{
    public MoneyFundDataProvider(Activity activity)
    {
        super(activity);
        // init runs after the superclass constructor and reads the inherited activity field.
        init();
    }

    private void init()
    {
        api = ExtApiWrapper.getInstance(activity);
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    protected void loadMoreData()
    {

    }

    @Override
    public void onDataReceived(Object data)
    {
        // The instanceof test already rejects null; anything that is not an ArrayList skips the
        // copy and goes straight to the superclass.
        if (data != null && data instanceof ArrayList)
        {
            ArrayList<KPMoneyFund> list = (ArrayList<KPMoneyFund>) data;
            if (dataArray == null)
            {
                dataArray = new ArrayList<Object>();
            }
            // Clearing first makes dataArray hold only the latest result: a query yielding 5 funds
            // followed by one yielding 2 leaves 2 items, not 7.
            dataArray.clear();
            for (int i = 0; i < list.size(); i++)
            {
                dataArray.add(list.get(i));
            }
        }
        super.onDataReceived(data);
    }

    /**
     * The request is asynchronous, so this returns at once and results arrive later through the
     * handler callbacks below.
     */
    public void requestAvailableMoneyFund(String keyword)
    {
        ((ExtApiWrapper) api).queryMoneyFundListByWord(keyword,
                new AsyncHttpResponseHandler()
                {

                    @Override
                    public void onStart()
                    {
                        super.onStart();
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(String content)
                    {
                        try
                        {
                            JSONObject json = new JSONObject(content);
                            if (json != null)
                            {
                                UMResponse resp = new UMResponse();
                                resp.parseJson(json);
                                // Status decides the outcome: below 0 is an error, 0 means parse
                                // the data, and above 0 is treated as empty, so a status of 1
                                // reports no funds.
                                if (resp.getStatus() >= 0)
                                {
                                    if (resp.getStatus() == 0)
                                    {
                                        JSONArray arr = json
                                                .optJSONArray("data");
                                        ArrayList<KPMoneyFund> arts = null;

                                        // If "data" is missing, or is an empty array so arts stays
                                        // null, the result is reported as empty.
                                        if (arr != null)
                                        {
                                            for (int i = 0; i < arr.length(); i++)
                                            {
                                                JSONObject jj = (JSONObject) arr
                                                        .get(i);
                                                if (jj != null)
                                                {
                                                    KPMoneyFund art = new KPMoneyFund();
                                                    art.parseJson(jj);
                                                    // The list is created only when an element is
                                                    // actually added, so arts staying null is the signal
                                                    // the empty check below depends on.
                                                    if (arts == null)
                                                    {
                                                        arts = new ArrayList<KPMoneyFund>();
                                                    }
                                                    arts.add(art);
                                                }
                                            }
                                            if (arts != null)
                                            {
                                                onDataReceived(arts);
                                            }
                                        }
                                        if (arts == null)
                                        {
                                            onDataEmpty(resp);
                                        }
                                    }
                                    else
                                    {
                                        onDataEmpty(resp);
                                    }
                                }
                                else
                                {
                                    onDataError(resp);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A body that cannot be parsed is reported as a data error, which
                            // keeps it apart from the network error reported by onFailure.
                            onDataError(makeDataErrorResponse());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error)
                    {
                        // Transport-level failures never reach the parsing code and always produce
                        // the network error response.
                        onDataError(makeNetErrorResponse());
                    }
                });
    }

}
