/*
 * Appends uid, platform and version query parameters to a URL and returns null for null.
 */
package cn.torvarex.util;

import android.net.Uri;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;

/**
 * Adds the client parameters (user id, platform, app version) to a page address opened in the
 * app's web view.
 */
public class UrlBuilder {

	public static String buildUrl(UMApp app, String url) {
		if (url == null) {
			return null;
		}
		AppState state = AppState.getInstance(app);
		// A logged-out user or a missing uid is sent as an empty uid parameter.
		String uid = state.user != null && state.user.uid != null ? state.user.uid : "";
		return url + (url.contains("?") ? "&" : "?") + "uid=" + Uri.encode(uid) + "&platform=android&version="
				+ Uri.encode(AppInfo.getVersionName(app));
	}
}
