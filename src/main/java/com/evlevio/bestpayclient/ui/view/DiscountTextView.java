/*
 * Draws a string as white, anti-aliased, centre-aligned lines inside a View, wrapping it by
 * measured pixel width. onDraw splits the text with autoSplit against the current view width less
 * 25 pixels and draws each non-empty piece one line height below the last. The three-argument
 * constructor also precomputes a line count from a width it is given, and getTextLines returns
 * that count; the two-argument constructor leaves it at zero.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * 居中绘制文字的自定义View
 */
public class DiscountTextView extends View {
	// 画笔，主要在这个画笔上做一些文章
	private Paint mPaint = new Paint();

	// 内容
	String txt = null;

	// 控件宽度
	int displayWidth = 0;

	// 换行次数
	private int textLines;

	// 从字串里自动分割字串
	private String[] autoSplit(String text, Paint paint, float maxWidth) {
		// text 文本/总宽度
		int length = text.length(); // 总字串长度
		float textWidth = paint.measureText(text); // 测量绘制宽度
		String[] lenString;
		// 如果绘制宽度在最大宽度之内,直接返回
		if (textWidth <= maxWidth) {
			lenString = new String[] { text };
		} else {
			// The slot count is the rounded-up ratio of text width to line width, e.g. 250px of
			// text in 100px gives 3 slots; slots left unfilled stay null, and onDraw skips them.
			lenString = new String[(int) Math.ceil(textWidth / maxWidth)];
			// start is the first character of the current line and end is an exclusive bound grown
			// one character at a time, so each line is found by re-measuring text[start, end).
			int start = 0, end = 1;
			for (int i = 0; i < lenString.length; i++) {
				while (start < length) {
					// 如果截取的宽度大于最大宽度 ,结束最小单位循环
					if (paint.measureText(text, start, end) > maxWidth) {
						// The character just added pushed the width over, so the line stops before
						// it and the next line starts with it.
						lenString[i] = text.substring(start, end - 1);
						start = end - 1;
						break;
					}
					// 如果结束边界到达字串长度,结束循环
					if (end == length) {
						// Reaching the end of the text closes this line with whatever remains.
						lenString[i] = text.substring(start, end);
						start = end;
						break;
					}
					end += 1;
				}
			}
		}
		return lenString;
	}

	public DiscountTextView(Context con, String text) {
		super(con);
		txt = text;

		init();
	}

	public DiscountTextView(Context con, String text, int width) {
		super(con);

		txt = text;
		init();
		// Subtracts the same 25-pixel margin that onDraw uses.
		setTextLines(txt, mPaint, width - 25);
	}

	private void init() {
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#FFFFFF"));
		mPaint.setStyle(Paint.Style.STROKE);
		// Converts 16dp to pixels for the current display density.
		mPaint.setTextSize(getRawSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f));
		mPaint.setTextAlign(Paint.Align.CENTER);


	}

	/**
	 * 将指定单位的尺寸转换为像素值
	 * 
	 * @param unit 尺寸单位
	 * @param size 尺寸数值
	 * @return 像素值
	 */
	public float getRawSize(int unit, float size) {
		Context c = getContext();
		Resources r;
		// Without a context it falls back to system resources, so the conversion still has display
		// metrics.
		if (c == null)
			r = Resources.getSystem();
		else
			r = c.getResources();
		return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
	}


	public int getTextLines() {
		return textLines;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// x starts at the line height and is the baseline of the current line. y is half the view width, which
		// is the horizontal centre for the centre-aligned paint.
		float x = fm.descent - fm.ascent;
		float y = getWidth() / 2;

		// Splits again on every draw against the live width, so wrapping follows layout size
		// changes.
		for (String content : autoSplit(txt, mPaint, getWidth() - 25)) {
			// Skipping here also keeps the baseline from advancing for empty slots.
			if (content == null || content.equals("")) {
				continue;
			}
			canvas.drawText(content, y, x, mPaint);
			x += fm.descent - fm.ascent;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setTextLines(String text, Paint paint, float maxWidth) {
		// Estimate from total width only, e.g. 250px over 100px gives 3; onDraw's actual split
		// does not update it.
		textLines = (int) Math.ceil(paint.measureText(text) / maxWidth);
	}


}
