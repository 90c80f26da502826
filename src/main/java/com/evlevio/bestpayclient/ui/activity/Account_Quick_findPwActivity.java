/*
 * Runs a payment-password reset form where the user enters a bank card number, real name, ID
 * number, phone number, SMS code and a six-digit new password twice. Per-field TextWatchers and
 * focus listeners set the isValidity2 flags and show or hide prompt rows. Several of them pass all
 * seven flags to checkPublicFormComplete, and setBtnSubmitShowAndListener uses the result to
 * attach or detach the submit listener. Card input is matched against card bins that getDataFromDB
 * loads from CardDataBase and splits into unique and duplicate debit lists, so that load must
 * happen before setListener builds the watchers. The code button starts a request task whose start
 * launches a per-second countdown through the handler, and an SMS receiver registered in onCreate
 * can fill the code field. Submit encrypts both passwords, rebuilds the shared getmsgParmas list
 * and runs a reset task, and outcomes reach the user as managed dialogs that onCreateDialog builds
 * from the shared message field.
 */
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
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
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
import android.widget.Toast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import java.io.IOException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the code button, the my-card row and submit. setListener
 * attaches it to submit from the start, and setBtnSubmitShowAndListener later attaches or removes
 * it as the form flags change. onClick still rechecks every field length before sending anything.
 */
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
	/**
	 * Type 0 cards from the database. getTextWatcherObj copies this list into the card-number
	 * watcher it builds, so the list must be loaded before setListener runs, and a later reload
	 * does not reach that copy.
	 */
	private ArrayList<CreditCard> creditCards;
	/**
	 * Type 1 cards with only the first card seen for each bin; getDataFromDB moves later cards
	 * whose bin was already seen into duplicatedebitCards.
	 */
	ArrayList<CreditCard> debitCards;
	/**
	 * Second and later type 1 cards whose bin already appears in debitCards. checkDuplicate and
	 * CardNoTextWatcher search it to find a bin shared by cards that differ in bank name or digit
	 * count.
	 */
	ArrayList<CreditCard> duplicatedebitCards;
	InputMethodManager imm;
	TextWatcher textWatcher;
	CardDataBase card_db;
	/**
	 * Created by CountdownHandler on message 1102 and cancelled either there, when the count runs
	 * out, or in onDestroy.
	 */
	Timer timer;
	/**
	 * Scratch length written by many listeners just before they branch on it. Its value only means
	 * something right after the assignment that comes before each check.
	 */
	int tempLength;
	/**
	 * Last result of checkPublicFormComplete, passed straight to setBtnSubmitShowAndListener by
	 * the listener that computed it.
	 */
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
	/**
	 * Holds the bin of the last committed match. CardNoTextWatcher drops the match and puts this
	 * value back once the cleaned input no longer starts with the stored bin.
	 */
	String bankMatchSuccess = "aaaaa";// 存储匹配的银行卡
	boolean has_duplicate_data = false;// 是否得到重复的数据
	/**
	 * Set to a duplicate bin while a duplicate match waits for the digit count to settle, and
	 * reset to this value once the input leaves that prefix.
	 */
	String prefixMatch = "abc";// 前缀匹配 初始时不为空
	/**
	 * Length of the committed bin. In CardNoTextWatcher, input shorter than this cancels the match
	 * and hides the card prompt.
	 */
	int matchLength = 0;// 保持银行卡的长度
	/**
	 * Formatted length including the separating spaces, as returned by getTotalLength(cardBit).
	 * The default fits a 19-digit card: getTotalLength(19) is 19 plus 19/4, which is 23.
	 */
	int mLenth = 23;// 加上空格、杠的格式化的卡号长度
	/**
	 * Digit count of the matched card. EditFocusListener formats it into the too-short prompt.
	 */
	int cardLenth = 19;// 卡的长度
	/**
	 * Upper bound on digits. The card watcher from getTextWatcherObj trims input longer than this,
	 * and CardNoTextWatcher caps the caret at this value plus four separators.
	 */
	int MAX_CARD_LEN = 19;
	/**
	 * Seconds left on the code-button countdown. bankMessageIss resets it to
	 * Util.WAIT_SMSMSG_COUNT, the handler lowers it once per MSG_CHANGE_BTN_COUNT message, and
	 * CountdownTask also lowers it on each timer tick.
	 */
	int sms_wait_count = 60;

	/* 对话框显示变量 */
	private final int REALNAME_VERIFY_WAITING_DLG = 1001,
			REALNAME_VERIFY_FAIl_DLG = 1002, RESETPW_SUCCESS_DIALOG = 1003,
			DIALOG_MSG_NOTE_NET_ERROR = 1004;
	/**
	 * Last task started, either the code request or the reset request; only the latest reference
	 * is kept.
	 */
	private AsyncTask<String, Integer, String> task;
	/**
	 * Text shown by dialogs 1001 to 1003. onCreateDialog reads it only when it builds a dialog,
	 * and a built dialog is reused until removeDialog discards it. Callers therefore set this
	 * field before showDialog, and each dialog is removed after use so the next showing picks up
	 * new text. The static classes below use the dialog ids as the literals 1001 to 1004.
	 */
	String message;
	/* 短信网络请求变量 */
	List<NameValuePair> getmsgParmas;

	/**
	 * Message ids for the handler field: 1101 reports a card error through a dialog, 1102 saves
	 * the entered identity after a code request, and 1103 advances the countdown.
	 */
	private final int QUICKFINDPW_CARDNO_ERROR = 1101, GETMSG_SUCCESS = 1102,
			MSG_CHANGE_BTN_COUNT = 1103;
	// 来源数据
	private ArrayList<CardDataBean> sourceData = new ArrayList<CardDataBean>();
	// 取消文本框内容按钮
	private View.OnClickListener clearEditText = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each clear icon empties only its own field. The resulting text change runs that
			// field's TextWatcher, which updates its state from the now-empty text.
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
	/**
	 * verifyCodeFlag and reqNo stay empty until a successful code request stores the server's
	 * values, and the reset request sends whatever they hold at submit time.
	 */
	String verifyCodeFlag = "", reqNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_findpw);
		// The SMS receiver is created and registered first, and onDestroy unregisters it.
		smsreceive = new SmsReceiveandmask();
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(1000); // 设置优先级
		// A priority of 1000 places this receiver ahead of lower-priority receivers of an ordered
		// broadcast, which is what lets abortBroadcast in SmsReceiveandmask keep the message from
		// reaching them.
		registerReceiver(smsreceive, filter);
		card_db = CardDataBase.getCardDataBase(this);
		// Must run before setListener, because getTextWatcherObj copies creditCards with addAll,
		// and that needs the list to exist.
		getDataFromDB();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// setView binds the views that setListener then wires up, so these two calls must stay in
		// this order.
		setView();
		setListener();
		// Runs after setListener, so any focus change it causes goes through the listeners that
		// are already attached.
		account_modify_pass_layout.clearFocus();
		// Without a SOURCEDATA extra, sourceData stays the empty list created with the field, and
		// the my-card row in onClick does nothing.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("SOURCEDATA") != null) {
			sourceData = getIntent().getExtras().getParcelableArrayList(
					"SOURCEDATA");
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first problem with a toast: empty name,
	 * empty phone, empty ID, empty card, and then a phone that is not 11 numeric characters. Only
	 * when Util.isMobie accepts the phone does it rebuild getmsgParmas and start bankMessageIss;
	 * when isMobie rejects it, nothing is shown. The phone is passed twice, once as the product
	 * number and once as the SMS phone, and the name is the only value that is not cleaned by
	 * deleteInvalidCharacter.
	 */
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

			// The parameter list is rebuilt from Util.getJsonHttpParams on every click with the
			// current session key, and then handed to the task built below.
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
		// When set.add fails, the bin was already seen, so the card moves to the duplicate list
		// and i steps back to read the element that slid into its slot. Example: bins 622, 621,
		// 622 leave debitCards holding 622 and 621 and put the second 622 in duplicatedebitCards.
		HashSet<String> set = new HashSet<String>();
		duplicatedebitCards = new ArrayList<CreditCard>();
		for (int i = 0; i < debitCards.size(); i++) {
			CreditCard card = debitCards.get(i);
			if (!set.add(card.getCardBin())) {
				duplicatedebitCards.add(card);
				debitCards.remove(i--);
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
	
	/**
	 * All seven must be true. The parameters shadow the fields of the same names and callers pass
	 * those fields, so the result reflects the flags at the moment of the call.
	 */
	final 	boolean checkPublicFormComplete(boolean isValidity2CardNo,
			boolean isValidity2Realname, boolean isValidity2IdCard,
			boolean isValidity2TelePhone, boolean isValidity2VerifyNo,
			boolean isValidity2NewPw, boolean isValidity2ReNewPw) {
		return isValidity2CardNo && isValidity2Realname && isValidity2IdCard
				&& isValidity2TelePhone && isValidity2VerifyNo
				&& isValidity2NewPw && isValidity2ReNewPw;
	}
	
	/**
	 * Returns the first card in list order whose bin equals the cleaned input exactly, or null
	 * when none does or the list is null. Unlike containsStr, a prefix alone does not match here.
	 */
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

	/**
	 * Tests whether the cleaned input is a prefix of any bin, so partial input that could still
	 * grow into a known bin passes. Example: input 62 against bin 6228 gives true, while input
	 * 62281 against the same bin gives false.
	 */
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
	
	/**
	 * Shows or hides the prompt and its row together. The text is written only when showing, so
	 * hiding keeps the old text.
	 */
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
	
	/**
	 * Adds one separator for each full group of four, except when the count is a multiple of four,
	 * where the last group needs none. Example: 16 digits give 16 + 4 - 1 = 19, and 19 digits give
	 * 19 + 4 = 23.
	 */
	final 	int getTotalLength(int length){
		return length%4 !=0? length+length/4 : length+length/4-1;
	}
	
	/**
	 * Enabling attaches the activity as the click listener. Disabling sets the listener to null,
	 * so a tap on the greyed button never reaches onClick.
	 */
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
		// getTextWatcherObj also stores each watcher in the shared textWatcher field, but only the
		// returned object is used here. The card field gets a watcher bound to a copy of the type
		// 0 list.
		etFindpwCardNo.addTextChangedListener(getTextWatcherObj(etFindpwCardNo));
		etFindpwRealname
				.addTextChangedListener(getTextWatcherObj(etFindpwRealname));
		etFindpwIdcard.addTextChangedListener(getTextWatcherObj(etFindpwIdcard));
		etFindpwVerifyNo
				.addTextChangedListener(getTextWatcherObj(etFindpwVerifyNo));
		etFindpwTelePhone
				.addTextChangedListener(getTextWatcherObj(etFindpwTelePhone));

		// Long press is turned off for the card, name, ID and code fields, which removes the
		// long-press text menu on them; the phone field keeps it.
		etFindpwCardNo.setLongClickable(false);
		etFindpwRealname.setLongClickable(false);
		etFindpwIdcard.setLongClickable(false);
		etFindpwVerifyNo.setLongClickable(false);

		// The submit listener is attached here whatever the form flags say; validity listeners can
		// remove it later.
		btnFindpwVerifynoGet.setOnClickListener(this);
		btnFindpwSubmit.setOnClickListener(this);
		imgFindpwGetMycard.setOnClickListener(this);
		// Each field gets its own myEditFocusChangeListener, because the listener stores the one
		// divider it colours.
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
		// The two inner password edits are wired separately, because they sit inside PassInput2
		// views and only exist after setView has looked them up.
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

		// Both PassInput2 controls accept six numeric characters, and the password watchers treat
		// exactly 6 as complete.
		etFindpwNewpwInput.setPassWordHit(R.string.account_password_hint1);
		etFindpwNewpwInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		etFindpwNewpwInput.setMaxLength(6);
		etFindpwReNewpwInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		etFindpwReNewpwInput.setMaxLength(6);

		etFindpwNewpwInput.setViewPassword(false);
		etFindpwReNewpwInput.setViewPassword(false);

		etFindpwNewpwInput.setHintTextColor("#c0c0c0");
		etFindpwReNewpwInput.setHintTextColor("#c0c0c0");

		// The inner EditText of each PassInput2 is found by the shared id payment_password_edit.
		// This works because findViewById is called on each PassInput2 rather than on the
		// activity.
		etFindpwNewpw = (EditText) etFindpwNewpwInput
				.findViewById(R.id.payment_password_edit);
		etFindpwReNewpw = (EditText) etFindpwReNewpwInput
				.findViewById(R.id.payment_password_edit);
		// TYPE_NULL keeps the system keyboard from opening for these edits; the focus listeners in
		// getPwTextWatcher open the PassInput2 keyboard instead.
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
		// Util.setTopBg fills the title-bar layout with the account_forget_pay title.
		Util.setTopBg(this,
				(LinearLayout) findViewById(R.id.menu_setting_layout_bar),
				getString(R.string.account_forget_pay));
	}
	

	/**
	 * Returns the input unchanged when it is empty; otherwise it encodes the platform-default
	 * bytes with Base64 flag 0. The request tasks apply it to the name, card code and card number
	 * fields.
	 */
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
						// The extra '·' character is passed to Util.contentCheck only when
						// Util.isSpecialChar reports one in the name; otherwise an empty array is
						// passed.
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
						// Only a failed Util.isIDcard check shows the toast. isValidity2IdCard is
						// not changed by this listener.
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
			// The code field has no blur check; only its divider colour changes below.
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
						// As with the ID, the blur check only warns; isValidity2TelePhone is not
						// changed by this listener.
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
			// div is null-checked, so a listener built without a divider still runs the field
			// checks above.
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
		// On focus, the PassInput2 keyboard and its empty bottom layout are shown, the system
		// keyboard is hidden, and the confirm field's window is closed, so only one input window
		// is open at a time. Losing focus closes this field's window.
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
				// beforeTextChanged sees the text before the edit, so the toast appears when text
				// that is already longer than 6 is edited again.
				if (s.toString().length() > 6)
					new CustomToast(Account_Quick_findPwActivity.this,
							getString(R.string.please_bit_num_six)).show();

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Exactly 6 characters marks the new password complete and hides row 04; any other
				// length shows the row. This watcher does not touch the submit button.
				if (s.toString().length() == 6) {
					isValidity2NewPw = true;
					ll_layout_need_04.setVisibility(View.GONE);
				} else {
					isValidity2NewPw = false;
					ll_layout_need_04.setVisibility(View.VISIBLE);
				}

			}
		});
		// Mirrors the new-password focus listener, but closes the new-password window instead.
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
				// Length 6 is checked first, and the comparison with getPassword of the
				// new-password control decides the flag. Example: new 123456 with confirm 123456
				// sets the flag and hides the prompt, while confirm 123450 clears it and shows
				// both prompt and row.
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

					// This second comparison runs only when the new password itself has exactly 6
					// characters.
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
					// Any confirm length other than 6 clears the flag and shows row 05, without
					// changing the prompt text.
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
		// Builds a new watcher for the field's id and also stores it in textWatcher. For an id
		// that is not listed, the switch falls through and the watcher stored last is returned.
		int id = v.getId();
		switch (id) {
		case R.id.et_findpw_card_no:
			// The watcher works on a private copy of creditCards made now, so later changes to
			// that field do not affect it.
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
					// Spaces are removed before counting, so formatted input such as 1234 5678
					// counts as 8 digits.
					String cardNo = s.toString().replace(" ", "");
					// Over 19 digits, the last character of the displayed text is dropped and the
					// caret moves to the end. The setText call runs this watcher again on the
					// shorter text, and the current pass returns so it does not act on the longer
					// value.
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
					// Any non-empty number counts as valid here; length rules are applied by
					// CardNoTextWatcher and EditFocusListener.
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
				// index builds up one mask character per typed character, and currentLen remembers
				// the previous length so growth can be told apart from deletion or replacement.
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
					// While the text only grows and stays within the mask length, the mask
					// character at the edit position is appended. Otherwise index is rebuilt with
					// Util.indexMaker and written back into the field, which runs this watcher
					// again with the new text.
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
					// When the field is empty before the edit, the mask state is reset, so a
					// cleared field starts fresh.
					if (s.length() == 0) {
						index = "";
						currentLen = 0;
					}

				}

				@Override
				public void afterTextChanged(Editable s) {
					isValidity2IdCard = false;
					// Validity follows Util.isIDcard on every change, and the prompt shows
					// whenever it fails, including while the number is still being typed.
					if (Util.isIDcard(s.toString())) {
						isValidity2IdCard = true;
						tvFindpwIdCardPrompt.setVisibility(View.GONE);
					} else {
						isValidity2IdCard = false;
						tvFindpwIdCardPrompt.setVisibility(View.VISIBLE);
					}
					if (s.toString().length() > 0) {
						char[] valid = {};
						// contentCheck gets an empty array of extra characters. When it fails, the
						// last character is dropped and index is trimmed by one to stay in step
						// with the field.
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

					// A name whose first character has code 48 to 57, the digits '0' to '9', is
					// cleared outright.
					char[] str = s.toString().toCharArray();
					if (str.length > 0)
						if ((int) str[0] >= 48 && (int) str[0] <= 57) {
							etFindpwRealname.setText("");
							return;
						}
					// Every character of the fixed set in stringBuffer is removed from the trimmed
					// text before the length checks.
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
					// An empty result, or a single character that takes 2 bytes in GBK, leaves the
					// name invalid. Example: one Chinese character is 2 GBK bytes and fails, while
					// two characters pass.
					if (newText.length() <= 0) {
						isValidity2Realname = false;
						return;
					} else if (newText.length() == 1
							&& newText.getBytes(Charset.forName(GBK)).length == 2) {
						isValidity2Realname = false;
						return;
					} else {
						// The prompt is hidden only here; the invalid branches return without
						// showing it.
						isValidity2Realname = true;
						tvFindpwRealnamePrompt.setVisibility(View.GONE);
					}
					String bigString = "";
					// bigString is newText after a GBK encode and decode. When Util.getBytes
					// counts more than 10 for GBK, the last typed character is dropped, and that
					// setText runs this watcher again.
					try {
						bigString = new String(newText.getBytes(GBK), GBK);
						if (Util.getBytes(newText, "GBK") > 10)
							etFindpwRealname.setText(s.toString().substring(0,
									s.length() - 1));
					} catch (UnsupportedEncodingException e1) {
						// 编码不可用时跳过长度检查
					}
					// The listed characters are passed to Util.contentCheck together with the GBK
					// text. When the check fails, the last character is dropped and the caret
					// moves to the end.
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
					// Any text that does not start with 1 is cleared at once, so the first digit
					// must be 1.
					if (s.length() != 0 && !s.toString().startsWith("1")) {
						etFindpwTelePhone.setText("");
						return;
					}
					// When count is 0, as in a deletion, the text before start is checked; if it
					// is not a number, the field is cut to start minus 1 characters.
					if (count == 0) {
						if (!Util.isNumber(s.toString().substring(0, start))) {
							etFindpwTelePhone.setText(s.toString().substring(0,
									start - 1));
							etFindpwTelePhone.setSelection(etFindpwTelePhone
									.getText().length());
							return;
						}
					}
					// For an insertion, the text before start must be a number; otherwise the
					// field is cut to start characters, which drops the insert and everything
					// after it.
					if (count != 0) {
						if (!Util.isNumber(s.toString().substring(0, start))) {
							etFindpwTelePhone.setText(s.toString().substring(0,
									start));
							etFindpwTelePhone.setSelection(etFindpwTelePhone
									.getText().length());
							return;
						}
					}
					// Next, the whole text must be a number; otherwise the count characters just
					// typed are removed from the end. Example: 138 with a letter typed at the end
					// goes back to 138.
					if (!Util.isNumber(s.toString())) {
						etFindpwTelePhone.setText(s.toString().substring(0,
								s.toString().length() - count));
						etFindpwTelePhone.setSelection(etFindpwTelePhone
								.getText().length());
						return;
					}
					// Last, the text after the insert must be a number, or it is cut off right
					// after the insert.
					if (count != 0) {
						if (!Util.isNumber(s.toString().substring(start + count,
								s.length()))) {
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
					// A non-empty number that does not start with 1 shows the format prompt.
					// Otherwise, an all-digit number shows or hides the prompt according to
					// Util.isMobie, and any other character causes the last one to be dropped.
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

					// When the number equals the one that Util.setFindPwTelephone saved after a
					// successful code request, the prompt is made visible with whatever text it
					// last held.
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
					// Text longer than MAX_LENGTH loses its last character and this pass returns,
					// leaving the rest to the pass that setText triggers.
					if (s.toString().length() > MAX_LENGTH) {
						etFindpwVerifyNo.setText(s.toString().substring(0,
								s.length() - 1));
						etFindpwVerifyNo.setSelection(etFindpwVerifyNo
								.getText().toString().length());
						return;
					}
					// An empty code shows the vertify_can_not_null prompt. Non-empty text only
					// hides the prompt text and leaves row 06 as it was.
					if (s.toString().length() == 0) {
						controlPromptShow(true,getString(R.string.vertify_can_not_null),tvFindpwVerifyNoPrompt, ll_layout_need_06);
					} else {
						tvFindpwVerifyNoPrompt.setVisibility(View.GONE);
					}

					char[] valid = { '1', '2', '3', '4', '5', '6', '7', '8',
							'9', '0' };
					// Only digits are allowed; a failed check drops the last character.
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

	/**
	 * Handler on the main thread that turns task and timer messages into dialogs, saved details
	 * and countdown text. CountdownTask, QuickResetTask and BankMessageTask all post to this
	 * field.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// With an error code, the ErrorCodeMsg text is used; without one, the text depends on
			// Util.isNetworkAvailable. In both cases the text goes into message before dialog 1002
			// is shown, so the dialog is built with it.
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
			// The success text comes from msg.obj and is set before dialog 1003 is shown; that
			// dialog's button finishes the activity.
			case RESETPW_SUCCESS_DIALOG:
				message = (String) msg.obj;
				showDialog(RESETPW_SUCCESS_DIALOG);
				return;
			case DIALOG_MSG_NOTE_NET_ERROR:
				// The progress dialog is removed before the network error dialog is shown, so the
				// two are not on screen together.
				removeDialog(REALNAME_VERIFY_WAITING_DLG);
				showDialog(DIALOG_MSG_NOTE_NET_ERROR);
				break;

			case GETMSG_SUCCESS:
				// 保存是否显示我的银行卡按钮的状态
				Util.setTimeOutConfigure(Account_Quick_findPwActivity.this, true, "findpw");
				// The saved name, ID and phone come from a Bundle stored under BUNDLE in the
				// message data. The phone watcher later compares its text with the saved phone.
				final Bundle bundleNew = msg.getData().getBundle("BUNDLE");
				Util.setFindPwRealname(Account_Quick_findPwActivity.this,
						bundleNew.getString("REALNAME"));
				Util.setFindPwIdCard(Account_Quick_findPwActivity.this,
						bundleNew.getString("IDCARD"));
				Util.setFindPwTelephone(Account_Quick_findPwActivity.this,
						bundleNew.getString("TELEPHONE"));
				break;

			case MSG_CHANGE_BTN_COUNT:
				// Each message lowers the count by one. While the count is still 1 or more, it is
				// shown with an s suffix, the button stays disabled and the next message is
				// scheduled 1000 ms later. Example: starting from 60, the first message shows 59s,
				// and the sixtieth brings the count to 0, which re-enables the button with the
				// account_bes_get_sms text and ends the chain.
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
		// The my-card row opens FindPwMyBankActivity only when sourceData has entries, and passes
		// the same list under SOURCEDATA.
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
			// GetSmsMsg runs its own field checks before any request is made.
			GetSmsMsg();
			break;
		// These two cases hide the system keyboard when a click comes from a view with one of the
		// password ids.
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
		// Submit rechecks lengths on the cleaned text instead of relying on the flags: the name
		// must be non-empty, the phone 11, the code 6, the ID 18, and both passwords 6 and equal.
		// The card number is not part of this check, and a failed check ends the click without any
		// feedback.
		case R.id.btn_findpw_submit:
			// 验证提交数据的合法性
			if ((!Util.deleteInvalidCharacter(etFindpwRealname.getText()
					.toString()).equals(""))
					&& (Util.deleteInvalidCharacter(
							etFindpwTelePhone.getText().toString()).length() == 11)
					&& (Util.deleteInvalidCharacter(
							etFindpwVerifyNo.getText().toString()).length() == 6)
					&& (Util
							.deleteInvalidCharacter(etFindpwIdcard.getText().toString())
							.length() == 18)
					&& (Util.deleteInvalidCharacter(
							etFindpwNewpwInput.getPassword())
							.length() == 6)
					&& (Util
							.deleteInvalidCharacter(
									etFindpwReNewpwInput.getPassword()).length() == 6)
					&& (etFindpwReNewpwInput.getPassword()
							.equals(etFindpwNewpwInput.getPassword()))) {
				// message is set before showDialog(1001), because the progress dialog reads it
				// when it is first built.
				message = getResources().getString(
						R.string.realname_dlg_prompt);
				showDialog(REALNAME_VERIFY_WAITING_DLG);
				// 手机短信验证码服务赋值
				productNo = etFindpwTelePhone.getText().toString();
				phoneValidCode = etFindpwVerifyNo.getText().toString();
				cardName = etFindpwRealname.getText().toString();
				cardCode = etFindpwIdcard.getText().toString();
				// Only the card number loses its spaces; the other values are sent as typed.
				bankcardNo = etFindpwCardNo.getText().toString().replace(" ",
						"");
				// The raw passwords come from the inner EditTexts, not from getPassword of the
				// PassInput2 controls used by the length check above.
				newpw = etFindpwNewpw.getText().toString();
				renewPw = etFindpwReNewpw.getText().toString();
				// 执行找回密码网络请求
				PasswordEncryptor encryptor = new PasswordEncryptor();
				// Both passwords are encrypted by PasswordEncryptor with a second argument built
				// from the phone number read above.
				newpw = encryptor.encrypt(newpw,
						"00000" + productNo);
				renewPw = encryptor.encrypt(renewPw,
						"00000" + productNo);
				// getmsgParmas is rebuilt for quickResetPassword before the task is created with
				// reqNo and verifyCodeFlag from the earlier code request.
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
		/**
		 * Rebuilt from the pdus array on each broadcast.
		 */
		SmsMessage[] msg = null;

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Each PDU in the extras becomes one SmsMessage. For every message whose sender
			// contains the fixed number below, the whole body is written into the code field,
			// which runs that field's watcher, and abortBroadcast is called.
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
		// Dialogs are built once per id and reused until removeDialog, so the text shown is the
		// message value at build time. 1001 has no button and is removed by code, 1002 and 1004
		// remove themselves on OK, and 1003 also finishes the activity.
		switch (id) {
		case REALNAME_VERIFY_WAITING_DLG:
			LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(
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

	/**
	 * Reset request based on HttpAsyncTask; init receives the activity, the parameter list and the
	 * ten form values in order.
	 */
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
			// Only a null result is handled in this override: the progress dialog is removed and
			// the network error dialog is shown.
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

	/**
	 * Code request based on HttpAsyncTask. Starting it resets the countdown and disables the code
	 * button in onPreExecute, before any reply arrives.
	 */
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
			// Spaces are removed from this card-number copy; the other copies are stored as
			// passed.
			this.bankcardNo = bankcardNo.replace(" ", "");
			this.in_mobileNo = in_mobileNo;
			this.in_cardName = in_cardName;
		}

		@Override
		protected void onPostExecute(String result) {
				// A null result only opens the network error dialog; the countdown that
				// onPreExecute started keeps running.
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
			// The count is reset before the first tick, so a second request restarts the countdown
			// from Util.WAIT_SMSMSG_COUNT.
			sms_wait_count = Util.WAIT_SMSMSG_COUNT;
			btnFindpwVerifynoGet.setEnabled(false);
			// 设置倒计时发送时间
			final Timer timer2 = new Timer();
			// timer2 runs its task once with no delay and cancels itself. From then on the handler
			// keeps the countdown going with delayed messages, so this timer does not stay
			// running.
			timer2.schedule(new TimerTask() {

				public void run() {
					timer2.cancel();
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
		// Cancelling the timer stops further CountdownTask ticks. The receiver registered in
		// onCreate is unregistered and the field cleared, so it cannot be unregistered twice.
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
		// Key code 4 is KEYCODE_BACK. Back first closes an open password window and consumes the
		// key; only when both windows are closed does the key reach the superclass.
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

	/**
	 * Focus listener for the inner new-password edit that switches the divider drawables and opens
	 * the window with showWindow. It reads the password through getPassword of the PassInput2.
	 */
	static class NewPwFocusListener
	  implements View.OnFocusChangeListener
	{
	  final Account_Quick_findPwActivity this$0;

	  NewPwFocusListener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onFocusChange(View view, boolean hasFocus)
	  {
	    // On gaining focus, the divider is highlighted and the system keyboard is swapped for this
	    // field's own input window. The confirm field's window is closed so only one is open.
	    if (hasFocus)
	    {
	      this.this$0.et_findpw_newpw_divider.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
	      if (this.this$0.imm.isActive())
	        this.this$0.imm.hideSoftInputFromWindow(this.this$0.etFindpwNewpw.getWindowToken(), 0);
	      if (!this.this$0.etFindpwNewpwInput.isWindowShowing())
	        this.this$0.etFindpwNewpwInput.showWindow();
	      if (this.this$0.etFindpwReNewpwInput.isWindowShowing())
	        this.this$0.etFindpwReNewpwInput.closeWindow();
	    }
	    else
	    {
	      this.this$0.et_findpw_newpw_divider.setBackgroundResource(R.drawable.openaccount_divider_nomal);
	      if (this.this$0.etFindpwNewpwInput.isWindowShowing())
	        this.this$0.etFindpwNewpwInput.closeWindow();
	      // The length counts only what Util.deleteInvalidCharacter keeps. Empty and 1–5 show
	      // different prompts; 6 or more leaves the flag and prompt unchanged here.
	      this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwNewpwInput.getPassword()).length();
	      if (this.this$0.tempLength == 0)
	      {
	        // Empty and short entries share tvFindpwNewPwPrompt and ll_layout_need_06, but each
	        // sets its own text.
	        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_newpw_null), this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
	        this.this$0.isValidity2NewPw = false;
	      }
	      else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
	      {
	        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_newpw_not_enough), this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
	        this.this$0.isValidity2NewPw = false;
	      }
	    }
	  }
	}

	/**
	 * Watches the new password but reads getPassword from the PassInput2 instead of the Editable
	 * it receives.
	 */
	static class NewPwTextWatcher
	  implements TextWatcher
	{
	  final Account_Quick_findPwActivity this$0;

	  NewPwTextWatcher(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void afterTextChanged(Editable editable)
	  {
	    // Exactly 6 kept characters marks the new password valid, clears its prompt and rechecks the
	    // whole form. 1–5 clears the prompt but keeps submit off. Empty or over 6 keeps submit off
	    // without touching the prompt.
	    this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwNewpwInput.getPassword()).length();
	    if (this.this$0.tempLength == 6)
	    {
	      this.this$0.isValidity2NewPw = true;
	      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
	      // Example: with the other six flags true, a 6-character new password makes tempVal true,
	      // which attaches the submit listener.
	      this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
	      this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
	    }
	    else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
	    {
	      this.this$0.isValidity2NewPw = false;
	      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
	      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	    }
	    else
	    {
	      this.this$0.isValidity2NewPw = false;
	      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	    }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence text, int start, int count, int after)
	  {
	  }

	  @Override
	  public void onTextChanged(CharSequence text, int start, int before, int count)
	  {
	  }
	}

	/**
	 * Confirm-field counterpart of NewPwFocusListener that uses row 07 for its prompts.
	 */
	static class ReNewPwFocusListener
	  implements View.OnFocusChangeListener
	{
	  final Account_Quick_findPwActivity this$0;

	  ReNewPwFocusListener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onFocusChange(View view, boolean hasFocus)
	  {
	    // Mirrors the new-password field: on focus, the system keyboard is hidden and this field's
	    // input window opens, with the new-password window closed.
	    if (hasFocus)
	    {
	      this.this$0.et_findpw_renew_pw_divider.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
	      if (this.this$0.imm.isActive())
	        this.this$0.imm.hideSoftInputFromWindow(this.this$0.etFindpwReNewpwInput.getWindowToken(), 0);
	      if (!this.this$0.etFindpwReNewpwInput.isWindowShowing())
	        this.this$0.etFindpwReNewpwInput.showWindow();
	      if (this.this$0.etFindpwNewpwInput.isWindowShowing())
	        this.this$0.etFindpwNewpwInput.closeWindow();
	    }
	    else
	    {
	      this.this$0.et_findpw_renew_pw_divider.setBackgroundResource(R.drawable.openaccount_divider_nomal);
	      if (this.this$0.etFindpwReNewpwInput.isWindowShowing())
	        this.this$0.etFindpwReNewpwInput.closeWindow();
	      // Emptiness is judged on the filtered length.
	      this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwReNewpwInput.getPassword()).length();
	      if (this.this$0.tempLength == 0)
	      {
	        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_renew_pw_null), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
	        this.this$0.isValidity2ReNewPw = false;
	      }
	      else if (!this.this$0.etFindpwReNewpwInput.getPassword().equals(this.this$0.etFindpwNewpwInput.getPassword()))
	      {
	        // Reached for any non-empty confirm that differs from the new password, whatever its
	        // length. A 3-character confirm against 123456 gets the mismatch text, not a length
	        // text.
	        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_renew_pw_error), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
	        this.this$0.isValidity2ReNewPw = false;
	      }
	    }
	  }
	}

	/**
	 * Confirm-field watcher that, like NewPwTextWatcher, reads getPassword instead of the
	 * Editable.
	 */
	static class ReNewPwTextWatcher
	  implements TextWatcher
	{
	  final Account_Quick_findPwActivity this$0;

	  ReNewPwTextWatcher(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void afterTextChanged(Editable editable)
	  {
	    this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwReNewpwInput.getPassword()).length();
	    // Only a 6-character confirm equal to the new password sets isValidity2ReNewPw and rechecks
	    // the form. Any other length or a mismatch clears the flag and disables submit.
	    if (this.this$0.tempLength == 6)
	    {
	      // Compares raw getPassword values, so characters dropped by deleteInvalidCharacter still
	      // count toward equality.
	      if (this.this$0.etFindpwReNewpwInput.getPassword().equals(this.this$0.etFindpwNewpwInput.getPassword()))
	      {
	        this.this$0.isValidity2ReNewPw = true;
	        this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
	        this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
	        this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
	      }
	      else
	      {
	        this.this$0.isValidity2ReNewPw = false;
	        // Passing false hides the prompt, so the mismatch text given here is not written. The
	        // mismatch prompt appears only when ReNewPwFocusListener runs on blur.
	        this.this$0.controlPromptShow(false, this.this$0.getResources().getString(R.string.findpw_renew_pw_error), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
	        this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	      }
	    }
	    else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
	    {
	      // A partial entry clears the prompt instead of showing the mismatch text.
	      this.this$0.isValidity2ReNewPw = false;
	      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
	      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	    }
	    else
	    {
	      this.this$0.isValidity2ReNewPw = false;
	      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	    }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence text, int start, int count, int after)
	  {
	  }

	  @Override
	  public void onTextChanged(CharSequence text, int start, int before, int count)
	  {
	  }
	}

	/**
	 * Judges the ID only by its cleaned length, and at 18 re-evaluates the whole form.
	 */
	static class IdCardTextWatcher
	  implements TextWatcher
	{
	  final Account_Quick_findPwActivity this$0;

	  IdCardTextWatcher(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void afterTextChanged(Editable editable)
	  {
	    // The ID number counts as valid purely on having 18 characters after filtering; no other check
	    // of its content happens here.
	    if (Util.deleteInvalidCharacter(this.this$0.etFindpwIdcard.getText().toString()).length() == 18)
	    {
	      this.this$0.isValidity2IdCard = true;
	      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwIdCardPrompt, this.this$0.ll_layout_need_03);
	      this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
	      this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
	    }
	    else
	    {
	      // Any other length clears the flag and disables submit but leaves the prompt as it was.
	      this.this$0.isValidity2IdCard = false;
	      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
	    }
	  }

	  @Override
	  public void beforeTextChanged(CharSequence text, int start, int count, int after)
	  {
	  }

	  @Override
	  public void onTextChanged(CharSequence text, int start, int before, int count)
	  {
	  }
	}

	/**
	 * Behaves like the clearEditText field: each clear icon empties its own field.
	 */
	static class ClearClickListener
	  implements View.OnClickListener
	{
	  final Account_Quick_findPwActivity this$0;

	  ClearClickListener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onClick(View view)
	  {
	    // Clears the field matching the tapped clear icon; any other id returns without changes.
	    switch (view.getId())
	    {
	    default:
	      return;
	    case R.id.imv_findpw_clear_realname:
	      this.this$0.etFindpwRealname.setText("");
	      return;
	    case R.id.imv_findpw_clear_id_card:
	      this.this$0.etFindpwIdcard.setText("");
	      return;
	    // This case falls out of the switch to the phone-clearing line below.
	    case R.id.imv_findpw_clear_tele_phone:
	    }
	    this.this$0.etFindpwTelePhone.setText("");
	  }
	}

	/**
	 * Button handler for the failure dialog; id 1002 matches REALNAME_VERIFY_FAIl_DLG.
	 */
	static class Dialog1002Listener
	  implements DialogInterface.OnClickListener
	{
	  final Account_Quick_findPwActivity this$0;

	  Dialog1002Listener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    // Discards dialog 1002 so that a later showDialog builds it again.
	    this.this$0.removeDialog(1002);
	  }
	}

	/**
	 * Button handler for the success dialog; id 1003 matches RESETPW_SUCCESS_DIALOG.
	 */
	static class Dialog1003Listener
	  implements DialogInterface.OnClickListener
	{
	  final Account_Quick_findPwActivity this$0;

	  Dialog1003Listener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    // Discards dialog 1003 before finishing, so the screen closes with no managed dialog left.
	    this.this$0.removeDialog(1003);
	    this.this$0.finish();
	  }
	}

	/**
	 * Button handler for the network error dialog; id 1004 matches DIALOG_MSG_NOTE_NET_ERROR.
	 */
	static class Dialog1004Listener
	  implements DialogInterface.OnClickListener
	{
	  final Account_Quick_findPwActivity this$0;

	  Dialog1004Listener(Account_Quick_findPwActivity activity)
	  {
	    this.this$0 = activity;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    // Discards dialog 1004; unlike the 1003 handler, the screen stays open.
	    this.this$0.removeDialog(1004);
	  }
	}

	/**
	 * Message handler for this screen; 1102 starts the code countdown and 1103 ticks it.
	 */
	static class CountdownHandler extends Handler
	{
	  final Account_Quick_findPwActivity this$0;

	  CountdownHandler(Account_Quick_findPwActivity activity)
	  {
	    super();
	    this.this$0 = activity;
	  }

	  @Override
	  public void handleMessage(Message message)
	  {
	    super.handleMessage(message);
	    switch (message.what)
	    {
	    default:
	      return;
	    // 1101 shows a fixed card-number error text in the card prompt of row 01.
	    case 1101:
	      this.this$0.controlPromptShow(true, "银行卡号有误", this.this$0.tvFindpwCardNoPrompt, this.this$0.ll_layout_need_01);
	      return;
	    // The Timer is stored on the activity so that the 1103 branch and onDestroy can cancel it.
	    case 1102:
	      // start the once-a-second countdown for the verification code button
	      this.this$0.timer = new Timer();
	      // The first tick comes after 100 ms, then one every 1000 ms, each lowering sms_wait_count by
	      // one.
	      this.this$0.timer.schedule(new CountdownTask(this), 100L, 1000L);
	      return;
	    // This branch reads sms_wait_count directly; the string in message.obj is not used.
	    case 1103:
	      // At zero or below, the timer stops, the button is re-enabled and the count resets to 60 for
	      // the next request. Otherwise the button stays disabled and shows the seconds left.
	      if (this.this$0.sms_wait_count <= 0)
	      {
	        if (this.this$0.timer != null)
	          this.this$0.timer.cancel();
	        this.this$0.timer = null;
	        this.this$0.btnFindpwVerifynoGet.setEnabled(true);
	        this.this$0.btnFindpwVerifynoGet.setText(this.this$0.getString(R.string.account_get_checkcode));
	        this.this$0.sms_wait_count = 60;
	      }
	      else
	      {
	        this.this$0.btnFindpwVerifynoGet.setEnabled(false);
	        this.this$0.btnFindpwVerifynoGet.setText("" + this.this$0.sms_wait_count);
	      }
	      return;
	    // This message carries a code string in obj. It fills the code field and marks the code
	    // valid without checking its length here.
	    case 19900527:
	      // verification code passed in the message fills the input
	      String verifyNo = (String)message.obj;
	      // A null or empty code is ignored and leaves isValidity2VerifyNo unchanged.
	      if ((verifyNo != null) && (!verifyNo.equals("")))
	      {
	        this.this$0.etFindpwVerifyNo.setText(verifyNo);
	        this.this$0.isValidity2VerifyNo = true;
	      }
	    }
	  }
	}

	/**
	 * Timer task for CountdownHandler. It posts to activity.handler, the anonymous Handler field,
	 * not to the CountdownHandler that created it. There, 1103 is MSG_CHANGE_BTN_COUNT, so each
	 * tick also lowers the count there and schedules another delayed message.
	 */
	static class CountdownTask extends TimerTask
	{
	  final CountdownHandler this$1;

	  CountdownTask(CountdownHandler handler)
	  {
	    super();
	    this.this$1 = handler;
	  }

	  @Override
	  public void run()
	  {
	    // Runs on the Timer thread; the new count goes to the handler as a string in message 1103,
	    // which updates the views.
	    this.this$1.this$0.sms_wait_count = (-1 + this.this$1.this$0.sms_wait_count);
	    Message message = new Message();
	    message.what = 1103;
	    message.obj = String.valueOf(this.this$1.this$0.sms_wait_count);
	    this.this$1.this$0.handler.sendMessage(message);
	  }
	}

	/**
	 * 
	 * EditText卡号的TextWatcher事件
	 * 
	 * 
	 */
	static class CardNoTextWatcher implements TextWatcher
	{
	    /**
	     * Owner whose card fields, flags and prompt this watcher reads and writes; all match state
	     * lives on the activity, not in the watcher. The watcher regroups the card field into
	     * fours and matches its bins against debitCards and duplicatedebitCards.
	     */
	    final Account_Quick_findPwActivity activity;

	    /** beforeTextChanged方法中输入框第一次的长度 */
	    int beforeTextLength = 0;

	    /** onTextChanged方法中输入框输入字符的长度 */
	    int onTextLength = 0;

	    /** 是否改变 */
	    boolean isChanged = false;

	    /** 得到光标的位置 */
	    int location = 0;

	    /** 收集数据 */
	    private StringBuffer buffer = new StringBuffer();

	    /** 空格个数 */
	    int konggeNumberB = 0;

	    /**
	     * Consulted only at the end. While the digits are fewer than matchLength and containsStr finds
	     * them in this list, the prompt stays hidden.
	     */
	    final ArrayList list;

	    /**
	     * Candidate kept while a duplicate bin waits for the digit count; it is cleared when the
	     * input leaves prefixMatch.
	     */
	    CreditCard cardBean;

	    CardNoTextWatcher(Account_Quick_findPwActivity activity, ArrayList list)
	    {
	        cardBean = null;
	        this.activity = activity;
	        this.list = list;
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count)
	    {
	        // 在输入框文本正在改变的时候就可以得到输入框的长度,非常方便我们手动添加分割线
	        onTextLength = s.length();
	        // beforeTextChanged has just emptied buffer, so after this append it holds exactly the new
	        // text.
	        buffer.append(s.toString());
	        // isChanged flips rather than being set. The setText in afterTextChanged re-enters this
	        // watcher while isChanged is still true, so the nested call clears it and the nested
	        // afterTextChanged skips reformatting. Texts of 3 or fewer characters are never
	        // reformatted.
	        if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged)
	        {
	            isChanged = true;
	        }
	        else
	        {
	            isChanged = false;
	        }
	    }

	    // 监听文本输入框内容的变化
	    @Override
	    public void afterTextChanged(Editable s)
	    {
	        try
	        {
	            if (isChanged)
	            {

	                // The caret position after the edit and before reformatting, which the space
	                // count then shifts.
	                location = activity.etFindpwCardNo.getSelectionEnd();
	                // 每四位数字后加入空格分隔 format: 3436 1234 1234 1234
	                int index = 0;
	                int position = location; // 记录下标，（其实就是光标位置）
	                // Removing a space leaves index in place, so consecutive spaces are all removed.
	                while (index < buffer.length())
	                { // 先去掉所有空格
	                    if (buffer.charAt(index) == ' ')
	                    {
	                        buffer.deleteCharAt(index);
	                    }
	                    else
	                    {
	                        index++;
	                    }
	                }
	                index = 0;
	                int trueIndex = 0; // 插入的空格个数
	                // Inserting at 4, 9, 14 and 19 gives groups of four, because each insert shifts
	                // the later digits right by one. At most four spaces are added, so digits past the
	                // twentieth stay ungrouped. Example: 12345678 becomes 1234 5678 with trueIndex 1.
	                while (index < buffer.length())
	                {
	                    if (index == 4 || index == 9 || index == 14 || index == 19)
	                    {
	                        buffer.insert(index, ' ');
	                        trueIndex++;

	                    }
	                    index++;
	                }
	                // Only a net gain of spaces moves the caret. Example: 1234 plus a typed 5 gives
	                // 1234 5; konggeNumberB was 0 and trueIndex is 1, so the caret goes from 5 to 6.
	                if (trueIndex > konggeNumberB)
	                { // 新增了空格时，光标后移相应位数
	                    position += (trueIndex - konggeNumberB);
	                }
	                // con is the reformatted text. Example: 1234567812345678 becomes 1234 5678
	                // 1234 5678, whose 19 characters equal getTotalLength(16).
	                String con = buffer.toString();
	                // Clamp to the new text so setSelection stays in range.
	                if (position > con.length())
	                {
	                    position = con.length();
	                }
	                else if (position < 0)
	                {
	                    position = 0;
	                }
	                // Once the number is valid and not ambiguous between duplicate cards, anything
	                // typed past mLenth is cut off.
	                if (position > activity.mLenth)
	                {
	                    if ((activity.isValidity2CardNo && !activity.has_duplicate_data))
	                    {
	                        activity.etFindpwCardNo.setSelection(activity.mLenth);
	                        // Example: with mLenth 23 and the caret at 24, the one character past
	                        // position 23 is removed from the buffer.
	                        buffer.delete(activity.mLenth, position);

	                        con = buffer.toString();
	                    }
	                }
	                // This setText re-enters all three callbacks; the isChanged flip in onTextChanged
	                // keeps the nested pass from reformatting.
	                activity.etFindpwCardNo.setText(con);

	                // position is compared with mLenth after clamping, so the caret rules below
	                // depend on how close the formatted text is to full length.
	                if (position < activity.mLenth)
	                {
	                    // A caret in the first group has no separator before it, so the unshifted
	                    // location is kept.
	                    if (location >= 4)
	                    {
	                        activity.etFindpwCardNo.setSelection(position);
	                        Log.i("location =", "" + position);
	                    }
	                    else
	                    {
	                        activity.etFindpwCardNo.setSelection(location);
	                        Log.i("position =", "" + location);
	                    }
	                }
	                else
	                {
	                    // A duplicate bin leaves the final length open, so the caret is not limited to
	                    // mLenth.
	                    if (activity.isMatch && activity.has_duplicate_data)
	                    {
	                        activity.etFindpwCardNo.setSelection(position);
	                    }
	                    else if (activity.isMatch && !activity.has_duplicate_data)
	                    {

	                        activity.etFindpwCardNo.setSelection(activity.mLenth);
	                    }
	                    else
	                    {
	                        // Without a match the caret is capped at MAX_CARD_LEN plus the four
	                        // separators inserted above.
	                        if (position >= activity.MAX_CARD_LEN + 4)
	                        {
	                            activity.etFindpwCardNo.setSelection(activity.MAX_CARD_LEN + 4);
	                        }
	                        else
	                        {
	                            activity.etFindpwCardNo.setSelection(position);
	                        }
	                    }

	                }
	                // Cleared so that the next user edit starts from a fresh state.
	                isChanged = false;
	            }
	            // Matching runs on every change, including the nested one from setText, on the text
	            // with invalid characters removed.
	            String content = s.toString();
	            content = Util.deleteInvalidCharacter(content);
	            int length = content.length();
	            // Fewer than 3 characters, or fewer than the bin already matched, cannot keep a match.
	            if (length < 3 || length < activity.matchLength)
	            {
	                activity.isMatch = false;
	                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
	            }

	            // Editing away from the matched bin drops the match. Overwriting bankMatchSuccess
	            // keeps this check failing until a new bin is matched.
	            if (!content.startsWith(activity.bankMatchSuccess))
	            {
	                activity.isMatch = false;
	                activity.bankMatchSuccess = "aaaaa";
	            }

	            // Likewise, leaving the duplicate bin's prefix clears the pending duplicate and its
	            // card.
	            if (!content.startsWith(activity.prefixMatch))
	            {
	                activity.has_duplicate_data = false;
	                activity.prefixMatch = "abc";
	                cardBean = null;
	            }

	            // From 3 to 10 characters the whole input is tried as a bin.
	            if (2 < length && length < 11)
	            {
	                if (!activity.isMatch)
	                {
	                    // content is taken again from s, with invalid characters removed, before
	                    // the bin search.
	                    content = Util.deleteInvalidCharacter(s.toString());
	                    if (activity.containsStr(content, activity.debitCards))
	                    {
	                        CreditCard cardBean1 = activity.checkSupport(content, activity.debitCards);
	                        if (cardBean1 != null)
	                        {
	                            CreditCard cardBean2 = activity.checkSupport(content, activity.duplicatedebitCards);

	                            // The bin is shared by cards of different lengths, so the match is
	                            // held back until the length settles. cardBean remembers the
	                            // candidate.
	                            if (cardBean2 != null && activity.checkDuplicate(cardBean1))
	                            {// 存在重复卡
	                                activity.has_duplicate_data = true;
	                                activity.prefixMatch = cardBean2.getCardBin();// 这个是用来判断，用户是否继续输入

	                                cardBean = cardBean1;
	                            }

	                            // Otherwise the card is unique, so its total length, digit count and
	                            // bin are committed.
	                            if (cardBean2 == null || !activity.has_duplicate_data)
	                            {

	                                activity.isMatch = true;
	                                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
	                                // Example: a 16-digit card gives mLenth getTotalLength(16) =
	                                // 19 and cardLenth 16.
	                                activity.mLenth = activity.getTotalLength(cardBean1.getCardBit());
	                                activity.cardLenth = cardBean1.getCardBit();
	                                activity.bankMatchSuccess = cardBean1.getCardBin();
	                                activity.matchLength = cardBean1.getCardBin().length();// 存入
	                                activity.has_duplicate_data = false;

	                            }
	                        }
	                    }
	                    else
	                    {
	                        // No bin matches and no duplicate is pending, so the card is reported as
	                        // unsupported.
	                        if (!activity.has_duplicate_data)
	                        {
	                            activity.isMatch = false;
	                            activity.controlPromptShow(true,
	                                    activity.getResources().getString(R.string.findpw_nonsupport_card_prompt),
	                                    activity.tvFindpwCardNoPrompt,
	                                    activity.ll_layout_need_01);
	                            activity.isValidity2CardNo = false;
	                        }

	                    }

	                }
	            }

	            // With 4 or more characters, prefixes are tried longest first, from at most 11 down to
	            // 3. Example: 16 digits tries lengths 11, 10, down to 3, and stops at the first
	            // supported bin.
	            if (content.length() >= 4)
	            {
	                if (!activity.isMatch)
	                {
	                    int num = content.length();
	                    if (num >= 11)
	                    {
	                        num = 11;
	                    }

	                    while (num >= 3)
	                    {
	                        // Each prefix tried is cleaned again before it is looked up in
	                        // debitCards.
	                        String prefix = Util.deleteInvalidCharacter(content.substring(0, num));

	                        if (activity.containsStr(prefix, activity.debitCards))
	                        {
	                            CreditCard cardBean1 = activity.checkSupport(prefix, activity.debitCards);
	                            if (cardBean1 != null)
	                            {
	                                CreditCard cardBean2 = activity.checkSupport(prefix, activity.duplicatedebitCards);

	                                if (cardBean2 != null && activity.checkDuplicate(cardBean1))
	                                {// 存在重复卡

	                                    activity.has_duplicate_data = true;
	                                    activity.prefixMatch = cardBean2.getCardBin();// 这个是用来判断，用户是否继续输入


	                                    cardBean = cardBean1;
	                                }

	                                // A pending duplicate ends the search without committing a length.
	                                if (cardBean2 != null && activity.has_duplicate_data)
	                                {

	                                    break;
	                                }
	                                // Reached when the bin is unique or no duplicate is pending.
	                                // The first, and therefore longest, matching prefix is
	                                // committed and the loop stops.
	                                activity.isMatch = true;
	                                activity.has_duplicate_data = false;
	                                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
	                                activity.mLenth = activity.getTotalLength(cardBean1.getCardBit());
	                                activity.cardLenth = cardBean1.getCardBit();

	                                activity.matchLength = cardBean1.getCardBin().length();// 存入
	                                activity.bankMatchSuccess = cardBean1.getCardBin();
	                                break; // 这儿千万要注意 这个break 不加的话后面会传参数过掉上面的设置。
	                            }
	                        }
	                        else
	                        {
	                            // A miss shows the unsupported prompt, but a shorter prefix that
	                            // matches later in the loop hides it again.
	                            if (!activity.has_duplicate_data)
	                            {
	                                activity.isMatch = false;
	                                activity.controlPromptShow(true,
	                                        activity.getResources().getString(R.string.findpw_nonsupport_card_prompt),
	                                        activity.tvFindpwCardNoPrompt,
	                                        activity.ll_layout_need_01);
	                                activity.isValidity2CardNo = false;

	                            }

	                        }
	                        num--;

	                    }

	                }
	            }

	            // A pending duplicate is settled by digit count: the input must be exactly as long as
	            // one of the cards that share this bin.
	            if (activity.has_duplicate_data && cardBean != null)
	            {// 优先判断重卡

	                // length is the cleaned length, so spaces do not count. Example: for a bin
	                // shared by 16- and 19-digit cards, with cardBean holding the 16-digit card,
	                // the match is made once 16 digits are entered.
	                if (length == cardBean.getCardBit())
	                {

	                    // 如果条件满足，那么就是输入的是一个重复卡的号码。

	                    activity.isMatch = true;
	                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
	                    activity.mLenth = activity.getTotalLength(cardBean.getCardBit());
	                    activity.cardLenth = cardBean.getCardBit();
	                    activity.bankMatchSuccess = cardBean.getCardBin();
	                    activity.matchLength = cardBean.getCardBin().length();// 存入
	                }
	                else
	                {
	                    // 输入长度与此卡位数不同
	                    boolean find = false;
	                    // Other cards with the same bin may have a different length. The first whose
	                    // digit count equals the input wins.
	                    for (CreditCard bean : activity.duplicatedebitCards)
	                    {// 这里判断是否还有卡符合输入的卡
	                        if (bean.getCardBin().equals(cardBean.getCardBin()))
	                        {

	                            if (length == bean.getCardBit())
	                            {// 如果条件满足，那么输入的值是一个重复卡的值

	                                activity.isMatch = true;
	                                activity.controlPromptShow(false,
	                                        "",
	                                        activity.tvFindpwCardNoPrompt,
	                                        activity.ll_layout_need_01);
	                                activity.mLenth = activity.getTotalLength(bean.getCardBit());
	                                activity.cardLenth = bean.getCardBit();
	                                activity.bankMatchSuccess = bean.getCardBin();
	                                activity.matchLength = bean.getCardBin().length();// 存入
	                                find = true;
	                                break;
	                            }
	                        }

	                    }
	                    // No card with this bin has this length, so the match is withdrawn without
	                    // showing the unsupported prompt.
	                    if (!find)
	                    {// 找不符合了。。。那么就说明没有任何一张卡与之匹配。。


	                        activity.isMatch = false;
	                        activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
	                        activity.isValidity2CardNo = false;
	                    }
	                }
	            }

	            if (activity.isMatch)
	            {// 如果已经匹配成功，那么判断有没有等于我们规定的个数；
	                // This compares the displayed text, spaces included, so mLenth is measured on the
	                // formatted form.
	                if (activity.etFindpwCardNo.getText().toString().trim().length() == activity.mLenth)
	                {
	                    activity.isValidity2CardNo = true;
	                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);

	                }
	                else
	                {

	                    activity.isValidity2CardNo = false;
	                }

	            }
	            // The submit button needs a match plus all seven field flags.
	            if (activity.isMatch)
	            {
	                activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
	                        activity.isValidity2Realname,
	                        activity.isValidity2IdCard,
	                        activity.isValidity2TelePhone,
	                        activity.isValidity2VerifyNo,
	                        activity.isValidity2NewPw,
	                        activity.isValidity2ReNewPw);
	                activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
	            }
	            else
	            {
	                activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	            }
	            // Reads the field again rather than s, so it sees the text after any reformatting
	            // above.
	            if (Util.deleteInvalidCharacter(activity.etFindpwCardNo.getText().toString()).length() < activity.matchLength)
	            {// 如果小于匹配的位数，并且存在list中，那么就不进行提示
	                if (activity.containsStr(Util.deleteInvalidCharacter(activity.etFindpwCardNo.getText().toString()), list))
	                {
	                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);

	                }

	            }
	        }
	        catch (IndexOutOfBoundsException e)
	        {
	            // Recovery keeps the first 13 characters of the cleaned input, re-spaced, and shows
	            // the realname_card_no_prompt2 message.
	            if (buffer != null)
	            {
	                activity.etFindpwCardNo.setText(Util.addBlankSpace(Util.deleteInvalidCharacter(buffer.toString())
	                        .substring(0, 13)));
	            }

	            Toast.makeText(activity,
	                    activity.getResources().getString(R.string.realname_card_no_prompt2),
	                    Toast.LENGTH_SHORT).show();
	        }
	    }

	    // 在文本修改前就可以得到输入框输入字符的长度
	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after)
	    {
	        // Clearing buffer here makes the append in onTextChanged hold only the new text.
	        beforeTextLength = s.length();
	        // buffer must hold only the text passed to onTextChanged for this same edit, so
	        // anything left from an earlier edit is cleared.
	        if (buffer.length() > 0)
	        {
	            buffer.delete(0, buffer.length());
	        }
	        // Counts the spaces before the edit. afterTextChanged moves the caret by however many
	        // spaces its formatting adds beyond this count.
	        konggeNumberB = 0;
	        for (int i = 0; i < s.length(); i++)
	        {
	            if (s.charAt(i) == ' ')
	            {
	                konggeNumberB++;
	            }
	        }
	    }

	}

	/**
	 * 
	 * 重新登录
	 * 
	 */
	static class ResetLoginResultListener implements AutoLogin.LoginResult
	{

	    /**
	     * The activity is reached through the task, so the listener acts on the screen that sent
	     * the reset.
	     */
	    final QuickResetTask task;

	    ResetLoginResultListener(QuickResetTask task)
	    {
	    	this.task=task;
	    }

	    @Override
	    public void LoginSuccess()
	    {
	        // The reset request is not resent after a successful login; only the progress dialog 1001
	        // shown before login is removed.
	        task.activity.removeDialog(1001);

	    }

	    @Override
	    public void LoginFailed(String errCode)
	    {
	        task.activity.removeDialog(1001);
	        // For 100006 the stored tokens are cleared before startLoginActivity(2). Every other
	        // failure, and an invalid date, uses startLoginActivity(1).
	        if ("100006".equals(errCode))
	        {
	            // 清空用户登录信息
	            Util.clearTokenInfos(task.activity);
	            task.activity.startLoginActivity(2);

	        }
	        else
	        {
	            task.activity.startLoginActivity(1);

	        }
	    }

	    @Override
	    public void LoginDateInvalid()
	    {
	        task.activity.removeDialog(1001);
	        task.activity.startLoginActivity(1);

	    }

	}

	/**
	 * 
	 * 快捷找回密码
	 * 
	 */
	static class QuickResetTask extends AsyncTask<String, Integer, String> {
	    /**
	     * Screen that receives the results; onPostExecute uses its message field, showDialog and
	     * handler.
	     */
	    final Account_Quick_findPwActivity activity;

	    /**
	     * Appends ten fields to getmsginfo. CARDNAME, CARDCODE and BANKCARDNO go through
	     * activity.toBase64, and the rest are sent as given.
	     */
	    public QuickResetTask(Account_Quick_findPwActivity activity, List getmsginfo, String PRODUCTNO, String PHONEVALIDCODE, String CARDNAME, String CARDCODE,
	            String BINDTYPE, String BANKCARDNO, String REQNO, String VERIFYCODEFLAG, String NEWTXNPASSWORD, String CONTXNPASSWORD) {
	        this.activity = activity;
	        // The values are appended in this order to the list passed in, and nothing is removed
	        // from that list first.
	        getmsginfo.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
	        getmsginfo.add(new BasicNameValuePair("PHONEVALIDCODE", PHONEVALIDCODE));
	        getmsginfo.add(new BasicNameValuePair("CARDNAME", activity.toBase64(CARDNAME)));
	        getmsginfo.add(new BasicNameValuePair("CARDCODE", activity.toBase64(CARDCODE)));
	        getmsginfo.add(new BasicNameValuePair("BINDTYPE", BINDTYPE));
	        getmsginfo.add(new BasicNameValuePair("BANKCARDNO", activity.toBase64(BANKCARDNO)));
	        getmsginfo.add(new BasicNameValuePair("REQNO", REQNO));
	        getmsginfo.add(new BasicNameValuePair("VERIFYCODEFLAG", VERIFYCODEFLAG));
	        getmsginfo.add(new BasicNameValuePair("NEWTXNPASSWORD", NEWTXNPASSWORD));
	        getmsginfo.add(new BasicNameValuePair("CONTXNPASSWORD", CONTXNPASSWORD));

	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected String doInBackground(String... params) {
	        String result = null;
	        try {
	            // The request body is activity.getmsgParmas, so the constructor's fields are sent only
	            // if that is the list passed in as getmsginfo.
	            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", activity.getmsgParmas, activity);

	        } catch (ClientProtocolException e) {
	            e.getMessage();
	            // Both network failures become the conntect_time_out text, which onPostExecute uses as
	            // its failure marker.
	            result = activity.getResources().getString(R.string.conntect_time_out);
	        } catch (IOException e) {
	            e.getMessage();
	            result = activity.getResources().getString(R.string.conntect_time_out);
	        }
	        return result;
	    }

	    @Override
	    protected void onPostExecute(String result) {

	        // The progress dialog is removed first, before any branch can show another one.
	        activity.removeDialog(1001);
	        Message msg = new Message();
	        // Any response equal to the timeout text is shown as that text rather than parsed.
	        if (!result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
	            try {
	                JSONObject obj = new JSONObject(result);
	                // A missing ERRORCODE throws JSONException and ends in the parse-error dialog.
	                final String errCode = obj.getString("ERRORCODE");
	                Log.d("sys", "result:" + result.toString());
	                // Success sets the text and shows dialog 1003, whose button finishes the
	                // screen.
	                if (errCode.equals("000000")) {

	                    activity.message = activity.getResources().getString(R.string.findpw_modifypw_success);
	                    activity.showDialog(1003);

	                }
	                else if ("010040".equals(errCode)) // token过期，重新获取token
	                {
	                    // Auto-login reopens dialog 1001, and LoginResultListener removes it on each
	                    // outcome.
	                    ApplicationVar app = (ApplicationVar) activity.getApplication();

	                    AutoLogin login = new AutoLogin(activity, app);

	                    // 显示进度条
	                    activity.showDialog(1001);
	                    login.login(new ResetLoginResultListener(this));
	                }
	                else if ("010046".equals(errCode)) {

	                    // 清空用户登录信息
	                    Util.clearTokenInfos(activity);
	                    // 010046 clears the stored token information and opens login in mode 2
	                    // without trying an auto-login.
	                    activity.startLoginActivity(2);
	                }
	                else if ("BE111000".equals(errCode)) {
	                    // BE111000 goes to the handler as 1101 with no obj, so the
	                    // QUICKFINDPW_CARDNO_ERROR case there chooses the server-busy or network
	                    // text and shows dialog 1002.
	                    msg.what = 1101;
	                    activity.handler.sendMessage(msg);
	                }

	                else if ("019999".equals(errCode)) {

	                    // 019999 shows the network error dialog, which has no message text.
	                    activity.showDialog(1004);

	                }
	                else {
	                    // Unlisted codes show the server's ERRORMSG with the code appended in
	                    // brackets.
	                    activity.message = obj.getString("ERRORMSG") + "(" + errCode + ")";
	                    activity.showDialog(1002);
	                }

	            } catch (JSONException e) {
	                e.printStackTrace();
	                // A fixed parse-error text is shown in dialog 1002.
	                activity.message = "数据解析错误";
	                activity.showDialog(1002);
	            }
	        }
	        else {

	            // On a timeout, the timeout text itself becomes the dialog message.
	            activity.message = result;
	            activity.showDialog(1002);
	        }

	    }

	}

	/**
	 * 
	 * EditText真实姓名的TextWatcher事件
	 * 
	 * 
	 */
	static class RealnameTextWatcher implements TextWatcher
	{
	    /**
	     * Owner of the name field and the flags that this watcher updates.
	     */
	    final Account_Quick_findPwActivity activity;

	    RealnameTextWatcher(Account_Quick_findPwActivity activity)
	    {
	        this.activity = activity;
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after)
	    {

	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count)
	    {
	        // 真实姓名中按键字符过滤
	        String oldVal = activity.etFindpwRealname.getText().toString();
	        // Both filters run on every change. setText happens only when they removed something, so
	        // the nested call it triggers finds nothing to change and stops.
	        String newVal = Util.specialStrFilter(Util.specialStrFilter2(oldVal));
	        if (!oldVal.equals(newVal))
	        {
	            activity.etFindpwRealname.setText(newVal);
	            // The caret goes to the end, because the removed characters could have been anywhere.
	            activity.etFindpwRealname.setSelection(activity.etFindpwRealname.length());
	        }
	    }

	    // 监听文本输入框内容的变化
	    @Override
	    public void afterTextChanged(Editable s)
	    {
	        int length = activity.etFindpwRealname.getText().toString().length();
	        // Any non-empty name counts as valid. Emptying it disables submit but leaves the prompt as
	        // it was.
	        if (length == 0)
	        {
	            activity.isValidity2Realname = false;
	            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	        }
	        else
	        {
	            activity.isValidity2Realname = true;
	            activity.controlPromptShow(false, "", activity.tvFindpwRealnamePrompt, activity.ll_layout_need_02);

	            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
	                    activity.isValidity2Realname,
	                    activity.isValidity2IdCard,
	                    activity.isValidity2TelePhone,
	                    activity.isValidity2VerifyNo,
	                    activity.isValidity2NewPw,
	                    activity.isValidity2ReNewPw);
	            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
	        }
	    }

	}

	/**
	 * Fills the activity's verification-code field from an incoming SMS. The field written is the one
	 * on the activity passed to the constructor.
	 */
	public static class SmsCodeReceiver extends BroadcastReceiver {
	    /**
	     * Owner of the code field that this receiver fills.
	     */
	    final Account_Quick_findPwActivity activity;
	    private String TAG = "smsreceiveandmask";

	    public SmsCodeReceiver( Account_Quick_findPwActivity activity)
	    {
	        super();
	        this.activity = activity;
	    }

	    public void onReceive(Context paramContext, Intent paramIntent)
	    {
	        // The action is logged before it is checked, for every broadcast this receiver gets.
	        Log.v(this.TAG, "sms_number.equals(10689858)" + paramIntent.getAction());
	        if (paramIntent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
	            Log.v(this.TAG, ">>>>>>>onReceive start");
	            StringBuilder sb = new StringBuilder();
	            StringBuilder phNum = new StringBuilder();
	            Bundle bundle = paramIntent.getExtras();
	            if (bundle != null) {

	                // Each "pdus" entry is one raw PDU. A missing array is treated as empty, so
	                // nothing is parsed and the field is left unchanged.
	                Object[] sms = (Object[]) bundle.get("pdus");
	                if (sms == null) {
	                    sms = new Object[0];
	                }
	                SmsMessage[] message = new SmsMessage[sms.length];
	                for (int i = 0; i < sms.length; i++) {
	                    byte[] data = (byte[]) sms[i];
	                    message[i] = SmsMessage.createFromPdu(data);
	                }
	                SmsMessage[] arr = message;
	                // Message parts are joined in order. A sender is appended only when it differs
	                // from what is already collected, so several parts from one sender give a single
	                // address.
	                for (int ii = 0; ii < arr.length; ii++) {
	                    SmsMessage msg = arr[ii];
	                    sb.append(msg.getDisplayMessageBody());
	                    if (!phNum.toString().equals(msg.getDisplayOriginatingAddress())) {
	                        phNum.append(msg.getDisplayOriginatingAddress());
	                    }
	                }

	                String phoneNumber = sb.toString();

	                String phone = phNum.toString();
	                // Removes the country prefix so both number forms match the comparison below.
	                if (phone.startsWith("+86")) {
	                    phone = phone.substring(3);
	                }
	                // Only the two sender forms listed are read; any other sender leaves the field
	                // unchanged.
	                if ((phone.equals("11888")) || (phone.equals("1069026211888"))) {
	                    Log.v(this.TAG, "sms_number.equals(11888)" + phoneNumber);

	                    int start = phoneNumber.indexOf("欢迎使用翼支付业务！验证码：[");
	                    // The length guard keeps the substring in range. For example, with the marker
	                    // at 0 it reads characters 15 to 20.
	                    if (start != -1 && phoneNumber.length() >= start + 21) {
	                        // the six-character code follows the 15-character prefix
	                        this.activity.etFindpwVerifyNo.setText(phoneNumber.substring(start + 15, start + 21));
	                    }
	                }
	            }
	            Log.v(this.TAG, ">>>>>>>onReceive end");
	        }
	    }
	}

	/**
	 * 
	 * EditText手机号码的TextWatcher事件
	 * 
	 */
	static class TelephoneTextWatcher implements TextWatcher
	{
	    final Account_Quick_findPwActivity activity;


	    TelephoneTextWatcher(Account_Quick_findPwActivity activity)
	    {
	    	this.activity=activity;
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after)
	    {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count)
	    {
	    }

	    // 监听文本输入框内容的变化
	    @Override
	    public void afterTextChanged(Editable s)
	    {
	        int length = Util.deleteInvalidCharacter(activity.etFindpwTelePhone.getText().toString()).length();
	        // Valid only at exactly 11 characters after invalid ones are removed; 10 or 12 both
	        // disable submit.
	        if (length == 11)
	        {
	            activity.isValidity2TelePhone = true;
	            activity.controlPromptShow(false, "", activity.tvFindpwTelephonePrompt, activity.ll_layout_need_04);

	            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
	                    activity.isValidity2Realname,
	                    activity.isValidity2IdCard,
	                    activity.isValidity2TelePhone,
	                    activity.isValidity2VerifyNo,
	                    activity.isValidity2NewPw,
	                    activity.isValidity2ReNewPw);
	            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
	        }
	        else
	        {
	            // The prompt is left untouched here, so an incomplete number shows no error.
	            activity.isValidity2TelePhone = false;
	            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	        }
	    }

	}

	/**
	 * 
	 * EditText短信验证码的TextWatcher事件
	 * 
	 * 
	 */
	static class VerifyNoTextWatcher implements TextWatcher
	{
	    final Account_Quick_findPwActivity activity;
	    VerifyNoTextWatcher(Account_Quick_findPwActivity activity)
	    {
	    	this.activity=activity;
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after)
	    {

	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count)
	    {

	    }

	    // 监听文本输入框内容的变化
	    @Override
	    public void afterTextChanged(Editable s)
	    {
	    	// The count is kept in the activity's tempLength field, not in a local.
	    	activity.tempLength = Util.deleteInvalidCharacter(activity.etFindpwVerifyNo.getText()
	                .toString())
	                .length();
	        // Exactly 6 characters is valid. From 1 to 5 the prompt is hidden and submit is disabled.
	        // An empty field disables submit but leaves any prompt shown.
	        if (activity.tempLength == 6)
	        {
	            activity.isValidity2VerifyNo = true;
	            activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt, activity.ll_layout_need_05);

	            activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
	                    activity.isValidity2Realname,
	                    activity.isValidity2IdCard,
	                    activity.isValidity2TelePhone,
	                    activity.isValidity2VerifyNo,
	                    activity.isValidity2NewPw,
	                    activity.isValidity2ReNewPw);
	            activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
	        }
	        else if (activity.tempLength > 0 && activity.tempLength < 6)
	        {
	            activity.isValidity2VerifyNo = false;
	            activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt, activity.ll_layout_need_05);
	            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	        }
	        else
	        {
	            activity.isValidity2VerifyNo = false;
	            activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	        }
	    }

	}

	/**
	 * Requests an SMS verification code. Progress dialog 1001 is shown in onPreExecute and removed in
	 * onPostExecute.
	 */
	static class BankMessageTask extends AsyncTask<String, Integer, String> {
	    /**
	     * Owner that supplies getmsgParmas, the handler and the fields for the code request.
	     */
	    final Account_Quick_findPwActivity activity;

	    /**
	     * Appends the request fields to the given list, Base64-encoding the card code, card number and
	     * name. The post sends activity.getmsgParmas, so these fields only go out when that same list
	     * is passed here.
	     */
	    public BankMessageTask(Account_Quick_findPwActivity activity, List nameValuePairs, String type, String bankCode, String cardNo, String phoneNo, String name)
	    {
	        super();
	        this.activity = activity;
	        // Fields are appended to the list passed in, with PRODUCTNO and PHONE sent as plain
	        // text.
	        nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", type));
	        nameValuePairs.add(new BasicNameValuePair("CARDCODE", activity.toBase64(bankCode)));
	        nameValuePairs.add(new BasicNameValuePair("BANKCARDNO", activity.toBase64(cardNo)));
	        nameValuePairs.add(new BasicNameValuePair("PHONE", phoneNo));
	        nameValuePairs.add(new BasicNameValuePair("USERNAME", activity.toBase64(name)));
	    }

	    protected String doInBackground(String[] params)
	    {
	        String response = null;
	        try {
	            // Both network failures become the timeout string, which onPostExecute uses to tell
	            // failure apart from a reply.
	            response = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", this.activity.getmsgParmas, this.activity);
	        } catch (ClientProtocolException e) {
	            e.getMessage();
	            response = this.activity.getResources().getString(R.string.conntect_time_out);
	        } catch (IOException e) {
	            e.getMessage();
	            response = this.activity.getResources().getString(R.string.conntect_time_out);
	        }

	        return response;
	    }

	    protected void onPostExecute(String result)
	    {
	        this.activity.removeDialog(1001);
	        Message msg = new Message();
	        // Only a result other than the timeout string is parsed as JSON.
	        if (!result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
	            try {
	                JSONObject holderCallbackjsonobject = new JSONObject(result);
	                // On "000000", the code flag and REQNO are kept on the activity for later steps,
	                // and message 1102 is sent to its handler.
	                if (holderCallbackjsonobject.getString("ERRORCODE").equals("000000")) {
	                    // The submit in onClick later passes reqNo and verifyCodeFlag to the reset
	                    // task.
	                    this.activity.verifyCodeFlag = holderCallbackjsonobject.getString("VERIFYCODEFLAG");
	                    this.activity.reqNo = holderCallbackjsonobject.getString("REQNO");

	                    String realNameVerifyNoGetToast1 = this.activity.getResources().getString(R.string.realname_verify_no_get_toast1);
	                    // A duration of 1 is Toast.LENGTH_LONG.
	                    Toast.makeText(this.activity, realNameVerifyNoGetToast1, 1).show();
	                    // 1102 is GETMSG_SUCCESS in the activity's handler, which saves the
	                    // entered details from a BUNDLE entry in the message data.
	                    msg.what = 1102;
	                    this.activity.handler.sendMessage(msg);
	                } else if ("019999".equals(holderCallbackjsonobject.getString("ERRORCODE"))) {

	                    // This code opens dialog 1004 instead of showing a toast.
	                    this.activity.showDialog(1004);
	                } else {
	                    // Any other code is shown as ERRORMSG followed by the code in parentheses, for
	                    // example "msg(012345)".
	                    StringBuilder holderCallbackjsonobject1 = new StringBuilder();
	                    StringBuilder errormsg = holderCallbackjsonobject1.append(holderCallbackjsonobject.getString("ERRORMSG")).append("(");
	                    StringBuilder errorcode = errormsg.append(holderCallbackjsonobject.getString("ERRORCODE")).append(")");
	                    this.activity.message = errorcode.toString();
	                    Toast.makeText(this.activity, this.activity.message, 1).show();
	                }
	            } catch (JSONException e) {

	                // A reply that is not JSON, or that lacks a read key, gives the generic failure
	                // toast.
	                String realNameVerifyNoGetToast1 = this.activity.getResources().getString(R.string.realname_verify_no_get_fail);
	                Toast.makeText(this.activity, realNameVerifyNoGetToast1, 1).show();
	                e.printStackTrace();
	            }
	        } else {
	            // The message is set before showDialog(1002) so the dialog can show it.
	            this.activity.message = result;
	            this.activity.showDialog(1002);
	        }
	    }

	    protected void onPreExecute()
	    {
	        // The message is set before showDialog(1001) so the progress dialog shows this text.
	        this.activity.message = this.activity.getResources().getString(R.string.is_getting_smscode);
	        this.activity.showDialog(1001);
	        super.onPreExecute();
	        return;
	    }
	}

	/**
	 * Shared focus listener for the form fields. It highlights its divider while a field has focus and
	 * validates the field when focus leaves, setting the matching isValidity2 flag and prompt on the
	 * activity.
	 */
	static class EditFocusListener implements View.OnFocusChangeListener {

	    /**
	     * Owner whose flags, prompts and password controls this listener uses.
	     */
	    final Account_Quick_findPwActivity activity;

	    private View dividerView;

	    /**
	     * Each instance owns one divider view, so every field needs its own listener.
	     */
	    public EditFocusListener(Account_Quick_findPwActivity activity, View view) {
	        super();
	        this.activity = activity;
	        this.dividerView = view;
	    }

	    public void onFocusChange(View paramView, boolean hasFocus) {
	        if (hasFocus) {
	            dividerView.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
	        } else {
	            dividerView
	                    .setBackgroundResource(R.drawable.openaccount_divider_nomal);
	        }
	        switch (paramView.getId()) {
	            case R.id.et_findpw_card_no:
	                if (hasFocus) {
	                    // Every field closes both password input windows when it gains focus, so they
	                    // never stay open while another field is edited.
	                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
	                        activity.etFindpwNewpwInput.closeWindow();
	                    }
	                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
	                        activity.etFindpwReNewpwInput.closeWindow();
	                    }
	                } else {
	                    // The card length is measured after trimming. When isMatch holds, a length
	                    // below mLenth is invalid and exactly mLenth is valid. The prompt text shows
	                    // cardLenth, not mLenth.
	                    if ((activity.etFindpwCardNo.getText().toString().trim().length() < activity.mLenth)
	                            && activity.isMatch) {
	                        // Example: with cardLenth 16, the number 16 is formatted into
	                        // realname_card_no_prompt2.
	                        activity.controlPromptShow(
	                                true,
	                                String.format(activity.getResources().getString(
	                                        R.string.realname_card_no_prompt2), Integer.valueOf(activity.cardLenth)),
	                                activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
	                        activity.isValidity2CardNo = false;
	                    } else if ((activity.etFindpwCardNo.getText().toString().trim().length() == activity.mLenth)
	                            && activity.isMatch) {
	                        activity.controlPromptShow(false, "",
	                                activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
	                        activity.isValidity2CardNo = true;
	                    } else {
	                        // This branch covers isMatch being false or a length above mLenth. Both
	                        // cases are invalid, but a prompt is only shown when the field is empty;
	                        // otherwise the earlier prompt stays as it was.
	                        if (activity.etFindpwCardNo.getText().toString().length() < 1) {
	                            activity.controlPromptShow(
	                                    true,
	                                    activity.getResources().getString(
	                                            R.string.realname_card_no_input_null),
	                                    activity.tvFindpwCardNoPrompt,activity.ll_layout_need_01);
	                        }
	                        activity.isValidity2CardNo = false;
	                    }
	                    // An empty card number disables submit. A non-empty one does not re-enable it
	                    // here.
	                    if (activity.etFindpwCardNo.getText().toString().length() < 1) {
	                        activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
	                    }
	                }
	                break;

	            case R.id.et_findpw_verify_no:
	                if(hasFocus){
	                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
	                        activity.etFindpwNewpwInput.closeWindow();
	                    }
	                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
	                        activity.etFindpwReNewpwInput.closeWindow();
	                    }
	                }else{
	                    // tempLength is a shared activity field, overwritten by each check. The code
	                    // is counted after deleteInvalidCharacter.
	                    activity.tempLength = Util.deleteInvalidCharacter(
	                            activity.etFindpwVerifyNo.getText().toString()).length();
	                    // Exactly 6 is valid. 1 to 5 shows prompt3. 0, or more than 6, shows prompt2.
	                    if (activity.tempLength == 6) {
	                        activity.controlPromptShow(false, "", activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
	                        activity.isValidity2VerifyNo = true;
	                    } else if ((activity.tempLength > 0) && (activity.tempLength < 6)) {
	                        activity.controlPromptShow(
	                                true,
	                                activity.getResources().getString(
	                                        R.string.realname_verify_no_prompt3),
	                                activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
	                        activity.isValidity2VerifyNo = false;
	                    } else {
	                        activity.controlPromptShow(
	                                true,
	                                activity.getResources().getString(
	                                        R.string.realname_verify_no_prompt2),
	                                activity.tvFindpwVerifyNoPrompt,activity.ll_layout_need_05);
	                        activity.isValidity2VerifyNo = false;
	                    }
	                }
	                break;

	            case R.id.et_findpw_realname:
	                if(hasFocus){
	                    activity.imgFindpwClearRealname.setVisibility(View.VISIBLE);
	                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
	                        activity.etFindpwNewpwInput.closeWindow();
	                    }
	                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
	                        activity.etFindpwReNewpwInput.closeWindow();
	                    }
	                }else{
	                    activity.imgFindpwClearRealname.setVisibility(View.GONE);
	                    // The real name is valid when at least one character remains after
	                    // deleteInvalidCharacter.
	                    if (Util.deleteInvalidCharacter(
	                            activity.etFindpwRealname.getText().toString()).equals("")) {
	                        activity.controlPromptShow(
	                                true,
	                                activity.getResources().getString(
	                                        R.string.findpw_realname_null),
	                                activity.tvFindpwRealnamePrompt,activity.ll_layout_need_02);
	                        activity.isValidity2Realname = false;

	                    } else {

	                        activity.controlPromptShow(false, "",
	                                activity.tvFindpwRealnamePrompt,activity.ll_layout_need_02);
	                        activity.isValidity2Realname = true;
	                    }
	                }
	                break;

	            case R.id.et_findpw_id_card:
	                if(hasFocus){
	                    activity.imgFindpwClearIdCard.setVisibility(View.VISIBLE);
	                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
	                        activity.etFindpwNewpwInput.closeWindow();
	                    }
	                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
	                        activity.etFindpwReNewpwInput.closeWindow();
	                    }
	                }else{
	                    activity.imgFindpwClearIdCard.setVisibility(View.GONE);
	                    activity.tempLength = Util.deleteInvalidCharacter(
	                            activity.etFindpwIdcard.getText().toString())
	                            .length();
	                    // Exactly 18 characters is valid. 1 to 17 shows prompt1 and 0 shows the empty
	                    // prompt. Above 18, neither branch runs, so the flag and prompt keep their
	                    // previous values.
	                    if (activity.tempLength == 18) {
	                        activity.controlPromptShow(false, "",
	                                activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
	                        activity.isValidity2IdCard = true;
	                    } else {
	                        if ((activity.tempLength > 0) && (activity.tempLength < 18)) {
	                            activity.controlPromptShow(
	                                    true,
	                                    activity.getResources().getString(
	                                            R.string.realname_id_card_prompt1),
	                                    activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
	                            activity.isValidity2IdCard = false;

	                        } else if (activity.tempLength == 0) {
	                            activity.controlPromptShow(
	                                    true,
	                                    activity.getResources().getString(
	                                            R.string.realname_id_card_null),
	                                    activity.tvFindpwIdCardPrompt,activity.ll_layout_need_03);
	                            activity.isValidity2IdCard = false;
	                        }
	                    }
	                }

	                break;

	            case R.id.et_findpw_tele_phone:
	                if (hasFocus) {
	                    activity.imgFindpwCleartelePhone.setVisibility(View.VISIBLE);
	                    if (activity.etFindpwNewpwInput.isWindowShowing()) {
	                        activity.etFindpwNewpwInput.closeWindow();
	                    }
	                    if (activity.etFindpwReNewpwInput.isWindowShowing()) {
	                        activity.etFindpwReNewpwInput.closeWindow();
	                    }
	                } else {
	                    activity.imgFindpwCleartelePhone.setVisibility(View.GONE);
	                    activity.tempLength = Util.deleteInvalidCharacter(
	                            activity.etFindpwTelePhone.getText().toString())
	                            .length();
	                    // Exactly 11 digits is valid. 1 to 10 shows "not enough" and 0 shows the empty
	                    // prompt. Above 11, the flag and prompt are left unchanged.
	                    if (activity.tempLength == 11) {
	                        activity.controlPromptShow(false, "",
	                                activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
	                        activity.isValidity2TelePhone = true;
	                    } else {
	                        if ((activity.tempLength > 0) && (activity.tempLength < 11)) {
	                            activity.controlPromptShow(
	                                    true,
	                                    activity.getResources().getString(
	                                            R.string.findpw_tele_phone_not_enough),
	                                    activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
	                            activity.isValidity2TelePhone = false;
	                        } else if (activity.tempLength == 0) {
	                            activity.controlPromptShow(
	                                    true,
	                                    activity.getResources().getString(
	                                            R.string.findpw_tele_phone_null),
	                                    activity.tvFindpwTelephonePrompt,activity.ll_layout_need_04);
	                            activity.isValidity2TelePhone = false;
	                        }
	                    }
	                }
	                break;

	        }
	    }
	}
}
