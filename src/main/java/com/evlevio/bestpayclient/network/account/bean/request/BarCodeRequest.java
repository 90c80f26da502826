package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;
import com.evlevio.bestpayclient.network.bean.request.BaseRequest2;

public class BarCodeRequest extends BaseRequest2 {

    public BarCodeRequest(Context context, String method, String encrypt, String sessionKey) {
        super(context, method, encrypt, sessionKey);
    }
}
