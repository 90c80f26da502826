/*
 * Draws a fixed string as a marquee that moves one pixel per frame. Each onDraw rebuilds the
 * paint, measures the text width, draws at an x offset derived from that width, advances the
 * counter x and calls invalidate to ask for the next frame.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomTextView extends View {

	private static final String mString = "翼支付上线了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026";
	private Paint mPaint;
	float x = 10;
	float y = 10;
	float textLengthFloat;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
	}

	void init() {
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.FILL); // 绘笔的样式 FILL(填充,只绘制内部)
		mPaint.setColor(Color.WHITE);
		textLengthFloat = mPaint.measureText(mString);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init();
		// The left edge is width + 110 - x, so with x = 10 the text starts at width + 100. It
		// moves left one pixel per frame until x reaches width + 110 (left edge 0). Then x resets
		// to 0 and the text jumps back to width + 110; y = 10 is the baseline.
		canvas.drawText(mString, textLengthFloat + 110 - x, y, mPaint); // (绘制的字符，距左边的距离，距上边的距离，绘笔)
		if (x < textLengthFloat + 110) {
			x = x + 1;
		} else {
			x = 0;
		}
		invalidate();
	}

}
