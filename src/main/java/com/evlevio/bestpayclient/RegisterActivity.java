/*
 * Runs the registration screen, which validates a phone number and requests an SMS code, then
 * validates the full form and submits it. requestSmsCode and submitRegister check fields in a
 * fixed order and stop at the first failure with a toast. Otherwise they start CheckNumberTask,
 * GetSmsCodeTask or RegisterTask and store it in the shared task field, showing loading dialog 1
 * before the latter two. onCreate registers an SmsContentObserver on the SMS provider, feeding it
 * the handler field, and wires up the inputs. onDestroy cancels a running task and unregisters
 * that observer.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.SmsContentObserver;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.RegionPicker;
import com.evlevio.bestpayclient.view.TipToast;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 注册界面
 */
public class RegisterActivity extends Activity {

	/**
	 * Message text for dialogs 1, 2 and 4. Set it before showDialog, because the Activity reads it
	 * only when it first builds the dialog for an id.
	 */
	String dialogMessage;
	
	EditText_Clear passwordEdit;
	EditText_Clear usernameEdit;
	EditText_Clear idNumEdit;
	TextView idTypeText;
	EditText_Clear smsEdit;
	EditText_Clear postNumEdit;
	EditText phoneEdit;
	
	Button regionButton;
	
	Button clearButton;
	Button manualSmsButton;
	
	TextView accountEditBg;
	TextView smsEditBg;
	TextView othersDescBg;
	TextView passwordBg;
	TextView usernameBg;
	TextView idTypeBg;
	TextView secretBg;
	TextView postBg;
	
	private SmsContentObserver smsObserver;
	
	private final String provinceCodeKey = "provicecode";
	private final String cityCodeKey = "citycode";
	
	private final int certTypeDialogId = 1;
	final static String[] certTypeNames = {
		"身份证","护照","军官证","士兵证","回乡证",
		"临时身份证","户口薄","警官证","台胞证"
	};
	
	private final int smsDialogId = 2;
	private final int networkDialogId = 4;
	private final int retryDialogId = 5;
	
	private final int verifyDialogId = 20140901;
	private final int successDialogId = 2014090210;
	
	AsyncTask task;
	
	int countdownSeconds = 60;
	
	Timer smsTimer;
	
	/**
	 * Default codes, kept until updateRegionText replaces them with the picker's current
	 * selection.
	 */
	String provinceCode = "110000";
	String cityCode = "110100";
	private String cityName = "重庆市";
	private String provinceName = "重庆";
	
	RegionPicker regionPicker;
	
	private boolean idNumRequired = false;
	
	/**
	 * When true, submitRegister checks the ID number with AppUtils.isValidIdNumber. When false,
	 * any non-empty ID number passes.
	 */
	boolean idNumChecked = true;
	
	String idTypeCode = "1";
	boolean smsSent = false;
	private SharedPreferences preferences;
	
	/**
	 * 把选择的省市显示到按钮上
	 */
	static void updateRegionText(RegisterActivity activity) {
		// Copies the picker's codes into provinceCode and cityCode as well as updating the label.
		// With city null or empty only the province name is shown; otherwise the two names are
		// shown, separated by a space.
		String province = activity.regionPicker.getProvinceName();
		String city = activity.regionPicker.getCityName();
		activity.provinceCode = activity.regionPicker.getProvinceCode();
		activity.cityCode = activity.regionPicker.getCityCode();
		if (city != null && !city.equals("")) {
			activity.regionButton.setText(province + " " + city);
		} else {
			activity.regionButton.setText(province);
		}
	}
	
	/**
	 * 校验手机号后获取短信验证码
	 */
	static void requestSmsCode(RegisterActivity activity) {
		// Checks run in order: non-empty, digits only and exactly 11 long, then the number class.
		// A 10-digit entry such as 1380000000 fails the length test and only shows
		// check_account_failed.
		String phone = activity.phoneEdit.getText().toString();
		if (phone != null && !phone.equals("")) {
			if (AppUtils.isDigits(phone) && phone.length() == 11) {
				// When isTelecomNumber returns false, no code is requested and CheckNumberTask
				// runs instead. Restricted numbers get a toast, and only the remaining numbers
				// show dialog 1 and start GetSmsCodeTask.
				if (!AppUtils.isTelecomNumber(phone)) {
					activity.task = new CheckNumberTask(activity, phone).execute(new Void[0]);
				} else if (AppUtils.isRestrictedNumber(phone)) {
					new TipToast(activity,
							activity.getString(R.string.check_account_failed2)).show(1);
				} else {
					activity.dialogMessage = activity.getString(R.string.get_sms_msg);
					activity.showDialog(1);
					activity.task = new GetSmsCodeTask(activity, phone).execute(new Void[0]);
				}
			} else {
				new TipToast(activity, activity.getString(R.string.check_account_failed)).show(1);
			}
		} else {
			new TipToast(activity, activity.getString(R.string.check_account_failed)).show(1);
		}
	}
	
