/*
 * Standalone request body with upper-case keys plus a lower-case method key. It is built either
 * empty through the no-argument constructor or filled from a Context. The filling constructor
 * takes method, ENCRYPT and SESSIONKEY from the caller, stamps TIMESTAMP, fixes V and empties SIG.
 * It then fills CURRENTVERSION, SYSTEM, SYSVERSION and PHONE from DeviceInfo, and LOCALINFO from
 * default SharedPreferences. PRODUCTNO is left for setProductNo.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evlevio.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

public class ServiceRequest {
    /**
     * Location is read from default SharedPreferences under this key, which is separate from
     * BaseMepfRequest's. Whatever stores the location must use this key, or LOCALINFO is sent as an
     * empty string.
     */
    public static String LOCATION_PREF_KEY="latitudeAndlontitude";

    @SerializedName("PRODUCTNO")
	private String productNo;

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


    @SerializedName("CURRENTVERSION")
    private String currentVersion;


    @SerializedName("SYSTEM")
    private String system;

    @SerializedName("SYSVERSION")
    private String sysVersion;

    @SerializedName("PHONE")
    private String phone;


    /**
     * LOCALINFO is this class's location key, whereas ChannelRequest and several BaseMepfRequest
     * subclasses use LOCATION.
     */
    @SerializedName("LOCALINFO")
    private String localInfo;



	/**
	 * Leaves every field null, including TIMESTAMP and V. A caller using this constructor must set
	 * each key it needs.
	 */
	public ServiceRequest() {

	}

    public ServiceRequest(Context context,String method,String encrypt,String sessionKey) {
        setMethod(method);
        setEncrypt(encrypt);
        setSessionKey(sessionKey);

        // TIMESTAMP is fixed at construction in the yyyyMMddHHmmss form.
        setTimestamp(DeviceInfo.formatDate("yyyyMMddHHmmss"));
        setSig("");
        setApiVersion("000001");

        setCurrentVersion(DeviceInfo.getAppVersionName(context));
        setSystem("android");
        setSysVersion(DeviceInfo.getOsVersion());
        setPhone(DeviceInfo.getDeviceModel());

        // The location is read once, here. A location stored after construction is not picked up
        // unless setLocalInfo is called.
        setLocalInfo(PreferenceManager.getDefaultSharedPreferences(context).getString(LOCATION_PREF_KEY, ""));
    }

	public void setProductNo(String productNo) {
		this.productNo = productNo;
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

    public void setSystem(String system) {
        this.system = system;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocalInfo(String localInfo) {
        this.localInfo = localInfo;
    }
}
