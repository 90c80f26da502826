/*
 * Serializable record for one app in an app list, combining category data (id, name, recommend
 * weight and level) with package, version, download, icon and notice details. Every field is a
 * String, int, long or boolean, so default Java serialization covers all of them, and
 * serialVersionUID pins the stream identity. Accessors store and return values unchanged.
 * compareTo orders records by category recommend value, highest first.
 */
package com.evlevio.bestpayclient.dal.bean;

import java.io.Serializable;

/**
 * app列表的单一数据结构定义.
 * 
 */
public class AppListRecordV2 implements Serializable, Comparable {
	/**
	 * Fixed so that previously serialized records stay readable while the fields remain
	 * compatible; changing this value makes those older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// APPClass信息
	private int appClass_ID = 0;
	/**
	 * With these defaults, a record whose category is never set belongs to category 0 with the
	 * all-apps label, not to a null name.
	 */
	private String appClass_Name = "全部应用";
	private int appClass_Recommend;
	private int app_level;

	/**
	 * The getter names follow the upper-case fields (getAPPKEYSTORE), while the matching setter is
	 * setAppKeyStore, so bean introspection reports the read and write sides as two different
	 * properties.
	 */
	public String getAPPKEYSTORE() {
		return APPKEYSTORE;
	}

	public int getAppClass_ID() {
		return appClass_ID;
	}

	public String getAppClass_Name() {
		return appClass_Name;
	}

	public int getAppClass_Recommend() {
		return appClass_Recommend;
	}

	public String getAppID() {
		return APPID;
	}

	public String getAppNotice() {
		return APPNOTICE;
	}

	/**
	 * Both notice times are plain longs with no unit conversion here, and both default to 0 until
	 * they are set.
	 */
	public long getAppNotice_Lasttime() {
		return appNotice_Lasttime;
	}

	public long getAppNotice_Time() {
		return appNotice_Time;
	}

	public String getAppPackageName() {
		return APPPACKAGENAME;
	}

	public int getApp_level() {
		return app_level;
	}

	public String getCHECKMD5() {
		return CHECKMD5;
	}

	public String getFILETYPE() {
		return FILETYPE;
	}

	public String getFileSize() {
		return FILESIZE;
	}

	public String getIconNote() {
		return ICONNOTE;
	}

	public String getIconTime() {
		return ICONTIME;
	}

	public String getIconUrl() {
		return ICONURL;
	}

	public String getName() {
		return NAME;
	}

	public String getNewFlag() {
		return NEWFLAG;
	}

	public String getNewestapkver() {
		return NEWESTAPKVER;
	}

	/**
	 * Defaults to 0.0.0 rather than null, so a record that was never filled still returns a
	 * version string.
	 */
	public String getOldVersion() {
		return oldVersion;
	}

	public String getPackageState() {
		return PACKAGESTATE;
	}

	public String getProvider() {
		return PROVIDER;
	}

	/**
	 * @return the startHtmlUrl 启动网页
	 */
	public String getStartHtmlUrl() {
		return startHtmlUrl;
	}

	public String getUrl() {
		return URL;
	}

	public String getValidapkver() {
		return VALIDAPKVER;
	}

	public String getVersion() {
		return VERSION;
	}

	public String getVersionNote() {
		return VERSIONNOTE;
	}

	/**
	 * False by default; it is written through setInstall, the bean naming for a boolean property
	 * called install.
	 */
	public boolean isInstall() {
		return isInstall;
	}

	public void setAppClass_ID(int appClass_ID) {
		this.appClass_ID = appClass_ID;
	}

	public void setAppClass_Name(String appClass_Name) {
		this.appClass_Name = appClass_Name;
	}

	public void setAppClass_Recommend(int appClass_Recommend) {
		this.appClass_Recommend = appClass_Recommend;
	}

	public void setAppID(String appID) {
		APPID = appID;
	}

	public void setAppKeyStore(String keyStore) {
		APPKEYSTORE = keyStore;
	}

