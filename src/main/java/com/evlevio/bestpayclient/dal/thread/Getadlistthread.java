/*
 * Posts the caller's parameters to the payment gateway on a worker thread. It hands the raw
 * response string, unparsed, to the Handler as MSG_OK; failures become one of the other three
 * codes.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class Getadlistthread implements Runnable{
	private 	Handler handler;   
	private 	List<NameValuePair> params ;
	public static final int MSG_OK=2101 ;
	public static final int MSG_ERROR=2102 ;
	public static final int MSG_TIMEOUT=2103 ;
	public static final int MSG_NETWORK_ERROR=2104 ;
	private	Context 	context;


	public Getadlistthread(Handler handler, List<NameValuePair> params,
			Context context) {
		super();
		this.handler = handler;
		this.params = params;
		this.context = context;
	}


	@Override
	public void run() {
		String response=null ;
		// Protocol errors become MSG_NETWORK_ERROR and other I/O errors become MSG_TIMEOUT. Each
		// catch sends its own Message and returns, so the success path below is skipped.
		try {
			response=HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params, context);
		} catch (ClientProtocolException e) {
			Message message=new Message();
			message.what=MSG_NETWORK_ERROR ;
			handler.sendMessage(message); 
			e.printStackTrace();
			return;
		} catch (IOException e) {
			Message message=new Message();
			message.what=MSG_TIMEOUT ;
			handler.sendMessage(message);
			e.printStackTrace();
			return;
		}
		Message message=new Message();
		 
		// Only null maps to MSG_ERROR; an empty string still counts as MSG_OK and is passed on
		// as-is.
		if(response!=null){
		message.what=MSG_OK ; 
		Log.d("sys", "MSG_OK") ;	
		message.obj=response ;
		}else{
			message.what=MSG_ERROR ;
		}
		handler.sendMessage(message); 
	}

}
