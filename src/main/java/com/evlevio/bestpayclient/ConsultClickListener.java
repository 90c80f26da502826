package com.evlevio.bestpayclient;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.ui.activity.More_MainActivity;

/** 咨询客服: opens the customer-service screen. */
class ConsultClickListener implements View.OnClickListener {

	final Account_Recharge_QueryActivity activity;

	ConsultClickListener(Account_Recharge_QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, More_MainActivity.class));
	}
}
