package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetAccountInfoResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

/**
 * 获取账户信息请求
 */
class OldAccountManager$11 implements HttpResultCallback<GetAccountInfoResult> {
    /**
     * Results are reported only as handler message codes. Apart from the server text on an
     * unrecognised code, no data goes back to the handler.
     */
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$11(OldAccountManager this$0, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        Log.w(OldAccountManager.TAG, "查询账户信息请求出错-->" + error);
        // error and fail send the same message code, so the handler cannot tell a transport error
        // from a reported failure.
        this.val$handler.sendEmptyMessage(12090504);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, "查询账户信息请求失败-->" + msg);
        this.val$handler.sendEmptyMessage(12090504);
    }

    @Override
    public void success(GetAccountInfoResult result) {
        if (result != null) {
            if ("000000".equals(result.getResponseCode())) {

                /* 保存账户相关数据 */
                this.this$0.sharedpreferencesUtil.setBalance(result.getBalance());
                this.this$0.sharedpreferencesUtil.setUserName(result.getUsername());
                this.this$0.sharedpreferencesUtil.setIdType(result.getIdtype());
                this.this$0.sharedpreferencesUtil.setIdNo(result.getIdno());
                this.this$0.sharedpreferencesUtil.setGender(result.getGender());
                this.this$0.sharedpreferencesUtil.setTelephone(result.getTelephone());
                this.this$0.sharedpreferencesUtil.setEmail(result.getEmail());
                this.this$0.sharedpreferencesUtil.setProvince(result.getProvince());
                this.this$0.sharedpreferencesUtil.setCity(result.getCity());
                this.this$0.sharedpreferencesUtil.setDistrict(result.getDistrict());
                this.this$0.sharedpreferencesUtil.setAddress(result.getAddress());
                this.this$0.sharedpreferencesUtil.setAvailableCash(result.getAvailablecash());
                // The success message is sent only after every account field has been written to
                // preferences.
                this.val$handler.sendEmptyMessage(12090501);
            } else if ("010040".equals(result.getResponseCode())) {
                // Response code "010040" gets its own message code instead of the generic failure
                // path.
                this.val$handler.sendEmptyMessage(12090507);
            } else {
                Message msg = this.val$handler.obtainMessage(12090502);
                // Other codes put the value from Util.getErrorCode in arg1 and the server text in
                // obj.
                msg.arg1 = Util.getErrorCode(result.getResponseCode());
                msg.obj = result.getMessage();
                this.val$handler.sendMessage(msg);
            }
        } else {
            // A null body uses its own message code, different from the one for transport
            // failures.
            this.val$handler.sendEmptyMessage(12090505);
        }
    }
}
