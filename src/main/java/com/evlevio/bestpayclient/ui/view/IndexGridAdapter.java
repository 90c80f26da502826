/*
 * Binds a list of ChildApp entries to grid cells. Each cell's child views are looked up once per
 * inflated layout and kept in a holder stored as the view's tag, so recycled views are rebound
 * without new lookups. For each cell, getView loads the icon through the shared ImageLoader, sets
 * the name, and then asks AppManager which extras to show. Class entries hide every extra; other
 * entries get a new badge, a note and a layout chosen by the state code from getAppFourceState.
 * For one state it registers a DownloadListener that moves the progress bar in place and rebinds
 * the whole grid when the download succeeds, is cancelled or fails.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.util.DisplayMetricsUtil;
import com.evlevio.util.LayoutSizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页GridView Adpater
 * 
 */

public class IndexGridAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's later changes to the list show up after
     * notifyDataSetChanged.
     */
    private List<ChildApp> apps;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions options;
    private Context ctx;
    private AppManager appManager;
    public static int tybIndex = -1;
    private ApplicationVar var;
    private GridView gridview;
    private SharedPreferences prefIndex;
    SharedPreferences.Editor editor;
    private SharedPreferences pref;

    public IndexGridAdapter(Context ctx, List<ChildApp> listAppCont, GridView gridview) {
        this.ctx = ctx;
        this.apps = listAppCont;
        this.gridview = gridview;
        // index_item_loading is shown while the icon loads, for an empty URI and on failure;
        // loaded icons are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.index_item_loading)
                .showImageForEmptyUri(R.drawable.index_item_loading).showImageOnLoading(R.drawable.index_item_loading)
                .cacheInMemory(true).cacheOnDisk(true).build();
        prefIndex = ctx.getSharedPreferences("indexpreflag", Context.MODE_PRIVATE);
        editor = prefIndex.edit();
        // Default preferences: a true boolean stored under an app id hides that app's new badge in
        // getView.
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        appManager = AppManager.getInstance(ctx);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public ChildApp getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item if the list is reordered.
        return position;
    };

    /**
     * The no-arg Handler binds to the looper of the thread that builds the adapter, so the refresh
     * runs on that thread.
     */
    private Handler notifyDataSetChangedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        };
    };

    /**
     * Keyed by position and overwritten on each bind; because views are recycled, one holder can
     * sit under several positions.
     */
    private Map<Integer, IndexAppHolder> holderMap = new HashMap<Integer, IndexAppHolder>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChildApp appCont = apps.get(position);
        int columnWidth = parent.getMeasuredWidth() / 4;

        // index flag
        String indexFlag = appCont.getAppId();

        IndexAppHolder holder = null;
        // A null convertView means no recycled cell is available, so a new layout is inflated and
        // its holder attached as the tag.
        if (convertView == null) {
            // 生成View
            holder = new IndexAppHolder(ctx, parent);
            convertView = holder.rowView;
            convertView.setTag(holder);
        } else {
            holder = (IndexAppHolder) convertView.getTag();
        }
        holderMap.put(position, holder);
        // The bound app is stored on the progress bar so download callbacks can tell whether this
        // cell still shows the same app.
        holder.progressBar.setTag(appCont);

        // 填充数据
        // icon
        imageLoader.displayImage(appCont.getIconUrl(), holder.appIcon, options);
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // On screens 480 px wide or less the name is set to 13 sp; wider screens keep the layout's
        // size.
        if (dm.widthPixels <= 480) {
            holder.appName.setTextSize(13);
        }
        // name
        holder.appName.setText(appCont.getName());
        // Class entries show only icon and name, so all five extras are hidden.
        if (appManager.isClass(appCont)) {
            holder.appNew.setVisibility(View.GONE);
            holder.appNote.setVisibility(View.GONE);
            holder.appStartPause.setVisibility(View.GONE);
            holder.appState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else {

            // isNew
            if ("1".equals(appCont.getIsNew()) && !pref.getBoolean(indexFlag, false)) {
                holder.appNew.setVisibility(View.VISIBLE);

            } else {
                holder.appNew.setVisibility(View.GONE);
            }
            // note
            String appNote = appCont.getNote();
            // TextUtils.isEmpty treats both null and "" as no note.
            if (!TextUtils.isEmpty(appNote)) {
                holder.appNote.setVisibility(View.VISIBLE);
                holder.appNote.setText(appNote);
            } else {
                holder.appNote.setVisibility(View.GONE);
            }
            // Each case sets only the views it names; any view left out keeps the visibility and
            // content from the branches above or from the cell's previous binding.
            final int state = appManager.getAppFourceState(appCont);
            switch (state) {
            case 7:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.appState.setVisibility(View.GONE);
                holder.appStartPause.setImageResource(R.drawable.app_download_start);
                final DownloadInfo downloadInfo = appManager.getDownloadInfo(appCont);
                // Both sizes are cast to int, so the bar's fraction is complete/total, for example
                // 500 of 2000 fills a quarter.
                holder.progressBar.setMax((int) downloadInfo.getTotalSize());
                holder.progressBar.setProgress((int) downloadInfo.getCompeleteSize());
                holder.appStartPause.setVisibility(View.VISIBLE);
                break;

            // The maximum is fixed at 100 and the bar's visibility is not set here; it turns
            // visible only on the first progress callback.
            case 6:
                holder.appState.setVisibility(View.GONE);
                holder.appStartPause.setImageResource(R.drawable.app_download_pause);
                holder.appStartPause.setVisibility(View.VISIBLE);
                final ProgressBar progressBar = holder.progressBar;
                progressBar.setMax(100);
                // A new listener is added on every bind of this state; terminal events rebind all
                // cells, which re-reads each app's state.
                appManager.addAppDownloadListener(appCont, new DownloadListener() {

                    @Override
                    public void success(DownloadInfo downloadInfo) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void progress(DownloadInfo downloadInfo, int mSize, int download) {
                        // Identity comparison: if the cell was rebound to another app, the tag
                        // differs and this stale callback is ignored.
                        if (progressBar.getTag() != appCont) {
                            return;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        // The download value goes straight to setProgress, so with the maximum of
                        // 100 a value of 40 fills 40 percent.
                        progressBar.setProgress(download);
                    }

                    @Override
                    public void onCancel(DownloadInfo downloadInfo) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void faliure(DownloadInfo downloadInfo, Throwable e) {
                        notifyDataSetChanged();
                    }

                });
                break;

            case 4:
                holder.appState.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.appStartPause.setVisibility(View.GONE);

                break;

            // The note is switched on even if the entry had no note text of its own.
            case 5: // install
                holder.appState.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.appStartPause.setVisibility(View.GONE);
                holder.appNote.setVisibility(View.VISIBLE);
                holder.appNote.setText(R.string.install);
                break;

            case 9:
                holder.appState.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.appStartPause.setVisibility(View.GONE);
                holder.appNote.setVisibility(View.VISIBLE);
                holder.appNote.setText(R.string.app_download_fail_text);
                break;

            // Status must be non-null here, because equals is called on it; status "5" shows the
            // pause text with an empty state image, and anything else shows the update text and
            // icon.
            case 1:
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                holder.appStartPause.setVisibility(View.GONE);
                holder.appNote.setVisibility(View.VISIBLE);
                holder.appState.setVisibility(View.VISIBLE);
                if (appCont.getStatus().equals("5")) {
                    holder.appNote.setText(R.string.app_pause_text);
                    holder.appState.setImageBitmap(null);
                } else {
                    holder.appNote.setText(R.string.app_update_text);
                    holder.appState.setImageResource(R.drawable.app_update);

                }
                break;
            case 3:
                holder.progressBar.setVisibility(View.GONE);
                holder.appStartPause.setVisibility(View.GONE);
                holder.appState.setVisibility(View.GONE);
                // When the status is not "5", the note keeps whatever the note step above set.
                if (appCont.getStatus().equals("5")) {
                    holder.appState.setVisibility(View.GONE);
                    holder.appNote.setVisibility(View.VISIBLE);
                    holder.appNote.setText(R.string.app_pause_text);
                    holder.appState.setImageBitmap(null);
                }
                break;
            // 文件损坏10
            case 10:
                holder.appStartPause.setVisibility(View.GONE);
                holder.appNote.setText("文件损坏");
                holder.appNote.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);

                break;
            // 马上好12
            case 12:
                holder.appStartPause.setVisibility(View.GONE);
                holder.appNote.setText("马上好...");
                holder.appNote.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                break;
            // Unknown codes change nothing beyond the badge and note steps.
            default:
                break;
            }
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one inflated cell so rebinding avoids repeated
     * findViewById calls.
     */
    class IndexAppHolder {
        public View rowView;
        public ImageView appIcon;
        public TextView appName;
        public TextView appNote;
        public ImageView appState;
        public ProgressBar progressBar;
        public ImageView appStartPause;
        public ImageView appNew;

        public IndexAppHolder(Context ctx, ViewGroup parent) {
            // attachToRoot is false, so the parent provides layout params but the grid adds the
            // view itself.
            rowView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.index_app_grid_item, parent, false);
            // Cell height is a quarter of the screen width, for example 720 px gives 180 px.
            LayoutSizer.getInstance().setHeight(rowView, DisplayMetricsUtil.getScreenWidth(ctx) / 4);
            appIcon = (ImageView) rowView.findViewById(R.id.app_icon_index_imgview);
            appName = (TextView) rowView.findViewById(R.id.app_name_index_textview);
            appNote = (TextView) rowView.findViewById(R.id.app_note_index_textview);
            appState = (ImageView) rowView.findViewById(R.id.app_state_index_imgview);
            progressBar = (ProgressBar) rowView.findViewById(R.id.app_downing_progress);
            appStartPause = (ImageView) rowView.findViewById(R.id.app_index_start_pause_imgview);
            appNew = (ImageView) rowView.findViewById(R.id.app_new_index_imgview);
        }

    }
}
