/*
 * Shares a web link with a thumbnail to WeChat through the Tencent SDK. share takes an existing
 * IWXAPI or creates and registers one, checks that WeChat is installed and, for the timeline
 * scene, that it is new enough, then builds a webpage message and sends it as a request. Failures
 * of those checks show a toast through UMApp and return false.
 */
package cn.torvarex.wechat;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.torvarex.framework.UMApp;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import cn.albezo.kopak.R;

public class WeChatShare {

    public static IWXAPI createApi(Context context) {
        // Each call creates a new API object and registers the app id again; isTimelineSupported
        // also goes through here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        return api;
    }

    private static String makeTransaction(final String type) {
        // Tags the request with its type and the current millisecond time, so two shares in the
        // same millisecond get the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 分享链接
    public static boolean share(int type, Context context, final IWXAPI api,  String title, String description, String clickUrl ,byte[] thumbData) {
        boolean result = false;
        IWXAPI mWXapi;
        // A null api is replaced with a freshly created one, so callers may pass null.
        if (api == null) {
            mWXapi = createApi(context);
        } else {
            mWXapi = api;
        }
        // Not installed always fails; the version check applies only when type is the timeline
        // scene, so other scenes skip it.
        if (!mWXapi.isWXAppInstalled()) {
        	UMApp.getInstance().showToast("您没有安装微信");
            return result;
        } else if ((!isTimelineSupported(context))
                && type == WXTYPE_TIMELINE) {
        	UMApp.getInstance().showToast("您安装微信版本太老了，不支持朋友圈");
            return result;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        // 分享的 URL 地址
        webpage.webpageUrl = clickUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // 分享的缩略图
        msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(),  R.drawable.wechat),true);

        // The scene is taken directly from type, so it must be one of the SendMessageToWX.Req
        // scene constants.
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = msg;
        req.scene = type;
        // true only means the SDK accepted the request, not that the user finished sharing.
        result = mWXapi.sendReq(req);

        return result;
    }

    /**
     * Wechat constants
     */
    private static final int WXTYPE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    public static boolean isTimelineSupported(Context context) {
        IWXAPI mWXapi = createApi(context);
        // Compares the installed app's reported API level with TIMELINE_SUPPORTED_VERSION.
        return mWXapi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }
}
