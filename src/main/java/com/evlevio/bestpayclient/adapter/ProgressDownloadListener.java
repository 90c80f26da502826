/*
 * Reacts to one app download. progress moves the bar directly and shows it. failure, cancel and
 * success redraw the whole grid, so the next bind shows the new state. The bar's maximum is
 * whatever bind set when it attached the listener.
 */
package com.evlevio.bestpayclient.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;

class ProgressDownloadListener implements DownloadListener {
    final AppViewHolder holder;
    final ProgressBar progressBar;

    ProgressDownloadListener(AppViewHolder holder, ProgressBar progressBar) {
        this.holder = holder;
        this.progressBar = progressBar;
    }

    @Override
    public void faliure(DownloadInfo downloadInfo, Throwable e) {
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(DownloadInfo downloadInfo) {
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void progress(DownloadInfo downloadInfo, int total, int count) {
        progressBar.setProgress(count);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void success(DownloadInfo downloadInfo) {
        holder.adapter.notifyDataSetChanged();
    }
}
