package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DismissClickListener(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
