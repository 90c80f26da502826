/*
 * Builds and shows the confirmation dialog for an advanced real-name submission. The constructor
 * inflates the layout, fills it with the activity's realName and idNo, and wires the confirm and
 * cancel buttons. show then wraps that view in a cancelable CustomDialog. The button listeners
 * read the dialog field, which stays null until show has run, and confirm ends in submitAuth on
 * ownerActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StyleResourceIds;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;

class SubmitConfirmDialog {

	final AdvancedRealNameActivity ownerActivity;
	View view;
	/**
	 * This field is assigned only in show.
	 */
	CustomDialog dialog;
	View.OnClickListener confirmListener;
	View.OnClickListener cancelListener;

	SubmitConfirmDialog(
			final AdvancedRealNameActivity activity, final Context context) {
		// Both listeners hold this object rather than the dialog, so they see the dialog once show
		// assigns it.
		confirmListener = new ConfirmClickListener(this);
		cancelListener = new CancelDialogClickListener(this);
		ownerActivity = activity;
		view = LayoutInflater.from(context).inflate(
				LayoutResourceIds.dialog_account_advanced_real_name_submit, null);
		final TextView realNameView = (TextView) view.findViewById(AccountViewIds.your_name);
		realNameView.setText(ownerActivity.realName);
		final TextView idCardNoView = (TextView) view
				.findViewById(AccountViewIds.your_id_card_no);
		idCardNoView.setText(ownerActivity.idNo);

		final Button confirmButton = (Button) view
				.findViewById(AccountViewIds.sure_regist_btn);
		final Button cancelButton = (Button) view
				.findViewById(AccountViewIds.not_sure_regist_btn);

		confirmButton.setOnClickListener(confirmListener);
		cancelButton.setOnClickListener(cancelListener);
	}

	void show() {
		final CustomDialogBuilder builder = new CustomDialogBuilder(
				ownerActivity.context);
		// The dialog gets an empty title and is made cancelable, and a DialogCancelListener
		// handles cancellation.
		builder.setTitle("").setCancelable(true)
				.setOnCancelListener(new DialogCancelListener(this));
		dialog = builder.createDialog(view, StyleResourceIds.CommonDialog);
		dialog.show();
	}
}
