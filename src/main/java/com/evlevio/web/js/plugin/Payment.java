/*
 * Launches payment and recharge screens for JavaScript plugin calls and turns their outcome into a
 * PluginResult. Each action sets payResult to a default error, creates a new one-count latch and
 * blocks the calling thread for up to 300 seconds. onActivityResult, reached either from the host
 * or through mReceiver's broadcast, writes payResult and counts the latch down. The latch and
 * result are shared fields, so a new call replaces whatever an earlier call was waiting on, and a
 * timeout returns the default error. onPay hands its parameters to the context's version-check
 * flow instead of launching an activity itself.
 */
package com.evlevio.web.js.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.cashierdesk.ui.activity.PaymentWithholdActivity;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.PluginResult.Status;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment extends Plugin {
	private static final int REQUEST_CODE_PAYMENT_LICAI = 100010;  //专门针对理财平台所写的调用模式
	private static final int REQUEST_CODE_RECHARGE_CLIENT = 1000;  //充值客户端的
	private static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * Each action assigns a new latch just before it waits; onActivityResult counts down whichever
	 * latch the field holds when the result arrives.
	 */
	private CountDownLatch latch;
	/**
	 * Each call resets it to a "failuer" ERROR result; onActivityResult updates it in place, or
	 * replaces it on the broadcast path.
	 */
	private PluginResult payResult;
	
	
	/**
	 * Registered only by paynew; it forwards the broadcast result into onActivityResult.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {

			// Missing extras fall back: no requestCode routes to the REQUEST_CODE_PAYMENT_LICAI
			// branch, and resultCode 9999 never equals REQUEST_CODE_RECHARGE_CLIENT, so a
			// broadcast with no extras gives "pay fail".
			int requestCode = intent.getIntExtra("requestCode", REQUEST_CODE_PAYMENT_LICAI);
			int resultCode = intent.getIntExtra("resultCode", 9999);
			onActivityResult(requestCode, resultCode, intent);
			
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.e("onactivity result", "===================支付成功之后返回"+requestCode);
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the three request codes below touch payResult and the latch; with any other code
		// the waiting action runs until its timeout.
		if (requestCode == REQUEST_CODE_PAYMENT) {
			// A resultCode of 0 counts as success here; every other code is reported as failure.
			if (resultCode == 0) {
				payResult.setMessage("charge success");
				payResult.setStatus(Status.OK);
			} else {
				payResult.setMessage("charge fail");
				payResult.setStatus(Status.ERROR);
	
			}
			latch.countDown();
		} else if(requestCode == REQUEST_CODE_PAYMENT_LICAI)
		{
			// This branch is reached through the broadcast, so the receiver is removed here;
			// paynew then sees a latch count of zero and skips its own unregister.
			context.getWebContext().unregisterReceiver(mReceiver);
			
			// Success is signalled by a resultCode equal to REQUEST_CODE_RECHARGE_CLIENT (1000),
			// not by Activity.RESULT_OK.
			if (resultCode == REQUEST_CODE_RECHARGE_CLIENT) {
				Log.e("aaa", "支付成功之后返回");
				payResult=new PluginResult("pay success",Status.OK);
			} else {
				Log.e("aaa", "支付失败之后返回");
				payResult=new PluginResult("pay fail",Status.ERROR);
			}
			latch.countDown();
		}else if(requestCode == REQUEST_CODE_RECHARGE_CLIENT)
		{
			if(resultCode == Activity.RESULT_OK){
				payResult.setMessage("charge success");
				payResult.setStatus(Status.OK);
			}else if(resultCode == Activity.RESULT_CANCELED){
				// On cancel only a toast is shown, and payResult keeps the default error set by
				// the waiting action.
				new CustomToast(context.getWebContext(), "取消支付").show();;
			}else{
				payResult.setMessage("charge fail");
				payResult.setStatus(Status.ERROR);
			}
			latch.countDown();
		}
	}
	
	/**
	 * 将params存入参数表并检查支付客户端版本，然后等待支付结果
	 */
	@JSAction("onPay")
	@SuppressLint("NewApi")
	public PluginResult onPay(JSONObject args){
		PluginResult result = null;
		try {
			// Every params entry is copied as a string into the table that the context holds for
			// the flow checkVersion starts.
			JSONObject obj = args.getJSONObject("params");
			Iterator<?> keys = obj.keys();
			// -----------------------------将JSONObject对象中的值存入到Hashtable中--------------------------
			Hashtable<String, String> ht = new Hashtable<String, String>();
			while( keys.hasNext() ){
				String key = (String)keys.next();
				ht.put(key, obj.getString(key));
			}
			
			context.setParamsHashTable(ht);
			context.getOnPayCheckUpdate().setPayOrRecharge(true);
			context.getOnPayCheckUpdate().checkVersion();
			
			payResult = new PluginResult("failuer", Status.ERROR);
			latch = new CountDownLatch(1);
			try {
				// Waits at most 300 seconds. An interrupt is only logged, and in every case
				// payResult is returned as it stands.
				latch.await((long)300, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = new PluginResult("failure", Status.ERROR);
			return result;
		}
		return payResult;
	}

	/** Payment模块调用支付功能
	 */
	@JSAction("pay")
	@SuppressLint("NewApi")
	public PluginResult pay(JSONObject args) {
		PluginResult result = null;
		try {
			// 参数可能包在params中
			if( args.has("params") )
				args = args.getJSONObject("params");
			
			Iterator<?> keys = args.keys();
			Bundle arrays = new Bundle();
			
			
			// PARTNERID is required (a missing key throws JSONException and gives "failure") and
			// is copied into the first three supply-org codes. The loop below copies every input
			// key afterwards, so input keys with those names overwrite these values.
			arrays.putString("SUPPLYORGCODE1" ,args.get("PARTNERID").toString());
			arrays.putString("SUPPLYORGCODE2" ,args.get("PARTNERID").toString());
			arrays.putString("SUPPLYORGCODE3" ,args.get("PARTNERID").toString());
			arrays.putString("SUPPLYORGCODE4" ,"1101100000000000");
			while (keys.hasNext()){
				String key = (String)keys.next();
				arrays.putString(key, args.getString(key));
			}
			
			Log.d("sys", arrays.toString());
			Intent intent = new Intent("android.intent.action.MAIN");
			// The intent targets an explicit component in another app, so its result returns
			// through the host's onActivityResult under REQUEST_CODE_PAYMENT.
			ComponentName componentName = new ComponentName("com.evlevio.bestpayclient", "com.evlevio.bestpayclient.PaymentActivity");
			intent.setComponent(componentName);
			intent.putExtras(arrays);
			
				context.getWebContext().startActivityForResult(intent, REQUEST_CODE_PAYMENT);
			
			payResult = new PluginResult("failuer", Status.ERROR);
			latch = new CountDownLatch(1);
			try {
				latch.await((long)300, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = new PluginResult("failure", Status.ERROR);
			return result;
		}
		return payResult;
	}
	
	@SuppressLint("NewApi")
	public PluginResult payV2(JSONObject args)
	{
		PluginResult result = null;
		
		Log.d("sys", "args:"+args);
			
			try {
				// Unlike pay, every listed key must be present in params; a single missing key
				// ends in the JSONException path before anything is launched.
				JSONObject json = args.getJSONObject("params");			
				Intent intent = new Intent();
				ComponentName componentName = new ComponentName("com.evlevio.bestpayclient", "com.evlevio.bestpayclient.PaymentActivity");
				intent.setComponent(componentName);
				
				Bundle b = new Bundle();
				b.putString("PARTNERID", (String)json.get("PARTNERID"));
				b.putString("PARTNERNAME", json.getString("PARTNERNAME"));
				b.putString("SUPPLYORGCODE1", json.getString("PARTNERID"));
				b.putString("SUPPLYORGCODE2", json.getString("PARTNERID"));
				b.putString("SUPPLYORGCODE3", json.getString("PARTNERID"));
				b.putString("PRODUCTNO", json.getString("PRODUCTNO"));
				b.putString("PARTNERORDERID", json.getString("PARTNERORDERID"));
				b.putString("ORDERID",json.getString("ORDERID"));
				b.putString("TXNAMOUNT", json.getString("TXNAMOUNT"));
				b.putString("RATING", json.getString("RATING"));
				b.putString("GOODSNAME", json.getString("GOODSNAME"));
				b.putString("GOODSCOUNT",json.getString("GOODSCOUNT"));
				b.putString("SIG", json.getString("SIG"));
				
				
				intent.putExtras(b);
				
				// Started through the plugin context rather than the web context, but still under
				// REQUEST_CODE_PAYMENT, so the same onActivityResult branch reports it.
				context.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
				
				
				payResult = new PluginResult("failuer", Status.ERROR);
				latch = new CountDownLatch(1);
				try {
					latch.await((long)300, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = new PluginResult("failure", Status.ERROR);
				return result;
			}
			
			return payResult;			

	}
	
	@JSAction("paynew")
	public PluginResult paynew(JSONObject args)
	{
		Log.e("paynew", "进入00000000000000000000000000000000000000000paynew方法中");
		PluginResult result = null;
	  try
	  {
		Bundle arrays = new Bundle();
		// isThird and from are required at top level, while the fields below come from params and
		// are each copied only when present.
		arrays.putBoolean("isThird", args.getBoolean("isThird"));
		arrays.putString("from", args.getString("from"));

	     JSONObject json = args.getJSONObject("params");
	     Iterator<?> keys = json.keys();
	     if( json.has("merchantId"))
	       arrays.putString("merchantId", json.getString("merchantId"));

	     if( json.has("orderNo"))
	       arrays.putString("orderNo", json.getString("orderNo"));

	     if( json.has("serialNo"))
	       arrays.putString("serialNo", json.getString("serialNo"));

	     if( json.has("prodName"))
	       arrays.putString("prodName", json.getString("prodName"));

	     if( json.has("prodAmt"))
	       arrays.putString("prodAmt", json.getString("prodAmt"));

	     if( json.has("merchantName"))
	       arrays.putString("merchantName", json.getString("merchantName"));

	     if( json.has("rechargeTime"))
	       arrays.putString("rechargeTime", json.getString("rechargeTime"));

	     if( json.has("key"))
	       arrays.putString("key", json.getString("key"));


	     if(json.has("ORDERSEQ"))
	       arrays.putString("ORDERSEQ", json.getString("ORDERSEQ"));

	     if(json.has("ORDERDATE"))
	       arrays.putString("ORDERDATE", json.getString("ORDERDATE"));

	     if(json.has("ORDERREQSEQ"))
	       arrays.putString("ORDERREQSEQ", json.getString("ORDERREQSEQ"));

	     if(json.has("MERCHANTID"))
	       arrays.putString("MERCHANTID", json.getString("MERCHANTID"));

	         Log.e("aaa", "ORDERSEQ "+json.optString("ORDERSEQ")+"ORDERDATE  "+json.optString("ORDERDATE")+" ORDERREQSEQ "+json.optString("ORDERREQSEQ")+
	                            "MERCHANTID"+ json.optString("MERCHANTID"));
	     
	     // All params keys are then copied again as strings, so the bundle holds every params
	     // entry whether or not it is listed above.
	     while (keys.hasNext()){
	       String key = (String)keys.next();
	       arrays.putString(key, json.getString(key));
	     }

	   Log.d("sys", "================" + arrays.toString());
	   Intent intent = new Intent();
	   intent.putExtras(arrays);
	   // The activity is started without a request code, so its result reaches this plugin only
	   // through the action_licai_result broadcast.
	   intent.setClass(context.getWebContext(), PaymentWithholdActivity.class);

	   Log.i("aaa", "启动支付模块");
	   Log.e("aaa", "启动支付模式");
	   // 支付结果通过广播返回：先备好latch并注册接收者，再启动支付页，结果不会早于接收者到达
	   payResult = new PluginResult("failuer", Status.ERROR);
	   latch = new CountDownLatch(1);
	   IntentFilter intentFilter = new IntentFilter("action_licai_result");
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		   context.getWebContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
	   } else {
		   // 旧版系统无RECEIVER_NOT_EXPORTED：只收持有本应用签名级权限的发送者（即本应用自己）的广播
		   context.getWebContext().registerReceiver(mReceiver, intentFilter,
				   context.getWebContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	   }
	   context.getWebContext().startActivity(intent);
	   
		try {
			latch.await((long)300, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A count above zero means the wait timed out or was interrupted, so the receiver is still
		// registered; the catch covers a receiver that onActivityResult has already removed.
		if (latch.getCount() > 0) {
			try {
				context.getWebContext().unregisterReceiver(mReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	  }catch(JSONException e)
	  {
	     e.printStackTrace();
	     result = new PluginResult("failure", Status.ERROR);
	     return result;
	  }
	  return payResult;
	}

	
    @JSAction("recharge")
	/**
	 * Payment模块调用充值功能
	 */
	public PluginResult recharge(JSONObject args) {

		Log.i("aaa", "---------------------------------进行充值，开始调用");
		PluginResult result = null;
		String productNo;
		String location;
		try {
			// Both keys are required; if either is missing the method returns "failure" before the
			// recharge screen opens.
			productNo = args.getString("productNo");
			location = args.getString("location");
			Bundle arrays = new Bundle(); 
			Intent intent = new Intent("android.intent.action.MAIN");
			ComponentName componentName = new ComponentName("com.evlevio.bestpayclient", "com.evlevio.bestpayclient.PaymentActivity");
			intent.setComponent(componentName);
			
			// 充值时传递产品号、归属地和充值类型
			arrays.putString("PRODUCTNO", productNo);
			arrays.putString("LOCATION", location);
			arrays.putInt("TYPE", 2);
			intent.putExtras(arrays);

			// The outcome arrives under REQUEST_CODE_RECHARGE_CLIENT, whose branch maps RESULT_OK
			// to success and RESULT_CANCELED to the default error.
			context.startActivityForResult(intent, REQUEST_CODE_RECHARGE_CLIENT);

			payResult = new PluginResult("failuer", Status.ERROR);
			latch = new CountDownLatch(1);
			try {
				latch.await((long)300, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = new PluginResult("failure", Status.ERROR);
			return result;
		}
		return payResult;
	}
}
