/*
 * Handles UserInfoResponse replies for AccountFindPayPwdByCardActivity and continues the flow
 * according to the step fixed at construction. Every action is skipped while the activity is
 * finishing. A failure dismisses progress and offers a retry dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class FindPayPwdByCardNextCallback extends ResultCallback<UserInfoResponse> {
	
	final AccountFindPayPwdByCardActivity activity;
	final int step;
	
	FindPayPwdByCardNextCallback(
			final AccountFindPayPwdByCardActivity activity,
			final int step) {
		this.activity = activity;
		this.step = step;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#failed(java.lang
	 * .String, java.lang.String)
	 */
	@Override
	public void failed(String errorCode, String errorMsg) {
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			activity.showRetryDialog();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(UserInfoResponse response) {
		handleNextResult(response);
	}
	
	public void handleNextResult(UserInfoResponse response) {
		if (!activity.isFinishing()) {
			// Step 1 reads the trimmed phone, card number, name and ID number fields and passes
			// them to submitCardInfo. Step 2 calls queryCardInfo, and any other step does nothing.
			// This method does not dismiss progress.
			switch (step) {
			case 1:
				String phoneNo = activity.phoneEdit.getText().toString().trim();
				String cardNo = activity.cardNumberEdit.getText().toString()
						.trim();
				String name = activity.nameEdit.getText().toString().trim();
				String idNo = activity.idNumberEdit.getText().toString().trim();
				activity.submitCardInfo(phoneNo, cardNo, name, idNo);
				break;
			case 2:
				activity.queryCardInfo();
				break;
			default:
				break;
			}
		}
	}
	
}
