/*
 * Dialog button listener that closes the dialog and then sends an empty START_PLUGIN message to
 * the fragment's onPayHandler, whichever button was pressed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class DismissAndSendClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DismissAndSendClickListener(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.fragment.onPayHandler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
  }
}
