/*
 * Content and market queries share one lazily created instance: articles, rank lists, fund, stock,
 * bank finance and P2P searches, messages, recommendations and config. It also carries two writes,
 * credit repayment and rank sync. Each method refreshes the shared header and then sends a GET or
 * POST to BaseApiUrl plus a path. Numbers become strings by concatenation, and a missing lasttime
 * or timestamp is sent as "0". Paging fields are named differently by endpoint: start, offset or
 * index.
 */
package cn.torvarex.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ExtApiWrapper extends ApiWrapper {

    public static ExtApiWrapper instance = null;
    /**
     * The check is not synchronized; the first caller's Context is kept for every later caller.
     */
    public static ExtApiWrapper getInstance(Context context) {

        if (instance == null) {
            instance = new ExtApiWrapper(context);
        }
        return instance;
    }
    private ExtApiWrapper(Context context) {

        super(context);
    }

    public void getArticles(String lastTime, int start, int page,  AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // A null lastTime is sent as "0", so the first page can be requested without a time.
        if (lastTime == null) {
            params.put("lasttime", "0");
        } else {
            params.put("lasttime", lastTime);
        }
        // The ints are sent as text, so start 20 and page 10 go out as "20" and "10".
        params.put("start", start + "");
        params.put("page", page + "");
        client.get(ApiConstants.BaseApiUrl + "articles", params, handler);
    }

    public void getRankList(String key,  AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        // The key argument is sent under the name uid.
        params.put("uid", key);
        client.get(ApiConstants.BaseApiUrl + "top/ranks", params, handler);
    }

    public void getRankDetailData(String key, String rankId,  AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", key);
        // rankId becomes a path segment with a trailing slash, so rankId "7" gives "top/rank/7/".
        // A null rankId gives the literal text "null" in that segment.
        client.get(ApiConstants.BaseApiUrl + "top/rank/" + rankId + "/", params, handler);
    }

    public void queryMoneyFundListByWord(String word, AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", word);
        client.post(ApiConstants.BaseApiUrl + "moneyfund/query", params, handler);
    }

    /**
     * This overload sends only the search key; the overload below adds paging under "offset" and
     * "page".
     */
    public void queryFundListByWord(String param, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", param);
        client.post(ApiConstants.BaseApiUrl + "fund/query", params, handler);
    }

    public void queryFundListByWord(String param, int offset, int page, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", param);
        params.put("offset", offset + "");
        params.put("page", page + "");
        client.post(ApiConstants.BaseApiUrl + "fund/query", params, handler);
    }

    public void queryTreasuryList(AsyncHttpResponseHandler handler){
        addHeaderParams();
        // Null params means a GET with no query string.
        client.get(ApiConstants.BaseApiUrl + "treasury/query", null, handler);
    }

    public void queryAvailableFinanceBankList(AsyncHttpResponseHandler handler){
        addHeaderParams();
        client.get(ApiConstants.BaseApiUrl + "finance/banklist", null, handler);
    }


    public void queryBankFinanceList(String bank, String word, int offset, int page,
                                     AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", word);
        // This endpoint takes the paging start under "index" rather than "offset".
        params.put("index",offset + "");
        params.put("page", page + "");
        params.put("bank", bank);
        client.post(ApiConstants.BaseApiUrl +  "finance/query", params, handler);
    }

    public void queryStockByWord(String word, int offset, int page, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", word);
        params.put("offset", offset + "");
        params.put("page", page + "");
        client.post(ApiConstants.BaseApiUrl +  "stock/query", params, handler);
    }
    
    public void queryP2PList(String word, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", word);
        client.get(ApiConstants.BaseApiUrl + "p2p/platforms", params, handler);
    }

    public void queryCardBankList(AsyncHttpResponseHandler handler){
        addHeaderParams();
        client.get(ApiConstants.BaseApiUrl + "bankcard/banklist", null, handler);
    }

    public void queryUserMsgList(String uid, String timeStamp,
                                 AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A null timeStamp is sent as "0", the same default that getArticles uses.
        if (timeStamp != null) {
            params.put("timestamp", timeStamp);
        }else{
            params.put("timestamp", "0");
        }
        client.get(ApiConstants.BaseApiUrl + "messages", params, handler);
    }

    public void queryHouseFundListByWord(String param, AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("key", param);
        // Sends a GET with the key in the query string, although the other word searches POST
        // theirs.
        client.get(ApiConstants.BaseApiUrl + "housefund/citylist",params, handler);
    }


    public void queryCreditMailLoginList(AsyncHttpResponseHandler handler){
        addHeaderParams();
        // Uses the overload with no params, so no query string is sent.
        client.get(ApiConstants.BaseApiUrl + "creadit/maillist", handler);
    }

    public void CreaitRepay(String uid, String creaditid, int pay,
                            AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("creaditid", creaditid);
        // An int pay amount is sent as text; for example 1500 goes out as "1500".
        params.put("pay", pay + "");
        client.post(ApiConstants.BaseApiUrl + "creadit/pay",params, handler);
    }


    public void queryRecommendMsg(String uid, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        client.post(ApiConstants.BaseApiUrl + "recommend", params, handler);
    }

    public void queryRecommendConfig(AsyncHttpResponseHandler handler){

        addHeaderParams();
        // A POST with no body; the header is the only data sent.
        client.post(ApiConstants.BaseApiUrl + "config", handler);
    }

    public void postHomeWealthRank(String uid, String rankIds,
                            AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("rank", rankIds);
        // uid goes only in the path, for example "user/42/syncrank/", and is not repeated in the
        // form; rankIds is sent as "rank".
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/syncrank/", params, handler);
    }

}
