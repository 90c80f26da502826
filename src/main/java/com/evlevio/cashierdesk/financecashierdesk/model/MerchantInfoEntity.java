package com.evlevio.cashierdesk.financecashierdesk.model;

/**
 * 收银台使用的商户信息：商户号、名称，以及解密得到的商户密钥与密码
 */
public class MerchantInfoEntity {
    private String merchantId;
    private String merchantName;
    private String key;
    private String merchantPwd;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMerchantPwd() {
        return merchantPwd;
    }

    public void setMerchantPwd(String merchantPwd) {
        this.merchantPwd = merchantPwd;
    }
}
