package cn.torvarex.widget;

import android.view.View;

/**
 * A click on the panel is reported as its selection.
 */
class WealthPanelClickListener implements View.OnClickListener {

	final WealthContainerWidget widget;
	private final WealthPanel panel;

	WealthPanelClickListener(WealthContainerWidget widget, WealthPanel panel) {
		this.widget = widget;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (widget.listener != null) {
			widget.listener.onPanelSelected(panel);
		}
	}

}
