package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;
import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;

public class BarCodePayRequest extends BaseMepfRequest {

    public BarCodePayRequest(Context context, String method, String encrypt, String sessionKey) {
        super(context, method, encrypt, sessionKey);
    }
}
