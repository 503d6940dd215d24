/*
 * Fetches the funds that match a keyword through ExtApiWrapper and hands the outcome to the
 * inherited DataProvider callbacks. requestAvailableFund pages with the inherited start offset and
 * a page size of 20. It parses the reply into KPFund objects and routes it to onDataReceived,
 * onDataEmpty or onDataError. onDataReceived replaces the contents of the inherited dataArray
 * before passing the list on to the base class.
 */
package cn.torvarex.wealths.fund;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundDataProvider extends DataProvider {

    public FundDataProvider(Activity context) {
        super(context);
        // The api field must be set here, because requestAvailableFund casts it to ExtApiWrapper.
        init();
    }

    private void init() {
        api = ExtApiWrapper.getInstance(activity);
    }

    @Override
    public void onDataReceived(Object obj) {
        // Only an ArrayList payload updates dataArray, and any other object still reaches the base
        // class. The copy replaces rather than appends, so each received page becomes the whole
        // stored list.
        if (obj != null && obj instanceof ArrayList<?>) {
            ArrayList<KPFund> list = (ArrayList<KPFund>) obj;
            if (dataArray == null) {
                dataArray = new ArrayList<>();
            }
            dataArray.clear();
            for (int i = 0; i < list.size(); i++) {
                dataArray.add(list.get(i));
            }
        }
        super.onDataReceived(obj);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * Results arrive asynchronously in the handler below, so the caller gets nothing back
     * directly.
     */
    public void requestAvailableFund(String keyword) {
        ((ExtApiWrapper) api).queryFundListByWord(keyword, start, 20,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject json = new JSONObject(content);
                            if (json != null) {
                                UMResponse resp = new UMResponse();
                                resp.parseJson(json);
                                // The status decides the route: a negative status is an error, a
                                // positive one is reported as empty, and only 0 goes on to parse
                                // the data array.
                                if (resp.getStatus() >= 0) {
                                    if (resp.getStatus() == 0) {
                                        JSONArray arr = json
                                                .optJSONArray("data");
                                        ArrayList<KPFund> arts = null;
                                        if (arr != null) {
                                            for (int i = 0; i < arr.length(); i++) {
                                                JSONObject jj = (JSONObject) arr
                                                        .get(i);
                                                if (jj != null) {
                                                    KPFund art = new KPFund();
                                                    art.parseJson(jj);
                                                    // The list is created on the first parsed entry, so
                                                    // it stays null when the array holds no objects.
                                                    if (arts == null) {
                                                        arts = new ArrayList<KPFund>();
                                                    }
                                                    arts.add(art);
                                                }
                                            }
                                            // An empty data array is reported as empty, so the
                                            // list leaves its refreshing state.
                                            if (arts != null) {
                                                onDataReceived(arts);
                                            } else {
                                                onDataEmpty(resp);
                                            }
                                        }
                                    } else {
                                        onDataEmpty(resp);
                                    }
                                } else {
                                    onDataError(resp);
                                }
                            }
                        } catch (JSONException e) {
                            // Text that is not a valid JSON object ends here and is reported as a
                            // data error instead of reaching onDataReceived.
                            e.printStackTrace();
                            onDataError(makeDataErrorResponse());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Transport failures get a separate network-error response, distinct from
                        // the parse error above.
                        onDataError(makeNetErrorResponse());
                    }
                });
    }

}
