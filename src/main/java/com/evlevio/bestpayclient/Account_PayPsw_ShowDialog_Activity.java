/*
 * Shows a dialog-styled screen asking the user to change the pay password. The positive button
 * opens Account_ModifyPass, the negative button opens Account_ForgetPassActivity, and the skip
 * link stores a flag for the current product number. Any click finishes the screen afterwards.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;

public class Account_PayPsw_ShowDialog_Activity extends Activity implements View.OnClickListener {

    /**
     * Editor on the private "verificationpaypsw" preferences; only the skip link writes through
     * it.
     */
    private SharedPreferences.Editor payPswEditor;

    private ApplicationVar appVar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custemdialog_paypsw_modify);
        SharedPreferences spf = getSharedPreferences("verificationpaypsw", MODE_PRIVATE);
        payPswEditor = spf.edit();
        // Needed to build the per-account skip key from the current product number.
        appVar=(ApplicationVar)getApplication();
        TextView tv = (TextView) findViewById(R.id.message);
        tv.setText(new StringBuffer(
                getString(R.string.pay_psw_need_modify_msg)));
        Button positiveBtn = (Button) findViewById(R.id.positiveButton);
        Button negativeBtn = (Button) findViewById(R.id.negativeButton);
        TextView skipView = (TextView) findViewById(R.id.pay_psw_skip);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        skipView.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不处理窗口外的触摸事件
        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.positiveButton:
                intent.setClass(Account_PayPsw_ShowDialog_Activity.this,
                        Account_ModifyPass.class);
                startActivity(intent);
                break;
            case R.id.negativeButton:
                intent.setClass(Account_PayPsw_ShowDialog_Activity.this,
                        Account_ForgetPassActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_psw_skip:
                // The key is "ispswskip" followed by the product number, so skipping on one
                // account leaves the flag for other accounts unset. commit writes it before the
                // screen closes.
                payPswEditor.putBoolean("ispswskip"+appVar.getProductNo(), true);
                payPswEditor.commit();
                break;
            default:
        }
        // Runs after every click, including unknown ids, so the prompt never stays open once
        // tapped.
        Account_PayPsw_ShowDialog_Activity.this.finish();
    }

}
