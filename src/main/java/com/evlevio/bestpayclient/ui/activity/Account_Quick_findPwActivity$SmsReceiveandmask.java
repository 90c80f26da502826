package com.evlevio.bestpayclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.evlevio.bestpayclient.util.Log;

/**
 * Fills the activity's verification-code field from an incoming SMS. The field written is the one
 * on the activity passed to the constructor.
 */
public class Account_Quick_findPwActivity$SmsReceiveandmask extends BroadcastReceiver {
    final Account_Quick_findPwActivity activity;
    private String TAG = "smsreceiveandmask";

    public Account_Quick_findPwActivity$SmsReceiveandmask( Account_Quick_findPwActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onReceive(Context paramContext, Intent paramIntent)
    {
        Log.v(this.TAG, "sms_number.equals(10689858)" + paramIntent.getAction());
        if (paramIntent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Log.v(this.TAG, ">>>>>>>onReceive start");
            StringBuilder sb = new StringBuilder();
            StringBuilder phNum = new StringBuilder();
            Bundle bundle = paramIntent.getExtras();
            if (bundle != null) {

                // Each "pdus" entry is one raw PDU. A missing array is treated as empty, so
                // nothing is parsed and the field is left unchanged.
                Object[] sms = (Object[]) bundle.get("pdus");
                if (sms == null) {
                    sms = new Object[0];
                }
                SmsMessage[] message = new SmsMessage[sms.length];
                for (int i = 0; i < sms.length; i++) {
                    byte[] data = (byte[]) sms[i];
                    message[i] = SmsMessage.createFromPdu(data);
                }
                SmsMessage[] arr = message;
                // Message parts are joined in order. A sender is appended only when it differs
                // from what is already collected, so several parts from one sender give a single
                // address.
                for (int ii = 0; ii < arr.length; ii++) {
                    SmsMessage msg = arr[ii];
                    sb.append(msg.getDisplayMessageBody());
                    if (!phNum.toString().equals(msg.getDisplayOriginatingAddress())) {
                        phNum.append(msg.getDisplayOriginatingAddress());
                    }
                }

                String phoneNumber = sb.toString();

                String phone = phNum.toString();
                // Removes the country prefix so both number forms match the comparison below.
                if (phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }
                if ((phone.equals("11888")) || (phone.equals("1069026211888"))) {
                    Log.v(this.TAG, "sms_number.equals(11888)" + phoneNumber);

                    int start = phoneNumber.indexOf("欢迎使用翼支付业务！验证码：[");
                    // The length guard keeps the substring in range. For example, with the marker
                    // at 0 it reads characters 15 to 20.
                    if (start != -1 && phoneNumber.length() >= start + 21) {
                        // the six-character code follows the 15-character prefix
                        this.activity.etFindpwVerifyNo.setText(phoneNumber.substring(start + 15, start + 21));
                    }
                }
            }
            Log.v(this.TAG, ">>>>>>>onReceive end");
        }
    }
}
