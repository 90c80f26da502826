/*
 * Shows a gesture-pattern screen that, depending on the pageType extra, sets a new pattern (0 or
 * 3), unlocks with the saved one (1) or replaces it (2), working through a PatternStore built for
 * the saved account. Each drawn pattern reaches onPatternDetected, which uses opFLag (the store's
 * first-set flag) to tell a first drawing from a confirming or unlocking one and compares it with
 * the saved or temporary pattern. A match marks setup success and leaves through homeState:
 * finish(), the push flow in returnToJPush, or MyThread. Failed unlocks are counted in count, and
 * reaching zero attempts raises the four-state flag and a dialog that logs the account out.
 * onResume registers a finish receiver and may close a recently shown unlock screen; onDestroy
 * unregisters it and drops a half-finished pattern.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.commonui.LockPatternView;
import com.evlevio.commonui.PatternDot;
import com.evlevio.commonui.PatternListener;
import com.evlevio.commonui.PatternStatus;
import com.evlevio.commonui.passinput.PatternStore;

import java.io.File;
import java.util.List;

public class Account_GestureSetPwd  extends BaseActivity {
	
	static final String TAG = Account_GestureSetPwd.class.getSimpleName();
	
	/**
	 * Static, so it is shared by every instance: set true when Back moves the task to the
	 * background (homeState 1) or on the Home key, and reset to false in onDestroy.
	 */
	public static boolean isKeyDownBack = false;
	
	/**
	 * Holds the store's first-set flag, refreshed by getSetPwd and drawAgin; false means the next
	 * drawing is the first one and is only stored, true means it is compared to confirm or unlock.
	 */
	boolean opFLag = true;
	
	/**
	 * 手势密码View
	 */
	LockPatternView lpv_lock ;
	
	/**
	 * 密码提示
	 */
	TextView account_pwd;
	
	/**
	 * 手机号
	 */
	private TextView account_phone;
	
	/**
	 * 上次登陆成功账号
	 */
	private String mPhoneNumber;
	
	/**
	 * 密码界面类型
	 * 0、3：设置密码页面
	 * 1：解锁页面
	 * 2：修改密码页面
	 */
	int pageType;
	
	private final int DIALOG_FOUR=1;
	
	private final int DIALOG_FORGET=2;
	
	/**
	 * 密码模型
	 */
	PatternStore lockPatternUtils;
	
	/**
	 * 忘记密码
	 */
	private TextView account_forget;
	
	/**
	 * 切换账号
	 */
	private TextView account_other;
	
	/**
	 * 跳过
	 */
	private TextView account_goback;
	
	/**
	 * 不再显示
	 */
	private TextView account_title;
	
	/**
	 * 重绘
	 */
	private TextView account_rest;
	
	private OldAccountManager oldAccountManager;
	
	/**
	 * 解锁尝试次数
	 */
	int count = 0;
	
	/**
	 * 是否从登录页进入
	 */
	boolean isFromLogin = false;  
	
	private boolean isFromApp = false;
	
	/**
	 * 从JPush跳过来时是否进入交易页
	 */
	private boolean isPushTrans = false;
	/**
	 * 登录请求码
	 */
	public final int LOGIN_REQUEST_CODE=1021;
	
	/**
	 * 请求码
	 */
	public final int GESPW_VERIFY_REQ=1001;
	/**
	 * 验证通过
	 */
	public final int GESPW_VERIFY_RESULT_SUCCESS=101602;
	/**
	 * 密码错误
	 */
	public final int GESPW_VERIFY_RESULT_ERROR=101603;
	
	public final int GESPW_VERIFY_RESULT_ERROR2=101604;
	
	public final int GESPW_VERIFY_RESULT_ERROR3=101605;
	
	/**
	 * The only action the receiver in broadcast is registered for in regeditBroad.
	 */
	private final String ACTION_FINISH_GESTURESET = "ACTION_FINISH_GESTURESET";
	
	/**
	 * homeState=10  从JPush跳过来
	 * homeState=1  返回键时退到后台
	 */
	int homeState = 0;
	/**
	 * otherLogin==1 点击跳过按钮后置位
	 */
	int otherLogin = 0;
	
	private boolean isExit = false;
	
	/**
	 * 跳过和不再显示 按钮点击后的标志位
	 */
	boolean gobackAndDisplay = false;
	
	private final int CHANGEON = 10;
	
	boolean error = false;
	
	/**
	 * Masks characters 3 to 6 of the account string, e.g. "12345678901" becomes "123****8901"; an
	 * end index past the length is clamped, so "12345" becomes "123****", but fewer than 3
	 * characters throws.
	 */
	private static String setPhoneNumber(String number) {
		return new StringBuffer(number).replace(3, 7, "****").toString();
	}
	
	// 退出当前账号，按需跳转登录页
	final void actionAccount(boolean isToLogin, boolean isForget) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/bestpay/sessioninfo.xml");
		if (file.exists()) {
			file.delete();
		}
		oldAccountManager.logout();
		Intent animIntent = null;
		// Clearing the top and passing frombuffer lets the login screen know how this screen
		// itself was reached.
		if (isToLogin) {
			animIntent = new Intent(Account_GestureSetPwd.this,
					LoginActivity.class);
			animIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			animIntent.putExtra("frombuffer", fromBuffer);
			startActivityForResult(animIntent,LOGIN_REQUEST_CODE);
		}
		if (isForget) {
			animIntent = new Intent(Account_GestureSetPwd.this,
					LoginActivity.class);
			animIntent.putExtra("isForget", true);
			startActivityForResult(animIntent,LOGIN_REQUEST_CODE);
		}
	}
	
	private boolean fromBuffer;
	
	/**
	 * Applies only to the unlock page when the application holds a nonzero start time and the
	 * timer flag; either way the timer is cleared, so the check runs once per timed start.
	 */
	private void setCloseGesture(){
		ApplicationVar	application  = (ApplicationVar)getApplication();
		long startTime = application.getStartTime();
		boolean isNeedTimer = application.isNeedTimer();
		if(pageType == 1 && isNeedTimer && startTime != 0){
			curTime = System.currentTimeMillis();
			// Example: a start time 120000 ms before curTime is under 180000, so the page closes
			// without asking for the pattern; 200000 ms keeps it open.
			if(curTime - startTime < 180000){//3分钟内返回时直接关闭本页，并清空ApplicationVar中的计时
				application.setStartTime(0);
				application.setNeedTimer(false);
				if(homeState == FROMJPUSH){
					returnToJPush();
				}
				finish();
			}else{
				application.setStartTime(0);
				application.setNeedTimer(false);
			}
		}
	}

	/**
	 * Resets the saved pattern and every flag the store keeps (first set, display, on/off,
	 * four-state, setup success), so the account is left as if no gesture had ever been set.
	 */
	final void clearGesture(PatternStore lockPat){
		lockPat.clearSavedPattern();
		lockPat.setFirstSet(this, false);
		lockPat.setDisplay(this, false);
		lockPat.setOnAndOff(this, false);
		lockPat.setFourState(this,false);
		lockPat.setSetupSuccess(this, false);
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent =getIntent();
		// pageType must be read before initLayout and setTextView, which choose the prompt and
		// visible buttons from it.
		pageType = intent.getIntExtra("pageType", 0);
		homeState = intent.getIntExtra("homeState", 0);
		setContentView(R.layout.account_gesturesetpwd);
		oldAccountManager = OldAccountManager.getInstance(this);
		mPhoneNumber = oldAccountManager.getSaveAccount();//获取账号
		// The account string is read before the store is created because the store is constructed
		// with it.
		lockPatternUtils = new PatternStore(this, mPhoneNumber);//设置密码模型
		homeState = intent.getIntExtra("homeState", 0);	
		otherLogin = intent.getIntExtra("otherLogin", 0);
		isFromLogin = intent.getBooleanExtra("isFromLogin", false);
		isFromApp = intent.getBooleanExtra("isFromApp", false);
		isPushTrans = intent.getBooleanExtra("IS_PUSH_TRANS", false);
		fromBuffer = intent.getBooleanExtra("frombuffer", false);
		// The colors are loaded before initLayout, which already paints the prompt with
		// color_gray.
		color_gray = getResources().getColor(R.color.color_gray);
		color_red = getResources().getColor(R.color.light_red);
		initLayout();
		setTextView(pageType);//设置
		getSetPwd();//提示设置手势图案
		// If the four-state flag was already raised earlier, the lockout dialog is shown
		// immediately on opening.
		if(lockPatternUtils.isFourState(this)){
			showDialog(DIALOG_FOUR);
		}
		lpv_lock.setOnPatternListener(new PatternListener() {

			@Override
			public void onPatternStart(int index) {
				// After a lockout the counter restarts, so this drawing counts as attempt 1.
				if(lockPatternUtils.isFourState(Account_GestureSetPwd.this)){
					count = 0;
				}
				count++;
				if(count > 5){
					count = 0;
				}
			}
			
			@Override
			public void onPatternDetected(List<PatternDot> pattern) {
				// First-drawing stage: patterns of at least four dots are stored (temporarily for
				// page 2), and setFirstSet plus getSetPwd switch opFLag to true so the next
				// drawing is a confirmation or an unlock.
				if (!opFLag) {
					Log.v("lock", "Main===onPatternDetected==size" + pattern.size());
					if (pattern.size() < 4) {
						account_pwd.setText(getResources().getString(R.string.connect_four_point));
						account_pwd.setTextColor(color_red);
						lpv_lock.setDisplayMode(PatternStatus.Wrong);
					} else {
						/**
						 * 修改和解绑页面输入密码
						 */
						if(pageType == 1 || pageType == 2){
							if(pageType == 2){
								// compareTempPattern results are read as 1 for a match, 0 for a
								// mismatch, and any other value for no stored temporary pattern
								// yet, which this branch saves.
								int comRes= lockPatternUtils.compareTempPattern(pattern);
								switch (comRes) {
								case 1:
									break;
								case 0:
									lpv_lock.setDisplayMode(PatternStatus.Wrong);
									account_pwd.setText(getResources().getString(R.string.not_same_draw_again));
									account_pwd.setTextColor(color_red);
									lockPatternUtils.clearTempPattern();
									// drawAgin clears the first-set flag so the next drawing
									// starts the setup over.
									drawAgin(); //重新输入，要求输入4个点
									break;
								default:
									lockPatternUtils.saveTempPattern(pattern);
									lockPatternUtils.setFirstSet(Account_GestureSetPwd.this, true);
									lpv_lock.setDisplayMode(PatternStatus.Wrong);
									getSetPwd();
									break;
								}
							}
							else{
								int comRes= lockPatternUtils.comparePattern(pattern);
								switch (comRes) {
								case 1:
									break;
								case 0:
									lpv_lock.setDisplayMode(PatternStatus.Wrong);
									break;
								default:
									lockPatternUtils.savePattern(pattern);
									lockPatternUtils.setFirstSet(Account_GestureSetPwd.this, true);
									lpv_lock.setDisplayMode(PatternStatus.Wrong);
									getSetPwd();
									break;
								}
							}
						}
						else{
							int comRes= lockPatternUtils.comparePattern(pattern);
							switch (comRes) {
							case 1:
								break;
							case 0:
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								account_pwd.setText(getResources().getString(R.string.not_same_draw_again));
								account_pwd.setTextColor(color_red);
								lockPatternUtils.clearSavedPattern();
								drawAgin();
								break;
							default:
								lockPatternUtils.savePattern(pattern);
								lockPatternUtils.setFirstSet(Account_GestureSetPwd.this,true);
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								getSetPwd();
								break;
							}
						}
					}					
				}					
				else{
					
					// Confirm or unlock stage: the drawing is compared with the stored pattern
					// and, on a match, the flow ends.
					if(pageType == 1 || pageType == 2)
					{
						if(pageType ==2)
						{
							// On a match the confirmed temporary pattern replaces the saved one
							// and the temporary copy is cleared, so later unlocks compare against
							// the new pattern.
							int comRes= lockPatternUtils.compareTempPattern(pattern);
							switch (comRes) {
							case 1:
								new CustomToast(Account_GestureSetPwd.this, getResources().getString(R.string.has_remember)).show(Toast.LENGTH_SHORT);
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								lockPatternUtils.getSavedPattern();
								lockPatternUtils.clearSavedPattern();
								lockPatternUtils.savePattern(pattern);
								lockPatternUtils.clearTempPattern();
								lockPatternUtils.setSetupSuccess(Account_GestureSetPwd.this, true);
								lockPatternUtils.setOnAndOff(Account_GestureSetPwd.this, true);
								// The result code 10 is set before any of the exits below, so it
								// reaches the caller however the screen closes.
								setResult(10);
								if(homeState == 1){//输入密码后finish
									finish();
								}
								else if(homeState == FROMJPUSH){
									returnToJPush();
								}
								else{
									new Thread(new MyThread(Account_GestureSetPwd.this)).start();//开启一个线程倒退当前activity
								}
								break;
							case 0:
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								account_pwd.setText(getResources().getString(R.string.not_same_draw_again));
								account_pwd.setTextColor(color_red);
								lockPatternUtils.clearTempPattern();
								drawAgin();
								break;
							default:
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								break;
							}
						}
						else
						{
							int comRes= lockPatternUtils.comparePattern(pattern);
							switch (comRes) {
							case 1:
								new CustomToast(Account_GestureSetPwd.this, getResources().getString(R.string.lock_sucess)).show(Toast.LENGTH_SHORT);
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								lockPatternUtils.setSetupSuccess(Account_GestureSetPwd.this, true);
								lockPatternUtils.setOnAndOff(Account_GestureSetPwd.this, true);
								if(homeState == 1){//输入密码后finish
									finish();
								}
								else if(homeState == FROMJPUSH){
									returnToJPush();
								}
								else{
									new Thread(new MyThread(Account_GestureSetPwd.this)).start();//开启一个线程倒退当前activity
								}
								break;
							case 0:
								// Remaining attempts are 5 minus count, reached by decrementing
								// once per attempt; e.g. count 2 shows 3 left, and count 5 reaches
								// 0, raises the four-state flag and, on the unlock page, shows the
								// lockout dialog.
								int minus = 5;
								for(int i=0; i<count; i++){
									minus--;
									if( minus == 0){
										account_pwd.setText("");
										lockPatternUtils.setFourState(Account_GestureSetPwd.this,true);
										lpv_lock.setDisplayMode(PatternStatus.Wrong);
										if(pageType ==1)
										{
											showDialog(DIALOG_FOUR);
										}
									}else{
										account_pwd.setText(getString(R.string.gesturesetpwd_notice_remain_times, minus));
										account_pwd.setTextColor(color_red);
										lpv_lock.setDisplayMode(PatternStatus.Error);
										// Set only in this branch, so the delayed reset below is
										// used only after a failed unlock with attempts left.
										error = true;
									}
								}					
								break;
							default:
								lpv_lock.setDisplayMode(PatternStatus.Wrong);
								break;
							}
						}

					}
					else{
						// Set-up confirmation for pages 0 and 3: a second drawing matching the
						// first completes setup; a mismatch discards the first drawing and starts
						// over.
						int comRes= lockPatternUtils.comparePattern(pattern);
						switch (comRes) {
						case 1:
							new CustomToast(Account_GestureSetPwd.this, getResources().getString(R.string.has_remember)).show(Toast.LENGTH_SHORT);
							lpv_lock.setDisplayMode(PatternStatus.Wrong);
							lockPatternUtils.getSavedPattern();
							lockPatternUtils.setSetupSuccess(Account_GestureSetPwd.this, true);
							lockPatternUtils.setOnAndOff(Account_GestureSetPwd.this, true);
							// With homeState 0 the later else branch also runs, so MyThread is
							// started after this finish().
							if(homeState == 0){//设置完成后验证输入密码跳转首页
								if(isFromLogin){
									Intent i = new Intent();
									i.setClass(Account_GestureSetPwd.this, HomeActivity.class);
									i.putExtra( "ACCOUNT", "ACCOUNT");
									startActivity(i);
								}
								finish();
							}
							if(homeState == 1){//输入密码后finish
								finish();
							}
							else if(homeState == FROMJPUSH){
								returnToJPush();
							}
							else{
								new Thread(new MyThread(Account_GestureSetPwd.this)).start();//开启一个线程倒退当前activity
							}
							break;
						case 0:
							lpv_lock.setDisplayMode(PatternStatus.Wrong);
							account_pwd.setText(getResources().getString(R.string.not_same_draw_again));
							account_pwd.setTextColor(color_red);
							lockPatternUtils.clearSavedPattern();
							drawAgin();
							break;
						default:
							lpv_lock.setDisplayMode(PatternStatus.Wrong);
							break;
						}
					}
					
				}
				// Keeps the red Error display visible for 1000 ms before the view is put back to
				// Wrong; otherwise the view is reset at once.
				if(error){
					Handler handler = new Handler();  
					handler.postDelayed(new Runnable(){    
		                public void run() {
							lpv_lock.setDisplayMode(PatternStatus.Wrong);	
		                }    
		            }, 1000);
				}else{
					lpv_lock.setDisplayMode(PatternStatus.Wrong);
				}
			}
			
			@Override
			public void onPatternCleared() {
				Log.d(TAG, "onPatternCleared==========================");
			}
			
			@Override
			public void onPatternCellAdded(List<PatternDot> pattern) {
				Log.d(TAG, "onPatternCellAdded===================");
				
			}
		});
	}
	private void destoryBroad(){
		if (broadcast != null) {
			unregisterReceiver(broadcast);
		}
	}
	/**
	 * Created with this activity; it is registered in onResume and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcast = new GestureSetFinishReceiver(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除注册
		destoryBroad();
		isKeyDownBack = false;
		Log.d("sys", "onDestroy()");
		// A setup that never reached success is rolled back, clearing both saved and temporary
		// patterns, so an abandoned first drawing is not kept as the password.
		if (lockPatternUtils != null) {
			if (!lockPatternUtils.isSetupSuccess(Account_GestureSetPwd.this)) {
				lockPatternUtils.setFirstSet(Account_GestureSetPwd.this,false);
				lockPatternUtils.clearSavedPattern();
				lockPatternUtils.clearTempPattern();
			}
			if (lockPatternUtils.isSetupSuccess(Account_GestureSetPwd.this)) {
				lockPatternUtils.setFirstSet(Account_GestureSetPwd.this,true);
			}
		}
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK)){
			// In homeState 1 Back moves the whole task to the background instead of closing, and
			// the event is consumed.
			if(homeState == 1){
				isKeyDownBack = true;
				moveTaskToBack(true);
				return true;
			}
			else{
					// Otherwise any temporary pattern is dropped and skip is recorded before the
					// default Back handling runs.
					if(lockPatternUtils.getTempPattern() != null && !lockPatternUtils.getTempPattern().equals("")){
						lockPatternUtils.clearTempPattern();
					}
					lockPatternUtils.setSkip(this,true);
			}
		}
		else if((keyCode == KeyEvent.KEYCODE_HOME)){
			isKeyDownBack = true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	private void regeditBroad()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_FINISH_GESTURESET);
		registerReceiver(broadcast, intentFilter);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, paired with the single unregister in onDestroy.
		regeditBroad();
		setCloseGesture();
	}
	//根据是否已设置手势刷新提示文字
	final void getSetPwd(){	

		opFLag= lockPatternUtils.isFirstSet(Account_GestureSetPwd.this);
		if (!opFLag) {
			account_pwd.setText(getResources().getString(R.string.draw_for_safe));
			account_pwd.setTextColor(color_gray);
		} else {
			if(pageType == 1)
			{
				account_pwd.setText(R.string.gesturesetpwd_notice_please_input);
				account_pwd.setTextColor(color_gray);
			}
			else{
				account_pwd.setText(R.string.gesturesetpwd_notice_toast_drawn_again);
				account_pwd.setTextColor(color_gray);
			}
		}
	}
	
	/**
	 * On page 2 it resets the temporary pattern, on pages 0 and 3 the saved one, and on page 1 it
	 * leaves the store untouched; in every case opFLag is re-read.
	 */
	final void drawAgin(){
		if(pageType == 1 || pageType == 2){
			if(pageType ==2)
			{
				lockPatternUtils.setFirstSet(Account_GestureSetPwd.this, false);
				lockPatternUtils.clearTempPattern();
				account_rest.setVisibility(View.GONE);
			}
		}
		else{
			lockPatternUtils.setFirstSet(Account_GestureSetPwd.this, false);
			lockPatternUtils.clearSavedPattern();
			account_rest.setVisibility(View.GONE);
		}
		opFLag= lockPatternUtils.isFirstSet(Account_GestureSetPwd.this);
	}
	
	/**
	 * Pages 0 and 3 show skip and don't-show-again, page 1 shows forgot-password and
	 * switch-account, page 2 hides all four; other values leave the layout defaults.
	 */
	private void setTextView(int type)
	{
		switch (type) {
		case 0:
		case 3:
			account_goback.setVisibility(View.VISIBLE);
			account_title.setVisibility(View.VISIBLE);
			account_forget.setVisibility(View.GONE);
			account_other.setVisibility(View.GONE);
			account_goback.setText(R.string.gesturesetpwd_notice_jump);
			account_title.setText(R.string.gesturesetpwd_notice_notshow);
			break;

		case 1:
			account_goback.setVisibility(View.GONE);
			account_title.setVisibility(View.GONE);
			account_forget.setVisibility(View.VISIBLE);
			account_other.setVisibility(View.VISIBLE);
			account_forget.setText(R.string.gesturesetpwd_notice_forgetpwd);
			account_other.setText(R.string.gesturesetpwd_notice_change_account);
			break;
			
		case 2:
			account_goback.setVisibility(View.GONE);
			account_title.setVisibility(View.GONE);
			account_forget.setVisibility(View.GONE);
			account_other.setVisibility(View.GONE);
			break;
		}
	}
	
	private int color_gray;
	int color_red;
	
	private void initLayout()
	{
		account_phone = (TextView)findViewById(R.id.account_phone);
		account_pwd = (TextView)findViewById(R.id.account_pwd);
		lpv_lock= (LockPatternView)findViewById(R.id.lpv_lock);
		account_goback = (TextView)findViewById(R.id.account_goback);
		account_title = (TextView)findViewById(R.id.account_title);
		account_forget = (TextView)findViewById(R.id.account_forget);
		account_other = (TextView)findViewById(R.id.account_other);
		account_rest =(TextView)findViewById(R.id.account_rest);
		// Shows the masked account when one is saved, otherwise a login-failed notice.
		if(!TextUtils.isEmpty(mPhoneNumber))
		{
			String phoneNumber =setPhoneNumber(mPhoneNumber);
			account_phone.setText(phoneNumber);
		}
		else
		{
			account_phone.setText(R.string.gesturesetpwd_notice_login_fail);
		}
		if(pageType == 1)
		{
			account_pwd.setText(R.string.gesturesetpwd_notice_please_input);
			account_pwd.setTextColor(color_gray);
		}
		else if(pageType == 2 || pageType ==0 || pageType ==3)
		{
			account_pwd.setText(getResources().getString(R.string.draw_for_safe));
			account_pwd.setTextColor(color_gray);
		}
		account_goback.setOnClickListener(onClick);
		account_title.setOnClickListener(onClick);
		account_forget.setOnClickListener(onClick);
		account_other.setOnClickListener(onClick);
		account_rest.setOnClickListener(onClick);
		
	}

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.account_goback:
				// Skip marks otherLogin and the store's skip flag, then closes through MyThread;
				// don't-show-again below sets the display flag instead.
				otherLogin = 1;
				new CustomToast(Account_GestureSetPwd.this,getResources().getString(R.string.gesturesetpwd_notice_toast_open)).show(Toast.LENGTH_SHORT);
				lockPatternUtils.setSkip(Account_GestureSetPwd.this, true);
				gobackAndDisplay = true;
				
				new Thread(new MyThread(Account_GestureSetPwd.this)).start();
				break;
				
			case R.id.account_title:
				new CustomToast(Account_GestureSetPwd.this,getResources().getString(R.string.gesturesetpwd_notice_toast_open)).show(Toast.LENGTH_SHORT);
				lockPatternUtils.setDisplay(Account_GestureSetPwd.this, true);
				gobackAndDisplay = true;
				
				new Thread(new MyThread(Account_GestureSetPwd.this)).start();
				break;
				
			case R.id.account_forget:
				showDialog(DIALOG_FORGET);
				break;
				
			case R.id.account_other:
				// Logs out and opens the login screen, then closes this one.
				actionAccount(true, false);
				finish();
				break;
				
			case R.id.account_rest:
				drawAgin();
				break;

			default:
				break;
			}

		}
		
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialogs = null;
		CustomDialog.Builder builder = null;
		switch (id) {
		// Lockout dialog: confirming clears the gesture and the session, then opens login for
		// GESPW_VERIFY_REQ; cancelling closes the screen, clearing and logging out first only when
		// homeState is 1.
		case DIALOG_FOUR:
			builder=new CustomDialog.Builder(Account_GestureSetPwd.this);
			builder.setMessage(getResources().getString(R.string.unlock_four_times_fail));
			builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// removeDialog discards the cached dialog so a later showDialog builds it
					// again.
					Account_GestureSetPwd.this.removeDialog(DIALOG_FOUR);

					clearGesture(lockPatternUtils);
					actionAccount(false, false);

					// 清除手势和登录信息后跳转到登录界面
					Intent intent = new Intent(Account_GestureSetPwd.this,
							LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, GESPW_VERIFY_REQ);

					finish();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Account_GestureSetPwd.this.removeDialog(DIALOG_FOUR);
					if(homeState == 1){
						clearGesture(lockPatternUtils);
						actionAccount(true, false);
					}
					finish();
				}
			});
			dialogs=builder.create();
			break;
			
		case DIALOG_FORGET:
			builder=new CustomDialog.Builder(Account_GestureSetPwd.this);
			builder.setMessage(R.string.gesturesetpwd_dialog_forgetpwd_content);
			// The forgot-password buttons are handled by listener classes that receive this
			// activity.
			builder.setPositiveButton(R.string.sure, new ForgetConfirmListener(this));
			builder.setNegativeButton(R.string.cancel, new ForgetCancelListener(this));
			dialogs = builder.create();
			break;
		default:
			dialogs = super.onCreateDialog(id);
		}
		return dialogs;
	}
	
	protected void onSaveInstanceState(Bundle outState) { 
        super.onSaveInstanceState(outState);
    }
	 
	/**
	 * 当前时间，用于计时判断
	 */
	private long curTime = 0;


private final int FROMJPUSH = 10;
/**
 * JPush跳转后的处理
 */
final void returnToJPush() {
	// When opened from a push, finishing hands control back to JPushInfoManager: a transaction
	// jump if IS_PUSH_TRANS was set, otherwise switchAction; the screen is then finished in both
	// cases.
	JPushInfoManager jmanager = JPushInfoManager.getInstance();
	if (!isPushTrans) {
		jmanager.switchAction();
	} else {
		jmanager.fromPWDPageJumpToTrans();
	}
	finish();
}

}
