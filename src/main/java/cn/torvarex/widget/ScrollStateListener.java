/*
 * BorderScrollView calls onScroll on every change, then hideButton at the top or resetButton at
 * the bottom.
 */
package cn.torvarex.widget;

/**
 * Scroll events of a BorderScrollView: every offset, back at the top, and the bottom reached.
 */
public interface ScrollStateListener {
	void onScroll(int scrollY);

	void hideButton();

	void resetButton();
}
