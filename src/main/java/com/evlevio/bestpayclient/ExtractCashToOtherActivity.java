/*
 * Withdrawal form for sending balance to a bank card. onCreate shows the form only for realname
 * status "4"; otherwise it opens ExtractCashRealNameActivity and finishes. With the form shown,
 * the owner name and per-transaction limit come from cached account info, or an
 * AccountInfoQueryTask is started. Saved cards are loaded and split into unique and duplicate
 * entries, and the card-number and amount fields get watcher, focus and clear listeners built with
 * this activity. Fields are package-private, and several static helpers take the activity as a
 * parameter, giving access to the form state from outside the instance. The sure button opens
 * ExtractCashConfirmActivity for a result, and an OK result refreshes the limit and clears the
 * form.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.db.Card;
import com.evlevio.bestpayclient.db.CardDao;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.EditText_Amount;
import com.evlevio.bestpayclient.view.EditText_BankCard;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提现到他人页面
 *
 */
public class ExtractCashToOtherActivity extends BaseActivity implements
		OnClickListener {
	ApplicationVar app;
	private CardDao cardDao;

	// 绑定银行卡实名认证状态
	private String realnameStatus = "";

	// 上下文
	Context context = null;

	// 银行名称列表
	String[] items = new String[0];

	// 是否属于本行卡
	boolean ownBankCard = false;

	// 是否免费
	boolean feeFree = false;

	// 是否绑定的有银行卡
	boolean hasBoundCard = false;

	// 输入的银行卡卡号的位数
	int counter = 0;

	// 本账户名称
	String ownerName = "";

	// 单笔限额
	String maxAmount = "0.0";

	// 银行卡最大位数
	int maxCardLength = 23;

	// 去空之后的位数
	int cardLength = 19;

	// 银行卡工具卡号位数
	int bankCardLength = 19;


	// 加载中......
	private final int dialogLoading = 104;
	// 提示信息框
	private final int dialogMessage = 12090502;
	// 请求超时提示框
	private final int dialogTimeOut = 12090504;
	// 开户提示框
	private final int dialogAccountOpen = 103;
	// 获取客户端常用信息失败对话框
	private final int dialogGetDate = 12090506;

	// 确认提现页面请求码
	private final int REQUEST_CODE = 101;

	// 电话号码
	String productNo = "";
	/**
	 * Holds the toast most recently created by isOverMax.
	 */
	Toast toast;
	String location = "";

	private EditText_BankCard cardInput;
	EditText_Amount amountInput;

	EditText bankNameEdit;

	EditText cardNumberEdit;
	Button clearCardButton;
	EditText ownerEdit;
	EditText amountEdit;
	Button clearAmountButton;
	private Button supportBankButton;
	TextView feePrompt;
	TextView cardPrompt;
	Button sureButton;
	private Button recordButton;

	// 银行卡点击后的分割线
	View cardDivider;
	// 支付金额控件下的分割线
	View amountDivider;

	/**
	 * Cards of type 0 from cardDao.
	 */
	ArrayList cards;
	/**
	 * Cards of type 1; loadCards removes every later entry whose key repeats an earlier one.
	 */
	ArrayList uniqueCards;
	/**
	 * The type-1 entries removed from uniqueCards as repeats, in the order they were found.
	 */
	ArrayList duplicateCards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		app = ((ApplicationVar) getApplication());
		realnameStatus = app.getRealnameStatus();
		productNo = app.getProductNo();
		location = app.getLocation();

		// Only the status value "4" shows the form. Any other value, including null, opens the
		// real-name screen and closes this one.
		if ("4".equals(realnameStatus)) {
			setContentView(R.layout.extract_cash);

			com.evlevio.bestpayclient.bean.AccountInfo v = app.getProductInfo();

			// Cached info is used only when its product number matches the current one. Otherwise
			// the query task starts, and ownerName and maxAmount keep their defaults, "" and
			// "0.0", at this point.
			if (v != null && v.getProductNo().equals(productNo)) {
				// 判断如果所选定的电话号码与查询的电话号码一致，则填充，否者重新查询
				// 本账户名称
				ownerName = v.getOwnerName();
				maxAmount = v.getMaxAmount();
			} else {
				AccountInfoQueryTask task = new AccountInfoQueryTask(this);
				task.execute();
			}

			// Cards are loaded before any listener exists, so lookups in cards, uniqueCards and
			// duplicateCards see the saved data.
			cardDao = CardDao.getInstance(context);
			//从数据库读取银行卡信息并判断卡号是否重复
			loadCards();

			cardInput = (EditText_BankCard) findViewById(R.id.my_bank_card_number);
			cardInput.setHint(getString(R.string.my_bank_card));

			bankNameEdit = (EditText) findViewById(R.id.belong_to_bank);

			// 金额
			amountInput = (EditText_Amount) findViewById(R.id.cash_amount);
			amountInput.setHint(getString(R.string.cash_amount));

			// 持卡人编辑框
			ownerEdit = (EditText) findViewById(R.id.card_owner_name);
			// This is empty when the query task was started above.
			ownerEdit.setText(ownerName);

			// 提示信息
			feePrompt = (TextView) findViewById(R.id.tv_cash_prompt);
			cardPrompt = (TextView) findViewById(R.id.tv_bankcard_prompt);

			// 确定
			sureButton = (Button) findViewById(R.id.extract_cash_sure);

			// 提现记录
			recordButton = (Button) findViewById(R.id.extract_cash_record);

			// 支持的银行
			supportBankButton = (Button) findViewById(R.id.can_support_bank);

			// Turning off long-click on these fields keeps the text-selection and paste menu from
			// opening.
			amountInput.setLongClickable(false);
			ownerEdit.setLongClickable(false);
			bankNameEdit.setLongClickable(false);

			supportBankButton.setOnClickListener(this);
			recordButton.setOnClickListener(this);

			//银行卡号输入框
			cardNumberEdit = (EditText) cardInput
					.findViewById(R.id.payment_content_edit);
			cardDivider = cardInput.findViewById(R.id.divider);
			//设置只能输入数字，并增加每输入4位数字的间距
			cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			// The limit of 23 characters is 19 digits plus the spaces added every four digits:
			// lengthWithSpaces(19) = 19/4 + 19 = 23.
			cardNumberEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							maxCardLength) });
			cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
			cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));

			clearCardButton = (Button) cardInput.findViewById(R.id.del_content);
			clearCardButton.setOnClickListener(new CardNumberClearListener(this));

			amountEdit = (EditText) amountInput
					.findViewById(R.id.payment_content_edit);
			amountDivider = amountInput.findViewById(R.id.divider);
			// The amount text is capped at 17 characters.
			amountEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							17) });
			clearAmountButton = (Button) amountInput
					.findViewById(R.id.del_content);
			clearAmountButton.setOnClickListener(new CashAmountClearListener(this));
			amountEdit.addTextChangedListener(new CashAmountWatcher(this));
			amountEdit.setOnFocusChangeListener(new CashAmountFocusListener(this));
		} else {
			Intent intent = new Intent(context, ExtractCashRealNameActivity.class);
			startActivity(intent);
			this.finish();
		}

	}

	/**
	 * Enabled gives the button the normal background, white text and this activity as its click
	 * listener. Disabled uses the gray look and removes the listener, so the button ignores taps.
	 */
	public final void setButtonEnabled(boolean enabled, Button button) {
		if (enabled) {
			button.setBackgroundResource(R.drawable.btn_background_7);
			button.setTextColor(Color.WHITE);
			button.setOnClickListener(this);
		} else {
			button.setBackgroundResource(R.drawable.btn_gray_p);
			button.setTextColor(0xff959595);
			button.setOnClickListener(null);
		}
	}

	/**
	 * For each type-1 card, HashSet.add returns false when the key was already seen; that card
	 * moves to duplicateCards. The i-- keeps the element that shifts into slot i from being
	 * skipped. For example, keys A, B, A, A leave uniqueCards with A and B and duplicateCards with
	 * A and A, keeping the first occurrence.
	 */
	private void loadCards() {
		cards = cardDao.queryByType(0);
		uniqueCards = cardDao.queryByType(1);

		HashSet<Object> set = new HashSet<Object>();
		duplicateCards = new ArrayList<Card>();
		for (int i = 0; i < uniqueCards.size(); i++) {
			Card card = (Card) uniqueCards.get(i);
			if (!set.add(card.getKey())) {
				duplicateCards.add(card);
				uniqueCards.remove(i);
				i--;
			}
		}
	}

	/**
	 * 每4位隔一个空格
	 * 
	 * @param org 原字符串
	 * @return 每4位隔一个空格的字符串
	 */
	public static String groupByFour(String org) {
		// Splits into four-character groups separated by single spaces. "12345678901" gives "1234
		// 5678 901". For "12345678", the loop appends "1234 " and "5678 ", then an empty tail, and
		// the trailing space is cut, giving "1234 5678". An empty string returns "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < org.length(); i++) {
			if (i * 4 + 4 > org.length()) {
				sb.append(org.substring(i * 4, org.length()));
				break;
			}
			sb.append(org.substring(i * 4, i * 4 + 4) + " ");
		}
		String s = sb.toString();
		if (s.endsWith(" ")) {
			s = s.substring(0, s.length() - 1);
		}

		return s;
	}

	/**
	 * 去除特殊字符 ，除了空格意外
	 */
	public static String stripSymbols(String s) {
		// Removes the ASCII and full-width punctuation listed in the class; letters, digits and
		// spaces remain, so "12#34 5" becomes "1234 5".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(s);
		return m.replaceAll("");
	}

	private static void showCentered(Toast toast) {
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 提现金额是否超过了当前的最大可提现金额
	 */
	private boolean isOverMax(String amount) {
		// BigDecimal comparison ignores scale, so "100.00" against a maxAmount of "100" is not
		// over the limit, while "100.01" is. If either value does not parse, a centred toast is
		// shown and false is returned.
		boolean b = false;
		try {
			BigDecimal amountBigDecimal = new BigDecimal(amount);
			BigDecimal maxBigDecimal = new BigDecimal(maxAmount);
			int compareTo = amountBigDecimal.compareTo(maxBigDecimal);
			if (compareTo > 0) {
				b = true;
			}
		} catch (NumberFormatException e) {
			toast = Toast.makeText(this,
					getResources().getString(R.string.toast_message02), 0);
			ExtractCashToOtherActivity.showCentered(toast);
		}
		return b;
	}

	/**
	 * 金额是否小于1
	 */
	final boolean isBelowOne(String amount) {
		// "0.99" gives true and "1" gives false. Text that Double cannot parse, including an empty
		// string, shows a toast and returns false.
		boolean b = false;
		try {
			Double amountDouble = Double.valueOf(amount);
			if (amountDouble < 1) {
				b = true;
			}
		} catch (final NumberFormatException e) {
			Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
		}
		return b;
	}

	// 提示信息
	String message = "";
	String sampleText = "aaaaa";
	boolean processing = false;
	/**
	 * Created with the field initialisers, bound to this activity.
	 */
	Handler handler = new CashToOtherHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the confirm screen re-reads maxAmount from the application's
		// account info and clears the bank name, card number and amount fields; any other result
		// leaves the form unchanged.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				com.evlevio.bestpayclient.bean.AccountInfo v = app.getProductInfo();
				if (v != null) {
					maxAmount = v.getMaxAmount();
				}
				bankNameEdit.setText("");
				cardInput.setText("");
				amountEdit.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The sure button gets no listener in onCreate; it receives this one through
		// setButtonEnabled.
		switch (v.getId()) {
		case R.id.extract_cash_sure:// 提现到他人
			Intent toOtherIntent = new Intent(context,
					ExtractCashConfirmActivity.class);
			toOtherIntent.putExtra("bankName", bankNameEdit.getText()
					.toString());
			// The card number is passed exactly as it appears in the field, including the grouping
			// spaces.
			toOtherIntent.putExtra("bankCardNumber", cardNumberEdit.getText()
					.toString());
			toOtherIntent.putExtra("cashAmount", amountEdit.getText()
					.toString());
			toOtherIntent
					.putExtra("cardOwnerName", ownerEdit.getText().toString());
			toOtherIntent.putExtra("PRODUCTNO", productNo);
			startActivityForResult(toOtherIntent, REQUEST_CODE);

			break;

		case R.id.can_support_bank:// 可以支持的储蓄卡
			Intent canSupportBankIntent = new Intent(context,
					ExtractCashSupportBankActivity.class);
			startActivity(canSupportBankIntent);
			break;

		case R.id.extract_cash_record:// 提现记录
			Intent recordIntent = new Intent(context,
					ExtractCashRecordActivity.class);
			startActivity(recordIntent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	String dummy = "abc";

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		case dialogAccountOpen:// 开户提示框
			AlertDialogBuilder netBuilder = new AlertDialogBuilder(context);
			netBuilder
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new CashOpenAccountCancelListener(this))
					.setPositiveButton(
							R.string.account_open_account_open_online,
							new CashOpenAccountOnlineListener(this)).setCancelable(true)
					.setOnCancelListener(new CashOpenAccountDialogCancelListener(this));

			dialog = netBuilder.create();
			break;
		case dialogMessage:// 提示信息框
			// message is read when the dialog is built, so it must be set before the first show.
			dialog = new AlertDialogBuilder(this)
					.setTitle(R.string.note)
					.setMessage(message)
					.setPositiveButton(getString(R.string.sure),
							new CashMessageSureListener(this)).setCancelable(true).create();
			break;
		case dialogTimeOut:// 请求超时提示框
			// The positive button goes back and the negative button retries; cancelling has its
			// own listener.
			AlertDialogBuilder timeOutBuilder = new AlertDialogBuilder(this);
			String timeout = getResources().getString(R.string.timeout_note);
			timeOutBuilder
					.setTitle(R.string.note)
					.setMessage(timeout)
					.setPositiveButton(R.string.telecom_back,
							new CashTimeoutBackListener(this))
					.setNegativeButton(R.string.telecom_retry,
							new CashTimeoutRetryListener(this)).setCancelable(true)
					.setOnCancelListener(new CashTimeoutCancelListener(this));

			dialog = timeOutBuilder.create();
			break;
		case dialogGetDate:// 获取客户端常用信息失败对话框
			dialog = new AlertDialogBuilder(this)
					.setTitle(R.string.note)
					.setMessage(R.string.account_get_data)
					.setPositiveButton(getString(R.string.sure),
							new CashGetDataSureListener(this)).setCancelable(true).create();
			break;
		case dialogLoading:// 加载中……
			LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(
					context, false);
			loadingBuilder.setTitle(R.string.account_net_bank_dialog_note);
			loadingBuilder.setMessage("查询中……");
			dialog = loadingBuilder.create();
			break;

		}
		return dialog;
	}

	/**
	 * Returns true only when both flags are true and every argument is non-empty after trimming;
	 * for example, (true, true, "a", " ") gives false and (true, true, "a", "b") gives true. A
	 * null array gives false, an empty argument list gives true whatever the flags, and a null
	 * element throws NullPointerException at trim.
	 */
	public static boolean allFilled(boolean ignoreBlank,
			boolean allowTrim, String... args) {
		// 有为null的参数
		if (args == null) {
			return false;
		}
		// 两个条件都成立，且参数均不为空字符串
		int argLength = args.length;
		for (int i = 0; i < argLength; i++) {
			if (!ignoreBlank || !allowTrim || args[i].trim() == null
					|| args[i].trim().equals("")) {
				return false;
			}
		}
		return true;

	}

	static void showToast(Toast toast) {
		showCentered(toast);
	}

	/**
	 * 根据条件显示或隐藏提示文字
	 */
	static void showPrompt(boolean show, String text, TextView view) {
		if (show) {
			view.setVisibility(View.VISIBLE);
			view.setText(text);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 重复的卡中是否有卡号相同但名称不同的卡
	 */
	@SuppressWarnings("unchecked")
	static boolean hasConflictingDuplicate(ExtractCashToOtherActivity activity,
			Card card) {
		if (card != null && activity.duplicateCards != null) {
			for (Card duplicate : (ArrayList<Card>) activity.duplicateCards) {
				if (card.getKey().equals(duplicate.getKey())) {
					String name = com.evlevio.bestpayclient.util.AppUtils
							.removeSpaces(card.getName());
					String duplicateName = com.evlevio.bestpayclient.util.AppUtils
							.removeSpaces(duplicate.getName());
					if (name != null && !name.equals("")
							&& !name.equals(duplicateName)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 列表中是否有以该卡号开头的卡
	 */
	static boolean hasCardStartingWith(String cardNumber, ArrayList list) {
		// The typed number is compared with spaces removed, as a prefix of each card key, so "1234
		// 5" matches the key "123456789". A null list gives false.
		String number = com.evlevio.bestpayclient.util.AppUtils
				.removeSpaces(cardNumber);
		if (list != null) {
			for (Object item : list) {
				if (((Card) item).getKey().toString().startsWith(number)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * 每4位加空格后的长度
	 */
	static int lengthWithSpaces(int length) {
		// Adds one space per full group of four except after the last group: 19 gives 23, 16 gives
		// 19 and 6 gives 7. A length of 0 gives -1.
		return length % 4 != 0 ? length / 4 + length : length / 4 + length - 1;
	}

	/**
	 * 按卡号查找卡
	 */
	static Card findCard(String cardNumber, ArrayList list) {
		// Exact match of the space-free number against each card key; a null list or no match
		// returns null.
		String number = com.evlevio.bestpayclient.util.AppUtils
				.removeSpaces(cardNumber);
		if (list != null) {
			for (Object item : list) {
				Card card = (Card) item;
				if (number.equals(card.getKey().toString())) {
					return card;
				}
			}
			return null;
		}
		return null;
	}

	static boolean exceedsMaxAmount(ExtractCashToOtherActivity activity,
			String amount) {
		// Gives static callers access to the private isOverMax, including its toast when the text
		// does not parse.
		return activity.isOverMax(amount);
	}

	/**
	 * 免费时显示手续费提示
	 */
	static void updateFeePrompt(ExtractCashToOtherActivity activity) {
		// The free-fee line appears only when feeFree is set and the amount field has text; in
		// every other case the prompt is hidden.
		if (activity.feeFree
				&& com.evlevio.bestpayclient.util.AppUtils
						.removeSpaces(activity.amountEdit.getText().toString()) != null
				&& activity.amountEdit.getText().toString().length() > 0) {
			activity.feePrompt.setTextColor(0xff9d9d9d);
			activity.feePrompt.setText("手续费：免费");
			activity.feePrompt.setVisibility(View.VISIBLE);
		} else {
			activity.feePrompt.setVisibility(View.GONE);
		}
	}
}
