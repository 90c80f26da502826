package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ChromeClientDismissListener
  implements DialogInterface.OnDismissListener
{
  final WebServerChromeClient client;
  final JsResult result;

  ChromeClientDismissListener(WebServerChromeClient paramWebServerChromeClient, JsResult paramJsResult)
  {
    this.client = paramWebServerChromeClient;
    this.result = paramJsResult;
  }

  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.result.confirm();
  }
}
