/*
 * Shown when real-name verification is incomplete: it inflates the verification layout and passes
 * this activity to the listener on its confirm button.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

/**
 * 未认证显示界面
 * 
 */
public class ExtractCashRealNameActivity extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.realname_authentication);
		Button button = (Button) findViewById(R.id.realname_verfiy_sure);
		button.setOnClickListener(new RealNameVerifySureListener(this));
	}
}
