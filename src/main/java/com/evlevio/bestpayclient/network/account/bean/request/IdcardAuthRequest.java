/*
 * Assembles an ID-card authentication request for the authentication.idcard method. The
 * constructor fixes the method name and sends the session key and an empty third argument to
 * BaseMepfRequest. It also sets the product number, the name and the certificate type. The
 * remaining fields, from the certificate number and expiry to the photo and image, are filled
 * through setters before Gson serializes the object under the annotated keys.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class IdcardAuthRequest extends BaseMepfRequest {
    @SerializedName("ACCEPTID")
    private String acceptId;
    @SerializedName("CERNUMBER")
    private String cerNumber;
    /**
     * ENCODEDIMAGE and PHOTO are separate string fields; any image encoding is done by the caller
     * and sent as given.
     */
    @SerializedName("ENCODEDIMAGE")
    private String encodedImage;
    @SerializedName("SECURITYCODE")
    private String securityCode;
    /**
     * CERTNUM and CERNUMBER are distinct keys with distinct setters, so setting one does not fill
     * the other.
     */
    @SerializedName("CERTNUM")
    private String certNum;
    @SerializedName("CERTEXPIRYDATE")
    private String certExpiryDate;
    @SerializedName("SEX")
    private String sex;
    @SerializedName("ACCEPTUID")
    private String acceptUid;
    @SerializedName("PROFESSION")
    private String profession;
    @SerializedName("PHOTO")
    private String photo;
    @SerializedName("LOCATION")
    private String location;
    @SerializedName("PRODUCTNO")
    private String productNo;
    @SerializedName("NAME")
    private String name;
    @SerializedName("CERTTYPE")
    private String certType;

    public IdcardAuthRequest(Context context, String sessionKey, String productNo, String name) {
        super(context, "authentication.idcard", "", sessionKey);
        this.productNo = productNo;
        this.name = name;
        // CERTTYPE is fixed to "1" here and has no setter, so every instance sends that value.
        this.certType = "1";
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public void setCertExpiryDate(String certExpiryDate) {
        this.certExpiryDate = certExpiryDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAcceptUid(String acceptUid) {
        this.acceptUid = acceptUid;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public void setCerNumber(String cerNumber) {
        this.cerNumber = cerNumber;
    }

    public void setEncodedImage(String encodedImage) {
        this.encodedImage = encodedImage;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
