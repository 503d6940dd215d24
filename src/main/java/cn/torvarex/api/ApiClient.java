/*
 * Serves as the base of the API classes. Each instance holds one asynchronous HTTP client and the
 * Android context, and sets headers on that client. Subclasses call applyDeviceHeaders before
 * every request, so the JSON device header is on the client when the request is built. setCookie
 * works the same way. Headers belong to the client, so a header set for one request stays on every
 * later request from the same instance.
 */
package cn.torvarex.api;

import android.content.Context;

import cn.torvarex.util.AppInfo;
import cn.torvarex.util.DeviceIdentifier;
import cn.torvarex.util.DeviceInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	// loopj 1.4.4 runs all of a client's requests in its one HttpContext, where a request could read
	// the connection that another had just released and fail ("Connection has been shut down"): each
	// request gets a context of its own over that one
	protected AsyncHttpClient httpClient = new AsyncHttpClient() {
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	/**
	 * May be null. In that case applyDeviceHeaders uses the version name 1.0.0 but still passes
	 * this context to the other lookups.
	 */
	protected Context context;
	
	public ApiClient(Context context) {
		this.context = context;
	}
	
	// Sends app and device details as a JSON request header
	public void applyDeviceHeaders() {
		// The JSON is rebuilt on every call, so the header carries current values. Each optional
		// field is skipped when its lookup returns null.
		JSONObject json = new JSONObject();
		try {
			if (json != null) {
				// A fixed value, separate from appversion, which comes from the app's version
				// name.
				json.put("version", "1.2");
				
				String versionName = context != null ? AppInfo.getVersionName(context) : "1.0.0";
				
				String channel = AppInfo.getMetaData(context, "UMENG_CHANNEL");
				if (channel != null)
					json.put("channel", channel);
				
				String osVersion = DeviceInfo.getOsVersion(context);
				if (osVersion != null)
					json.put("os", osVersion);
				
				String model = DeviceInfo.getModel(context);
				if (model != null)
					json.put("model", model);
				
				String deviceUniqueId = new DeviceIdentifier(context).getDeviceUuid().toString();
				if (deviceUniqueId != null)
					json.put("deviceid", deviceUniqueId);
				
				json.put("appversion", versionName);
				json.put("platform", "android");
				
				// Everything travels in the single caiyu header as JSON text. If a JSONException
				// occurs first, it is only printed, and this call adds no header.
				this.httpClient.addHeader("caiyu", json.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setCookie(String cookie) {
		// Client-wide: the header applies to every later request on this client, not only the next
		// one.
		this.httpClient.addHeader("Cookie", cookie);
	}
}
