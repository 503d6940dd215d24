/*
 * Selects LockPatternView's drawing colour; Wrong switches the selected cells and lines to the
 * error colour.
 */
package cn.torvarex.locksceen;

/**
 * 手势图案的显示方式：正确或错误（红色）。
 */
public enum DisplayMode {
	Correct,
	Wrong
}
