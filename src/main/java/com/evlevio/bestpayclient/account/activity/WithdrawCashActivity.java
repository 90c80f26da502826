/*
 * Runs a cash withdrawal to one of the user's bound bank cards. onCreate first checks real-name
 * status, then loads the bound cards and the available cash. The chosen card sets currentCard, and
 * validateAmount turns the typed text into amount. The pay-password dialog calls back into
 * submitWithdraw, which sends the amount in cents. Package-visible fields and methods are
 * reachable from the callback objects created here, and the bank-list screen reaches this one
 * through EventBus WithdrawCardEvent posts and the result of request 1001.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankType;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.commonui.CashLimitEditText;
import com.evlevio.commonui.dialog.DialogFragmentBase;
import com.evlevio.commonui.dialog.DialogResultCallback;
import com.evlevio.commonui.dialog.PayPassWordDialog;
import com.evlevio.commonui.passinput.PassResult;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WithdrawCashActivity extends AccountBaseActivity implements OnClickListener, DialogResultCallback {

	Button sureButton;
	private LinearLayout contentLayout;
	CashLimitEditText balanceEdit;
	TextView tipText;
	private TextView promptText;
	private TextView nameText;
	private LinearLayout lastCardLayout;
	private AccountPrefs userSession;
	private AccountService accountService;
	/**
	 * Available cash in yuan as text, "0.00" until onCreate formats it; validateAmount parses it
	 * as the upper limit.
	 */
	String balance = "0.00";
	List<CardBean> cardList;
	private CardBean currentCard;
	/**
	 * Set only when validateAmount succeeds, as a two-decimal string; submitWithdraw and the
	 * success page both read it.
	 */
	private String amount;
	/**
	 * Holds the dialog's session key with the typed password appended, as built in onDialogResult.
	 */
	String password = "";

	private EventBus eventBus = null;

	private TextWatcher amountWatcher = new WithdrawAmountWatcher(this);

	/**
	 * Needs amount and currentCard already set, that is, validateAmount passed and showCard ran.
	 * The card number is Base64-decoded as UTF-8, stripped of whitespace and re-encoded before
	 * sending. Math.round keeps binary rounding from losing a cent: 0.29 yuan times 100 is
	 * 28.999999999999996 as a double, and rounding gives 29.
	 */
	void submitWithdraw(String payPwd) {
		showDefaultLoading();
		double money = Double.parseDouble(amount);
		// 金额以分为单位提交
		long cents = Math.round(money * 100);
		String bankcardNo = DeviceInfo.removeWhitespace(DeviceInfo.decodeBase64Charset(currentCard.getCardNo(), "UTF-8"));
		String cardThumb = DeviceInfo.base64Encode(bankcardNo);
		String userName = DeviceInfo.base64Encode(userSession.getUsername());
		accountService
				.withdrawAndTransfer(currentCard.getBankName(), cardThumb, userName,
						String.valueOf(cents), payPwd,
						new WithdrawResultCallback(
								WithdrawCashActivity.this));
	}

	/**
	 * Code "000000" opens the success page. "010040" re-queries user info and hands index 3 to the
	 * callback. Any other code shows the server's message in a note dialog.
	 */
	void onWithdrawResult(BaseResponse response) {
		if ("000000".equals(response.getErrorCode())) {
			openSuccessPage();
		} else {
			String errorCode = response.getErrorCode();
			if ("010040".equals(errorCode)) {
				loadCardsAndSelect(3);
			} else {
				showNoteDialog(response.getErrorMessage(), false);
			}
		}
	}

	/**
	 * The index travels with the callback unchanged; this class does not read it.
	 */
	void loadCardsAndSelect(int index) {
		accountService.queryUserInfo(new WithdrawStepCallback(
				WithdrawCashActivity.this, index));
	}

	/**
	 * Only button id 1 is acted on. A result that is not a PassResult shows a toast instead of
	 * submitting.
	 */
	@Override
	public void onDialogResult(DialogFragmentBase dialog, int buttonId, Object result) {
		if (1 == buttonId) {
			if (result instanceof PassResult) {
				PassResult data = (PassResult) result;
				password = data.getSessionKey() + data.getPassword();
				submitWithdraw(password);
			} else {
				Toast.makeText(WithdrawCashActivity.this, "请确保密码输入正确！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The title bar's share image is reused as the history button; its id reward_share is what
	 * onClick matches to open the records screen.
	 */
	private void initTitleBar() {
		String title = getResources().getString(StringResourceIds.title_extract_cash);
		LinearLayout layout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
		TitleBarHelper.bindRewardTitle(this, layout, title);
		ImageView rightImage = (ImageView) layout
				.findViewById(AccountViewIds.reward_share);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(DrawableRes.btn_zb_history);
		rightImage.setOnClickListener(this);
	}

	@Override
	protected void initLayout() {
		initTitleBar();

		sureButton = (Button) findViewById(AccountViewIds.extract_cash_sure);
		contentLayout = (LinearLayout) findViewById(AccountViewIds.layout_content);
		balanceEdit = (CashLimitEditText) findViewById(AccountViewIds.edit_balance);
		tipText = (TextView) findViewById(AccountViewIds.text_tip);
		promptText = (TextView) findViewById(AccountViewIds.tv_cash_prompt);
		nameText = (TextView) findViewById(AccountViewIds.text_name);
		lastCardLayout = (LinearLayout) findViewById(AccountViewIds.layout_last_card);

		balanceEdit.setHintTextColor(getResources().getColor(
				ColorResourceIds.color_light_gray2));
		balanceEdit.setTextColor(getResources().getColor(ColorResourceIds.blackText));

		sureButton.setOnClickListener(this);
		lastCardLayout.setOnClickListener(this);

		// 初始化提现金额输入框
		int color = getResources().getColor(ColorResourceIds.color_light_gray2);
		balanceEdit.setHintTextColor(color);
		color = getResources().getColor(ColorResourceIds.blackText);
		balanceEdit.setTextColor(color);

		balanceEdit.setLineVisible(false);
		// Digits plus a decimal point only; validateAmount still parses the text and reports
		// anything Double rejects.
		balanceEdit.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		balanceEdit.setTextChangedListener(amountWatcher);
	}

	/**
	 * Nothing opens until validateAmount succeeds. The dialog shows the amount with a 元 suffix,
	 * and its answer arrives in onDialogResult.
	 */
	private void showPasswordDialog() {
		if (!validateAmount()) {
			return;
		}
		PayPassWordDialog fragment = PayPassWordDialog.newInstance(
				userSession.getProductNo(), userSession.getSessionKey(),
				"请输入支付密码", amount + "元");
		fragment.show(getSupportFragmentManager(), "");
	}

	/**
	 * With no cards the content is hidden and the add-card screen replaces this one. The
	 * isFinishing check stops it from being started again while this activity is already closing.
	 * Otherwise the first card becomes current.
	 */
	public void showCardsOrAddCard() {
		if (cardList == null || cardList.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			if (!isFinishing()) {
				startActivity(new Intent(this, WithdrawCashToOtherActivity.class));
				finish();
			}
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			showCard(0);
		}
	}

	/**
	 * A position outside the list is ignored and leaves currentCard as it was. Only card type "01"
	 * fills the bank views and queries the limit; for other types only the hint and the user name
	 * change.
	 */
	private void showCard(int position) {
		if (cardList == null || cardList.size() <= position || position < 0) {
			return;
		}
		currentCard = cardList.get(position);
		String bankname = currentCard.getBankName();
		String cardNo = DeviceInfo.decodeBase64Charset(currentCard.getCardNo(), "UTF-8");

		ImageView logo = (ImageView) findViewById(AccountViewIds.extract_bank_card_logo);
		TextView name = (TextView) findViewById(AccountViewIds.extract_bank_name);
		TextView card = (TextView) findViewById(AccountViewIds.extract_bank_card);
		String textBalance = balance;

		balanceEdit.setHint(getResources().getString(
				StringResourceIds.account_extract_hint_availablecash,
				textBalance));

		nameText.setText(userSession.getUsername());
		if ("01".equals(currentCard.getCardType())) {
			name.setText(bankname);
			// Shows the last four characters of the decoded number, e.g. "...1234" becomes
			// "尾号1234".
			card.setText("尾号" + cardNo.substring(cardNo.length() - 4));
			try {
				if (bankname == null || bankname.isEmpty()) {
					// An empty bank name, or a NullPointerException from the name lookup, falls
					// back to the generic bank logo.
					logo.setImageResource(DrawableRes.record_bank_logo);
				} else {
					String trimBankName = DeviceInfo
							.removeWhitespace(bankname);
					int id = BankType.fromName(trimBankName).getLogoRes();
					logo.setImageResource(id);
				}
			} catch (NullPointerException ex) {
				logo.setImageResource(DrawableRes.record_bank_logo);
			}

			queryBankInfo();
		}
	}

	private void openWithdrawRecord() {
		Intent mIntent = new Intent(this, WithdrawCashRecordActivity.class);
		this.startActivity(mIntent);
	}

	/**
	 * Any status other than "4" opens the real-name screen by class name and finishes this one. It
	 * returns false so onCreate stops before setting up the layout or EventBus.
	 */
	private boolean checkRealName() {
		if (!"4".equals(userSession.getRealnameStatus())) {
			Intent intent = new Intent();
			intent.setClassName(this,
					"com.evlevio.bestpayclient.ui.activity.ExtractCashRealNameActivity");
			startActivity(intent);
			finish();
			return false;
		}
		return true;
	}

	private void openBankList() {
		if (cardList != null) {
			// Copied into an ArrayList because putParcelableArrayListExtra takes that type.
			ArrayList<CardBean> list = new ArrayList<CardBean>();
			for (CardBean card : cardList) {
				list.add(card);
			}
			Intent intent = new Intent(this,
					WithdrawCashBankListActivity.class);
			intent.putParcelableArrayListExtra("banklist", list);
			intent.putExtra("currentposition",
					cardList.indexOf(currentCard));
			startActivityForResult(intent, 1001);
		}
	}

	/**
	 * The checks run in this order: empty text hides the prompt and fails silently, unparsable
	 * text shows toast_message02, under 1 yuan shows the under-one message, and more than balance
	 * shows the over-limit message. With balance "50.00", "0.5" and "60" both fail. "12.5" passes
	 * and amount is set from it.
	 */
	final boolean validateAmount() {
		String text = balanceEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			promptText.setVisibility(View.GONE);
			return false;
		}
		double value;
		try {
			value = Double.valueOf(text);
		} catch (Exception ex) {
			promptText.setVisibility(View.VISIBLE);
			promptText.setText(StringResourceIds.toast_message02);
			return false;
		}

		if (value < 1) {
			promptText.setVisibility(View.VISIBLE);
			promptText.setText(StringResourceIds.msg_amount_under_one_yuan);
			return false;
		}

		if (value > Double.valueOf(balance)) {
			promptText.setVisibility(View.VISIBLE);
			promptText.setText(StringResourceIds.msg_amount_over_limit);
			return false;
		}
		amount = DeviceInfo.formatTwoDecimals(value);
		promptText.setVisibility(View.GONE);
		return true;
	}

	final void refreshData() {
		showLoadingFinishOnCancel();
		accountService.queryBindingCard(new WithdrawTokenCallback(
				WithdrawCashActivity.this));
	}

	/**
	 * Sends the card number still in its encoded form, as stored on the CardBean.
	 */
	final void queryBankInfo() {
		accountService.queryAccountLimit(currentCard.getCardNo(),
				new AvailableCashCallback(WithdrawCashActivity.this));
	}

	@Override
	public void onClick(View v) {
		if (AccountViewIds.extract_cash_sure == v.getId()) {
			showPasswordDialog();
		} else if (AccountViewIds.reward_share == v.getId()) {
			openWithdrawRecord();
		} else if (AccountViewIds.layout_last_card == v.getId()) {
			openBankList();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
			if (Activity.RESULT_OK == resultCode) {
				// The bank list sends back a position; a missing extra defaults to 0, the first
				// card.
				int position = data.getIntExtra("position", 0);
				showCard(position);
			}
			break;
		case 1003:
			// Returning from the success page closes this screen with RESULT_OK whatever the
			// result code was. The case then runs on into default, which only breaks.
			setResult(Activity.RESULT_OK);
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before checkRealName, which reads the real-name status from it.
		userSession = AccountPrefs.getInstance(this);
		boolean isRealName = checkRealName();
		if (!isRealName) {
			return;
		}
		// Registration happens only after the real-name check. An early return leaves eventBus
		// null, so onDestroy skips the unregister.
		this.eventBus = EventBus.getDefault();
		eventBus.register(this);
		setContentView(LayoutResourceIds.account_withdraw_cash_activity);
		initLayout();
		accountService = AccountService.getInstance(this);
		// The session keeps the available cash in fen; balance holds yuan, as validateAmount reads it.
		balance = DeviceInfo.formatAmount(accountService.getAccountInfo().getAvailableCash());
		refreshData();
	}

	private void openSuccessPage() {
		// Nothing opens while no card is current. The user name is decoded as GBK while the card
		// number is decoded as UTF-8.
		if (currentCard != null) {
			Intent intent = new Intent(this, WithdrawCashSuccessActivity.class);
			String cardNum = DeviceInfo.groupByFour(
					DeviceInfo.decodeBase64Charset(currentCard.getCardNo(), "UTF-8"));
			intent.putExtra("extra_bank_name", currentCard.getBankName());
			intent.putExtra("extra_card_number", cardNum);
			intent.putExtra("extra_cash_amount", amount);
			intent.putExtra(
					"extra_user_name",
					DeviceInfo.decodeBase64Charset(currentCard.getUserName(),
							"GBK"));
			startActivityForResult(intent, 1003);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (eventBus != null) {
			eventBus.unregister(this);
		}
	}

	/**
	 * Type 1 closes with RESULT_OK and type 2 just closes. Type 3, posted by the bank list after a
	 * card is deleted, removes the card whose number matches and shows the remaining list again.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(Event.WithdrawCardEvent event) {
		if (event != null) {
			switch (event.type) {
			case 1:
				WithdrawCashActivity.this.setResult(Activity.RESULT_OK);
				WithdrawCashActivity.this.finish();
				break;
			case 2:
				WithdrawCashActivity.this.finish();
				break;
			case 3:
				CardBean bankcardData = event.mCardBean;
				if (bankcardData == null) {
					return;
				}
				if (cardList != null) {
					CardBean card = null;
					for (CardBean item : cardList) {
						if (item.getCardNo().equals(bankcardData.getCardNo())) {
							card = item;
							break;
						}
					}
					if (card != null && cardList.contains(card)) {
						cardList.remove(card);
						// After removal the first remaining card becomes current; with none left
						// the screen hands over to adding a card.
						showCardsOrAddCard();
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
