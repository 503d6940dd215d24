// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the request that shares a message.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** Scene value for Moments; the app passes 0 for a chat. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
