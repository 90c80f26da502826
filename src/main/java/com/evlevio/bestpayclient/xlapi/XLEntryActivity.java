/*
 * Receives Sina Weibo share results. a(e) shows a toast chosen by response.b and then finishes.
 * onCreate builds weiboApi through r.a and then calls finish at once; only onNewIntent passes an
 * intent to weiboApi.
 */
package com.evlevio.bestpayclient.xlapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.h;
import com.sina.weibo.sdk.api.a.i;
import com.sina.weibo.sdk.api.a.r;

/**
 * 处理新浪微博返回结果的Activity
 */
public class XLEntryActivity extends Activity implements h {
	private i weiboApi; /* 分享到微博接口 */

	@Override
	public final void a(e response) {
		// Codes other than 0, 1 and 2 show no toast, but the activity still finishes.
		switch (response.b) {
		case 0:// 成功
			Toast.makeText(this, R.string.share_errcode_success, Toast.LENGTH_LONG).show();
			break;
		case 1:// 取消
			Toast.makeText(this, R.string.share_errcode_cancel, Toast.LENGTH_LONG).show();
			break;
		case 2:// 失败
			// On failure, the text in response.c is appended to the denied message.
			Toast.makeText(this, getString(R.string.share_errcode_deny) + "Error Message: " + response.c,
					Toast.LENGTH_LONG).show();
			break;
		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 隐藏标题 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		weiboApi = r.a(this, "YOUR_WEIBO_APP_KEY");
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This relies on onCreate having already set weiboApi.
		this.weiboApi.a(intent, this);
	}
}
