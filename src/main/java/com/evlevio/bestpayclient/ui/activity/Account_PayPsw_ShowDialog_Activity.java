/*
 * Shows a screen asking the user to change the payment password and offers three ways out. The
 * positive button opens the login-password change screen, and the negative button opens the
 * pay-limit change screen. The skip text saves a skip flag for the current product number in the
 * "verificationpaypsw" preferences. Every tap ends by finishing the activity. onCreate must have
 * run before any click, since it sets up mEditor and app, which the skip branch needs.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.AccountModifyLoginPwdActivity;
import com.evlevio.bestpayclient.account.activity.AccountModifyPayLimitActivity;
import com.tendcloud.tenddata.TCAgent;

public class Account_PayPsw_ShowDialog_Activity extends Activity implements
        View.OnClickListener {

    /**
     * Editor for the "verificationpaypsw" preferences. It is created once in onCreate and reused
     * by the skip branch of onClick.
     */
    private SharedPreferences.Editor mEditor;
    private ApplicationVar app;

    @Override
    public void onClick(View v) {
        // A single intent serves both navigation branches; the skip branch and unknown ids leave
        // it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.positiveButton:
            // 登录密码修改
            intent.setClass(Account_PayPsw_ShowDialog_Activity.this,AccountModifyLoginPwdActivity.class);
            startActivity(intent);
            break;
        case R.id.negativeButton:
            // 交易限额修改
            intent.setClass(Account_PayPsw_ShowDialog_Activity.this,AccountModifyPayLimitActivity.class);
            startActivity(intent);
            break;
        case R.id.pay_psw_skip:
            // 跳过修改
            mEditor.putBoolean("ispswskip" + app.getProductno(), true);
            // commit writes synchronously, so the flag is on disk before finish runs.
            mEditor.commit(); 
            break;
        }
        // This runs after every branch, including an unmatched id, so the dialog closes whatever
        // was tapped and the opened screens do not return to it.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custemdialog_paypsw_modify);
        SharedPreferences pay_share = getSharedPreferences(
                "verificationpaypsw", Context.MODE_PRIVATE);
        mEditor = pay_share.edit();
        app = (ApplicationVar) this.getApplication();
        TextView message = (TextView) findViewById(R.id.message);
        StringBuffer buffer = new StringBuffer(getString(R.string.pay_psw_need_modify_msg));
        message.setText(buffer);
        Button btn_positive = (Button) findViewById(R.id.positiveButton);
        Button btn_negative = (Button) findViewById(R.id.negativeButton);
        TextView tv_skip =  (TextView) findViewById(R.id.pay_psw_skip);
        btn_positive.setOnClickListener(this);
        btn_negative.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity is reported as not consumed, and super is not
        // called. The base Activity handling, which can finish a window on a touch outside it,
        // therefore never runs.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TCAgent is told about each pause and resume in step with the activity lifecycle.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
   
}
