package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;
import com.evlevio.bestpayclient.account.activity.AccountFindPayPwdVerifySmsActivity;

/** Opens finding the payment password. */
public class ForgetAccountPswListener implements View.OnClickListener {

    final PaymentActivity activity;

    ForgetAccountPswListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AccountFindPayPwdVerifySmsActivity.class), 1402181625 & 0xffff);
    }
}
