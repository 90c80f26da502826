/*
 * A clickable span that keeps the default link styling but draws no underline; clicking it does
 * nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoUnderlineClickableSpan extends ClickableSpan {
	final AccountBindCardNextActivity activity;

	NoUnderlineClickableSpan(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// This must follow super, which turns the underline on.
		ds.setUnderlineText(false);
	}
}
