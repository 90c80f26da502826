/*
 * Shows a user's orders in one of three tabs, each an AccountOrderQueryFragment placed in the
 * order_content container. onCreate builds the default tab's fragment, then finds the views, then
 * fills in the two range dates; that last step must follow the view lookup because it writes into
 * the date TextViews. The day and month tabs replace the fragment at once, while the history tab
 * only swaps in the date-selection panel, whose query button then builds a fragment from the two
 * shown dates. Start and end dates are picked through managed dialogs keyed by two request codes,
 * and onCreateDialog seeds each one from the stored year, month and day fields.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.R;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.fragment.AccountOrderQueryFragment;
import com.evlevio.util.DeviceInfo;

import java.util.Calendar;

public class AccountOrderQueryActivity extends AccountBaseActivity implements
		View.OnClickListener {
	
	private ImageView backButton;
	private TextView titleText;
	private Button dayButton;
	private Button monthButton;
	private Button historyButton;
	private View orderContentView;
	
	// 3个layout对应3个fragment，默认是月layout
	private AccountOrderQueryFragment dayFragment;
	private AccountOrderQueryFragment monthFragment;
	private AccountOrderQueryFragment rangeFragment;
	
	private FragmentManager fragmentManager;
	
	/*********************************** 供历史查询使用 **************************************/
	private Dialog datePickerDialog;
	/**
	 * Dialog ids passed to showDialog, removeDialog and onCreateDialog; they must differ from each
	 * other so onCreateDialog can tell which picker to build.
	 */
	private final int startDateRequestCode = 1303;
	private final int endDateRequestCode = 1304;
	/**
	 * Current range bounds in Calendar terms, so months are 0 based; initDateRange sets them and
	 * onCreateDialog opens each picker at them.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	private int endYear;
	private int endMonth;
	private int endDay;
	/**
	 * Shown range dates in the setDateText form; the query button reads these texts, not the int
	 * fields, to build the range query.
	 */
	TextView startDateText;
	TextView endDateText;
	private LinearLayout startDateLayout;
	private LinearLayout endDateLayout;
	private Button selectDateQueryButton;

	private LinearLayout dateSelectLayout;
	private LinearLayout orderContentLayout;
	/************************************************************************************/
	
	final void setDateText(TextView text, int year, int month, int day) {
		// Writes "year-MM-dd " (with a trailing space), e.g. month 0, day 5 gives "-01-05". The
		// range query removes the dashes and the trailing space from this text, so this format and
		// that query must change together.
		text.setText(new StringBuilder()
				.append(year)
				.append("-")
				.append(DeviceInfo.twoDigits(month + 1)) // Month is
															// 0 based
															// so add
															// 1
				.append("-").append(DeviceInfo.twoDigits(day))
				.append(" "));
	}
	
	@Override
	protected void initLayout() {
		backButton = (ImageView) findViewById(R.id.reward_go_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.reward_title_txt);
		titleText.setText(R.string.account_order_title);
		
		dayButton = (Button) findViewById(R.id.query_order_day);
		dayButton.setOnClickListener(this);
		monthButton = (Button) findViewById(R.id.query_order_month);
		monthButton.setOnClickListener(this);
		historyButton = (Button) findViewById(R.id.query_order_history);
		historyButton.setOnClickListener(this);
		
		startDateText = (TextView) findViewById(R.id.query_trans_yipay_start_date);
		endDateText = (TextView) findViewById(R.id.query_trans_yipay_end_date);
		dateSelectLayout = (LinearLayout) findViewById(R.id.query_trans_linearlayout_setdate);
		orderContentLayout = (LinearLayout) findViewById(R.id.query_order_fragment);

		startDateLayout = (LinearLayout) findViewById(R.id.query_trans_yipay_start_date_ll);
		startDateLayout.setOnClickListener(this);

		endDateLayout = (LinearLayout) findViewById(R.id.query_trans_yipay_end_date_ll);
		endDateLayout.setOnClickListener(this);

		selectDateQueryButton = (Button) findViewById(R.id.query_trans_yipay_select_date_query);
		selectDateQueryButton.setOnClickListener(this);
	}
		
	/**
	 * Builds the default tab's fragment for the first of the current month through today, both as
	 * yyyyMMdd: Calendar.MONTH is 0 based, hence the +1, and %04d and %02d pad the parts so each
	 * string has eight digits. It uses add rather than replace because the container is empty at
	 * this point; later tab switches replace it.
	 */
	public void initFragment() {
		fragmentManager = getSupportFragmentManager();
		
		Calendar now = Calendar.getInstance();
		monthFragment = AccountOrderQueryFragment.newInstance("2",
				String.format("%04d%02d%02d",
						now.get(Calendar.YEAR),
						now.get(Calendar.MONTH) + 1,
						1),
				String.format("%04d%02d%02d",
						now.get(Calendar.YEAR),
						now.get(Calendar.MONTH) + 1,
						now.get(Calendar.DAY_OF_MONTH)));
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.order_content, monthFragment);
		ft.commit();
		
		orderContentView = findViewById(R.id.order_content);
	}
	
	/**
	 * Presets the range to run from three months before today to today, filling both the int
	 * fields and the shown texts, so a query sent without opening either picker still carries two
	 * dates.
	 */
	public void initDateRange() {
		Calendar c = Calendar.getInstance();
		// Three months back from January becomes October of last year. A day the target month
		// lacks is clamped, so the 31st three months back from May lands on the last of February.
		c.add(Calendar.MONTH, -3);  
		
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		setDateText(startDateText, startYear, startMonth, startDay);

		Calendar c1 = Calendar.getInstance();
		endYear = c1.get(Calendar.YEAR);
		endMonth = c1.get(Calendar.MONTH);
		endDay = c1.get(Calendar.DAY_OF_MONTH);
		setDateText(endDateText, endYear, endMonth, endDay);
	}
	
	/**
	 * Dispatches every click registered in initLayout by view id; an id that matches no branch
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.query_order_day) {
			// Each tab branch resets all three buttons, so only the chosen one shows the pressed
			// drawable and white text.
			monthButton.setBackgroundResource(R.drawable.account_tab_center_normal);
			dayButton.setBackgroundResource(R.drawable.account_tab_right_pressed);
			historyButton.setBackgroundResource(R.drawable.account_tab_left_normal);
			monthButton.setTextColor(getResources()
					.getColor(R.color.black));
			dayButton.setTextColor(getResources()
					.getColor(R.color.white));
			historyButton.setTextColor(getResources().getColor(
					R.color.black));
			
			dateSelectLayout.setVisibility(View.GONE);
			orderContentLayout.setVisibility(View.VISIBLE);

			// Same first-of-month-to-today span as the month tab, but with query type "1"; a fresh
			// fragment is made on each click and replaces whatever order_content holds.
			Calendar now = Calendar.getInstance();
			dayFragment = AccountOrderQueryFragment.newInstance("1",
					String.format("%04d%02d%02d",
							now.get(Calendar.YEAR),
							now.get(Calendar.MONTH) + 1,
							1),
					String.format("%04d%02d%02d",
							now.get(Calendar.YEAR),
							now.get(Calendar.MONTH) + 1,
							now.get(Calendar.DAY_OF_MONTH)));
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.order_content, dayFragment);
			ft.commit();
		} else if (id == R.id.query_order_month) {
			monthButton
					.setBackgroundResource(R.drawable.account_tab_center_pressed);
			dayButton
					.setBackgroundResource(R.drawable.account_tab_right_normal);
			historyButton.setBackgroundResource(R.drawable.account_tab_left_normal);
			monthButton.setTextColor(getResources().getColor(
					R.color.white));
			dayButton.setTextColor(getResources()
					.getColor(R.color.black));
			historyButton.setTextColor(getResources().getColor(
					R.color.black));
			dateSelectLayout.setVisibility(View.GONE);
			orderContentLayout.setVisibility(View.VISIBLE);
			Calendar now = Calendar.getInstance();
			monthFragment = AccountOrderQueryFragment.newInstance("2",
					String.format("%04d%02d%02d",
							now.get(Calendar.YEAR),
							now.get(Calendar.MONTH) + 1,
							1),
					String.format("%04d%02d%02d",
							now.get(Calendar.YEAR),
							now.get(Calendar.MONTH) + 1,
							now.get(Calendar.DAY_OF_MONTH)));
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.order_content, monthFragment);
			ft.commit();
		} else if (id == R.id.query_order_history) {
			monthButton.setTextColor(getResources().getColor(
					R.color.black));
			dayButton.setTextColor(getResources()
					.getColor(R.color.black));
			historyButton.setTextColor(getResources().getColor(
					R.color.white));
			
			monthButton.setBackgroundResource(R.drawable.account_tab_center_normal);
			dayButton.setBackgroundResource(R.drawable.account_tab_right_normal);
			historyButton.setBackgroundResource(R.drawable.account_tab_left_pressed);
			
			// The history tab leaves the current fragment in place and only hides it behind the
			// date panel; no query runs until the panel's query button is pressed.
			orderContentLayout.setVisibility(View.GONE);
			dateSelectLayout.setVisibility(View.VISIBLE);
		}
		else if (id == R.id.query_trans_yipay_start_date_ll) {
			// Managed dialogs are cached per id once created, so dropping the other picker makes
			// it rebuild from the current start or end fields the next time it opens.
			removeDialog(endDateRequestCode);
			showDialog(startDateRequestCode);
		} else if (id == R.id.query_trans_yipay_end_date_ll) {
			removeDialog(startDateRequestCode);
			showDialog(endDateRequestCode);
		} else if (id == R.id.query_trans_yipay_select_date_query) {
			dateSelectLayout.setVisibility(View.GONE);
			orderContentLayout.setVisibility(View.VISIBLE);
			// Removing the dashes and the trailing space turns the shown dates into the yyyyMMdd
			// form used by the other tabs.
			rangeFragment = AccountOrderQueryFragment.newInstance("3",
					startDateText.getText().toString().replace("-", "").trim(),
					endDateText.getText().toString().replace("-", "").trim());
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.order_content, rangeFragment);
			ft.commit();
		}
		/****************** 头部返回按钮 ****************/
		else if (id == R.id.reward_go_back) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initFragment runs before initLayout, and initDateRange runs after it, because
		// setDateText needs startDateText and endDateText, which only initLayout assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_activity_order_query);
		initFragment();
		initLayout();
		// 日期默认值设置
		initDateRange();
	}

	
	/*************************** dialog ****************/
	/**
	 * Create the date picker dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		// Returns null for any id other than the two request codes. Each picker starts at the
		// stored bounds, with months kept 0 based as DatePickerDialog expects.
		datePickerDialog = null;

		// Start date picker dialog
		if (id == startDateRequestCode) {
			datePickerDialog = new DatePickerDialog(this,
					new StartDateSetListener(this), startYear, startMonth,
					startDay);
		} // end date picker dialog
		else if (id == endDateRequestCode) {
			datePickerDialog = new DatePickerDialog(this,
					new EndDateSetListener(this), endYear, endMonth, endDay);
		}

		return datePickerDialog;

	}

}
