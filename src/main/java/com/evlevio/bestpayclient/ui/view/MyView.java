/*
 * An expandable list with a pull-down refresh header. init inflates and measures the header, adds
 * it as the first row and registers this view as its own scroll listener. While the list sits at
 * its top, onTouchEvent turns the drag distance into one of DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH or REFRESHING and pushes the header down by half that distance.
 * changeHeaderViewByState redraws the header for the new state. Releasing in RELEASE_TO_REFRESH
 * calls the OnRefreshListener, and the caller must then call onRefreshComplete to hide the header
 * again.
 */
package com.evlevio.bestpayclient.ui.view;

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

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.activity.More_MessageCenter_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 下拉刷新列表 */
public class MyView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = "MyView";

	/**
	 * Divides the finger travel so the header moves half as far; a 200 px drag gives 100 px of top
	 * padding.
	 */
	private static final int RATIO = 2;
	/** 下拉状态 - 下拉放开(准备刷新) */
	private static final int RELEASE_TO_REFRESH = 0;
	/** 下拉状态 - 下拉中(下拉刷新) */
	private static final int PULL_TO_REFRESH = 1;
	/** 下拉状态 - 刷新中(正在加载) */
	private static final int REFRESHING = 2;
	/** 执行完刷新 */
	private static final int DONE = 3;
	/** 正在加载 */
	private static final int LOADING = 4;

	/**
	 * Measured header height; the pull must reach RATIO times this to enter RELEASE_TO_REFRESH,
	 * and DONE uses its negative as top padding to hide the header.
	 */
	private int headContentHeight;

	/**
	 * Holds one of the state constants; init starts it at DONE, and after that only onTouchEvent
	 * and onRefreshComplete change it.
	 */
	private int currentState;
	private int headContentWidth;

	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	// 用于保证mDownY的值在一个完整的touch事件中只被记录一次
	private boolean isRecored;

	private int headContentPadingTop;

	/**
	 * Set on entering RELEASE_TO_REFRESH, so a later drop back to PULL_TO_REFRESH plays
	 * reverseAnimation to turn the arrow back; cleared on that drop and on ACTION_UP.
	 */
	private boolean isBack;

	private boolean isStop = true;

	// 更新时间
	private SimpleDateFormat mSimpleDateFormat;
	LayoutInflater inflater = null;

	public LinearLayout mHeaderLinearLayout = null;
	private TextView mHeaderTextView = null;
	private TextView mHeaderUpdateText = null;
	private ImageView mHeaderPullDownImageView = null;
	private ImageView mHeaderProgressBar = null;

	// ListView刷新回调
	private OnRefreshListener refreshListener;

	View refreshView_header;// 刷新的动画

	/**
	 * First visible position, kept current by onScroll; a drag start is recorded only while it is
	 * 0.
	 */
	private int firstItemIndex;
	private float mDownX;
	/**
	 * Y where the current drag is taken to start; every pull distance is measured from it.
	 */
	private float mDownY;
	private float mUpX;
	private float mUpY;
	private float mMoveX;

	public MyView(Context context) {
		super(context);
		init(context);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 根据当前状态，调整界面显示 */
	private void changeHeaderViewByState() {
		// Each state sets the visibility of the arrow, progress image and texts; only REFRESHING
		// and DONE set the header padding, while the two pulling states leave padding to
		// onTouchEvent.
		switch (currentState) {
		case RELEASE_TO_REFRESH:
			mHeaderPullDownImageView.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderTextView.setVisibility(View.VISIBLE);
			mHeaderUpdateText.setVisibility(View.VISIBLE);
			// The update time is stamped each time RELEASE_TO_REFRESH is entered.
			String mStrTime = new SimpleDateFormat("yyyy年MM月dd日  HH:mm")
					.format(new Date());
			mHeaderUpdateText.setText("最近更新:" + mStrTime);
			mHeaderPullDownImageView.clearAnimation();
			// animation keeps its end state, so the arrow stays turned by -180 degrees until it is
			// cleared or reversed.
			mHeaderPullDownImageView.startAnimation(animation);
			mHeaderTextView.setText("松开刷新");
			break;

		case PULL_TO_REFRESH:
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderTextView.setVisibility(View.VISIBLE);
			mHeaderUpdateText.setVisibility(View.VISIBLE);
			mHeaderPullDownImageView.clearAnimation();
			mHeaderPullDownImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				mHeaderPullDownImageView.clearAnimation();
				mHeaderPullDownImageView.startAnimation(reverseAnimation);
				mHeaderTextView.setText("下拉刷新个人消息");
			} else {
				mHeaderTextView.setText("下拉刷新个人消息");
			}
			break;

		case REFRESHING:

			// Zero top padding shows the whole header in place while the listener loads.
			refreshView_header.setPadding(0, 0, 0, 0);
			// The cast on the next line relies on the background set in init being an animation
			// drawable.
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			((AnimationDrawable) mHeaderProgressBar.getBackground()).start();
			mHeaderPullDownImageView.clearAnimation();

			mHeaderPullDownImageView.setVisibility(View.GONE);
			mHeaderTextView.setText("正在加载中...");

			mHeaderUpdateText.setVisibility(View.GONE);
			break;
		case DONE:
			// Negative padding of the full header height slides the header above the list top,
			// hiding it.
			refreshView_header
					.setPadding(0, -1 * headContentHeight, 0, 0);

			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderPullDownImageView.setVisibility(View.VISIBLE);
			mHeaderPullDownImageView.clearAnimation();
			mHeaderPullDownImageView.setImageResource(R.drawable.m_arrow);
			mHeaderTextView.setText("下拉刷新个人消息");
			mHeaderUpdateText.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The header is built once here, before the list has any parent, which is why it is measured
	 * by hand.
	 */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		refreshView_header = inflater.inflate(R.layout.myview_header, null);
	
		mHeaderLinearLayout = (LinearLayout) refreshView_header
				.findViewById(R.id.list_header);
		mHeaderLinearLayout.setMinimumHeight(70);
	
		mHeaderPullDownImageView = (ImageView) refreshView_header
				.findViewById(R.id.pull_to_refresh_image);
		mHeaderPullDownImageView.setMinimumWidth(70);
		mHeaderPullDownImageView.setMinimumHeight(50);
	
		mHeaderProgressBar = (ImageView) refreshView_header
				.findViewById(R.id.pull_to_refresh_progress);
		mHeaderProgressBar.setBackgroundResource(R.drawable.progressloading);
		mHeaderTextView = (TextView) refreshView_header
				.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdateText = (TextView) refreshView_header
				.findViewById(R.id.pull_to_refresh_updated_at);

		// headContentHeight from this measure drives both the pull threshold and the hiding
		// padding.
		measureView(refreshView_header);
		headContentHeight = refreshView_header.getMeasuredHeight();
		headContentWidth = refreshView_header.getMeasuredWidth();
		headContentPadingTop = refreshView_header.getPaddingTop();
		addHeaderView(refreshView_header);
		setOnScrollListener(this);

		// 箭头旋转动画
		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// The arrow turns about its centre by -180 degrees in 250 ms when the pull passes the
		// threshold; reverseAnimation undoes it in 200 ms.
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
	
		// 返回旋转动画
		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		// Starting at DONE means the first downward pull at the top enters PULL_TO_REFRESH.
		currentState =DONE;
	}

	/**
	 * 通知父布局，占用的宽，高；
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		// With no layout params it assumes full width and wrapped height; height is exact only for
		// a positive size, otherwise unspecified so the view reports its natural height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * The event is always passed on to the list afterwards, so normal scrolling and clicks still
	 * happen alongside the pull handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pull handling runs only while More_MessageCenter_Activity.current_state is STATE_NONE. Otherwise
		// events go straight to the list.
		int istrue = More_MessageCenter_Activity.current_state;
		if (istrue == More_MessageCenter_Activity.STATE_NONE) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// isRecored keeps the start point from being overwritten during one gesture; if
				// the list was not at the top on down, ACTION_MOVE records the start later.
				if (firstItemIndex == 0 && !isRecored) {
					isRecored = true;
					mDownY = (int) event.getY();
					mDownX = (int) event.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
				mUpX = (int) event.getX();
				mUpY = (int) event.getY();
				// A release counts only past x = 80 and more than 100 px vertically from the
				// start; e.g. down at y 50, up at y 300 gives 250 > 100, so RELEASE_TO_REFRESH
				// starts a refresh and PULL_TO_REFRESH snaps back to DONE.
				if (currentState != REFRESHING && currentState != LOADING
						&& mUpX > 80.0F && Math.abs(mUpY - mDownY) > 100.0F) {
					if (currentState == DONE) {
					}
					if (currentState == PULL_TO_REFRESH) {
						currentState = DONE;
						changeHeaderViewByState();
					}
					if (currentState == RELEASE_TO_REFRESH) {

						currentState = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
				// Reset so the next gesture records a fresh start point.
				isRecored = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveX = (int) event.getX();
				int moveY = (int) event.getY();

				// Covers gestures that began below the top: the first move seen at the top becomes
				// the start.
				if (!isRecored && firstItemIndex == 0) {
					isRecored = true;
					mDownY = moveY;
				}

				// getChildAt(0) needs at least one row; the pull is acted on only when position 0
				// is shown with its top within 3 px of the list padding, that is, fully scrolled
				// up.
				if (getCount() > 0) {
					int statePosition = getFirstVisiblePosition();
					View view = getChildAt(0);
					int viewTop = view.getTop();
					int statePosition_2 = statePosition;
					int viewTop_2 = viewTop;
					int listHeadTop = getListPaddingTop();
					int statePosition_temp = statePosition_2;
					int viewTop_temp = viewTop_2;
					int listHeadTop_temp = listHeadTop;
					if (statePosition_temp == 0
							&& Math.abs(viewTop_temp - listHeadTop_temp) < 3
							&& currentState != REFRESHING && isRecored
							&& currentState != LOADING && mMoveX > 80.0F
							&& Math.abs(moveY - mDownY) > 100.0F) {
						// The checks below run in sequence, so one move can change state more than
						// once before the padding is set.
						if (currentState == RELEASE_TO_REFRESH) {
							setSelection(0);
							// 往上推了
							if (((moveY - mDownY) / RATIO < headContentHeight)
									&& (moveY - mDownY) > 0) {
								
								currentState = PULL_TO_REFRESH;
								changeHeaderViewByState();

							} else if (moveY - mDownY <= 0) {
								
								currentState = DONE;
								changeHeaderViewByState();
							}
						}
						// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
						if (currentState == PULL_TO_REFRESH) {
							
							// With a 60 px header, a 130 px drag gives 65 ≥ 60 and enters
							// RELEASE_TO_REFRESH.
							setSelection(0);
							// 下拉到可以进入RELEASE_TO_REFRESH的状态
							if ((moveY - mDownY) / RATIO >= headContentHeight) {
								
								currentState = RELEASE_TO_REFRESH;
								isBack = true;
								changeHeaderViewByState();

							} else if (moveY - mDownY <= 0) {
								
								currentState = DONE;
								changeHeaderViewByState();
							}
						}

						// done状态下
						if (currentState == DONE) {
							// Any downward drag from DONE starts a pull.
							if (moveY - mDownY > 0) {
								currentState = PULL_TO_REFRESH;
								changeHeaderViewByState();
							}
						}
						// 更新headContentintg的paddingTop
						if (currentState == PULL_TO_REFRESH) {
							// The header follows half the drag; a 110 px drag gives 55 px of
							// padding.
							refreshView_header
									.setPadding(
											0,
											(int) ((moveY - mDownY) / RATIO),
											0, 0);

						}
						if (currentState == RELEASE_TO_REFRESH) {
							// Past the threshold only the surplus is kept; a 130 px drag with a 60
							// px header gives 65 - 60 = 5 px.
							refreshView_header.setPadding(
											0,
											(int) ((moveY - mDownY) / RATIO
													- headContentHeight), 0,
											0);

						}
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2,
			int arg3) {
		
		// Touch handling reads this to know whether the list is at its top.
		firstItemIndex = firstVisiableItem;
		
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		
		// One listener is held; a new call replaces the previous one.
		this.refreshListener = refreshListener;
	
	}

	/** 当列表被刷新时，回掉接口refreshListener的onRefresh方法，将责任传递出去 */
	private void onRefresh() {
	
		// With no listener the header stays in REFRESHING until onRefreshComplete is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** 刷新完成，更改列表显示状态 */
	public void onRefreshComplete() {
		// This is the only way out of REFRESHING, since touch handling makes no state change while
		// refreshing.
		currentState = DONE;
		changeHeaderViewByState();
	}

	/** ListView下拉刷新回调接口 */
	public interface OnRefreshListener {

		/** 回调,进行数据加载操作 */
		public abstract void onRefresh();
	}

}
