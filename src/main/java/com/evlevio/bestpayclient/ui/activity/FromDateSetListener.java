/*
 * Writes the date picked in the start-date dialog into the start-date TextView through
 * refreshDateDisplay; startTask later parses that text, and the month arrives zero-based.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final Account_TransactionQueryFee activity;
	FromDateSetListener(Account_TransactionQueryFee activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker dateView, int year, int month,
			int dayOfMonth) {
		activity.refreshDateDisplay(activity.btn_fromdate,year,month,dayOfMonth);
	} 
}
