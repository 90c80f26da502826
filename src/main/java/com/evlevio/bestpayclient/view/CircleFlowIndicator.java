/*
 * Row of page dots for a ViewFlow: one circle per page, with the active circle drawn over the
 * current page. The pager is attached through setViewFlow and reports changes through
 * onPageSelected, which stores the position, shows the view and restarts an AutoHideTask.
 * onMeasure and onDraw share the same spacing of three radii per dot. Colours, fill styles, radius
 * and page count come from styled attributes.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.evlevio.bestpayclient.FlowStyleable;

/**
 *导航轮播组件
 * 
 */

public class CircleFlowIndicator extends View implements Animation.AnimationListener, FlowPageListener{

	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius = 4;
	/**
	 * 界面数目
	 */
	int pageCount=0;
	/**
	 * 当前选中界面
	 */
	private int currentPosition = 0;
	private int flowWidth = 0;
	private boolean autoHide=false;
	public Animation.AnimationListener animationListener = this;
	Animation fadeAnimation;
	private AutoHideTask autoHideTask;
	
	/**
	 * viewFlow
	 */
	private ViewFlow viewFlow;
	
	/**
	 * 导航构造函数
	 */
	public CircleFlowIndicator(Context context) {
		super(context);
		// default values
		setupPaints(-1, -1, 1, 0);
	}
	/**
	 *导航构造函数
	 */
	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index from FlowStyleable.circleFlowIndicator, and the one
		// dimension read becomes the radius of both kinds of dot. With no attributes set, the
		// defaults give a filled active dot, outlined inactive dots and a radius of 6 px.
		TypedArray a = context.obtainStyledAttributes(attrs,FlowStyleable.circleFlowIndicator);
		int activeType = a.getInt(8, 1);
		int activeColor = a.getColor(2, -1);
		int inactiveType = a.getInt(7, 0);
		int inactiveColor = a.getColor(3, 1157627903);
		float inactiveRadius = a.getDimension(4, 6);
		pageCount=a.getInt(6, 0);
		autoHide = a.getBoolean(5, false);
		radius=inactiveRadius;
		setupPaints(activeColor, inactiveColor, activeType, inactiveType);
	}

	private void startAutoHide() {
		// Acts only when the page count attribute is above zero, and its default is 0. A task that
		// is still running is reset rather than replaced, so quick page changes keep a single
		// task.
		if(pageCount>0){
			if (autoHideTask != null && autoHideTask.running) {
				autoHideTask.reset();
			} else {
				autoHideTask = new AutoHideTask(this);
				autoHideTask.execute();
			}
		}
	}
	
	
	/**
	 * 默认set模式
	 * @param outside 选中圆点样式，0为描边，其它为填充
	 * @param inside 未选中圆点样式，1为填充，其它为描边
	 */
	private void setupPaints(int activeColor, int inactiveColor,int outside, int inside) {
		switch (inside) {
		case 1:
			inactivePaint.setStyle(Paint.Style.FILL);
			break;
		default:
			inactivePaint.setStyle(Paint.Style.STROKE);
		}
		inactivePaint.setColor(inactiveColor);
		switch (outside) {
		case 0:
			activePaint.setStyle(Paint.Style.STROKE);
			break;
		default:
			activePaint.setStyle(Paint.Style.FILL);
		}
		activePaint.setColor(activeColor);
	}
	
	/**
	 * 绑定viewFlow
	 */
	@Override
	public final void setViewFlow(ViewFlow view) {
		startAutoHide();
		this.viewFlow = view;
		// The width is 0 if the pager has not been laid out yet; onPageSelected reads it again.
		flowWidth = this.viewFlow.getWidth();
		invalidate();
	}

	/**
	 * 选中界面变换
	 */
	@Override
	public final void onPageSelected(int position) {
		// viewFlow must already be set through setViewFlow, or getWidth throws a
		// NullPointerException.
		setVisibility(View.VISIBLE);
		startAutoHide();
		this.currentPosition = position;
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	@Override
	public final void onPageScrolled(int scrollPosition) {
	}

	@Override
	public void onAnimationEnd(Animation aanim) {
		
		
	}

	@Override
	public void onAnimationRepeat(Animation aanim) {
		
	}

	@Override
	public void onAnimationStart(Animation aanim) {
		
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Three dots are assumed until a pager is attached; a single page draws nothing.
		int count = 3; 
		if(viewFlow != null) {
			count = viewFlow.getViewsCount();
		}
		
		if(count > 1) {
			final float circleWidth = radius * 2;
			final float padding = radius;
			float transition = 0;
			int left = getPaddingLeft();

			for (int iLoop = 0; iLoop < count; iLoop++) {
				// Each centre sits one radius in from the left, plus three radii per earlier dot.
				// With radius 6 and no left padding the centres are 6, 24 and 42, and the active
				// dot for page 2 lands at 42.
				final float cx = left + padding + (iLoop * (circleWidth + padding)) + transition;
				final float cy = getPaddingTop() + padding;
				canvas.drawCircle(cx, cy, radius, inactivePaint);
			}

			// The active dot is offset by position × 3 × radius. It
			// stays at 0 while the width is unknown.
			transition = flowWidth != 0 ? (currentPosition * (radius * 2 + padding)) : 0;
			canvas.drawCircle(left + padding + transition, getPaddingTop() + padding, radius, activePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		int height;
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int count = 3; 
		if (mode == MeasureSpec.EXACTLY) {
			width = size;
		} else {
			if(viewFlow != null) {
				count = viewFlow.getViewsCount();
			}
			// The natural width fits count diameters with one radius between dots, plus one pixel.
			// Three dots of radius 6 give 36 + 12 + 1 = 49.
			width = (int) ((getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * radius) + 1);
			if (mode == MeasureSpec.AT_MOST) {
				width = Math.min(width, size);
			}
		}

		mode = MeasureSpec.getMode(heightMeasureSpec);
		size = MeasureSpec.getSize(heightMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			height = size;
		} else {
			height = (int) ((2 * radius + getPaddingTop() + getPaddingBottom()) + 1);
			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, size);
			}
		}
		setMeasuredDimension(width, height);
	}

}
