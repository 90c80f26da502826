/*
 * Button listener for the alert dialog that closes the dialog and answers the page's pending
 * JavaScript alert.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.webkit.JsResult;

class DroidHtml5WebChromeClientConfirmListener implements android.content.DialogInterface.OnClickListener {

    final JsResult result;
    final DroidHtml5WebServerChromeClient chromeClient;

    DroidHtml5WebChromeClientConfirmListener(DroidHtml5WebServerChromeClient client, JsResult jsResult) {
    	chromeClient = client;
        result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // A WebView JsResult must be confirmed or cancelled, or the page's script stays blocked on
        // alert().
        result.confirm();
    }
}
