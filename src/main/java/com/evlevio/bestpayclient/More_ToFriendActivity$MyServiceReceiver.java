/*
 * Receives the result broadcast for an SMS sent from More_ToFriendActivity and reports it through
 * that activity. It first removes the activity's dialog 1, then checks the result code. RESULT_OK
 * shows the success message and starts the activity's send task with its sentNumbers, and any
 * other code shows a failure message. Exceptions thrown while handling the result are caught.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evlevio.bestpayclient.view.MessageDialog;

/** 
   * 用来监听短信发送成功或被接受的广播接收器 
   */  
public class More_ToFriendActivity$MyServiceReceiver extends BroadcastReceiver {  
      /**
       * Activity whose dialog, message field and send task the receiver drives.
       */
      final More_ToFriendActivity activity;

      public More_ToFriendActivity$MyServiceReceiver(More_ToFriendActivity activity) {
      	this.activity = activity;
      }
        
      @Override  
      public void onReceive(Context context, Intent intent) {  
      	activity.removeDialog(1);
      	Bundle bundle = intent.getExtras();
      	String phoneNumber = "";
			if (bundle != null) {
				phoneNumber = bundle.getString("num");
			}
			Log.d("lmn", activity.sentNumbers + "----发送短信成功---------------------------|" + getResultCode());
      	try {  
                
      		// The sender supplies this result code, so only RESULT_OK counts as success.
      		switch (getResultCode())   
              {   
          		case Activity.RESULT_OK:   
          			Log.d("lmn", activity.sentNumbers + "----发送短信成功---------------------------");
          			activity.dialogMessage = activity.getString(R.string.account_tofriend_note2);
          			new MessageDialog(activity, activity.dialogMessage).show();
          			// The follow-up task starts only after a confirmed send.
          			activity.startSendTask(activity.sentNumbers);
          			break;   
                  default:   
                  	activity.dialogMessage = "发送失败";
                  	new MessageDialog(activity, activity.dialogMessage).show();
                  	break;   
              } 
      		  
            
          } catch (Exception e) {  
          	e.getStackTrace();  
          }  
      }  
  }
