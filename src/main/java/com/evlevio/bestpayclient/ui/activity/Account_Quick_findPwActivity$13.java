package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class Account_Quick_findPwActivity$13
  implements DialogInterface.OnClickListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$13(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Discards dialog 1004; unlike the 1003 handler, the screen stays open.
    this.this$0.removeDialog(1004);
  }
}
