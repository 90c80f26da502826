package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Description: 解绑银行卡
 * <p/>
 */
public class UnbundleBankCardRequest extends BaseMepfRequest {

    /**
     * The JSON key comes from the annotation value, not the field name, and keys in BaseMepfRequest
     * subclasses are upper case.
     */
    @SerializedName("PRODUCTNO")
	private String productNo;

    @SerializedName("LOCATION")
    private String location;


    @SerializedName("UNBUNDLINGBANKCARDS")
	private String unbundlingBankCards;

    @SerializedName("KID")
	private String kid;

    /**
     * The new password is stored as given. This class does no hashing or encryption.
     */
    @SerializedName("NEWPWD")
    private String newPwd;


    /**
     * Method, API version and sign type pass unchanged to BaseMepfRequest.
     */
    public UnbundleBankCardRequest(Context context, String methodStr, String apiVerison,String signType) {
        super(context, methodStr,apiVerison,signType);
    }

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

    public void setLocation(String location) {
        this.location = location;
    }

	public void setUnbundlingBankCards(String unbundlingBankCards) {
		this.unbundlingBankCards = unbundlingBankCards;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
