/*
 * Base clickable span for BindFinancingCardActivity text. Its onClick does nothing, so subclasses
 * supply the action, and updateDrawState keeps the default span styling but removes the underline.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoUnderlineSpan extends ClickableSpan {

	final BindFinancingCardActivity activity;

	@Override
	public void onClick(final View widget) {
	}

	@Override
	public void updateDrawState(final TextPaint ds) {
		// The superclass call sets the colour and underline, so the underline has to be cleared
		// after it.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}

	NoUnderlineSpan(final BindFinancingCardActivity activity) {
		super();
		this.activity = activity;
	}
}
