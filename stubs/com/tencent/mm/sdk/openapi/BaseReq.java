// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the base of the requests sent to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    /** The caller's id for this request. */
    public String transaction;
}
