package com.evlevio.bestpayclient.dal.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An installed (unpacked) html app, keyed by the app name.
 */
@DatabaseTable
public class HtmlInstall {
    @DatabaseField(id = true)
    private String name;
    @DatabaseField
    private String appId;
    @DatabaseField
    private String version;
    @DatabaseField
    private String installPath;

    public HtmlInstall() {
    }

    public HtmlInstall(String name, String installPath) {
        this.name = name;
        this.installPath = installPath;
    }

    public HtmlInstall(String name, String appId, String version, String installPath) {
        this.name = name;
        this.appId = appId;
        this.version = version;
        this.installPath = installPath;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getInstallPath() {
        return installPath;
    }
}
