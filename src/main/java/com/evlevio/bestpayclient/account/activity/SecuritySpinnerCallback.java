/*
 * Fills the security-question spinner on AccountSecurityActivity from the question-list reply. A
 * reply whose error message equals the connect-timeout string shows the hint dialog. Success with
 * questions builds the adapter and the selection listener, and success with none shows a toast and
 * finishes. Code 010040 retries with requestSecurityQuestion(2), and other codes show the message
 * in an alert.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.ArrayAdapter;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionListResponse;
import com.evlevio.util.Toaster;

import java.util.ArrayList;

class SecuritySpinnerCallback extends ResultCallback<SecurityQuestionListResponse> {
    final AccountSecurityActivity activity;

    SecuritySpinnerCallback(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(SecurityQuestionListResponse response) {
        if (!response.getErrorMessage().equals(activity.context.getResources().getString(StringResourceIds.conntect_time_out))) {
            if ("000000".equals(response.getErrorCode())) {
                if (response.getSecurityList() != null && response.getSecurityList().size() > 0) {
                    // questions is sized to the list and filled through questionLabels in the same
                    // order, so spinner position i is list entry i.
                    activity.questions = new String[response.getSecurityList().size()];
                    ArrayList<String> questionLabels = new ArrayList<String>();
                    for (int i = 0; i < response.getSecurityList().size(); i++) {
                        questionLabels.add(response.getSecurityList().get(i).getSecurityAnswerName());
                    }
                    for (int i = 0; i < questionLabels.size(); i++) {
                        activity.questions[i] = questionLabels.get(i);
                    }
                    activity.questionAdapter = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_item, activity.questions);
                    activity.questionSpinner.setAdapter(activity.questionAdapter);
                    activity.questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity.hideLoading();
                    // The listener is attached only after the adapter is set, and it writes the
                    // chosen position back to the activity's questionNo.
                    activity.questionSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
                } else {
                    Toaster.showShort(activity.context, activity.getString(StringResourceIds.net_error_notice));
                    activity.finish();
                }
            } else if ("010040".equals(response.getErrorCode())) {
                // Loading is not hidden on this branch or on the alert branch below; only the
                // populated case and failed hide it.
                activity.requestSecurityQuestion(2);
            } else {
                // The server's error message is stored in encryptedAccount before it is shown, so
                // any such reply overwrites that field.
                activity.encryptedAccount = response.getErrorMessage();
                activity.showAlertDialog(activity.getResources().getString(StringResourceIds.account_net_bank_dialog_note), activity.encryptedAccount, false);
            }
        } else {
            activity.showHintDialog();
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(SecurityQuestionListResponse obj) {
        handleResponse(obj);
    }
}
