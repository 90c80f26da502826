/*
 * Feeds a GridView with discount entries, one cell per list element. getView reuses cells through
 * a DiscountViewHolder stored as the view tag. It binds the note, name, new badge and icon, and
 * gives each cell a new DiscountClickListener tied to its current entry. Icons come from
 * AsyncImageLoaderIndexIcon: a drawable returned at once is shown, otherwise a loading placeholder
 * stays until DiscountIconCallback finds the cell by its tag. Each cell is then sized to a sixth
 * of the screen height, e.g. a 1920 px screen gives 320 px cells, with integer division dropping
 * any remainder.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.bean.response.ActivityEntry;
import com.evlevio.bestpayclient.util.AsyncImageLoaderIndexIcon;
import com.evlevio.util.DisplayMetricsUtil;
import com.evlevio.util.LayoutSizer;

import java.util.ArrayList;

public class DiscountGridAdapter extends BaseAdapter {

	Context context;

	/**
	 * Optional: it is set through setItemClickListener, read by DiscountClickListener, and may
	 * stay null.
	 */
	ItemClickListener itemClickListener;

	private ArrayList<ActivityEntry> discountList = null;

	/**
	 * Kept so DiscountIconCallback can look up a cell's ImageView by its tag after an asynchronous
	 * load finishes.
	 */
	GridView gridView;

	private AsyncImageLoaderIndexIcon iconLoader;

	public DiscountGridAdapter(Context context,
			ArrayList<ActivityEntry> discountList, GridView gridView) {
		this.context = context;
		this.discountList = discountList;
		this.gridView = gridView;
		iconLoader = new AsyncImageLoaderIndexIcon(context);

	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return discountList.size();
	}

	@Override
	public Object getItem(int position) {
		return discountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscountViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.discount_grid_item, parent,
					false);
			holder = new DiscountViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DiscountViewHolder) convertView.getTag();
		}

		// Replaced on every bind because recycled cells move between positions; a listener
		// attached only at inflation would open the entry the cell first showed.
		convertView.setOnClickListener(new DiscountClickListener(this, holder, discountList.get(position)));
		

		ActivityEntry discount = discountList.get(position);

		// A null, empty or whitespace-only note hides the label with GONE so it takes no space.
		// The text is also cleared so a recycled cell does not keep an old note.
		if (discount.getNote()!=null&&!discount.getNote().trim().equals("")) {
			holder.noteView.setText(discount.getNote());
			holder.noteView.setVisibility(View.VISIBLE);
		} else { // 没有标注；
			holder.noteView.setText("");
			holder.noteView.setVisibility(View.GONE);
		}
		holder.nameView.setText(discount.getName());
		
		// Only the exact value "01" shows the badge. INVISIBLE keeps the badge's space, so the
		// cell layout is the same whether or not the badge is shown.
		if(discount.getNewFlag()!=null&&discount.getNewFlag().equals("01")){
			holder.newBadgeView.setVisibility(View.VISIBLE);
		}else{
			holder.newBadgeView.setVisibility(View.INVISIBLE);
		}

		// DiscountIconCallback searches for this tag. It is reset on every bind so a recycled
		// ImageView stops matching the URL of its previous entry.
		holder.iconView.setTag(discount.getIconUrl());
		String iconUrl = null;
		String yidongKey = discount.getIconPrefix();
		String unionKey = discount.getIconSuffix();
		// Builds the local icon file name. If either key is null or empty, it falls back to id
		// plus id suffix, e.g. id "123" and suffix "A" give "app_icon_123A.png". Otherwise both
		// keys are joined in the same pattern.
		if(yidongKey==null||yidongKey.equals("")||unionKey==null||unionKey.equals("")){
			iconUrl="app_icon_"+discount.getId()+discount.getIdSuffix()+".png";
		}else{
			iconUrl="app_icon_"+yidongKey+unionKey+".png";
		}
		Drawable drawable =iconLoader.loadIcon(context, discount.getIconUrl(),iconUrl, new DiscountIconCallback(this));
		// A null result means the icon is not ready yet. The placeholder is set so a recycled cell
		// never shows another entry's icon while it waits.
		if (drawable != null) {
			holder.iconView.setImageDrawable(drawable);
		} else {
			holder.iconView.setImageResource(R.drawable.index_item_loading);
		}
		// 设置item的高度
		LayoutSizer.getInstance().setHeight(convertView,
				DisplayMetricsUtil.getScreenHeight(context) / 6);
		return convertView;
	}
}
