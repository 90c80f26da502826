/*
 * Reacts to login events posted on the default EventBus by opening the next screen, either the
 * gesture password page or the home page. Construction registers the instance and destory
 * unregisters it, so events are handled only in between.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.app.Application;
import android.content.Intent;

import com.evlevio.log.Logger;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;

import de.greenrobot.event.EventBus;

/**
 * 用于管理各种的登录跳转的
 *
 */
public class LoginUiManager implements IManager{
	
	public static final String TAG=LoginUiManager.class.getSimpleName();
	private ApplicationVar mAppContext;

	/**
	 * The Application passed in must be an ApplicationVar, or the cast throws ClassCastException.
	 */
	public LoginUiManager(Application app) {
		mAppContext=(ApplicationVar) app;
		EventBus.getDefault().register(this);
		
	}
	@Override
	public void destory() {
		EventBus.getDefault().unregister(this);
		
	}
	
	/*	启动手势密码*/
	public void onEvent(Event.LoginGestureEvent event){
		// Each event carries the context used both to build and to start the intent.
		Intent intent = new Intent(event.context,Account_GestureSetPwd.class);
		intent.putExtra("pageType", 3);
		intent.putExtra("isFromLogin", true);
		intent.putExtra("isFromApp", false);
		event.context.startActivity(intent);
	}
	/*	启动主页面*/
	public void onEvent(Event.LoginGoMainEvent event){
		// A failure to start HomeActivity is caught and logged as a warning instead of reaching
		// the poster.
		try{
			Intent intent = new Intent();
			intent.setClass(event.context, HomeActivity.class);
			event.context.startActivity(intent);
		}catch (Exception e) {
			Logger.warnWithThrowable(TAG, "启动找回密码页面出错",e);
		}
	}

}
