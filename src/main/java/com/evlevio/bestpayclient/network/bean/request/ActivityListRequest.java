/*
 * Standalone request body that extends neither BaseRequest nor BaseMepfRequest; its serialized
 * keys are upper case except for method. The constructor fixes the method name and API version and
 * stamps TIMESTAMP. It leaves ENCRYPT, SESSIONKEY, SIG, MAXRECORD and STARTRECORD as empty
 * strings, so they carry empty values unless a setter replaces them.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.evlevio.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

public class ActivityListRequest {

    @SerializedName("method")
	private String method;

    @SerializedName("ENCRYPT")
    private String encrypt;
    
    @SerializedName("TIMESTAMP")
    private String timestamp;

    @SerializedName("SESSIONKEY")
    private String sessionKey;

    @SerializedName("V")
    private String apiVersion;

    @SerializedName("SIG")
    private String sig;

    @SerializedName("PRODUCTNO")
	private String productNo;

    @SerializedName("LOCATION")
    private String location;

    /**
     * MAXRECORD and STARTRECORD are strings, so a page bound such as 20 is passed as "20". No
     * range is checked here.
     */
    @SerializedName("MAXRECORD")
    private String maxRecord;

    @SerializedName("STARTRECORD")
    private String startRecord;

	/**
	 * context is not read. productNo and location are left for the caller, and every other field
	 * is set here.
	 */
	public ActivityListRequest(Context context) {
        // The method name is fixed here, but setMethod can still replace it before the body is
        // serialized.
        setMethod("getactivitylist");
        setEncrypt("");
        setSessionKey("");

        // TIMESTAMP is the 14-digit date-time at which this instance is
        // built.
        setTimestamp(DeviceInfo.formatDate("yyyyMMddHHmmss"));
        setSig("");
        // V is the fixed string 000001. ChannelRequest and ServiceRequest use the same value.
        setApiVersion("000001");


        setMaxRecord("");
        setStartRecord("");
	}

    public void setMethod(String method) {
        this.method = method;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxRecord(String maxRecord) {
        this.maxRecord = maxRecord;
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }
}
