/*
 * Receives open, close and refresh events from a panel.
 */
package cn.torvarex.widget;

public interface PanelLifecycleCallback {
	public void onOpen();

	public void onClose();

	public void onRefresh();
}
