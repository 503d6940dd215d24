// Stand-in for the WeChat SDK (com.tencent.mm.sdk): hands out the stand-in API, which answers as a phone without WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI();
    }
}
