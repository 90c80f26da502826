package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 图标角标控件
 * 
 */
public class BadgeView extends TextView {

	// ================== STATIC ================== //	
	// Fade in/out animations
	private static Animation fadeInAnimation;
	/**
	 * Static, yet rebuilt by every init, so all badges share the instances made by the latest one.
	 */
	private static Animation fadeOutAnimation;

	// ================== VARIABLES ================== //
	// Anchor view
	private View anchorView;
	// 角的位置 
	// 顺序，1 左上, 2 右上, 3 左下, 4 右下
	private int badgeGravity;
	// 背景图
	private ShapeDrawable backgroundDrawable;
	// Anchor tab on TabWidget
	private int anchorIndex;
	// Margin, Color
	private int badgeMargin;
	private int badgeColor;
	// Context
	private Context context;
	// Flag if it is visible
	private boolean visible;

	// ================== CONSTRUCTORS ================== //	
	public BadgeView(Context context) {
		// Every constructor ends in the five-argument one, so init always runs exactly once per
		// badge.
		this(context, (AttributeSet)null, android.R.attr.textViewStyle);
	}
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, 0);
	}

	public BadgeView(Context context, View target) {
		this(context, null, android.R.attr.textViewStyle, target, 0);
	}
	public BadgeView(Context context, TabWidget target, int index) {
		this(context, null, android.R.attr.textViewStyle, target, index);
	}
	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
		super(context, attrs, defStyle);
		init(context, target, tabIndex);
	}
	// ================== METHODS ================== //

	/**
	 * 设置图标角标常规方法
	 * @param context
	 * @param target
	 * @param tabIndex
	 */
	private void init(Context context, View target, int tabIndex) {
		// Context
		this.context = context;
		// Target
		this.anchorView = target;
		// Read only when the target is a TabWidget. It selects which tab view gets the badge.
		this.anchorIndex = tabIndex;
		// Defaults
		// Position 位置：右上
		this.badgeGravity = 2;
		this.badgeMargin = dpToPx(5);
		this.badgeColor = Color.RED;
		
		// Text styling
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);

		// Animations
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(200);
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setDuration(200);

		// Not shown for now
		visible = false;

		// A target view is given
		if(anchorView != null) {		
			// Target view
			View currentTabView = anchorView;
			// Captured before the target is removed, so the wrapping container takes over the
			// target's size and margins.
			ViewGroup.LayoutParams params = currentTabView.getLayoutParams();

			// Get parent of specified view
			ViewParent parent = currentTabView.getParent();

			// Create a new FrameLayout to hold the target and the badgeview
			FrameLayout container = new FrameLayout(this.context);

			// Target is a TabWidget: attach to the tab view at the given index
			if (anchorView instanceof TabWidget) {
				// The anchor becomes the tab child at anchorIndex, which must be a ViewGroup. The
				// container fills that tab, and the badge starts GONE with visible left false.
				anchorView = ((TabWidget)anchorView).getChildTabViewAt(anchorIndex);

				// Add container to the tab view
				((ViewGroup) anchorView).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				
				// Set default to invisible
				setVisibility(View.GONE);
				container.addView(this);
			} else {
				// The target must already have a ViewGroup parent. A detached target has a null
				// parent here.
				ViewGroup group = ((ViewGroup) parent);
				// Taken before removal so the container goes back into the same slot among its
				// siblings.
				int index = group.indexOfChild(currentTabView);

				// Replace specified view to framelayout
				group.removeView(currentTabView);
				group.addView(container, index, params);

				// Add target view to container
				container.addView(currentTabView);

				// Set default to invisible
				setVisibility(View.GONE);
				// Added after the target so the FrameLayout draws the badge on top of it. It stays
				// GONE and visible stays false.
				container.addView(this);
				group.invalidate();
			}
		}
		// Background and corner placement apply with or without a target view
		{
			// Apply outer border
			if (getBackground() == null) {
				// Only when no background came from XML or code. An 8 dp radius on every corner
				// gives a pill shape.
				if (backgroundDrawable == null) {
					// Default background - red
					int i = dpToPx(8);
					// Eight values: an x and a y radius for each of the four corners.
					float[] outerR = new float[] { i, i, i, i, i, i, i, i };
					RoundRectShape useMe = new RoundRectShape(outerR, null, null);
					backgroundDrawable = new ShapeDrawable(useMe);
					backgroundDrawable.getPaint().setColor(badgeColor);
				}
				setBackgroundDrawable(backgroundDrawable);
			}

			// Create layout params
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// badgeGravity was just set to 2 in this method, so only the right-top branch runs
			// here.
			switch (badgeGravity) {
			case 1:
				params.gravity = Gravity.LEFT | Gravity.TOP;
				params.setMargins(badgeMargin, badgeMargin, 0, 0);
				break;
			case 2:
				params.gravity = Gravity.RIGHT | Gravity.TOP;
				params.setMargins(0, badgeMargin, badgeMargin, 0);
				break;
			case 3:
				params.gravity = Gravity.LEFT | Gravity.BOTTOM;
				params.setMargins(badgeMargin, 0, 0, badgeMargin);
				break;
			case 4:
				params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				params.setMargins(0, 0, badgeMargin, badgeMargin);
				break;
			}

			// Layout
			setLayoutParams(params);

			if (target == null) {
				// Set visible
				setVisibility(View.VISIBLE);
				// isShown reports this flag. Only the no-target case sets it true.
				visible = true;
			}
		}
	}
	
	/**
	 * dp转pix
	 * @param dp dp值
	 * @return 当前的分辨率下的对应的dp的像素值
	 */
	private int dpToPx(int dp) {
		// Truncates toward zero: 5 dp at density 1.5 is 7.5, giving 7 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 是否显示
	 */
	@Override
	public boolean isShown() {
		// Returns the field, not the view's real visibility, so a badge attached to a target
		// reports false.
		return visible;
	}

}
