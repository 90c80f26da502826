/*
 * Hosts a tab screen with two tabs, one launching `App_InstalledActivity` and one launching
 * `App_DownloadManager_Activity`, plus a cursor image placed under the tab strip. Every touch
 * first goes through a `GestureDetector`; when it claims the event, the event is turned into a
 * cancel before normal dispatch. On resume, an intent extra "FROM" equal to "APPDOWNLOADTHREAD"
 * switches to the download tab. The other lifecycle methods only log.
 */
package com.evlevio.bestpayclient;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.view.AnimationTabHost;

public class AppActivity extends TabActivity implements TabHost.OnTabChangeListener {

	AnimationTabHost tabHost;
	ImageView cursorImage;
	int tabWidth;
	int cursorWidth;
	int currentTabIndex = 1;
	boolean tabInitialized = false;
	private GestureDetector gestureDetector;

	private final int TAB_INSTALLED = 0;
	private final int TAB_DOWNLOAD = 1;
	private final int TAB_UNUSED = 2;

	int tabIndexHint = 0;
	int cursorOffset = 0;
	int cursorPosition = 0;
	int lastTabIndex = TAB_DOWNLOAD;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// When the detector handles the touch, the event is changed to `ACTION_CANCEL`, so child
		// views drop the touch instead of treating it as a tap, but it is still dispatched.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity);

		cursorImage = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.app_top_cursor).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the cursor within half the screen width: 480 px wide with an 80 px cursor gives
		// (240 - 80) / 2 = 80.
		cursorOffset = (dm.widthPixels / 2 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);

		tabHost = (AnimationTabHost) this.findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);
		tabHost.a();
		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout tab1 = (RelativeLayout) inflater.inflate(R.layout.tab_installed_top, tabWidget,
				false);
		RelativeLayout tab2 = (RelativeLayout) inflater.inflate(R.layout.tab_download_top, tabWidget,
				false);

		TextView tab1Text = (TextView) tab1.findViewById(R.id.app_instanlled_title_txt);
		TextView tab2Text = (TextView) tab2.findViewById(R.id.app_download_title_txt);

		// Tab tags do not follow the layout names: "tab2" is the installed-apps tab and "tab3" is
		// the download tab, and `onResume` relies on "tab3".
		tabHost
				.addTab(tabHost
						.newTabSpec("tab2")
						.setIndicator(tab1)
						.setContent(
								new Intent(this, App_InstalledActivity.class)
										.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(tab2)
				.setContent(
						new Intent(this, App_DownloadManager_Activity.class)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

		// Registered after both tabs are added, and given both title views.
		tabHost.setOnTabChangedListener(new TabChangeListener(this, tab1Text, tab2Text));
		tabHost.setCurrentTabByTag("tab2");
		currentTabIndex = TAB_DOWNLOAD;
		// Starting colours match the first tab being selected: its title is black and the other
		// title is grey.
		tab1Text.setTextColor(getResources().getColor(R.color.black));
		tab2Text.setTextColor(Color.parseColor("#B3B3B3"));

		tabInitialized = true;

		// Must exist before the first touch, because `dispatchTouchEvent` uses it without a null
		// check.
		gestureDetector = new GestureDetector(new GestureListener(this, (byte) 0));
		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(d);
		// A third of the screen width, e.g. 480 px gives 160; this is a different base from the
		// half-width used for `cursorOffset`.
		tabWidth = d.widthPixels / 3;
		Log.d("app", "app_onCreate");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("app", "app_onDestory");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("app", "app_onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("app", "app_onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Bundle extras = new Bundle();
		Intent it = getIntent();
		// The new `Bundle` is replaced at once, and `getExtras` may return null, which the check
		// below handles.
		extras = it.getExtras();
		if (extras != null) {
			String str = extras.getString("FROM");
			if ("APPDOWNLOADTHREAD".equals(str)) {

				// Opens the download tab when the screen was started from the download thread.
				tabHost.setCurrentTabByTag("tab3");
			}
			AppLogger.log("bestpay", str);
		}

		Log.d("app", "app_onResume");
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
