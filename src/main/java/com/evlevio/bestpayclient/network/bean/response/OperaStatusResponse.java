/*
 * Reads only the OPERASTATUS string and extends neither response base.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class OperaStatusResponse{


    @SerializedName("OPERASTATUS")
    private String operaStatus;


    public String getOperaStatus() {
        return operaStatus;
    }

}
