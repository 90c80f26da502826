package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CancelDismissClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  CancelDismissClickListener(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
