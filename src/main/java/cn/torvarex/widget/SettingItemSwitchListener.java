/*
 * Passes the state of the switch through unchanged, and drops it when no listener is set.
 */
package cn.torvarex.widget;

/**
 * Forwards switch state changes to the setting item's listener.
 */
class SettingItemSwitchListener implements SwitchStateListener {
	final SettingItemWidget widget;

	SettingItemSwitchListener(SettingItemWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onCheckedChanged(boolean checked) {
		// Both branches pass the same boolean that was received.
		if (checked) {
			if (widget.switchListener != null) {
				widget.switchListener.onCheckedChanged(true);
			}
		} else {
			if (widget.switchListener != null) {
				widget.switchListener.onCheckedChanged(false);
			}
		}
	}
}
