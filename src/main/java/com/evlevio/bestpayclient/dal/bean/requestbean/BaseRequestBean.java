/*
 * Holds the header fields that every request bean shares and fills all of them in its constructor,
 * so a subclass only adds its own business fields. The caller passes the method name, the encrypt
 * flag and the session key. The timestamp, app version, system version, phone model, baseband and
 * kernel versions, IMEI, IMSI and both MAC addresses come from Util calls, and some of those calls
 * take the Context. Each field carries a Gson SerializedName, so the JSON keys are the annotated
 * names such as method, ENCRYPT and SESSIONKEY, not the Java field names.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.evlevio.bestpayclient.util.Util;
import com.google.gson.annotations.SerializedName;

/**
 * Description:基本请求Bean类，所有项目请求，都必须包含该类中的所有字段
 */
public class BaseRequestBean {

    /**
     * 接口请求方法
     */
    @SerializedName("method")
    private String method;

    /**
     * 报文是否加密标识
     */
    @SerializedName("ENCRYPT")
    private String encrypt;

    /**
     * session_key
     */
    @SerializedName("SESSIONKEY")
    private String sessionkey;

    /**
     * 当前时间戳
     */
    @SerializedName("TIMESTAMP")
    private String timestamp;

    /**
     * The constructor sets SIG to an empty string and computes nothing for it, so a real value can
     * only come in through setSig after construction.
     */
    @SerializedName("SIG")
    private String sig;

    /**
     * 协议版本
     */
    @SerializedName("V")
    private String apiverrsion;

    /**
     * 客户端当前版本号
     */
    @SerializedName("CURRENTVERSION")
    private String currentVersion;

    /**
     * 系统标识 android
     */
    @SerializedName("SYSTEM")
    private String system;

    /**
     * 系统版本
     */
    @SerializedName("SYSVERSION")
    private String systemVersion;

    /**
     * 手机型号
     */
    @SerializedName("PHONE")
    private String PHONE;

    /**
     * 基带版本号
     */
    @SerializedName("BASEVERSION")
    private String baseVersion;

    /**
     * 内核版本号
     */
    @SerializedName("KERNELVERSION")
    private String kernelVersion;

    /**
     * 手机IMEI号
     */
    @SerializedName("IMEI")
    private String imei;

    /**
     * 手机SIM卡IMSI号
     */
    @SerializedName("IMSI")
    private String imsi;

    /**
     * 蓝牙mac地址
     */
    @SerializedName("BTMAC")
    private String btmac;

    /**
     * WiFi的mac地址
     */
    @SerializedName("WIFIMAC")
    private String wifimac;

    /**
     * The constructor copies this into apiverrsion, which is sent under the key V, so changing it
     * changes the protocol version that every request reports.
     */
    private static final String VERSION = "000001";

    /**
     * Runs once per request object, so TIMESTAMP holds the time the bean was built, not the time
     * it is sent; a bean that is kept and sent later still carries that older value unless
     * setTimestamp is called again. The context goes to the Util calls for the timestamp, version
     * name, IMEI, IMSI and WiFi MAC, while the other Util calls take no argument.
     */
    public BaseRequestBean(Context context, String methodt, String encrypt, String sessionkeyt) {
        // The three caller values are stored as given, with no check, so a null method, encrypt
        // flag or session key stays null.
        setMethod(methodt);
        setEncrypt(encrypt);
        setSessionkey(sessionkeyt);
        setTimestamp(Util.getTimeStamp(context));
        setSig("");
        setApiverrsion(VERSION);
        setCurrentVersion(Util.getVersionName(context));
        setSystem("android");
        setSystemVersion(Util.getSystemVersion());
        setPHONE(Util.getPhoneName());
        setBaseVersion(Util.getBaseVersion());
        setKernelVersion(Util.getKernelVersion());
        setImei(Util.getIMEI(context));
        setImsi(Util.getIMSI(context));
        setWifimac(Util.getWifiMac(context));
        setBtmac(Util.getBTMac());
    }

    public String getApiverrsion() {
        return apiverrsion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getBtmac() {
        return btmac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public String getMethod() {
        return method;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getSig() {
        return sig;
    }

    public String getSystem() {
        return system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWifimac() {
        return wifimac;
    }

    public void setApiverrsion(String apiverrsion) {
        this.apiverrsion = apiverrsion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setBtmac(String btmac) {
        this.btmac = btmac;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }
}
