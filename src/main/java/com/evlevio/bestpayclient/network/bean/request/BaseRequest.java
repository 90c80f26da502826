/*
 * Abstract base for the camelCase request bodies. Its constructor fills fifteen of its sixteen
 * serialized fields from DeviceInfo, the clock and default SharedPreferences, and leaves sign
 * unset. Subclasses pass a Context and a sign type to this constructor, then add their own keys
 * through setters. The empty reset is a hook that subclasses may override.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evlevio.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 基础接口请求参数，其他请求参见都要继承于此
 */
public abstract class BaseRequest {

	@SerializedName("systemType")
	private String systemType;

	@SerializedName("systemVersion")
	private String systemVersion;

	@SerializedName("appType")
	private String appType;

	@SerializedName("appVersion")
	private String appVersion;

	@SerializedName("signType")
	private String signType;

	/**
	 * sign is the only field the constructor leaves unset. LoginRequest, SmsVerifyRequest and
	 * VerifyCodeRequest clear it through resetSign.
	 */
	@SerializedName("sign")
	private String sign;

	@SerializedName("deviceName")
	private String deviceName;

	@SerializedName("imsi")
	private String imsi;

	@SerializedName("imei")
	private String imei;

	@SerializedName("btMac")
	private String btMac;

	@SerializedName("wifiMac")
	private String wifiMac;

	@SerializedName("requestTime")
	private String requestTime;

	@SerializedName("locInfo")
	private String locInfo;

	@SerializedName("baseVersion")
	private String baseVersion;

	@SerializedName("kernelVersion")
	private String kernelVersion;

	@SerializedName("operaDesc")
	private String operaDesc;

	/**
	 * The Context is passed to four DeviceInfo calls and to PreferenceManager. signType is stored
	 * exactly as given.
	 */
	public BaseRequest(Context context, String signType) {
		setSystemType("android");
		setSystemVersion(DeviceInfo.getOsVersion());
		// appType is the fixed code 00 for every subclass.
		setAppType("00");
		setAppVersion(DeviceInfo.getAppVersionName(context));
		setSignType(signType);
		setDeviceName(DeviceInfo.getDeviceModel());
		setImei(DeviceInfo.getImei(context));
		setImsi(DeviceInfo.getImsi(context));
		setWifiMac(DeviceInfo.getWifiMacAddress(context));
		// btMac is not read from the device. It takes whatever DeviceInfo.getEmptyValue returns.
		setBtMac(DeviceInfo.getEmptyValue());
		// requestTime is fixed when the object is built. A request kept and sent later therefore
		// carries its construction time, not its send time.
		setRequestTime(DeviceInfo.formatDate("yyyyMMddHHmmss"));
		// Reads the location stored under BaseMepfRequest's key, not ServiceRequest's. An empty
		// string is used when nothing is stored.
		setLocInfo(PreferenceManager.getDefaultSharedPreferences(context).getString(BaseMepfRequest.locationPrefKey, ""));

		setBaseVersion(DeviceInfo.getBasebandVersion());
		setKernelVersion(DeviceInfo.getKernelVersion());
		setOperaDesc(DeviceInfo.getManufacturer());

	}

	/**
	 * Called by senders just before a request goes out; subclasses clear what must not be resent.
	 */
	public void reset() {
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setBtMac(String btMac) {
		this.btMac = btMac;
	}

	public void setWifiMac(String wifiMac) {
		this.wifiMac = wifiMac;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setLocInfo(String locInfo) {
		this.locInfo = locInfo;
	}

	public void setBaseVersion(String baseVersion) {
		this.baseVersion = baseVersion;
	}

	public void setKernelVersion(String kernelVersion) {
		this.kernelVersion = kernelVersion;
	}

	public void setOperaDesc(String operaDesc) {
		this.operaDesc = operaDesc;
	}
}
