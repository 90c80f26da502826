/*
 * Handles a card-check reply for AccountFindPayPwdByCardActivity. A success passes the
 * BaseResponse straight to handleCardCheckResult. A failure writes the error message into the
 * card-number error TextView and makes it visible. Neither path checks isFinishing or calls
 * dismissProgress.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class FindPayPwdByCardCallback extends ResultCallback<BaseResponse> {

	final AccountFindPayPwdByCardActivity activity;
	
	FindPayPwdByCardCallback(
			final AccountFindPayPwdByCardActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#failed(java.lang
	 * .String, java.lang.String)
	 */
	@Override
	public void failed(String errorCode, String errorMsg) {
		// The cast expects text_error_card_no to be a TextView in the current layout. If
		// findViewById returns null, setText throws a NullPointerException.
		TextView errorView = (TextView) activity.findViewById(
				AccountViewIds.text_error_card_no);
		errorView.setText(errorMsg);
		errorView.setVisibility(View.VISIBLE);
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(BaseResponse response) {
		handleResult(response);
	}

	public void handleResult(BaseResponse response) {
		activity.handleCardCheckResult(response);
	}
}
