/*
 * Keeps BindFinancingCardActivity's agreementChecked flag in step with the checkbox and
 * re-evaluates the bind button from it together with canBind.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	final BindFinancingCardActivity activity;

	AgreementCheckListener(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// The flag is stored before updateBindButton runs, so the activity field and the argument
		// passed always agree.
		activity.agreementChecked = isChecked;

		activity.updateBindButton(activity.canBind, activity.agreementChecked,
				activity.bindButton);

	}
}
