/*
 * Opens the agreement page: each click starts More_HelpWebView from the owning activity, passing
 * "BIBestpay_agreement.html" under the "WEBVIEW" extra key.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
	final Account_TelecomOpen activity;

	AgreementClickListener(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, More_HelpWebView.class);
		Bundle b = new Bundle();
		b.putString("WEBVIEW", "BIBestpay_agreement.html");
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
