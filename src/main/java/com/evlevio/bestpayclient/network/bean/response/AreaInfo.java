/*
 * Pairs an AREACODE with its AREANAME. It is Serializable with no declared serialVersionUID, so
 * the runtime derives one from the class shape.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaInfo implements Serializable {

    @SerializedName("AREACODE")
    private String areaCode;

    @SerializedName("AREANAME")
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
