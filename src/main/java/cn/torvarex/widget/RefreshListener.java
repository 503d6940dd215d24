/*
 * BorderScrollView calls onRefreshProgress on every scroll change, then at most one of the other
 * two.
 */
package cn.torvarex.widget;

/**
 * Scroll events of a BorderScrollView: back at the top, every offset, and the bottom reached.
 */
public interface RefreshListener {
	void onDataRefresh();

	void onRefreshProgress(int scrollY);

	void onRefreshRequested();
}
