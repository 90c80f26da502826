/*
 * Holds the views of one app grid cell and fills them from a ChildApp. bind sets the name, the
 * corner badge and the note. The app manager's state code then decides which of the state icon,
 * note, progress bar and start/pause icon show. While a download runs, bind attaches a
 * ProgressDownloadListener that moves the bar and asks the adapter to redraw when the download
 * ends.
 */
package com.evlevio.bestpayclient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;

class AppViewHolder {

    final IndexAppAdapter adapter;

    public ImageView iconView;
    public ImageView stateView;
    public ImageView newView;
    public ImageView startPauseView;
    public TextView nameView;
    public TextView noteView;
    public ProgressBar progressBar;

    /**
     * Views are looked up once per inflated cell. IndexAppAdapter keeps the holder as the cell's
     * tag and calls bind on every reuse.
     */
    public AppViewHolder(IndexAppAdapter appAdapter, View view) {
        this.adapter = appAdapter;

        this.iconView = (ImageView) view.findViewById(R.id.app_icon_index_imgview);
        this.nameView = (TextView) view.findViewById(R.id.app_name_index_textview);
        this.noteView = (TextView) view.findViewById(R.id.app_note_index_textview);
        this.stateView = (ImageView) view.findViewById(R.id.app_state_index_imgview);
        this.progressBar = (ProgressBar) view.findViewById(R.id.app_downing_progress);
        this.startPauseView = (ImageView) view.findViewById(R.id.app_index_start_pause_imgview);
        this.newView = (ImageView) view.findViewById(R.id.app_new_index_imgview);
    }

    /**
     * 绑定显示数据
     *
     * @param appInfo
     */
    public void bind(ChildApp appInfo) {
        // Screens at most 480 pixels wide get a 13 sp name, since setTextSize with one argument
        // uses scaled pixels. Wider screens keep the layout's size.
        if (adapter.context.getResources().getDisplayMetrics().widthPixels <= 480) {
            nameView
                    .setTextSize(13);
        }

        nameView.setText(appInfo.getName());
        // Category entries hide all four state views. The badge and note steps below set their own
        // visibility again, so only the start/pause and state icons stay hidden unless the switch
        // shows them.
        if (adapter.appManager.isClass(appInfo)) {
            newView.setVisibility(View.GONE);
            noteView.setVisibility(View.GONE);
            startPauseView.setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
        }

        appInfo.getAppId();
        // 右上角角标
        if ("1".equals(appInfo.getCornerFlag())) {
            newView.setVisibility(View.VISIBLE);
        } else {
            newView.setVisibility(View.GONE);
        }

        String note = appInfo.getNote();
        if (!TextUtils.isEmpty(note)) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(note);
        } else {
            noteView.setVisibility(View.GONE);
        }

        // Codes without a case keep whatever the previous bind of this recycled cell set, as do
        // views that a case leaves alone.
        switch (adapter.appManager.getAppFourceState(appInfo)) {
            case 2:
                progressBar.setVisibility(View.GONE);
                startPauseView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);

                // Status 5 shows the paused note and clears the icon. Any other status shows the
                // update text and icon.
                if (appInfo.getStatus().equals("5")) {
                    noteView.setText(R.string.app_pause_text);
                    stateView.setImageBitmap(null);
                } else {
                    noteView.setText(R.string.app_update_text);
                    stateView.setImageResource(R.drawable.app_update);
                }
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                startPauseView.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
                // Only paused apps get a note here. Otherwise the note keeps the visibility set by
                // the note step above.
                if ("5".equals(appInfo.getStatus())) {// 被暂停的应用
                    stateView.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(R.string.app_pause_text);
                    stateView.setImageBitmap(null);
                }
                break;
            case 4:
                stateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                startPauseView.setVisibility(View.GONE);
                break;
            case 5:
                stateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                startPauseView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(R.string.install);
                break;
            case 6:
                // Each bind registers a new listener for this app. The bar is scaled to 100 and
                // becomes visible once the first progress callback arrives.
                startPauseView.setImageResource(R.drawable.app_download_pause);
                startPauseView.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                adapter.appManager.addAppDownloadListener(appInfo, new ProgressDownloadListener(this, progressBar));
                break;

            case 7:
                progressBar.setVisibility(View.VISIBLE);
                // The bar's maximum and position come from the stored total and completed sizes,
                // cast from long to int, with the start icon shown beside it.
                DownloadInfo downloadInfo = adapter.appManager.getDownloadInfo(appInfo);
                progressBar.setMax((int) downloadInfo.getTotalSize());
                progressBar.setProgress((int) downloadInfo.getCompeleteSize());
                startPauseView.setVisibility(View.VISIBLE);
                startPauseView.setImageResource(R.drawable.app_download_start);
                break;
            case 9:
                stateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                startPauseView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(R.string.app_download_fail_text);
                break;
            // Cases 10 and 12 write fixed Chinese notes: a damaged-file message and an almost-done
            // message.
            case 10: // 文件损坏
                startPauseView.setVisibility(View.GONE);
                noteView.setText("文件损坏");
                noteView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case 12:
                startPauseView.setVisibility(View.GONE);
                noteView.setText("马上好...");
                noteView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
