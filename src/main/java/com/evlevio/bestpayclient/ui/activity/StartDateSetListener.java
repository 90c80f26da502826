/*
 * Date-picker callback for the start-date button of the order query screen. It hides the soft
 * keyboard, then hands the chosen date to the activity to redraw btn_fromdate.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener{
    final Account_OrderQueryActivity activity;

    StartDateSetListener(Account_OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    	((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        // DatePicker reports monthOfYear zero-based, so January arrives as 0 and is passed on
        // unchanged.
        activity.refreshDateDisplay(activity.btn_fromdate,year,monthOfYear,dayOfMonth);
    }
}
