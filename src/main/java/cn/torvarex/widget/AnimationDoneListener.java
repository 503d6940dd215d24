/*
 * WealthPanel calls onDeleteConfirmed each time its visible remove button is tapped.
 */
package cn.torvarex.widget;

/**
 * Told when the user confirms removing a wealth panel.
 */
public interface AnimationDoneListener {
	public void onDeleteConfirmed();
}
