/*
 * First step of recovering the payment password through a quick-bound card: the user enters card
 * number, name, ID number and bank-reserved phone, and each field is checked on focus and text
 * changes through listener objects. The next button validates all four fields, then sends them
 * through AccountService.bankMessageIssue. On code 000000, handleSubmitResult keeps the returned
 * request number and opens the SMS step with the entered values as extras. The card number is also
 * checked remotely through quickResetBankVerify, and handleCardCheckResult writes the outcome
 * under that field. A bound-card list from the intent can be shown on its own screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.common.util.InputValidator;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
 * 钱包――支付密码管理――快捷绑卡找回Activity
 * 
 * 
 */
public class AccountFindPayPwdByCardActivity extends AccountBaseActivity
		implements View.OnClickListener
{
	// 下一步
	private Button okButton;
	// 卡号（银行卡号）
	EditText cardNumberEdit;
	// 姓名
	EditText nameEdit;
	// 身份证号码
	EditText idNumberEdit;
	//预留手机号
	EditText phoneEdit;
	// 交易流水号
	private String iqNumber;
	// 绑定银行卡列表
	private ArrayList<CardBean> cardList = new ArrayList<CardBean>();
	// 查询绑定银行卡
	private AccountService cardService;
	// 显示银行卡列表
	ImageView cardListButton;

	/**
	 * 添加文本输入框焦点监听器
	 */
	private void setFocusListener(final EditText editText, final int type)
	{
		// The type code must match validateField's switch: 0 is card number, 1 is name, 2 is ID
		// number and 3 is phone.
		editText.setOnFocusChangeListener(new FindPayPwdByCardFocusListener(
				this, type));
	}

	/**
	 * 添加文本输入框文本内容变化监听器
	 */
	private void addTextWatcher(final EditText editText, final boolean validate)
	{
		// bindListeners passes validate true only for the card-number box.
		editText.addTextChangedListener(new FindPayPwdByCardTextWatcher(this,
				validate));
	}

	/**
	 * 处理提交响应数据
	 */
	void handleSubmitResult(ReqNoResponse baseResponse)
	{
		String errCode = baseResponse.getErrorCode();
		// On 000000 the loading indicator is hidden and the request number saved before
		// proceedToSms, which copies it into the extras.
		if ("000000".equals(errCode))
		{
			hideLoading();
			iqNumber = baseResponse.getReqNo();
			proceedToSms();
		}
		else if ("010040".equals(errCode))
		{
			// Code 010040 leads to a user-info query tagged with flag 1, while
			// handleCardCheckResult tags the same code with flag 2.
			loadCardList(1);
		}
		else
		{
			hideLoading();
			showNoteDialog(baseResponse.getErrorMessage(), false);
		}
	}

	/**
	 * 处理查询银行卡响应数据
	 */
	void handleCardCheckResult(BaseResponse baseResponse)
	{
		String errCode = baseResponse.getErrorCode();
		// The remote card check shares the card-number error line with the local length checks.
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_card_no);
		if ("000000".equals(errCode))
		{
			errorView.setText("");
			errorView.setVisibility(View.GONE);
		}
		else if ("010040".equals(errCode))
		{
			loadCardList(2);
		}
		else
		{
			errorView.setText(baseResponse.getErrorMessage());
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交银行卡信息鉴权
	 */
	final void submitCardInfo(String cardPhone, String idNumber,
			String cardNumber, String name)
	{
		// The loading indicator shown here is hidden by handleSubmitResult on its 000000 branch
		// and its fallback branch.
		showDefaultLoading();

		cardService.bankMessageIssue(cardPhone, idNumber, cardNumber, name,
				new FindPayPwdByCardResultCallback(this));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners()
	{
		// 为卡号输入框添加焦点变化监听器
		setFocusListener(cardNumberEdit, 0);
		// 为卡号输入框添加输入内容改变监听器
		addTextWatcher(cardNumberEdit, true);
		// 为姓名输入框添加焦点变化监听器
		setFocusListener(nameEdit, 1);
		// 为姓名输入框添加输入内容改变监听器
		addTextWatcher(nameEdit, false);
		// 为身份证号输入框添加焦点变化监听器
		setFocusListener(idNumberEdit, 2);
		// 为身份证号输入框添加输入内容改变监听器
		addTextWatcher(idNumberEdit, false);
		// 为手机号输入框添加焦点变化监听器
		setFocusListener(phoneEdit, 3);
		// 为手机号输入框添加输入内容改变监听器
		addTextWatcher(phoneEdit, false);
	}

	/**
	 * 输入框获取/失去焦点校验
	 */
	void validateField(final int type)
	{
		// 0 卡号
		// 1 姓名
		// 2 身份证号
		// 3 手机号
		switch (type)
		{
			// Any type other than 0 to 3 matches no case and does nothing.
			case 0:
				// 校验卡号
				validateCardNo();
				break;

			case 1:
				// 校验姓名
				validateName(true);
				break;

			case 2:
				// 校验身份证号
				validateIdNumber(true);
				break;

			case 3:
				// 校验手机号
				validatePhone(true);
				break;
		}
	}

	/**
	 * 校验卡号输入格式
	 */
	private void validateCardNo()
	{
		String cardNumber = cardNumberEdit.getText().toString().trim();
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_card_no);
		// Empty input and a length outside 12 to 21 are reported locally, and only a length in
		// range reaches the server. For example, a 16-digit number calls queryCardInfo, while an
		// 11-digit one shows the error. A valid length does not clear the line itself;
		// handleCardCheckResult does that on 000000.
		if (TextUtils.isEmpty(cardNumber))
		{
			errorView.setText("请输入卡号");
			errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			// 假如输入的银行卡号小于12位或者大于21位，给出提示信息，
			if (cardNumber.length() < 12 || cardNumber.length() > 21)
			{
				errorView.setText("请输入正确的银行卡号");
				errorView.setVisibility(View.VISIBLE);
			}
			else
			{
				// 不提示
				// 判断卡号是否有效
				queryCardInfo();
			}
		}
	}

	/**
	 * 查询用户信息
	 */
	private void loadCardList(int flag)
	{
		cardService.queryUserInfo(new FindPayPwdByCardNextCallback(this,
				flag));
	}

	/**
	 * 校验身份证号输入格式
	 */
	private boolean validateIdNumber(boolean isNeedToast)
	{
		String idNumber = idNumberEdit.getText().toString().trim();
		// Valid means non-empty and accepted by InputValidator.isIdCardNumber; with isNeedToast
		// false the error line is only cleared.
		boolean validIdNumber = (!(TextUtils.isEmpty(idNumber))
				&& InputValidator.isIdCardNumber(idNumber));
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_id);

		// 判断身份证号是否有效
		if (isNeedToast && (!validIdNumber))
		{
			errorView.setText("请输入正确的身份证号码");
			errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			errorView.setText("");
			errorView.setVisibility(View.GONE);
		}
		return validIdNumber;
	}

	/**
	 * 校验银行卡号
	 */
	final void queryCardInfo()
	{
		String cardNumber = cardNumberEdit.getText().toString().trim();
		cardService.quickResetBankVerify(cardNumber,
				new FindPayPwdByCardCallback(this));
	}

	/**
	 * 校验姓名是否为空
	 */
	private boolean validateName(final boolean validate)
	{
		String name = nameEdit.getText().toString().trim();
		// A name made only of spaces trims to empty and fails.
		boolean validName = (!TextUtils.isEmpty(name) ? true : false);
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_name);
		if (validate && !validName)
		{
			errorView.setText("请输入姓名");
			errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			errorView.setText("");
			errorView.setVisibility(View.GONE);
		}
		return validName;
	}

	/**
	 * 进入验证短信界面
	 */
	private void proceedToSms()
	{
		// 隐藏键盘
		hideKeyboard();

		// The values are read again from the boxes, so they are the trimmed text at the moment
		// handleSubmitResult runs.
		String cardPhone = phoneEdit.getText().toString().trim();
		String cardNumber = cardNumberEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String idNumber = idNumberEdit.getText().toString().trim();

		// 校验身份证号、手机号、姓名
		if (validateIdNumber(true) && validatePhone(true) && validateName(true))
		{
			// The && chain stops at the first failing check, so a bad ID number leaves the phone
			// and name lines untouched and nothing opens. The card number is not rechecked here.
			Bundle bundle = new Bundle();
			// 转向下一页面
			Intent intent = new Intent(AccountFindPayPwdByCardActivity.this,
					AccountFindPayByCardBankSmsActivity.class);
			bundle.putString("extra_card_phone", cardPhone);
			bundle.putString("extra_card_number", cardNumber);
			bundle.putString("extra_user_name", name);
			bundle.putString("extra_id_number", idNumber);
			// iqNumber here is the request number that handleSubmitResult has just saved.
			bundle.putString("extra_iq_number", iqNumber);
			intent.putExtras(bundle);
			// Request code 101; the SMS step's result comes back through onActivityResult.
			startActivityForResult(intent, 101);
		}
	}

	/**
	 * 校验银行卡号格式（长度）
	 */
	private boolean validateCardNumber(boolean isToast)
	{
		String cardNumber = cardNumberEdit.getText().toString().trim();
		// Emptiness and the 12–20 length rule both decide the return value.
		boolean validCardNumber = (!TextUtils.isEmpty(cardNumber)
				&& cardNumber.length() >= 12 && cardNumber.length() <= 20);
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_card_no);
		// The length branch does not depend on isToast: an empty box with isToast false still gets
		// the correct-number message, and a length of 12 to 20 leaves the line as it was.
		if (isToast && TextUtils.isEmpty(cardNumber))
		{
			errorView.setText("请输入银行卡号");
			errorView.setVisibility(View.VISIBLE);
		}
		else if (cardNumber.length() < 12 || cardNumber.length() > 20)
		{
			errorView.setText("请输入正确的银行卡号");
			errorView.setVisibility(View.VISIBLE);
		}
		return validCardNumber;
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
			// 2 is InputMethodManager.HIDE_NOT_ALWAYS; without a focused view nothing is hidden.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
		}
	}

	/**
	 * 校验手机号
	 */
	private boolean validatePhone(final boolean validate)
	{
		String phone = phoneEdit.getText().toString().trim();
		// Valid means non-empty, digits only and accepted by InputValidator.isMobileNumber; trim
		// removes only outer spaces, so an inner space fails the digit check.
		boolean validPhone = (!(TextUtils.isEmpty(phone)) && TextUtils
				.isDigitsOnly(phone) && InputValidator.isMobileNumber(phone));
		TextView errorView = (TextView) findViewById(AccountViewIds.text_error_phone);
		if (validate && !validPhone)
		{
			errorView.setText("请输入银行预留手机号");
			errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			errorView.setText("");
			errorView.setVisibility(View.GONE);
		}
		return validPhone;
	}

	/**
	 * 校验全部输入并更新下一步按钮状态
	 */
	boolean validateAll(final boolean validate)
	{
		// All four checks run before the results are combined, so every error line is refreshed in
		// one pass; the next button is enabled only when all four pass.
		boolean validCardNo = validateCardNumber(validate);
		boolean nameValid = validateName(validate);
		boolean idcardValid = validateIdNumber(validate);
		boolean phoneValid = validatePhone(validate);
		boolean validAll = (validCardNo && nameValid && idcardValid && phoneValid);
		okButton.setEnabled(validAll);
		return validAll;
	}

	/**
	 * 视图初始化
	 */
	@Override
	protected void initLayout()
	{
		// 设置标题
		TitleBarHelper.bindRewardTitle(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout),
				"通过快捷绑卡找回");
		cardListButton = (ImageView) findViewById(AccountViewIds.card_list);

		cardNumberEdit = (EditText) findViewById(AccountViewIds.edit_card_no);

		nameEdit = (EditText) findViewById(AccountViewIds.edit_name);

		idNumberEdit = (EditText) findViewById(AccountViewIds.edit_id_no);
		phoneEdit = (EditText) findViewById(AccountViewIds.edit_phone);
		okButton = (Button) findViewById(AccountViewIds.ok_button);
		okButton.setOnClickListener(this);
		cardListButton.setOnClickListener(this);
	}

	@Override
	public void finish()
	{
		// Hides the keyboard on every close, including when a later step's result closes this
		// screen.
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
		// RESULT_OK and 10001 from the SMS step are forwarded and this screen closes; other codes
		// keep it open for another attempt.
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
	public void onClick(View view)
	{
		// All four values are read before the clicked view is checked, even for the card-list
		// click, which does not use them.
		String phone = phoneEdit.getText().toString().trim();

		String cardNumber = cardNumberEdit.getText().toString().trim();

		String name = nameEdit.getText().toString().trim();

		String idNumber = idNumberEdit.getText().toString().trim();
		int id = view.getId();
		if (AccountViewIds.ok_button == id)
		{
			boolean validAll = validateAll(true);
			// 校验所有信息完整性
			if (validAll == true)
			{
				submitCardInfo(phone, idNumber, cardNumber, name);
			}
		}
		else if (AccountViewIds.card_list == id)
		{
			// 显示绑定卡列表
			Intent intent = new Intent(this,
					AccountFindPwShowCardActivity.class);
			Bundle mBundle = new Bundle();
			// The intent is built even for an empty list, but it is started only when the list is
			// non-null and holds at least one card.
			mBundle.putParcelableArrayList("extra_card_list", cardList);
			intent.putExtras(mBundle);
			// 有绑定卡时才显示
			if (cardList != null && cardList.size() > 0)
				startActivity(intent);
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
		setContentView(LayoutResourceIds.account_activity_find_paypwd_card);
		cardService = AccountService.getInstance(this);

		// 读取绑定卡列表
		cardList = getIntent().getParcelableArrayListExtra("extra_card_list");
		// 初始化视图
		initLayout();
		// 绑定事件监听器
		bindListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports the resume to TCAgent.
		TCAgent.onResume(this);

	}
}
