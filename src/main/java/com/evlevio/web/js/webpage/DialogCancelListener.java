/*
 * Handles a cancelled dialog, for example by the back key: the dialog is always dismissed, and
 * START_PLUGIN may also be posted to the fragment's onPayHandler.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final DroidHtml5Fragment fragment;

  DialogCancelListener(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void onCancel(DialogInterface dialog)
  {
    // isoptional must be non-null here; exactly "0" skips the message, and any other string sends
    // it.
    if (this.fragment.isoptional.equals("0"))
    {
      dialog.dismiss();
      return;
    }
    dialog.dismiss();
    this.fragment.onPayHandler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
  }
}
