// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the API object the app shares and signs in through.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** The API level of the installed WeChat, 0 without one. */
    int getWXAppSupportAPI();

    /** Hands the request to WeChat; false if it could not be sent. */
    boolean sendReq(BaseReq req);
}
