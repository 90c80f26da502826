/*
 * Hosts a two-tab screen: an installed-apps tab and a download-manager tab, each running its own
 * activity inside an AnimationTabHost. initview builds the tabs, then swaps in an inner tab-change
 * listener that recolours the two tab titles and slides the cursor image between two positions.
 * Horizontal flings are caught in dispatchTouchEvent by a GestureDetector whose TabHostTouch
 * listener reads and writes tabHost, currentTabID and flaggingWidth directly. onResume switches to
 * the download tab when the launching intent's FROM extra asks for it, and onPause and onResume
 * also report to TCAgent.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.view.AnimationTabHost;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

public class AppActivity extends TabActivity implements TabHost.OnTabChangeListener {

	int flag = 1;
	ImageView imageView;
	/**
	 * currIndex is the tab the cursor sits under and nextIndex the tab it slides to; the
	 * tab-change listener copies nextIndex into currIndex after starting each animation.
	 */
	int bmpW, offset = 0, currIndex = 0, nextIndex = 1;// 图片宽度，偏移量
	int currentTabID = 0;

	AnimationTabHost tabHost;
	private GestureDetector gestureDetector;
	/**
	 * Minimum horizontal fling distance in pixels, set to a third of the screen width in initview
	 * and read by TabHostTouch.
	 */
	int flaggingWidth;

	boolean ishere = false;
	private final int APP_NOTINSTALL = 0;// 未安装
	private final int APP_INSTALLED = 1;// 已安装
	private final int APP_DOWNED = 2;// 未安装，下载过

	private void initImageView() {
		imageView = (ImageView) this.findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.app_top_cursor).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor within the left half of the screen; e.g. screenW 720 and bmpW 120
		// give offset (360 - 120) / 2 = 120.
		offset = (screenW / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);

		imageView.setImageMatrix(matrix);// 设置动画初始位置1

		Util.setTopBg(this, (LinearLayout) findViewById(R.id.menu_setting_layout_bar),
				getString(R.string.more_app_manager));

	}

	private void initview() {
		TextView titleTxt = (TextView) findViewById(R.id.reward_title_txt);
		ImageView backBtn = (ImageView) findViewById(R.id.reward_go_back);
		titleTxt.setText("应用管理");
		titleTxt.setTextSize(20);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		initImageView();

		tabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		// The inner listener set further down replaces this one, so the activity's own empty
		// onTabChanged is not the one that runs after initview.
		tabHost.setOnTabChangedListener(this);
		tabHost.setOpenAnimation(true);

		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout installed_top = (RelativeLayout) inflater.inflate(
				R.layout.tab_installed_top, tabWidget, false);
		RelativeLayout download_top = (RelativeLayout) inflater.inflate(
				R.layout.tab_download_top, tabWidget, false);
		final TextView tab_installed_txt = (TextView) installed_top
				.findViewById(R.id.app_instanlled_title_txt);
		final TextView tab_download_txt = (TextView) download_top
				.findViewById(R.id.app_download_title_txt);

		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(installed_top)
				.setContent(
						new Intent(AppActivity.this,
								App_InstalledActivity.class).addFlags(
								Intent.FLAG_ACTIVITY_SINGLE_TOP)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(download_top)
				.setContent(
						new Intent(AppActivity.this,
								App_DownloadManager_Activity.class).addFlags(
								Intent.FLAG_ACTIVITY_SINGLE_TOP)));

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Distance between the two cursor positions, about half the screen width; e.g. 120
				// * 2 + 120 = 360 on a 720-pixel screen, so a move to tab3 animates from 0 to 360.
				int one = offset * 2 + bmpW;
				if (tabId.equals("tab2")) {

					tab_installed_txt.setTextColor(getResources().getColor(
							R.color.orange));

					tab_download_txt.setTextColor(Color.parseColor("#B3B3B3"));

					flag = 1;

					nextIndex = 0;
					ishere = true;

				} else if (tabId.equals("tab3")) {

					tab_installed_txt.setTextColor(Color.parseColor("#B3B3B3"));
					tab_download_txt.setTextColor(getResources().getColor(
							R.color.orange));

					flag = 2;

					nextIndex = 1;
					ishere = true;

				}

				// For a tab id other than tab2 or tab3, nextIndex keeps its old value and the
				// cursor animates in place.
				Animation animation = new TranslateAnimation(one * currIndex,
						one * nextIndex, 0, 0);
				currIndex = nextIndex;
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(300);
				imageView.startAnimation(animation);

			}
		});

		// The flag and title colours are also written directly below, so the first state does not
		// depend on whether this call fires the listener.
		tabHost.setCurrentTabByTag("tab2");
		flag = 1;
		tab_installed_txt.setTextColor(getResources().getColor(R.color.orange));
		tab_download_txt
				.setTextColor(Color.parseColor("#B3B3B3"));

		ishere = true;

		// The detector is fed every touch in dispatchTouchEvent, so it must exist before the first
		// touch arrives; onCreate guarantees this by calling initview.
		gestureDetector = new GestureDetector(new TabHostTouch(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// e.g. a 720-pixel-wide screen gives a 240-pixel fling threshold.
		flaggingWidth = dm.widthPixels / 3;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);// 让子类认为：我已经cancel掉了这个事件

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity);
		initview();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("app", "app_onDestory");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("app", "app_onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle bundle = new Bundle();
		// getExtras gives null when the intent has no extras, and the check then skips the tab
		// switch; only FROM equal to "APPDOWNLOADTHREAD" opens the download tab.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			String fromString = bundle.getString("FROM");
			if (fromString.equals("APPDOWNLOADTHREAD")) {
				tabHost.setCurrentTabByTag("tab3");
			}
			Log.d("bestpay", fromString);
		}
		Log.d("app", "app_onResume");
		TCAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("app", "app_onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("app", "app_onStop");
	}

	@Override
	public void onTabChanged(String tabId) {

	}

}
