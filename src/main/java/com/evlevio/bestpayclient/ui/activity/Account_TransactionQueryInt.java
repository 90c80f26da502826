/*
 * Shows the user's transaction list for the current month, for today, or for a date range the user
 * picks, and lets them page through it by pulling up at the end of the list. Tab clicks in onClick
 * set the mode flags and call startTask. startTask works out the yyyyMMdd range and runs a fresh
 * getIntTask. The task posts the query and hands the parsed page to refreshDetailsList, which
 * fills dataListShown for TransAdapter. The fields start_record, canRefresh, isForTodayFlag and
 * isForDateFlag are shared with the static listener classes, which read and write them through
 * their activity reference to drive paging.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.text.format.DateUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Toast;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import java.io.IOException;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录查询列表界面
 */
@SuppressLint("SimpleDateFormat")
public class Account_TransactionQueryInt extends BestPayParentActivity
		implements OnClickListener, OnItemClickListener {

	// 查询交易条数
	private final int TRANSACTION_COUNT = 10;
	/**
	 * Dialog ids passed to showDialog and removeDialog; onCreateDialog builds the matching dialog
	 * for each.
	 */
	private final int DIALOG_GETTING_TRANS_INFO = 1001;
	private final int DIALOG_GETTING_TRANS_INFO_FAIL = 1002;

	private final int DIALOG_GET_FROM_DATE = 1003;
	private final int DIALOG_GET_TO_DATE = 1004;

	/**
	 * refreshDetailsList compares start_record with this value to decide between replacing the
	 * list and appending to it, and which empty-list message to show.
	 */
	private final int START_PAGE = 0;
	
	/**
	 * Values returned by getType for payflag "1" and "2"; any other flag maps to 0 and gets the
	 * default black styling.
	 */
	private final int INCOME = 1;   //收入
	private final int OUTCOME = 2;  //支出

	
	/**
	 * Offset of the page being requested. startTask sets it, the refresh listener sets it to the
	 * number of rows already shown, and each tab click resets it to 0.
	 */
	int start_record = 0;

	// 控件定义
	private Button btn_current_day, btn_current_month, btn_query;
	private Button btn_select_date_query;

	PullToRefreshListView lv_details;
	TextView btn_fromdate, btn_todate;
	private LinearLayout btn_fromdate_ll, btn_todate_ll;
	LinearLayout lv_layout;
	LinearLayout ll_setdate; // 开始结束日期和查询全部活动的LinearLayout

	LinearLayout selectLl; // 查询全部活动ll

	/**
	 * Kept so onDestroy can cancel a running query; startTask replaces it with a new instance
	 * every time.
	 */
	private AsyncTask<String, Integer, String> mGetIntTask = null;
	private TransAdapter mAdapter = new TransAdapter();
	/**
	 * Holds the last page parsed in onPostExecute, before it is merged into dataListShown.
	 */
	ArrayList<TransactionBean> dataList; // 请求结果中获取到的数据
	/**
	 * Loaded in onCreate; the adapter colours the amount GREEN for income and RED for outcome.
	 */
	int RED, GREEN;
	/**
	 * Read only when the failure dialog is built. Because the dialog's OK handler removes it, the
	 * next showDialog rebuilds it with the current text.
	 */
	String errormsg = ""; // 错误信息

	// 随便选择日期的时间对话框文本
	private String fromdate = "";
	/**
	 * yyyyMMdd strings sent as FROMDATE and TODATE.
	 */
	private String todate = "";
	/**
	 * Initial values for the date pickers, with Calendar's zero-based month. Picking a date only
	 * changes the shown text, not these fields.
	 */
	private int mYear_start;
	private int mMonth_start;
	private int mDay_start;
	private int mYear_end;
	private int mMonth_end;
	private int mDay_end;

	/**
	 * In today mode, both the refresh listener and the scroll listener skip paging.
	 */
	boolean isForTodayFlag = false; // 如果isForTodayFlag则查询当天，否则查询当月
	boolean isForDateFlag = false; // 如果isForDateFlag则按随便选择日期查询
	/**
	 * Set to false after an empty or short page; reset to true by the month tab, the today tab and
	 * the range query button.
	 */
	boolean canRefresh = true; // 如果当前已返回的命令小于10 ，表明已经没有可以下拉的命令

	// 存查询到的交易数据
	private ArrayList<TransactionBean> dataListToday = new ArrayList<TransactionBean>(); // 当日交易
	/**
	 * Accumulated pages backing TransAdapter. It is cleared only when a non-empty first page
	 * arrives; later pages are appended.
	 */
	ArrayList<TransactionBean> dataListShown = new ArrayList<TransactionBean>(); // 按页显示交易
	
	
	/**
	 * Pads to two digits for the date text: 7 gives "07", 12 stays "12".
	 */
	private String formateTime(int time){
		String str ="";
		if (time<10) {
			str = "0"+String.valueOf(time);
		}else {
			str = String.valueOf(time);
		}
		return str;
		
	}

	/**
	 * 初始化窗体
	 */
	private void initView() {

		/**
		 * 交易查询界面其中一个按钮,例如：当天
		 */
		btn_current_day = (Button) findViewById(R.id.query_trans_int_current_day);

		/**
		 * 交易查询界面其中一个按钮,例如：当月
		 */
		btn_current_month = (Button) findViewById(R.id.query_trans_int_current_month);

		/**
		 * 交易查询界面其中一个按钮,例如：随便选择日期
		 */
		btn_query = (Button) findViewById(R.id.query_trans_int_title_query);
		btn_select_date_query = (Button) findViewById(R.id.query_trans_int_select_date_query);
		btn_current_day.setOnClickListener(this);
		btn_current_month.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_select_date_query.setOnClickListener(this);

		/**
		 * 查询中开始日期和结束日期的控件
		 */
		ll_setdate = (LinearLayout) findViewById(R.id.query_trans_int_linearlayout_setdate);
		selectLl = (LinearLayout) findViewById(R.id.select_ll);

		// 开始时间的入口
		btn_fromdate = (TextView) findViewById(R.id.query_trans_int_start_date);
		btn_fromdate_ll = (LinearLayout) findViewById(R.id.query_trans_int_start_date_ll);
		btn_fromdate_ll.setOnClickListener(this);

		// 开始时间初始为3个月前
		final Calendar c1 = Calendar.getInstance();
		// Going back 3 months from January or February rolls into the previous year. A day that
		// the target month lacks is clamped to its last day.
		c1.add(Calendar.MONTH, -3);
		// The month is zero-based here, as the DatePickerDialog expects; refreshDateDisplay adds
		// one for display.
		mYear_start = c1.get(Calendar.YEAR);
		mMonth_start = c1.get(Calendar.MONTH);
		mDay_start = c1.get(Calendar.DAY_OF_MONTH);
		// The text becomes yyyy-MM-dd plus a trailing space, which startTask trims before parsing.
		refreshDateDisplay(btn_fromdate, mYear_start, mMonth_start, mDay_start);

		// 结束时间初始为当天
		btn_todate = (TextView) findViewById(R.id.query_trans_int_end_date);
		btn_todate_ll = (LinearLayout) findViewById(R.id.query_trans_int_end_date_ll);
		btn_todate_ll.setOnClickListener(this);
		final Calendar c2 = Calendar.getInstance();
		mYear_end = c2.get(Calendar.YEAR);
		mMonth_end = c2.get(Calendar.MONTH);
		mDay_end = c2.get(Calendar.DAY_OF_MONTH);
		refreshDateDisplay(btn_todate, mYear_end, mMonth_end, mDay_end);

		/**
		 * 交易查询结果list
		 */
		lv_layout = (LinearLayout) findViewById(R.id.query_trans_int_linearlayout_details);
		// The results area starts visible while the list itself stays hidden until a non-empty
		// page arrives.
		lv_layout.setVisibility(View.VISIBLE);

		lv_details = (PullToRefreshListView) findViewById(R.id.query_trans_int_details);
		lv_details.setOnItemClickListener(this);
		lv_details.setOnRefreshListener(new onRefreshListener(this));
		lv_details.setOnScrollListener(new scrollListener(this));
		// Each listener holds this activity and reaches its fields directly to drive paging.
		lv_details.setOnLastItemVisibleListener(new lastItemListener(this));

		// 设置PullToRefreshListview当前滑动模式为不可滑动
		lv_details.setMode(Mode.DISABLED);

		lv_details.setVisibility(View.GONE);
		// The adapter goes on the wrapped ListView; its click positions are what onItemClick
		// shifts by one.
		lv_details.getRefreshableView().setAdapter(mAdapter);

		// Tags record which tab is selected; the today tab starts selected.
		btn_current_day.setTag(true);
		btn_current_month.setTag(false);
		btn_query.setTag(false);
	}

	/**
	 * 刷新时间控件的显示
	 * 
	 * @param textview
	 * @param yearlag
	 * @param monthlag
	 * @param daylag
	 */
	final void refreshDateDisplay(TextView textview, int yearlag,
			int monthlag, int daylag) {

		// Months arrive zero-based, so monthlag 0 with daylag 5 renders as year-01-05 followed by
		// a space.
		textview.setText((new StringBuilder().append(yearlag).append("-")
				.append(formateTime(monthlag + 1)).append("-").append(
						formateTime(daylag)).append(" ")));
	}

	/**
	 * 刷新明细列表
	 * 
	 * @param list
	 */
	final void refreshDetailsList(ArrayList<TransactionBean> list) {

		TextView list_empty = (TextView) this
				.findViewById(R.id.account_int_list_empty);
		// Empty page: on the first page the list is hidden and the empty note shown. On a later
		// page the "no more" note is shown and paging stops.
		if (list.size() == 0) // 说明没有交易数据
		{

			lv_layout.setVisibility(View.VISIBLE);
			lv_details.onRefreshComplete();
			if (start_record == START_PAGE) {
				lv_details.setVisibility(View.GONE);
				list_empty.setText(getString(R.string.account_query_note_empty_int));
			} else{
				list_empty.setText(getString(R.string.account_query_note_no_more_int));
				canRefresh = false;
				lv_details.setMode(Mode.DISABLED);
	
			}

		} else {
			lv_layout.setVisibility(View.GONE);
			lv_details.setVisibility(View.VISIBLE);

			// A first page replaces whatever an earlier mode had shown.
			if (start_record == START_PAGE) {
				dataListShown.clear();
			}

			// 当由查询结果返回的数据小于当前页面请求的条数，则表明已经无数据
			if (list.size() < TRANSACTION_COUNT) {
				canRefresh = false;
				lv_details.onRefreshComplete();
				lv_details.setMode(Mode.DISABLED);
			}

			dataListShown.addAll(list);
			// Recomputed from all shown rows, so the today tab later shows only today's rows from
			// data already loaded, with no request of its own.
			dataListToday = setDataForDate(dataListShown);

			Log.d("Account_TransactionQueryInt", "Adapter中数据信息大小为： "
					+ dataListShown.size());
			Log.d("Account_TransactionQueryInt", "当日数据信息大小为： "
					+ dataListToday.size());
			mAdapter.notifyDataSetChanged();

		}

	}
	
	/**
	 * Keeps rows whose acceptdate string equals today's date as yyyyMMdd. The comparison is on
	 * exact text, so acceptdate must be non-null and in that eight-digit form to match.
	 */
	private ArrayList<TransactionBean> setDataForDate(
			ArrayList<TransactionBean> datalist) {
		ArrayList<TransactionBean> dataListForDateForShow = new ArrayList<TransactionBean>();
		
		// 判断系统时间为当天
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		String nowDateStr = String.format("%04d%02d%02d", mYear, mMonth, mDay);
		
		int length = datalist.size();
		for (int index = 0; index < length; index++) {
			TransactionBean trans_details = datalist.get(index);
			if (trans_details.acceptdate.equals(nowDateStr)) {// 是当天
				dataListForDateForShow.add(trans_details);
			}
		}
		return dataListForDateForShow;
	}
	
	/**
	 * 显示toast
	 * 
	 * @param content
	 */
	final void showToast(String content) {

		// Short-duration toast built with the app's own toast view class.
		new CustomToast(this, content).show(Toast.LENGTH_SHORT);
	}

	/**
	 * 开始查询
	 */
	final void startTask(int start_record) {

		// The current time, formatted below to today's date for the range check.
		Long ll_date = (new Date()).getTime();
		String userno = ((ApplicationVar) getApplication()).getProductno();
		String regionno = ((ApplicationVar) getApplication()).getLocation();

		// 不能重复创建AsyncTask实例，否则程序会抛出异常！！！
		mGetIntTask = new getIntTask(this);
		// Range mode validates the two picker texts before anything is sent.
		if (isForDateFlag == true) {
			String ll_date_str = "yyyy-MM-dd";

			// 将long值转换为日期
			SimpleDateFormat sf = new SimpleDateFormat(ll_date_str);

			String date_today_str = sf.format(ll_date);
			Long date_today = 0L;
			long date_fromdate = 0L;
			long date_todate = 0L;
			// The texts are yyyy-MM-dd after trimming the trailing space. A failed parse only
			// prints the trace, leaving the affected value at 0.
			try {

				date_fromdate = sf.parse(btn_fromdate.getText().toString()
						.trim()).getTime();
				date_todate = sf.parse(btn_todate.getText().toString().trim())
						.getTime();
				// Today is reparsed from its formatted text so it is midnight, the same basis as
				// the picked dates. An end date of today therefore compares equal rather than
				// greater.
				date_today = sf.parse(date_today_str).getTime();
			} catch (ParseException e) {

				e.printStackTrace();
			}

			// On either invalid range the failure dialog appears, the date form stays visible, and
			// no task is executed.
			if (date_fromdate > date_todate)// 开始日期大于截止日期
			{
				errormsg = "开始日期不能大于结束日期";
				showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				lv_layout.setVisibility(View.GONE);
				ll_setdate.setVisibility(View.VISIBLE);
				selectLl.setVisibility(View.VISIBLE);
				return;
			} else if (date_todate > date_today) // 结束时间日期大于当天
			{
				errormsg = "结束时间不能大于今天";
				showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				lv_layout.setVisibility(View.GONE);
				ll_setdate.setVisibility(View.VISIBLE);
				selectLl.setVisibility(View.VISIBLE);
				return;
			}

			// A valid range hides the date form and shows the results area before the request
			// runs.
			lv_layout.setVisibility(View.VISIBLE);
			ll_setdate.setVisibility(View.GONE);
			selectLl.setVisibility(View.GONE);

			// Removing the dashes turns the shown date into the compact year-month-day form the
			// task receives, after the trailing space that refreshDateDisplay adds is trimmed.
			fromdate = btn_fromdate.getText().toString().trim().replace("-", "");
			todate = btn_todate.getText().toString().trim().replace("-", "");

		} else {
			// Month mode, and any call with isForDateFlag false: the range runs from the first of
			// the current month to today, such as yyyyMM01 to today's yyyyMMdd.
			Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR); // 获取当前年份
			int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
			int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

			fromdate = String.format("%04d%02d%02d", mYear, mMonth, 1);
			todate = String.format("%04d%02d%02d", mYear, mMonth, mDay);
		}

		// Task arguments in order: user number, start date, end date, record offset as text (the
		// start_record parameter, also stored in the field), region number.
		this.start_record = start_record;
		// An AsyncTask instance can run only once, which is why a new getIntTask is created on
		// every call.
		mGetIntTask.execute(new String[] { userno, fromdate, todate, ""
				+ start_record, regionno });

	}

	/**
	 * Login hooks reset to month mode and load its first page.
	 */
	@Override
	protected void handleHasLogin() {

		super.handleHasLogin();
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);

	}

	@Override
	protected void loginDialogCancel() {

		super.loginDialogCancel();
		// Cancelling the login dialog closes this screen.
		finish();
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);
	}

	@Override
	protected void loginSucessSession() {
		// A session login only shows a toast and starts no query.
		super.loginSucessSession();
		new CustomToast(this, getResources().getString(R.string.login_sucess))
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 按当日查询
		case R.id.query_trans_int_current_day:

			// The today tab sends no request. It redisplays dataListToday, filtered from rows
			// already loaded, as a first page; isForDateFlag keeps its previous value.
			btn_current_day.setTag(true);
			btn_current_month.setTag(false);
			btn_query.setTag(false);
			lv_layout.setVisibility(View.VISIBLE);
			ll_setdate.setVisibility(View.GONE);
			selectLl.setVisibility(View.GONE);
			lv_details.setVisibility(View.GONE);

			btn_current_day
					.setBackgroundResource(R.drawable.account_tab_left_pressed);
			btn_current_month
					.setBackgroundResource(R.drawable.account_tab_center_normal);
			btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);

			btn_current_day.setTextColor(getResources().getColor(R.color.white));
			btn_current_month.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_query.setTextColor(getResources().getColor(R.color.gray_text));

			isForTodayFlag = true;
			canRefresh = true;
			this.start_record = 0;
			// With 3 rows from today, dataListShown is replaced by those 3 and canRefresh turns
			// false because 3 is below 10.
			refreshDetailsList(dataListToday);
			break;

		// 按当月查询
		case R.id.query_trans_int_current_month:
			// The month tab restarts paging and queries the current month from record 0.
			btn_current_day.setTag(false);
			btn_current_month.setTag(true);
			btn_query.setTag(false);
			this.start_record = 0;
			lv_layout.setVisibility(View.VISIBLE);
			ll_setdate.setVisibility(View.GONE);
			selectLl.setVisibility(View.GONE);
			lv_details.setVisibility(View.GONE);

			btn_current_day
					.setBackgroundResource(R.drawable.account_tab_left_normal);
			btn_current_month
					.setBackgroundResource(R.drawable.account_tab_center_pressed);
			btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);

			btn_current_day.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_current_month.setTextColor(getResources().getColor(R.color.white));
			btn_query.setTextColor(getResources().getColor(R.color.gray_text));
			canRefresh = true;
			isForTodayFlag = false;
			isForDateFlag = false;
			startTask(START_PAGE);
			break;

		// 使用随机日期查询
		case R.id.query_trans_int_title_query:
			// The range tab only shows the date form; the query waits for the select-date button.
			lv_layout.setVisibility(View.GONE);
			ll_setdate.setVisibility(View.VISIBLE);
			selectLl.setVisibility(View.VISIBLE);
			lv_details.setVisibility(View.GONE);

			btn_current_day.setTag(false);
			btn_current_month.setTag(false);
			btn_query.setTag(true);
			this.start_record = 0;
			btn_current_day
					.setBackgroundResource(R.drawable.account_tab_left_normal);
			btn_current_month
					.setBackgroundResource(R.drawable.account_tab_center_normal);
			btn_query.setBackgroundResource(R.drawable.account_tab_right_pressed);
			btn_current_day.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_current_month.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_query.setTextColor(getResources().getColor(R.color.white));

			dataList = new ArrayList<TransactionBean>();

			break;

		// 设置开始日期
		case R.id.query_trans_int_start_date_ll:
			// Discards the other picker's cached dialog so it is rebuilt from its initial fields
			// when next shown.
			removeDialog(DIALOG_GET_TO_DATE);
			showDialog(DIALOG_GET_FROM_DATE);
			break;

		// 设置结束日期
		case R.id.query_trans_int_end_date_ll:
			removeDialog(DIALOG_GET_FROM_DATE);
			showDialog(DIALOG_GET_TO_DATE);
			break;

		// 根据所选择的日期查询
		case R.id.query_trans_int_select_date_query:
			// Runs the range query from the first record, with paging re-enabled.
			Log.d("Account_TransactionQueryInt",
					"query_trans_int_select_date_query");
			canRefresh = true;
			isForTodayFlag = false;
			isForDateFlag = true;
			startTask(START_PAGE);

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_trantract_query_int);
		// Colours are read before any row is drawn, since the adapter applies them in
		// setWidgetState.
		this.RED = getResources().getColor(R.color.balance_red);
		this.GREEN = getResources().getColor(R.color.balance_green);

		initView();

	}

	/**
	 * The activity caches each dialog per id until removeDialog, so this runs once per id between
	 * removals.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		// 交易数据获取的显示框
		case DIALOG_GETTING_TRANS_INFO:
			// A cancelable loading dialog, removed in onPostExecute or by the auto-login
			// callbacks.
			dialog = new LoadingProgressDialog.Builder(this)
					.setTitle(getString(R.string.query_trans))
					.setMessage(R.string.query_trans_query).setCancel(true)
					.createGif();
			break;

		// 交易数据获取失败的显示框
		case DIALOG_GETTING_TRANS_INFO_FAIL:
			dialog = new CustomDialog.Builder(this)
					.setTitle(getString(R.string.query_trans))
					.setMessage(errormsg)
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
									dialog.dismiss();
								}
							}).setCancel(true).create();
			break;

		case DIALOG_GET_FROM_DATE:

			// The picker opens at the initial start date; choosing a date only rewrites the start
			// text.
			dialog = new DatePickerDialog(Account_TransactionQueryInt.this,
					new DatePickerDialog.OnDateSetListener() {

						public void onDateSet(final DatePicker view,
								final int year, final int monthOfYear,
								final int dayOfMonth) {

							refreshDateDisplay(btn_fromdate, year, // 刷新“开始时间”按钮的钟点信息
									monthOfYear, dayOfMonth);
						}
					}, mYear_start, mMonth_start, mDay_start);

			break;

		case DIALOG_GET_TO_DATE:
			// Same as the start picker, for the end date and its text.
			dialog = new DatePickerDialog(Account_TransactionQueryInt.this,
					new DatePickerDialog.OnDateSetListener() {

						public void onDateSet(final DatePicker view,
								final int year, final int monthOfYear,
								final int dayOfMonth) {

							refreshDateDisplay(btn_todate, year, // 刷新“结束时间”按钮的钟点信息
									monthOfYear, dayOfMonth);
						}
					}, mYear_end, mMonth_end, mDay_end);

			break;

		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only a running task is cancelled; cancel(true) interrupts the background thread, and a
		// cancelled AsyncTask does not call onPostExecute.
		if (mGetIntTask != null
				&& mGetIntTask.getStatus() == AsyncTask.Status.RUNNING) {
			mGetIntTask.cancel(true);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(Account_TransactionQueryInt.this,
				TransactionDetailsActivity.class);
		Bundle bundle = new Bundle();
		// Positions from the wrapped list are shifted down by one and clamped at 0, so position 3
		// opens row 2 and position 0 opens row 0.
		position = position - 1 >= 0 ? position - 1 : 0;
		// The bean is passed as a Serializable extra under "TRANS_INFO".
		bundle.putSerializable("TRANS_INFO", dataListShown.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
		
}

	/**
	 * Reads dataListShown directly, so it changes only through notifyDataSetChanged in
	 * refreshDetailsList.
	 */
	class TransAdapter extends BaseAdapter {
		public final class TransactionViewHolder {
			public TextView txndscpt; // 交易类型
			public TextView timeTV; // 时间
			public TextView merchantdate;
			public TextView merchantamount; // 交易金额
			public TextView merchantpositive; // 收入
			public TextView merchantnegative; // 支出
		}

		TransAdapter() {
		}

		public int getCount() {
			return dataListShown.size();
		}

		public Object getItem(int position) {
			return dataListShown.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows reuse the holder stored in the view tag, so findViewById runs only when a
		 * row view is inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			TransactionViewHolder holder = null;
			if (convertView == null) {
				holder = new TransactionViewHolder();
				convertView = LayoutInflater.from(
						Account_TransactionQueryInt.this).inflate(
						R.layout.account_transaction_listitem, null);
				holder.txndscpt = (TextView) convertView
						.findViewById(R.id.query_trans_list_merchantname);
				holder.merchantdate = (TextView) convertView
						.findViewById(R.id.query_trans_list_date);
				holder.timeTV = (TextView) convertView
						.findViewById(R.id.query_trans_list_time);
				holder.merchantamount = (TextView) convertView
						.findViewById(R.id.query_trans_list_txnamount);
				holder.merchantpositive = (TextView) convertView
						.findViewById(R.id.query_trans_list_positive);
				holder.merchantnegative = (TextView) convertView
						.findViewById(R.id.query_trans_list_negative);
				convertView.setTag(holder);
			} else {
				holder = (TransactionViewHolder) convertView.getTag();
			}

			// Names longer than 10 characters are cut to 10 with "..." added; a 12-character name
			// shows its first 10 characters.
			if (dataListShown.get(position).txndscpt.length() > 10) { // 防止由于交易名称过长而影响界面美观和使用
				holder.txndscpt.setText(dataListShown.get(position).txndscpt
						.substring(0, 10) + "...");
			} else {
				holder.txndscpt
						.setText(dataListShown.get(position).txndscpt);
			}

			// If either field fails to parse, the date shows the not-time text instead and the time
			// is cleared.
			try {
				// 统一日期格式
				SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd");
				// Raw acceptdate is yyyyMMdd and accepttime is HHmmss; they are reformatted as
				// yyyy-MM-dd and HH:mm:ss.
				SimpleDateFormat formatTime = new SimpleDateFormat("HHmmss");
				Date TransDate = formatDate
						.parse(dataListShown.get(position).acceptdate);
				Date TransTime = formatTime
						.parse(dataListShown.get(position).accepttime);
				formatDate = new SimpleDateFormat("yyyy-MM-dd");
				holder.merchantdate.setText(formatDate.format(TransDate));

				formatTime = new SimpleDateFormat("HH:mm:ss");
				holder.timeTV.setText(formatTime.format(TransTime));
			} catch (ParseException e) {

				Log.d("Account_TransactionQueryInt", e.getMessage());
				holder.merchantdate.setText(getString(R.string.not_time));
				holder.timeTV.setText("");
			}

			// The amount is shown as given, converted to text with no formatting.
			holder.merchantamount
					.setText("" + dataListShown.get(position).txnamount);
			setWidgetState(dataListShown.get(position).payflag, holder);

			return convertView;
		}

		/**
		 * Sets the amount colour and which income or outcome marker shows; every branch sets both
		 * markers, so a recycled row never keeps the previous row's state.
		 */
		private void setWidgetState(String payflag, TransactionViewHolder holder) {

			int flag = getType(payflag);
			try {

				Log.i("Account_TransactionQueryInt", "交易类型: " + payflag);
				switch (flag) {

				case INCOME: // 收入
					setColor(GREEN, holder);
					setVisibility(View.VISIBLE, View.GONE, holder);

					break;
				case OUTCOME: // 支出
					setColor(RED, holder);
					setVisibility(View.GONE, View.VISIBLE, holder);
					break;
				default:
					setColor(Color.BLACK, holder);
					setVisibility(View.GONE, View.GONE, holder);
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Compares the payflag text, so "1" gives INCOME, "2" gives OUTCOME, and anything else
		 * gives 0.
		 */
		private int getType(String payflag) {
			int type = 0;
			if (payflag.equalsIgnoreCase("1")) {
				type = INCOME; // 收入
			} else if (payflag.equalsIgnoreCase("2")) {
				type = OUTCOME; // 支出
			}
			return type;
		}

		private void setVisibility(int positiveFlag, int negativeFlag,
				TransactionViewHolder holder) {
			holder.merchantpositive.setVisibility(positiveFlag);
			holder.merchantnegative.setVisibility(negativeFlag);

		}

		private void setColor(int color, TransactionViewHolder holder) {
			holder.merchantamount.setTextColor(color);

		}

	}

/**
 * Runs when the user pulls up at the list end. It requests the next page starting at the number of
 * rows already shown; with 20 rows shown, STARTRECORD becomes "20".
 */
static class onRefreshListener implements OnRefreshListener<ListView> {

final Account_TransactionQueryInt activity;

onRefreshListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
// Update the LastUpdatedLabel
String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),      
DateUtils.FORMAT_SHOW_TIME      
| DateUtils.FORMAT_SHOW_DATE      
| DateUtils.FORMAT_ABBREV_ALL);
// Only acts while the view is actually refreshing; the label text is set before the next request
// starts.
if (refreshView.isRefreshing()) {
activity.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
activity.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
activity.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
activity.start_record = activity. dataListShown .size();

// Today mode has no server query to page, so the refresh is left pending.
if (!activity.isForTodayFlag) {
activity.startTask(activity.start_record);
}
}
}

}

