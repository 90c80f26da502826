/*
 * Receives the result of the ID card upload request. It always hides the loading indicator first,
 * then shows the dialog that matches the outcome.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.BizCodes;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

// 提交ID上传
class IdCardUploadCallback extends ResultCallback<BaseResponse> {
	final RealNameUploadIDCardActivity activity;

	IdCardUploadCallback(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	public void onUploadResponse(BaseResponse response) {
		activity.hideLoading();
		String code = response.getErrorCode();
		// Only 000000 leads to the confirm dialog. BizCodes.ERROR_APP_CODE shows the network error
		// dialog, while 010040 and any unlisted code show the server's error message.
		if ("000000".equals(code)) {
			activity.showConfirmDialog();
		} else if ("010040".equals(code)) {
			activity.showNoteDialog(response.getErrorMessage(), false);
		} else if (BizCodes.ERROR_APP_CODE.equals(code)) {
			activity.showNetErrorDialog(false);
		} else {
			activity.showNoteDialog(response.getErrorMessage(), false);
		}
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	@Override
	public void success(BaseResponse response) {
		onUploadResponse(response);
	}
}
