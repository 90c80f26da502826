/*
 * Handles one payment result broadcast for a PaymentActivity. It unregisters itself, clears
 * PaymentActivity.unionReceiverRegistered, and finishes the activity with a result chosen from the
 * "PayResult" text and PaymentActivity.inFromPay. The receiver must be registered on a
 * PaymentActivity, since the context is cast to it.
 */
package com.evlevio.bestpayclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UnionPayResultReceiver extends BroadcastReceiver {

	private int requestCode = 1;
	private String lastPayResult = "";
	
	public UnionPayResultReceiver(int requestCode) {
		this.requestCode = requestCode;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String payResult = intent.getStringExtra("PayResult");
		System.out.println("payResult..........."+payResult);
		lastPayResult = payResult;
		Intent data = new Intent();
		// Unregistering first means each registration handles a single broadcast.
		PaymentActivity.unionReceiverRegistered = false;
		context.unregisterReceiver(this);
		if(payResult.equals("success")){
			// A success inside the pay flow sets result 0, then reopens PaymentActivity with an
			// empty product and location, TYPE 1 and isInFromPay true.
			if(PaymentActivity.inFromPay == true){
				((PaymentActivity) context).setResult(0, data);
				Intent intentPay = new Intent();
				intentPay.setClass(context, PaymentActivity.class);
				Bundle extras = new Bundle();
		        extras.putString("PRODUCTNO", "");
		        extras.putString("LOCATION", "");
		        extras.putInt("TYPE", 1);
		        extras.putBoolean("isInFromPay", true);
		        intentPay.putExtras(extras);
				((PaymentActivity) context).finish();
				context.startActivity(intentPay);
			}else{
				((PaymentActivity) context).setResult(0, data);
				((PaymentActivity) context).finish();
			}
		}else if(payResult.equals("fail")){
			// A failure or cancellation finishes with no result inside the pay flow and with
			// result 2 otherwise.
			if(PaymentActivity.inFromPay == true){
				((PaymentActivity) context).finish();
			}else{
				((PaymentActivity) context).setResult(2, data);
				((PaymentActivity) context).finish();
			}
		}else if(payResult.equals("cancel")){
			if(PaymentActivity.inFromPay == true){
				((PaymentActivity) context).finish();
			}else{
				((PaymentActivity) context).setResult(2, data);
				((PaymentActivity) context).finish();
			}
		}
	}
	
	
}