/**
 * Shows a toast saying there are no more records when the last row becomes visible after paging
 * has ended.
 */
static class lastItemListener implements OnLastItemVisibleListener {

final Account_TransactionQueryInt activity;

lastItemListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
public void onLastItemVisible() {
if (!activity.canRefresh) {
activity.showToast(activity. getString(R.string.account_query_note2));
}
}

}

/**
 * Switches the list into pull-from-end mode only when the last item is visible and the list is not
 * at its top.
 */
static class scrollListener implements OnScrollListener {

final Account_TransactionQueryInt activity;

scrollListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}
public void onScrollStateChanged(AbsListView view, int scrollState) {

}

public void onScroll(AbsListView view, int firstVisibleItem,

int visibleItemCount, int totalItemCount) {

// For example, firstVisibleItem 12 with 8 visible of 20 total counts as at the end; with
// firstVisibleItem 0 the pending refresh is just completed.
if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {

if (!activity.isForTodayFlag && activity.canRefresh) {
activity.lv_details.setMode(Mode.PULL_FROM_END);
} else {
activity.lv_details.onRefreshComplete();
}

} else {
activity.lv_details.onRefreshComplete();
}

}

}



/**
 * Posts one page query off the UI thread and applies the result on it. The params are user number,
 * from, to, start record and region number.
 */
