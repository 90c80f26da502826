/*
 * Lets a signed-in user view and change two recharge spending limits, one per transaction and one
 * per day, protected by a payment password. The login callbacks inherited from the parent activity
 * either close the screen or start RechargeLimitQueryTask through loadAccountInfo. onClick checks
 * both amounts in yuan against maxSimpleLimit and maxDayLimit and converts them to cent strings
 * with toCentString. submitSetting then encrypts the password and hands everything to
 * RechargeLimitSetTask. The password field turns off the soft keyboard, and digits are inserted by
 * onDigitInput from a popup keypad whose key order createDialKeyboard shuffles on every call. The
 * task and popup are shared fields that onDestroy tears down.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.crypto.cipher.PasswordCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Account_Recharge_SettinActivity extends BestPayParentActivity implements
		View.OnClickListener {

	EditText simpleLimitInput;
	EditText dayLimitInput;
	EditText passwordInput;
	/**
	 * Sent unchanged as the fourth and sixth arguments to RechargeLimitSetTask in submitSetting.
	 */
	String simpleLimitCode;
	String dayLimitCode;
	TextView simpleTopView;
	TextView dayTopView;
	private SharedPreferences prefs;
	private ApplicationVar appVar;
	private TextView levelText;

	private Button settingButton;
	private TextView detailsView, advancedView;
	private TextView clientView;

	/**
	 * Popup keypad stored by createDialKeyboard; onKeyDown and onDestroy dismiss it while it is
	 * showing.
	 */
	PopupWindow dialPopup;
	boolean autoRefresh = true;
	/**
	 * Text for dialogs 3, 4 and 5, read only inside onCreateDialog, so it must be set before the
	 * dialog is first shown.
	 */
	String message = "";
	/**
	 * Upper bounds in yuan for the two limits; onClick also uses them in place of a zero entry, so
	 * they must be non-null and parseable through toCentString before the setting button is
	 * pressed.
	 */
	String maxSimpleLimit;
	String maxDayLimit;
	private LinearLayout verifyStatusLayout;

	/**
	 * Holds whichever query or set task was started last; each load or submit replaces it, and
	 * onDestroy cancels it only while RUNNING.
	 */
	private AsyncTask task;

	/* 分换为元 */
	static String centToYuan(String input) {
		// Puts a point two characters from the end of a cent string: "12345" gives "123.45", "45"
		// gives "0.45" and "5" gives "0.05".
		if (input.length() >= 3) {
			int i = input.length() - 2;
			return input.substring(0, i) + "." + input.substring(i);
		}
		return input.length() == 2 ? "0." + input : "0.0" + input;
	}

	/**
	 * Builds the seven task arguments in a fixed order: account, location, per-transaction cents,
	 * its code, daily cents, its code, encrypted password.
	 */
	final void submitSetting(String simpler, String dayer, String password) {
		task = new RechargeLimitSetTask(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String UserNo = prefs.getString("bestpay_productno_update", "");
		String localNo = prefs.getString("bestpay_location_update", "");
		String simpleLimit = toCentString(simpler);
		String dayLimit = toCentString(dayer);
		PasswordCipher cipher = new PasswordCipher();
		// The stored product number needs at least 11 characters, or substring throws. Only its
		// last 11 are sent, and the same value prefixed with five zeros is the second argument to
		// encrypt.
		String orig = UserNo.substring(UserNo.length() - 11);
		password = cipher.encrypt(password, "00000" + orig);
		task.execute(new String[] { orig, localNo, simpleLimit,
				simpleLimitCode, dayLimit,
				dayLimitCode, password });
	}

	/* 元换为分 */
	private static String toCentString(String input) {
		// Joins the digits on either side of the point and pads a single decimal to two places:
		// "12.5" gives "1250" and "12.34" gives "1234". With no point, indexOf returns -1 and
		// substring(0, -1) throws, so the catch appends "00" and "12" gives "1200". onClick checks
		// decimals with AppUtils.hasValidDecimals before calling this.
		try {
			int i = input.indexOf(".");
			String left = input.substring(0, i);
			String right = input.substring(i + 1);
			String output = left + right;
			if (input.substring(i + 1).length() == 1)
				output += "0";
			return output;
		} catch (Exception e) {
			return input + "00";
		}
	}

	/* 构建数字随机排列的密码键盘 */
	static void createDialKeyboard(Account_Recharge_SettinActivity activity) {
		// digits maps each index to itself, so each button's label and the value passed to its
		// listener are the same shuffled digit.
		int[] digits = new int[10];
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) {
			digits[i] = i;
		}
		Random random = new Random();
		// Draws repeatedly and drops repeats until all ten distinct values are collected, which
		// gives a random order of 0–9 for the ten key positions.
		while (order.size() < 10) {
			int next = random.nextInt(10);
			if (!order.contains(next)) {
				order.add(Integer.valueOf(next));
			}
		}
		View view = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
		// The popup is only built and stored on the activity here, not shown.
		activity.dialPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.dialPopup.setOutsideTouchable(true);

		int digit0 = order.get(0);
		Button button0 = (Button) view.findViewById(R.id.payment_dial_num0_btn);
		button0.setText(String.valueOf(digits[digit0]));
		button0.setOnClickListener(new DialKey0Listener(activity, digit0));

		int digit1 = order.get(1);
		Button button1 = (Button) view.findViewById(R.id.payment_dial_num1_btn);
		button1.setText(String.valueOf(digits[digit1]));
		button1.setOnClickListener(new DialKey1Listener(activity, digit1));

		int digit2 = order.get(2);
		Button button2 = (Button) view.findViewById(R.id.payment_dial_num2_btn);
		button2.setText(String.valueOf(digits[digit2]));
		button2.setOnClickListener(new DialKey2Listener(activity, digit2));

		int digit3 = order.get(3);
		Button button3 = (Button) view.findViewById(R.id.payment_dial_num3_btn);
		button3.setText(String.valueOf(digits[digit3]));
		button3.setOnClickListener(new DialKey3Listener(activity, digit3));

		int digit4 = order.get(4);
		Button button4 = (Button) view.findViewById(R.id.payment_dial_num4_btn);
		button4.setText(String.valueOf(digits[digit4]));
		button4.setOnClickListener(new DialKey4Listener(activity, digit4));

		int digit5 = order.get(5);
		Button button5 = (Button) view.findViewById(R.id.payment_dial_num5_btn);
		button5.setText(String.valueOf(digits[digit5]));
		button5.setOnClickListener(new DialKey5Listener(activity, digit5));

		int digit6 = order.get(6);
		Button button6 = (Button) view.findViewById(R.id.payment_dial_num6_btn);
		button6.setText(String.valueOf(digits[digit6]));
		button6.setOnClickListener(new DialKey6Listener(activity, digit6));

		int digit7 = order.get(7);
		Button button7 = (Button) view.findViewById(R.id.payment_dial_num7_btn);
		button7.setText(String.valueOf(digits[digit7]));
		button7.setOnClickListener(new DialKey7Listener(activity, digit7));

		int digit8 = order.get(8);
		Button button8 = (Button) view.findViewById(R.id.payment_dial_num8_btn);
		button8.setText(String.valueOf(digits[digit8]));
		button8.setOnClickListener(new DialKey8Listener(activity, digit8));

		int digit9 = order.get(9);
		Button button9 = (Button) view.findViewById(R.id.payment_dial_num9_btn);
		button9.setText(String.valueOf(digits[digit9]));
		button9.setOnClickListener(new DialKey9Listener(activity, digit9));

		((Button) view.findViewById(R.id.payment_dial_num_finish_btn))
				.setOnClickListener(new DialFinishListener(activity));
		((Button) view.findViewById(R.id.payment_dial_num_delete_btn))
				.setOnClickListener(new DialDeleteListener(activity));
	}

	/* 判断小数点既不在开头也不在结尾 */
	private static boolean isValidAmount(String input) {
		// Rejects a point in first or last place. ".5" has index 0, and "5." leaves the
		// one-character tail ".", so both return false, while "5.0" and "5" pass. Only the first
		// point is examined.
		if (input.contains(".")) {
			int index = input.indexOf(".");
			String sub = input.substring(index);
			int i = sub.length();
			if(index ==0||i == 1)
				return false;
		}
		return true;
	}

	/**
	 * Unlike submitSetting, this passes the full stored product number, not its last 11
	 * characters, together with the stored location.
	 */
	final void loadAccountInfo() {
		task = new RechargeLimitQueryTask(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String UserNo = prefs.getString("bestpay_productno_update", "");
		String localNo = prefs.getString("bestpay_location_update", "");
		task.execute(new String[] { UserNo, localNo });
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
	}

	/**
	 * keyCode is inserted at the cursor as its decimal text, so callers pass the digit itself; v
	 * is a view id, and only the password field's id causes an insert.
	 */
	final void onDigitInput(int keyCode, int v) {
		int start;
		switch (v) {
		case R.id.menu_recharge_psw_input:
			start = passwordInput.getSelectionStart();
			passwordInput.getText().insert(start, String.valueOf(keyCode));
			break;

		default:
			break;
		}

	}

	public final void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new MessageToast(this, "登录成功").show();
		loadAccountInfo();
	}

	/**
	 * A failed login closes the screen, while onAlreadyLoggedIn and onLoginCancelled start the
	 * limits query instead.
	 */
	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		this.finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		loadAccountInfo();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.menu_recharge_setting:
			// Checks run in order, and the first failure shows a toast and leaves the switch
			// without submitting. The per-transaction amount is checked fully first, then the
			// daily amount, then the password.
			String simple = simpleLimitInput.getText().toString().trim();
			String day = dayLimitInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (simple == null || "".equals(simple)) {
				new MessageToast(this, "设置额度不能为空").show();
				break;
			}

			if (!isValidAmount(simple)) {
				new MessageToast(this, "设置额度不合法").show();
				break;
			}

			if (!AppUtils.hasValidDecimals(simple)) {
				new MessageToast(this, "设置额度最小为分").show();
				break;
			}

			// Zero in any of these three spellings is replaced by maxSimpleLimit, so it always
			// passes the comparison below.
			if (simple.equals("0") || simple.equals("0.0") ||simple.equals("0.00")) {
				simple = maxSimpleLimit;
			}

			// Compared as whole cents: with maxSimpleLimit "500" (50000 cents), "600.5" becomes
			// 60050 and is rejected, while "499.99" becomes 49999 and passes.
			if (Long.valueOf(toCentString(simple)) > Long
					.valueOf(toCentString(maxSimpleLimit))) {
				new MessageToast(this, "设置额度不能大于最高消费限额").show();
				break;
			}

			// The daily amount goes through the same checks and zero replacement, using
			// maxDayLimit.
			if (day == null || "".equals(day)) {
				new MessageToast(this, "设置额度不能为空").show();
				break;
			}

			if (!isValidAmount(day)) {
				new MessageToast(this, "设置额度不合法").show();
				break;
			}

			if (!AppUtils.hasValidDecimals(day)) {
				new MessageToast(this, "设置额度最小为分").show();
				break;
			}

			if (day.equals("0") || day.equals("0.0") || day.equals("0.00")) {
				day = maxDayLimit;
			}
			
			if (Long.valueOf(toCentString(day)) > Long
					.valueOf(toCentString(maxDayLimit))) {
				new MessageToast(this, "设置额度不能大于最高消费限额").show();
				break;
			}

			if (password == null || "".equals(password)) {
				new MessageToast(this, "支付密码不能为空，请输入").show();
				break;
			}

			// Only a minimum length of six characters is enforced here.
			if (password.length() < 6) {
				new MessageToast(this,
						this.getString(R.string.account_modifypass_error_sixlength)).show();
				break;
			}

			submitSetting(simple, day, password);
			break;
		case R.id.menu_recharge_go_client:
			intent = new Intent(this, More_MainActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_recharge_details:
			intent = new Intent(this, Account_Recharge_QueryActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_recharge_go_gaoji:
			intent = new Intent(this, RealnameVerifyEntranceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_setting_recharge_activity);
		levelText = (TextView) this.findViewById(R.id.menu_recharge_user_level);
		simpleTopView = (TextView) this
				.findViewById(R.id.menu_recharge_simple_top);
		simpleLimitInput = (EditText) this
				.findViewById(R.id.menu_recharge_simple_set);
		dayTopView = (TextView) this.findViewById(R.id.menu_recharge_day_top);
		dayLimitInput = (EditText) this
				.findViewById(R.id.menu_recharge_day_set);
		passwordInput = (EditText) this
				.findViewById(R.id.menu_recharge_psw_input);
		settingButton = (Button) this.findViewById(R.id.menu_recharge_setting);
		detailsView = (TextView) this.findViewById(R.id.menu_recharge_details);
		verifyStatusLayout = (LinearLayout) this.findViewById(R.id.ll_memu_setting_recharge_verify_status);
		advancedView = (TextView) this
				.findViewById(R.id.menu_recharge_go_gaoji);
		clientView = (TextView) this
				.findViewById(R.id.menu_recharge_go_client);

		passwordInput.setInputType(0);// 输入不调出系统软键盘
		passwordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());// 输入的字符都显示为点
		settingButton.setOnClickListener(this);
		detailsView.setOnClickListener(this);
		advancedView.setOnClickListener(this);
		clientView.setOnClickListener(this);

		// The password field gets its own click and focus listeners rather than the shared
		// onClick.
		passwordInput.setOnClickListener(new PasswordInputClickListener(
				this));

		passwordInput.setOnFocusChangeListener(new PasswordInputFocusListener(
				this));

		// 根据用户的实名级别显示用户等级
		appVar = (ApplicationVar) this.getApplication();
		// Status "2" and "3" share the menu_setting_recharge_no label, "1" uses
		// menu_setting_recharge_chuji, and "4" uses menu_setting_recharge_gaoji and also hides the
		// verify status row. Any other value leaves levelText unchanged and the row visible.
		String level = appVar.getRealnameStatus();
		if (level.equals("3") || level.equals("2")) {
			levelText
					.setText(Html
							.fromHtml("<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_nin)
									+ "</font>"
									+ "<font color=#f57d2e>"
									+ this.getString(R.string.menu_setting_recharge_no)
									+ "</font>"
									+ "<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_consume_credit)
									+ "</font>"));

		} else if (level.equals("1")) {
			levelText
					.setText(Html
							.fromHtml("<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_nin)
									+ "</font>"
									+ "<font color=#f57d2e>"
									+ this.getString(R.string.menu_setting_recharge_chuji)
									+ "</font>"
									+ "<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_consume_credit)
									+ "</font>"));
		} else if (level.equals("4")) {
			levelText
					.setText(Html
							.fromHtml("<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_nin)
									+ "</font>"
									+ "<font color=#f57d2e>"
									+ this.getString(R.string.menu_setting_recharge_gaoji)
									+ "</font>"
									+ "<font color=#626262>"
									+ this.getString(R.string.menu_setting_recharge_consume_credit)
									+ "</font>"));

			verifyStatusLayout.setVisibility(View.GONE);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Ids 1 and 2 are waiting dialogs for the query and the submit. The activity keeps each
		// managed dialog after it is first created, so dialogs 3 to 5 pick up message only the
		// first time their id is shown.
		switch (id) {
		case 1:
			LoadingDialogBuilder ldb_limits = new LoadingDialogBuilder(this);
			ldb_limits.setTitle(R.string.note)
			.setMessage(R.string.menu_setting_recharge_query_wait)
			.setCancelable(true);
			return ldb_limits.create();
		case 2:
			LoadingDialogBuilder ldb = new LoadingDialogBuilder(this);
			ldb.setTitle(R.string.note)
			.setMessage(R.string.menu_setting_recharge_set_wait)
			.setCancelable(true);
			return ldb.create();
		case 3:
			// Dialog 3 is the only one here with a cancel listener.
			AlertDialogBuilder adb = new AlertDialogBuilder(this);
			adb.setTitle(R.string.note)
					.setMessage(this.message)
					.setPositiveButton(R.string.sure, new RechargeNoteSureListener(this))
					.setCancelable(true)
					.setOnCancelListener(new RechargeNoteCancelListener(this));
			return adb.create();
		case 4:
			AlertDialogBuilder adb_failed = new AlertDialogBuilder(this);
			adb_failed
					.setTitle(getString(R.string.note))
					.setMessage(this.message)
					.setPositiveButton(getString(R.string.sure),
							new RechargeFailedSureListener(this));
			return adb_failed.create();
		case 5:
			AlertDialogBuilder adb_success = new AlertDialogBuilder(this);
			adb_success
					.setTitle(getString(R.string.note))
					.setMessage(this.message)
					.setPositiveButton(getString(R.string.sure),
							new RechargeSuccessSureListener(this));
			return adb_success.create();
		default:
			break;
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the popup here keeps its window from outliving the activity.
		if (dialPopup != null && dialPopup.isShowing()) {
			dialPopup.dismiss();
			dialPopup = null;
		}
		
		// A PENDING or FINISHED task is left alone; cancel(true) may interrupt a worker thread
		// that is still running.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING){
			task.cancel(true);
			task = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible keypad and consumes the key; the activity handles it only
		// when no popup is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK && dialPopup != null
				&& dialPopup.isShowing()) {
			dialPopup.dismiss();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
