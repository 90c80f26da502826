package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * Opens the Zhongxin bind-card agreement asset through openWebLink, with its own title string.
 */
class ZhongxinAgreementClickListener extends NoUnderlineClickableSpan {
	final AccountBindCardNextActivity activity4;

	ZhongxinAgreementClickListener(AccountBindCardNextActivity accountbindcardnextactivity) {
		super(accountbindcardnextactivity);
		activity4 = accountbindcardnextactivity;
	}

	@Override
	public void onClick(View view) {
		activity4.openWebLink((new StringBuilder()).append("file://").append("/android_asset/Zhongxin_bundCard_agreement.html").toString(),
				activity4.getResources().getString(StringResourceIds.realname_zhongxin_agreement_title));
	}
}
