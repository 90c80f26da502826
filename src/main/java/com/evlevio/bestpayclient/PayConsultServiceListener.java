package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;
import com.evlevio.bestpayclient.ui.activity.More_CommomProblemActivity;

/** Opens the questions and answers. */
public class PayConsultServiceListener implements View.OnClickListener {

    final PaymentActivity activity;

    PayConsultServiceListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, More_CommomProblemActivity.class));
    }
}
