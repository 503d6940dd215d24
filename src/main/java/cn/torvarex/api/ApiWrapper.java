/*
 * Base for the request wrappers: it holds one AsyncHttpClient and the Context that subclasses use
 * for every call. Before each request a subclass calls addHeaderParams, and sometimes addSession.
 * Both set headers on the client itself, not on one request, so those headers stay on every later
 * request sent through the same client. makePostUrl and addNormalPrams build the common device and
 * version fields as a query string.
 */
package cn.torvarex.api;

import android.content.Context;

import cn.torvarex.util.AppInfo;
import cn.torvarex.utils.DeviceInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiWrapper {

    protected AsyncHttpClient client = new AsyncHttpClient();
    protected Context context;

    public ApiWrapper(Context context) {
        super();
        this.context = context;
    }

    public void addHeaderParams() {
        JSONObject heads = new JSONObject();
        try {
            if (heads != null) {

                heads.put("version", ApiConstants.HTTP_VERSION);
                // Falls back to "1.0.0" when no Context is available, so the header is always
                // complete.
                String appVersion = "1.0.0";
                if (context != null)
                    appVersion = AppInfo.getVersionName(context);
                heads.put("appversion", appVersion);
                heads.put("platform", "android");
                // The whole JSON object is sent as the value of one custom header named "caiyu".
                client.addHeader("caiyu", heads.toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The value is sent as given. Because it is a client header, it stays for every later call on
     * this client until it is set again.
     */
    public void addSession(String sessionId) {
        client.addHeader("Cookie", sessionId);
    }

    /**
     * With flag false the params come back empty. With true they carry version "1", platform,
     * device info and app version, and device info is "" when context is null.
     */
    public RequestParams addNormalPrams(boolean flag) {

        RequestParams params = new RequestParams();
        if (flag) {

            params.put("version", "1");
            params.put("platform", "android");
            String deviceInfo = "";
            if (context != null)
                deviceInfo = DeviceInfo.getDeviceInfo(context);
            params.put("deviceinfo", deviceInfo);
            String appVersion = "1.0.0";
            if (context != null)
                appVersion = AppInfo.getVersionName(context);
            params.put("appversion", appVersion);
        }
        return params;
    }

    public String makePostUrl(String url) {

        // Produces the endpoint URL followed by "?" and the encoded common fields. For example,
        // "login" gives BaseApiUrl + "login?" + "version=1&platform=android&…"; the field order
        // depends on RequestParams.
        String entryUrl = ApiConstants.BaseApiUrl + url + "?";
        RequestParams params = addNormalPrams(true);
        return entryUrl + params.toString();
    }

    public void cancelAll() {

        // The true flag asks the library to interrupt requests that are already running, not only
        // queued ones.
        if (client != null)
            client.cancelRequests(context, true);
    }
}
