/*
 * Shows the barcode payment "more" menu, whose buttons open the payment record list, the payment
 * settings and a web page of usage instructions. Leaving through the back icon or the back key
 * sets RESULT_OK before finishing.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;

public class BarCodeMoreActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to this activity in onCreate before initUi runs, so the click handlers can build intents
	 * with it.
	 */
	private Context context;

	private void initUi() {
		ImageView reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
		TextView btn_expand = (TextView) findViewById(R.id.btn_expand);
		TextView btn_setting = (TextView) findViewById(R.id.btn_setting);
		TextView text_useinstruction = (TextView) findViewById(R.id.text_useinstruction);

		reward_go_back.setOnClickListener(this);
		btn_setting.setOnClickListener(this);
		btn_expand.setOnClickListener(this);
		text_useinstruction.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.reward_go_back:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.btn_expand:
			startActivity(new Intent(context, BarCodeRecordActivity.class));
			break;
		case R.id.btn_setting:
			startActivity(new Intent(context, BarcodePaymentSettingActivity.class));
			break;
		case R.id.text_useinstruction:

			// The title, the URL and the "ISFORM" marker go together in one bundle under the
			// "BUNDLEINFO" extra, not as separate extras.
			Intent intent = new Intent(context, ExtendWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("URLTITLE",
					getResources().getString(R.string.payInstruction));
			bundle.putString("URL",
					"http://payments.example/resource/useDirections.html");
			bundle.putString("ISFORM", "USEDES");
			intent.putExtra("BUNDLEINFO", bundle);
			startActivity(intent);

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.barcode_more);
		initUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}

		// The key event still goes on to the base handler after finish has been requested.
		return super.onKeyDown(keyCode, event);
	}

}
