package com.evlevio.bestpayclient;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the chosen id type (numbered from 1, in list order) of the reset-password screen. */
class QuestionSelectListener implements AdapterView.OnItemSelectedListener {
    final Account_Reset_PassActivity activity;

    QuestionSelectListener(Account_Reset_PassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedType = position + 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
