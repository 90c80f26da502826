/*
 * Sends form-encoded POST requests through a Volley queue that each instance creates once, and
 * passes each string response or error to the caller's listener. cancelRequest cancels every
 * request tagged with this instance and then stops the queue, so requests added to it afterwards
 * are not processed.
 */
package com.evlevio.web.js.plugin.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.log.Logger;

import java.util.Map;

/**
 * IJsApi接口的实现类
 */
public class JsApiImpl implements IJsApi{
	private static final String TAG = "JsApiImpl";
	private Context mContext;
	private String mUrl;
	private RequestQueue mQueue;
	public JsApiImpl(Context context){
		this.mContext = context;
		// The queue is built from the context with a HurlStack that is given a ServerUrl made from
		// the same context.
		this.mQueue = Volley.newRequestQueue(mContext, new HurlStack(new ServerUrl(mContext)));
	}
	@Override
	public void request(String url, Map<String, String> params,
			final OnRequestListener listener) {
		this.mUrl = url;
		StringRequest request = new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>(){

			@Override
			public void onResponse(String response) {
				Logger.notice(TAG, "Response = " + response);
				// The listener may be null, in which case the response is only logged.
				if(listener != null)
					listener.onResponse(response);
			}
			
		}, new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				if(listener != null)
					listener.onError(error);
			}
			
		}){
			
			@Override
			protected Map<String, String> getParams() {
				return params;
			}};
		// Tagging with this instance lets cancelRequest find these requests through
		// cancelAll(this).
		request.setTag(this);
		mQueue.add(request);
	}

	@Override
	public void cancelRequest() {
		if(mQueue != null){
			mQueue.cancelAll(this);
			mQueue.stop();
		}
	}


}
