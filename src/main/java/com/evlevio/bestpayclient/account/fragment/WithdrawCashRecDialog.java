/*
 * Dialog fragment that shows the details of one withdrawal record. newInstance puts the record
 * bean into the arguments under "extra_data_bean". onCreateDialog reads the bean back, builds a
 * centred, title-less dialog with a transparent background, fills the layout's text views from the
 * bean, and lets the positive button dismiss it through DismissDialogClickListener.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordBean;
import com.evlevio.commonui.dialog.DialogFragmentBase;
import com.evlevio.util.DeviceInfo;

public class WithdrawCashRecDialog extends DialogFragmentBase {

	public static WithdrawCashRecDialog newInstance(WithdrawCashRecordBean bean) {

		Bundle arguments = new Bundle();
		arguments.putParcelable("extra_data_bean", bean);
		WithdrawCashRecDialog fragment = new WithdrawCashRecDialog();
		// The bean goes into the arguments rather than a field because the framework keeps
		// fragment arguments when it re-creates the fragment.
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// Assumes the fragment was made with newInstance; without arguments, getArguments returns
		// null.
		WithdrawCashRecordBean bean = arguments.getParcelable("extra_data_bean");

		Dialog dialog = new Dialog(this.getActivity());

		// requestFeature has to be called before setContentView, which is why the window setup
		// comes first.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.getWindow().setGravity(Gravity.CENTER);
		// A fully transparent ARGB colour, so only the layout's own background is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		dialog.setContentView(LayoutResourceIds.account_withdraw_record_info);

		Button positiveButton = (Button) dialog
				.findViewById(AccountViewIds.positiveButton);
		positiveButton.setOnClickListener(new DismissDialogClickListener(
				this));

		TextView title = (TextView) dialog.findViewById(AccountViewIds.title);
		TextView money = (TextView) dialog.findViewById(AccountViewIds.money);
		TextView bank = (TextView) dialog.findViewById(AccountViewIds.bank);
		TextView cardNo = (TextView) dialog.findViewById(AccountViewIds.cardNo);
		TextView accountName = (TextView) dialog.findViewById(AccountViewIds.accountName);
		TextView date = (TextView) dialog.findViewById(AccountViewIds.date);
		TextView status = (TextView) dialog.findViewById(AccountViewIds.status);
		TextView sequeNo = (TextView) dialog.findViewById(AccountViewIds.sequeNo);

		title.setText("明细");
		// The amount is parsed as a double and divided by 100 before it is formatted; for example,
		// "12345" becomes 123.45 with "元" appended. A non-numeric amount makes parseDouble throw a
		// NumberFormatException.
		money.setText(DeviceInfo.formatTwoDecimals(Double.valueOf(Double.parseDouble(bean.getAmount())/100))+"元");
		bank.setText(bean.getBankName());
		String cardNumber = bean.getCardNo();
		cardNo.setText(cardNumber);
		String accountNameStr = bean.getAccountName();
		// A null or empty account name on the record falls back to the account name in
		// AccountService's current account info.
		if(accountNameStr == null || "".equals(accountNameStr)){
			String realName = AccountService.getInstance(getActivity()).getAccountInfo().getAccountName();
			accountNameStr = realName;
		}
		accountName.setText(accountNameStr);
		date.setText(bean.getDate());
		status.setText(bean.getStatus());
		sequeNo.setText(bean.getSequeNo());
		return dialog;
	}
	

}
