/*
 * Callbacks for a pattern-drawing control: drawing start, each added dot, clearing, and the
 * finished path.
 */
package com.evlevio.commonui;

import java.util.List;

public interface PatternListener {
	/**
	 * 点滑动开始
	 */
	void onPatternStart(int id);

	/**
	 * 绘制路径中点落点
	 */
	void onPatternCellAdded(List<PatternDot> pattern);

	/**
	 * 清空控件
	 */
	void onPatternCleared();

	/**
	 * 完成绘制点滑动
	 */
	void onPatternDetected(List<PatternDot> pattern);
}
