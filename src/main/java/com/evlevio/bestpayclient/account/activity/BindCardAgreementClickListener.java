package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * Same choice as BindCardFirstAgreementClickListener: financing agreement when isFinancing is set, otherwise
 * the quick bind-card agreement.
 */
class BindCardAgreementClickListener extends NoUnderlineClickableSpan {
	final AccountBindCardNextActivity activity5;

	BindCardAgreementClickListener(AccountBindCardNextActivity accountbindcardnextactivity) {
		super(accountbindcardnextactivity);
		activity5 = accountbindcardnextactivity;
	}

	@Override
	public void onClick(View view) {
		new Bundle();
		if (activity5.isFinancing)
			activity5.openWebLink("file:///android_asset/financing_agreement.html", activity5
					.getResources().getString(StringResourceIds.financing_agreement_title));
		else
			activity5.openWebLink((new StringBuilder()).append("file://").append("/android_asset/Quick_bundCard_agreement.html").toString(),
							activity5.getResources().getString(StringResourceIds.realname_quickpay_agreement_title));
	}
}
