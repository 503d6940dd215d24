/*
 * Receives a panel's selection, move between positions, and deletion.
 */
package cn.torvarex.widget;

public interface WealthPanelCallback {

	public void onPanelSelected(WealthPanel panel);

	public void onPanelMoved(final int oldPosition, final int newPosition);
	
	public void onPanelDeleted(final WealthPanel panel);
}
