/*
 * Payment-password recovery step that verifies the user by SMS. The phone number shown and used
 * comes from AccountService.getAccountInfo. The send button requests a code through
 * sendBankMessage, with a 60-second countdown driven by a Handler, and the next button submits the
 * typed code through verifyPhoneCode. Each request carries a callback object that holds this
 * activity, and RESULT_OK or 10001 from a later screen closes this one as well.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.ArrayList;

/**
 * 钱包――支付密码管理――当前支付密码――验证短信Activity
 * 
 * 
 */
public class AccountFindPayPwdVerifySmsActivity extends AccountBaseActivity
		implements View.OnClickListener
{
	// 下一步按钮
	Button okButton;
	// 发短信按钮
	Button sendSmsButton;
	// 短信验证码
	EditText smsCodeEdit;
	// 登录用户手机号
	private TextView accountText;
	// 发送验证短信倒计时
	private int countdownSeconds = 60;
	// 倒计时处理
	private Handler timerHandler;
	// 登录用户手机
	private String cardPhone = "";
	// 短信验证码
	private String smsCode = "";
	// 钱包账户信息
	private AccountService payService;
	// 用户绑定卡列表
	ArrayList<CardBean> cardList = new ArrayList<CardBean>();

	/**
	 * 更新发短信按钮状态
	 * 
	 * @param sendBtn
	 */
	final void updateSendButton(final Button sendBtn)
	{
		// Only the SMS send button counts down: at 1 it shows "1" and drops to 0, and the next
		// call resets through resetCountdown. Each pass posts a what=1 message one second later,
		// so createTimerHandler must have run first.
		if (sendBtn.getId() == AccountViewIds.btn_send_account_sms)
		{
			// 根据倒计时更新发短信按钮点击状态
			if (countdownSeconds > 0)
			{
				sendBtn.setEnabled(false);
				sendBtn.setText("" + countdownSeconds);
				Message msg = timerHandler.obtainMessage(1);
				countdownSeconds--;
				timerHandler.sendMessageDelayed(msg, 1000);
			}
			else
			{
				resetCountdown();
			}
		}
	}

	/**
	 * 设置标题
	 */
	private void setupTitleBar()
	{
		TitleBarHelper.bindRewardTitle(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout),
				"通过快捷绑卡找回");
	}

	/**
	 * 查询用户信息
	 * 
	 * @param type
	 *            类型
	 */
	void loadCardInfo(int type)
	{
		payService.queryUserInfo(new FindPayPwdVerifySmsResendCallback(this,
				type));
	}

	/**
	 * 实时短信验证码校验
	 */
	private void addSmsWatcher()
	{
		smsCodeEdit
				.addTextChangedListener(new FindPayPwdVerifySmsTextWatcher(this));
	}

	/**
	 * 创建倒计时处理类
	 */
	private void createTimerHandler()
	{
		timerHandler = new Handler(new FindPayPwdVerifySmsHandlerCallback(this));
	}

	/**
	 * 重置倒计时
	 */
	final void resetCountdown()
	{
		// Restores 60 seconds and a clickable send button.
		countdownSeconds = 60;
		Thread.currentThread().getName();
		sendSmsButton.setText(StringResourceIds.shoudong);
		sendSmsButton.setEnabled(true);
	}

	/**
	 * 发送验证短信服务
	 */
	final void requestSmsSend()
	{
		// The button is disabled before the request goes out, so further taps cannot send again
		// while waiting.
		sendSmsButton.setText(StringResourceIds.shoudong_waiting);
		sendSmsButton.setEnabled(false);
		payService.sendBankMessage("sendauthcode.changePayPassword",
				cardPhone, new FindPayPwdVerifySmsCallback(this));
	}

	/**
	 * 提交短信验证码
	 */
	final void submitSmsCode()
	{
		showDefaultLoading();
		// The code is sent exactly as typed: it is not trimmed and not checked locally first.
		smsCode = smsCodeEdit.getText().toString();
		payService.verifyPhoneCode(cardPhone, smsCode,
				new FindPayPwdVerifySmsNextCallback(this));
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null)
		{
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
		}
	}

	/**
	 * 视图初始化――标题、登录用户手机号、
	 */
	@Override
	protected void initLayout()
	{
		setupTitleBar();

		accountText = (TextView) findViewById(AccountViewIds.text_account);
		// This needs payService, so onCreate sets it before initLayout. With no account info,
		// cardPhone stays empty and the text view keeps its layout text; otherwise it shows the
		// value from getBankCode.
		BankCardInfo accountInfo = payService.getAccountInfo();
		if (null != accountInfo)
		{
			cardPhone = accountInfo.getBankCode();
			accountText.setText(cardPhone);
		}
		smsCodeEdit = (EditText) findViewById(AccountViewIds.edit_sms_my);

		sendSmsButton = (Button) findViewById(AccountViewIds.btn_send_account_sms);

		okButton = (Button) findViewById(AccountViewIds.ok_button);
		okButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
	}

	@Override
	public void finish()
	{
		hideKeyboard();
		super.finish();
	}

	/**
	 * 处理下一页面返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are passed up and this screen closes.
		if (RESULT_OK == resultCode)
		{// 返回修改成功，关闭本Activity
			setResult(RESULT_OK);
			finish();
		}
		else if (10001 == resultCode)
		{
			setResult(10001);
			finish();
		}

	}

	/**
	 * 单击事件处理
	 */
	@Override
	public void onClick(final View view)
	{
		int id = view.getId();
		// 下一步
		if (AccountViewIds.ok_button == id)
		{
			submitSmsCode();
		}
		// 发短信
		else if (AccountViewIds.btn_send_account_sms == id)
		{
			requestSmsSend();
		}
	}

	/**
	 * 活动创建事件处理
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置填充视图
		setContentView(LayoutResourceIds.account_activity_find_paypwd_sms);
		payService = AccountService.getInstance(this);
		// Stored as given; this is null when the intent has no such extra.
		cardList = getIntent().getParcelableArrayListExtra("extra_card_list");
		// 初始化视图
		initLayout();
		// 短信验证码输入监听
		addSmsWatcher();
		// 创建倒计时处理类
		createTimerHandler();
	}

	@Override
	protected void onDestroy()
	{
		if (timerHandler != null)
		{
			// Drops pending countdown messages so that none arrive after destruction.
			timerHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}


}
