/*
 * Second step of recovering the payment password through a quick-bound bank card. It takes phone,
 * card number, name, ID number and a serial number from the intent, lets the user request an SMS
 * code, and submits that code with those values through AccountService.quickResetPassword. Each
 * request carries a callback object that holds this activity, and handleSmsResponse and
 * handleBankResponse react to the response codes. updateSendButton runs a 60-second countdown on
 * the send button by posting one-second delayed messages to a Handler. On code 000000 the
 * reset-password screen opens for a result, and RESULT_OK or 10001 from it closes this screen too.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.commonui.titlebar.TitleBarHelper;

/**
 * 钱包――支付密码管理――快捷绑卡找回――验证短信
 * 
 * 
 */
public class AccountFindPayByCardBankSmsActivity extends AccountBaseActivity
		implements View.OnClickListener
{
	// 下一步按钮
	Button okButton;

	// 发短信按钮
	Button sendSmsButton;

	// 短信验证码输入框
	EditText smsCodeEdit;

	// 倒计时秒数
	private int countdownSeconds = 60;

	// 倒计时处理类
	private Handler timerHandler;

	// 手机号
	private TextView accountText;
	/**
	 * Back arrow in the title area; clicking it finishes this screen.
	 */
	private ImageView goBackButton;
	// 手机号
	String cardPhone;
	// 卡号
	String cardNumber;
	// 姓名
	String userName;
	// 身份证号码
	String idNumber;
	// 交易流水号
	private String iqNumber;
	// 短信验证码
	private String smsCode;

	/**
	 * Set in onCreate before initLayout runs, so every later request method can use it.
	 */
	private AccountService cardService;

	/**
	 * 更新发短信按钮
	 * 
	 * @param sendBtn
	 */
	final void updateSendButton(final Button sendBtn)
	{
		// Only the SMS send button takes part in the countdown; a call with any other button does
		// nothing.
		if (sendBtn.getId() == AccountViewIds.btn_send_account_pay_sms)
		{
			// 倒计时
			if (countdownSeconds > 0)
			{
				// Each pass disables the button, shows the remaining seconds and posts a what=2
				// message one second later, so timerHandler must already exist. Example: at 1 it
				// shows "1" and drops the count to 0, and the next call takes the else branch.
				sendBtn.setEnabled(false);
				sendBtn.setText("" + countdownSeconds);
				Message msg = timerHandler.obtainMessage(2);
				countdownSeconds--;
				timerHandler.sendMessageDelayed(msg, 1000);
			}
			else
			{
				// Restores the count to 60 for the next request and makes the button a clickable
				// send button again.
				countdownSeconds = 60;
				sendBtn.setText(StringResourceIds.shoudong);
				sendBtn.setEnabled(true);
			}
		}
	}

	/**
	 * 处理获取短信验证码响应数据
	 */
	void handleSmsResponse(ReqNoResponse baseResponse)
	{
		String errCode = baseResponse.getErrorCode();

		// On 000000 the countdown starts, and the returned request number replaces the serial
		// number from the intent, so a later submit carries the newest one.
		if ("000000".equals(errCode))
		{
			updateSendButton(sendSmsButton);
			iqNumber = baseResponse.getReqNo();
		}
		else if ("010040".equals(errCode))
		{
			// Code 010040 leads to a user-info query tagged with flag 2, while handleBankResponse
			// tags the same code with flag 1.
			requestSmsCode(2);
		}
		else
		{
			// Any other code undoes the waiting state set in sendSmsCode so the user can try
			// again, and shows the server's message.
			sendSmsButton.setText("获取");
			sendSmsButton.setEnabled(true);
			showNoteDialog(baseResponse.getErrorMessage(), false);

		}
	}

	/**
	 * 处理鉴权响应数据
	 */
	void handleBankResponse(BaseResponse baseResponse)
	{
		String errCode = baseResponse.getErrorCode();

		if ("000000".equals(errCode))
		{
			final Intent intent = new Intent(this,
					AccountForgetPayResetPassActivity.class);
			// Request code 100; the result of the reset screen arrives in onActivityResult.
			startActivityForResult(intent, 100);
		}
		else if ("010040".equals(errCode))
		{
			requestSmsCode(1);
		}
		else
		{
			showNoteDialog(baseResponse.getErrorMessage(), false);
		}
	}

	/**
	 * 获取短信验证码
	 */
	final void sendSmsCode(String cardPhone, String idNumber,
			String cardNumber, String name)
	{
		cardService.bankMessageIssue(cardPhone, idNumber, cardNumber, name,
				new FindPayBankSmsResultCallback(this));
		// The button is disabled with a waiting label as soon as the request goes out, so further
		// taps cannot send again until handleSmsResponse or the countdown re-enables it.
		sendSmsButton.setText(StringResourceIds.shoudong_waiting);
		sendSmsButton.setEnabled(false);
	}

	/**
	 * 查询用户信息
	 */
	private void requestSmsCode(final int flag)
	{
		cardService
				.queryUserInfo(new FindPayBankSmsCallback(this, flag));
	}

	/**
	 * 初始化倒计时
	 */
	private void initTimerHandler()
	{
		timerHandler = new Handler(new FindPayBankSmsHandlerCallback(this));
	}

	/**
	 * 实时校验短信验证码
	 */
	final boolean validateSmsCode(boolean showError)
	{
		// Valid means non-empty, digits only and at least six characters. For example, "123456"
		// and "1234567" pass, while "12a456" and "12345" fail.
		String smsCode = smsCodeEdit.getText().toString().trim();
		boolean ok = false;
		if ((!(TextUtils.isEmpty(smsCode)) && TextUtils
				.isDigitsOnly(smsCode)) && smsCode.length() >= 6)
		{
			ok = true;
		}
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_sms_cardphone);
		// With showError false the error line is hidden even for invalid input, so such calls only
		// ever clear the message.
		if (showError && !ok)
		{

			errorView.setText("请输入6位数字短信验证码");
			errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			errorView.setText("");
			errorView.setVisibility(View.GONE);
		}
		return ok;
	}

	/**
	 * 输入验证完成,提交验证
	 */
	final void submitVerification()
	{
		// 隐藏键盘
		hideKeyboard();
		// 显示加载框
		showDefaultLoading();
		// smsCode must already be filled in, as onClick does just before this call. iqNumber is
		// either the intent value or the newer request number from handleSmsResponse.
		cardService.quickResetPassword(cardPhone, iqNumber, idNumber,
				cardNumber, userName, "", smsCode, null, null,
				new FindPayBankSmsQueryCallback(this));
	}

	/**
	 * 隐藏输入法键盘
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null)
		{
			// The value 2 is InputMethodManager.HIDE_NOT_ALWAYS; when no view has focus there is
			// no window token, so nothing is hidden.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initLayout()
	{
		okButton = (Button) findViewById(AccountViewIds.ok_button);
		sendSmsButton = (Button) findViewById(AccountViewIds.btn_send_account_pay_sms);

		goBackButton = (ImageView) findViewById(AccountViewIds.reward_go_back);

		okButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);

		accountText = (TextView) findViewById(AccountViewIds.text_account);
		// cardPhone is already set here because onCreate reads the extras before calling
		// initLayout.
		accountText.setText(cardPhone);

		smsCodeEdit = (EditText) findViewById(AccountViewIds.edit_pay_sms_my);

		smsCodeEdit.setOnFocusChangeListener(new FindPayBankSmsFocusListener(
				this));
		smsCodeEdit
				.addTextChangedListener(new FindPayBankSmsTextWatcher(this));
	}

	/**
	 * 读取Intent中的Extra数据
	 */
	public void readIntentExtras()
	{
		// A missing key leaves its field null; the keys match those put by
		// AccountFindPayPwdByCardActivity before it starts this screen.
		Bundle extras = this.getIntent().getExtras();
		if (extras != null)
		{
			if (extras.containsKey("extra_card_phone"))
				cardPhone = extras.getString("extra_card_phone");

			if (extras.containsKey("extra_card_number"))
				cardNumber = extras.getString("extra_card_number");

			if (extras.containsKey("extra_user_name"))
				userName = extras.getString("extra_user_name");

			if (extras.containsKey("extra_id_number"))
				idNumber = extras.getString("extra_id_number");

			if (extras.containsKey("extra_iq_number"))
				iqNumber = extras.getString("extra_iq_number");
		}
	}

	@Override
	public void finish()
	{
		// Hides the keyboard on every way this screen closes, including the back arrow and result
		// forwarding.
		hideKeyboard();
		super.finish();
	}

	/**
	 * 处理下一页面返回结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are passed up and this screen closes, so the whole chain
		// unwinds back to the caller.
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

		if (AccountViewIds.ok_button == id)
		{
			// The code is captured here because submitVerification reads the field rather than the
			// edit box.
			smsCode = smsCodeEdit.getText().toString().trim();
			submitVerification();
		}
		else if (AccountViewIds.btn_send_account_pay_sms == id)
		{
			sendSmsCode(cardPhone, idNumber, cardNumber, userName);
		}
		else if (AccountViewIds.reward_go_back == id)
		{
			finish();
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
		setContentView(LayoutResourceIds.account_activity_find_paypwd_banksms);

		LinearLayout rewardtitle = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);

		// Order matters here: the service must exist before any request, the extras must be read
		// before initLayout, and the timer handler must exist before updateSendButton, which
		// starts the countdown as soon as the screen opens.
		cardService = AccountService.getInstance(this);
		// 设置标题
		TitleBarHelper.bindRewardTitle(this, rewardtitle, "通过快捷绑卡找回");
		// 读取传入数据
		readIntentExtras();
		// 初始化视图
		initLayout();
		// 初始化计时器
		initTimerHandler();
		// 更新发送短信按钮
		updateSendButton(sendSmsButton);
	}

	@Override
	protected void onDestroy()
	{
		if (timerHandler != null)
		{
			// Drops pending countdown messages so that none arrive after the activity is
			// destroyed.
			timerHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
