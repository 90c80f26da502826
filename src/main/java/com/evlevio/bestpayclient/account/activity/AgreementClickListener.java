/*
 * Clickable text span that keeps NoUnderlineSpan's styling and opens the agreement through the
 * activity's openAgreement.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class AgreementClickListener extends NoUnderlineSpan {


	AgreementClickListener(final BindFinancingCardActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(final View widget) {
		activity.openAgreement();
	}
}
