package com.evlevio.bestpayclient.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CustomClickableSpan extends ClickableSpan {
	final TwoDimensionActivity activity;

	CustomClickableSpan(TwoDimensionActivity twoDimensionActivity) {
		activity = twoDimensionActivity;
	}

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		super.updateDrawState(tp);
		tp.setUnderlineText(false);
	}
}
