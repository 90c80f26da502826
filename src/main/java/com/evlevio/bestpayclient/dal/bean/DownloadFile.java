/*
 * Describes one downloadable file or app: its source address, local path, sizes and progress
 * counters, install and database flags, and an Android Handler. Most fields are public and also
 * have getters and setters, so callers may use either route. fileKB, oldVersion, isUnZip,
 * appClass_ID and appClass_Name have no accessors and are reached only as fields.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Handler;

public class DownloadFile {
	public String pacName;
	public String downLoadAddress;
	public String fileName;
	public String iconTime;
	public String fileType;
	public String versionNote;// 版本描述或程序描述
	public String appPath;
	public String provider;
	public String version;
	public String partMD5;// MD5码

	public int fileKB;
	public int fileSize;
	public int downloadSize;
	public int downloadState;// 下载状态
	/**
	 * Starts at "0.0.0" rather than null, so code reading it always gets a version string even if
	 * none was set.
	 */
	public String oldVersion = "0.0.0";
	public boolean isUnZip = false;// 是否对该文件进行解压操作
	public boolean isInstalled = false;// 是否已安装
	public boolean isInDB = false;
	/**
	 * Messages posted to this Handler run on the thread whose Looper the Handler was created with.
	 */
	public Handler handler;
	public int id;

	/**
	 * The category defaults to id 0 with the name 全部应用, meaning all applications.
	 */
	public int appClass_ID = 0;
	public String appClass_Name = "全部应用";

	/**
	 * Leaves strings null, numbers 0 and flags false, apart from the defaults declared above.
	 */
	public DownloadFile() {
	}

	public String getAppPath() {
		return appPath;
	}

	public String getDownLoadAddress() {
		return downLoadAddress;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public String getFileName() {
		return fileName;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getFileType() {
		return fileType;

	}

	public Handler getHandler() {
		return handler;
	}

	public String getIconTime() {
		return iconTime;
	}

	public int getId() {
		return id;
	}

	public String getPacName() {
		return pacName;
	}

	public String getPartMD5() {
		return partMD5;
	}

	public String getProvider() {
		return provider;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionNote() {
		return versionNote;
	}

	/**
	 * The two flags are read through is-style getters and written through setInDB and
	 * setInstalled.
	 */
	public boolean isInDB() {
		return isInDB;
	}

	public boolean isInstalled() {
		return isInstalled;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

	public void setDownLoadAddress(String downLoadAddress) {
		this.downLoadAddress = downLoadAddress;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setIconTime(String iconTime) {
		this.iconTime = iconTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInDB(boolean isInDB) {
		this.isInDB = isInDB;
	}

	public void setInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}

	public void setPacName(String pacName) {
		this.pacName = pacName;
	}

	public void setPartMD5(String partMD5) {
		this.partMD5 = partMD5;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionNote(String versionNote) {
		this.versionNote = versionNote;
	}
}
