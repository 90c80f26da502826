/*
 * Draws a page indicator for a ViewFlow as a row of outlined circles, one per view, with a filled
 * circle over the selected page. Colours and radius come from styled attributes in the
 * constructor. setViewFlow must be called before onPageSelected, which reads the flow's width.
 * Before a flow is attached, onDraw and onMeasure size the row for three dots.
 */
package com.evlevio.bestpayclient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evlevio.bestpayclient.view.ViewFlow;
import com.evlevio.bestpayclient.view.ViewFlowIndicator;

public class GuideUSerCircleFlowIndicator extends View implements
		ViewFlowIndicator {
	private float indicatorRadius = 4;
	private final Paint strokePaint;
	private final Paint fillPaint;
	private ViewFlow viewFlow;
	private int currentPage = 0;
	private int pageCount = 0;

	public GuideUSerCircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Index 0 is the fill colour, 1 is the stroke colour and 4 is the radius; the colours
		// default to white and the radius defaults to 4 px.
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				FlowIndicatorAttrs.ATTRS);
		int fillColor = attributes.getColor(0, Color.WHITE);
		int strokeColor = attributes.getColor(1, Color.WHITE);
		indicatorRadius = attributes.getDimension(4, 4);
		strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		fillPaint.setStyle(android.graphics.Paint.Style.FILL);
		fillPaint.setColor(fillColor);
		// The TypedArray is released only after all three values are read.
		attributes.recycle();
	}

	/**
	 * Scroll state does not affect the drawing.
	 */
	@Override
	public final void onScrollStateChanged(int state) {
	}

	@Override
	public final void setViewFlow(ViewFlow view) {
		this.viewFlow = view;
		// pageCount holds the flow's width in pixels; onDraw moves the filled dot only once it is
		// non-zero.
		pageCount = this.viewFlow.getWidth();
		invalidate();
	}

	@Override
	public final void onPageSelected(int position) {
		currentPage = position;
		pageCount = viewFlow.getWidth();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = 3;
		if (this.viewFlow != null) {
			count = viewFlow.getViewCount();

		}

		for (int i = 0; i < count; i++) {
			// Circle centres are spaced 3r apart, a diameter plus an r gap. With r = 4 and no
			// padding, the centres fall at x = 4, 16, 28.
			float dX = getPaddingLeft()
					+ indicatorRadius
					+ (i * (2 * indicatorRadius + indicatorRadius));
			float dY = getPaddingTop() + indicatorRadius;
			canvas.drawCircle(dX, dY, indicatorRadius, strokePaint);
		}

		float cX = 0;
		// A zero pageCount keeps the filled dot on the first position.
		if (pageCount != 0) {
			// This uses the same 3r step as the outline loop, so the filled dot lands exactly on
			// the outline at currentPage.
			cX = (currentPage * (2 * indicatorRadius + indicatorRadius));
		}

		float cY = getPaddingTop() + indicatorRadius;
		cX += (getPaddingLeft() + indicatorRadius);
		canvas.drawCircle(cX, cY, indicatorRadius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode;
		int height;

		// This computes a desired width only when the parent does not fix it. AT_MOST caps the
		// desired width at the offered size, and any other mode takes it as is.
		if (widthMode != View.MeasureSpec.EXACTLY) {
			int count = 3;
			if (this.viewFlow != null) {
				count = viewFlow.getViewCount();
			}
			float temp = getPaddingLeft() + getPaddingRight()
					+ (2 * count * indicatorRadius);
			// Adding the gaps and one pixel gives, for 3 dots with r = 4: 24 + 8 + 1 = 33 px plus
			// horizontal padding.
			temp = temp + (count - 1) * indicatorRadius + 1;

			int desired = (int) temp;
			if (widthMode == View.MeasureSpec.AT_MOST) {
				width = Math.min(desired, width);
			} else {
				width = desired;
			}
		}
		heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		height = View.MeasureSpec.getSize(heightMeasureSpec);
		// The desired height is one diameter plus one pixel and vertical padding, for example 9 px
		// plus padding when r = 4.
		if (heightMode != View.MeasureSpec.EXACTLY) {
			float temp = 2 * indicatorRadius + getPaddingTop()
					+ getPaddingBottom();
			temp += 1;
			int desired = (int) temp;
			if (heightMode == View.MeasureSpec.AT_MOST) {
				height = Math.min(desired, height);
			} else {
				height = desired;
			}
		}
		setMeasuredDimension(width, height);
	}

}
