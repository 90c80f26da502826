/*
 * Handles the image-captcha response for AccountForgetPayPwdByQueRealNameActivity. On code 000000
 * it stores the timestamp as imageToken, decodes the image into the captcha button and then goes
 * straight on to fetching the security question. Other codes and transport failures remove dialog
 * 0, then either hand off to handleResult or show dialog 1 with a message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.util.BitmapUtil;

class CaptchaResponseCallback extends ResultCallback<GetImageVerifyCodeResponse> {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    CaptchaResponseCallback(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    
    public void handleResponse(GetImageVerifyCodeResponse response) {
        String errorCode = response.getErrorCode();

        if ("000000".equals(errorCode)) {
            activity.imageToken = response.getTimestamp();
            // The captcha image arrives as a Base64 string in the verification-code field, and is
            // kept in questionText before being decoded.
            activity.questionText = response.getVerificationCode();
            activity.imageCodeButton.setImageBitmap(BitmapUtil
                    .decodeBase64Bitmap(activity.questionText));
            activity.fetchSecurityQuestion();
        } else if ("010040".equals(errorCode)) {
            activity.removeDialog(0);
            // Step 1 is the number that StepResponseCallback maps to fetchImageCode.
            activity.handleResult(1);
        } else {
            activity.removeDialog(0);
            activity.dialogMessage = response.getErrorMessage();
            activity.showDialog(1);
        }
    }

    @Override
    public void failed(String resultCode, String description) {
        activity.removeDialog(0);
        activity.dialogMessage = description;
        activity.showDialog(1);
    }

    @Override
    public void success(GetImageVerifyCodeResponse response) {
        handleResponse(response);
    }
}
