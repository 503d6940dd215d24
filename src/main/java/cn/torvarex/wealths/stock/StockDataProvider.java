/*
 * Runs stock searches page by page and feeds the results into the shared DataProvider callbacks.
 * requestStockByWord asks the ExtApiWrapper, set as api at construction, for up to 20 matches
 * starting at the start offset, which StockListFragment sets with setStart beforehand. The reply
 * is parsed into KPStock objects. A non-empty list goes to onDataReceived, which replaces
 * dataArray with this page only, and the other outcomes go to onDataEmpty or onDataError. Joining
 * pages together is left to the adapter.
 */
package cn.torvarex.wealths.stock;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockDataProvider extends DataProvider
{

    public StockDataProvider(Activity activity)
    {
        super(activity);
        this.init();
    }

    private void init()
    {
        api = ExtApiWrapper.getInstance(activity);
    }

    @Override
    public void onDataReceived(Object obj)
    {

        // Each list clears dataArray first, so after a pull-up it holds just the newest page (for
        // example entries 20 to 39), not the whole list. A non-list payload leaves dataArray as it
        // was and still reaches super.onDataReceived.
        if (obj != null && obj instanceof ArrayList<?>)
        {
            @SuppressWarnings("unchecked")
            ArrayList<KPStock> list = (ArrayList<KPStock>) obj;

            if (dataArray == null)
            {
                dataArray = new ArrayList<KPStock>();
            }
            dataArray.clear();
            for (int i = 0; i < list.size(); i++)
            {
                dataArray.add(list.get(i));
            }
        }
        super.onDataReceived(obj);
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    protected void loadMoreData()
    {

    }

    /**
     * The page size 20 here matches the multiplier in StockListFragment's pull-up offset; if the
     * two differ, pages overlap or skip rows. start is read when the request is built, so setStart
     * has to come before this call.
     */
    public void requestStockByWord(String key)
    {
        ((ExtApiWrapper) api).queryStockByWord(key, start, 20, new AsyncHttpResponseHandler()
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
                        // A negative status is an error, zero carries data, and a positive status
                        // is reported as empty with the parsed response passed along; the P2P
                        // provider passes null in that case.
                        if (resp.getStatus() >= 0)
                        {
                            if (resp.getStatus() == 0)
                            {
                                // it is success
                                JSONArray arr = json.optJSONArray("data");
                                if (arr != null)
                                {
                                    ArrayList<KPStock> arts = null;

                                    for (int i = 0; i < arr.length(); i++)
                                    {
                                        JSONObject jj = (JSONObject) arr.get(i);
                                        if (jj != null)
                                        {
                                            KPStock art = new KPStock();
                                            art.parseJson(jj);

                                            if (arts == null)
                                            {
                                                arts = new ArrayList<KPStock>();
                                            }
                                            arts.add(art);
                                        }
                                    }
                                    // A page with no object entries is reported as empty, so the
                                    // loading indicator is closed.
                                    if (arts != null)
                                    {
                                        onDataReceived(arts);
                                    }
                                    else
                                    {
                                        onDataEmpty(resp);
                                    }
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
                    // Malformed JSON becomes a data error, while onFailure below turns transport
                    // failures into a network error.
                    onDataError(makeDataErrorResponse());
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                onDataError(makeNetErrorResponse());
            }
        });
    }
}
