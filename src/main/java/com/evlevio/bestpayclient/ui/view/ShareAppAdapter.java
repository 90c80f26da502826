/*
 * Backs a share chooser that shows three sections in one adapter: the dataList entries first, then
 * installed apps resolved through the PackageManager, then the otherDataList entries. getView maps
 * each position to its section and tags the row with the entry's tag id, or with the position for
 * app rows. setSelection marks one position to be highlighted when rows are next bound.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAppAdapter extends ArrayAdapter<ResolveInfo> {

	LayoutInflater mInflater;
	List<ResolveInfo> apps;
	private PackageManager pm = null;
	ArrayList<ShareBean> dataList;
	ArrayList<ShareBean> otherDataList;
	
	// 添加选中高亮显示
	private int selectIndex = -1;
	
	public ShareAppAdapter(Context context, PackageManager pm,
			List<ResolveInfo> apps, ArrayList<ShareBean> dataList, ArrayList<ShareBean> otherDataList) {
		super(context, R.layout.share2app_item, apps);
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
		// A null PackageManager falls back to the context's own; null apps or otherDataList become
		// empty lists, but dataList is read without a null check and must be given.
		if (pm == null) {
			this.pm = context.getPackageManager();
		} else {
			this.pm = pm;
		}
		if (apps == null)
			this.apps = new ArrayList<ResolveInfo>();
		else
			this.apps = apps;
		
		if(otherDataList == null)
			this.otherDataList = new ArrayList<ShareBean>();
		else
			this.otherDataList = otherDataList;
		
	}

	private void bindView(int position, View row) {
		// App rows come after dataList, so with 2 dataList entries, position 4 loads apps.get(2).
		int index = position - dataList.size();
		TextView label = (TextView) row.findViewById(R.id.tv_share_app_name);
		label.setText(apps.get(index).loadLabel(pm));
		ImageView icon = (ImageView) row.findViewById(R.id.imv_share_app_ice);
		icon.setImageDrawable(apps.get(index).loadIcon(pm));
		row.setTag(Integer.valueOf(position));
	}

	@Override
	public int getCount() {
		// Overrides the count of the apps list passed to super so that all three sections are
		// shown.
		return dataList.size() + apps.size() + otherDataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (null == convertView) {
			view = mInflater.inflate(R.layout.share2app_item, null);
		}

		// 应用名字
		TextView nameText = (TextView) view.findViewById(R.id.tv_share_app_name);
		// 分割线
		View dividerline = view.findViewById(R.id.dividerline);
		// 应用图标
		ImageView shareAppIcn = (ImageView)view.findViewById(R.id.imv_share_app_ice);

		// 列表前部的分享项
		if (position < dataList.size()) {
			ShareBean shareBean = dataList.get(position);
			nameText.setText(shareBean.getShareName());
			shareAppIcn.setImageDrawable(shareBean.getDrawable());
			view.setTag(Integer.valueOf(shareBean.getTagId()));
		} else if(position < dataList.size() + apps.size()){
			// 系统中可分享的应用
			bindView(position, view);
		} else {
			// With 2 dataList entries and 5 apps, position 8 reads otherDataList.get(1).
			ShareBean shareBean = otherDataList.get(position - dataList.size() - apps.size());
			nameText.setText(shareBean.getShareName());
			shareAppIcn.setImageDrawable(shareBean.getDrawable());
			view.setTag(Integer.valueOf(shareBean.getTagId()));
		}
		
		// Text color and divider are both reset on every bind, so recycled rows carry no stale
		// highlight.
		if(position == selectIndex)
			nameText.setTextColor(0xFFFF7622);
		else
			nameText.setTextColor(Color.BLACK);
		
		// The highlighted divider is used on the selected row and the row above it: with
		// selectIndex 3, rows 2 and 3 get it, and the initial -1 matches no row.
		if(position == selectIndex || position == selectIndex - 1)
			dividerline.setBackgroundResource(R.drawable.trade_progress_line_ok);
		else
			dividerline.setBackgroundResource(R.drawable.share_divider_lv);
		
		return view;
	}
	
	/**
     * 设置选中
     * 
     * @param index
     *            position
     */
	
	public void setSelection(int index) {
		selectIndex = index;
	}

}
