package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class Account_Quick_findPwActivity$14$1 extends TimerTask
{
  final Account_Quick_findPwActivity$14 this$1;

  Account_Quick_findPwActivity$14$1(Account_Quick_findPwActivity$14 handler)
  {
    super();
    this.this$1 = handler;
  }

  @Override
  public void run()
  {
    // Runs on the Timer thread; the new count goes to the handler as a string in message 1103,
    // which updates the views.
    this.this$1.this$0.sms_wait_count = (-1 + this.this$1.this$0.sms_wait_count);
    Message message = new Message();
    message.what = 1103;
    message.obj = String.valueOf(this.this$1.this$0.sms_wait_count);
    this.this$1.this$0.handler.sendMessage(message);
  }
}
