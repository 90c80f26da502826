/*
 * Restores a saved login: when the stored login type allows it, a user info query decides whether
 * the caller hears success or failure. logout wipes the stored account data and hides the gesture
 * pattern for the saved product number. One instance is shared, built from the first Context
 * passed in.
 */
package com.evlevio.bestpayclient.manager;

import android.content.Context;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.utils.AutoLogin.LoginResult;
import com.evlevio.commonui.passinput.PatternStore;

/**
 * 描述：
 * <p/>
 * 该类是自动登录管理类
 * </p>
 */
public class AutoLoginManager {
	private Context mContext;
	AccountPrefs sharedpreferencesUtil;
	AccountService manager;
	private static AutoLoginManager mInstance;

	private AutoLoginManager(Context mContext) {
		this.mContext = mContext;
		sharedpreferencesUtil = AccountPrefs.getInstance(mContext);
		manager = AccountService.getInstance(mContext);
	}

	/**
	 * Later calls return the first instance and ignore their own Context argument.
	 */
	public static AutoLoginManager getInstance(Context mContext) {
		if (mInstance == null) {
			mInstance = new AutoLoginManager(mContext);
		}
		return mInstance;
	}

	/**
	 * 此方法用于自动登录
	 *
	 * @param result 用于返回自动登录的结果
	 */
	public void autoLogin(final LoginResult result) {
		int loginType = sharedpreferencesUtil.getLoginType();
		// Any other stored login type skips the network and reports LoginDateInvalid at once.
		if (loginType == 1 || loginType == 2) {
			manager.queryUserInfo(new ResultCallback<UserInfoResponse>() {
				@Override
				public void failed(String responseCode, String responseMsg) {
					// 会话或令牌失效时注销
					if ("100006".equals(responseCode)||"100003".equals(responseCode)){
						logout();
					}
					result.LoginFailed(responseCode);
				}

				@Override
				public void success(UserInfoResponse response) {
					manager.saveLoginResult(sharedpreferencesUtil.getLoginType(),
							sharedpreferencesUtil.getProductNo(), response);
					result.LoginSuccess();
				}
			});
		} else {
			result.LoginDateInvalid();
		}
	}



	/**
	 * 此方法用于注销登录
	 * 注销后清除shareprefence中所有的数据以及登录后的手势密码的状态
	 */
	public void logout(){
		// The store is built before the prefs are cleared, so it still gets the saved product
		// number.
		PatternStore ps = new PatternStore(mContext,sharedpreferencesUtil.getProductNo());
		sharedpreferencesUtil.clear();
		ps.setDisplay(mContext, false);
	}
}
