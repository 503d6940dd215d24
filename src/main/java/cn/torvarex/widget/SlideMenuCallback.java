/*
 * Receives the selected menu position and a request for more.
 */
package cn.torvarex.widget;

public interface SlideMenuCallback {
	public void onItemSelected(int position);

	public void onMore();
}
