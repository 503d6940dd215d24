/*
 * Loads the verification-code image into the verification dialog's icon view, and it is run on a
 * separate thread by requestAuthCode. The request URL carries the owner's encrypted email,
 * URL-encoded, and the cookie is passed along with the request.
 */
package cn.torvarex.wealths.mail;

import java.net.URLEncoder;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.util.CookieImageLoader;

final class AuthCodeRunnable implements Runnable {
    final MailBindFragment owner;

    private final String cookie;

    AuthCodeRunnable(MailBindFragment owner, String cookie) {
        this.owner = owner;

        this.cookie = cookie;
    }

    @Override
    public void run() {
        final String url = ServerUrls.apiBaseUrl + "creadit/authCode?email=" + URLEncoder.encode(owner.encryptedEmail);
        CookieImageLoader.loadBitmap(url, this.cookie, this.owner.loadingDialog.getIconView());
    }
}
