/*
 * Clickable text span that requests a fresh payment code for the activity's stored phone number
 * and location when tapped.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class TwoDimensionRefreshSpan extends CustomClickableSpan {

	final TwoDimensionActivity activity;

	TwoDimensionRefreshSpan(TwoDimensionActivity twoDimensionActivity) {
		super(twoDimensionActivity);
		activity = twoDimensionActivity;
	}

	@Override
	public void onClick(View widget) {
		activity.getTwoDimension(activity.phoneNo, activity.Location);
	}

}
