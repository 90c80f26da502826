/*
 * Shows two swipeable pages with one animated GIF each, and when the skip button is pressed
 * decides where the app goes next. Unless the IS_FROM_MORE extra is true, GuideToEndPic routes a
 * logged-in user by the gesture-password state that PatternStore holds for their account, either
 * to Account_GestureSetPwd or to the home screen, and sends anyone not logged in to home. In every
 * case the activity then finishes. Pause and resume are reported to TCAgent.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.GifView;
import com.evlevio.bestpayclient.ui.view.ViewPagerAdapter;
import com.evlevio.bestpayclient.util.GuideToEnd;
import com.evlevio.commonui.passinput.PatternStore;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
* <P><B>主系统名称:</B><I>翼支付客户端</I></P>
* <P><B>子系统名称:</B><I>gif</I></P>
* <P><B>程 序 名:</B><I>gifActivity.java</I></P>
* <P><B>程序描述:</B><I>开篇GIF</I></P>
*  
 */
public class GifActivity extends Activity implements View.OnClickListener, GuideToEnd{
	private Button jumpToEnd;
	private ArrayList<View> pageViews;
	private ViewPagerAdapter viewAdapter;
	private ViewPager viewPager;
	private GifView gifView2, gifView3;
	/**
	 * Read once in onCreate; true means skip only closes this screen and starts nothing.
	 */
	private boolean isFromMore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gif_main);
		getIsFromMore();
		
		jumpToEnd = (Button)findViewById(R.id.viewJump);
		jumpToEnd.setOnClickListener(this);
		
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		View item1 = inflater.inflate(R.layout.gif_item1, null);
		gifView2 = (GifView) item1.findViewById(R.id.gif_2);
		gifView2.setMovieResource(R.drawable.gif_first);
		pageViews.add(item1);
		View item2 = inflater.inflate(R.layout.gif_item2, null);
		gifView3 = (GifView) item2.findViewById(R.id.gif_3);
		gifView3.setMovieResource(R.drawable.gif_second);
		pageViews.add(item2);
		// 滑动控件
		viewPager = (ViewPager) findViewById(R.id.viewflow);
		// 滑动控件值填充Adapter
		viewAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(viewAdapter);
		viewAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so TCAgent sees each visit to this screen.
		TCAgent.onPause(this);
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	};
	
	@Override
	public void onClick(View v) {// 所有事件都在此处理
		switch (v.getId()) {
		case R.id.viewJump:
			GuideToEndPic();
			break;
		default:
			break;
		}
	}

	private void getIsFromMore() {
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle or key leaves isFromMore false.
		if (extras != null && extras.containsKey("IS_FROM_MORE")) {
			isFromMore = extras.getBoolean("IS_FROM_MORE");
		}
	}

	@Override
	public void GuideToEndPic() {
		if (!isFromMore) { //首次启动时,需要判断是否开通手势密码
			Intent intent;
			ApplicationVar application = (ApplicationVar) getApplication();
			// A login type of 0 counts as not logged in and leads to home.
			if (application.getLoginType() != 0) {//用户已登陆
				// 对手势密码进行判断
				// 获取用户登陆手机号码
				String productno = application.getProductno();
				PatternStore store;
				// A null or empty account number is passed to the store as an empty string.
				if (TextUtils.isEmpty(productno)) {
					store = new PatternStore(GifActivity.this, "");
				} else {
					store = new PatternStore(GifActivity.this, productno);
				}

				// 根据当前登录的用户信息,确定当前手势密码状态
				boolean isSetupSuccess = store.isSetupSuccess(GifActivity.this); // 判断是否设置成功
				boolean isDisplay = store.isDisplay(GifActivity.this); // 判断是否弹出过设置

				// pageType is 1 here and 3 on the setup path below; otherLogin is 1 on both.
				if (isSetupSuccess) { // 已经设置成功,直接进入手势解锁界面
					intent = new Intent(GifActivity.this,Account_GestureSetPwd.class);
					intent.putExtra("pageType", 1);
					intent.putExtra("otherLogin", 1);
				} else { //未设置成功
					if (isDisplay) { // 显示过提示对话框（进入首页）
						 intent = new Intent(GifActivity.this, HomeActivity.class);
						 intent.putExtra("ISFROM", true);
						 // Each of the three routes to home uses CLEAR_TOP with ISFROM set to
						 // true.
						 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} else { // 未显示过, 1. 需要判断是否登录过帐户,2. 未登录帐户则进入首页, 3.登录过帐户,直接弹出手势设置界面
						// Reached only when setup has not succeeded and no prompt was shown
						// before; isAccountOpen then chooses between home and setup.
						if (!application.isAccountOpen()) { //未登录过帐户,进入首页
							intent = new Intent(GifActivity.this,
									HomeActivity.class);
							intent.putExtra("ISFROM", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						} else { //登录过帐户
							intent = new Intent(GifActivity.this,
									Account_GestureSetPwd.class);
							intent.putExtra("pageType", 3);
							intent.putExtra("otherLogin", 1);
						}
					}
				}
			} else { //未登陆,进入首页
				intent = new Intent(GifActivity.this, HomeActivity.class);
				intent.putExtra("ISFROM", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			startActivity(intent);
		}
		// Runs on both branches, so skip always closes this screen, whether or not another was
		// started.
		finish();
	}
}
