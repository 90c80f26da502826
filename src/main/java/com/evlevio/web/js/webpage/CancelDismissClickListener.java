/*
 * Dialog button listener that closes the dialog on any button click, without touching the fragment
 * or sending any message.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CancelDismissClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  CancelDismissClickListener(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
