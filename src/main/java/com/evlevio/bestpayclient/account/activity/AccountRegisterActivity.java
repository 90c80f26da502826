/*
 * Runs a multi-step registration flow inside one container view, swapping in one fragment per
 * step. Every step fragment is created in initLayout before onCreate shows step 1. After that,
 * steps change only when a NumberHolder event arrives on EventBus, and its total field is the step
 * number. The activity also holds the values gathered across steps (phone number, codes,
 * passwords, session key) behind plain setters and getters. Between onStart and onStop an SMS
 * receiver may be registered, and it is removed again on stop.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterFailedFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterLoginPwdInputFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterPassGuardFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterPayPwdInputFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterPhoneNumInputFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterSuccessFragment;
import com.evlevio.bestpayclient.account.fragment.RegisterVerificationCodeInputFragment;
import com.evlevio.bestpayclient.account.util.SMSBroadcastReceiver;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.model.NumberHolder;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

public class AccountRegisterActivity extends AccountBaseActivity {
	private RegisterPhoneNumInputFragment phoneNumFragment;
	RegisterVerificationCodeInputFragment verificationCodeFragment;
	private RegisterLoginPwdInputFragment loginPwdFragment;
	private RegisterPayPwdInputFragment payPwdFragment;
	private RegisterSuccessFragment successFragment;
	private RegisterFailedFragment failedFragment;
	private RegisterPassGuardFragment passGuardFragment;

	private String phoneNum;
	private String verifyCode;
	private String loginPwd;
	private String payPwd;
	private String sessionKey;
	private String smsCode;

	private SMSBroadcastReceiver smsReceiver;

	/**
	 * An unattached fragment replaces whatever fills the container, and an attached one is just
	 * shown. commitAllowingStateLoss avoids the IllegalStateException a normal commit throws after
	 * state is saved (for example, an event arriving in the background), but that change can be
	 * lost if the activity is recreated.
	 */
	private void showFragment(AccountBaseFragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (!fragment.isAdded()) {
			ft.replace(AccountViewIds.account_register_content, fragment);
		} else {
			ft.show(fragment);
		}
		ft.commitAllowingStateLoss();

	}

	// Steps: 1 phone number, 2 verification code, 3 login password,
	// 4 pay password, 5 success, 6 failure, 7 pass guard
	private void showStep(int step) {
		// Step numbers outside 1–7 do nothing. Any exception, including a null fragment when
		// initLayout has not run, is printed and swallowed, so the current step stays on screen.
		try {
			if (step == 1) {
				showFragment(phoneNumFragment);
			} else if (step == 2) {
				showFragment(verificationCodeFragment);
			} else if (step == 3) {
				showFragment(loginPwdFragment);
			} else if (step == 4) {
				showFragment(payPwdFragment);
			} else if (step == 5) {
				showFragment(successFragment);
			} else if (step == 6) {
				showFragment(failedFragment);
			} else if (step == 7) {
				showFragment(passGuardFragment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initLayout() {
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(AccountViewIds.account_register_top);
		phoneNumFragment = new RegisterPhoneNumInputFragment();
		verificationCodeFragment = new RegisterVerificationCodeInputFragment();
		loginPwdFragment = new RegisterLoginPwdInputFragment();
		payPwdFragment = new RegisterPayPwdInputFragment();
		successFragment = new RegisterSuccessFragment();
		failedFragment = new RegisterFailedFragment();
		passGuardFragment = new RegisterPassGuardFragment();
		// titleBackMode is read right after construction, so only the fragment's own
		// initialisation decides it. With "hiddenback" the back arrow is hidden and the title gets
		// a RegisterNoOpClickListener; otherwise the default title binding is used.
		if ("hiddenback".equals(successFragment.titleBackMode)) {
			ImageView goback = (ImageView) topLayout
					.findViewById(AccountViewIds.reward_go_back);
			goback.setVisibility(View.GONE);
			TitleBarHelper.bindRewardTitleWithListener(this, topLayout, "注册",
					new RegisterNoOpClickListener(this));
		} else {
			TitleBarHelper.bindRewardTitle(this, topLayout, "注册");
		}
	}

	/**
	 * These accessors are the only way at the shared step values, and this class never validates
	 * or clears them.
	 */
	public void setPhoneNum(String phone) {
		phoneNum = phone;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setVerifyCode(String vc) {
		verifyCode = vc;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setLoginPwd(String lp) {
		loginPwd = lp;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setPayPwd(String pp) {
		payPwd = pp;
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setSessionKey(String sk) {
		sessionKey = sk;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSmsCode(String pp) {
		smsCode = pp;
	}

	public String getSmsCode() {
		return smsCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_register_main);
		initLayout();
		// Step 1 is shown before registering with EventBus, so any later NumberHolder event moves
		// away from the phone-number step.
		showStep(1);
		EventBus.getDefault().register(this);
		TalkingDataBridge.onEventWithLabel("注册", "点击注册");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
	}

	/**
	 * EventBus delivers onEventMainThread handlers on the UI thread, which the fragment
	 * transaction needs. Example: total 3 shows the login-password step.
	 */
	public void onEventMainThread(NumberHolder numberHolder) {
		showStep(numberHolder.total);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The receiver is created only when telephone equals "dx". It gets the highest priority so
		// it is among the first to receive the SMS_RECEIVED broadcast, and its callback is
		// attached after registration.
		if ("dx".equals(phoneNumFragment.telephone)) {
			smsReceiver = new SMSBroadcastReceiver();
			IntentFilter filter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			filter.setPriority(Integer.MAX_VALUE);
			registerReceiver(smsReceiver, filter);
			smsReceiver.setCallback(new RegisterTextCallback(this));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Nulling the field after unregistering lets the next onStart register a fresh receiver
		// without a duplicate registration.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}
}
