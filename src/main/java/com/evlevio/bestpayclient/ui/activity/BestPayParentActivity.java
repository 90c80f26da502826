/*
 * On creation, calls the inherited checkIsLogin and, when it returns true, handleHasLogin;
 * otherwise startLoginActivity with argument 0.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Bundle;

import com.evlevio.bestpayclient.base.BaseActivity;

/**
 * <p>
 * Description:检查用户的登录状态，已登录则继续处理，否则跳转登录。
 * </p>
 */
public class BestPayParentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if (checkIsLogin()){
			handleHasLogin();
		}
		else{
			this.startLoginActivity(0);
		}
	}
}
