/*
 * Tells the user that real-name verification is needed before withdrawing to a bank card. The
 * confirm button opens AdvancedRealNameActivity and closes this screen. Pause and resume are
 * reported to TCAgent.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 提现银行列表页 实名认证提示
 * 
 */
public class ExtractCashRealNameActivity extends Activity {

	/**
	 * Set to this activity in onCreate before initHeader runs, since the header setup and the
	 * click handler use it.
	 */
	Context context;

	private void initHeader() {
		String addBankCardTitle = getResources().getString(
				R.string.extract_bank_card_list_title);
		LinearLayout headLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, headLayout, addBankCardTitle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.realname_authentication);
		initHeader();
		Button button = (Button) findViewById(R.id.realname_verfiy_sure);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						AdvancedRealNameActivity.class);
				startActivity(intent);
				// Closing here means Back from the verification screen does not return to this
				// prompt.
				finish();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the TCAgent.onResume call in onResume, so each visible period is reported as
		// a start and an end.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
