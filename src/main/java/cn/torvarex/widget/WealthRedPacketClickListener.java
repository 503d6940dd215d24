/*
 * Opens a web page from the left menu. Its address is the stored keyword plus the current user id,
 * passed through UrlBuilder, and it is shown with a fixed title. The context must be a
 * HomeActivity.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.util.UrlBuilder;

class WealthRedPacketClickListener implements View.OnClickListener {
	final SlideMenuLeftView view;

	WealthRedPacketClickListener(SlideMenuLeftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View target) {
		// For example, keyword "k" and user id 42 give "k?uid=42" before buildUrl.
		String url = String.valueOf(AppState.getInstance(view.getContext()).keyword)
				+ "?uid="
				+ AppState.getInstance(view.getContext()).getUserId();
		((HomeActivity) view.getContext()).openWebPage(
				UrlBuilder.buildUrl(UMApp.getInstance(), url), "星帆专享理财金红包");
	}
}
