/*
 * Passes a click on the left menu to the menu listener's onMore, if one is set.
 */
package cn.torvarex.widget;

import android.view.View;

class LeftMenuClickListener implements View.OnClickListener {
	final SlideMenuLeftView view;

	LeftMenuClickListener(SlideMenuLeftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View target) {
		if (view.menuListener != null) {
			view.menuListener.onMore();
		}
	}
}
