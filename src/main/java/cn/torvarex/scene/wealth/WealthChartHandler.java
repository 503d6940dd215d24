/*
 * Handles the wealth-chart reply for WealthFragment. An empty body, a status other than 0, a
 * missing "data" object or any exception goes to fragment.onError, while a transport failure calls
 * onResponse(null). On success it stores a parsed KPWealthChart in the fragment, marks the network
 * as available in AppState and posts message 199 to the fragment's handler.
 */
package cn.torvarex.scene.wealth;

import android.text.TextUtils;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealthChart;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class WealthChartHandler extends AsyncHttpResponseHandler
{
    final WealthFragment fragment;

    WealthChartHandler(WealthFragment wealthfragment)
    {
        super();
        fragment = wealthfragment;
    }

    public void onFailure(Throwable throwable)
    {
        super.onFailure(throwable);
        fragment.onResponse((UMResponse)null);
    }

    public void onFinish()
    {
        super.onFinish();
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onSuccess(String s)
    {
        // Checked first, so an empty body never reaches the JSON parser.
        if (TextUtils.isEmpty(s))
        {
            fragment.onError();
            return;
        }
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            UMResponse umresponse = new UMResponse();
            umresponse.parseJson(jsonobject);
            // When parsing throws, the catch below logs it and reports the error to the fragment.
            if (jsonobject != null)
            {
                // Only status exactly 0 counts as success here, whereas the password handlers
                // accept any non-negative status.
                if (umresponse.getStatus() == 0)
                {
                    JSONObject jsonobject1 = jsonobject.optJSONObject("data");
                    if (jsonobject1 != null)
                    {
                        // The new chart replaces the fragment's field before parsing. If parseJson
                        // throws, the field keeps the partly filled object and no message is
                        // posted.
                        fragment.wealthChart = new KPWealthChart();
                        fragment.wealthChart.parseJson(jsonobject1);
                        AppState.getInstance(UMApp.getInstance()).hasNetwork = true;
                        // The message is posted through the fragment's handler, so the follow-up
                        // work runs on that handler's thread rather than inside this callback.
                        fragment.handler.sendEmptyMessage(199);
                        return;
                    } else
                    {
                        fragment.onError();
                        return;
                    }
                } else
                {
                    fragment.onError();
                    return;
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            fragment.onError();
        }
    }
}
