/*
 * Sends the sign-in and registration requests as form posts to the API base in ServerUrls: login,
 * guest and phone registration, SMS code, password change and reset, account checks, WeChat
 * binding, version checks and device activation. Each method refreshes the device header and posts
 * asynchronously. Only the caller's handler receives the result. One instance is shared through
 * getInstance, whose first call fixes the context used for every later device header.
 */
package cn.torvarex.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class UserApi extends ApiClient {
	/**
	 * Public and non-final; getInstance fills it on first use.
	 */
	public static UserApi instance = null;
	
	public static UserApi getInstance(Context context) {
		if (instance == null) {
			instance = new UserApi(context);
		}
		
		return instance;
	}

	private UserApi(Context context) {
		super(context);
	}
	
	public void login(String uid, String phone, String password, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("uid", uid);
		params.put("pwd", password);
		this.httpClient.post(ServerUrls.apiBaseUrl + "login", params, handler);
	}
	
	public void registerGuest(String uid, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		// With a uid the body carries it. With null the post goes out with no body parameters at
		// all, not with an empty uid.
		if (uid != null) {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			this.httpClient.post(ServerUrls.apiBaseUrl + "guestreg", params, handler);
		} else
			this.httpClient.post(ServerUrls.apiBaseUrl + "guestreg", handler);
	}
	
	public void checkAccount(String phone, String uid, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		// phone is always put. uid is optional and is left out when null.
		if (uid != null)
			params.put("uid", uid);
		this.httpClient.post(ServerUrls.apiBaseUrl + "checkAccount", params, handler);
	}
	
	/**
	 * Sends the same four fields as resetPassword; only the endpoint differs.
	 */
	public void register(String uid, String mobile, String password, String smsCode,
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("uid", uid);
		params.put("code", smsCode);
		params.put("pwd", password);
		this.httpClient.post(ServerUrls.apiBaseUrl + "userreg", params, handler);
	}
	
	public void requestSmsCode(String mobile, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		this.httpClient.post(ServerUrls.apiBaseUrl + "reqcode", params, handler);
	}
	
	public void changePassword(String uid, String password, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("pwd", password);
		// uid and the new password are sent as given, as uid and pwd.
		this.httpClient.post(ServerUrls.apiBaseUrl + "changepwd", params, handler);
	}
	
	public void bindWechatAccount(String uid, String token, String openId, String refreshToken, 
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// target is fixed to wechat. token, openid and refreshtoken are sent as given.
		params.put("target", "wechat");
		params.put("uid", uid);
		params.put("openid", openId);
		params.put("token", token);
		params.put("refreshtoken", refreshToken);
		this.httpClient.post(ServerUrls.apiBaseUrl + "bindaccount", params, handler);
	}
	
	public void checkVersion(String appName, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// The appName argument is sent in the uid field.
		params.put("uid", appName);
		this.httpClient.post(ServerUrls.apiBaseUrl + "checkversion", params, handler);
	}
	
	public void resetPassword(String uid, String mobile, String password, String smsCode,
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("uid", uid);
		params.put("code", smsCode);
		params.put("pwd", password);
		this.httpClient.post(ServerUrls.apiBaseUrl + "resetpwd", params, handler);
	}
	
	public void updateVersion(String appName, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// As in checkVersion, appName is sent as uid, here to versionupdo.
		params.put("uid", appName);
		this.httpClient.post(ServerUrls.apiBaseUrl + "versionupdo", params, handler);
	}
	
	public void reportDeviceActive(String deviceId, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// The deviceId argument is sent in the uid field.
		params.put("uid", deviceId);
		this.httpClient.post(ServerUrls.apiBaseUrl + "log/activedevice", params, httpResHandler);
	}
}
