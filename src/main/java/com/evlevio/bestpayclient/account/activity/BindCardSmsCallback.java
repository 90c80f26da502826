/*
 * After the bank SMS request succeeds it stores holderName and reqNo on
 * AccountBindCardNextActivity. It then bundles the entered card and identity data and opens
 * AccountBindCardSecondStepActivity with request code 1001. Code 010040 sends the request again
 * with sendRequest(1). Other codes show the error and report an analytics event carrying the code
 * and message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BankMessageIssueResponse;
import com.evlevio.util.DeviceInfo;
import com.evlevio.util.TalkingDataBridge;

import java.util.HashMap;

class BindCardSmsCallback extends ResultCallback<BankMessageIssueResponse> {
    final AccountBindCardNextActivity activity;

    BindCardSmsCallback(AccountBindCardNextActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(BankMessageIssueResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            Toast.makeText(activity, activity.getResources().getString(StringResourceIds.realname_verify_no_get_toast1), Toast.LENGTH_SHORT).show();
            activity.holderNameDefault = response.getHolderName();
            // bankCardNoLength receives getReqNo and is forwarded below under the REQNO key.
            activity.bankCardNoLength = response.getReqNo();
            Intent nextIntent = new Intent(activity, AccountBindCardSecondStepActivity.class);
            // The launching intent's extras bundle is reused, so whatever it already holds travels
            // to the next screen along with these keys.
            Bundle extras = activity.getIntent().getExtras();
            String userName;
            String idNumber;
            // When authStatus is "4", the name and ID number come from the stored authName and
            // personId, and the form fields' text is ignored.
            if ("4".equals(activity.authStatus)) {
                userName = activity.authName;
                idNumber = activity.personId;
            } else {
                userName = activity.holderNameEdit.getText().toString();
                // The ID number and telephone are trimmed and passed through
                // DeviceInfo.removeWhitespace; the name, validity and CVV2 are sent as typed.
                idNumber = DeviceInfo.removeWhitespace(activity.idCardEdit.getText().toString().trim());
            }
            extras.putString("REQNO", activity.bankCardNoLength);
            extras.putString("IDCARD", idNumber);
            extras.putString("USERNAME", userName);
            extras.putString("VALIDTHRU", activity.validityEdit.getText().toString());
            extras.putString("CVV2", activity.cvv2Edit.getText().toString());
            extras.putString("TELEPHONE", DeviceInfo.removeWhitespace(activity.phoneEdit.getText().toString().trim()));
            extras.putBoolean("IS_FROM_VERIFY", activity.isFromVerify);
            nextIntent.putExtras(extras);
            // Request code 1001 identifies this launch when the second step returns its result to
            // the activity.
            activity.startActivityForResult(nextIntent, 1001);
            TalkingDataBridge.onEventWithLabel("绑卡", "获取短信验证码成功");
        } else if ("010040".equals(response.getErrorCode())) {
            activity.sendRequest(1);
        } else {
            activity.hideLoading();
            activity.showNoteDialog(response.getErrorMsg(), false);
            HashMap<String, String> params = new HashMap<>();
            params.put("错误码", response.getErrorCode());
            params.put("错误信息", response.getErrorMsg());
            TalkingDataBridge.onEventWithParams("绑卡", "银行短信下发失败", params);
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNoteDialog(responseDesc, false);
    }

    @Override
    public void success(BankMessageIssueResponse obj) {
        handleResponse(obj);
    }
}
