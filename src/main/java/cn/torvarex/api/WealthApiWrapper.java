/*
 * Requests that create, change and read a user's wealth records, and that bind or check bank card,
 * housing fund and credit mail accounts. Record calls put the uid in the path "user/{uid}/…", and
 * the record kind is sent as "type". Account checks may need a verification code plus a Cookie
 * taken from an earlier response. addSession sets that Cookie on the shared client, so it stays
 * for every later request on this wrapper until it is replaced.
 */
package cn.torvarex.api;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.util.AesCrypto;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class WealthApiWrapper extends ApiWrapper {


    /**
     * Public and mutable; getInstance creates it lazily with no locking.
     */
    public static WealthApiWrapper instance = null;

    public static WealthApiWrapper getInstance(Context context) {

        if (instance == null) {
            instance = new WealthApiWrapper(context);
        }
        return instance;
    }

    /**
     * Unlike the other wrappers, the constructor is public, so code outside getInstance can create
     * instances. Each such instance has its own client and its own headers.
     */
    public WealthApiWrapper(Context context) {
        super(context);
    }

    public void postUserWealth(String uid, String content, String wealthid,
                          AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();

        // The wealthid argument is sent as "type", the same name the other record calls use for
        // the record kind.
        params.put("type", wealthid);
        params.put("content", content);
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/addrecord", params, handler);
    }

    public void deleteUserWealth(String uid, String wealthid, String id,
                                 AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();

        // The record is identified by "type" and "id"; uid appears only in the path.
        params.put("type", wealthid);
        params.put("id", id);
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/delrecord", params, handler);
    }

    public void updateUserWealth(String uid, String wealthid, String id, String money,
                                 AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();

        params.put("type", wealthid);
        params.put("id", id);
        // money is sent as the string it was given, with no formatting or check here.
        params.put("money", money);
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/updaterecord", params, handler);
    }

    public void fetchUserWealth(String uid, String key, String wealthId,
                          AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("type", wealthId);
        // key is sent as the record "id".
        params.put("id",key);
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/record", params, handler);
    }

    public void getUserBankCardWealth(String uid, String bankId, String code, String cookie,
                               AsyncHttpResponseHandler handler){
        addHeaderParams();
        // The Cookie is set before the form is built and stays on the client for later calls as
        // well.
        addSession(cookie);
        RequestParams params = new RequestParams();
        params.put("vercode",code);
        // bankId is sent as "wealthid" here, while the record calls use "type".
        params.put("wealthid",bankId);
        params.put("uid", uid);
        client.post(ApiConstants.BaseApiUrl + "bankcard/checkaccount", params, handler);
     }

    public void fetchUserCreaditWealth(String uid, String key,
                                      AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("id", key);
        params.put("uid", uid);
        // key is sent as "id", and uid goes in the form instead of the path.
        client.post(ApiConstants.BaseApiUrl + "creadit/pullbill", params, handler);
    }

    public void fetchUserWealthList(String uid, String timeStamp, String key,
                                   AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // A null timeStamp is sent as "", whereas ExtApiWrapper sends "0" for its missing
        // timestamps.
        String identifier = timeStamp == null ? "" : timeStamp;
        params.put("timestamp", identifier);
        params.put("uid", uid);
        // "records" is sent only when key is not null, and uid goes both in the path and in the
        // form.
        if (key != null) {
            params.put("records", key);
        }
        client.post(ApiConstants.BaseApiUrl + "user/" + uid + "/records", params, handler);
    }

    public void postUserBankCardAccount(String uid, String account, String password,
                                        String cardId, String code, String cookie,
                            AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("bank", cardId);
        params.put("uid", uid);
        // The account name always goes through AesCrypto.encrypt, and the password does too when
        // one is given. vercode is sent only when present.
        params.put("username", AesCrypto.encrypt(account));
        if (password != null)
            params.put("password", AesCrypto.encrypt(password));
        if (code != null)
            params.put("vercode",code);
        // With a null cookie the Cookie header is left alone, so any value from an earlier call is
        // sent again.
        if (cookie != null)
            addSession(cookie);
        client.post(ApiConstants.BaseApiUrl + "bankcard/bindaccount", params, handler);
    }

    public void postRegisterCreaditMailAccount(String uid, String email, String password,
                                                AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("email", email);
        // The password is sent as "passwd" exactly as given, without the AesCrypto step used for
        // bank cards.
        params.put("passwd", password);
        client.post(ApiConstants.BaseApiUrl + "creadit/regemailaccount", params, handler);
    }

    public void postRegisterCreaditMailAccount(String uid, String email, String password,
                                               String ipassword, String vercode, String cookie,
                                               AsyncHttpResponseHandler handler){
        addHeaderParams();
        // TextUtils.isEmpty treats null and "" alike, so an empty cookie leaves any earlier Cookie
        // header in place.
        if (!TextUtils.isEmpty(cookie))
            addSession(cookie);
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("email", email);
        params.put("passwd", password);
        params.put("ipassword", ipassword);
        params.put("vercode", vercode);
        client.post(ApiConstants.BaseApiUrl + "creadit/regemailaccount", params, handler);
    }

    public void postQueryMailRegisterStatus(String uid, String accountid,
                                               AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("accountid", accountid);
        client.post(ApiConstants.BaseApiUrl + "creadit/querystatus", params, handler);
    }

    public void postBindHouseFundAccount(String idcard, String password, String account,
                            String user, String uid, String code, String cookie,
                            String cityid, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // cityid and uid are always sent; each other field is sent only when it is not null, so a
        // city that needs only some of them can leave the rest null.
        params.put("cityid", cityid);
        params.put("uid", uid);
        if (user != null)
            params.put("user",user);
        if (password != null)
            params.put("password", password);
        if (code != null)
            params.put("vercode",code);
        if (idcard != null)
            params.put("idcard", idcard);
        if (account != null)
            params.put("account", account);
        if (cookie != null)
            addSession(cookie);
        client.post(ApiConstants.BaseApiUrl + "housefund/bindaccount", params, handler);
    }

    public void fetchUserHouseFundWealth(String uid, String wealthId, String code,
                                     String cookie, AsyncHttpResponseHandler handler){

        addHeaderParams();
        // An empty or null cookie sets Cookie to "", replacing whatever an earlier call left on
        // the shared client.
        if (TextUtils.isEmpty(cookie))
            addSession("");
        else
            addSession(cookie);
        RequestParams params = new RequestParams();
        params.put("vercode",code);
        // The id and vercode are sent even when null, unlike the null checks in the bind call.
        params.put("id",wealthId);
        params.put("uid", uid);
        client.post(ApiConstants.BaseApiUrl + "housefund/checkaccount", params, handler);
    }

    public void postNotifyBorrow(String uid, String borrowId,
                                              AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // Sends the borrow id and uid as form fields; the result comes back only through the
        // handler.
        params.put("borrowid", borrowId);
        params.put("uid", uid);
        client.post(ApiConstants.BaseApiUrl + "borrow/notice", params, handler);
    }

}
