package com.evlevio.bestpayclient.bean;

/** An app of the app list: package, name and the MD5 of its signing certificate. */
public class AppInfo {

    private String packageName;
    private String appName;
    private String signature;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
