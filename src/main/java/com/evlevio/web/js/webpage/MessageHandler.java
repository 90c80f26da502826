/*
 * Handler passed to asynchronous plugin tasks; messages it receives get only the base Handler's
 * default handling.
 */
package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
  final WebServerClient client;

  MessageHandler(WebServerClient client)
  {
    this.client = client;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
  }
}
