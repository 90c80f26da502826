/*
 * Final screen of registration. initView wires two buttons, hides the back arrow in the host
 * activity's title bar, binds the title "注册" with RegisterSuccessClickListener and sets up JPush.
 * One button opens the real-name authentication activity by class name, and the other opens the
 * home activity. postRegisterStepEvent posts a sticky NumberHolder with total 5 on EventBus for
 * the parent activity.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.log.Logger;
import com.evlevio.model.NumberHolder;

import de.greenrobot.event.EventBus;

public class RegisterSuccessFragment extends AccountBaseFragment implements View.OnClickListener{
	/**
	 * 点击去实名认证
	 */
	private Button realNameAuthButton;
	/**
	 * 点击去首页
	 */
	private Button mainButton;
	
	/**
	 * Public and set to backTag ("hiddenback") in initView, along with hiding the back arrow.
	 */
	public String titleBackMode = "";
	private final String backTag = "hiddenback";

	@Override
	protected void initView(View rootView) {
		// 找到控件
		// 实名认证
		realNameAuthButton = (Button) rootView.findViewById(AccountViewIds.account_enter_realname_auth);
		realNameAuthButton.setOnClickListener(this);
		// 首页
		mainButton = (Button) rootView.findViewById(AccountViewIds.account_enter_main);
		mainButton.setOnClickListener(this);
		
		titleBackMode = backTag;
		
		// The title layout is looked up in the host activity, not in this fragment's view, so the
		// activity layout has to contain account_register_top.
		LinearLayout titleLayout = (LinearLayout) getActivity().findViewById(AccountViewIds.account_register_top);
		ImageView imgBack = (ImageView) titleLayout.findViewById(AccountViewIds.reward_go_back);
		imgBack.setVisibility(View.GONE);
		
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), titleLayout,
				"注册", new RegisterSuccessClickListener(this));
		
		initJPush();
	}
	
	/**
	 * 初始化极光推送
	 */
	private void initJPush() {

		// 初始化极光sdk
		JPushInterface.init(this.getActivity());

		// 推送已停止时恢复推送
		boolean open = JPushInterface.isPushStopped(this.getActivity());
		// isPushStopped returning true is the only case handled: push is resumed and the alias is
		// set to the phone number held by the host. The cast means the host has to be an
		// AccountRegisterActivity.
		if (open) {
			JPushInterface.resumePush(getActivity());
			// jpush集成
			AccountRegisterActivity registerActivity = (AccountRegisterActivity) getActivity();
			Logger.verbose("RegisterSuccessFragment", "Show the telephone number for jpush: " + registerActivity.getPhoneNum());
			// The alias is the registration phone number, and no callback is passed for the
			// result.
			JPushInterface.setAlias(getActivity(), registerActivity.getPhoneNum(), null);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutResourceIds.account_fragment_register_success_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == AccountViewIds.account_enter_realname_auth) {
			// Any exception from starting the activity by class name, such as a missing activity,
			// is caught and logged. The home branch below has no such guard.
			try {
				Intent intent = new Intent();
				intent.setClassName(getActivity(), "com.evlevio.bestpayclient.TelecomRealNameAuthentication");
				startActivity(intent);
			} catch (Exception e) {
				Logger.warnWithThrowable("RegisterSuccessFragment", "启动找回密码页面出错", e);
			}
		} else if (id == AccountViewIds.account_enter_main) {
			Intent intent = new Intent();
			intent.setClassName(getActivity(), "com.evlevio.bestpayclient.ui.activity.HomeActivity");
			startActivity(intent);
		}
		
	}
	
	/**
	 * 向父Activity发送通知<br>
	 * 表示注册步骤的进度
	 */
	final void postRegisterStepEvent() {
		NumberHolder step = new NumberHolder();
		// total carries the step number, 5 here, to whatever subscribes to NumberHolder;
		// postSticky keeps it for subscribers that register later.
		step.total = 5;
		EventBus.getDefault().postSticky(step);
	}

}
