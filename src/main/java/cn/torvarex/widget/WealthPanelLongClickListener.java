/*
 * Puts a wealth panel into its delete state when it is long-pressed.
 */
package cn.torvarex.widget;

import android.view.View;

class WealthPanelLongClickListener implements View.OnLongClickListener {

	final WealthContainerWidget widget;
	private final WealthPanel panel;

	WealthPanelLongClickListener(WealthContainerWidget widget, WealthPanel panel) {
		this.widget = widget;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		panel.setDeleteState(true);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
