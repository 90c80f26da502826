/*
 * Opens the agreement page from the startup dialog's read link in More_Agreement_WebView; the
 * dialog stays open, so the user returns to it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevio.bestpayclient.R;

class ReadAgreementClickListener implements View.OnClickListener {
    final BufferActivity activity;

    ReadAgreementClickListener(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, More_Agreement_WebView.class);
        // The web view gets a bundle under the content extra, holding a local asset URL under
        // web_url and the page title under title.
        Bundle values = new Bundle();
        values.putString("web_url", "file:///android_asset/BIBestpay_agreement.html");
        values.putString("title", this.activity.getResources().getString(R.string.account_trade_agreement));
        intent.putExtra("content", values);
        this.activity.startActivity(intent);
    }
}
