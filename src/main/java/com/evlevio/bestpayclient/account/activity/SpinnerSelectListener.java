/*
 * Records the spinner choice on the callback's activity; clearing the selection leaves questionNo
 * as it was.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final SecuritySpinnerCallback callback;

    SpinnerSelectListener(SecuritySpinnerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // questionNo is one-based: position 0 becomes "1" and position 2 becomes "3".
        callback.activity.questionNo = String.valueOf(i + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
