/*
 * Body for the realnameWithoutApproval call: the constructor fixes the method name, passes an
 * empty third argument and the session key up, and sets all three fields, and the class has no
 * setters to change them later.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class RealnameWithoutApprovalRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;
    @SerializedName("NAME")
    private String name;
    @SerializedName("CERTNUM")
    private String certNum;

    public RealnameWithoutApprovalRequest(Context context, String sessionKey, String productNo, String name, String certNum) {
        super(context, "realnameWithoutApproval", "", sessionKey);
        this.productNo = productNo;
        this.name = name;
        this.certNum = certNum;
    }
}
