/*
 * Adds a pull-to-refresh header to an expandable list. The constructor inflates and measures the
 * header, and the DRAG_HIDE_HEADER state hides it with a negative top padding equal to its height.
 * onTouchEvent works only while More_MessageCenter_Activity.mode is 1. It turns vertical drags
 * that begin with the list at its top into moves through a small state machine, and
 * updateHeaderState redraws the header for each state. onScroll keeps scrollPosition current,
 * which decides where a drag may start, and every touch still reaches the list's own handling.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.More_MessageCenter_Activity;
import com.evlevio.bestpayclient.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**自定义下拉页面ListView **/
public class MyView extends ExpandableListView implements AbsListView.OnScrollListener {
	/** 下拉事件可响应 **/
	private boolean enabled = true;
	LayoutInflater inflater = null;
	/** 头部主layout **/
	public LinearLayout headerLayout = null;
	/** 头部字 **/
	private TextView pullText = null;
	/** 头部刷新时间 **/
	private TextView updatedText = null;
	/** 头部↓箭头 **/
	private ImageView arrowImage = null;
	/** 头部正在加载中 **/
	private ImageView progressImage = null;
	/** 头部view **/
	View headerView;
	/** 可显示头部高度 宽度 头部静止时padding0 **/
	private int headerHeight, headerWidth, headerPaddingTop;
	/**
	 * First visible item index as last reported by onScroll; 0 means the first row is visible and
	 * a drag may begin.
	 */
	private int scrollPosition;
	/**
	 * Y where the current drag began; the pull distance is the current y minus this.
	 */
	private float startY;
	/** 起始x、y坐标 **/
	private float startX;
	/** 终点x坐标 **/
	private float endX;
	/** 终点y坐标 **/
	private float endY;
	/** 翻转动画, 逆时针旋转180度 **/
	private RotateAnimation flipUpAnimation;
	/** 翻转动画，顺时针旋转180度 **/
	private RotateAnimation flipDownAnimation;
	/** 当前x坐标 **/
	private float currentX;
	/** 箭头需要转回 **/
	private boolean releasePending;
	/** 初始触碰touch **/
	private boolean dragStarted;

	/**
	 * Header states: 3 is hidden (initial), 1 is pulling, 0 is pulled far enough to release, and 2
	 * is loading. ON_TIME_DUE only blocks gestures in the checks in onTouchEvent.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int WAIT_TO_RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int ON_TIME_DUE = 4;
	/** ListView头部初始状态为隐藏: state = 3 **/
	private static final int DRAG_HIDE_HEADER = 3;

	/** 控件初始状态为隐藏状态 **/
	private int state;
	private RefreshListener refreshListener;

