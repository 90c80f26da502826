/*
 * A button that shows one notice title at a time and scrolls it sideways like a marquee when it is
 * wider than its room or always-marquee is set. setNoticeContents splits a notice list and posts
 * mNextNotice, which shows each notice in turn through switchNotice and setText, repeating every
 * showTime ms when there is more than one. In marquee mode the button's own text is emptied and
 * onDraw paints the title at mTextCoordinateX, one pixel further left each frame. Clicking opens a
 * dialog with the title and content.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Log;

/**
 * 跑马灯公告栏目
 */
public class NoticeBoard extends Button implements View.OnClickListener {

	/* 滚屏时发送的间隔时间 */
	private static final int MARQUEE_REFRESH_INTERVAL = 30;

	/**
	 * Pause in ms before the marquee starts drawing after the text changes or the view is
	 * attached.
	 */
	private static final int DELAYED = 2000;

	private static final String TAG = "NoticeBoard";

	/**
	 * Title width in pixels from the paint, measured in setText.
	 */
	private float mTextWidth;

	/**
	 * Left x of the title in marquee mode; drawText lowers it by 1 each frame.
	 */
	private float mTextCoordinateX;

	private String mContent;

	private String mTitle;

	private boolean alwaysMarquee;

	/**
	 * Set on detach in marquee mode so drawText stops scheduling frames; cleared on attach.
	 */
	private boolean isStop;

	private boolean isShowing;

	private static final String DEFAULT_NOTICE_TITLE = "账户公告";

	/* 公告列表: 每条为 内容##;点击率##;链接##;日期, 条与条之间以 ####; 隔开 */
	private String mNoticeContent;

	private String[] mNotices;

	/**
	 * Counts notices shown; taken modulo the list length so the list repeats.
	 */
	private int mNoticeIndex;

	private int mShowTime;

	public String getNoticeContent() {
		return mNoticeContent;
	}

	/**
	 * Shows the notices one after another, each for showTime ms, the first after delay ms.
	 * maxWidth is the room the board has on screen.
	 */
	public void setNoticeContents(String contents, int showTime, int delay, int maxWidth) {
		mNoticeContent = contents;
		// An empty or null string gives no notices.
		mNotices = TextUtils.isEmpty(contents) ? new String[0] : contents.split("####;");
		mNoticeIndex = 0;
		mShowTime = showTime;
		setMaxWidth(maxWidth);
		// A pending rotation from an earlier call is removed first so it does not keep running
		// beside the new one.
		removeCallbacks(mNextNotice);
		if (mNotices.length > 0) {
			postDelayed(mNextNotice, delay);
		}
	}

	private final Runnable mNextNotice = new Runnable() {
		public void run() {
			if (mNotices == null || mNotices.length == 0) {
				return;
			}
			// Only the text before the first ##; is shown; e.g. "A##;B" shows "A".
			String notice = mNotices[mNoticeIndex % mNotices.length].split("##;")[0];
			mNoticeIndex++;
			switchNotice(true, DEFAULT_NOTICE_TITLE + ": " + notice, notice);
			// A single notice is shown once and not posted again.
			if (mNotices.length > 1) {
				postDelayed(this, mShowTime);
			}
		}
	};

	public boolean isShowing() {
		return isShowing;
	}

	/**
	 * Returns the title kept by setText rather than the button's text, which is empty in marquee
	 * mode.
	 */
	@Override
	public String getText() {
		return mTitle;
	}

	public boolean isFlowOffScreenX() {
		return mTextCoordinateX <= -mTextWidth;
	}

	public boolean isFlowOffWidth() {
		Log.d(TAG, "mTextWidth = " + mTextWidth + ":getScreenWidth = "
				+ getScreenWidth());
		// The text is compared with the board's maximum width, capped at the screen width.
		return mTextWidth > Math.min(getScreenWidth(), getMaxWidth());
	}

	private int getScreenWidth() {
		// The cast requires the board to be created with an Activity context.
		Activity activity = (Activity) getContext();
		WindowManager windowManager = activity.getWindowManager();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	private void drawText(Canvas canvas) {
		Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
		// Baseline taken from the font metrics so the text sits vertically centred in the view.
		float textCenterVerticalBaselineY = (getHeight() / 2 - fontMetrics.descent)
				+ (fontMetrics.bottom - fontMetrics.top) / 2;

		canvas.drawText(mTitle, mTextCoordinateX, textCenterVerticalBaselineY,
				getPaint());

		// Once the whole title has passed x = 0 it restarts at the right edge; a 300 px title
		// restarts after x reaches -300.
		if (isFlowOffScreenX()) {
			mTextCoordinateX = getWidth();
		} else {
			mTextCoordinateX--;
		}

		// Each drawn frame asks for the next one 30 ms later, so the text moves one pixel per 30
		// ms until isStop is set.
		if (!isStop)
			postInvalidateDelayed(MARQUEE_REFRESH_INTERVAL);

	}

	public NoticeBoard(Context context) {
		this(context, null);
	}

	public NoticeBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoticeBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
	}

	public void setAlwaysMarquee(boolean marquee) {
		alwaysMarquee = marquee;
	}

	public void onClick(View v) {
		showDialog();
	}

	private void showDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
		builder.setTitle(mTitle).setMessage(mContent).setCancel(true);
		builder.setPositiveButton(R.string.m_note, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int which) {
						di.dismiss();
					}
				});
		builder.create().show();
	}

	public void setText(String... text) {

		// With two strings the second becomes the dialog content; with one, a fixed no-content
		// text is used; with none, the old title and content stay.
		if (text.length > 1) {
			mTitle = text[0];
			mContent = text[1];
		}

		if (text.length == 1) {
			mTitle = text[0];
			mContent = "无内容！";
		}

		mTextWidth = getPaint().measureText(mTitle);
		if (alwaysMarquee || isFlowOffWidth()) {
			// The button's own text is emptied so only the copy drawn by onDraw is seen.
			super.setText("");
			postInvalidateDelayed(DELAYED);
		} else {
			super.setText(mTitle);
			setGravity(Gravity.CENTER_VERTICAL);
		}
	}

	protected void onAttachedToWindow() {
		if (alwaysMarquee || isFlowOffWidth()) {
			isStop = false;
			postInvalidateDelayed(DELAYED);
		}
		super.onAttachedToWindow();
	}

	protected void onDetachedFromWindow() {
		if (alwaysMarquee || isFlowOffWidth()) {
			isStop = true;
		}
		super.onDetachedFromWindow();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(mTitle) && (alwaysMarquee || isFlowOffWidth())) {
			drawText(canvas);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// An unset start x is moved in by the left padding so the first frame begins inside it.
		if (mTextCoordinateX == 0) {
			mTextCoordinateX += getPaddingLeft();
		}
	}

	public void start() {

	}

	public void stop() {

	}

	public void reset() {

	}

	public void switchNotice(boolean visible, String... text) {
		if (visible) {
			// Each new notice restarts the marquee at the left padding.
			mTextCoordinateX = getPaddingLeft();
			setText(text);
			setVisibility(VISIBLE);
			isShowing = true;
		} else {
			setVisibility(GONE);
			isShowing = false;
		}
	}

}
