package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// 存放控件
class Lottery_TreasureBoxActivity$TreasureAdapter$Holder {
	/**
	 * Views are looked up once per inflated row and reused through the row's tag.
	 */
	TextView tv_title;
	TextView tv_detail;
	TextView tv_date; // 开始时间
	View dividerLine;
	Button btn_get;
	TextView iv_expire;
}
