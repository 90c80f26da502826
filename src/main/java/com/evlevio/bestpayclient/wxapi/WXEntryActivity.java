/*
 * Receives share results from the WeChat SDK. onCreate and onNewIntent pass the intent to the
 * shared e instance taken from ApplicationVar, and that instance calls back a(b). a(b) turns the
 * result code into a message, shows it as a toast and finishes.
 */
package com.evlevio.bestpayclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ApplicationVar;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;

/**
 * 接收微信返回的分享结果并提示用户
 */
public class WXEntryActivity extends Activity implements f {
	// 第三方应用微信实例对象
	private e wxApi;

	@Override
	public final void a(b response) {
		int stringId = 0;
		// Codes 0, -4 and -2 mean success, denied and cancelled; any other code shows the
		// unknown-error message.
		switch (response.a) {
		case 0:
			stringId = R.string.share_errcode_success;
			break;
		case -4:
			stringId = R.string.share_errcode_deny;
			break;
		case -2:
			stringId = R.string.share_errcode_cancel;
			break;
		default:
			stringId = R.string.share_errcode_unknown;
			break;
		}
		Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化微信实例对象
		wxApi = ((ApplicationVar) this.getApplication()).getWxApi();
		// 获得微信传回的消息，将其传入处理方法中
		wxApi.a(this.getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		wxApi.a(intent, this);
	}
}
