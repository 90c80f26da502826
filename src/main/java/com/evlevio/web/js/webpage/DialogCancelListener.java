package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final DroidHtml5Fragment fragment;

  DialogCancelListener(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void onCancel(DialogInterface paramDialogInterface)
  {
    if (this.fragment.isoptional.equals("0"))
    {
      paramDialogInterface.dismiss();
      return;
    }
    paramDialogInterface.dismiss();
    this.fragment.onPayHandler.sendEmptyMessage(9052705);
  }
}
