package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;

import java.util.Timer;

/**
 * Message handler for this screen; 1102 starts the code countdown and 1103 ticks it.
 */
class Account_Quick_findPwActivity$14 extends Handler
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$14(Account_Quick_findPwActivity activity)
  {
    super();
    this.this$0 = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default:
      return;
    case 1101:
      this.this$0.controlPromptShow(true, "银行卡号有误", this.this$0.tvFindpwCardNoPrompt, this.this$0.ll_layout_need_01);
      return;
    case 1102:
      // start the once-a-second countdown for the verification code button
      this.this$0.timer = new Timer();
      // The first tick comes after 100 ms, then one every 1000 ms, each lowering sms_wait_count by
      // one.
      this.this$0.timer.schedule(new Account_Quick_findPwActivity$14$1(this), 100L, 1000L);
      return;
    case 1103:
      // At zero or below, the timer stops, the button is re-enabled and the count resets to 60 for
      // the next request. Otherwise the button stays disabled and shows the seconds left.
      if (this.this$0.sms_wait_count <= 0)
      {
        if (this.this$0.timer != null)
          this.this$0.timer.cancel();
        this.this$0.timer = null;
        this.this$0.btnFindpwVerifynoGet.setEnabled(true);
        this.this$0.btnFindpwVerifynoGet.setText(this.this$0.getString(R.string.account_get_checkcode));
        this.this$0.sms_wait_count = 60;
      }
      else
      {
        this.this$0.btnFindpwVerifynoGet.setEnabled(false);
        this.this$0.btnFindpwVerifynoGet.setText("" + this.this$0.sms_wait_count);
      }
      return;
    case 19900527:
      // verification code passed in the message fills the input
      String verifyNo = (String)message.obj;
      // A null or empty code is ignored and leaves isValidity2VerifyNo unchanged.
      if ((verifyNo != null) && (!verifyNo.equals("")))
      {
        this.this$0.etFindpwVerifyNo.setText(verifyNo);
        this.this$0.isValidity2VerifyNo = true;
      }
    }
  }
}
