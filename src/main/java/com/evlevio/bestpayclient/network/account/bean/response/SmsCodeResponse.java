package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

public class SmsCodeResponse extends BaseResponse {

    public String getErrorMsg() {
        return getErrorMessage();
    }
}
