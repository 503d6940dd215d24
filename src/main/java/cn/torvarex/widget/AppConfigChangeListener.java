/*
 * Receives integer and flag changes reported by an OptionDialog.
 */
package cn.torvarex.widget;

public interface AppConfigChangeListener{
	public void onIntValueChanged(OptionDialog dialog, int newValue);
	public void onFlagChanged(OptionDialog dialog, boolean flag);
}
