/*
 * TextView that draws its own text as a marquee moving from the right edge to the left. init
 * measures the text and width, falling back to the display width before layout, and sets the start
 * x and the wrap limit. onDraw draws at the right edge minus step and, while scrolling is on,
 * advances step by elapsed milliseconds divided by 20, then invalidates to draw again. init must
 * run before the first draw, since onDraw uses the paint and text it sets.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.Log;

public class AutoScrollTextView extends TextView {
	private float textLength = 0f;
	private float viewWidth = 0f;
	private float step = 0f;
	private float baselineY = 0f;
	/**
	 * Starting x of the text, equal to the view width.
	 */
	private float temp_view_plus_text_length = 0.0f;
	/**
	 * Step at which the text has fully left on the left: view width plus text width.
	 */
	private float temp_view_plus_two_text_length = 0.0f;
	public boolean isStarting = false;
	private Paint paint = null;
	private String text = "";
	private String[] texts;

	/**
	 * Time of the previous frame; 0 means none yet, so the first frame does not move.
	 */
	long oldtime = 0;
	double stepDelta = 0;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollTextView(Context context) {
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getTextLength() {
		return textLength;
	}

	public float getTextX() {
		return step;
	}

	public float getTextY() {
		return baselineY;
	}

	/**
	 * Measures each string with this view's paint, one width per entry in the same order.
	 */
	public float[] getTextsLength(String[] strList) {
		float[] result = new float[strList.length];
		paint = getPaint();
		for (int i = 0; i < strList.length; i++) {
			result[i] = paint.measureText(strList[i]);
		}

		return result;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	public void init(WindowManager wm) {
		paint = getPaint();
		paint.setColor(Color.WHITE);
		text = getText().toString();
		textLength = paint.measureText(text);
		Log.d("autoscroll", "AutoScrollTextView:" + textLength);
		viewWidth = getWidth();
		// Width is 0 before layout, so the display width is used when a WindowManager is given.
		if (viewWidth == 0) {
			if (wm != null) {
				viewWidth = wm.getDefaultDisplay().getWidth();
			}
		}

		step = 0;
		temp_view_plus_text_length = viewWidth;

		temp_view_plus_two_text_length = viewWidth + textLength;
		// Baseline is text size plus top padding; onDraw adds 10 more pixels.
		baselineY = getTextSize() + getPaddingTop();

	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawText(text, temp_view_plus_text_length - step, baselineY + 10,
				paint);

		if (isStarting) {
			if (oldtime != 0) {
				long t = System.currentTimeMillis() - oldtime;
				// E.g. 40 ms between frames moves the text 40 / 20 = 2 px, about 50 px per second.
				stepDelta = t / 20.0;
				step += stepDelta;

			}
			oldtime = System.currentTimeMillis();

			// E.g. width 480 and text 300 wrap once step passes 780, when the text restarts at the
			// right edge.
			if (step > temp_view_plus_two_text_length)
				step = 0;
			invalidate();
		}
	}

	/**
	 * Joins the non-null entries with no separator and sets them as the TextView text; the drawn
	 * text and its width change only when init runs again.
	 */
	public void setText(String[] strList) {
		this.texts = strList;
		Log.d("lmn", "step = " + this.texts.length);

		String tmp = "";
		for (int i = 0; i < strList.length; i++) {
			if (strList[i] != null)
				tmp += strList[i];
		}

		setText(tmp);
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	public void stopScroll() {
		isStarting = false;
		invalidate();
	}
}
