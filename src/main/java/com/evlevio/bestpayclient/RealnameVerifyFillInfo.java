package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.db.BankCard;
import com.evlevio.bestpayclient.db.CardDao;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * Card-binding form for real-name verification. Field validity flags are kept in default
 * SharedPreferences across instance-state saves, and the submit button is only wired up while the
 * flags for the current step all hold.
 */
public class RealnameVerifyFillInfo extends BestPayParentActivity implements
		View.OnClickListener {
	EditText idCardInput;// 身份证号
	EditText holderInput;// 持卡人
	EditText cardNoInput;// 卡号
	EditText bankNameInput;// 所属银行
	EditText cvv2Input;// 卡背面后三位
	EditText validityInput;// 有效期

	private EditText phoneInput;// 银行留存手机号
	EditText verifyNoInput;// 验证码
	
	TextView holderPrompt;
	TextView cardNoPrompt;
	TextView cvv2Prompt;
	TextView validityPrompt;
	TextView verifyNoPrompt;
	TextView idCardPrompt;
	
	LinearLayout layoutNeed01;
	LinearLayout layoutNeed02;
	LinearLayout layoutNeed03;
	LinearLayout layoutNeed04;
	LinearLayout layoutNeed06;
	LinearLayout layoutNeed07;
	
	private Button supportBankButton;// 支持银行列表
	Button submitButton;// 提交按钮
	Button getVerifyNoButton;// 获取验证码按钮
	
	ImageView clearIdCardButton;
	ImageView clearCardNoButton;
	ImageView clearCvv2Button;
	ImageView clearHolderButton;
	
	private LinearLayout validityLayout;// 整个输入有效期界面
	private LinearLayout cvv2Layout;// 整个输入银行背面后三位界面
	
	private CheckBox agreeCheckBox;// 服务协议
	private TextView agreementText;// 服务协议
	SpannableString agreementSpan;
	
	SharedPreferences prefs;
	
	CardDao database;
	/**
	 * Static, so it is shared by every instance and reloaded from the database in each onCreate.
	 */
	static ArrayList cardList = new ArrayList();
	ArrayList boundCards;

	private com.evlevio.bestpayclient.util.SmsContentObserver smsObserver;

	private AsyncTask verifyTask;
	/**
	 * Step 1 hides the CVV2 and validity fields. Step 0 shows them.
	 */
	int currentStep = 1;// 当前步骤
	String dialogMessage = "";

	boolean dateDialogShowing = false;
	boolean idCardValid = false, holderValid = false, cardNoValid = false;
	boolean bankNameValid = false, cvv2Valid = false, validityValid = false;
	boolean phoneValid = false, verifyNoValid = false, agreeChecked = false;
	int cardNoMaxLength = 23;
	int holderMaxLength = 14;
	boolean codeSending = false;
	
	List bankMessages;
	int verifyAttempts = 0;
	private final int maxRetries = 5;
	boolean allFieldsValid;
	String placeholderValue = "aaaaa";
	boolean sendingFlag = false;
	String sampleText = "abc";

	private final int dateDialogId = 1001;
	private final int noteDialogId = 1002;
	private final int confirmDialogId = 1003;
	private final int errorDialogId = 1409011629;

	private Bundle personalInfo;
	private String accountName;
	private String customerName;
	private String idType;
	private String idNumber;
	
	// 表单所需
	private String submitType = "";
	private String phoneNumber = "";
	private String verifyNo = "";
	private String holderName = "";
	private String idCardNo = "";
	private String cardNo = "";
	private String cvv2Code = "";
	private String validityDate = "";
	private String cardType = "";
	private String cardIdentifier = "";
	private String extraInfo = "";
	private String bindType = "";
	String requestNo = "";
	String verifyCodeFlag = "";

	/**
	 * Broadcasts "finish_activity", which this activity's own registered receiver also catches.
	 */
	static void sendFinishBroadcast(RealnameVerifyFillInfo info) {
		info.sendBroadcast(new Intent("finish_activity"));
	}

	static void clearDialogShowing(RealnameVerifyFillInfo info) {
		info.dateDialogShowing = false;
	}

	/**
	 * An empty string is returned unencoded. Any other value is passed as its default-charset
	 * bytes to ByteEncoder.
	 */
	static String encodeIfNotEmpty(String s) {
		return !s.equals("") ? com.evlevio.bestpayclient.util.ByteEncoder
				.encode(s.getBytes()) : s;
	}

	// 有效期显示为MMyy
	static void setValidityText(EditText text, int year, int month) {
		StringBuilder builder = new StringBuilder();
		int displayMonth = month + 1;
		text.setText(builder.append(
				displayMonth < 10 ? "0" + String.valueOf(displayMonth) : String
						.valueOf(displayMonth)).append(
				String.valueOf(year).substring(2)));
	}

	static void applySubmitEnabled(RealnameVerifyFillInfo info, boolean enable,
			Button button) {
		info.setSubmitEnabled(enable, button);
	}

	/**
	 * The prompt and its container are shown or hidden together, so an empty container never stays
	 * visible.
	 */
	static void showPrompt(boolean show, String message, TextView view,
			LinearLayout layout) {
		if (show) {
			layout.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			view.setText(message);
		} else {
			view.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * True only when a bound card has the same number and a different normalized bank name. An
	 * empty or null new name never counts as a change. A null card or null boundCards gives false.
	 */
	static boolean isBankChanged(RealnameVerifyFillInfo info, BankCard card) {
		if (card != null && info.boundCards != null) {
			for (BankCard boundCard : (ArrayList<BankCard>) info.boundCards) {
				if (card.getCardNo().equals(boundCard.getCardNo())) {
					String bankName = com.evlevio.bestpayclient.util.AppUtils
							.normalize(card.getBankName());
					String boundBankName = com.evlevio.bestpayclient.util.AppUtils
							.normalize(boundCard.getBankName());
					if (bankName != null && !bankName.equals("")
							&& !bankName.equals(boundBankName)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Prefix match, so a partly typed number matches a stored card. A null list gives false.
	 */
	static boolean hasCardPrefix(String s, ArrayList list) {
		boolean found = false;
		String normalized = com.evlevio.bestpayclient.util.AppUtils.normalize(s);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (((BankCard) list.get(i)).getCardNo().toString()
						.startsWith(normalized)) {
					return true;
				}
			}
			return found;
		}
		return found;
	}

	// 每4位一个分隔符时的位置换算
	static int toFormattedPosition(int i) {
		return i % 4 != 0 ? i / 4 + i : i / 4 + i - 1;
	}

	/**
	 * Exact match on the normalized number. Returns null for a null list or when nothing matches.
	 */
	static BankCard findCard(String s, ArrayList list) {
		String normalized = com.evlevio.bestpayclient.util.AppUtils.normalize(s);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (normalized.equals(((BankCard) list.get(i)).getCardNo()
						.toString())) {
					return (BankCard) list.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * 0 reveals the CVV2 and validity inputs and attaches listeners to them. 1 hides those inputs
	 * along with their prompts and containers. Other values change nothing.
	 */
	final void updateStep(int paramInt) {
		if (paramInt == 0) {
			cvv2Layout.setVisibility(View.VISIBLE);
			validityLayout.setVisibility(View.VISIBLE);
			cvv2Input.setOnFocusChangeListener(focusListener);
			validityInput.setOnFocusChangeListener(focusListener);
			// Attaches whichever watcher createWatcher assigned to textWatcher last.
			cvv2Input.addTextChangedListener(textWatcher);
			validityInput.addTextChangedListener(textWatcher);// 监听文本变化
		} else if (paramInt == 1) {
			cvv2Prompt.setVisibility(View.GONE);
			layoutNeed03.setVisibility(View.GONE);
			validityLayout.setVisibility(View.GONE);
			layoutNeed04.setVisibility(View.GONE);
			cvv2Layout.setVisibility(View.GONE);
			validityLayout.setVisibility(View.GONE);

		}
	}

	/**
	 * Span offsets are tied to the string resources. The first 6 characters stay plain. The second
	 * text has links at 6..17 and 19..end. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	final void setupAgreement() {
		if (bankNameInput.getText().toString().equals("")
				|| !bankNameInput
						.getText()
						.toString()
						.equals(getString(R.string.realname_zhongxin_bank))) {
			agreementText.setText(getString(R.string.realname_read_agreement));
			String str1 = agreementText.getText().toString();
			agreementSpan = new SpannableString(str1);
			int k = str1.length();
			agreementSpan.setSpan(new AgreementLinkSpan(this), 6, k, 33);
			agreementSpan.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_real_agreement)), 6, k, 33);
			agreementText.setText(agreementSpan);
			// LinkMovementMethod is needed for the clickable spans to receive taps.
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			agreementText
					.setText(getString(R.string.realname_read_agreement2));
			String str1 = agreementText.getText().toString();
			agreementSpan = new SpannableString(str1);
			agreementSpan.setSpan(new ZhongxinAgreementLinkSpan(this), 6, 17, 33);
			agreementSpan.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_real_agreement)), 6, 17, 33);
			agreementSpan.setSpan(new ZhongxinExtraAgreementLinkSpan(this), 19,
					str1.length(), 33);
			agreementSpan.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_real_agreement)), 19, str1.length(),
					33);
			agreementText.setText(agreementSpan);
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_realname_support_bank:
			Intent localIntent = new Intent(this,
					RealnameSupportBankActivity.class);
			startActivity(localIntent);
			break;
		case R.id.et_realname_validity:
			if (!dateDialogShowing)
				showDialog(1001);
			break;
		case R.id.btn_realname_verify_no_get:
			// Fields are checked in order: phone, ID card, card number. Only the first failure is
			// reported.
			String str2 = phoneInput.getText().toString();
			String str3 = idCardInput.getText().toString();
			String str4 = cardNoInput.getText().toString();
			if ((str2 != null) && (!(str2.equals("")))) {
				if ((str3 != null) && (!(str3.equals("")))) {
					if ((str4 != null) && (!(str4.equals("")))) {
						// An empty phone and a malformed phone (non-numeric or not 11 characters)
						// both show check_account_failed.
						if ((!(com.evlevio.bestpayclient.util.AppUtils
								.isNumeric(str2)))
								|| ((str2.length()) != 11)) {
							new MessageToast(this,
									getString(R.string.check_account_failed))
									.show(1);
						} else {
							if (com.evlevio.bestpayclient.util.AppUtils
									.checkPhoneNumber(str2)) {
								bankMessages = com.evlevio.bestpayclient.util.AppUtils
										.buildRequestParams(this,
												"bankMessageIss",
												"",
												((ApplicationVar) getApplication())
														.getSessionKey());
								verifyTask = new SendVerifyCodeTask(
										this,
										this.bankMessages,
										com.evlevio.bestpayclient.util.AppUtils
												.normalize(str2),
										com.evlevio.bestpayclient.util.AppUtils
												.normalize(str3),
										com.evlevio.bestpayclient.util.AppUtils
												.normalize(str4),
										com.evlevio.bestpayclient.util.AppUtils
												.normalize(str2));
								verifyTask.execute(new String[0]);
							}
						}
					} else {
						new MessageToast(this,
								getString(R.string.realname_card_no_input_null))
								.show(1);
					}
				} else {
					new MessageToast(this,
							getString(R.string.realname_id_card_null)).show(1);
				}
			} else {
				new MessageToast(this, getString(R.string.check_account_failed))
						.show(1);
			}
			break;
		case R.id.btn_realname_submit:
			// The loading dialog is shown before the input check, so it is already up when the
			// task starts.
			this.dialogMessage = getResources().getString(
					R.string.realname_dlg_prompt);
			showDialog(1002);
			submitType = "0";
			phoneNumber = phoneInput.getText().toString();
			verifyNo = verifyNoInput.getText().toString();
			holderName = holderInput.getText().toString();
			idCardNo = idCardInput.getText().toString();
			// Only holder and ID card are checked here. The other fields rely on the submit button
			// being enabled only when their flags are valid.
			if ((!(holderName.equals("")) && (!(idCardNo.equals(""))))) {
				cardNo = cardNoInput.getText().toString();
				cvv2Code = cvv2Input.getText().toString();
				validityDate = this.validityInput.getText().toString();
				// These three are cleared on every submit. requestNo and verifyCodeFlag carry over
				// from the verification-code step and are persisted in prefs.
				cardType = "";
				cardIdentifier = "";
				extraInfo = "";
				bindType = "04";
				bankMessages = com.evlevio.bestpayclient.util.AppUtils
						.buildRequestParams(this, "bankBindAndUnBind", "",
								((ApplicationVar) getApplication())
										.getSessionKey());
				verifyTask = new BindCardTask(
						this,
						this.bankMessages,
						phoneNumber,
						submitType,
						phoneNumber,
						verifyNo,
						holderName,
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(idCardNo),
						com.evlevio.bestpayclient.util.AppUtils.normalize(cardNo),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(cvv2Code),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(validityDate),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(cardType),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(requestNo),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(verifyCodeFlag),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(cardIdentifier),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(extraInfo),
						com.evlevio.bestpayclient.util.AppUtils
								.normalize(bindType));
				verifyTask.execute(new String[0]);
			} else {
				Toast.makeText(
						this,
						getString(R.string.realname_edittext_check),
						Toast.LENGTH_SHORT).show();
			}
		default:
			break;
		}

	}

	private BroadcastReceiver finishReceiver = new FinishActivityReceiver(this);

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		this.database = CardDao.getInstance(this);
		// Reloaded on every creation, replacing the static list for all instances.
		cardList = this.database.queryCards();
		this.personalInfo = getIntent().getBundleExtra("personalinfo");
		// When there is no bundle, all four values become empty strings, so later equals() calls
		// never see null from here.
		if (this.personalInfo != null) {
			accountName = this.personalInfo.getString("accountname");
			this.customerName = this.personalInfo.getString("tempCustomerName");
			this.idType = this.personalInfo.getString("idtype");
			this.idNumber = this.personalInfo.getString("idnumber");
		} else {
			accountName = "";
			this.customerName = "";
			this.idType = "";
			this.idNumber = "";
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);// 得到偏向性 属性

		setContentView(R.layout.realname_verify_fill_info_activity);

		this.smsObserver = new com.evlevio.bestpayclient.util.SmsContentObserver(
				this.handler, this, "1000000000000", (byte) 0);// 短信拦截，异步onChange
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, this.smsObserver);

		idCardInput = (EditText) findViewById(R.id.et_realname_id_card);
		holderInput = (EditText) findViewById(R.id.et_realname_holder);
		cardNoInput = (EditText) findViewById(R.id.et_realname_card_no);
		bankNameInput = (EditText) findViewById(R.id.et_realname_belong_to_bank);
		cvv2Input = (EditText) findViewById(R.id.et_realname_cvv2);
		validityInput = (EditText) findViewById(R.id.et_realname_validity);
		phoneInput = (EditText) findViewById(R.id.et_realname_tele_phone);
		verifyNoInput = (EditText) findViewById(R.id.et_realname_verify_no);
		holderPrompt = (TextView) findViewById(R.id.tv_realname_holder_prompt);
		cardNoPrompt = (TextView) findViewById(R.id.tv_realname_card_no_prompt);
		cvv2Prompt = (TextView) findViewById(R.id.tv_realname_cvv2_prompt);
		validityPrompt = (TextView) findViewById(R.id.tv_realname_validity_prompt);
		verifyNoPrompt = (TextView) findViewById(R.id.tv_realname_verify_no_prompt);
		idCardPrompt = (TextView) findViewById(R.id.tv_realname_id_card_prompt);
		
		layoutNeed01 = (LinearLayout) findViewById(R.id.ll_layout_need_01);
		layoutNeed02 = (LinearLayout) findViewById(R.id.ll_layout_need_02);
		layoutNeed03 = (LinearLayout) findViewById(R.id.ll_layout_need_03);
		layoutNeed04 = (LinearLayout) findViewById(R.id.ll_layout_need_04);
		layoutNeed06 = (LinearLayout) findViewById(R.id.ll_layout_need_06);
		layoutNeed07 = (LinearLayout) findViewById(R.id.ll_layout_need_07);
		supportBankButton = (Button) findViewById(R.id.btn_realname_support_bank);
		submitButton = (Button) findViewById(R.id.btn_realname_submit);
		getVerifyNoButton = (Button) findViewById(R.id.btn_realname_verify_no_get);
		clearIdCardButton = (ImageView) findViewById(R.id.imv_realname_clear_id_card);
		clearCardNoButton = (ImageView) findViewById(R.id.imv_realname_clear_card_no);
		clearCvv2Button = (ImageView) findViewById(R.id.imv_realname_clear_cvv2);
		clearHolderButton = (ImageView) findViewById(R.id.imv_realname_clear_holder);

		cvv2Layout = (LinearLayout) findViewById(R.id.ll_realname_cvv2);
		validityLayout = (LinearLayout) findViewById(R.id.ll_realname_validity);

		agreeCheckBox = (CheckBox) findViewById(R.id.check_box_realname);
		agreeChecked = this.prefs.getBoolean("RVF_CBISCHECKED", false);
		agreeCheckBox.setChecked(agreeChecked);
		agreementText = (TextView) findViewById(R.id.tv_realname_read_agreement);
		setupAgreement();

		// phoneInput gets no text watcher below, so a prefilled phone is marked valid here.
		if ((this.accountName != null) && (!accountName.equals(""))) {
			this.phoneInput.setText(this.accountName);
			this.phoneValid = true;
		}

		idCardInput.addTextChangedListener(createWatcher(idCardInput));
		holderInput.addTextChangedListener(createWatcher(holderInput));
		cardNoInput.addTextChangedListener(createWatcher(cardNoInput));
		bankNameInput.addTextChangedListener(createWatcher(bankNameInput));
		// Disabling long-click blocks the copy/paste menu on these fields.
		bankNameInput.setLongClickable(false);
		cvv2Input.addTextChangedListener(createWatcher(cvv2Input));
		cvv2Input.setLongClickable(false);
		validityInput.addTextChangedListener(createWatcher(validityInput));
		validityInput.setLongClickable(false);
		phoneInput.setLongClickable(false);
		verifyNoInput.addTextChangedListener(createWatcher(verifyNoInput));
		verifyNoInput.setLongClickable(false);

		idCardInput.setOnFocusChangeListener(focusListener);
		holderInput.setOnFocusChangeListener(focusListener);
		cardNoInput.setOnFocusChangeListener(focusListener);
		bankNameInput.setOnFocusChangeListener(focusListener);
		cvv2Input.setOnFocusChangeListener(focusListener);
		validityInput.setOnFocusChangeListener(focusListener);
		verifyNoInput.setOnFocusChangeListener(focusListener);

		validityInput.setOnClickListener(this);
		clearIdCardButton.setOnClickListener(clearClickListener);
		clearCardNoButton.setOnClickListener(clearClickListener);
		clearCvv2Button.setOnClickListener(clearClickListener);
		clearHolderButton.setOnClickListener(clearClickListener);
		supportBankButton.setOnClickListener(this);
		getVerifyNoButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(checkListener);

		// Applies the step-1 layout and starts with submit disabled until the watchers set the
		// flags.
		updateStep(currentStep);
		setSubmitEnabled(false, submitButton);

		IntentFilter localIntentFilter = new IntentFilter();// 注册finish广播
		localIntentFilter.addAction("finish_activity");
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(finishReceiver, localIntentFilter);
	}

	/**
	 * Stores the new watcher in the shared textWatcher field and returns it. An id with no case
	 * returns the previous watcher unchanged.
	 */
	private TextWatcher createWatcher(View view) {
		switch (view.getId()) {
		case R.id.et_realname_id_card:
			textWatcher = new IdCardTextWatcher(this);
			break;
		case R.id.et_realname_holder:
			textWatcher = new HolderTextWatcher(this);
			break;
		case R.id.et_realname_card_no:
			// The card-number watcher gets its own copy of the list, so reassigning the static
			// cardList does not alter it.
			ArrayList l = new ArrayList();
			l.addAll(cardList);
			textWatcher = new CardNoTextWatcher(this, l);
			break;
		case R.id.et_realname_belong_to_bank:
			textWatcher = new BankTextWatcher(this);
			break;
		case R.id.et_realname_cvv2:
			textWatcher = new Cvv2TextWatcher(this);
			break;
		case R.id.et_realname_validity:
			textWatcher = new ValidityTextWatcher(this);
			break;
		case R.id.et_realname_verify_no:
			textWatcher = new VerifyNoTextWatcher(this);
			break;
		}

		return this.textWatcher;
	}

	TextWatcher textWatcher;
	int retryCount;
	Timer countdownTimer;
	int countdownSeconds = 60;
	
	// 短信返回截获
	Handler handler = new FillInfoHandler(this);

	View.OnFocusChangeListener focusListener = new FieldFocusChangeListener(this);

	CompoundButton.OnCheckedChangeListener checkListener = new AgreementCheckedChangeListener(this);

	@Override
	protected Dialog onCreateDialog(int paramInt) {
		Dialog localObject = null;
		switch (paramInt) {
		case dateDialogId:
			// Setting this flag stops onClick from opening a second date dialog. The dismiss
			// listener clears it.
			dateDialogShowing = true;
			Calendar localCalendar = Calendar.getInstance();
			localObject = new CustomerDatePickerDialog(this, RealnameVerifyFillInfo.this,
					new ValidityDateSetListener(this), localCalendar.get(1), localCalendar.get(2),
					localCalendar.get(5));
			localObject.setOnDismissListener(new DateDialogDismissListener(this));
			// Shown here so the window's decor view exists before findDatePicker walks it.
			localObject.show();
			findDatePicker((ViewGroup) localObject.getWindow().getDecorView());
			break;
		case noteDialogId:
			LoadingDialogBuilder localLoadingDialogBuilder = new LoadingDialogBuilder(
					this);
			localLoadingDialogBuilder.setTitle(R.string.note).setMessage(
					this.dialogMessage);
			localObject = localLoadingDialogBuilder.create();
			break;
		case confirmDialogId:
			AlertDialogBuilder localAlertDialogBuilder3 = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder3
					.setTitle(getString(R.string.note))
					.setMessage(this.dialogMessage)
					.setPositiveButton(getString(R.string.sure),
							new NoteDialogClickListener(this));
			localObject = localAlertDialogBuilder3.create();
			break;
		case errorDialogId:
			AlertDialogBuilder localAlertDialogBuilder2 = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder2.setPositiveButton(R.string.sure,
					new ErrorDialogClickListener(this));
			localObject = localAlertDialogBuilder2.createSimpleDialog();
			break;
		default:
			break;
		}
		return localObject;
	}

	/**
	 * Depth-first search of the view tree. Returns the first DatePicker found, or null when there
	 * is none or the group is null.
	 */
	private DatePicker findDatePicker(ViewGroup paramViewGroup) {
		if (paramViewGroup != null) {
			int i = paramViewGroup.getChildCount();
			for (int j = 0; j < i; j++) {
				View localView = paramViewGroup.getChildAt(j);
				if ((localView instanceof DatePicker)) {
					return (DatePicker) localView;
				}
				if (localView instanceof ViewGroup) {
					DatePicker localDatePicker = findDatePicker((ViewGroup) localView);
					if (localDatePicker != null) {
						return localDatePicker;
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task that is still running is cancelled. A finished task is left as it is.
		if (verifyTask != null
				&& verifyTask.getStatus() == AsyncTask.Status.RUNNING) {
			verifyTask.cancel(true);
			verifyTask = null;
		}
		if (countdownTimer != null)
			countdownTimer.cancel();
		if (finishReceiver != null)
			unregisterReceiver(finishReceiver);
		// Closes the CardDao instance opened in onCreate.
		database.close();
	}

	/**
	 * 按钮阴影
	 */
	private void setButtonShadow(Button button, boolean enable) {
		// A radius of 0 removes the shadow while keeping the same offset and color.
		if (enable) {
			button.setShadowLayer(1.0F, 1.0F, 1.0F, getResources().getColor(
					R.color.btn_shadow));
		} else {
			button.setShadowLayer(0.0F, 1.0F, 1.0F, getResources().getColor(
					R.color.btn_shadow));
		}
	}

	/**
	 * 设置提交按钮是否可用
	 */
	private void setSubmitEnabled(boolean enable, Button button) {
		if (enable) {
			setButtonShadow(button, enable);
			button.setBackgroundResource(R.drawable.realname_submit_bg);
			button.setTextColor(getResources().getColor(
					android.R.color.white));
			button.setOnClickListener(this);
		} else {
			setButtonShadow(button, enable);
			button.setBackgroundResource(R.drawable.realname_verify_once_n);
			button.setTextColor(getResources().getColor(
					R.color.btn_text_grey));
			button.setOnClickListener(null);
		}
	}

	private View.OnClickListener clearClickListener = new ClearButtonClickListener(
			this);

	/**
	 * 步骤1只看valid1，否则三者都需有效
	 */
	static boolean isStepValid(int step, boolean valid1, boolean valid2,
			boolean valid3) {
		if (step == 1)
			return valid1;
		return (valid1) && (valid2) && (valid3);
	}

	/**
	 * 所有字段均有效时返回true
	 */
	static boolean isAllValid(boolean valid1, boolean valid2, boolean valid3,
			boolean valid4, boolean valid5, boolean valid6, boolean valid7) {
		return valid1 && valid2 && valid3 && valid4 && valid5 && valid6
				&& valid7;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.idCardValid = this.prefs.getBoolean("RVF_ISVALIDITY2IDCARD", false);
		this.holderValid = this.prefs.getBoolean("RVF_ISVALIDITY2HOLDER", false);
		this.cardNoValid = this.prefs.getBoolean("RVF_ISVALIDITY2CARDNO", false);
		this.bankNameValid = this.prefs.getBoolean("RVF_ISVALIDITY2BELONGTOBANK", false);
		this.cvv2Valid = this.prefs.getBoolean("RVF_ISVALIDITY2CVV2", false);
		this.validityValid = this.prefs.getBoolean("RVF_ISVALIDITY2VALIDITY", false);
		this.phoneValid = this.prefs.getBoolean("RVF_ISVALIDITY2TELEPHONE", false);
		this.verifyNoValid = this.prefs.getBoolean("RVF_ISVALIDITY2VERIFYNO", false);
		this.agreeChecked = this.prefs.getBoolean("RVF_CBISCHECKED", false);
		this.dateDialogShowing = this.prefs.getBoolean("PVF_DIALOGISSHOWING", dateDialogShowing);
		this.requestNo = this.prefs.getString("RVF_REQNO", "");
		this.verifyCodeFlag = this.prefs.getString("RVF_VERIFYCODEFLAG", "");
		// The CVV2 and validity flags are left out here and passed separately, so isStepValid can
		// ignore them in step 1.
		this.allFieldsValid = isAllValid(this.idCardValid, this.holderValid, this.cardNoValid,
				this.bankNameValid, this.phoneValid, this.verifyNoValid, this.agreeChecked);
		this.setSubmitEnabled(isStepValid(this.currentStep, this.allFieldsValid, this.cvv2Valid,
				this.validityValid), this.submitButton);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("RVF_ISVALIDITY2IDCARD", this.idCardValid);
		editor.putBoolean("RVF_ISVALIDITY2HOLDER", this.holderValid);
		editor.putBoolean("RVF_ISVALIDITY2CARDNO", this.cardNoValid);
		editor.putBoolean("RVF_ISVALIDITY2BELONGTOBANK", this.bankNameValid);
		editor.putBoolean("RVF_ISVALIDITY2CVV2", this.cvv2Valid);
		editor.putBoolean("RVF_ISVALIDITY2VALIDITY", this.validityValid);
		editor.putBoolean("RVF_ISVALIDITY2TELEPHONE", this.phoneValid);
		editor.putBoolean("RVF_ISVALIDITY2VERIFYNO", this.verifyNoValid);
		editor.putBoolean("RVF_CBISCHECKED", this.agreeChecked);
		editor.putBoolean("PVF_DIALOGISSHOWING", dateDialogShowing);
		editor.putString("RVF_REQNO", this.requestNo);
		editor.putString("RVF_VERIFYCODEFLAG", this.verifyCodeFlag);
		// commit() writes synchronously, so the flags are stored before the instance state is
		// handed on.
		editor.commit();
		super.onSaveInstanceState(outState);
	}
}
