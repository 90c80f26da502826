/*
 * Records the progress of one download as an ORMLite table row. The row is keyed by its URL and
 * holds bytes done, total size, local path, a success flag and a state code.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.j256.ormlite.field.DatabaseField;

public class DownloadInfo {
    /**
     * Setting id = true makes url the primary key, so each URL maps to at most one row.
     */
    @DatabaseField(id = true)
    private String url; // 主键;下载路径也用来当做主键
    @DatabaseField
    private long compeleteSize; // 完成的进度
    @DatabaseField
    private String path; // 本地路径
    @DatabaseField
    private long totalSize; // 总大小
    @DatabaseField
    private boolean success; // 下载完成
    @DatabaseField
    private int state; // 下载状态

    /**
     * ORMLite needs this no-arg constructor to create objects for rows it reads back.
     */
    public DownloadInfo() {
    }

    /**
     * The completed size comes in as an int and is widened into the long field. totalSize, success
     * and state keep their defaults of 0, false and 0.
     */
    public DownloadInfo(int completeSize, String url, String path) {
        this.compeleteSize = completeSize;
        this.url = url;
        this.path = path;
    }

    public long getCompeleteSize() {
        return compeleteSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCompeleteSize(long compeleteSize) {
        this.compeleteSize = compeleteSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
