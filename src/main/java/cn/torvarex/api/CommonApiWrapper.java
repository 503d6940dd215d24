/*
 * Account requests: guest registration, mobile code request, account check, registration, login,
 * password reset and change, and version check. Each method first refreshes the shared version
 * header, then builds form fields and sends them asynchronously to BaseApiUrl plus a fixed
 * endpoint name. The response goes to the caller's handler. All callers share one lazily created
 * instance, so they share its client, its headers and the Context passed on the first call.
 */
package cn.torvarex.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class CommonApiWrapper extends ApiWrapper{


    /**
     * Public and mutable, so any code can replace or clear the shared instance; getInstance makes
     * a new one only when it is null.
     */
    public static CommonApiWrapper instance = null;
    public static CommonApiWrapper getInstance(Context context) {

        // The check is not synchronized, and the Context passed on the first call is the one kept;
        // Contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new CommonApiWrapper(context);
        }
        return instance;
    }
    private CommonApiWrapper(Context context) {

        super(context);
    }

    public void guestReg(String uuid, AsyncHttpResponseHandler handler){

        // Sets the header again before each call so that the app version reflects the current
        // Context.
        addHeaderParams();
        // With a uuid this is a GET with uid in the query string. With null it is a POST with no
        // body, so the server sees no uid at all.
        if (uuid != null) {
            RequestParams params = new RequestParams();
            params.put("uid", uuid);
            client.get(ApiConstants.BaseApiUrl + "guestreg", params, handler);
        }else{
            client.post(ApiConstants.BaseApiUrl + "guestreg", handler);
        }
    }

    public void requestMobileCode(String mobile, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // This endpoint takes the number under "mobile", while checkAccount and login take it
        // under "phone".
        params.put("mobile", mobile);
        client.post(ApiConstants.BaseApiUrl + "reqcode", params, handler);
    }

    public void checkMobile(String mobile, String uid, AsyncHttpResponseHandler handler){
        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        // uid is optional here; when it is null only "phone" is sent.
        if (uid != null) {
            params.put("uid", uid);
        }
        client.post(ApiConstants.BaseApiUrl + "checkAccount", params, handler);
    }

    public void postUserRegister(String uid, String mobile, String password, String verCode,
                          AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("uid", uid);
        // The verification code goes as "code" and the password as "pwd", as they are given.
        params.put("code", verCode);
        params.put("pwd", password);
        client.post(ApiConstants.BaseApiUrl + "userreg", params, handler);
    }

    public void userLogin(String uid, String mobile, String password,
                          AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // Login sends the number as "phone", unlike userreg and resetpwd, which use "mobile".
        params.put("phone", mobile);
        params.put("uid", uid);
        params.put("pwd", password);
        client.post(ApiConstants.BaseApiUrl + "login", params, handler);
    }

    public void postResetPassword(String uid, String mobile, String password, String verCode,
                                 AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // Same fields and names as postUserRegister; only the endpoint differs.
        params.put("mobile", mobile);
        params.put("uid", uid);
        params.put("code", verCode);
        params.put("pwd", password);
        client.post(ApiConstants.BaseApiUrl + "resetpwd", params, handler);
    }

    public void postChangePassword(String uid, String password,
                                  AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // Only uid and the new password are sent; this request carries no verification code.
        params.put("uid", uid);
        params.put("pwd", password);
        client.post(ApiConstants.BaseApiUrl + "changepwd", params, handler);
    }

    public void checkVersion(String uid, AsyncHttpResponseHandler handler){

        addHeaderParams();
        RequestParams params = new RequestParams();
        // The version itself goes only in the shared header; the form carries just uid.
        params.put("uid", uid);
        client.post(ApiConstants.BaseApiUrl + "checkversion", params, handler);
    }
}
