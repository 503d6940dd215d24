// Stand-in for the WeChat SDK (com.tencent.mm.sdk): a shared web page.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
