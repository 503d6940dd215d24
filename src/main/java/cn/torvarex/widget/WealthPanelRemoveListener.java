/*
 * Drops a panel from the widget's list once its removal animation ends.
 */
package cn.torvarex.widget;

import android.view.animation.Animation;

class WealthPanelRemoveListener implements Animation.AnimationListener {

	final WealthContainerWidget widget;
	private final WealthPanel panel;

	WealthPanelRemoveListener(WealthContainerWidget widget, WealthPanel panel) {
		this.widget = widget;
		this.panel = panel;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The panel is removed only after the animation has finished, and the remaining panels are
		// then laid out again.
		widget.panels.remove(panel);
		widget.relayoutPanels();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
