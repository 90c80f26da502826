/*
 * Fills one page grid with discount activity entries; each cell shows an icon, a name, an optional
 * note and a new badge, and is sized to a sixth of the screen height. Clicking a cell opens
 * DiscountDetailActivity for that activity and records in default shared preferences that it was
 * viewed. It then clears the entry's new flag, rechecks whether any entry in this page's list is
 * still marked "01", stores the result on ApplicationVar and posts a message to its handler. Icons
 * load through AsyncImageLoaderIndexIcon, whose callback finds the target ImageView in the owning
 * GridView by matching tags, which are set to icon URLs.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.util.AsyncImageLoaderIndexIcon;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.util.DisplayMetricsUtil;
import com.evlevio.util.LayoutSizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DiscountGridAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<ActivityListRecord> mList;
	private int totalCount = 0; // 总数
	private int COLUMN_COUNT = 3;
	private AsyncImageLoaderIndexIcon mAsyncImageLoader;
	GridView mGridview;
	private ApplicationVar applicationVar;
	private SharedPreferences pref;
	SharedPreferences.Editor mEditor;

	public DiscountGridAdapter() {
		super();
	}

	public DiscountGridAdapter(Context context, ArrayList<ActivityListRecord> list, ApplicationVar applicationVar,final GridView gridView) {
		super();
		mContext = context;
		mList = list;
		this.applicationVar = applicationVar;
		mGridview = gridView;
		mAsyncImageLoader = new AsyncImageLoaderIndexIcon(mContext);
		pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		mEditor = pref.edit();
	}

	/**
	 * Rounds totalCount up to a multiple of COLUMN_COUNT: 7 records give mode 1, so the total
	 * becomes 9. A null or empty list leaves totalCount as it was.
	 */
	private void computeGridViewCount() {
		if (mList != null && mList.size() > 0) {
			totalCount = mList.size();
		}
		int mode = totalCount % COLUMN_COUNT;
		if (mode != 0)
			totalCount = totalCount + COLUMN_COUNT - mode;
	}

	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the array,
		// which starts at Sunday. A Wednesday gives 4 - 1 = 3.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return weekDays[w];
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the list return null rather than throwing.
		if (position < mList.size()) {
			return mList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (mList != null) {
			// A fresh holder is made on every call, but it is replaced by the tagged one when a
			// view is recycled.
			DiscountHolder holder = new DiscountHolder();
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.discount_grid_item,
						parent, false);

				
				
				holder.actIcon = (ImageView) convertView
						.findViewById(R.id.discount_icon_imgview);
				holder.actNew = (ImageView) convertView
						.findViewById(R.id.discount_new_imgview);
				holder.actName = (TextView) convertView
						.findViewById(R.id.discount_name_textview);
				holder.actNote = (TextView) convertView
						.findViewById(R.id.discount_note_index_textview);

				convertView.setTag(holder);
			} else {
				holder = (DiscountHolder) convertView.getTag();
			}
			if (position < mList.size()) {
				holder.actIcon.setVisibility(View.VISIBLE);
				holder.actNew.setVisibility(View.VISIBLE);
				holder.actName.setVisibility(View.VISIBLE);
				holder.actNote.setVisibility(View.VISIBLE);

				
				final ActivityListRecord record = mList.get(position);
				
				final DiscountHolder clickHolder = holder;
				
				
				
				
						
				// This tag is what the async image callback looks up in mGridview to find this
				// ImageView.
				holder.actIcon.setTag(record.getIconURL());
				convertView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						//点击一次 显示消失
						
						Intent intent = new Intent();
						intent.setClass(mContext, DiscountDetailActivity.class);
						intent.putExtra("discount_from", "01");
						intent.putExtra("discount_id", record.getActivityID());
						mContext.startActivity(intent);

						// The badge is hidden at once. The preference written next, keyed by
						// activity ID, keeps it hidden on later binds, because the badge check
						// below reads the same key.
						clickHolder.actNew.setVisibility(View.INVISIBLE);
						mEditor.putBoolean(record.getActivityID(), true);
						
						if (record.isSelector()) {// 增量开启
							// Selector records also store a second flag keyed by app ID followed
							// by activity ID.
							mEditor.putBoolean(record.getAppID() + record.getActivityID(), true);
						}
						mEditor.commit();
						
						//更新实体，判断是否显示 new
						record.setNewFlag("0022");
						ApplicationVar applicationVar = (ApplicationVar) mContext.getApplicationContext();
						Boolean discountNew = false;
						for(ActivityListRecord newstatusRecord : mList){
							if("01".equals(newstatusRecord.getNewFlag())){
								discountNew = true;
							}
						}
						
						applicationVar.setDiscountNew(discountNew);
						// Sent only after the shared discountNew flag is updated, so the handler
						// of message 13 sees the new value.
						applicationVar.getHandler().sendEmptyMessage(13);
					}
					
				});
				
				// A note of only whitespace counts as empty, and the note view becomes GONE so it
				// takes no space.
				if(record.getIconNote() != null && !record.getIconNote().trim().equals("")){
					holder.actNote.setText(record.getIconNote());
					holder.actNote.setVisibility(View.VISIBLE);
				}else{
					holder.actNote.setText("");
					holder.actNote.setVisibility(View.GONE);
				}
				
				holder.actName.setText(record.getName());
				
				if (record.isSelector()) {// 增量开启状态
					if (!pref.getBoolean(record.getAppID()+ record.getActivityID(), false)) {// 如果没有查看并且打开过
						
					}
					
				} 
				
				
				// The badge shows only when the flag is "01" and preferences hold no viewed mark
				// for this activity ID.
				if ( record.getNewFlag() != null && record.getNewFlag().equals("01") && !pref.getBoolean(record.getActivityID(), false)) {
					holder.actNew.setVisibility(View.VISIBLE);
				} else {
					holder.actNew.setVisibility(View.INVISIBLE);
				}

				String iconFileName = "";

				// Cache file name: icon ID plus icon time when both are non-empty, otherwise
				// activity ID plus system time. For example, icon ID abc with time 7 gives
				// app_icon_abc7.png.
				if (record.getIconID() != null
						&& !record.getIconID().equals("")
						&& record.getIconTime() != null
						&& !record.getIconTime().equals("")) {
					iconFileName = "app_icon_" + record.getIconID()
							+ record.getIconTime() + ".png";
				} else {
					iconFileName = "app_icon_" + record.getActivityID()
							+ record.getSystemTime() + ".png";
				}

				Drawable drawable = mAsyncImageLoader.loadIcon(mContext, record
						.getIconURL(), iconFileName, new AsyncImageLoaderIndexIcon.ImageCallback() {

					@Override
					public void imageLoaded(Drawable icon, String path) {
						ImageView view = (ImageView) mGridview.findViewWithTag(path);
						Log.i("app_icon","Drawable cachedImage = asyncImageLoader.loadDrawable( )-->");
						
						if (view != null && icon != null) {
							view.setImageDrawable(icon);
						}

					}
				});

				// A non-null return means the icon was ready at once. Otherwise a loading
				// placeholder shows until the callback sets the real image.
				if (drawable != null) {
					holder.actIcon.setImageDrawable(drawable);
				} else {
					holder.actIcon.setImageResource(R.drawable.index_item_loading);
				}

			} else {
				// Cells past the list are blanked and made unclickable, which clears any listener
				// left from a recycled view.
				holder.actIcon.setVisibility(View.INVISIBLE);
				holder.actNew.setVisibility(View.INVISIBLE);
				holder.actName.setVisibility(View.INVISIBLE);
				holder.actNote.setVisibility(View.INVISIBLE);
				
				convertView.setOnClickListener(null);
			}
			
			
			
			
			int height = DisplayMetricsUtil.getScreenHeight(mContext);
			// Each cell is one sixth of the screen height; integer division turns 1280 px into 213
			// px.
			LayoutSizer.getInstance().setHeight(convertView, height / 6);
		}

		return convertView;

	}

	class DiscountHolder {
		public ImageView actIcon;
		public ImageView actNew;
		public TextView actName;
		public TextView actNote;
	}

}
