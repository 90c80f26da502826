package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class Account_Quick_findPwActivity$11
  implements DialogInterface.OnClickListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$11(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Discards dialog 1002 so that a later showDialog builds it again.
    this.this$0.removeDialog(1002);
  }
}
