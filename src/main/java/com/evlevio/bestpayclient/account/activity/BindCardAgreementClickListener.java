/*
 * Click span that opens one of two bundled HTML agreements. It picks the asset and its title from
 * string resources according to the activity's isFinancing flag and hands both to the activity's
 * openWebLink.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * Same choice as BindCardFirstAgreementClickListener: financing agreement when isFinancing is set, otherwise
 * the quick bind-card agreement.
 */
class BindCardAgreementClickListener extends NoUnderlineClickableSpan {

	BindCardAgreementClickListener(AccountBindCardNextActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View view) {
		if (activity.isFinancing)
			activity.openWebLink("file:///android_asset/financing_agreement.html", activity
					.getResources().getString(StringResourceIds.financing_agreement_title));
		else
			activity.openWebLink((new StringBuilder()).append("file://").append("/android_asset/Quick_bundCard_agreement.html").toString(),
							activity.getResources().getString(StringResourceIds.realname_quickpay_agreement_title));
	}
}
