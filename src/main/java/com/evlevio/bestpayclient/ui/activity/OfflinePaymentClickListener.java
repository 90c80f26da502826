/*
 * Handles a click by reading MoreActivity's offline-payment checkbox. When it is checked, opening
 * dialog 3 needs both a logged-in user and an opened account; failing either check clears the box
 * again and shows a toast giving the reason. When it is unchecked, dialog 4 is shown.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;

class OfflinePaymentClickListener implements View.OnClickListener {
	final MoreActivity activity;

	OfflinePaymentClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.menu_offline_payment_checkBox.isChecked()) {
			if (activity.checkIsLogin()) {
			    ApplicationVar applicationVar=(ApplicationVar) activity.getApplication();
			    boolean isOpenAccount =applicationVar.isAccountOpen();
				Log.d(MoreActivity.TAG, "isOpenAccount=="+isOpenAccount);
				if (isOpenAccount) {
					activity.showDialog(3);
				} else {
					// Unchecking here keeps the box from showing the feature as on when it was
					// refused.
					activity.menu_offline_payment_checkBox.setChecked(false);
					CustomToast customToast = new CustomToast(activity, "您尚未开通翼支付账户，开通后才能开启线下支付功能",
							Toast.LENGTH_SHORT, 0);
					customToast.show();
					return;
				}
			} else {
				activity.menu_offline_payment_checkBox.setChecked(false);
				CustomToast customToast = new CustomToast(activity, "您尚未登录，登录后才能开启线下支付功能", Toast.LENGTH_SHORT,
						0);
				customToast.show();
				return;
			}
		} else {
			activity.showDialog(4);

		}
	}


}
