/*
 * Holds basic merchant data (code, name, type, province, city, status) as a serializable bean,
 * with every value as a string.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change breaks reading earlier serialized copies.
 */
public class MerchantInfoJson implements Serializable{
    /**
     * Fields are public as well as having accessors, so code may write them directly without the
     * setters; both routes change the same field.
     */
    public String mchntCode;// 商户号
    public String mchntName;// 商户名称
    public String mchntType;// 商户类型
    public String provinceCode;// 商户归属省
    public String cityCode;// 商户归属市
    public String mchntStatus;// 商户状态

    public String getCityCode() {
        return cityCode;
    }

    public String getMchntCode() {
        return mchntCode;
    }

    public String getMchntName() {
        return mchntName;
    }

    public String getMchntStatus() {
        return mchntStatus;
    }

    public String getMchntType() {
        return mchntType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setMchntCode(String mchntCode) {
        this.mchntCode = mchntCode;
    }

    public void setMchntName(String mchntName) {
        this.mchntName = mchntName;
    }

    public void setMchntStatus(String mchntStatus) {
        this.mchntStatus = mchntStatus;
    }

    public void setMchntType(String mchntType) {
        this.mchntType = mchntType;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public String toString() {
        return "MerchantInfoJson [mchntCode=" + mchntCode + ", mchntName=" + mchntName + ", mchntType=" +
                mchntType + ", provinceCode=" + provinceCode + ", cityCode=" + cityCode + ", mchntStatus=" + mchntStatus
                + "]";
    }
}
