/*
 * Builds the common header of a request. Each field is bound to a JSON key through Gson's
 * @SerializedName. The constructor fills every field from its arguments, fixed constants, device
 * lookups and the default shared preferences, and subclasses add their own keyed fields beside
 * these. The fields are private and have setters but no getters, so their values leave the object
 * only through serialization. Any setter can overwrite a default after construction.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlevio.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

public class BaseMepfRequest {
	// 当前应用用户输入的纬度和经度
	public static String locationPrefKey = "latitudeAndlontitude";

	/**
	 * 接口名称
	 */
	@SerializedName("method")
	private String method;

	/**
	 * 加密标识
	 */
	@SerializedName("ENCRYPT")
	private String encrypt;

	/**
	 * 时间戳，格式：yyyyMMddHHmmss
	 */
	@SerializedName("TIMESTAMP")
	private String timestamp;

	/**
	 * 用于校验session信息特定值
	 */
	@SerializedName("SESSIONKEY")
	private String sessionKey;

	/**
	 * 表示API接口的版本
	 */
	@SerializedName("V")
	private String version;

	/**
	 * 签名
	 */
	@SerializedName("SIG")
	private String signature;

	/**
	 * app当前版本
	 */
	@SerializedName("CURRENTVERSION")
	private String currentVersion;

	/**
	 * 固定值为android
	 */
	@SerializedName("SYSTEM")
	private String system;

	/**
	 * 手机操作系统版本
	 */
	@SerializedName("SYSVERSION")
	private String systemVersion;

	/**
	 * 手机型号
	 */
	@SerializedName("PHONE")
	private String phone;

	/**
	 * 用户应用输入的经纬度信息，未输入时为空
	 */
	@SerializedName("LOCALINFO")
	private String localInfo;

	/**
	 * 手机基带版本号
	 */
	@SerializedName("BASEVERSION")
	private String baseVersion;

	/**
	 * 手机内核版本号
	 */
	@SerializedName("KERNELVERSION")
	private String kernelVersion;

	/**
	 * 手机IMEI
	 */
	@SerializedName("IMEI")
	private String imei;

	/**
	 * 手机IMSI
	 */
	@SerializedName("IMSI")
	private String imsi;

	/**
	 * 手机WIFI地址
	 */
	@SerializedName("WIFIMAC")
	private String wifiMac;

	/**
	 * 手机蓝牙地址
	 */
	@SerializedName("BTMAC")
	private String btMac;

	/**
	 * Sets each field once, in declaration order, from four sources: the arguments (method,
	 * encrypt, session key), constants, DeviceInfo lookups, and preferences. ctx must be non-null
	 * because several lookups and the preference read use it.
	 */
	public BaseMepfRequest(Context ctx, String method, String encrypt, String sessionkey) {
		setMethod(method);

		setEncrypt(encrypt);

		setSessionKey(sessionkey);

		// Stores a 14-digit yyyyMMddHHmmss string taken when the object is built, so a request
		// that is kept and sent later still carries its build time.
		setTimestamp(DeviceInfo.formatDate("yyyyMMddHHmmss"));

		// The signature starts as the empty string until setSignature replaces it.
		setSignature("");

		setVersion("000001");

		setCurrentVersion(DeviceInfo.getAppVersionName(ctx));

		setSystem("android");

		setSystemVersion(DeviceInfo.getOsVersion());

		setPhone(DeviceInfo.getDeviceModel());

        // Reads the string stored under locationPrefKey. When no value is saved, LOCALINFO is sent
        // as an empty string rather than null.
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        setLocalInfo(pref.getString(locationPrefKey, ""));

		setBaseVersion(DeviceInfo.getBasebandVersion());

		setKernelVersion(DeviceInfo.getKernelVersion());

		setImei(DeviceInfo.getRawImei(ctx));

		setImsi(DeviceInfo.getRawImsi(ctx));

		setWifiMac(DeviceInfo.getWifiMacAddress(ctx));

		// The Bluetooth address is not read from the device; it takes whatever
		// DeviceInfo.getEmptyValue returns.
		setBtMac(DeviceInfo.getEmptyValue());

	}
	
    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCurrentVersion(String curVer) {
        this.currentVersion = curVer;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String sysVer) {
        this.systemVersion = sysVer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocalInfo(String localInfo) {
        this.localInfo = localInfo;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }
}
