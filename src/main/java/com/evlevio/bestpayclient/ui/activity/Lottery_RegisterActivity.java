package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog$Builder;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog_1$Builder;
import com.evlevio.bestpayclient.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form that collects a name and ID number before a lottery claim. The claim button works only
 * while both fields are valid and the agreement box is checked.
 */
public class Lottery_RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;

	TextView tv_userName; // 姓名
	TextView tv_userCode; // 身份证号
	private TextView tv_lotteryAgree;
	private Button bt_getLottery;

	LotteryGetBean lotteryGetBean; // 彩票工具返回参数
	private CheckBox checkBox;

	TextView tv_errorNameTips;
	TextView tv_errorCodeTips;

	private final int MAX_NAME_LEN = 30; // 最大姓名长度
	private final int MAX_NUMBER_LEN = 18; // 身份证号最大长度
	private final int MIN_NUMBER_LEN = 15; // 身份证号最小长度

	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 1019; // 开户弹出框
	private final int DIALOG_QUERY_ERROR = 1020; // 查询失败
	private final int DIALOG_TIMEOUT = 1021; // 超时情况
	private final int DIALOG_WAITING = 1022; // 处理中

	private String errormsg = "";

	/**
	 * Read from the launching intent; null if the extra is absent.
	 */
	String qualificationId = ""; // 资格id
	/**
	 * Both flags start false and only the text watchers set them true, so a claim needs each field
	 * to have been edited.
	 */
	boolean correctUserName = false;
	boolean correctUserCode = false;
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.identity_info);
		qualificationId = this.getIntent().getStringExtra("qualificationId");
		// Copied once from the static field; later changes there are not seen by this screen.
		position = Lottery_TreasureBoxActivity.position;
		initUi();
	}

	// 初始化UI
	private void initUi() {
		initHeader();
		bt_getLottery = (Button) findViewById(R.id.bt_getLottery);

		tv_userName = (TextView) findViewById(R.id.inputYourName);
		tv_userCode = (TextView) findViewById(R.id.inputYourNo);

		checkBox = (CheckBox) findViewById(R.id.cb_lotteryAgree);
		tv_lotteryAgree = (TextView) findViewById(R.id.tv_lotteryAgree);

		tv_errorNameTips = (TextView) findViewById(R.id.tv_nameErrorTips);
		tv_errorCodeTips = (TextView) findViewById(R.id.tv_codeErrorTips);

		// Set before AgreeCheckedListener is attached, so this does not refresh the button.
		checkBox.setChecked(true);

		String text_agreement = getString(R.string.lotteryAgreement);
		tv_lotteryAgree.setText(Html.fromHtml("<u>" + text_agreement + "</u>"));
		tv_userName.requestFocus();

		// Until a watcher first calls setButtonAndListener, the button keeps this listener and its
		// default style, so an early tap reaches checkLimit, which shows the field errors instead.
		tv_lotteryAgree.setOnClickListener(this); // 协议设置点击事件
		bt_getLottery.setOnClickListener(this); // 设置领取按钮点击事件

		tv_userName.addTextChangedListener(new UserNameTextWatcher(this));
		tv_userName.setOnFocusChangeListener(new UserNameFocusListener(this));

		tv_userCode.addTextChangedListener(new UserCodeTextWatcher(this));
		tv_userCode.setOnFocusChangeListener(new UserCodeFocusListener(this));

		checkBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
	}

	// 设置领取按钮的状态
	final void setButtonAndListener() {
		// Called by both text watchers and the checkbox listener. Removing the click listener, not
		// just graying the button, is what blocks a claim while any condition fails.
		if (correctUserName && correctUserCode && checkBox.isChecked()) {
			// 本字段填写了正确的内容，同时已经同意协议-可用
			bt_getLottery.setOnClickListener(this);
			bt_getLottery.setBackgroundResource(R.drawable.btn_background_7);
			bt_getLottery.setTextColor(Color.WHITE);
		} else {
			// 否则按钮置灰并移除点击事件
			bt_getLottery
					.setBackgroundResource(R.drawable.btn_gray_p);
			bt_getLottery.setTextColor(0xFF959595);
			bt_getLottery.setOnClickListener(null);
		}
	}

	// textview显示toast
	private void setToastShow(Toast t, int offx, int offy) {
		t.setGravity(Gravity.CENTER, offx, offy);
		t.show();
	}

	// 过滤特殊字符
	public static String specialStrFilter(String str) {
		// Strips every listed ASCII and full-width punctuation mark, e.g. "a!b，c" becomes "abc". A
		// null str throws from matcher.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id not handled below.
		Dialog dialog = null;
		CustomDialog$Builder builder;
		switch (id) {
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			// 未开户提示
			builder = new CustomDialog$Builder(context);
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new AccountOpenDismissListener(this))
					.setPositiveButton(R.string.account_open_account_open_online, new OpenAccountOnlineListener(this))
					.setCancel(true)
					.setCancelListener(new AccountOpenCancelListener(this));

			dialog = builder.create();
			break;

		// 查询失败
		case DIALOG_QUERY_ERROR:
			// errormsg is read only when this dialog is built. The activity caches created
			// dialogs, so the error listeners call removeDialog to let a later showing pick up a
			// new message.
			CustomDialog$Builder builder2 = new CustomDialog$Builder(context);
			builder2.setTitle(R.string.note)
					.setMessage(errormsg)
					.setPositiveButton(R.string.cancel, new ErrorDismissListener(this))
					.setNegativeButton(R.string.telecom_retry, new ErrorRetryListener(this))
					.setCancel(true)
					.setCancelListener(new ErrorCancelListener(this));
			dialog = builder2.create();
			break;
		// 超时的情况
		case DIALOG_TIMEOUT:
			CustomDialog$Builder builder3 = new CustomDialog$Builder(context);
			builder3.setPositiveButton(R.string.telecom_back, new NetErrorBackListener(this))
					.setNegativeButton(R.string.telecom_retry, new NetErrorRetryListener(this))
					.setCancel(true)
					.setCancelListener(new NetErrorCancelListener(this));
			dialog = builder3.createNetErrorDialog();
			break;
		case DIALOG_WAITING:
			CustomProgressBarDialog_1$Builder builder9 = new CustomProgressBarDialog_1$Builder(
					context, false);
			builder9.setTitle(R.string.account_net_bank_dialog_note).setMessage(
					getString(R.string.lotteryGet));
			dialog = builder9.createGif();
		}

		return dialog;
	}

	private final int REQUEST_LOTTERY_GETSUCCESS = 11111;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Closes this screen only when the result for REQUEST_LOTTERY_GETSUCCESS is RESULT_OK; any
		// other result leaves the form open.
		if (requestCode == REQUEST_LOTTERY_GETSUCCESS
				&& resultCode == RESULT_OK) {
			this.finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_lotteryAgree: // 彩票协议
			Intent intent = new Intent(context,
					Lottery_AgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_getLottery: // 领取彩票
			boolean isAgree = checkBox.isChecked(); // 同意协议

			if (checkLimit(isAgree)) {
				new Lottery_RegisterActivity$LotReceive(this).execute(); // 直接查询
			}
			break;
		}
	}

	/**
	 * True only if val and both field flags are true. Otherwise every failing condition gets its
	 * toast or error tip, not just the first one.
	 */
	private boolean checkLimit(boolean val) {
		if (val && correctUserName
				&& correctUserCode) {
			return true;
		} else {
			if (!val)
				setToastShow(Toast.makeText(context, "您尚未同意彩票赠送协议",
						Toast.LENGTH_SHORT), 0, 0);
			if (!correctUserName)
				tv_errorNameTips.setVisibility(View.VISIBLE);
			if (!correctUserCode)
				tv_errorCodeTips.setVisibility(View.VISIBLE);
			return false;
		}
	}

	private void initHeader() {
		String topTitle = getResources().getString(R.string.treasureBox);
		LinearLayout top_layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, top_layout, topTitle);
	}
}
