/*
 * A 3x3 pattern input view. onTouchEvent turns touches into cells through hitCell and addCell,
 * which keep the ordered pattern list and the selected grid in step. Each change calls the
 * PatternListener with a copy of the list: start on down, each added cell, the finished pattern on
 * up, and clear on cancel. onDraw renders the lines, a trailing line to the finger while drawing,
 * and the nine dots in the colour of the current DisplayMode.
 */
package cn.torvarex.locksceen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势密码视图：按下并拖过各点录入图案，抬起时通过 PatternListener 回调。
 */
public class LockPatternView extends View {

	/**
	 * 九宫格中的一个点，按行列相等。
	 */
	public static class Cell {
		final int row;
		final int column;

		/**
		 * All nine cells are created once, so Cell.of always returns the same instance for a
		 * position.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			// A row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
		}

		@Override
		public int hashCode() {
			// Each of the nine cells gets a distinct hash from 0 to 8; for example, row 2, column
			// 1 gives 7.
			return row * 3 + column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	private PatternListener listener;
	/**
	 * The cells in drawing order; selected holds the same membership for constant-time checks, and
	 * clearPattern resets both.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	private final boolean[][] selected = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inProgress;
	private boolean tactileFeedback;
	/**
	 * A value of -1 means no finger position, so no trailing line is drawn.
	 */
	private float touchX = -1;
	private float touchY = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellWidth() {
		// The padded content area is split into three equal columns; with 300 px of width and no
		// padding, each column is 100 px.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellWidth() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellHeight() * (row + 0.5f);
	}

	/** 触点所在的点（在点的圆内才算），没有则为 null */
	private Cell hitCell(float x, float y) {
		// The hit radius is 40% of the smaller cell side. For a 100 px cell that is 40 px, so
		// touches in the gaps between circles hit nothing. The first hit in row order wins.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.4f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j);
				float dy = y - centerY(i);
				if (dx * dx + dy * dy <= radius * radius) {
					return Cell.of(i, j);
				}
			}
		}
		return null;
	}

	private void addCell(Cell cell) {
		if (!pattern.isEmpty()) {
			// 跨过中间的点时把中间点也连上
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// This matches only jumps over exactly one cell, along a row, a column or a diagonal.
			// (0,0) to (0,2) adds (0,1) first, and (0,0) to (2,2) adds (1,1); (0,0) to (1,2) adds
			// no midpoint.
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int midRow = last.row + dRow / 2;
				int midColumn = last.column + dColumn / 2;
				if (!selected[midRow][midColumn]) {
					selected[midRow][midColumn] = true;
					pattern.add(Cell.of(midRow, midColumn));
				}
			}
		}
		selected[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			// The listener gets a copy, so it cannot change the view's own list.
			listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	private void detectAndAdd(float x, float y) {
		Cell cell = hitCell(x, y);
		// Already selected cells are skipped, so a pattern never repeats a cell and holds at most
		// nine.
		if (cell != null && !selected[cell.row][cell.column]) {
			addCell(cell);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch discards the previous pattern and resets the display mode to Correct.
			clearPattern();
			inProgress = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			detectAndAdd(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (inProgress) {
				// The intermediate points batched into one move event are checked in order, so a
				// fast swipe does not skip cells it crossed.
				for (int i = 0; i < event.getHistorySize(); i++) {
					detectAndAdd(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				detectAndAdd(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (inProgress) {
				detectAndAdd(x, y);
				inProgress = false;
				// Lifting the finger without having hit any cell reports nothing.
				if (!pattern.isEmpty() && listener != null) {
					listener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			inProgress = false;
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		}
		// The finger position is kept only while drawing, which is what limits the trailing line
		// to an active gesture.
		touchX = inProgress ? x : -1;
		touchY = inProgress ? y : -1;
		invalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// The view is square, using the smaller side; if one side measures 0, the larger side is
		// used instead.
		int size = Math.min(w, h);
		if (size == 0) {
			size = Math.max(w, h);
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The drawn ring is 30% of the smaller cell side while hits count up to 40%, so the touch
		// target is larger than the ring.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
		int color = displayMode == DisplayMode.Wrong ? 0xFFE04B4B : 0xFF3DBE8C;
		// 连线
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius * 0.15f);
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		if (inProgress && !pattern.isEmpty() && touchX >= 0) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
		}
		// 九个点
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(radius * 0.08f);
				paint.setColor(selected[i][j] ? color : 0xFFCCCCCC);
				canvas.drawCircle(centerX(j), centerY(i), radius, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(selected[i][j] ? color : 0xFFCCCCCC);
				// A selected cell gets an inner dot at 35% of the ring radius, an unselected one
				// at 15%.
				canvas.drawCircle(centerX(j), centerY(i), radius * (selected[i][j] ? 0.35f : 0.15f), paint);
			}
		}
	}
}
