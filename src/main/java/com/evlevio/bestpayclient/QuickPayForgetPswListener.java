package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;
import com.evlevio.bestpayclient.account.activity.AccountFindPayPwdVerifySmsActivity;

/** Opens finding the payment password. */
public class QuickPayForgetPswListener implements View.OnClickListener {

    final PaymentActivity activity;

    QuickPayForgetPswListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AccountFindPayPwdVerifySmsActivity.class), 1402181625 & 0xffff);
    }
}
