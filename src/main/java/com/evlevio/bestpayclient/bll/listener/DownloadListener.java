/*
 * Callbacks for a download, each given its DownloadInfo: progress as read out of length, success,
 * failure with its cause, and cancellation.
 */
package com.evlevio.bestpayclient.bll.listener;

import com.evlevio.bestpayclient.dal.bean.DownloadInfo;

public interface DownloadListener {
    void progress(DownloadInfo downloadInfo, int read, int length);

    void success(DownloadInfo downloadInfo);

    void faliure(DownloadInfo downloadInfo, Throwable throwable);

    void onCancel(DownloadInfo downloadInfo);
}