static class getIntTask extends AsyncTask<String, Integer, String> {

final Account_TransactionQueryInt activity;

getIntTask(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
protected void onPreExecute() {
// The loading dialog opens before the background work starts.
activity.showDialog(activity.DIALOG_GETTING_TRANS_INFO);
super.onPreExecute();
}

@Override
protected String doInBackground(String... param) {
String result = "";
String productNo = param[0];
String from = param[1];
String to = param[2];
String start_record = param[3];
String location = param[4];

String sessionKey = ((ApplicationVar) activity.getApplication()).getSessionkey();
Log.d("Account_TransactionQueryInt","开始日期，结束日期： " + from + " " + to);
// MAXRECORD "10" matches TRANSACTION_COUNT, which refreshDetailsList uses to detect the last page.
List<NameValuePair> params = Util.getJsonHttpParams(activity, "querytransaction", "", sessionKey);
params.add(new BasicNameValuePair("PRODUCTNO", productNo));
params.add(new BasicNameValuePair("CARDNO", ""));
params.add(new BasicNameValuePair("ACCOUNT", "02"));
params.add(new BasicNameValuePair("TXNTYPE", "00"));
params.add(new BasicNameValuePair("TXNCHANNEL", ""));
params.add(new BasicNameValuePair("FROMDATE", from));
params.add(new BasicNameValuePair("TODATE", to));
params.add(new BasicNameValuePair("MAXRECORD", "10"));
params.add(new BasicNameValuePair("STARTRECORD", start_record));
params.add(new BasicNameValuePair("LOCATION", location));
try {
// On a network error the exception message becomes the result, which then fails JSON parsing and
// is shown as the error text.
result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params, activity);
} catch (ClientProtocolException e) {
result = e.getMessage();
} catch (IOException e) {
result = e.getMessage();
}

return result;
}

@Override
protected void onPostExecute(String result) {
// The loading dialog is removed first, whatever the outcome.
activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
Log.d("Account_TransactionQueryInt","查询结果是:" + result);

try {
JSONObject jsonObject = new JSONObject(result);
// The response's ERRORCODE decides the outcome: "000000" reads TRADELIST into beans and refreshes
// the list.
if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
activity.lv_layout.setVisibility(View.VISIBLE);
activity.ll_setdate.setVisibility(View.GONE);
activity.selectLl.setVisibility(View.GONE);
JSONArray list = jsonObject.getJSONArray("TRADELIST");

activity.dataList = TransactionBean.getTransBreans(list, false);
Log.d("Account_TransactionQueryInt","当月信息列表大小: " + activity.dataList.size());
activity.refreshDetailsList(activity.dataList);

} else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
// Log in again automatically, then reload from the first record
ApplicationVar var = (ApplicationVar) activity.getApplication();
// For "010040" the app logs in again automatically and keeps a loading dialog up until a callback
// reports back.
AutoLogin autoLogin = new AutoLogin(activity, var);
activity.showDialog(activity.DIALOG_GETTING_TRANS_INFO);
autoLogin.login(new LoginResult() {

@Override
public void LoginSuccess() {
activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
activity.isForTodayFlag = false;
activity.isForDateFlag = false;
// After a successful login it reloads the month from record 0, whatever mode was active.
activity.startTask(0);
}


@Override
public void LoginDateInvalid() {
activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
activity.startLoginActivity(1);
}


@Override
public void LoginFailed(String errorCode) {
activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
// Error "100006" clears the stored tokens before opening the login screen with argument 2; other
// errors use argument 1.
if ("100006".equals(errorCode)) {
Util.clearTokenInfos(activity);
activity.startLoginActivity(2);
} else {
activity.startLoginActivity(1);
}
}

});

} else if ("010046".equals(jsonObject.getString("ERRORCODE"))) {
// For "010046" the stored tokens are cleared and the login screen opens with argument 2.
Util.clearTokenInfos(activity);
activity.startLoginActivity(2);
} else {
// Any other code shows the server's ERRORMSG followed by the code in parentheses.
activity.errormsg = jsonObject.getString("ERRORMSG") + "(" + jsonObject.getString("ERRORCODE") + ")";
activity.showDialog(activity.DIALOG_GETTING_TRANS_INFO_FAIL);
}
} catch (JSONException e) {
e.printStackTrace();
// Parse failure ends any pending refresh and shows the raw result text as the error.
activity.lv_details.onRefreshComplete();
activity.errormsg = result;
activity.showDialog(activity.DIALOG_GETTING_TRANS_INFO_FAIL);
}

super.onPostExecute(result);
}

}

}
