/*
 * Shows area names in a plain list, one row per AreaInfo, and reuses rows through a
 * ProvinceViewHolder kept in each row's tag. The inflater is created once from the context in the
 * constructor and serves every new row.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.bean.response.AreaInfo;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	public Context context;
	public List<AreaInfo> provinces;
	public LayoutInflater inflater;

	public ProvinceAdapter(Context context, List<AreaInfo> provinces) {
		this.context = context;
		this.provinces = provinces;

		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder = null;
		if (convertView == null) {
			holder = new ProvinceViewHolder(this);
			// Inflated with no parent, so the root layout parameters in the row layout are not
			// applied and the list gives the row its default ones.
			convertView = inflater.inflate(R.layout.province_item_two, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.province_name);

			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}

		// The list is read at bind time, so position must stay below provinces.size(); only the
		// area name is bound.
		AreaInfo province = provinces.get(position);
		holder.nameView.setText(province.getAreaName());

		return convertView;
	}
}
