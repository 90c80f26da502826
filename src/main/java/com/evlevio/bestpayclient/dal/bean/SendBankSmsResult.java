/*
 * Reads the REQNO value of a bank SMS response into iqNo. The field name differs from the key, so
 * only the annotation links them.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class SendBankSmsResult extends HttpResult{
    @SerializedName("REQNO")
    private String iqNo;

    public String getIqNo() {
        return iqNo;
    }

    public void setIqNo(String iqNo) {
        this.iqNo = iqNo;
    }
}
