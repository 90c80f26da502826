/*
 * Refreshes the payment-code countdown on the activity's views each time a what-1 message arrives,
 * with the remaining count as a String in msg.obj.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlevio.bestpayclient.R;

class TwoDimensionHandler extends Handler {

	final TwoDimensionActivity activity;

	TwoDimensionHandler(TwoDimensionActivity twoDimensionActivity) {
		activity = twoDimensionActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Expired once the count reaches zero or below: the timer is stopped so no further
				// ticks arrive, and the placeholder image and rebuild control are shown. With a
				// count of 1, the next tick decrements to 0 and lands here.
				if (activity.valid_time < 0 || activity.valid_time == 0) {
					if (activity.timer != null) {
						activity.timer.cancel();
					}
					activity.imvTwoDimensionException
							.setImageResource(R.drawable.paycode_bg);
					activity.validTime = String.format(
							activity.getString(R.string.two_dimension_valid_time2),
							(String) msg.obj);
					activity.tvTwoDimensionValidTime.setText(activity.validTime);
					activity.imvTwoDimensionException.setVisibility(View.VISIBLE);
					activity.reBuild.setVisibility(View.VISIBLE);
				} else {
					// While still valid, the rebuild control is hidden and only the text is
					// refreshed.
					activity.reBuild.setVisibility(View.GONE);
					activity.validTime = String.format(
							activity.getString(R.string.two_dimension_valid_time2),
							(String) msg.obj);
					activity.tvTwoDimensionValidTime.setText(activity.validTime);
				}
				break;
		}
	}
}
