/*
 * Commits a panel move once its animation finishes. It does this by reordering the widget's panel
 * list and then laying the panels out again.
 */
package cn.torvarex.widget;

import android.view.animation.Animation;

class WealthPanelMoveEndListener implements Animation.AnimationListener {

	final WealthContainerWidget widget;
	private final WealthPanel panel;
	private final int position;

	WealthPanelMoveEndListener(WealthContainerWidget widget, WealthPanel panel,
			final int position) {
		this.widget = widget;
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (panel != null) {
			// Example: with [A, B, C] and A moving to 2, removing A gives [B, C], and inserting it
			// gives [B, C, A].
			widget.panels.remove(panel);
			widget.panels.add(position, panel);
			if (widget.listener != null) {
				// The old position comes from the panel's Integer tag, which is read before
				// relayoutPanels runs.
				widget.listener.onPanelMoved(((Integer) panel.getTag())
						.intValue(), position);
			}
		}
		// The layout is redone even when no panel was given.
		widget.relayoutPanels();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
