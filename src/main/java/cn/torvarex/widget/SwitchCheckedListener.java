/*
 * Receives a switch's new checked state.
 */
package cn.torvarex.widget;

public interface SwitchCheckedListener {
	public void onCheckedChanged(boolean checked);
}
