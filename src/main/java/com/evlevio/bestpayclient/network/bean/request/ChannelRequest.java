/*
 * Standalone request body with upper-case keys plus a lower-case method key, sharing no base
 * class. The constructor takes method, ENCRYPT and SESSIONKEY from the caller, stamps TIMESTAMP,
 * fixes V and empties SIG. It also fills SYSTEM, SYSVERSION and PHONE from DeviceInfo. CHANNELID,
 * TYPE, PRODUCTNO, LOCATION, CURRENTVERSION and IMSI stay unset until their setters are called.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.evlevio.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

public class ChannelRequest {


    @SerializedName("CHANNELID")
	private String channelId;

    @SerializedName("TYPE")
	private String type;

    @SerializedName("PRODUCTNO")
	private String productNo;

    @SerializedName("LOCATION")
	private String location;

    @SerializedName("CURRENTVERSION")
    private String currentVersion;

    /**
     * IMSI is not filled by the constructor here, whereas BaseRequest fills its imsi from
     * DeviceInfo.
     */
    @SerializedName("IMSI")
    private String imsi;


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

    @SerializedName("PHONE")
    private String phone;


    @SerializedName("SYSTEM")
    private String system;

    @SerializedName("SYSVERSION")
    private String sysVersion;


    /**
     * The Context is accepted but not read. Unlike ServiceRequest, this constructor neither reads
     * a stored location nor sets CURRENTVERSION, so callers fill those through setLocation and
     * setCurrentVersion.
     */
    public ChannelRequest(Context context,String method,String encrypt,String sessionKey) {
        setSysVersion(DeviceInfo.getOsVersion());
        setSystem("android");
        setPhone(DeviceInfo.getDeviceModel());

        // SIG starts empty and V is the fixed string 000001.
        setSig("");
        setApiVersion("000001");

        setSessionKey(sessionKey);
        // TIMESTAMP uses the yyyyMMddHHmmss pattern and is fixed at construction, not at send
        // time.
        setTimestamp(DeviceInfo.formatDate("yyyyMMddHHmmss"));
        setMethod(method);
        setEncrypt(encrypt);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

    public void setType(String type) {
        this.type = type;
    }

    public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

    public void setLocation(String location) {
        this.location = location;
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

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }
}