	/**
	 * 校验注册信息并提交
	 */
	static void submitRegister(RegisterActivity activity) {
		String phone = activity.phoneEdit.getText().toString();
		String password = activity.passwordEdit.getInputText().toString();
		// These inputs are read through findViewById with the ids bound in onCreate, so they are
		// the same views as usernameEdit, idNumEdit, postNumEdit and smsEdit.
		String username = ((EditText_Clear) activity.findViewById(R.id.register_account_username)).getInputText();
		String idNum = ((EditText_Clear) activity.findViewById(R.id.register_account_id_num)).getInputText().toString();
		String postNum = ((EditText_Clear) activity.findViewById(R.id.register_account_post_num)).getInputText();
		String smsCode = ((EditText_Clear) activity.findViewById(R.id.register_sms_edit)).getInputText();
		if (phone != null && !phone.equals("")) {
			if (AppUtils.isDigits(phone) && phone.length() == 11) {
				if (smsCode != null && !smsCode.equals("")) {
					if (password != null && !password.equals("")) {
						// The password must be 6 to 18 characters from digits, lowercase letters,
						// '-' and '_'. "abc12" fails on length and "Abc123" fails on the uppercase
						// A. The field accepts 20 characters, so entries of 19 or 20 also fail
						// here.
						if (!Pattern.compile("[0-9a-z-_]{6,18}").matcher(password).matches()) {
							new TipToast(activity,
									activity.getString(R.string.check_password_failed2)).show(1);
						} else if (username != null && !username.equals("")) {
							if (!AppUtils.isValidName(username)) {
								new TipToast(activity,
										activity.getString(R.string.check_username_failed)).show(1);
							} else if (idNum != null && !idNum.equals("")) {
								// The ID number is always required, and only its format check
								// depends on idNumChecked.
								if (activity.idNumChecked && !AppUtils.isValidIdNumber(idNum)) {
									new TipToast(activity,
											activity.getString(R.string.check_idnum_failed)).show(1);
								} else if (postNum.length() > 0 && postNum.length() != 11) {
									new TipToast(activity,
											activity.getString(R.string.account_open_account_notcrm_note6)).show(1);
								} else if (postNum.length() > 0 && !AppUtils.isDigits(postNum)) {
									new TipToast(activity,
											activity.getString(R.string.account_open_account_notcrm_note6)).show(1);
								} else {
									System.out.println("code 省份 = " + activity.provinceCode + "； 城市 = "
											+ activity.cityCode);
									// The agreement box is checked only after every field passes,
									// so a form with both a bad field and an unticked box reports
									// the field.
									if (!((CheckBox) activity.findViewById(R.id.register_account_agree)).isChecked()) {
										new TipToast(activity,
												activity.getString(R.string.check_agree_failed)).show(1);
									} else if (postNum.length() > 0 && postNum.length() == 11
											&& !AppUtils.isTelecomNumber(postNum)) {
										activity.task = new CheckNumberTask(activity, postNum).execute(new Void[0]);
									} else {
										// Only this branch shows loading dialog 1 and starts
										// RegisterTask with all six collected values.
										activity.dialogMessage = activity.getString(R.string.register_msg);
										activity.showDialog(1);
										activity.task = new RegisterTask(activity, phone, password, username, idNum,
												postNum, smsCode).execute(new Void[0]);
									}
								}
							} else {
								new TipToast(activity,
										activity.getString(R.string.check_idnum_failed)).show(1);
							}
						} else {
							new TipToast(activity,
									activity.getString(R.string.check_username_failed)).show(1);
						}
					} else {
						new TipToast(activity,
								activity.getString(R.string.check_password_failed)).show(1);
					}
				} else {
					new TipToast(activity, activity.getString(R.string.check_sms_failed)).show(1);
				}
			} else {
				new TipToast(activity, activity.getString(R.string.check_account_failed)).show(1);
			}
		} else {
			new TipToast(activity, activity.getString(R.string.check_account_failed)).show(1);
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		smsObserver = new SmsContentObserver(handler, this, "1069000000000");
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
		
		clearButton = (Button) findViewById(R.id.del_content);
		phoneEdit = (EditText) findViewById(R.id.payment_content_edit);
		passwordEdit = (EditText_Clear) findViewById(R.id.register_account_password);
		smsEdit = (EditText_Clear) findViewById(R.id.register_sms_edit);
		usernameEdit = (EditText_Clear) findViewById(R.id.register_account_username);
		idNumEdit = (EditText_Clear) findViewById(R.id.register_account_id_num);
		postNumEdit = (EditText_Clear) findViewById(R.id.register_account_post_num);
		
		
		idTypeText = (TextView) findViewById(R.id.register_account_id_type);
		
		accountEditBg = (TextView) findViewById(R.id.register_account_edit_bg);
		smsEditBg = (TextView) findViewById(R.id.register_sms_edit_bg);
		othersDescBg = (TextView) findViewById(R.id.register_others_desc_bg);
		passwordBg = (TextView) findViewById(R.id.register_password_bg);
		usernameBg = (TextView) findViewById(R.id.register_username_bg);
		idTypeBg = (TextView) findViewById(R.id.register_account_id_type_bg);
		secretBg = (TextView) findViewById(R.id.register_secret_bg);
		postBg = (TextView) findViewById(R.id.register_post_bg);
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		clearButton.setOnClickListener(new ClearClickListener(this));
		
		manualSmsButton = (Button) findViewById(R.id.register_sms_shoudong_btn);
		manualSmsButton.setOnClickListener(new ManualSmsListener(this));
		
		Button sureButton = (Button) findViewById(R.id.register_account_sure);
		sureButton.setOnClickListener(new RegisterSureListener(this));
		
		// Limits set here: the SMS code takes up to 6 characters, the password up to 20 and
		// hidden, the ID number up to 18, and postNum up to 11 with a phone keyboard.
		phoneEdit.setHint(getString(R.string.str_phonenum));
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		smsEdit.setHint(getString(R.string.str_verificationcode));
		smsEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsEdit.setMaxLength(6);
		passwordEdit.setHint(getString(R.string.str_pwd));
		passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setTextVisible(false);
		passwordEdit.setMaxLength(20);
		
		usernameEdit.setHint(getString(R.string.str_realname));
		idNumEdit.setHint(getString(R.string.str_idtype));
		idNumEdit.setMaxLength(18);
		
		postNumEdit.setHint(getString(R.string.str_postnum));
		postNumEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		postNumEdit.setMaxLength(11);
		
		TextView agreeContent =(TextView) findViewById(R.id.register_accout_agree_content);
		agreeContent.setOnClickListener(new AgreementLinkListener(this));
		idTypeText.setOnClickListener(new IdTypeClickListener(this));
	}
	
    @Override
	protected Dialog onCreateDialog(int id) {
		// ecBuilder is shared by the smsDialogId, networkDialogId and successDialogId cases, while
		// verifyDialogId and case 1 use their own builders. Unknown ids fall to default and return
		// null.
		AlertDialogBuilder ecBuilder=new AlertDialogBuilder(this);
		Dialog dialog = null;
		switch (id) {
		case smsDialogId:
			ecBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(R.string.sure, new DialogSureListener(this));
			dialog = ecBuilder.create();
			break;
		case networkDialogId:
			ecBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(R.string.sure, new DialogSureListener2(this));
			dialog = ecBuilder.createNotice();
			break;
		case successDialogId:
			// Unlike the two cases above, this dialog uses a fixed message resource and offers
			// both sure and cancel buttons.
			ecBuilder.setTitle(R.string.note).setMessage(R.string.network_error_999999_message)
			.setPositiveButton(R.string.sure, new NetworkRetryListener(this))
			.setNegativeButton(R.string.cancel,new NetworkCancelListener(this));
			dialog = ecBuilder.create();
			break;
		case verifyDialogId:
			AlertDialogBuilder sureBuilder=new AlertDialogBuilder(this);
			sureBuilder.setPositiveButton(R.string.sure, new DialogSureListener3(this));
			dialog = sureBuilder.createPreset();
			break;
		case 1:
			LoadingDialogBuilder builder=new LoadingDialogBuilder(this);
			builder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setCancelable(true);
			dialog=builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only a RUNNING task is cancelled. The observer is unregistered in every case, matching
		// its registration in onCreate.
		if(null != task) {
			if(task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
				task = null;
			}
		}
		
		getContentResolver().unregisterContentObserver(smsObserver);
	}
	
    /**
     * Created during construction, before onCreate runs, and handed to smsObserver as its handler.
     */
    Handler handler = new RegisterHandler(this);
}
