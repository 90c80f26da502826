/*
 * Shows vouchers in an expandable list where each voucher is a group with exactly one child. The
 * group row shows name, balance, face value, validity range and an expand arrow, with an icon and
 * background picked from status and type code. The child row shows number, date, type, use limit
 * and a description. Both rows are reused through holders kept in the view tag, and both read the
 * voucher at the group position, so the child position never matters. Date strings are reformatted
 * for display and fall back to the raw text when parsing fails.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.bean.response.ResultDataSet;
import com.evlevio.bestpayclient.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoucherExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<ResultDataSet> vouchers;

	public VoucherExpandableAdapter(Context context,
			List<ResultDataSet> vouchers) {
		this.context = context;
		this.vouchers = vouchers;

	}

	/**
	 * Fills the detail row. The date is blanked when it is empty or the literal text "null";
	 * otherwise it is parsed with the compact pattern and reprinted as yyyy-MM-dd.
	 */
	private void bindChildView(int groupPosition, VoucherChildViewHolder holder) {
		ResultDataSet voucher = vouchers.get(groupPosition);
		String time = voucher.getDate();
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMddHHmmSS");
		// Any parse failure leaves time as received, so the view shows the raw string and the bind
		// still completes.
		try {
			if (Util.isEmpty(time) || "null".equals(time))
				time = "";
			else
				time = formatter1.format(formatter2.parse(time));
		} catch (Exception e) {
			// 解析失败时保持原值
		}

		holder.voucherNoView.setText(voucher.getVoucherNo());
		holder.dateView.setText(time);
		holder.typeView.setText(voucher.getTypeName());
		holder.useLimitView.setText(voucher.getUseLimit());
		// The description resource is formatted with the use limit as its argument, so the limit
		// appears both here and in useLimitView.
		holder.descriptionView.setText(context.getString(
				R.string.voucher_description, voucher.getUseLimit()));
	}

	/**
	 * Status "01" gets the coloured icon and background for type "1002", for "0001", or for any
	 * other code, and hides the overdue mark. Any other status gets the grey icon of the same
	 * type, the grey background and a visible overdue mark. For example, status "02" with type
	 * "0001" gives icon_ticket_normal_gray, vouchers_bg_gray and a shown overdue mark.
	 */
	private void bindGroupView(VoucherGroupViewHolder holder,
			int groupPosition, boolean isExpanded) {
		ResultDataSet voucher = vouchers.get(groupPosition);
		String value = voucher.getBalance();
		holder.nameView.setText(voucher.getName());
		// The constant comes first in equals, so a null status takes the grey branch instead of
		// throwing.
		if ("01".equals(voucher.getStatus())) {
			// 有效券
			if ("1002".equals(voucher.getTypeCode())) {
				// 商旅券
				holder.voucherIconView.setImageResource(R.drawable.icon_ticket_business);
				holder.voucherLayout
						.setBackgroundResource(R.drawable.vouchers_bg_business);
			} else if("0001".equals(voucher.getTypeCode())) {
				// 通用券
				holder.voucherIconView.setImageResource(R.drawable.icon_ticket_normal);
				holder.voucherLayout
						.setBackgroundResource(R.drawable.vouchers_bg_normal);
			} else {
				//购物券
				holder.voucherIconView.setImageResource(R.drawable.icon_ticket_shopping);
				holder.voucherLayout
						.setBackgroundResource(R.drawable.vouchers_bg_shopping);
			}
			// Hidden explicitly because a recycled row may have shown the mark for an expired
			// voucher.
			holder.overdueView.setVisibility(View.INVISIBLE);
		} else {

			if ("1002".equals(voucher.getTypeCode())) {
				// 商旅券
				holder.voucherIconView
						.setImageResource(R.drawable.icon_ticket_business_gray);
			} else if("0001".equals(voucher.getTypeCode())) {
				// 通用券
				holder.voucherIconView
						.setImageResource(R.drawable.icon_ticket_normal_gray);
			} else {
				//购物券
				holder.voucherIconView
						.setImageResource(R.drawable.icon_ticket_shopping_gray);
			}

			holder.overdueView.setVisibility(View.VISIBLE);
			holder.voucherLayout
					.setBackgroundResource(R.drawable.vouchers_bg_gray);
		}
		// The arrow follows the isExpanded flag passed on each bind; both branches set it so a
		// recycled row never keeps the wrong direction.
		if (isExpanded) {
			holder.expireIconView
					.setImageResource(R.drawable.account_icon_arrow_up);
		} else {
			holder.expireIconView
					.setImageResource(R.drawable.account_icon_arrow_down);
		}
		// Both amounts go through Util.getTxnAmount before display; the balance label is built in
		// code, while the face value uses a string resource.
		holder.valueView.setText("余额：￥" + Util.getTxnAmount(value));
		String originalValue = Util.getTxnAmount(voucher.getFaceValue());
		holder.faceValueView.setText(context.getString(
				R.string.voucher_face_value_real, originalValue));
		String startdate = voucher.getStartDate();
		String enddate = voucher.getEndDate();
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMddHHmmSS");
		// Both dates are parsed before either is reformatted, so if either parse throws, both stay
		// in their raw form. substring(0, length) yields the whole string.
		try {
			Date sdate = formatter2.parse(startdate.substring(0,
					startdate.length()));
			Date edate = formatter2.parse(enddate.substring(0,
					enddate.length()));
			startdate = formatter1.format(sdate);
			enddate = formatter1.format(edate);
		} catch (Exception e) {
			// 抛出异常不做处理，保持原值
		}
		// Joins both dates into one validity line.
		holder.dateView.setText(startdate + "至" + enddate + "有效");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group's only child is the voucher itself, so childPosition is ignored.
		return vouchers.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child gets id 1, matching the single child per group.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		VoucherChildViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.voucher_child, parent,
					false);

			holder = new VoucherChildViewHolder(this);
			holder.voucherNoView = (TextView) convertView
					.findViewById(R.id.voucher_no_tv);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.voucher_date_child_tv);
			holder.useLimitView = (TextView) convertView
					.findViewById(R.id.voucher_use_limit_tv);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.voucher_des_tv);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.voucher_type);

			convertView.setTag(holder);
		} else {
			holder = (VoucherChildViewHolder) convertView.getTag();
		}

		bindChildView(groupPosition, holder);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one detail row per voucher.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return vouchers.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return vouchers.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are positions, so they shift when the list changes, which fits hasStableIds
		// returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		VoucherGroupViewHolder holder = null;
		if (convertView == null) {
			holder = new VoucherGroupViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.voucher_group, parent, false);

			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.voucher_group_ll);
			holder.voucherLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_voucher);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.voucher_name_tv);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.voucher_date);
			holder.expireIconView = (ImageView) convertView
					.findViewById(R.id.isexpire_iv);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.voucher_iv_value_tv);
			holder.faceValueView = (TextView) convertView
					.findViewById(R.id.voucher_face_value_tv);
			holder.overdueView = (ImageView) convertView
					.findViewById(R.id.overdu);
			holder.voucherIconView = (ImageView) convertView
					.findViewById(R.id.iv_voucher);

			convertView.setTag(holder);
		} else {
			holder = (VoucherGroupViewHolder) convertView.getTag();
		}

		bindGroupView(holder, groupPosition, isExpanded);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Detail rows cannot be selected.
		return false;
	}

}
