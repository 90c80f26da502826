package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
  final WebServerClient client;

  MessageHandler(WebServerClient paramWebServerClient)
  {
    this.client = paramWebServerClient;
  }

  public void handleMessage(Message paramMessage)
  {
    int i = paramMessage.what;
    super.handleMessage(paramMessage);
  }
}
