package com.evlevio.bestpayclient;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * DatePickerDialog that puts back a fixed title after every date change.
 */
class CustomerDatePickerDialog extends DatePickerDialog {
	final RealnameVerifyFillInfo activity;

	public CustomerDatePickerDialog(RealnameVerifyFillInfo paramContext,
			Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		activity = paramContext;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// The superclass call may retitle the dialog with the picked date. The fixed title is set
		// afterwards so it stays.
		super.onDateChanged(view, year, month, day);
		setTitle(activity.getResources().getString(
				R.string.realname_set_validity_title));
	}
}
