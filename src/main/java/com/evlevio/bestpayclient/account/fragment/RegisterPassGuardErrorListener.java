/*
 * Handles a failed Volley request for the pass-guard screen. It closes dialog 0, logs the error
 * text under the tag "error" and shows a fixed short toast, without retrying.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evlevio.log.Logger;
import com.evlevio.util.Toaster;

class RegisterPassGuardErrorListener implements Response.ErrorListener {
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardErrorListener(RegisterPassGuardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.dismissDialog(0);
		Logger.logInfo("error", error.toString());
		Toaster.showShort(fragment.getActivity(), "网络不给力，请稍后重试");
	}
}
