/*
 * Carries identity and card data for a certificate-information call, serialized by Gson under the
 * annotated keys. IDNO and CERTNO sit side by side, as do CARDTYPE and CERTTYPE. Each is its own
 * field with its own setter, so a caller fills whichever keys the chosen method expects. Nothing
 * is set in the constructor.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class CertInfoRequest extends BaseMepfRequest {
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("CARDTYPE")
    private String cardType;
    @SerializedName("IDNO")
    private String idNo;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "NAME")
    private String name;
    @SerializedName(value = "CERTNO")
    private String certNo;
    @SerializedName(value = "CERTTYPE")
    private String certType;
    @SerializedName(value = "LOCATION")
    private String location;

    public CertInfoRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Setters store values as given, with no trimming, format check or null check.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
