/*
 * Reports the start of an app session by posting the uid to log/startsession, after refreshing the
 * device header. It is shared through getInstance and keeps no session state of its own.
 */
package cn.torvarex.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class SessionApi extends ApiClient {
	/**
	 * Public and non-final; getInstance fills it on first use.
	 */
	public static SessionApi instance = null;
	
	public static SessionApi getInstance(Context context) {
		if (instance == null) {
			instance = new SessionApi(context);
		}
		
		return instance;
	}
	
	private SessionApi(Context context) {
		super(context);
	}
	
	public void startSession(String uid) {
		this.applyDeviceHeaders();
		
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// A fresh default handler is passed, so the response is never given back to the caller.
		this.httpClient.post(ServerUrls.apiBaseUrl + "log/startsession", params, new AsyncHttpResponseHandler());
	}
}
