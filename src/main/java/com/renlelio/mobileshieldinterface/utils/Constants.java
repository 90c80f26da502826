/*
 * Shared string settings: a Base64 public key and the APK download URL that each new DownloadApk
 * copies into its download address when constructed.
 */
package com.renlelio.mobileshieldinterface.utils;

public class Constants {
	//公钥
	public static String PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDO8ByWtO9yIht6fyia7WXlM7BJ/HPTeQrulETjCBq4kcVODYEnEBPuQ8+skWs4auB23iQvc9IzANQf81hiOujlZ5HgKgsZ5UG4lh7ugI3wZXrRt5NGyNnoNYWlEG4zovhodgYiGoQPo3bfVMoP+qdyCQ7SiEavGVbnk/uqUXxz3QIDAQAB";

	//下载地址
	public static String DOWNLOAD_APK_URL = "http://203.0.113.24:8080/upload/app/MobileShield.apk";
}
