package com.evlevio.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. A drag links dots into a pattern and the listener is told of the start, each
 * added dot and the finished pattern. Display modes: Correct and Animate show the drawn pattern,
 * Error shows it in red, and Wrong clears it so the next gesture can be drawn.
 */
public class LockPatternView extends View {

	private static final int COLOR_NORMAL = Color.rgb(0x2b, 0x8c, 0xd8);
	private static final int COLOR_ERROR = Color.rgb(0xe8, 0x3a, 0x3a);
	private static final int COLOR_IDLE = Color.rgb(0xc8, 0xc8, 0xc8);

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	private final ArrayList<PatternDot> pattern = new ArrayList<PatternDot>(9);
	private final boolean[][] selected = new boolean[3][3];

	private PatternListener listener;
	private PatternStatus displayMode = PatternStatus.Correct;
	private boolean inProgress = false;
	private float inProgressX = -1;
	private float inProgressY = -1;

	private float cellWidth;
	private float cellHeight;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(PatternStatus displayMode) {
		this.displayMode = displayMode;
		if (displayMode == PatternStatus.Wrong) {
			clearPattern();
		}
		invalidate();
	}

	public PatternStatus getDisplayMode() {
		return displayMode;
	}

	public List<PatternDot> getPattern() {
		return new ArrayList<PatternDot>(pattern);
	}

	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
		inProgress = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : width;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
		cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight + cellHeight / 2f;
	}

	/** The dot whose inner circle holds the point, or null. */
	private PatternDot hitDot(float x, float y) {
		float radius = Math.min(cellWidth, cellHeight) * 0.35f;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float dx = x - centerX(column);
				float dy = y - centerY(row);
				if (dx * dx + dy * dy <= radius * radius) {
					return PatternDot.of(row, column);
				}
			}
		}
		return null;
	}

	private void addDot(PatternDot dot) {
		if (!pattern.isEmpty()) {
			// A straight move over a dot that lies between two others picks it up too.
			PatternDot last = pattern.get(pattern.size() - 1);
			int dRow = dot.getRow() - last.getRow();
			int dColumn = dot.getColumn() - last.getColumn();
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int midRow = last.getRow() + dRow / 2;
				int midColumn = last.getColumn() + dColumn / 2;
				if (!selected[midRow][midColumn]) {
					selected[midRow][midColumn] = true;
					pattern.add(PatternDot.of(midRow, midColumn));
				}
			}
		}
		selected[dot.getRow()][dot.getColumn()] = true;
		pattern.add(dot);
		if (listener != null) {
			listener.onPatternCellAdded(new ArrayList<PatternDot>(pattern));
		}
	}

	private boolean detectAndAdd(float x, float y) {
		PatternDot dot = hitDot(x, y);
		if (dot != null && !selected[dot.getRow()][dot.getColumn()]) {
			addDot(dot);
			return true;
		}
		return false;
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
			clearPattern();
			displayMode = PatternStatus.Correct;
			if (detectAndAdd(x, y)) {
				inProgress = true;
				if (listener != null) {
					PatternDot first = pattern.get(0);
					listener.onPatternStart(first.getRow() * 3 + first.getColumn());
				}
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!inProgress) {
				if (detectAndAdd(x, y)) {
					inProgress = true;
					if (listener != null) {
						PatternDot first = pattern.get(0);
						listener.onPatternStart(first.getRow() * 3 + first.getColumn());
					}
				}
			} else {
				detectAndAdd(x, y);
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (inProgress) {
				inProgress = false;
				invalidate();
				if (listener != null) {
					listener.onPatternDetected(new ArrayList<PatternDot>(pattern));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(cellWidth, cellHeight) * 0.35f;
		int color = displayMode == PatternStatus.Error ? COLOR_ERROR : COLOR_NORMAL;

		dotPaint.setStyle(Paint.Style.STROKE);
		dotPaint.setStrokeWidth(Math.max(2f, radius / 12f));
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float cx = centerX(column);
				float cy = centerY(row);
				if (selected[row][column]) {
					dotPaint.setStyle(Paint.Style.STROKE);
					dotPaint.setColor(color);
					canvas.drawCircle(cx, cy, radius, dotPaint);
					dotPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(cx, cy, radius / 3f, dotPaint);
				} else {
					dotPaint.setStyle(Paint.Style.STROKE);
					dotPaint.setColor(COLOR_IDLE);
					canvas.drawCircle(cx, cy, radius, dotPaint);
				}
			}
		}

		if (pattern.isEmpty()) {
			return;
		}
		pathPaint.setColor(color);
		pathPaint.setStrokeWidth(radius / 4f);
		path.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			PatternDot dot = pattern.get(i);
			float cx = centerX(dot.getColumn());
			float cy = centerY(dot.getRow());
			if (i == 0) {
				path.moveTo(cx, cy);
			} else {
				path.lineTo(cx, cy);
			}
		}
		if (inProgress) {
			path.lineTo(inProgressX, inProgressY);
		}
		canvas.drawPath(path, pathPaint);
	}
}
