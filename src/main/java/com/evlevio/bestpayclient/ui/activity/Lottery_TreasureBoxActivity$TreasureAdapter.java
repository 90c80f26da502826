package com.evlevio.bestpayclient.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.LotteryTicketBean;
import com.evlevio.bestpayclient.util.Util;

/**
 * Lists the lottery tickets of the treasure box.
 */
public class Lottery_TreasureBoxActivity$TreasureAdapter extends BaseAdapter {
	/**
	 * Every row reads the activity's static data list, so each position here is an index into that
	 * list.
	 */
	final Lottery_TreasureBoxActivity activity;

	public Lottery_TreasureBoxActivity$TreasureAdapter(Lottery_TreasureBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return Lottery_TreasureBoxActivity.data.size();
	}

	@Override
	public Object getItem(int position) {
		return Lottery_TreasureBoxActivity.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Lottery_TreasureBoxActivity$TreasureAdapter$Holder holder;
		// Rows are recycled, so the holder is built once per inflated view, and the row state set
		// below must be set again for each position.
		if (null == convertView) {
			holder = new Lottery_TreasureBoxActivity$TreasureAdapter$Holder();
			convertView = ((LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.treasure_box_item, null);
			holder.btn_get = (Button) convertView.findViewById(R.id.getRightNow);
			holder.btn_get.setVisibility(View.GONE);
			holder.tv_date = (TextView) convertView.findViewById(R.id.startDate);
			holder.tv_detail = (TextView) convertView.findViewById(R.id.lotteryDetail);
			holder.tv_title = (TextView) convertView.findViewById(R.id.titleName);
			holder.iv_expire = (TextView) convertView.findViewById(R.id.outOfDate);
			holder.iv_expire.setVisibility(View.GONE);
			holder.dividerLine = (View) convertView.findViewById(R.id.dividerLine);

			convertView.setTag(holder);
		} else {
			holder = (Lottery_TreasureBoxActivity$TreasureAdapter$Holder) convertView.getTag();
		}

		final LotteryTicketBean lotteryBean = Lottery_TreasureBoxActivity.data.get(position);

		// 开始时间
		String createDate = lotteryBean.getLotteryCreateDate();
		holder.tv_title.setText(lotteryBean.getLotteryActivityName());
		// 设置 天数
		holder.tv_date.setText(Util.dateStrConvert(createDate, true));
		// 彩票数量
		int lotCount = lotteryBean.getLotteryTicketCount();
		// Each ticket counts as 2 yuan, so 3 tickets show an amount of 6.
		String betAmount = String.valueOf(Util.numberFormat(Double.valueOf(lotCount * 2))); // 创建注数 * 单号投注金额（2元）
		// 彩种ID
		String lotteryID = lotteryBean.getLotteryID();
		StringBuffer sbTime = new StringBuffer();
		// The first eight characters are read as year, month and day; shorter strings are shown
		// unchanged. createDate must not be null.
		if (createDate.length() >= 8) {
			sbTime.append(createDate.substring(0, 4)).append("年");
			sbTime.append(createDate.substring(4, 6)).append("月");
			sbTime.append(createDate.substring(6, 8)).append("日");
		} else {
			sbTime.append(createDate);
		}
		String time = sbTime.toString();
		String str = String.format(activity.getResources().getString(R.string.lotteryDetailInfo), time, betAmount, Integer.toString(lotCount)
				+ "注" + Util.queryLotteryById(activity.context, lotteryID));
		holder.tv_detail.setText(str);

		// 领取按钮
		String lotteryState = lotteryBean.getLotteryState();
		if ("S0A".equals(lotteryState)) {
			holder.btn_get.setVisibility(View.VISIBLE);
			holder.iv_expire.setVisibility(View.GONE);
			holder.tv_title.setTextColor(0xff4d5255);
			// 控件的点击事件放在其父控件的点击事件后面
			holder.btn_get.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The clicked row's bean, position and qualification ID are stored before the
					// receive task or dialog starts, so both see the clicked row.
					Lottery_TreasureBoxActivity.curLotteryBean = lotteryBean;
					Lottery_TreasureBoxActivity.position = position;
					activity.qualificationId = lotteryBean.getLotteryQualificationID();

					// 所有中奖彩票信息
					if (activity.getLotterySuccess(Lottery_TreasureBoxActivity.data)) {
						// 当前中奖彩票信息
						new Lottery_TreasureBoxActivity$LotRegistrationAndReceive(activity).execute();
					} else {
						activity.showDialog(1019);
					}
				}
			});
		} else if ("S0C".equals(lotteryState) || "S0W".equals(lotteryState)) {
			holder.btn_get.setVisibility(View.GONE);
			holder.iv_expire.setVisibility(View.GONE);
			holder.tv_title.setTextColor(0xff4d5255);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 已登记、已摇奖，直接查看号码
					Lottery_TreasureBoxActivity.curLotteryBean = lotteryBean;
					Intent intent = new Intent(activity, Lottery_DetailActivity.class);

					// 下单流水ID
					intent.putExtra("PARTNERORDERID", lotteryBean.getLotteryPartnerFlowOrderID());
					intent.putExtra("LOT_ORDER_ID", lotteryBean.getLotteryOrderID());
					activity.startActivity(intent);

				}
			});
		} else if ("S0T".equals(lotteryState)) {
			// 超过兑奖期限
			holder.iv_expire.setVisibility(View.VISIBLE);
			// The expired marker shows only on the first row of a run of consecutive S0T entries,
			// which relies on the list's order.
			if (position > 0) {
				String tempState = Lottery_TreasureBoxActivity.data.get(position - 1).getLotteryState();
				if ("S0T".equals(tempState)) {
					holder.iv_expire.setVisibility(View.GONE);
				}
			}

			holder.btn_get.setVisibility(View.GONE);
			holder.tv_title.setTextColor(0xffaeaeae);
			holder.tv_title.setText(lotteryBean.getLotteryActivityName() + "（已过期）");
			// A recycled row may still hold the detail-page listener from an S0C or S0W row;
			// clearing it makes expired rows do nothing on tap.
			convertView.setOnClickListener(null);
		}

		// The last row hides its divider, and INVISIBLE still keeps its space.
		if (position == (Lottery_TreasureBoxActivity.data.size() - 1)) {
			holder.dividerLine.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
