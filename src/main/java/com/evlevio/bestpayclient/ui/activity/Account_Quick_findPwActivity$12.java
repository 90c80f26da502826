package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class Account_Quick_findPwActivity$12
  implements DialogInterface.OnClickListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$12(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Discards dialog 1003 before finishing, so the screen closes with no managed dialog left.
    this.this$0.removeDialog(1003);
    this.this$0.finish();
  }
}