	public void setAppNotice(String appNotice) {
		APPNOTICE = appNotice;
	}

	public void setAppNotice_Lasttime(long notice_Lasttime) {
		appNotice_Lasttime = notice_Lasttime;
	}

	public void setAppNotice_Time(long notice_Time) {
		appNotice_Time = notice_Time;
	}

	public void setAppPackageName(String appPackageName) {
		APPPACKAGENAME = appPackageName;
	}

	public void setApp_level(int app_level) {
		this.app_level = app_level;
	}

	public void setCHECKMD5(String checkmd5) {
		CHECKMD5 = checkmd5;
	}

	public void setFILETYPE(String filetype) {
		FILETYPE = filetype;
	}

	public void setFileSize(String filesize) {
		FILESIZE = filesize;
	}

	public void setIconNote(String iconnote) {
		ICONNOTE = iconnote;
	}

	public void setIconTime(String icontime) {
		ICONTIME = icontime;
	}

	public void setIconUrl(String iconUrl) {
		ICONURL = iconUrl;
	}

	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}

	public void setName(String name) {
		NAME = name;
	}

	public void setNewFlag(String newFlag) {
		NEWFLAG = newFlag;
	}

	public void setNewestapkver(String newestapkver) {
		NEWESTAPKVER = newestapkver;
	}

	public void setOldVersion(String oldVersion) {
		this.oldVersion = oldVersion;
	}

	public void setPackageState(String packageState) {
		PACKAGESTATE = packageState;
	}

	public void setProvider(String provider) {
		PROVIDER = provider;
	}

	/**
	 * @param startHtmlUrl
	 *            the startHtmlUrl to set 启动网页
	 */
	public void setStartHtmlUrl(String startHtmlUrl) {
		this.startHtmlUrl = startHtmlUrl;
	}

	public void setUrl(String url) {
		URL = url;
	}

	public void setValidapkver(String validapkver) {
		VALIDAPKVER = validapkver;
	}

	public void setVersion(String version) {
		VERSION = version;
	}

	public void setVersionNote(String versionnote) {
		VERSIONNOTE = versionnote;
	}

	@Override
	public int compareTo(Object another) {
		// Same descending order as the category record: when this record has 7 and the other has
		// 3, the result is 3 - 7 = -4, so the 7 sorts first. A non-AppListClassRecordV2 argument
		// throws ClassCastException.
		return ((AppListRecordV2) another).appClass_Recommend - appClass_Recommend;
	}

	/**
	 * 判断应用是否已安装
	 */
	private boolean isInstall;
	/**
	 * app当前版本
	 */
	private String oldVersion = "0.0.0";
	/**
	 * These fields are declared after the methods but are initialised with the object like any
	 * other field; the accessors above use the upper-case names exactly as they stand.
	 */
	private String PACKAGESTATE;
	private String APPID;// APPID,
	private String APPPACKAGENAME;// APPPACKAGENAME,
	private String NAME;// NAME,
	private String VERSION;// VERSION,
	private String VALIDAPKVER;// VALIDAPKVER,
	private String FILETYPE;// FILETYPE,
	private String ICONURL;// ICONURL,
	private String NEWFLAG;// NEWFLAG,
	private String URL;// URL,
	private String FILESIZE;// FILESIZE,
	private String CHECKMD5;// CHECKMD5,
	private String VERSIONNOTE;// VERSIONNOTE,
	private String ICONNOTE;// ICONNOTE,
	private String PROVIDER;// PROVIDER,
	private String ICONTIME;// ICONTIME,
	private String NEWESTAPKVER;
	private String APPKEYSTORE;// 签名时的存储密钥
	private String APPNOTICE;
	private long appNotice_Time;// 服务期的公告时间
	private long appNotice_Lasttime;// 最后一次应用公告时间

	/**
	 * Empty string by default, so getStartHtmlUrl returns null only if null is explicitly set.
	 */
	private String startHtmlUrl = "";
}
