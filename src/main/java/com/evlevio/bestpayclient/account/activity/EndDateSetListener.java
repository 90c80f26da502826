/*
 * Date picker callback for AccountOrderQueryActivity that hides the soft keyboard, then writes the
 * picked date into the activity's end date text through setDateText.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener
{
    // external reference
    final AccountOrderQueryActivity activity;

    EndDateSetListener(AccountOrderQueryActivity act)
    {
        activity = act;
    }

    @Override
    public void onDateSet(DatePicker date, int year, int month, int day)
    {
        // The keyboard is hidden first, using the picker's window token, so it does not stay over
        // the query screen once a date is chosen.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(date.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.setDateText(activity.endDateText, year, month, day);
    }

}
