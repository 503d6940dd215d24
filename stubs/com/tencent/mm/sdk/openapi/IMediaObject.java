// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the content carried by a WXMediaMessage.
package com.tencent.mm.sdk.openapi;

public interface IMediaObject {
}
