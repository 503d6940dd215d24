/*
 * Opens a message detail page in the home screen. It builds a visit URL from the server base URL,
 * the stored page id and the current user id. The view's context must be a HomeActivity, or the
 * cast throws.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.home.HomeActivity;

class MessageDetailClickListener implements View.OnClickListener {
	final SlideMenuRightView view;

	private final String pageId;

	MessageDetailClickListener(SlideMenuRightView view, String pageId) {
		this.view = view;
		this.pageId = pageId;
	}

	@Override
	public void onClick(View target) {
		// For example, page id 7 and user id 42 give baseUrl +
		// "visit.php?id=7&platform=android&uid=42".
		String url = ServerUrls.baseUrl + "visit.php";
		url += "?id=" + pageId + "&platform=android&uid="
				+ AppState.getInstance(view.getContext()).getUserId();
		((HomeActivity) view.getContext()).openUrl(url);
	}
}
