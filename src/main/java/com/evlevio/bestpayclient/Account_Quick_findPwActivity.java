package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crypto.cipher.PasswordCipher;
import com.evlevio.bestpayclient.db.Card;
import com.evlevio.bestpayclient.db.CardDao;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ByteEncoder;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.evlevio.bestpayclient.view.PassInput;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class Account_Quick_findPwActivity extends BaseActivity implements
		View.OnClickListener {

	boolean cardNoValid = false;
	boolean realNameValid = false;

	boolean idCardValid = false;
	boolean phoneValid = false;
	boolean verifyCodeValid = false;
	boolean newPwValid = false;
	boolean renewPwValid = false;
	boolean allFieldsValid = false;
	TextView realNamePrompt;
	TextView cardNoPrompt;
	TextView verifyCodePrompt;
	TextView idCardPrompt;
	TextView phonePrompt;
	TextView newPwPrompt;
	TextView renewPwPrompt;
	EditText cardNoInput;
	EditText realNameInput;
	EditText idCardInput;
	EditText phoneInput;
	EditText verifyCodeInput;
	PassInput newPasswordInput;
	PassInput renewPasswordInput;
	EditText newPasswordEdit;
	private EditText renewPasswordEdit;

	String placeholder = "aaaaa";

	InputMethodManager inputMethodManager;

	TextWatcher textWatcher;

	Button getVerifyCodeButton;

	Handler handler = new FindPwHandler(this);

	Timer timer;
	
	boolean pending;
	
	int retryCount;

	Button submitButton;
	
	private ImageView myCardImage;

	boolean flagX = false;

	String dummyKey = "abc";

	int tickCount = 0;
	int sizeA = 23;
	int sizeB = 19;
	int sizeC = 19;

	int countdownSeconds = 60;

	private ArrayList allCards;
	ArrayList cards;
	ArrayList duplicateCards;

	CardDao cardDao;

	private final int dialogSubmitting = 1001;
	private final int dialogConfirm = 1002;
	private final int dialogSure = 1003;
	private final int dialogFail = 1004;
	private final int dialogWaiting = 1101;
	private final int dialogExtra = 1102;
	private final int dialogOther = 1103;

	private ArrayList sourceData = new ArrayList();
	
	LinearLayout needLayout1;
	LinearLayout needLayout2;
	LinearLayout needLayout3;
	LinearLayout needLayout4;
	LinearLayout needLayout5;
	LinearLayout needLayout6;
	LinearLayout needLayout7;
	private LinearLayout modifyPassLayout;

	View.OnFocusChangeListener focusListener = new FindPwFocusChangeListener(this);

	private View.OnClickListener clearClickListener = new ClearIconClickListener(
			this);

	ImageView clearRealNameIcon;
	ImageView clearIdCardIcon;
	ImageView clearPhoneIcon;

	String dialogMessage;

	List serverConfig;

	private AsyncTask submitTask;

	private String phone = "";
	private String verifyCode = "";
	private String realName = "";
	private String idCard = "";

	private String certType = "04";
	private String cardNo = "";
	private String encryptedNewPassword = "";
	private String encryptedRenewPassword = "";

	String referenceCode = "";
	String referenceId = "";
	private SmsReceiveandmask smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_findpw);
		
    	smsReceiver = new SmsReceiveandmask();
    	IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    	intentFilter.setPriority(1000);
        registerReceiver(smsReceiver, intentFilter);

		cardDao = CardDao.getInstance(this);
		loadCards();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		cardNoInput = (EditText) findViewById(R.id.et_findpw_card_no);
		realNameInput = (EditText) findViewById(R.id.et_findpw_realname);
		idCardInput = (EditText) findViewById(R.id.et_findpw_id_card);
		phoneInput = (EditText) findViewById(R.id.et_findpw_tele_phone);
		verifyCodeInput = (EditText) findViewById(R.id.et_findpw_verify_no);
		newPasswordInput = (PassInput) findViewById(R.id.et_findpw_newpw);
		renewPasswordInput = (PassInput) findViewById(R.id.et_findpw_renew_pw);
		
		newPasswordInput.setHintResource(R.string.account_password_hint1);
		newPasswordInput.setNumericInput();
		newPasswordInput.limitLength();
		
		renewPasswordInput.setNumericInput();
		renewPasswordInput.limitLength();
		

		newPasswordInput.setTextVisible(false);
		renewPasswordInput.setTextVisible(false);
		
		newPasswordInput.setHintColor("#c0c0c0");
		renewPasswordInput.setHintColor("#c0c0c0");

		newPasswordEdit = (EditText) newPasswordInput
				.findViewById(R.id.payment_password_edit);
		renewPasswordEdit = (EditText) renewPasswordInput
				.findViewById(R.id.payment_password_edit);
		newPasswordEdit.setInputType(InputType.TYPE_NULL);
		renewPasswordEdit.setInputType(InputType.TYPE_NULL);

		getVerifyCodeButton = (Button) findViewById(R.id.btn_findpw_verify_no_get);
		submitButton = (Button) findViewById(R.id.btn_findpw_submit);
		realNamePrompt = (TextView) findViewById(R.id.tv_findpw_realname_prompt);
		cardNoPrompt = (TextView) findViewById(R.id.tv_findpw_card_no_prompt);
		idCardPrompt = (TextView) findViewById(R.id.tv_findpw_id_card_prompt);
		phonePrompt = (TextView) findViewById(R.id.tv_findpw_tele_phone_prompt);
		verifyCodePrompt = (TextView) findViewById(R.id.tv_findpw_verify_no_prompt);
		newPwPrompt = (TextView) findViewById(R.id.tv_findpw_newpw_prompt);
		renewPwPrompt = (TextView) findViewById(R.id.tv_findpw_renew_pw_prompt);

		modifyPassLayout = (LinearLayout) findViewById(R.id.account_modify_pass_layout);
		
		needLayout1 = (LinearLayout) findViewById(R.id.ll_layout_need_01);
		needLayout2 = (LinearLayout) findViewById(R.id.ll_layout_need_02);
		needLayout3 = (LinearLayout) findViewById(R.id.ll_layout_need_03);
		needLayout4 = (LinearLayout) findViewById(R.id.ll_layout_need_04);
		needLayout5 = (LinearLayout) findViewById(R.id.ll_layout_need_05);
		needLayout6 = (LinearLayout) findViewById(R.id.ll_layout_need_06);
		needLayout7 = (LinearLayout) findViewById(R.id.ll_layout_need_07);
		myCardImage = (ImageView) findViewById(R.id.findpw_get_mycard_img);

		clearRealNameIcon = (ImageView) findViewById(R.id.imv_findpw_clear_realname);
		clearIdCardIcon = (ImageView) findViewById(R.id.imv_findpw_clear_id_card);
		clearPhoneIcon = (ImageView) findViewById(R.id.imv_findpw_clear_tele_phone);

		cardNoInput
				.addTextChangedListener(createTextWatcher(cardNoInput));
		realNameInput.addTextChangedListener(createTextWatcher(realNameInput));
		idCardInput.addTextChangedListener(createTextWatcher(idCardInput));
		verifyCodeInput.addTextChangedListener(createTextWatcher(verifyCodeInput));
		phoneInput.addTextChangedListener(createTextWatcher(phoneInput));

		cardNoInput.setLongClickable(false);
		realNameInput.setLongClickable(false);
		idCardInput.setLongClickable(false);
		verifyCodeInput.setLongClickable(false);


		getVerifyCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		myCardImage.setOnClickListener(this);
		
		cardNoInput.setOnFocusChangeListener(focusListener);
		realNameInput.setOnFocusChangeListener(focusListener);
		idCardInput.setOnFocusChangeListener(focusListener);
		verifyCodeInput.setOnFocusChangeListener(focusListener);
		phoneInput.setOnFocusChangeListener(focusListener);
		
		getVerifyCodeButton.setOnFocusChangeListener(focusListener);

		newPasswordEdit.setOnFocusChangeListener(new NewPasswordFocusListener(
				this));
		newPasswordEdit
				.addTextChangedListener(new NewPasswordTextWatcher(this));
		renewPasswordEdit
				.setOnFocusChangeListener(new RenewPasswordFocusListener(this));
		renewPasswordEdit
				.addTextChangedListener(new RenewPasswordTextWatcher(this));

		clearRealNameIcon.setOnClickListener(clearClickListener);
		clearIdCardIcon.setOnClickListener(clearClickListener);
		clearPhoneIcon.setOnClickListener(clearClickListener);

		modifyPassLayout.clearFocus();
		
		if(getIntent().getExtras() != null  &&  getIntent().getExtras().get("SOURCEDATA") != null) {
			sourceData = getIntent().getExtras().getParcelableArrayList("SOURCEDATA");
		}
		
	}

	private TextWatcher createTextWatcher(View target) {
		switch (target.getId()) {
		case R.id.et_findpw_card_no:
			ArrayList lostCards = new ArrayList();
			lostCards.addAll(allCards);
			textWatcher = new CardNoTextWatcher(this, lostCards);
			break;

		case R.id.et_findpw_realname:
			textWatcher = new RealNameTextWatcher(this);
			break;

		case R.id.et_findpw_id_card:
			textWatcher = new IdCardTextWatcher(this);
			break;

		case R.id.et_findpw_tele_phone:
			textWatcher = new PhoneTextWatcher(this);
			break;

		case R.id.et_findpw_verify_no:
			textWatcher = new VerifyCodeTextWatcher(this);
			break;
		}
		return textWatcher;
	}

	/** Encodes the bytes of a non-empty text; an empty text is returned as is. */
	static String encodeText(String text) {
		return !text.equals("") ? ByteEncoder.encode(text.getBytes()) : text;
	}

	private void setButtonStyle(Button target, boolean isEnabled) {
		if (isEnabled) {
			target.setShadowLayer(1, 1, 1,
					getResources().getColor(R.color.btn_shadow));
		} else {
			target.setShadowLayer(0, 1, 1,
					getResources().getColor(R.color.btn_shadow));
		}
	}

	/** Switches a button between its clickable and its greyed-out look. */
	static void setButtonEnabled(Account_Quick_findPwActivity activity, boolean isEnabled, Button target) {
		if (isEnabled) {
			activity.setButtonStyle(target, isEnabled);
			target.setBackgroundResource(R.drawable.realname_submit_bg);
			target.setTextColor(activity.getResources().getColor(android.R.color.white));
			target.setOnClickListener(activity);
		} else {
			activity.setButtonStyle(target, isEnabled);
			target.setBackgroundResource(R.drawable.realname_verify_once_n);
			target.setTextColor(activity.getResources().getColor(R.color.btn_text_grey));
			target.setOnClickListener(null);
		}
	}

	/** Shows the prompt text with its layout, or hides both. */
	static void showPrompt(boolean visible, String message, TextView prompt, LinearLayout layout) {
		if (visible) {
			layout.setVisibility(View.VISIBLE);
			prompt.setVisibility(View.VISIBLE);
			prompt.setText(message);
		} else {
			prompt.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
	}

	/** True if a duplicate card has the same card number but a different type. */
	static boolean hasDuplicateConflict(Account_Quick_findPwActivity activity, Card card) {
		if (card != null && activity.duplicateCards != null) {
			for (Object item : activity.duplicateCards) {
				Card duplicate = (Card) item;
				if (card.getCardNo().equals(duplicate.getCardNo())) {
					String cardType = AppUtils.normalize(card.getCardType());
					String duplicateType = AppUtils.normalize(duplicate.getCardType());
					if (cardType != null && !cardType.equals("") && !cardType.equals(duplicateType)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/** True if any card number in the list starts with the given input. */
	static boolean matchesCardPrefix(String input, ArrayList cardList) {
		String prefix = AppUtils.normalize(input);
		if (cardList != null) {
			for (int i = 0; i < cardList.size(); i++) {
				if (((Card) cardList.get(i)).getCardNo().toString().startsWith(prefix)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean allTrue(boolean first, boolean second, boolean third, boolean fourth,
			boolean fifth, boolean sixth, boolean seventh) {
		return first && second && third && fourth && fifth && sixth && seventh;
	}

	/** Length of a card number once a space is put after every four digits. */
	static int lengthWithSpaces(int length) {
		return length % 4 != 0 ? length / 4 + length : length / 4 + length - 1;
	}

	/** Finds the card whose number equals the given input, or null. */
	static Card findCard(String input, ArrayList cardList) {
		String number = AppUtils.normalize(input);
		if (cardList != null) {
			for (int i = 0; i < cardList.size(); i++) {
				if (number.equals(((Card) cardList.get(i)).getCardNo().toString())) {
					return (Card) cardList.get(i);
				}
			}
		}
		return null;
	}

	private void loadCards() {
		allCards = cardDao.getCards(0);
		cards = cardDao.getCards(1);

		Set s = new HashSet();
		duplicateCards = new ArrayList();
		
		// Keep one card per card number; the repeats are moved to duplicateCards
		for (int i = 0; i < cards.size(); i++) {
			Card card = (Card) cards.get(i);
			if (!s.add(card.getCardNo())) {
				duplicateCards.add(card);
				cards.remove(card);
				i--;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_findpw_verify_no_get: {

			String phone = phoneInput.getText().toString();
			String cardID = idCardInput.getText().toString();
			String cardNo = cardNoInput.getText().toString();

			if ((phone == null) || (phone.equals(""))) {
				MessageToast toast = new MessageToast(this, getString(R.string.check_account_failed));
				toast.show(1);
			} else if ((cardID == null) || (cardID.equals(""))) {
				MessageToast toast = new MessageToast(this, getString(R.string.realname_id_card_null));
				toast.show(1);

			} else if ((cardNo == null) || (cardNo.equals(""))) {
				MessageToast toast = new MessageToast(this, getString(R.string.realname_card_no_input_null));
				toast.show(1);

			} else if (!AppUtils.isNumeric(phone) || phone.length() != 11) {
				MessageToast toast = new MessageToast(this, getString(R.string.check_account_failed));
				toast.show(1);

			} else if (AppUtils.isMobileNumber(phone)) {
				String normalizedPhone = AppUtils.normalize(phone);
				String normalizedCardId = AppUtils.normalize(cardID);
				String normalizedCardNo = AppUtils.normalize(cardNo);
				String signString = AppUtils.normalize(phone);

				serverConfig = AppUtils.buildRequest(Account_Quick_findPwActivity.this, "bankMessageIss", "", ((ApplicationVar) getApplication()).getSessionKey());
				submitTask = new VerifyCodeTask(Account_Quick_findPwActivity.this, serverConfig, normalizedPhone,
						normalizedCardId, normalizedCardNo, signString);
				submitTask.execute(new String[0]);
			}

			break;
		}

		case R.id.et_findpw_newpw:
			if(inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(newPasswordEdit.getWindowToken(), 0);
			}
			break;

		case R.id.et_findpw_renew_pw:
			if(inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(renewPasswordEdit.getWindowToken(), 0);
			}
			break;

		case R.id.btn_findpw_submit:
			
			if (!AppUtils.normalize(realNameInput.getText().toString()).equals("")
					&& AppUtils.normalize(phoneInput.getText().toString()).length() == 11
					&& AppUtils.normalize(verifyCodeInput.getText().toString()).length() != 18
					&& AppUtils.normalize(idCardInput.getText().toString()).length() != 11
					&& AppUtils.normalize(newPasswordInput.getPassword()).length() == 6
					&& AppUtils.normalize(renewPasswordInput.getPassword()).length() == 6
					&& renewPasswordInput.getPassword().equals(newPasswordInput.getPassword())) {
				dialogMessage = getResources().getString(R.string.realname_dlg_prompt);
				showDialog(dialogSubmitting);

				phone = phoneInput.getText().toString();
				verifyCode = verifyCodeInput.getText().toString();
				realName = realNameInput.getText().toString();
				idCard = idCardInput.getText().toString();
				cardNo = cardNoInput.getText().toString().replace(" ", "");
				encryptedNewPassword = newPasswordEdit.getText().toString();
				encryptedRenewPassword = renewPasswordEdit.getText().toString();

				PasswordCipher cipher = new PasswordCipher();
				encryptedNewPassword = cipher.encrypt(encryptedNewPassword,"00000"+ phone);
				encryptedRenewPassword = cipher.encrypt(encryptedRenewPassword, "00000" + phone);

				serverConfig = AppUtils.buildRequest(Account_Quick_findPwActivity.this, "quickResetPassword", "", ((ApplicationVar) getApplication()).getSessionKey());
				submitTask = new ResetPasswordTask(Account_Quick_findPwActivity.this, serverConfig, phone, verifyCode, realName,
						idCard, certType, cardNo, referenceId, referenceCode, encryptedNewPassword, encryptedRenewPassword);
				submitTask.execute(new String[0]);
			}
			break;
		case R.id.findpw_get_mycard_img:
			//取得我的签约卡
			if(sourceData != null  &&  sourceData.size() > 0) {
				Intent myCardIntent = new Intent(Account_Quick_findPwActivity.this, FindPwMyBankActivity.class);
				Bundle myCardExtras = new Bundle();
				myCardExtras.putParcelableArrayList("SOURCEDATA", sourceData);
				myCardIntent.putExtras(myCardExtras);
				startActivity(myCardIntent);
			}
			break;
		default:
			break;
		}
	}

	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialogBuilder builder;
		LoadingDialogBuilder loadingDialogBuilder;
		switch (id) {
		case dialogSubmitting:
			loadingDialogBuilder = new LoadingDialogBuilder(this);
			loadingDialogBuilder.setTitle(R.string.note).setMessage(dialogMessage);
			dialog = loadingDialogBuilder.create();
			break;
		case dialogConfirm:
			builder = new AlertDialogBuilder(this);
			builder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(getString(R.string.sure), new ConfirmDialogListener(this));
			dialog = builder.create();
			break;
		case dialogSure:
			builder = new AlertDialogBuilder(this);
			builder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(getString(R.string.sure), new RetryDialogListener(this));
			dialog = builder.create();
			break;
		case dialogFail:
			builder = new AlertDialogBuilder(this);
			builder.setPositiveButtonResource(R.string.sure, new FailDialogListener(this));
			dialog = builder.createSimple();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if(smsReceiver != null){
			unregisterReceiver(smsReceiver);
	    	smsReceiver = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(newPasswordInput.isKeyboardShowing()){
				newPasswordInput.hideKeyboard();
				return true;
			} else if(renewPasswordInput.isKeyboardShowing()) {
				renewPasswordInput.hideKeyboard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	public class SmsReceiveandmask extends BroadcastReceiver {
		private String tag = "smsreceiveandmask";

	    @Override
	    public void onReceive(Context context, Intent intent) {
			Log.v(tag, "sms_number.equals(10680000)"+intent.getAction());

	        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

	        Log.v(tag, ">>>>>>>onReceive start");

	        String str="",str2="";
	        Bundle bundle = intent.getExtras();
	        if (bundle != null) {
	            Object[] pdus = (Object[]) bundle.get("pdus");
	            SmsMessage[] messages = new SmsMessage[pdus.length];
	            for (int i = 0; i < pdus.length; i++) {
	                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}
				for (SmsMessage sms : messages) {
					str += sms.getDisplayMessageBody();// Body为正文的内容
					if (!str2.toString().equals(sms.getDisplayOriginatingAddress()))
						str2 += sms.getDisplayOriginatingAddress();
							}
				if(str2.startsWith("+86"))
					str2=str2.substring(3);
					if (str2.equals("10001") || str2.equals("1069000010001")) {
						
	        Log.v(tag, "sms_number.equals(10001)");

    	if(str.indexOf("欢迎使用示例通业务！验证码：[")!=-1)
    	{
    		verifyCodeInput.setText(str.substring(str.indexOf("欢迎使用示例通业务！验证码：[")+15,str.indexOf("欢迎使用示例通业务！验证码：[")+21));
    	}
    	
    	
				}
	        }
				Log.v(tag, ">>>>>>>onReceive end");

	        }
	        
		}
	}

	
}
