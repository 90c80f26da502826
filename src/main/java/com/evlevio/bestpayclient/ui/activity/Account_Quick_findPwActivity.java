package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.encrypt.PasswordEncryptor;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.dal.db.CardDataBase;
import com.evlevio.bestpayclient.dal.db.CreditCard;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog_1;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.PassInput2;
import com.evlevio.bestpayclient.util.Base64;
import com.evlevio.bestpayclient.util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

public class Account_Quick_findPwActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout account_modify_pass_layout;
	EditText etFindpwCardNo, etFindpwRealname, etFindpwIdcard,
			etFindpwTelePhone, etFindpwVerifyNo;
	PassInput2 etFindpwNewpwInput, etFindpwReNewpwInput;
	EditText etFindpwNewpw;
	private EditText etFindpwReNewpw;
	TextView btnFindpwVerifynoGet,tvFindpwRealnamePrompt,
			tvFindpwCardNoPrompt, tvFindpwIdCardPrompt,
			tvFindpwTelephonePrompt, tvFindpwVerifyNoPrompt,
			tvFindpwNewPwPrompt, tvFindpwReNewPwPrompt;
	Button btnFindpwSubmit;
	LinearLayout ll_layout_need_01, ll_layout_need_02,
			ll_layout_need_03, ll_layout_need_04, ll_layout_need_05,
			ll_layout_need_06, ll_layout_need_07;
	private LinearLayout imgFindpwGetMycard;
	private ArrayList<CreditCard> creditCards;
	ArrayList<CreditCard> debitCards;
	ArrayList<CreditCard> duplicatedebitCards;
	InputMethodManager imm;
	TextWatcher textWatcher;
	CardDataBase card_db;
	Timer timer;
	int tempLength;
	boolean tempVal;
	ImageView imgFindpwClearRealname, imgFindpwClearIdCard,
			imgFindpwCleartelePhone;
	private View et_findpw_card_no_divider, et_findpw_realname_divider,
			et_findpw_id_card_divider, et_findpw_tele_phone_divider,
			et_findpw_verify_no_divider;
	View et_findpw_newpw_divider, et_findpw_renew_pw_divider;
	private SmsReceiveandmask smsreceive;

	
	/* input格式用到的变量 */
	boolean isValidity2CardNo = false;// 卡号
	boolean isValidity2Realname = false;// 姓名
	boolean isValidity2IdCard = false;// 身份证
	boolean isValidity2TelePhone = false;// 手机号
	boolean isValidity2VerifyNo = false;// 验证码
	boolean isValidity2NewPw = false;// 新密码
	boolean isValidity2ReNewPw = false;// 重复新密码
	boolean isMatch = false;// 卡号和卡的BIN匹配
	String bankMatchSuccess = "aaaaa";// 存储匹配的银行卡
	boolean has_duplicate_data = false;// 是否得到重复的数据
	String prefixMatch = "abc";// 前缀匹配 初始时不为空
	int matchLength = 0;// 保持银行卡的长度
	int mLenth = 23;// 加上空格、杠的格式化的卡号长度
	int cardLenth = 19;// 卡的长度
	int MAX_CARD_LEN = 19;
	int sms_wait_count = 60;

	/* 对话框显示变量 */
	private final int REALNAME_VERIFY_WAITING_DLG = 1001,
			REALNAME_VERIFY_FAIl_DLG = 1002, RESETPW_SUCCESS_DIALOG = 1003,
			DIALOG_MSG_NOTE_NET_ERROR = 1004;
	private AsyncTask<String, Integer, String> task;
	String message;
	/* 短信网络请求变量 */
	List<NameValuePair> getmsgParmas;

	private final int QUICKFINDPW_CARDNO_ERROR = 1101, GETMSG_SUCCESS = 1102,
			MSG_CHANGE_BTN_COUNT = 1103;
	// 来源数据
	private ArrayList<CardDataBean> sourceData = new ArrayList<CardDataBean>();
	// 取消文本框内容按钮
	private View.OnClickListener clearEditText = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imv_findpw_clear_realname:
				etFindpwRealname.setText("");
				break;
			case R.id.imv_findpw_clear_id_card:
				etFindpwIdcard.setText("");
				break;
			case R.id.imv_findpw_clear_tele_phone:
				etFindpwTelePhone.setText("");
				break;
			default:
				break;
			}
		}
	};
	// 手机短信验证码服务
	private String productNo = "", phoneValidCode = "", cardName = "",
			cardCode = "", bindType = "04", bankcardNo = "", newpw = "",
			renewPw = "";
	String verifyCodeFlag = "", reqNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_findpw);
		smsreceive = new SmsReceiveandmask();
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(1000); // 设置优先级
		registerReceiver(smsreceive, filter);
		card_db = CardDataBase.getCardDataBase(this);
		getDataFromDB();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setView();
		setListener();
		account_modify_pass_layout.clearFocus();
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("SOURCEDATA") != null) {
			sourceData = getIntent().getExtras().getParcelableArrayList(
					"SOURCEDATA");
		}
	}

	private void GetSmsMsg() {
		String telephone = etFindpwTelePhone.getText().toString();
		String idCard = etFindpwIdcard.getText().toString();
		String cardNo = etFindpwCardNo.getText().toString();
		String realname = etFindpwRealname.getText().toString();
		if (TextUtils.isEmpty(realname)) {
			CustomToast toast = new CustomToast(this,
					getString(R.string.realname_holder_prompt));
			toast.show();
		}
		else if (telephone == null || telephone.equals("")) {
			CustomToast toast = new CustomToast(this,
					getString(R.string.check_account_failed));
			toast.show(1);
		} else if (idCard == null || idCard.equals("")) {
			CustomToast toast = new CustomToast(this,
					getString(R.string.realname_id_card_null));
			toast.show(1);
		} else if (cardNo == null || cardNo.equals("")) {
			CustomToast toast = new CustomToast(this,
					getString(R.string.realname_card_no_input_null));
			toast.show(1);
		} else if (!Util.isNumeric(telephone) || telephone.length() != 11) {
			CustomToast toast = new CustomToast(this,
					getString(R.string.check_account_failed));
			toast.show(1);
		} else if (Util.isMobie(telephone)) {// 检查手机号的合法性

			getmsgParmas = Util.getJsonHttpParams(this, "bankMessageIss", "",
					((ApplicationVar) getApplication()).getSessionkey());
			task = new bankMessageIss(getmsgParmas,
					Util.deleteInvalidCharacter(telephone),
					Util.deleteInvalidCharacter(idCard),
					Util.deleteInvalidCharacter(cardNo),
					Util.deleteInvalidCharacter(telephone), realname);
			task.execute();
		}
	}

	/**
	 * 从数据库读取数据
	 */
	public void getDataFromDB() {
		creditCards = card_db.queryByType(0);
		debitCards = card_db.queryByType(1);
		HashSet<String> set = new HashSet<String>();
		duplicatedebitCards = new ArrayList<CreditCard>();
		for (int i = 0; i < debitCards.size(); i++) {
			CreditCard card = debitCards.get(i);
			if (!set.add(card.getCardBin())) {
				duplicatedebitCards.add(card);
				debitCards.remove(card);
			}
		}

	}

	/**
	 * 检测银行卡是否重复，（两行同时是一个卡号只是银行名不一样）
	 */
	final 	boolean checkDuplicate(CreditCard card) {
		if (card == null || duplicatedebitCards == null)
			return false;
		for (CreditCard crd : duplicatedebitCards) {
			if (card.getCardBin().equals(crd.getCardBin())) {
				String str1 = (Util.deleteInvalidCharacter(card.getBankName()));
				String str2 = (Util
						.deleteInvalidCharacter(crd.getBankName()));
				if (str1 != null && (!str1.equals("")) && (!str1.equals(str2))) {
					return true;
				}
			}
		}
		return false;
	}
	
	final 	boolean checkPublicFormComplete(boolean isValidity2CardNo,
			boolean isValidity2Realname, boolean isValidity2IdCard,
			boolean isValidity2TelePhone, boolean isValidity2VerifyNo,
			boolean isValidity2NewPw, boolean isValidity2ReNewPw) {
		return isValidity2CardNo && isValidity2Realname && isValidity2IdCard
				&& isValidity2TelePhone && isValidity2VerifyNo
				&& isValidity2NewPw && isValidity2ReNewPw;
	}
	
	final 	CreditCard checkSupport(String cardNo_tmp,ArrayList<CreditCard> creditCards) {
		cardNo_tmp = Util.deleteInvalidCharacter(cardNo_tmp);
		if (creditCards != null) {
			for (int i = 0; i < creditCards.size(); i++) {
				if (cardNo_tmp.equals(creditCards.get(i).getCardBin()
						.toString())) {
					return creditCards.get(i);
				}
			}
		}
		return null;
	}

	final 	boolean containsStr(String subString,ArrayList<CreditCard> creditCards) {
		subString = Util.deleteInvalidCharacter(subString);
		if (creditCards != null) {
			for (int i = 0; i < creditCards.size(); i++) {
				if (creditCards.get(i).getCardBin().toString()
						.startsWith(subString)) {
					return true;
				}
			}
		}
		return false;
	}
	
	final 	void controlPromptShow(boolean prompt,String promptMsg,TextView tvPrompt,LinearLayout ll_layout_need){
		if(prompt){
			ll_layout_need.setVisibility(View.VISIBLE);
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText(promptMsg);
		}else{
			tvPrompt.setVisibility(View.GONE);
			ll_layout_need.setVisibility(View.GONE);
		}
	}
	
	final 	int getTotalLength(int length){
		return length%4 !=0? length+length/4 : length+length/4-1;
	}
	
	final 	void setBtnSubmitShowAndListener(boolean flag,Button btnSubmit){
		if(flag){
			setShadow(btnSubmit,flag);
			btnSubmit.setBackgroundResource(R.drawable.btn_background_nomal);
			btnSubmit.setOnClickListener(this);
		}else{
			setShadow(btnSubmit,flag);
			btnSubmit.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
			btnSubmit.setOnClickListener(null);
		}
	}

	/**
	 * @方法描述 编辑框输入改变监听器
	 */
	private void setListener() {
		etFindpwCardNo.addTextChangedListener(getTextWatcherObj(etFindpwCardNo));
		etFindpwRealname
				.addTextChangedListener(getTextWatcherObj(etFindpwRealname));
		etFindpwIdcard.addTextChangedListener(getTextWatcherObj(etFindpwIdcard));
		etFindpwVerifyNo
				.addTextChangedListener(getTextWatcherObj(etFindpwVerifyNo));
		etFindpwTelePhone
				.addTextChangedListener(getTextWatcherObj(etFindpwTelePhone));

		etFindpwCardNo.setLongClickable(false);
		etFindpwRealname.setLongClickable(false);
		etFindpwIdcard.setLongClickable(false);
		etFindpwVerifyNo.setLongClickable(false);

		btnFindpwVerifynoGet.setOnClickListener(this);
		btnFindpwSubmit.setOnClickListener(this);
		imgFindpwGetMycard.setOnClickListener(this);
		etFindpwCardNo
				.setOnFocusChangeListener(new myEditFocusChangeListener(
						et_findpw_card_no_divider));
		etFindpwRealname
				.setOnFocusChangeListener(new myEditFocusChangeListener(
						et_findpw_realname_divider));
		etFindpwIdcard
				.setOnFocusChangeListener(new myEditFocusChangeListener(
						et_findpw_id_card_divider));
		etFindpwVerifyNo
				.setOnFocusChangeListener(new myEditFocusChangeListener(
						et_findpw_verify_no_divider));
		etFindpwTelePhone
				.setOnFocusChangeListener(new myEditFocusChangeListener(
						et_findpw_tele_phone_divider));
		getPwTextWatcher();

		// 设置清楚编辑框按钮
		imgFindpwClearRealname.setOnClickListener(clearEditText);
		imgFindpwClearIdCard.setOnClickListener(clearEditText);
		imgFindpwCleartelePhone.setOnClickListener(clearEditText);
		
	}
	/**
	 * 
	 * @param imgview
	 *            按钮
	 * @param isShow
	 *            是否显示阴影，true显示
	 */
	private void setShadow(Button imgview, boolean isShow) {
		if (isShow) {
			imgview.setShadowLayer(1, 1, 1, this.getResources().getColor(
					R.color.btn_shadow));
		} else {
			imgview.setShadowLayer(0, 1, 1, this.getResources().getColor(
					R.color.btn_shadow));
		}
	}

	/**
	 * @方法描述 初始化View
	 */
	private void setView() {
		etFindpwCardNo = (EditText) findViewById(R.id.et_findpw_card_no);
		etFindpwRealname = (EditText) findViewById(R.id.et_findpw_realname);
		etFindpwIdcard = (EditText) findViewById(R.id.et_findpw_id_card);
		etFindpwTelePhone = (EditText) findViewById(R.id.et_findpw_tele_phone);
		etFindpwVerifyNo = (EditText) findViewById(R.id.et_findpw_verify_no);
		etFindpwNewpwInput = (PassInput2) findViewById(R.id.et_findpw_newpw);
		etFindpwReNewpwInput = (PassInput2) findViewById(R.id.et_findpw_renew_pw);

		etFindpwNewpwInput.setPassWordHit(R.string.account_password_hint1);
		etFindpwNewpwInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		etFindpwNewpwInput.setMaxLength(6);
		etFindpwReNewpwInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		etFindpwReNewpwInput.setMaxLength(6);

		etFindpwNewpwInput.setViewPassword(false);
		etFindpwReNewpwInput.setViewPassword(false);

		etFindpwNewpwInput.setHintTextColor("#c0c0c0");
		etFindpwReNewpwInput.setHintTextColor("#c0c0c0");

		etFindpwNewpw = (EditText) etFindpwNewpwInput
				.findViewById(R.id.payment_password_edit);
		etFindpwReNewpw = (EditText) etFindpwReNewpwInput
				.findViewById(R.id.payment_password_edit);
		etFindpwNewpw.setInputType(InputType.TYPE_NULL);
		etFindpwReNewpw.setInputType(InputType.TYPE_NULL);

		btnFindpwVerifynoGet = (TextView) findViewById(R.id.btn_findpw_verify_no_get);
		btnFindpwSubmit = (Button) findViewById(R.id.btn_findpw_submit);
		tvFindpwRealnamePrompt = (TextView) findViewById(R.id.tv_findpw_realname_prompt);
		tvFindpwCardNoPrompt = (TextView) findViewById(R.id.tv_findpw_card_no_prompt);
		tvFindpwIdCardPrompt = (TextView) findViewById(R.id.tv_findpw_id_card_prompt);
		tvFindpwTelephonePrompt = (TextView) findViewById(R.id.tv_findpw_tele_phone_prompt);
		tvFindpwVerifyNoPrompt = (TextView) findViewById(R.id.tv_findpw_verify_no_prompt);
		tvFindpwNewPwPrompt = (TextView) findViewById(R.id.tv_findpw_newpw_prompt);
		tvFindpwReNewPwPrompt = (TextView) findViewById(R.id.tv_findpw_renew_pw_prompt);

		account_modify_pass_layout = (LinearLayout) findViewById(R.id.account_modify_pass_layout);
		ll_layout_need_01 = (LinearLayout) findViewById(R.id.ll_layout_need_01);
		ll_layout_need_02 = (LinearLayout) findViewById(R.id.ll_layout_need_02);
		ll_layout_need_03 = (LinearLayout) findViewById(R.id.ll_layout_need_03);
		ll_layout_need_04 = (LinearLayout) findViewById(R.id.ll_layout_need_04);
		ll_layout_need_05 = (LinearLayout) findViewById(R.id.ll_layout_need_05);
		ll_layout_need_06 = (LinearLayout) findViewById(R.id.ll_layout_need_06);
		ll_layout_need_07 = (LinearLayout) findViewById(R.id.ll_layout_need_07);
		imgFindpwGetMycard = (LinearLayout) findViewById(R.id.findpw_get_mycard_img);
		imgFindpwClearRealname = (ImageView) findViewById(R.id.imv_findpw_clear_realname);
		imgFindpwClearIdCard = (ImageView) findViewById(R.id.imv_findpw_clear_id_card);
		imgFindpwCleartelePhone = (ImageView) findViewById(R.id.imv_findpw_clear_tele_phone);
		et_findpw_card_no_divider = findViewById(R.id.et_findpw_card_no_divider);
		et_findpw_realname_divider = findViewById(R.id.et_findpw_realname_divider);
		et_findpw_id_card_divider = findViewById(R.id.et_findpw_id_card_divider);
		et_findpw_tele_phone_divider = findViewById(R.id.et_findpw_tele_phone_divider);
		et_findpw_verify_no_divider = findViewById(R.id.et_findpw_verify_no_divider);
		et_findpw_newpw_divider = findViewById(R.id.et_findpw_newpw_divider);
		et_findpw_renew_pw_divider = findViewById(R.id.et_findpw_renew_pw_divider);
		Util.setTopBg(this,
				(LinearLayout) findViewById(R.id.menu_setting_layout_bar),
				getString(R.string.account_forget_pay));
	}
	

	final 	String toBase64(String data) {
		String newData = data;
		if (!data.equals("")) {
			newData = Base64.encodeToString(data.getBytes(), 0);
		}
		return newData;
	}


	/**
	 * @类说明：一个编辑框有两个状态，聚焦时和失去焦点时需要执行两个不同的操作，因此用此类表示
	 */
	class myEditFocusChangeListener implements View.OnFocusChangeListener {
		View div;

		public myEditFocusChangeListener(View v) {
			this.div = v;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			int i = v.getId();
			switch (i) {
			case R.id.et_findpw_card_no:
				if (!hasFocus) {
					etFindpwCardNo.setHint("");
				} else {
					etFindpwCardNo.setHint(R.string.realname_card_on_card_no_hint);
				}
				break;
			case R.id.et_findpw_realname:
				if (hasFocus) {
					imgFindpwClearRealname.setVisibility(View.VISIBLE);
				} else {
					imgFindpwClearRealname.setVisibility(View.GONE);
					if (!TextUtils
							.isEmpty(etFindpwRealname.getText().toString())) {
						String str = etFindpwRealname.getText().toString();
						char[] valid = null;
						if (Util.isSpecialChar(str)) {
							valid = new char[] { '·' };
						} else {
							valid = new char[] {};
						}
						if (!Util.contentCheck(str, valid)) {
							CustomToast toast = new CustomToast(
									Account_Quick_findPwActivity.this,
									getString(R.string.realname_error));
							toast.show(1);
						}
					}
				}
				break;
			case R.id.et_findpw_id_card:
				if (hasFocus) {
					imgFindpwClearIdCard.setVisibility(View.VISIBLE);
				} else {
					imgFindpwClearIdCard.setVisibility(View.GONE);
					if (!TextUtils
							.isEmpty(etFindpwIdcard.getText().toString())) {
						String str = etFindpwIdcard.getText().toString();
						if (!Util.isIDcard(str)) {
							CustomToast toast = new CustomToast(
									Account_Quick_findPwActivity.this,
									1,
									getString(R.string.check_submit_toast));
							toast.show();
						}
					}
				}
				break;
			case R.id.et_findpw_verify_no:

				break;
			case R.id.et_findpw_tele_phone:
				if (hasFocus) {
					imgFindpwCleartelePhone.setVisibility(View.VISIBLE);
				} else {
					imgFindpwCleartelePhone.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(etFindpwTelePhone.getText()
							.toString())) {
						String str = etFindpwTelePhone.getText().toString();
						if (!Util.isMobie(str)) {
							CustomToast toast = new CustomToast(
									Account_Quick_findPwActivity.this,
									getString(R.string.phone_num_check));
							toast.show();
						}
					}
				}
				break;

			default:
				break;
			}
			if (hasFocus) {
				if (div != null)
					div.setBackgroundColor(getResources()
							.getColor(R.color.blue));
			} else {
				if (div != null)
					div.setBackgroundColor(getResources().getColor(
							R.color.line_color));
			}
		}

	}

	/**
	 * 忘密/重置密码按钮的输入控制
	 * 
	 */
	public void getPwTextWatcher() {
		etFindpwNewpw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etFindpwNewpwInput.showEditKeyboard();
					etFindpwNewpwInput.showEmptyPwBottomLayout();
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								etFindpwNewpw.getWindowToken(), 0);
					}
					if (etFindpwReNewpwInput.isWindowShowing()) {
						etFindpwReNewpwInput.closeWindow();
					}
				} else {
					etFindpwNewpwInput.closeWindow();
				}
			}
		});
		etFindpwNewpw.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.toString().length() > 6)
					new CustomToast(Account_Quick_findPwActivity.this,
							getString(R.string.please_bit_num_six)).show();

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 6) {
					isValidity2NewPw = true;
					ll_layout_need_04.setVisibility(View.GONE);
				} else {
					isValidity2NewPw = false;
					ll_layout_need_04.setVisibility(View.VISIBLE);
				}

			}
		});
		etFindpwReNewpw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etFindpwReNewpwInput.showEditKeyboard();
					etFindpwReNewpwInput.showEmptyPwBottomLayout();
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								etFindpwReNewpw.getWindowToken(), 0);
					}
					if (etFindpwNewpwInput.isWindowShowing()) {
						etFindpwNewpwInput.closeWindow();
					}
				} else {
					etFindpwReNewpwInput.closeWindow();
				}
			}
		});
		etFindpwReNewpw.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.toString().length() > 6)
					new CustomToast(Account_Quick_findPwActivity.this,
							getString(R.string.please_bit_num_six)).show();

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 6) {
					isValidity2ReNewPw = true;
					ll_layout_need_05.setVisibility(View.GONE);
					if (s.toString().equals(
							etFindpwNewpwInput.getPassword().toString())) {
						isValidity2ReNewPw = true;
						tvFindpwReNewPwPrompt.setVisibility(View.GONE);
						ll_layout_need_05.setVisibility(View.GONE);
					} else {
						isValidity2ReNewPw = false;
						tvFindpwReNewPwPrompt.setVisibility(View.VISIBLE);
						ll_layout_need_05.setVisibility(View.VISIBLE);
					}

					int flag = etFindpwNewpwInput.getPassword().length();
					if (flag == 6) {
						if (s.toString().equals(
								etFindpwNewpwInput.getPassword().toString())) {
							isValidity2ReNewPw = true;
							tvFindpwReNewPwPrompt.setVisibility(View.GONE);
							ll_layout_need_05.setVisibility(View.GONE);
						} else {
							isValidity2ReNewPw = false;
							tvFindpwReNewPwPrompt.setVisibility(View.VISIBLE);
							ll_layout_need_05.setVisibility(View.VISIBLE);
						}
					}
				} else {
					isValidity2ReNewPw = false;
					ll_layout_need_05.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 根据ID给TextWatcher赋值
	 * 
	 * @param v 输入框
	 */
	public TextWatcher getTextWatcherObj(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.et_findpw_card_no:
			final ArrayList<CreditCard> creditCards_tmp = new ArrayList<CreditCard>();
			creditCards_tmp.addAll(creditCards);

			textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String cardNo = s.toString().replace(" ", "");
					if (cardNo.length() > MAX_CARD_LEN) {
						etFindpwCardNo.setText(s.toString().substring(0,
								s.length() - 1));
						etFindpwCardNo.setSelection(etFindpwCardNo.getText()
								.length());
						return;
					}
					// 卡号与支持的卡BIN匹配
					isMatch = containsStr(cardNo, creditCards_tmp)
							|| checkSupport(cardNo, creditCards_tmp) != null;
					isValidity2CardNo = cardNo.length() > 0;
					if (isValidity2CardNo) {
						tvFindpwCardNoPrompt.setVisibility(View.GONE);
					} else {
						tvFindpwCardNoPrompt.setVisibility(View.VISIBLE);
					}
				}
			};
			break;
		case R.id.et_findpw_id_card:
			textWatcher = new TextWatcher() {
				String index = "";
				int currentLen = 0;

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (s.length() <= 0) {
						return;
					}
					char[] validationMaskType = Util
							.getValidationMaskType(s.toString());
					if ((s.length() <= validationMaskType.length)
							&& (s.length() > currentLen)) {
						index += validationMaskType[start];
					} else {
						index = Util.indexMaker(s.toString(), index);
						etFindpwIdcard.setText(index);
						etFindpwIdcard.setSelection(index.length());
					}
					currentLen = s.length();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					if (s.length() == 0) {
						index = "";
						currentLen = 0;
					}

				}

				@Override
				public void afterTextChanged(Editable s) {
					isValidity2IdCard = false;
					if (Util.isIDcard(s.toString())) {
						isValidity2IdCard = true;
						tvFindpwIdCardPrompt.setVisibility(View.GONE);
					} else {
						isValidity2IdCard = false;
						tvFindpwIdCardPrompt.setVisibility(View.VISIBLE);
					}
					if (s.toString().length() > 0) {
						char[] valid = {};
						if (!Util.contentCheck(s.toString(), valid)) {
							etFindpwIdcard.setText(s.toString().substring(0,
									s.length() - 1));
							etFindpwIdcard.setSelection(etFindpwIdcard
									.getText().toString().length());
							index = index.substring(0, index.length() - 1);
						}
					}

				}
			};
			break;
		case R.id.et_findpw_realname:
			textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					char[] str = s.toString().toCharArray();
					if (str.length > 0)
						if ((int) str[0] >= 48 && (int) str[0] <= 57) {
							etFindpwRealname.setText("");
							return;
						}
					StringBuffer stringBuffer = new StringBuffer("ｐＢＹ");
					String newText = s.toString().trim();
					for (int i = 0; i < newText.length(); i++) {
						for (int j = 0; j < stringBuffer.length(); j++) {
							if (newText.charAt(i) == stringBuffer.charAt(j)) {
								newText = newText.replace(String.valueOf(s
										.toString().charAt(i)), "");
							}
						}
					}
					final String GBK = "GBK";
					if (newText.length() <= 0) {
						isValidity2Realname = false;
						return;
					} else if (newText.length() == 1
							&& newText.getBytes(Charset.forName(GBK)).length == 2) {
						isValidity2Realname = false;
						return;
					} else {
						isValidity2Realname = true;
						tvFindpwRealnamePrompt.setVisibility(View.GONE);
					}
					String bigString = "";
					try {
						bigString = newText.getBytes(GBK).toString();
						if (Util.getBytes(newText, "GBK") > 10)
							etFindpwRealname.setText(s.toString().substring(0,
									s.length() - 1));
					} catch (UnsupportedEncodingException e1) {
						// 编码不可用时跳过长度检查
					}
					if (bigString.length() > 0) {
						char[] valid = {
								'1',
								'2',
								'3',
								'4',
								'5',
								'6',
								'7',
								'8',
								'9',
								'0',
								' ',
								' ',
								' ',
								(char) 129439,
								(char) 129442,
								(char) 129469,
								(char) 129470,
								(char) 129471,
								(char) 129472,
								(char) 129535,
								(char) 128545,
								(char) 128547,
								(char) 128548,
								(char) 128551,
								(char) 128560,
								(char) 128562,
								(char) 128565,
								(char) 128568,
								(char) 128582,
								(char) 128584,
								(char) 192,
								(char) 193,
								(char) 194,
								(char) 195,
								(char) 196,
								(char) 197,
								(char) 198,
								(char) 199,
								(char) 200,
								(char) 201,
								(char) 202,
								(char) 203,
								(char) 204,
								(char) 205,
								(char) 206,
								(char) 207,
								(char) 208,
								(char) 209,
								(char) 210,
								(char) 211,
								(char) 212,
								(char) 213,
								(char) 214,
								(char) 216,
								(char) 217,
								(char) 218,
								(char) 219,
								(char) 220,
								(char) 221,
								(char) 222,
								(char) 223,
								(char) 224,
								(char) 225,
								(char) 226,
								(char) 227,
								(char) 228,
								(char) 229,
								(char) 230,
								(char) 231,
								(char) 232,
								(char) 233,
								(char) 234,
								(char) 235,
								(char) 236,
								(char) 237,
								(char) 238,
								(char) 239,
								(char) 240,
								(char) 241,
								(char) 242,
								(char) 243,
								(char) 244,
								(char) 245,
								(char) 246,
								(char) 248,
								(char) 249,
								(char) 250,
								(char) 251,
								(char) 252,
								(char) 253,
								(char) 254 };
						if (!Util.contentCheck(bigString, valid)) {
							etFindpwRealname.setText(s.toString().substring(0,
									s.length() - 1));
							etFindpwRealname.setSelection(etFindpwRealname
									.getText().toString().length());
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			break;
		case R.id.et_findpw_tele_phone:
			textWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (s.length() != 0 && !s.toString().startsWith("1")) {
						etFindpwTelePhone.setText("");
						return;
					}
					if (count == 0) {
						if (!Util.isNumber(s.toString().substring(0, start))) {
							etFindpwTelePhone.setText(s.toString().substring(0,
									start - 1));
							etFindpwTelePhone.setSelection(etFindpwTelePhone
									.getText().length());
							return;
						}
					}
					if (count != 0) {
						if (!Util.isNumber(s.toString().substring(0, start))) {
							etFindpwTelePhone.setText(s.toString().substring(0,
									start));
							etFindpwTelePhone.setSelection(etFindpwTelePhone
									.getText().length());
							return;
						}
					}
					if (!Util.isNumber(s.toString())) {
						etFindpwTelePhone.setText(s.toString().substring(0,
								s.toString().length() - count));
						etFindpwTelePhone.setSelection(etFindpwTelePhone
								.getText().length());
						return;
					}
					if (count != 0) {
						if (!Util.isNumber(s.toString().substring(start + count,
								s.length() - 1))) {
							etFindpwTelePhone.setText(s.toString().substring(0,
									start + count));
							etFindpwTelePhone.setSelection(etFindpwTelePhone
									.getText().length());
							return;
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					char[] valid = { '1', '2', '3', '4', '5', '6', '7', '8',
							'9', '0' };
					if (!s.toString().isEmpty()
							&& !s.toString().startsWith("1")) {
						controlPromptShow(true, getString(R.string.realname_phone_format),
								tvFindpwTelephonePrompt, ll_layout_need_03);
					} else if (Util.contentCheck(s.toString(), valid)) {
						if (Util.isMobie(s.toString())) {
							controlPromptShow(false,getString(R.string.realname_phone_format), tvFindpwTelephonePrompt, ll_layout_need_03);
						} else {
							controlPromptShow(true,getString(R.string.realname_phone_format), tvFindpwTelephonePrompt, ll_layout_need_03);
						}
					} else {
						etFindpwTelePhone.setText(s.toString().substring(0,
								s.length() - 1));
						etFindpwTelePhone.setSelection(etFindpwTelePhone
								.getText().toString().length());
					}

					if (Util.getFindPwTelephone(Account_Quick_findPwActivity.this)
							.equals(s.toString())) {
						tvFindpwTelephonePrompt.setVisibility(View.VISIBLE);
					}
				}
			};
			break;
		case R.id.et_findpw_verify_no:
			textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().length() > MAX_LENGTH) {
						etFindpwVerifyNo.setText(s.toString().substring(0,
								s.length() - 1));
						etFindpwVerifyNo.setSelection(etFindpwVerifyNo
								.getText().toString().length());
						return;
					}
					if (s.toString().length() > 0) {
						controlPromptShow(true,getString(R.string.vertify_can_not_null),tvFindpwVerifyNoPrompt, ll_layout_need_06);
					} else {
						tvFindpwVerifyNoPrompt.setVisibility(View.GONE);
					}

					char[] valid = { '1', '2', '3', '4', '5', '6', '7', '8',
							'9', '0' };
					if (!Util.contentCheck(s.toString(), valid)) {
						etFindpwVerifyNo.setText(s.toString().substring(0,
								s.length() - 1));
						etFindpwVerifyNo.setSelection(etFindpwVerifyNo
								.getText().toString().length());
					}
				}
			};

			break;
		default:
			break;
		}

		return textWatcher;
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case QUICKFINDPW_CARDNO_ERROR:
				if (msg.obj != null) {
					String errorCode = (String) msg.obj;
					message = ErrorCodeMsg.setErrorCodeMessage(errorCode,
							Account_Quick_findPwActivity.this);
				} else {
					// 提示服务器繁忙
					if (Util.isNetworkAvailable(Account_Quick_findPwActivity.this)) { // 判断網路是否正常
						message = Account_Quick_findPwActivity.this
								.getString(R.string.account_server_busy);
					} else {
						message = Account_Quick_findPwActivity.this
								.getString(R.string.net_try_again);
					}
				}
				showDialog(REALNAME_VERIFY_FAIl_DLG);
				return;
			case RESETPW_SUCCESS_DIALOG:
				message = (String) msg.obj;
				showDialog(RESETPW_SUCCESS_DIALOG);
				return;
			case DIALOG_MSG_NOTE_NET_ERROR:
				removeDialog(REALNAME_VERIFY_WAITING_DLG);
				showDialog(DIALOG_MSG_NOTE_NET_ERROR);
				break;

			case GETMSG_SUCCESS:
				// 保存是否显示我的银行卡按钮的状态
				Util.setTimeOutConfigure(Account_Quick_findPwActivity.this, true, "findpw");
				final Bundle bundleNew = msg.getData().getBundle("BUNDLE");
				Util.setFindPwRealname(Account_Quick_findPwActivity.this,
						bundleNew.getString("REALNAME"));
				Util.setFindPwIdCard(Account_Quick_findPwActivity.this,
						bundleNew.getString("IDCARD"));
				Util.setFindPwTelephone(Account_Quick_findPwActivity.this,
						bundleNew.getString("TELEPHONE"));
				break;

			case MSG_CHANGE_BTN_COUNT:
				sms_wait_count--;
				if (sms_wait_count< 1) {
					btnFindpwVerifynoGet.setText(getString(R.string.account_bes_get_sms));
					btnFindpwVerifynoGet.setEnabled(true);
					return;
				}
				btnFindpwVerifynoGet.setText(sms_wait_count + "s");
				btnFindpwVerifynoGet.setEnabled(false);
				Message msg2 = handler.obtainMessage();
				msg2.what = MSG_CHANGE_BTN_COUNT;
				handler.sendMessageDelayed(msg2, 1000);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpw_get_mycard_img:
			if (sourceData != null && sourceData.size() > 0) {
				Intent intent = new Intent(this, FindPwMyBankActivity.class);
				Bundle bun = new Bundle();
				bun.putParcelableArrayList("SOURCEDATA", sourceData);
				intent.putExtras(bun);
				startActivity(intent);
			}
			break;
		case R.id.btn_findpw_verify_no_get:
			GetSmsMsg();
			break;
		case R.id.et_findpw_newpw:
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(etFindpwNewpw.getWindowToken(), 0);
			}
			break;
		case R.id.et_findpw_renew_pw:
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(etFindpwReNewpw.getWindowToken(), 0);
			}
			break;
		case R.id.btn_findpw_submit:
			// 验证提交数据的合法性
			if ((!Util.deleteInvalidCharacter(etFindpwRealname.getText()
					.toString()).equals(""))
					&& (Util.deleteInvalidCharacter(
							etFindpwTelePhone.getText().toString()).length() == 11)
					&& (Util.deleteInvalidCharacter(
							etFindpwVerifyNo.getText().toString()).length() != 18)
					&& (Util
							.deleteInvalidCharacter(etFindpwIdcard.getText().toString())
							.length() != 11)
					&& (Util.deleteInvalidCharacter(
							etFindpwNewpwInput.getPassword())
							.length() == 6)
					&& (Util
							.deleteInvalidCharacter(
									etFindpwReNewpwInput.getPassword()).length() == 6)
					&& (etFindpwReNewpwInput.getPassword()
							.equals(etFindpwNewpwInput.getPassword()))) {
				message = getResources().getString(
						R.string.realname_dlg_prompt);
				showDialog(REALNAME_VERIFY_WAITING_DLG);
				// 手机短信验证码服务赋值
				productNo = etFindpwTelePhone.getText().toString();
				phoneValidCode = etFindpwVerifyNo.getText().toString();
				cardName = etFindpwRealname.getText().toString();
				cardCode = etFindpwIdcard.getText().toString();
				bankcardNo = etFindpwCardNo.getText().toString().replace(" ",
						"");
				newpw = etFindpwNewpw.getText().toString();
				renewPw = etFindpwReNewpw.getText().toString();
				// 执行找回密码网络请求
				PasswordEncryptor encryptor = new PasswordEncryptor();
				newpw = encryptor.encrypt(newpw,
						"00000" + productNo);
				renewPw = encryptor.encrypt(renewPw,
						"00000" + productNo);
				getmsgParmas = Util.getJsonHttpParams(
						Account_Quick_findPwActivity.this,
						"quickResetPassword", "",
						((ApplicationVar) getApplication()).getSessionkey());
				task = new QuickResetPasswordTask(getmsgParmas,
						productNo, phoneValidCode, cardName, cardCode, bindType,
						bankcardNo, reqNo, verifyCodeFlag, newpw, renewPw);
				task.execute();
			}
			break;
		default:
			break;
		}
	}

	/* 广播 */
	private class SmsReceiveandmask extends BroadcastReceiver {
		SmsMessage[] msg = null;

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				String verifyCode = "";
				Object[] pdus = (Object[]) arg1.getExtras().get("pdus");
				msg = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) {
					msg[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}

				for (SmsMessage currentMsg : msg) {
					String sender = currentMsg.getDisplayOriginatingAddress();
					if (sender.contains("1065000000000")) {
						verifyCode = currentMsg.getDisplayMessageBody();
						etFindpwVerifyNo.setText(verifyCode);
						etFindpwVerifyNo.setSelection(etFindpwVerifyNo
								.getText().toString().length());
						abortBroadcast();
					}
				}
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case REALNAME_VERIFY_WAITING_DLG:
			CustomProgressBarDialog_1.Builder builder = new CustomProgressBarDialog_1.Builder(
					this);
			builder.setTitle(R.string.note).setMessage(message);
			dialog = builder.createGif();
			break;
		case REALNAME_VERIFY_FAIl_DLG:
			CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
			builder2.setTitle(getString(R.string.note)).setMessage(message);
			builder2.setPositiveButton(getString(R.string.sure),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(REALNAME_VERIFY_FAIl_DLG);
						}
					});
			dialog = builder2.create();
			break;
		case RESETPW_SUCCESS_DIALOG:
			CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
			builder3.setTitle(getString(R.string.note)).setMessage(message);
			builder3.setPositiveButton(getString(R.string.sure),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(RESETPW_SUCCESS_DIALOG);
							finish();
						}
					});
			dialog = builder3.create();
			break;
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder builder4 = new CustomDialog.Builder(this);
			builder4.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
						}
					});
			dialog = builder4.createNetErrorDialog();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	class QuickResetPasswordTask extends HttpAsyncTask {

		public QuickResetPasswordTask(
				List<NameValuePair> params, String productNo,
				String phoneValidCode, String cardName, String cardCode,
				String bindType, String bankcardNo, String reqNo,
				String verifyCodeFlag, String newpw, String renewPw) {
			super.init(Account_Quick_findPwActivity.this, params, productNo,
					phoneValidCode, cardName, cardCode, bindType, bankcardNo,
					reqNo, verifyCodeFlag, newpw, renewPw);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				removeDialog(REALNAME_VERIFY_WAITING_DLG);
				showDialog(DIALOG_MSG_NOTE_NET_ERROR);
			}
		}

		@Override
		protected int getHttpTimeOutValue() {
			return SERVICE_HTTP_TIME_OUT;
		}

	}

	class bankMessageIss extends HttpAsyncTask {
		// 传递到下个页面的用户信息
		String productNo = "";
		String certNo = "";
		String bankcardNo = "";
		String in_mobileNo = "";
		String in_cardName = "";

		public bankMessageIss(List<NameValuePair> params,
				String productNo,// 手机号
				String certNo,// 身份证号
				String bankcardNo,// 银行卡账号
				String in_mobileNo,// 交易短信手机号
				String in_cardName)// 真实姓名
		{
			super(Account_Quick_findPwActivity.this, params, productNo, certNo,
					bankcardNo, in_mobileNo, in_cardName);
			this.productNo = productNo;
			this.certNo = certNo;
			this.bankcardNo = bankcardNo.replace(" ", "");
			this.in_mobileNo = in_mobileNo;
			this.in_cardName = in_cardName;
		}

		@Override
		protected void onPostExecute(String result) {
				if (result == null) {// 处理对话框
				showDialog(DIALOG_MSG_NOTE_NET_ERROR);
			}
		}

		@Override
		protected int getHttpTimeOutValue() {
			return SERVICE_HTTP_TIME_OUT;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			sms_wait_count = Util.WAIT_SMSMSG_COUNT;
			btnFindpwVerifynoGet.setEnabled(false);
			// 设置倒计时发送时间
			Timer timer2 = new Timer();
			timer2.schedule(new TimerTask() {

				public void run() {
					Message msg3 = handler.obtainMessage();
					msg3.what = MSG_CHANGE_BTN_COUNT;
					handler.sendMessage(msg3);
				}

			}, 0);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (smsreceive != null) {
			unregisterReceiver(smsreceive);
			smsreceive = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == 4) {
			if (etFindpwNewpwInput.isWindowShowing()) {
				etFindpwNewpwInput.closeWindow();
				return true;
			}
			if (etFindpwReNewpwInput.isWindowShowing()) {
				etFindpwReNewpwInput.closeWindow();
				return true;
			}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
}
