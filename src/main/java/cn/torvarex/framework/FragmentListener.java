/*
 * Callback that passes a fragment screen's update action as an int code.
 */
package cn.torvarex.framework;

/**
 * fragment 界面的更新回调
 */
public interface FragmentListener {
	public void onFragmentListenerUpdate(int action);
}
