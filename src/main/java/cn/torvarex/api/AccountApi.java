/*
 * Sends the account requests (user records, house-fund and bank-card binding and checks, credit
 * status, borrow notices, user info and e-mail account registration) as form posts to the API base
 * in ServerUrls. Each method first refreshes the device header through applyDeviceHeaders, then
 * builds a RequestParams body and posts it asynchronously. Only the caller's handler receives the
 * response. Methods that take a cookie set it as a client-wide header, so it stays on later
 * requests from this instance until another call sets it again. One instance is shared through
 * getInstance.
 */
package cn.torvarex.api;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.util.AesCrypto;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AccountApi extends ApiClient {
	/**
	 * Public and non-final; getInstance fills it on first use.
	 */
	public static AccountApi instance = null;
	
	/**
	 * The first call creates the instance with that call's context. Every later call returns the
	 * same object and ignores its context argument.
	 */
	public static AccountApi getInstance(Context context) {
		if (instance == null) {
			instance = new AccountApi(context);
		}
		
		return instance;
	}
	
	public AccountApi(Context context) {
		super(context);
	}
	
	/**
	 * Posts to user/<uid>/record. The service argument goes in the type field and the type
	 * argument goes in the id field.
	 */
	public void getRecord(String uid, String type, String service, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("type", service);
		params.put("id", type);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + uid + "/record", params, handler);
	}

	/**
	 * Sends service as type and the type argument as content. userId is used only as a path
	 * segment of user/<userId>/addrecord.
	 */
	public void addRecord(String userId, String type, String service,
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("type", service);
		params.put("content", type);
		
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + userId + "/addrecord", params, handler);
	}
	
	/**
	 * Sends type as type, source as id and target as money to user/<userId>/updaterecord.
	 */
	public void updateRecord(String userId, String type, String source, String target, 
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("id", source);
		params.put("money", target);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + userId + "/updaterecord", params, handler);
	}
	
	/**
	 * Makes the same request as the four-argument overload to the same endpoint, with content
	 * added as the ext field.
	 */
	public void updateRecord(String userId, String type, String source, String target,
			String content, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("id", source);
        params.put("money", target);
		params.put("ext", content);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + userId + "/updaterecord", params, handler);
	}
	
	/**
	 * Only cityid and uid are always put. Each other credential is added only when it is non-null,
	 * so a field the caller leaves null is left out of the body. A non-null cookie becomes the
	 * client-wide Cookie header before the post.
	 */
	public void bindHouseFund(String idCard, String password, String account, String userName,
			String uid, String code, String cookie, String cityId, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();

        params.put("cityid", cityId);
        params.put("uid", uid);
        if (account != null) {
            params.put("account", account);
        }
        if (userName != null) {
            params.put("user", userName);
        }
        if (password != null) {
            params.put("password", password);
        }
        if (code != null) {
            params.put("vercode", code);
        }
        if (idCard != null) {
            params.put("idcard", idCard);
        }
        if (cookie != null) {
            setCookie(cookie);
        }

		this.httpClient.post(ServerUrls.apiBaseUrl + "housefund/bindaccount", params, handler);
	}
	
	/**
	 * The username, and the password when one is given, go through AesCrypto.encrypt before they
	 * are put. bank, uid and vercode are sent as given. userName has no null check here.
	 */
	public void bindBankCard(String uid, String userName, String password, String bank,
			String code, String cookie, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		
		params.put("bank", bank);
		params.put("uid", uid);
		params.put("username", AesCrypto.encrypt(userName));
		if (password != null) {
			params.put("password", AesCrypto.encrypt(password));
		}

		if (code != null) {
			params.put("vercode", code);
		}

		if (cookie != null) {
			this.setCookie(cookie);
		}

		this.httpClient.post(ServerUrls.apiBaseUrl + "bankcard/bindaccount", params, handler);
	}
	
	public void checkHouseFundAccount(String uid, String accountId, String code, 
			String cookie, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();

        // A null or empty cookie is sent as an empty Cookie header instead of being skipped, so
        // the header is always set for this call.
        if (TextUtils.isEmpty(cookie)){
            this.setCookie("");
        }else {
            this.setCookie(cookie);
        }
		
		RequestParams params = new RequestParams();
		params.put("vercode", code);
		params.put("id", accountId);
		params.put("uid", uid);

		this.httpClient.post(ServerUrls.apiBaseUrl + "housefund/checkaccount", params, handler);
	}
	
	public void checkBankAccount(String uid, String wealthId, String code, String cookie,
			AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();

		// Unlike the house-fund check, the cookie is passed to setCookie exactly as given, with no
		// empty check.
		this.setCookie(cookie);
		RequestParams params = new RequestParams();
		params.put("vercode", code);
		params.put("wealthid", wealthId);
		params.put("uid", uid);

		this.httpClient.post(ServerUrls.apiBaseUrl + "bankcard/checkaccount", params, handler);
	}
	
	public void sendBorrowNotice(String refer, String borrowId,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("borrowid", borrowId);
		// The refer argument is sent in the uid field.
		params.put("uid", refer);
		this.httpClient.post(ServerUrls.apiBaseUrl + "borrow/notice", params,
				httpResHandler);
	}
	
	public void listRecords(String userId, String timestamp, String credit,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		// A null timestamp is sent as an empty string, so the timestamp field is always present.
		// For example, a first load with null sends timestamp set to empty.
		if (timestamp != null)
			params.put("timestamp", timestamp);
		else
			params.put("timestamp", "");
			
		params.put("uid", userId);
		// The records field is added only when credit is non-null.
		if (credit != null)
			params.put("records", credit);

		// userId appears twice: as the uid field and as the path segment in user/<userId>/records.
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + userId
				+ "/records", params, httpResHandler);
	}
	
	public void queryCreditStatus(String userId, String valid,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		// The valid argument is sent as accountid.
		params.put("accountid", valid);
		this.httpClient.post(ServerUrls.apiBaseUrl + "creadit/querystatus", params, httpResHandler);
	}
	
	public void deleteRecord(String userId, String type, String content,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("type", type);
		// The content argument is sent as the id field.
		params.put("id", content);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + userId + "/delrecord", params, httpResHandler);
	}
	
	public void updateUserInfo(String uid, String info,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// uid is sent in the body as userid and also forms the last path segment.
		params.put("userid", uid);
		params.put("info", info);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + uid, params, httpResHandler);
	}
	
	public void registerEmailAccount(String uid, String email, String password,
			String independentPassword, String code, String cookie, AsyncHttpResponseHandler handler) {
		this.applyDeviceHeaders();
		// The cookie is set unconditionally, and all five fields are put as given.
		this.setCookie(cookie);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("email", email);
		params.put("passwd", password);
		params.put("ipassword", independentPassword);
		params.put("vercode", code);

		this.httpClient.post(ServerUrls
				.apiBaseUrl + "creadit/regemailaccount", params, handler);
	}
}
