/*
 * Handles a request to open another installed app, then closes itself. onCreate reads the caller's
 * session key and app id, fetches the logged-in token and the AppManager, and hands them to
 * jumpApp. jumpApp checks the key and intent action, starts the app when allowed, and always
 * returns an errcode and errmsg pair through setResult before finishing.
 */
package com.evlevio.web.js.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.util.Toaster;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.bll.mananger.AppManager;

/**
 * <strong>Introduce:</> 判断跳转应用来源并进行跳转
 */
public class JumpAppTransferActivity extends Activity {
	private static final String TAG = "JumpAppTransferActivity";

	/**
	 * Taken from the incoming intent; only ACTION_JUMP_APP allows a jump.
	 */
	private String mAction;// 调起应用集合时的 动作 action
	public static final String ACTION_JUMP_APP = "com.evlevio.bestpayclient.jumptoapp";
	private Intent mResultIntent;// 返回数据

	private AppManager appManager;// 应用管理类

	/**
	 * <strong>Introduce:</strong>(确认sessionKey是否一致，并跳转到相应应用窗口一步操作)
	 * 
	 * @param key
	 *            欲跳转应用的sessionkey
	 * @param sessionKey
	 *            登录状态的 sessionkey
	 * @param appId
	 *            跳转应用的应用 id
	 */
	private void jumpApp(final String key, final String sessionKey,
			final String appId) {
		// 判断登录状态及调起动作
		if (key != null && key.equals(sessionKey)
				&& JumpAppTransferActivity.ACTION_JUMP_APP.equals(mAction)) {
			// 通过 appId查找 该应用
			final ChildApp app = appManager.findAppById(appId);
			// Fails with errcode "-1" when no app has this id or its state from getAppFourceState
			// is not 3; only state 3 starts the app.
			if (app == null
					|| (3 != appManager
							.getAppFourceState(app))) {
				mResultIntent.putExtra("errcode", "-1");// 跳转失败
				mResultIntent.putExtra("errmsg", "应用未安装");
				Toaster.showShort(this, "应用未安装");
			} else {// 跳转成功
				mResultIntent.putExtra("errcode", "000000");
				mResultIntent.putExtra("errmsg", "jump success.");
				appManager.startApp(this, app);
			}
		} else {
			// Reached when the supplied key is null, differs from the current token, or the intent
			// action is not ACTION_JUMP_APP.
			mResultIntent.putExtra("errcode", "-2");// 跳转失败
			mResultIntent.putExtra("errmsg", "未登录或者SessionKey不匹配。");

		}
		// RESULT_OK is set on every path; success or failure is told by errcode ("000000", "-1" or
		// "-2").
		setResult(RESULT_OK, mResultIntent);// 返回数据
		finish();// 跳转应用后关闭中转Activity

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AccountService accountService = AccountService
				.getInstance(this);
		Intent intent = getIntent();
		final String jumpAppKey = intent
				.getStringExtra("SESSIONKEY");// 跳转应用key
		String jumpAppId = intent.getStringExtra("JUMP_APP_ID");
		// The current login token, compared in jumpApp with the SESSIONKEY extra.
		final String sessionKey = accountService.getToken();// 当前登录key
		appManager = AppManager.getInstance(this);// 获取应用管理实例

		mAction = intent.getAction();// 获取 动作
		mResultIntent = new Intent();// 返回 intent
		Log.d(TAG, "Action = " + mAction + " appId = " + jumpAppId);
		jumpApp(jumpAppKey, sessionKey, jumpAppId);

	}

}
