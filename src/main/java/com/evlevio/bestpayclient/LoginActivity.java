/*
 * Runs the login screen, which has two tabs, each backed by its own fragment (TelecomLogin or
 * OthersLogin) placed into login_body_layout. onCreate reads the login type and two origin flags
 * from the intent and wires both tab buttons. It then picks the first tab from a static logged-out
 * flag, or else from the SIM subscriber ID. Once a tab is shown, exactly one of telecomLogin and
 * othersLogin is non-null. onKeyDown and dialog 7 depend on that. Fragments report back through
 * the two callback interfaces, setting errorMessage before the matching dialog id is shown, and
 * finish() turns loginType into the result code.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomToast;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

public class LoginActivity extends FragmentActivity implements LoginCallback,
		LoginCallback2 {
	

	/**
	 * Each tab switch restyles both buttons: the active one gets the pressed background and tab
	 * colour, and the other gets the normal background and content colour.
	 */
	private Button telecomTabButton;
	private Button othersTabButton;
	
	/** 天翼登录tab标识 */
	private final int TAB_TELECOM = 0;
	/** 其他登录tab标识 */
	private final int TAB_OTHERS = 1;
	/** 登录类型 */
	protected int loginType;
	/**
	 * Passed only to TelecomLogin; OthersLogin never receives this flag.
	 */
	protected boolean fromGesturePwdForget;
	protected boolean fromApp;
	/**错误信息*/
	private String errorMessage = "";
	boolean loginRequired = false;
	private OthersLogin othersLogin;
	/**
	 * Non-null only while the telecom tab is shown; onKeyDown checks it before asking the fragment
	 * to step back.
	 */
	TelecomLogin telecomLogin;
	private GestureDetector gestureDetector;
	/**
	 * Built when the field is initialized, but the GestureDetector that uses it is only created in
	 * onCreate, so onTouchEvent must not run before onCreate.
	 */
	private OnGestureListener gestureListener = new LoginGestureListener(this);
	
	/**
	 * 显示天翼登录标签页
	 */
	public final void showTelecomLogin() {
		// Dropping the other fragment's reference keeps only the visible tab reachable from the
		// activity.
		othersLogin = null;
		telecomLogin = new TelecomLogin();
		// 向TelecomLogin传递变量类型
		Bundle args = new Bundle();
		// Arguments must be attached before the transaction is committed so the fragment can read
		// them when it is created.
		args.putInt("login_type", loginType);
		args.putBoolean("isFromGesturePwdForget", fromGesturePwdForget);
		args.putBoolean("isFromApp", fromApp);
		telecomLogin.setArguments(args);
		// replace removes whatever fragment was in the container, so repeated switching never
		// stacks fragments; commit schedules the change rather than applying it at once.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.login_body_layout, telecomLogin, "telelogin")
				.commit();
		telecomTabButton
				.setBackgroundResource(R.drawable.login_title_top_pressed);
		othersTabButton.setBackgroundResource(R.drawable.login_title_top_nomal);
		telecomTabButton.setTextColor(LoginActivity.this.getResources()
				.getColor(R.color.color_message_tab));
		othersTabButton.setTextColor(LoginActivity.this.getResources()
				.getColor(R.color.color_message_content));

	}

	/**
	 * 切换Tab标签页
	 * 
	 * @param tabId
	 *            标签ID
	 */
	public final void switchTab(int tabId) {
		// Only 0 and 1 do anything; any other id is ignored and leaves the current tab in place.
		switch (tabId) {
		case TAB_TELECOM:
			showTelecomLogin();
			break;
		case TAB_OTHERS:
			showOthersLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置错误信息
	 * 
	 * @param message
	 *            错误提示信息
	 */
	@Override
	public final void setErrorMessage(String message) {
		// Dialogs 2, 3, 4 and 11 read this text inside onCreateDialog, and Activity caches a
		// dialog per id after its first creation, so the message must be set before that id is
		// first shown.
		errorMessage = message;
	}

	/**
	 * 设置登录标志
	 */
	@Override
	public final void setLoginRequired(boolean isRequired) {
		loginRequired = isRequired;
	}

	/**
	 * 显示他网登录标签页
	 */
	public final void showOthersLogin() {
		// Clearing telecomLogin also turns off the back-key step handling in onKeyDown while this
		// tab is visible.
		telecomLogin = null;
		othersLogin = new OthersLogin();
		Bundle args = new Bundle();
		args.putInt("login_type", loginType);
		// Unlike the telecom tab, isFromGesturePwdForget is not passed here.
		args.putBoolean("isFromApp", fromApp);
		othersLogin.setArguments(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.login_body_layout, othersLogin, "otherlogin")
				.commit();
		telecomTabButton.setBackgroundResource(R.drawable.login_title_top_nomal);
		othersTabButton
				.setBackgroundResource(R.drawable.login_title_top_pressed);
		othersTabButton.setTextColor(LoginActivity.this.getResources()
				.getColor(R.color.color_message_tab));
		telecomTabButton.setTextColor(LoginActivity.this.getResources()
				.getColor(R.color.color_message_content));
		
	}

	@Override
	public void finish() {
		// loginType 1 yields 1023, 0 and 2 both yield 1022, and any other value sets nothing, so
		// the caller sees the default RESULT_CANCELED.
		if (loginType == 1) {
			setResult(1023);
		} else if (loginType == 0) {
			setResult(1022);
		} else if (loginType == 2) {
			setResult(1022);
		}
		// setResult has to come before super.finish() or the caller would not receive the code.
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_parent);		
		// The detector is built first so onTouchEvent has one to forward to as soon as the layout
		// exists.
		gestureDetector = new GestureDetector(this,gestureListener);
		
		// 读取传入的登录参数
		Bundle bundle = getIntent().getExtras();
		// Without extras, loginType stays 0 and both flags stay false, so no toast is shown and
		// finish() reports 1022.
		if (bundle != null) {
			loginType = bundle.getInt("login_type");
			fromGesturePwdForget = bundle.getBoolean("isFromGesturePwdForget");
			fromApp = bundle.getBoolean("isFromApp");
			// 如果重新登录情况
			if (loginType == 1) {
				// Type 1 shows the session-key failure text; type 2 below shows the invalid-token
				// text; type 0 shows nothing.
				new CustomToast(
						LoginActivity.this,
						LoginActivity.this.getString(R.string.login_sessionkey_faile)).show();
			}
			if (loginType == 2)
			{
				new CustomToast(LoginActivity.this,
						LoginActivity.this.getString(R.string.account_logintoken_invalid)).show();
			}
		}
		telecomTabButton = (Button) findViewById(R.id.login_c);
		othersTabButton = (Button) findViewById(R.id.login_g);
		
		// Tab标签页点击事件监听
		telecomTabButton.setOnClickListener(new TelecomTabClickListener(this));
		othersTabButton.setOnClickListener(new OthersTabClickListener(this));

		// 显示默认标签页
		if (Account_ModifyLoginPassActivity.loggedOut) {
			// The static flag is cleared as it is read, so a logout forces the others tab for
			// exactly one LoginActivity start.
			Account_ModifyLoginPassActivity.loggedOut = false;
			showOthersLogin();
		} else {
			boolean isTelecom = true;
			TelephonyManager manager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getSubscriberId returns null when no subscriber ID is available; that case falls to
			// the telecom tab below.
			String imsi = manager.getSubscriberId();
			
			if (imsi != null) {
				// An ID starting with any of these four prefixes opens the others tab; any other
				// ID, or a null one, opens the telecom tab.
				if (imsi.startsWith("46000") || imsi.startsWith("46001")
						|| imsi.startsWith("46002") || imsi.startsWith("46007")) {
					isTelecom = false;
				}
			} else {
				// imsi号获取异常按照天翼用户处理
				isTelecom = true;
			}
			
			if (isTelecom) {
				showTelecomLogin();
			} else {
				showOthersLogin();
			}
			
		}
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids not handled in the switch fall through to the framework's onCreateDialog.
		Dialog ad = null;
		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
		ProgressDialogBuilder progressBuilder = null;
		switch (id) {
		// Ids 1 and 12 build the same note/checking progress dialog.
		case 1:
			// 校验中
			progressBuilder = new ProgressDialogBuilder(this);
			progressBuilder.setTitle(R.string.note).setMessage(R.string.login_check_message);

			ad = progressBuilder.createMessageDialog();
			break;
		case 2:
			// 错误信息
			dialogBuilder.setTitle(getString(R.string.note)).setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure), new LoginErrorOkListener(this));
			ad = dialogBuilder.create();
			break;
		case 3:
			dialogBuilder.setTitle(getString(R.string.note))
					.setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure),
							new LoginErrorRetryListener(this));
			ad = dialogBuilder.create();
			break;
		case 4:
			dialogBuilder.setTitle(getString(R.string.note))
					.setMessage(errorMessage)
					.setPositiveButton(R.string.sure, new LoginErrorSureListener(this));
			ad = dialogBuilder.create();
			break;

		case 5:
			// 登录中
			progressBuilder = new ProgressDialogBuilder(this);
			// 加载showCheckingDailog动画
			View showCheckingDailog = LayoutInflater.from(this).inflate(R.layout.progress_login_layout,null);
			// The inflated view is given full width and wrapped height before it becomes the
			// dialog's content.
			showCheckingDailog.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			progressBuilder.setView(showCheckingDailog);
			ad = progressBuilder.createViewDialog();

			break;
		case 7:
			// Requires telecomLogin to be non-null, so id 7 may only be shown while the telecom
			// tab is active.
			ad = new ProgressDialogBuilder(this).createContentDialog(telecomLogin.createLoginCheckView());
			break;
		case 8:
			
			// 创建AlertDialog
			AlertDialogBuilder builder1 = new AlertDialogBuilder(this);
			// Dialogs 8 and 13 have only a confirm button and differ in their listeners, the
			// session one here and the token one below.
			builder1.setPositiveButton(R.string.sure, new LoginSessionOkListener(this));
			ad = builder1.createButtonDialog();
			
			break;

		case 11:
			dialogBuilder.setTitle(getString(R.string.note)).setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure), new LoginNoticeListener(this));
			ad = dialogBuilder.create();
			break;

		case 12:
			progressBuilder = new ProgressDialogBuilder(this);
			progressBuilder.setTitle(R.string.note).setMessage(R.string.login_check_message);

			ad = progressBuilder.createMessageDialog();
			break;

		case 13:
			
			// 创建AlertDialog
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setPositiveButton(R.string.sure, new LoginTokenOkListener(this));
			ad = builder.createButtonDialog();
			
			break;

		default:
			ad = super.onCreateDialog(id);
			break;
		}
		return ad;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the telecom tab, back first asks the fragment to step back; a true result consumes
		// the key, and otherwise the default handling runs, which ends in finish() and its result
		// code.
		if (null != telecomLogin && keyCode == KeyEvent.KEYCODE_BACK) {
			if (telecomLogin.backToLoginStep()) {
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes only to the gesture detector, whose return value
		// decides whether the event was consumed; super.onTouchEvent is never called.
		return gestureDetector.onTouchEvent(event);
	}
	
	
}
