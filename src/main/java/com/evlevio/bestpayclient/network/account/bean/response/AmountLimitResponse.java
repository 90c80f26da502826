/*
 * Holds a decoded reply with a response code and text, three amount limits, a no-password setting
 * and a list of bound cards. Gson fills the private fields by reflection from the upper-case JSON
 * keys, so no setters or constructor are needed.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmountLimitResponse {
    @SerializedName("RESPONSECODE")
    private String responseCode;
    @SerializedName("RESPONSECONTENT")
    private String responseContent;
    /**
     * The limits stay as the strings sent and must be parsed before comparing. A key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("MONTHMAXAMT")
    private String monthMaxAmt;
    @SerializedName("DAYMAXAMT")
    private String dayMaxAmt;
    @SerializedName("SINGLEMAXAMT")
    private String singleMaxAmt;
    @SerializedName("WITHOUTPW")
    private String withoutPw;
    @SerializedName("DATAS")
    private List<BoundCardInfo> datas;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public String getMonthMaxAmt() {
        return monthMaxAmt;
    }

    public String getWithoutPw() {
        return withoutPw;
    }

    public List<BoundCardInfo> getDatas() {
        return datas;
    }

    public String getDayMaxAmt() {
        return dayMaxAmt;
    }

    public String getSingleMaxAmt() {
        return singleMaxAmt;
    }
}
