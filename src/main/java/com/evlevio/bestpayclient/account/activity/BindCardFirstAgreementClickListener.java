/*
 * Click span for the first agreement link on the bind-card screen. It opens the financing
 * agreement when isFinancing is set and the quick bind-card agreement otherwise, each with its
 * title read from string resources.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

class BindCardFirstAgreementClickListener extends NoUnderlineClickableSpan {

	BindCardFirstAgreementClickListener(AccountBindCardNextActivity activity) {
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
