/*
 * Callbacks from LockPatternView; each list is a copy of the cells drawn so far.
 */
package cn.torvarex.locksceen;

import java.util.List;

/**
 * 手势图案的绘制回调，列表元素为 LockPatternView.Cell。
 */
public interface PatternListener {
	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List pattern);

	void onPatternDetected(List pattern);
}
