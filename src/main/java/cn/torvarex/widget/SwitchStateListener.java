/*
 * Receives a switch's new checked state.
 */
package cn.torvarex.widget;

public interface SwitchStateListener {
	public void onCheckedChanged(boolean checked);
}
