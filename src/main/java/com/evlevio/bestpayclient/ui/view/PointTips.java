package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots telling which of several pages (banner ads) is shown.
 */
public class PointTips extends View {
	private int pointSize;
	private int current;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointTips(Context context) {
		super(context);
	}

	public PointTips(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPointSize(int size) {
		pointSize = size;
		requestLayout();
		invalidate();
	}

	public void setCurrent(int index) {
		current = index;
		invalidate();
	}

	private float radius() {
		return 4 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int d = (int) (radius() * 2);
		setMeasuredDimension(resolveSize(pointSize * d * 2, widthMeasureSpec), resolveSize(d * 2, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = radius();
		float start = (getWidth() - pointSize * r * 4) / 2 + r * 2;
		for (int i = 0; i < pointSize; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, paint);
		}
	}
}
