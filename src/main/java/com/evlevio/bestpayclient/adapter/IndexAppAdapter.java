/*
 * Feeds a grid of child apps. Each cell is inflated once, sized and given an AppViewHolder. On
 * every bind the holder fills the cell, the shared ImageLoader loads its icon and corner icon, and
 * the cell is wired to the external item listener. Download state comes from the AppManager
 * singleton, which the holder queries.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.util.DisplayMetricsUtil;
import com.evlevio.util.LayoutSizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 默认apps列表适配器
 */
public class IndexAppAdapter extends BaseAdapter {

	Context context;
	private List<ChildApp> apps;
	private int columns;
	private float itemWidth;
	private DisplayImageOptions iconOptions, cacheOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private SharedPreferences prefs, defaultPrefs;
	/**
	 * The handler is bound to the Looper of the thread that creates the adapter. Any message it
	 * receives redraws the grid.
	 */
	private Handler handler = new RefreshHandler(this);

	SharedPreferences.Editor editor;
	AppManager appManager;

	public IndexAppAdapter(Context context, List<ChildApp> childApps, int columns) {
		this.context = context;
		this.apps = childApps;
		this.columns = columns;
		// The app icon shows the loading drawable while loading, on failure and for an empty URL.
		// Corner icons get caching only, with no placeholder.
		iconOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.index_item_loading)
				.showImageForEmptyUri(R.drawable.index_item_loading).showImageOnLoading(R.drawable.index_item_loading)
				.cacheInMemory(true).cacheOnDisk(true).build();
		cacheOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		prefs = context.getSharedPreferences("indexpreflag", Context.MODE_PRIVATE);
		editor = prefs.edit();
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		appManager = AppManager.getInstance(context);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Integer division comes first: 1080 pixels over 4 columns gives 270, and over 7 columns
		// gives 154 with the fraction dropped. Zero columns throws ArithmeticException.
		this.itemWidth = metrics.widthPixels / columns;
	}

	public ChildApp getApp(int index) {
		return apps.get(index);
	}
    /**
     * Set from outside through setItemClickListener. Each cell's AppItemClickListener reads it at
     * click time, so a listener set later still takes effect.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

	@Override
	public int getCount() {
		return this.apps.size();
	}

	@Override
	public Object getItem(int index) {
		return getApp(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup viewGroup) {
		final ChildApp app = apps.get(index);
		if (null == convertView) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.index_app_grid_item, viewGroup, false);
			// Cell height is a quarter of the screen width whatever the column count, e.g. 270
			// pixels on a 1080-pixel-wide screen.
			int moveHeight = DisplayMetricsUtil.getScreenWidth(context) / 4;
			LayoutSizer.getInstance().setHeight(convertView, moveHeight);
			AppViewHolder holder = new AppViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		AppViewHolder holder = (AppViewHolder) convertView.getTag();
		holder.bind(app);
		holder.nameView.setText(app.getName());
		imageLoader.displayImage(app.getIconUrl(), holder.iconView, iconOptions);
		imageLoader.displayImage(app.getCornerIconUrl(), holder.newView, cacheOptions);
		// A new listener on every bind keeps the index correct for recycled cells.
		convertView.setOnClickListener(new AppItemClickListener(this,index));
		return convertView;
	}

}
