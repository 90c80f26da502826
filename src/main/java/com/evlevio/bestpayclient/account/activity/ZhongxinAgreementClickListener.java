package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * Opens the Zhongxin bind-card agreement asset through openWebLink, with its own title string.
 */
class ZhongxinAgreementClickListener extends NoUnderlineClickableSpan {

	ZhongxinAgreementClickListener(AccountBindCardNextActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View view) {
		activity.openWebLink((new StringBuilder()).append("file://").append("/android_asset/Zhongxin_bundCard_agreement.html").toString(),
				activity.getResources().getString(StringResourceIds.realname_zhongxin_agreement_title));
	}
}
