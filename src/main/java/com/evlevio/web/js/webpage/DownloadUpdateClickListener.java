/*
 * On click, starts downloading the plugin from the fragment's updateUrl under onPayCheckUpdate's
 * file name, then closes the dialog; the dialog stays open if the download call throws.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DownloadUpdateClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DownloadUpdateClickListener(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.fragment.onPayCheckUpdate.downloadPlugin(this.fragment.updateUrl, this.fragment.onPayCheckUpdate.getFileName());
    dialog.dismiss();
  }
}
