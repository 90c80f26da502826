/*
 * Shows the result of a finished withdrawal from intent extras: bank name, card number, card owner
 * and amount in 元. The card number is re-spaced into groups of four before it is shown. Tapping
 * the confirm view finishes this screen, and the withdraw screen, on getting request 1003 back,
 * finishes too.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

public class WithdrawCashSuccessActivity extends AccountBaseActivity {

	/**
	 * Whitespace is removed first, then spaces go in at 4, 9, 14 and 19, counted in the growing
	 * buffer. "1234567890123456789" becomes "1234 5678 9012 3456 789". A 16-digit number gets
	 * three spaces and no trailing one, because i reaches the length first. Digits past the fourth
	 * group stay together.
	 */
	private StringBuffer formatCardNumber(String cardNo) {
		String trimBandNo = DeviceInfo.removeWhitespace(cardNo);
		StringBuffer s = new StringBuffer();
		s.append(trimBandNo);
		for (int i = 0; i < s.length(); i++) {
			if (i == 4 || i == 9 || i == 14 || i == 19) {
				s.insert(i, ' ');
			}
		}
		return s;
	}

	private void initTitleBar() {
		String title = getResources().getString(
				StringResourceIds.trade_progress_str05);
		LinearLayout layout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
		TitleBarHelper.bindRewardTitle(this, layout, title);
	}

	@Override
	protected void initLayout() {
		initTitleBar();
		TextView business = (TextView)findViewById(AccountViewIds.tv_card_business);
		TextView cardNum = (TextView) findViewById(AccountViewIds.tv_card_number);
		TextView cardOwner = (TextView) findViewById(AccountViewIds.tv_card_owner_name);
		TextView amount = (TextView) findViewById(AccountViewIds.tv_cash_amount);

		// All four values are read from the extras that the withdraw screen puts on its intent.
		Bundle data = getIntent().getExtras();
		String bankName = data.getString("extra_bank_name");
		String cardNumber = data.getString("extra_card_number");
		String cardUserName = data.getString("extra_user_name");
		String cash = data.getString("extra_cash_amount");

		cardNum.setText(formatCardNumber(cardNumber).toString());
		cardOwner.setText(cardUserName);
		amount.setText(cash + "元");
		business.setText(bankName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_withdraw_cash_success);
		initLayout();
	}

	/**
	 * Only the extract_cash_sure view is matched; clicks from other views do nothing.
	 */
	public void onViewClick(View v) {
		if (AccountViewIds.extract_cash_sure == v.getId()) {
			finish();
		}
	}
}
