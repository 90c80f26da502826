/*
 * Forwards automatic login to the OldAccountManager instance for the stored context, which reports
 * the outcome through the LoginResult callbacks.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;

public class AutoLogin {

	private Context mContext;
    
	public AutoLogin(Context c, ApplicationVar aClient){
		mContext = c;
	}

	public void login(LoginResult loginResult){
		OldAccountManager.getInstance(mContext).autoLogin(loginResult);
	}
	
	public interface LoginResult{
		public void LoginSuccess();
		public void LoginFailed(String arg);
		public void LoginDateInvalid();
	}
	
}
