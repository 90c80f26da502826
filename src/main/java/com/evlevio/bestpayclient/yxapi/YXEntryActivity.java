/*
 * Entry point for the Yixin SDK. a() returns the shared c instance held by ApplicationVar. a(a_2)
 * handles incoming requests by casting them to f and toasting the title in rm.b. a(b) logs the
 * response, maps the code read through g to a message and finishes.
 */
package com.evlevio.bestpayclient.yxapi;

import android.util.Log;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ApplicationVar;

import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.a_2;
import im.yixin.sdk.api.b;
import im.yixin.sdk.api.c;
import im.yixin.sdk.api.f;
import im.yixin.sdk.api.g;

public class YXEntryActivity extends BaseYXEntryActivity {

	@Override
	protected final c a() {
		return ((ApplicationVar) this.getApplication()).getYxApi();
	}

	@Override
	public final void a(a_2 request) {
		Log.i("YX-SDK-Client", "onReq called: transaction=" + request.a);
		// The cast throws ClassCastException if the request is not an f.
		f rm = (f) request;
		Toast.makeText(this, rm.b.title, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(b response) {
		Log.i("Yixin.SDK.YXEntryActivity", "onResp called: errCode=" + response.a + ",errStr=" + response.b
				+ ",transaction=" + response.c);
		System.out.println("onResp called: errCode=" + response.a + ",errStr=" + response.b + ",transaction="
				+ response.c);
		int result = 0;

		// The code is read after casting the response to g, so a response of any other type throws
		// here.
		switch (((g) response).a) {
		case -1:
			result = R.string.share_errcode_deny;
			break;
		case -2:
			result = R.string.share_errcode_cancel;
			break;
		case -3:
			result = R.string.share_errcode_unknown;
			break;
		case 0:
			result = R.string.share_errcode_success;
			break;
		}

		// 其他错误码不提示
		if (result != 0) {
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		}

		finish();
	}
}
