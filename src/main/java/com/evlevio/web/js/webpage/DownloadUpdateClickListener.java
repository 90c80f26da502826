package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DownloadUpdateClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DownloadUpdateClickListener(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.fragment.onPayCheckUpdate.downloadPlugin(this.fragment.updateUrl, this.fragment.onPayCheckUpdate.getFileName());
    paramDialogInterface.dismiss();
  }
}
