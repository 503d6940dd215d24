package cn.torvarex.wealths.treasury;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPTreasury;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasuryDataProvider extends DataProvider {

    public TreasuryDataProvider(Activity ba) {
        super(ba);
        init();
    }

    private void init() {
        api = ExtApiWrapper.getInstance(activity);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public void onDataReceived(Object obj) {
        // Items are appended to dataArray and never cleared here, so each successful request adds
        // to what earlier ones stored.
        if (obj != null && obj instanceof ArrayList<?>) {
            ArrayList<KPTreasury> list = (ArrayList<KPTreasury>) obj;
            if (dataArray == null) {
                dataArray = new ArrayList<KPTreasury>();
            }
            for (int i = 0; i < list.size(); i++) {
                dataArray.add(list.get(i));
            }
        }
        // The base class is told even when obj is not a list, so its notification always runs.
        super.onDataReceived(obj);
    }

    /**
     * Status below zero is reported as an error; zero parses the "data" array; a positive status
     * calls neither callback.
     */
    public void requestAvailableTreasury() {
        ((ExtApiWrapper) api).queryTreasuryList(new AsyncHttpResponseHandler() {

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
                            if (resp.getStatus() < 0) {
                                onDataError(resp);
                            } else if (resp.getStatus() == 0) {
                                JSONArray arr = json.optJSONArray("data");
                                ArrayList<KPTreasury> arts = null;
                                if (arr != null) {
                                    for (int i = 0; i < arr.length(); i++) {
                                        // The cast assumes every array element is an object; any
                                        // other element throws out of the loop, and arr.get may
                                        // throw JSONException, which is then reported as a data
                                        // error.
                                        JSONObject jj = (JSONObject) arr.get(i);
                                        if (jj != null) {
                                            KPTreasury art = new KPTreasury();
                                            art.parseJson(jj);
                                            if (arts == null) {
                                                arts = new ArrayList<KPTreasury>();
                                            }
                                            arts.add(art);
                                        }
                                    }
                                    // An empty or missing "data" array fires no callback at all,
                                    // so the list view stays as it was.
                                    if (arts != null) {
                                        onDataReceived(arts);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported the same way as a server-side data error.
                        onDataError(makeDataErrorResponse());
                    }
                }

                // Network failures take a separate error response from parse failures.
                @Override
                public void onFailure(Throwable error) {
                    onDataError(makeNetErrorResponse());
                }
            });
    }

}
