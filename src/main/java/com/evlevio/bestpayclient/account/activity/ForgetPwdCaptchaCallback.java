/*
 * Handles the image captcha response for the forgot-password screen. On success it stores the
 * timestamp and the code string and shows the decoded image. Otherwise it shows a toast.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.util.BitmapUtil;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.log.Logger;
import com.evlevio.util.Toaster;

class ForgetPwdCaptchaCallback extends ResultCallback<GetImageVerifyCodeResponse> {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdCaptchaCallback(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void handleCaptchaResult(GetImageVerifyCodeResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            // The response timestamp is kept in phoneNumber and the Base64 image string in
            // tempText, which is then decoded into the bitmap shown by imageCodeView.
            activity.phoneNumber = response.getTimestamp();
            activity.tempText = response.getVerificationCode();
            Logger.notice(activity.TAG, "verificationCode:" + activity.tempText);
            activity.imageCodeView.setImageBitmap(BitmapUtil.decodeBase64Bitmap(activity.tempText));
        } else {
            // Server error codes show the generic network-error string, not the response's own
            // message.
            Toaster.showShort(activity, activity.getString(StringResourceIds.net_error_notice));
        }
    }

    public void failed(String code, String message) {
        Toaster.showShort(activity, message);
    }

    public void success(GetImageVerifyCodeResponse obj) {
        handleCaptchaResult(obj);
    }
}
