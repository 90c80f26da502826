/*
 * Handles the reply to submitting the SMS code on AccountFindPayPwdVerifySmsActivity, and does
 * nothing once the activity is finishing. A failure dismisses progress and shows the message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class FindPayPwdVerifySmsNextCallback extends ResultCallback<BaseResponse> {

	final AccountFindPayPwdVerifySmsActivity activity;
	
	FindPayPwdVerifySmsNextCallback(
			final AccountFindPayPwdVerifySmsActivity activity) {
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
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			activity.showError(errorMsg, false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(BaseResponse response) {
		handleNextResult(response);
	}
	
	public void handleNextResult(BaseResponse response) {
		if (!activity.isFinishing()) {
			if ("000000".equals(
					response.getErrorCode())) {
				// On "000000", the activity's cardList is passed as a parcelable list extra to
				// AccountFindPayPwdByCardActivity, which is started for result with request code
				// 101.
				activity.dismissProgress();
				Intent cardListIntent = new Intent(activity,
						AccountFindPayPwdByCardActivity.class);
				cardListIntent.putParcelableArrayListExtra(
						"extra_card_list", activity.cardList);
				activity.startActivityForResult(
						cardListIntent, 101);
			} else if ("010040"
					.equals(response.getErrorCode())) {
				// On "010040", progress is left up and loadCardInfo(1) is called instead. The
				// other two branches both dismiss progress first.
				activity.loadCardInfo(1);
			} else {
				activity.dismissProgress();
				
				String errorMsg = response.getErrorMessage();
				activity.showError(errorMsg, false);
			}
		}
	}
}
