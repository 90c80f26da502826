package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.renlelio.mobileshieldinterface.plugin.PlugService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the UKey app to savePath, where AccountPwdSetManagerActivity installs it from once
 * this screen returns RESULT_OK. The address comes from PlugService.getDownloadlUrl
 * (UrlResultCallback); UKeyDownloadThread runs the download and UKeyDownloadHandler shows its
 * progress in dialog 1.
 */
public class UKeyDownloadActivity extends AccountBaseActivity implements View.OnClickListener {

    final String tag = "UKeyDownloadActivity";
    String appUrl;
    final String savePath = Environment.getExternalStorageDirectory() + "/bestpay/bestpay_ukey.apk";
    int currentProgress = 0;
    int maxProgress = 0;
    ProgressBar progressBar;
    TextView percentText;
    boolean downloadCompleted = false;
    private Handler handler = new UKeyDownloadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_ukey_download);
        initLayout();
    }

    @Override
    protected void initLayout() {
        TitleBarHelper.bindRewardTitle(this, (LinearLayout) findViewById(AccountViewIds.rewardlayout),
                getString(StringResourceIds.ukey_download));
        findViewById(AccountViewIds.download_udun).setOnClickListener(this);
        findViewById(AccountViewIds.download_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.download_udun) {
            PlugService.getDownloadlUrl(this, "http://203.0.113.10:8087/", new UrlResultCallback(this));
        } else if (id == AccountViewIds.download_cancel) {
            finish();
        }
    }

    final void startDownload() {
        showDialog(1);
        new UKeyDownloadThread(this).start();
    }

    /** Reports through the handler, so the dialog is shown on the main thread. */
    final void showError(int what, String message) {
        Message msg = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("error", message);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    final void showErrorDialog(String message, boolean finishOnConfirm) {
        removeDialog(1);
        showNoteDialog(message, finishOnConfirm);
    }

    /**
     * Message 0 once the size is known, 1 per block, 2 at the end; downloadCompleted is set only
     * when the whole file arrived.
     */
    final void download(String url, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.rewrite(this, url)).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        InputStream in = connection.getInputStream();
        File file = new File(path);
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            maxProgress = connection.getContentLength();
            handler.sendEmptyMessage(0);
            byte[] buffer = new byte[4096];
            int count;
            downloadCompleted = true;
            while ((count = in.read(buffer)) != -1) {
                if (isFinishing()) {
                    downloadCompleted = false;
                    break;
                }
                out.write(buffer, 0, count);
                currentProgress += count;
                handler.sendEmptyMessage(1);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
            connection.disconnect();
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            Dialog dialog = new Dialog(this);
            dialog.setTitle(getString(StringResourceIds.ukey_download));
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            percentText = new TextView(this);
            Button cancel = new Button(this);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new UKeyCancelClickListener(this));
            layout.addView(progressBar);
            layout.addView(percentText);
            layout.addView(cancel);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            return dialog;
        }
        return super.onCreateDialog(id);
    }
}
