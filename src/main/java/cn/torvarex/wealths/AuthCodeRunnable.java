/*
 * Loads the image from the bankcard/authCode endpoint for owner.bankId into owner.captchaImage and
 * stores the cookie returned by that call in owner.captchaId.
 */
package cn.torvarex.wealths;

import android.util.Log;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.util.CookieImageLoader;

class AuthCodeRunnable implements Runnable {
	final CardFormFragment owner;
	
	AuthCodeRunnable(CardFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.captchaId = CookieImageLoader.fetchBitmapCookie(ServerUrls.apiBaseUrl
				+ "bankcard/authCode?bank="
				+ owner.bankId, owner.captchaImage);
		// only whether a cookie arrived is logged, never its value
		Log.d("SAUSAGE", "cookie received=" + (owner.captchaId != null));
	}
}
