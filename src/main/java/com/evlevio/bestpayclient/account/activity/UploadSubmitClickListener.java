/*
 * Guards the submit button: without an encoded image it shows the no-photo tip as a long toast,
 * and otherwise it hands off to submitRealNameInfo.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.util.Toaster;

// ID卡上传提交点击
class UploadSubmitClickListener implements android.view.View.OnClickListener {
	final RealNameUploadIDCardActivity activity;

	UploadSubmitClickListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View submitBtnView) {
		// TextUtils.isEmpty treats null and empty the same, so a photo that was never set also
		// blocks submission.
		if (TextUtils.isEmpty(this.activity.encodedImage)) {
			Toaster.showLong(this.activity.activityContext,
					this.activity.getString(StringResourceIds.no_photo_tips));
		} else {
			this.activity.submitRealNameInfo();
		}
	}
}
