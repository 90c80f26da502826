/*
 * Posts msgobj to the handler's thread as a message whose what field is msgType.
 */
package com.renlelio.business;

import android.os.Handler;
import android.os.Message;

public class MessageSendUtil {
	public static void ProcessMessage(Handler handler,int msgType,Object msgobj){
		Message msg = handler.obtainMessage(msgType);
		msg.obj = msgobj;
		msg.sendToTarget();
	}

}
