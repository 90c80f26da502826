/*
 * Links a native dialog to a JavaScript alert: however the dialog goes away, the pending JsResult
 * is confirmed, so the page's alert() call returns.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ChromeClientDismissListener
  implements DialogInterface.OnDismissListener
{
  final WebServerChromeClient client;
  final JsResult result;

  ChromeClientDismissListener(WebServerChromeClient client, JsResult result)
  {
    this.client = client;
    this.result = result;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.result.confirm();
  }
}