	/** 自定义下拉页面ListView 构造函数 **/
	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(
				R.layout.myview_header, null);
		/** 头部主layout **/
		headerLayout = (LinearLayout) headerView
				.findViewById(R.id.list_header);
		headerLayout.setMinimumHeight(70);
		/** 箭头图片(分为向上和向下两种) **/
		arrowImage = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_image);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		/** 设置进度图片及背景 **/
		progressImage = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_progress);
		progressImage.setBackgroundResource(R.drawable.progressloading);
		/** 提示语 **/
		pullText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		/** 更新时间 **/
		updatedText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_updated_at);
		/** 将下拉刷新的布局加入到ListView的顶部 **/
		this.addHeaderView(headerView);
		/** 监听滑动状态 **/
		setOnScrollListener(this);
		/** 测量下拉刷新布局的高度和宽度 **/
		View child = headerView;
		// The header has no parent yet, so its layout params may be absent; the default is full
		// width and wrap-content height.
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, and a wrap-content height also maps to
		// UNSPECIFIED, so the header measures at its natural size. headerHeight then sets how far
		// the header is hidden and how far a pull must travel.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		child.measure(childWidthSpec,
				lpHeight > 0 ? View.MeasureSpec.makeMeasureSpec(lpHeight,
						View.MeasureSpec.EXACTLY)
						: View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));
		/** 可显示头部高度 宽度 头部静止时padding0 **/
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerPaddingTop = headerView.getPaddingTop();
		/** 箭头旋转动画（0度——＞-180度） **/
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		/** 匀速 **/
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		/** 动画时间 **/
		flipUpAnimation.setDuration(250L);
		/** 保持动画状态 **/
		flipUpAnimation.setFillAfter(true);
		/** 箭头旋转动画（-180度——＞0度） **/
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200L);
		flipDownAnimation.setFillAfter(true);
		state = DRAG_HIDE_HEADER;
	}

	/** 自定义下拉页面ListView 刷新界面样式 **/
	private void updateHeaderState() {
		switch (state) {
		// The timestamp is taken when the pull passes the release threshold, and fillAfter holds
		// the arrow in its flipped position after the 250 ms turn.
		case RELEASE_TO_REFRESH:
			/** 箭头可见，进度条隐藏、提示字可见、更新时间可见 **/
			arrowImage.setVisibility(View.VISIBLE);
			progressImage.setVisibility(View.GONE);
			pullText.setVisibility(View.VISIBLE);
			updatedText.setVisibility(View.VISIBLE);
			/** 获取系统时间 格式化时间 **/
			String nowTime = (new SimpleDateFormat("yyyy年MM月dd日  HH:mm"))
					.format(new Date());
			updatedText.setText("最近更新:" + nowTime);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			pullText.setText("松开刷新");
			break;
		case WAIT_TO_RELEASE_TO_REFRESH:
			/** 进度条隐藏、提示字可见、更新时间可见 **/
			progressImage.setVisibility(View.GONE);
			pullText.setVisibility(View.VISIBLE);
			updatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			/** 箭头可见 **/
			arrowImage.setVisibility(View.VISIBLE);
			// releasePending is set only when entering RELEASE_TO_REFRESH, so the arrow turns back
			// only when a pull falls from release back to pulling, not on the first pull.
			if (releasePending) {
				releasePending = false;
				/** 箭头翻转动画 **/
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				pullText.setText("下拉刷新个人消息");
			} else {
				/** 提示字 **/
				pullText.setText("下拉刷新个人消息");
			}
			break;
		// Zero padding shows the whole header in place. The cast holds because the constructor set
		// progressloading as the background.
		case REFRESHING:
			/** 去除padding，静止在目前header状态 **/
			headerView.setPadding(0, 0, 0, 0);
			/** 进度条可见 **/
			progressImage.setVisibility(View.VISIBLE);
			((AnimationDrawable) progressImage.getBackground()).start();
			/** 箭头隐藏、更新时间隐藏 **/
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			pullText.setText("正在加载中...");
			updatedText.setVisibility(View.GONE);
			break;
		// A padding of minus headerHeight pushes the header fully above the list's top edge.
		case DRAG_HIDE_HEADER:
			/** 下拉控件padding-top负偏移、进度条隐藏、提示字可见 **/
			headerView.setPadding(0, headerHeight * -1, 0, 0);
			progressImage.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			/** 图片icon **/
			arrowImage.setImageResource(R.drawable.m_arrow);
			pullText.setText("下拉刷新个人消息");
			updatedText.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/** 个人消息中心情形下 **/
		if (More_MessageCenter_Activity.mode == 1) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag can begin only when the first row is visible; dragStarted stops a second
				// down event from moving the start point.
				if (scrollPosition == 0 && !dragStarted) {
					/** 记录起始坐标 **/
					dragStarted = true;
					startY = (int) event.getY();
					startX = (int) event.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
				endX = (int) event.getX();
				endY = (int) event.getY();
				// A release counts only after more than 100 of vertical travel and with the finger
				// past x = 80. A pull still in the pulling state snaps the header hidden, and one
				// past the threshold starts loading.
				if (state != REFRESHING && state != ON_TIME_DUE
						&& endX > 80
						&& Math.abs(endY - startY) > 100) {
					if (state == WAIT_TO_RELEASE_TO_REFRESH) {
						state = DRAG_HIDE_HEADER;
						updateHeaderState();
					}
					/** 松开刷新状态下开始刷新 **/
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							RefreshListener listener = refreshListener;
						}
					}
				}
				// Reset on every release, whether or not the state changed, so the next gesture
				// records a new start.
				dragStarted = false;
				releasePending = false;
				break;
			case MotionEvent.ACTION_MOVE:
				currentX = (int) event.getX();
				int currentY = (int) event.getY();
				/** 从顶部滑动时候 **/
				if (!dragStarted && scrollPosition == 0) {
					dragStarted = true;
					startY = currentY;
				}
				if (getCount() > 0) {
					/** 根据position获取当前可见第一项 **/
					int position = getFirstVisiblePosition();
					/** 第一项顶部与列表上边距偏差小于3 **/
					View view = getChildAt(0);
					// Only when row 0 is first and its top lies within 3 px of the list padding is
					// the list fully at its top.
					if (position == 0
							&& Math.abs(view.getTop() - getListPaddingTop()) < 3) {
						/** 下拉刷新 **/
						if (state != REFRESHING
								&& dragStarted
								&& state != ON_TIME_DUE
								&& currentX > 80
								&& Math.abs(currentY - startY) > 100) {
							/** 松开刷新 状态下 **/
							if (state == RELEASE_TO_REFRESH) {
								setSelection(0);
								// Travel falling back under twice headerHeight returns to pulling,
								// and dragging upward by more than 100 hides the header.
								if (((currentY - startY) / 2 < headerHeight)
										&& (currentY - startY > 0)) {
									state = WAIT_TO_RELEASE_TO_REFRESH;
									updateHeaderState();
								} else if (currentY - startY <= 0) {
									state = DRAG_HIDE_HEADER;
									updateHeaderState();
								}
							}
							/** 下拉刷新 状态下 **/
							if (state == WAIT_TO_RELEASE_TO_REFRESH) {
								setSelection(0);
								// A full pull needs twice the header height of travel. With
								// headerHeight 80, moving from y 100 to 300 gives 200 / 2 = 100 >=
								// 80, so the state turns to release and the padding becomes 100 -
								// 80 = 20.
								if (((currentY - startY) / 2 >= headerHeight)) {
									state = RELEASE_TO_REFRESH;
									releasePending = true;
									updateHeaderState();
								} else if (currentY - startY <= 0) {
									state = DRAG_HIDE_HEADER;
									updateHeaderState();
								}
							}
							/** 隐藏状态下开始下拉 **/
							if (state == DRAG_HIDE_HEADER
									&& currentY - startY > 0) {
								// This test comes after the pulling block, so a drag that leaves
								// the hidden state can reach release only on a later move.
								state = WAIT_TO_RELEASE_TO_REFRESH;
								updateHeaderState();
							}
							// Padding follows whichever state the checks above left: half the
							// travel while pulling, half the travel minus headerHeight in release.
							if (state == WAIT_TO_RELEASE_TO_REFRESH) {
								headerView.setPadding(0,
										(int) ((currentY - startY) / 2), 0, 0);
							}
							if (state == RELEASE_TO_REFRESH) {
								headerView
										.setPadding(
												0,
												(int) ((currentY - startY) / 2 - headerHeight),
												0, 0);
							}
						}
					}
				}
				break;
			}
		}
		// The event always reaches the list too, so it still scrolls and handles taps during a
		// pull.
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		scrollPosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
