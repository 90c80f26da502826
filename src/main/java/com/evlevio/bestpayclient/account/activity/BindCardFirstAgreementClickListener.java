package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * Opens the financing agreement when isFinancing is set, otherwise the quick bind-card agreement;
 * both come from app assets.
 */
class BindCardFirstAgreementClickListener extends NoUnderlineClickableSpan {
	final AccountBindCardNextActivity activity3;

	BindCardFirstAgreementClickListener(AccountBindCardNextActivity accountbindcardnextactivity) {
		super(accountbindcardnextactivity);
		activity3 = accountbindcardnextactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity3.isFinancing)
			activity3.openWebLink("file:///android_asset/financing_agreement.html", activity3
					.getResources().getString(StringResourceIds.financing_agreement_title));
		else
			activity3.openWebLink((new StringBuilder()).append("file://").append("/android_asset/Quick_bundCard_agreement.html").toString(),
							activity3.getResources().getString(StringResourceIds.realname_quickpay_agreement_title));
	}
}
