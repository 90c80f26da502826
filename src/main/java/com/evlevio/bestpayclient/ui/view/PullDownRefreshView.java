/*
 * Turns an expandable list into a pull-to-refresh list whose hidden header is revealed by dragging
 * down from the top. onScroll tracks whether the first row is visible, and the touch handlers use
 * that to record a start point, turn finger travel into header top padding, and drive a four-state
 * machine through switchViewState, which redraws the header and then stores the new state.
 * Releasing past the header height enters loading and calls the registered listener, and
 * onRefreshComplete hides the header again. stopGames, enableRefresh and beginRefresh post
 * messages to the handler, so their flag and state changes run later on the handler's thread.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullDownRefreshView extends ExpandableListView implements
		OnScrollListener {
	/**
	 * Finger travel is divided by this, so the header moves half as far as the finger: 200 px of
	 * drag gives an offset of 100.
	 */
	private static final int RATIO = 2;
	private LinearLayout layout_loading;
	private TextView loaded_finish;
	private View refreshView_header;
	private ImageView mHeaderPullDownImageView = null;
	private ImageView mHeaderProgressBar = null;
	private TextView mHeaderTextView = null;
	private TextView mHeaderUpdateText = null;
	/**
	 * True once a start Y has been captured for the current gesture; cleared on ACTION_UP so the
	 * next gesture records a fresh start.
	 */
	private boolean mIsRecord = false;
	private int mMoveY;
	private int mStartY;
	/**
	 * Index of the first visible row, taken from onScroll; it stays -1 until the first scroll
	 * callback, which blocks recording a start point.
	 */
	private int mFirstItemIndex = -1;
	private int headContentHeight;
	private int headContentWidth;

	private DListViewState mlistViewState = DListViewState.LV_NORMAL; // 当前状态

	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	/**
	 * Set before a transition so that switchViewState(LV_PULL_REFRESH) plays the reverse arrow
	 * rotation; that case clears it, and so does ACTION_UP.
	 */
	private boolean mBack = false;

	/**
	 * When false, move events still arrive but never reveal the header; the handler messages below
	 * toggle it.
	 */
	boolean isRefresh = true;
	// 为false时不把触摸事件交给列表，列表无法滚动
	private boolean isScroller = true;

	private boolean isPullDown = false;

	private static final int BEGIN_PULLDOWN_REFRESH = 662009;
	private static final int GAMES_OVER = 662010;
	private static final int ENABLE_REFRESH = 662011;
	/**
	 * Built with the no-argument constructor, so it runs messages on the looper of the thread that
	 * creates the view.
	 */
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case BEGIN_PULLDOWN_REFRESH:
				isRefresh = true;
				PullDownRefreshView.this.switchViewState(DListViewState.LV_LOADING);
				break;
			case GAMES_OVER:
				isRefresh = false;
				break;
			case ENABLE_REFRESH:
				isRefresh = true;
				break;
			}
		};
	};
	private OnRefreshLoadingMoreListener onRefreshLoadingMoreListener;
	private View vFooter;
	private LinearLayout loadMoreLayout;

	public PullDownRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullDownRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 关闭下拉刷新
	 */
	public void stopGames() {
		uiHandler.sendEmptyMessage(GAMES_OVER);
	}

	public void enableRefresh() {
		uiHandler.sendEmptyMessage(ENABLE_REFRESH);
	}

	private void initAnimation() {
		animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(250);
		reverseAnimation.setFillAfter(true);
	}

	/**
	 * 初始化头部信息
	 * 
	 * @param context
	 */
	private void initHeadView(Context context) {
		refreshView_header = LayoutInflater.from(context).inflate(
				R.layout.myview_header, null);
		mHeaderLinearLayout = (LinearLayout) refreshView_header
				.findViewById(R.id.list_header);
		mHeaderPullDownImageView = (ImageView) refreshView_header
				.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgressBar = (ImageView) refreshView_header
				.findViewById(R.id.pull_to_refresh_progress);
		mHeaderProgressBar
				.setBackgroundResource(R.drawable.progressloading);
		mHeaderTextView = (TextView) refreshView_header
				.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdateText = (TextView) refreshView_header
				.findViewById(R.id.pull_to_refresh_updated_at);

		// The header is measured by hand because it has not been laid out yet, and getHeight would
		// still be 0 at this point.
		measureView(refreshView_header);
		headContentHeight = refreshView_header.getMeasuredHeight();
		headContentWidth = refreshView_header.getMeasuredWidth();

		addHeaderView(refreshView_header, null, false);

		// 初始时把头部隐藏在列表上方
		refreshView_header.setPadding(0, -1 * headContentHeight, 0, 0);

		initAnimation();
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly; match-parent or wrap-content heights are
		// measured unbounded, so the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private LinearLayout mHeaderLinearLayout = null;

	public void init(Context context) {
		initHeadView(context);

		setOnScrollListener(this);

	}

	/**
	 * 写滑动事件
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			doActionDown(ev);
			break;
		case MotionEvent.ACTION_UP:
			doActionUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			doActionMove(ev);
			break;
		default:
			break;
		}

		// While isScroller is false, the event is consumed without reaching the list, so the list
		// does not scroll for the rest of that gesture.
		return isScroller ? super.onTouchEvent(ev) : true;
	}

	void doActionDown(MotionEvent ev) {
		if (!mIsRecord && mFirstItemIndex == 0) {
			mStartY = (int) ev.getY();
			mIsRecord = true;
		}
	}

	void doActionMove(MotionEvent ev) {
		mMoveY = (int) ev.getY();
		// A start point is also recorded here in case the down event came while the list was not
		// at the top, so a drag that scrolls up to the top can still pull the header.
		if (!mIsRecord && mFirstItemIndex == 0) {
			mStartY = (int) ev.getY();
			mIsRecord = true;
		}
		// 保证同一个事件序列中 down事件只被执行一次 且条件必须成立
		if (mIsRecord && mlistViewState != DListViewState.LV_LOADING) {

			// 保证在move事件中 刷新头的位置跟踪的是move事件滑动的位置
			int offset = (mMoveY - mStartY) / RATIO;

			// 保证由于move事件引起刷新头的部分数据的改变 也同样被执行一次
			if (isRefresh && getCount() > 0) {

				View firstVisibleItem = PullDownRefreshView.this
						.getChildAt(0);

				// Acts only when the first child sits within 3 px of the list's top padding, which
				// means the list is scrolled fully to the top.
				if (isPullDown
						&& Math.abs(firstVisibleItem.getTop()
								- PullDownRefreshView.this.getListPaddingTop()) < 3) {

					// In LV_NORMAL nothing happens until the offset reaches 110, which is 220 px of
					// finger travel. With a header 80 px high, an offset of 110 gives a top padding of 30
					// and is already past the release threshold.
					if (offset >= 110 || mlistViewState != DListViewState.LV_NORMAL) {
						switch (mlistViewState) {
						case LV_NORMAL:
							// 只有成立的时候才去进行，其他情况保持不变为LV_NORMAL
							if (offset > 0) {
								// The top padding is the offset minus the header height: with a
								// 100 px header, an offset of 120 leaves 20 px of padding and
								// exposes the whole header.
								refreshView_header
										.setPadding(0, offset
												- headContentHeight, 0, 0);
								switchViewState(DListViewState.LV_PULL_REFRESH);
							}
							break;
						case LV_PULL_REFRESH:
							PullDownRefreshView.this.setSelection(0);

							refreshView_header
									.setPadding(0, offset - headContentHeight,
											0, 0);
							// 错过刷新临界点
							if (offset < 0) {
								// Dragging back above the start point drops to LV_NORMAL and stops
								// the list from scrolling until the finger lifts.
								isScroller = false;
								switchViewState(DListViewState.LV_NORMAL);
							} else if (offset > headContentHeight) {
								// Once the offset passes the header height (for example 150 with a
								// 100 px header), the next release will refresh; mBack prepares
								// the reverse arrow for a later return.
								mBack = true;
								switchViewState(DListViewState.LV_RELEASE_REFRESH);
							}
							break;

						case LV_RELEASE_REFRESH:
							PullDownRefreshView.this.setSelection(0);

							refreshView_header
									.setPadding(0, offset - headContentHeight,
											0, 0);
							// 回到刷新临界线以下
							if (offset >= 0 && offset <= headContentHeight) {
								// Back within 0 to the header height (for example offset 60 with a
								// 100 px header), the header returns to pull-only and the arrow
								// rotates back.
								mBack = true;
								switchViewState(DListViewState.LV_PULL_REFRESH);
							}
							// 错过刷新临界点
							else if (offset < 0) {
								switchViewState(DListViewState.LV_NORMAL);
							}
							break;
						}
					}
				}
			}
		}
	}

	void doActionUp(MotionEvent ev) {
		// These flags are reset first so the next gesture records a new start and scrolls
		// normally, whatever state the list is in.
		mIsRecord = false;
		isScroller = true;
		mBack = false;
		// 判断是否在刷新
		if (mlistViewState != DListViewState.LV_LOADING) {
			switch (mlistViewState) {
			case LV_PULL_REFRESH:
				refreshView_header.setPadding(0, -1 * headContentHeight, 0, 0);
				switchViewState(DListViewState.LV_NORMAL);
				break;
			case LV_RELEASE_REFRESH:
				// Zero padding keeps the whole header visible while loading; onRefreshComplete is
				// what hides it again.
				refreshView_header.setPadding(0, 0, 0, 0);
				switchViewState(DListViewState.LV_LOADING);
				// The state is already LV_LOADING before the listener runs, so later moves are
				// ignored until onRefreshComplete resets it.
				onRefresh();
				break;
			}
		}
	}

	private void onRefresh() {
		if (onRefreshLoadingMoreListener != null) {
			onRefreshLoadingMoreListener.onRefresh();
		}
	}

	/**
	 * 更新刷新事件
	 * 
	 * @param lvState
	 */
	final void switchViewState(DListViewState lvState) {

		switch (lvState) {
		case LV_NORMAL:
			mHeaderPullDownImageView.clearAnimation();
			mHeaderPullDownImageView
					.setImageResource(R.drawable.m_arrow);
			break;

		case LV_PULL_REFRESH:
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderPullDownImageView.setVisibility(View.VISIBLE);
			mHeaderTextView.setText("下拉刷新个人消息");

			mHeaderPullDownImageView.clearAnimation();
			if (mBack) {
				mBack = false;
				mHeaderPullDownImageView.clearAnimation();
				mHeaderPullDownImageView.startAnimation(reverseAnimation);
			}
			break;

		case LV_RELEASE_REFRESH:
			mHeaderPullDownImageView.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.GONE);
			mHeaderTextView.setVisibility(View.VISIBLE);
			mHeaderUpdateText.setVisibility(View.VISIBLE);
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
			String format_time = format.format(new Date());
			mHeaderUpdateText.setText("最近更新:" + format_time);
			mHeaderPullDownImageView.clearAnimation();
			mHeaderPullDownImageView.startAnimation(animation);
			mHeaderTextView.setText("松开刷新");

			break;
		case LV_LOADING:
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			// The progressloading background set in initHeadView must be an animation drawable, or
			// this cast fails.
			AnimationDrawable anim = (AnimationDrawable) mHeaderProgressBar
					.getBackground();
			anim.start();
			mHeaderPullDownImageView.clearAnimation();
			mHeaderPullDownImageView.setVisibility(View.GONE);
			mHeaderTextView.setText("正在加载中...");
			mHeaderTextView.setGravity(Gravity.CENTER);
			mHeaderTextView.setPadding(7, 18, 0, 0);
			mHeaderUpdateText.setVisibility(View.INVISIBLE);

			break;
		}

		// The state is stored only after the header views are updated, so inside the switch
		// mlistViewState still holds the previous state.
		mlistViewState = lvState;

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstItemIndex = firstVisibleItem;
		// 当移动到头的时候，代表可以下拉刷新了
		if (mFirstItemIndex == 0) {
			isPullDown = true;
		}
	}

	// 开始刷新，头部切换为加载状态
	public void beginRefresh() {
		// Posted, so isRefresh and the loading header change on the handler's thread; the listener
		// is not called from this path.
		uiHandler.sendEmptyMessage(BEGIN_PULLDOWN_REFRESH);
	}

	/**
	 * 刷新完成，隐藏头部
	 */
	public void onRefreshComplete() {
		// An extra 30 px beyond the header height pushes the header fully off the top before the
		// state returns to LV_NORMAL.
		refreshView_header.setPadding(0, -1 * headContentHeight - 30, 0, 0);
		Log.d("sys", "refreshView_header.getHeight()=================" + refreshView_header.getHeight());
		switchViewState(DListViewState.LV_NORMAL);
	}

	public void setOnRefreshListener(
			OnRefreshLoadingMoreListener onRefreshLoadingMoreListener) {
		this.onRefreshLoadingMoreListener = onRefreshLoadingMoreListener;
	}

	// 枚举内部类类型
	enum DListViewState {
		LV_NORMAL, // 初始状态
		LV_PULL_REFRESH, // 下拉刷新（不一定刷新）
		LV_RELEASE_REFRESH, // 松开就刷新
		LV_LOADING, // 正在刷新
	}

	public interface OnRefreshLoadingMoreListener {

		void onRefresh();

	}

}
