// Stand-in for the WeChat SDK (com.tencent.mm.sdk): an IWXAPI for a phone without WeChat installed; it records the last request it was given.
package com.tencent.mm.sdk.openapi;

public class StandInWXAPI implements IWXAPI {
    /** The last request any stand-in API was asked to send (what the app tried to share or sign in with). */
    public static volatile BaseReq lastRequest;

    StandInWXAPI() {
    }

    @Override
    public boolean registerApp(String appId) {
        // Without WeChat on the phone there is nothing to register with.
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        lastRequest = req;
        return false;
    }
}
