/*
 * A Volley StringRequest whose getParams always returns a new empty map, so no form fields are
 * sent. The method, URL and both listeners go unchanged to StringRequest.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterPassGuardRequest extends StringRequest {
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardRequest(RegisterPassGuardFragment fragment, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		return new HashMap<String, String>();
	}
}
