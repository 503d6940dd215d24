/*
 * Runnable that calls CookieImageLoader.fetchBitmapCookie for apiBaseUrl +
 * "bankcard/authCode?bank=" + owner.bankId, targeting owner.dialogImage, and stores the return
 * value in owner.extraParam.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.util.CookieImageLoader;

class BankCardCookieTask implements Runnable {
    final WealthDetailFragment owner;

    BankCardCookieTask(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.extraParam = CookieImageLoader.fetchBitmapCookie(ServerUrls.apiBaseUrl + "bankcard/authCode?bank=" + owner.bankId, owner.dialogImage);
    }
}
