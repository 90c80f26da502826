package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissAndSendClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DismissAndSendClickListener(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.fragment.onPayHandler.sendEmptyMessage(9052705);
  }
}
