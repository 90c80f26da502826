/*
 * Scrolls one fixed white string left by one pixel per frame. Each onDraw draws the text, advances
 * scrollOffset and invalidates the view, so frames keep coming while the view is shown.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 文字跑马灯自定义过渡画面 **/
public class CustomTextView extends View {
	/** 画笔 **/
	private Paint paint;
	/** 滚动条相对X轴位移 **/
	float scrollOffset = 10;
	/** 文字距版面上边距偏移 **/
	float textY = 10;
	/** 文字长度 **/
	float textWidth;

	/** 自定义文字显示版面 构造函数 **/
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		textWidth = paint.measureText("翼支付上线了……………………………");
		// X runs from textWidth + 110 down to 0. With textWidth 200 and the starting offset of 10,
		// the text begins at x = 300 and wraps back to 310 once the offset reaches 310.
		canvas.drawText("翼支付上线了……………………………", textWidth + 110 - scrollOffset, textY, paint);
		if (scrollOffset >= textWidth + 110)
			scrollOffset = 0;
		else
			scrollOffset += 1;
		invalidate(); // 刷新显示
	}
}
