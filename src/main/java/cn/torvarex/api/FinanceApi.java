/*
 * Sends the market and community queries to the API base in ServerUrls: funds, stocks, wealth
 * platforms and products, P2P and treasury data, comments, search, messages, city lists, loan
 * rates, credit payment and configuration. Each method refreshes the device header, fills a
 * RequestParams body, then posts or gets asynchronously; results reach only the caller's handler.
 * Integer paging arguments become text through "" + n, so 20 is sent as "20". One instance is
 * shared through getInstance, and the constructor is private so no other instance can be made.
 */
package cn.torvarex.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class FinanceApi extends ApiClient {
	/**
	 * Public and non-final; getInstance fills it on first use.
	 */
	public static FinanceApi instance = null;
	
	/**
	 * The first call creates the instance with that call's context. Every later call returns the
	 * same object and ignores its context argument.
	 */
	public static FinanceApi getInstance(Context context) {
		if (instance == null) {
			instance = new FinanceApi(context);
		}
		
		return instance;
	}
	
	private FinanceApi(Context context) {
		super(context);
	}
	
	/**
	 * Only rank goes in the body. The user argument is placed in the path, which ends with a
	 * trailing slash.
	 */
	public void syncRank(String user, String rank,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("rank", rank);
		this.httpClient.post(ServerUrls.apiBaseUrl + "user/" + user + "/syncrank/", params, httpResHandler);
	}
	
	/**
	 * Uses GET, so key travels in the query string rather than in a form body.
	 */
	public void queryP2pPlatforms(String key,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("key", key);
		this.httpClient.get(ServerUrls.apiBaseUrl + "p2p/platforms", params, httpResHandler);
	}

	
	/**
	 * Uses GET with no parameters at all.
	 */
	public void queryTreasury(AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		this.httpClient.get(ServerUrls.apiBaseUrl + "treasury/query", null,
				httpResHandler);
	}

	/**
	 * offset and page are both sent as decimal text. For example, offset 40 and page 20 give
	 * offset=40 and page=20.
	 */
	public void queryFunds(String type, int offset, int page,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("key", type);
		params.put("offset", "" + offset);
		params.put("page", "" + page);

		this.httpClient.post(ServerUrls.apiBaseUrl + "fund/query", params,
				httpResHandler);
	}
	
	public void queryMoneyFunds(String type, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("key", type);
		
		this.httpClient.post(ServerUrls.apiBaseUrl + "moneyfund/query", params, httpResHandler);
	}

	/**
	 * recoup is sent as bank and category as key. The start argument is sent as index, not offset
	 * as in queryFunds.
	 */
	public void queryFinance(String recoup, String category, int start, int page,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("key", category);
		params.put("index", "" + start);
		params.put("page", "" + page);
		params.put("bank", recoup);

		this.httpClient.post(ServerUrls.apiBaseUrl + "finance/query", params,
				httpResHandler);
	}

	/**
	 * The offset argument is sent in the page field, and timestamp is put exactly as given.
	 */
	public void queryHotWinds(String uid, String timestamp, int offset,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("timestamp", timestamp);
		params.put("page", "" + offset);

		this.httpClient.post(ServerUrls.apiBaseUrl + "community/hotwind",
				params, httpResHandler);
	}
	
	public void getHotFunds(String uid,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// uid is the only body field; the endpoint decides the result.
		this.httpClient.post(ServerUrls.apiBaseUrl + "fund/hot", params, httpResHandler);
	}
	
	public void getHotStocks(String uid, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		this.httpClient.post(ServerUrls.apiBaseUrl + "stock/hot", params, httpResHandler);
	}
	
	public void queryStocks(String type, int offset, int page,
			AsyncHttpResponseHandler httpResHandler) {
		// Takes the same paging as queryFunds: key, offset and page, with the integers sent as
		// text.
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("key", type);
		params.put("offset", "" + offset);
		params.put("page", "" + page);

		this.httpClient.post(ServerUrls.apiBaseUrl + "stock/query", params,
				httpResHandler);
	}
	
	/**
	 * The arguments go into differently named fields: category as uid, category_id as start, skip
	 * as page, and key as key.
	 */
	public void queryWealthProducts(String category, int category_id, int skip, String key, 
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", category);
		params.put("start", "" + category_id);
		params.put("page", "" + skip);
		params.put("key", key);
		
		this.httpClient.post(ServerUrls.apiBaseUrl + "wealthplatform/product/query",
				params,
				httpResHandler);
	}
	
	public void queryWealthPlatforms(String productId, String key, 
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		// productId is sent in the uid field.
		params.put("uid", productId);
		params.put("key", key);
		
		this.httpClient.post(ServerUrls.apiBaseUrl + "wealthplatform/query",
				params,
				httpResHandler);
	}
	
	public void getWealthCategories(String uid, String platformId, 
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		
		// platformId is used only in the path. For example, platformId 7 gives
		// wealthplatform/7/categorys.
		this.httpClient.post(ServerUrls.apiBaseUrl + "wealthplatform/" + platformId + "/categorys",
				params,
				httpResHandler);
				
	}

	public void queryWealthCategory(String platform, String category, String sort,
			int category_id, int skip, String key, 
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		RequestParams params = new RequestParams();
		params.put("uid", platform);
		params.put("start", "" + category_id);
		params.put("page", "" + skip);
		params.put("key", key);
		
		// category and sort become path segments. For example, category a and sort b give
		// wealthplatform/a/category/b/wealths. platform is sent as uid, category_id as start and
		// skip as page.
		this.httpClient.post(ServerUrls.apiBaseUrl + "wealthplatform/" + category + "/category/" + sort + "/wealths",
				params,
				httpResHandler);
	}

	public void postComment(String commentId, String userId, String content,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		// commentId is sent as uid, and userId becomes the path segment in
		// community/<userId>/comment.
		params.put("uid", commentId);
		params.put("comment", content);

		this.httpClient.post(ServerUrls.apiBaseUrl + "community/" + userId
				+ "/comment", params, httpResHandler);
	}

	public void upvoteComment(String commentId, String userId,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		// As in postComment, commentId goes in the uid field and userId goes in the path, here
		// before /up.
		params.put("uid", commentId);

		this.httpClient.post(ServerUrls.apiBaseUrl + "community/" + userId
				+ "/up", params, httpResHandler);
	}
	
	public void getCommunityItems(String uid, String resource,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);

		// resource is appended directly after community/, so the caller's string chooses the
		// endpoint.
		this.httpClient.post(ServerUrls.apiBaseUrl + "community/" + resource, params, httpResHandler);
	}

	public void getBanks(AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		this.httpClient.get(ServerUrls.apiBaseUrl + "finance/banklist", null, httpResHandler);
	}

	public void globalSearch(String uid, String query,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("key", query);

		this.httpClient.post(ServerUrls.apiBaseUrl + "globalsearch", params,
				httpResHandler);
	}

	public void getMessages(String uid, String beginTime,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// A null beginTime is sent as 0. AccountApi.listRecords sends an empty string in the same
		// case.
		if (beginTime != null)
			params.put("timestamp", beginTime);
		else
			params.put("timestamp", "0");

		this.httpClient.get(ServerUrls.apiBaseUrl + "messages", params,
				httpResHandler);
	}
	
	public void getCityList(String type, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("key", type);

		// Uses GET, so the key argument goes in the query string.
		this.httpClient.get(ServerUrls.apiBaseUrl + "housefund/citylist", params, httpResHandler);
	}
	
	public void getRecommendations(String uid, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);

		this.httpClient.post(ServerUrls.apiBaseUrl + "recommend", params, httpResHandler);
	}

	public void getHouseLoanRates(String uid, String time,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The time argument is sent as lasttime.
		params.put("lasttime", time);

		this.httpClient.post(ServerUrls.apiBaseUrl + "houseloan/rates", params,
				httpResHandler);
	}
	
	public void payCredit(String uid, String accountID, int statusID,
			String cardID, AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("creaditid", accountID);
		// statusID is sent as text. cardID is also joined with "", so a null cardID is sent as the
		// text null. accountID is put as given.
		params.put("pay", "" + statusID);
		params.put("creaditcardid", "" + cardID);

		this.httpClient.post(ServerUrls.apiBaseUrl + "creadit/pay", params,
				httpResHandler);
	}

	public void getConfig(String uid, String configTime,
			AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// configTime is sent as lastinfotime.
		params.put("lastinfotime", configTime);

		this.httpClient.post(ServerUrls.apiBaseUrl + "config", params,
				httpResHandler);
	}

	public void getCreditMailList(AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		
		// Uses the get overload that takes no params argument. getBankCardList instead passes
		// null.
		this.httpClient.get(ServerUrls.apiBaseUrl + "creadit/maillist", httpResHandler);
	}
	
	public void getBankCardList(AsyncHttpResponseHandler httpResHandler) {
		this.applyDeviceHeaders();
		
		this.httpClient.get(ServerUrls.apiBaseUrl + "bankcard/banklist", null, httpResHandler);
	}
}
