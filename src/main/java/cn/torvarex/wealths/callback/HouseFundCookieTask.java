/*
 * Runnable that calls CookieImageLoader.fetchBitmapCookie for apiBaseUrl +
 * "housefund/authCode?cityid=" + owner.cityId, targeting owner.dialogImage, and stores the return
 * value in owner.extraParam.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.util.CookieImageLoader;

class HouseFundCookieTask implements Runnable {
    final WealthDetailFragment owner;

    HouseFundCookieTask(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.extraParam = CookieImageLoader.fetchBitmapCookie(ServerUrls.apiBaseUrl + "housefund/authCode?cityid=" + owner.cityId, owner.dialogImage);
    }
}
