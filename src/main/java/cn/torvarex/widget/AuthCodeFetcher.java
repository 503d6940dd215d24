/*
 * Runnable that loads an auth-code image for the item's city into the item's action icon and
 * stores the returned cookie on the item.
 */
package cn.torvarex.widget;

import android.util.Log;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.util.CookieImageLoader;

class AuthCodeFetcher implements Runnable {
    final HouseFundEditItem item;

    AuthCodeFetcher(HouseFundEditItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // The item's name is sent as the cityid query parameter, and a null result leaves the
        // cookie null.
        item.cookie = CookieImageLoader.fetchBitmapCookie(ServerUrls.apiBaseUrl + "housefund/authCode?cityid="+item.name, item.actionIcon);
        Log.d("SAUSAGE", "coooookie received: " + (item.cookie != null));
    }
}
