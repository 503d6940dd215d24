package cn.torvarex.widget;

/**
 * When the animation is done, removes the panel and then reports it as deleted.
 */
class WealthPanelDoneListener implements AnimationDoneListener {

	final WealthContainerWidget widget;
	private final WealthPanel panel;

	WealthPanelDoneListener(WealthContainerWidget widget, WealthPanel panel) {
		this.widget = widget;
		this.panel = panel;
	}

	@Override
	public void onDeleteConfirmed() {
		widget.removePanel(panel);
		if (widget.listener != null) {
			widget.listener.onPanelDeleted(panel);
		}
	}

}
