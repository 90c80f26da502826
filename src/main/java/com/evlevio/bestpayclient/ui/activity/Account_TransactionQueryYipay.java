/*
 * Shows a user's transactions in three modes (today, the current month, or a chosen date range) in
 * a pull-to-refresh list. startTask turns the chosen mode into yyyyMMdd from and to strings and
 * starts getTransDetailsTask with them, the product number, area code and record offset.
 * refreshDetailsList takes a page of results, merges it into dataListShown and derives
 * dataListToday from it. The adapter reads isForTodayFlag and isForDateFlag to choose which of
 * those lists to render, so the flags, start_record and both lists are shared state that each tab
 * handler resets. onCreate only builds the views; the first load starts from the login callbacks
 * handleHasLogin or loginSucessNormal.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The lint suppression covers the SimpleDateFormat instances built without an explicit Locale in
 * startTask.
 */
@SuppressLint("SimpleDateFormat")
public class Account_TransactionQueryYipay extends BestPayParentActivity 
		implements View.OnClickListener,AdapterView.OnItemClickListener
{
	/**
	 * Page size: a page holding fewer records than this is taken as the last one, and
	 * refreshDetailsList then switches pull-to-refresh off.
	 */
	private final int TRANSACTION_COUNT = 10;
	/**
	 * Ids for the managed dialogs built in onCreateDialog; the fail dialog shows whatever errormsg
	 * holds at the moment it is created.
	 */
	private final int DIALOG_GETTING_TRANS_INFO = 1001;
	private final int DIALOG_GETTING_TRANS_INFO_FAIL=1002;
	private final int DIALOG_GET_FROM_DATE = 1003;
	private final int DIALOG_GET_TO_DATE = 1004;
	/**
	 * Offset that marks the first page; when start_record equals it, refreshDetailsList replaces
	 * the shown list instead of appending to it.
	 */
	private final int START_PAGE = 0;
	
	private final int INCOME = 1;
	private final int OUTCOME = 2;
	private AsyncTask<String, Integer, String> mGetTransDetailTask;
	/**
	 * Record offset sent with each request; every tab handler resets it to 0 before loading.
	 */
	int start_record =0;
	private Button btn_current_day;
	private Button btn_current_month;
	private Button btn_query;
	private Button btn_select_date_query;
	
	LinearLayout ll_setdate;
	LinearLayout selectLl;
	TextView btn_fromdate;
	TextView btn_todate;
	private LinearLayout btn_fromdate_ll;
	private LinearLayout btn_todate_ll;
	//关于日期相关的参数设置
	private int mYear_start;  
    private int mMonth_start;  
    private int mDay_start;
    private int mYear_end;  
    private int mMonth_end;  
    private int mDay_end;
    
	private TransAdapter mAdapter = new TransAdapter();  
	
	LinearLayout lv_layout;
	PullToRefreshListView lv_details;
	ArrayList<TransactionBean> dataList;
	/**
	 * Message for the fail dialog, set by startTask just before the dialog is rebuilt.
	 */
	String errormsg = "";
	
	/**
	 * Zero-pads to two digits, e.g. 7 gives "07" and 12 gives "12", so displayed months and days
	 * always have two characters.
	 */
	private String formateTime(int time){
		if(time <10) {
			return "0"+String.valueOf(time);
		}else {
			return String.valueOf(time);
		}
	}
	
	private void initView(){
		btn_current_day = (Button)findViewById(R.id.query_trans_yipay_current_day);
		btn_current_month = (Button)findViewById(R.id.query_trans_yipay_current_month);
		btn_query = (Button)findViewById(R.id.query_trans_yipay_title_query);
		btn_select_date_query = (Button)findViewById(R.id.query_trans_yipay_select_date_query);
				
		btn_current_day.setOnClickListener(this);
		btn_current_month.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_select_date_query.setOnClickListener(this);
		
		ll_setdate = (LinearLayout)findViewById(R.id.query_trans_linearlayout_yipay_setdate);
		
		selectLl = (LinearLayout)findViewById(R.id.select_ll);
		
		btn_fromdate = (TextView)findViewById(R.id.query_trans_yipay_start_date);
		btn_fromdate_ll = (LinearLayout)findViewById(R.id.query_trans_yipay_start_date_ll);
		btn_fromdate_ll.setOnClickListener(this);
		final Calendar ca0 = Calendar.getInstance();
		// Stepping the month back rolls over years: month 1 minus 3 becomes month 10 of the year
		// before, and day 31 landing in a shorter month is clamped to that month's last day.
		ca0.add(Calendar.MONTH, -3);// 起始时间为三个月前
		mYear_start = ca0.get(Calendar.YEAR);  
        mMonth_start = ca0.get(Calendar.MONTH);  
        mDay_start = ca0.get(Calendar.DAY_OF_MONTH); 
        refreshDateDisplay(btn_fromdate,mYear_start,mMonth_start,mDay_start);
        
		btn_todate = (TextView)findViewById(R.id.query_trans_yipay_end_date);
		btn_todate_ll = (LinearLayout)findViewById(R.id.query_trans_yipay_end_date_ll);
		btn_todate_ll.setOnClickListener(this);
		// The end of the range defaults to today.
		final Calendar ca1 = Calendar.getInstance();
		mYear_end = ca1.get(Calendar.YEAR);  
        mMonth_end = ca1.get(Calendar.MONTH);
        mDay_end = ca1.get(Calendar.DAY_OF_MONTH);
        refreshDateDisplay(btn_todate,mYear_end,mMonth_end,mDay_end);
		
		lv_layout = (LinearLayout)findViewById(R.id.query_trans_yipay_linearlayout_details);
		lv_layout.setVisibility(View.VISIBLE);
		lv_details = (PullToRefreshListView)findViewById(R.id.query_trans_yipay_details);
	
		lv_details.setOnItemClickListener(this);
		
		lv_details.setOnRefreshListener(new onRefreshListener(this));
		lv_details.setOnScrollListener(new scrollListener(this));
		lv_details.setOnLastItemVisibleListener(new lastItemListener(this));
		
		// The list starts hidden and with paging off; refreshDetailsList shows it once a non-empty
		// page arrives.
		lv_details.setMode(Mode.DISABLED);
		lv_details.setVisibility(View.GONE);
		lv_details.getRefreshableView().setAdapter(mAdapter);
		// Tags hold a Boolean marking the selected tab; the month tab starts selected, matching
		// the month load started after login.
		btn_current_day.setTag(false);
		btn_current_month.setTag(true);
		btn_query.setTag(false);
	}
	
	/**
	 * 刷新日期显示
	 * **/
	final void refreshDateDisplay(TextView timeTV,int year,int month,int day)
	{
		// Writes yyyy-MM-dd followed by a space. Month is zero-based as Calendar and DatePicker
		// give it, so month 0 shows as 01; startTask trims the trailing space before parsing this
		// text.
		timeTV.setText(new StringBuilder()     
		.append(year)     
		.append("-")     
		.append((formateTime((month + 1)))).append("-")     
		.append((formateTime(day))).append(" "));
	}

	static final String TAG = "Account_TransactionQueryYipay";
	/**
	 * An empty page at the first offset hides the list and shows the no-records note; an empty
	 * later page keeps the list and shows the other note. A non-empty page replaces dataListShown
	 * at START_PAGE and otherwise appends to it, then dataListToday is recomputed from the whole
	 * shown list.
	 */
	final void refreshDetailsList(ArrayList<TransactionBean> dataList)
	{
		TextView tv = (TextView)findViewById(R.id.account_yipay_list_empty);
		
		Log.d(TAG,"刷新获取的数据列表大小,startCode: " + dataList.size() + " " + start_record);
		if (dataList.size() == 0) 
		{
			lv_layout.setVisibility(View.VISIBLE);
			lv_details.onRefreshComplete();
			if (start_record == START_PAGE) 
			{
				lv_details.setVisibility(View.GONE);
				tv.setText(getString(R.string.account_query_note1));
			}
			else 
			{
				tv.setText(getString(R.string.account_query_note2));
			}
		}
		else 
		{
			lv_layout.setVisibility(View.GONE);
			lv_details.setVisibility(View.VISIBLE);
			
			if (start_record == START_PAGE) 
			{
				dataListShown.clear(); 
			}
			// A short page means no more records: with 3 items against a page size of 10, refresh
			// is completed, canRefresh is cleared and the list mode is set to DISABLED.
			if (dataList.size() < TRANSACTION_COUNT) 
			{
				canRefresh = false;
				lv_details.onRefreshComplete();
				lv_details.setMode(Mode.DISABLED);
			}
			
			dataListShown.addAll(dataList);
			dataListToday = setDataForDate(dataListShown);
			
			Log.d(TAG, "Adapter中数据信息大小为： " + dataListShown.size());
			Log.d(TAG, "当日数据信息大小为： " + dataListToday.size());
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Keeps the items whose acceptdate string equals today formatted as yyyyMMdd, so an item
	 * matches only if it uses that exact 8-digit form. The input list is left unchanged.
	 */
	private ArrayList<TransactionBean>setDataForDate(ArrayList<TransactionBean> data){
		ArrayList<TransactionBean> dataForToday = new ArrayList<TransactionBean>();
		Calendar today = Calendar.getInstance();
		String acceptdate = String.format("%04d%02d%02d", today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1,today.get(Calendar.DATE));
		int size = data.size();
		for(int i = 0;i < size;i ++){
			TransactionBean item = data.get(i);
			if(item.acceptdate.equals(acceptdate)){
				dataForToday.add(item);
			}
		}
		return dataForToday;
	}
	
	final  void showToast(String str)
	{
		CustomToast ct = new CustomToast(this, str);
		ct.show(Toast.LENGTH_SHORT);
	}
	
	/**
	 * Mode flags read by the adapter. isForTodayFlag selects dataListToday and every other case
	 * uses dataListShown; isForDateFlag also makes startTask take the range from the date labels.
	 */
	boolean isForTodayFlag=false;
	boolean isForDateFlag = false;
	/**
	 * Cleared when a short page arrives and set again whenever a tab starts a new query.
	 */
	boolean canRefresh = true;
	private ArrayList<TransactionBean> dataListToday = new ArrayList<TransactionBean>();
	ArrayList<TransactionBean> dataListShown = new ArrayList<TransactionBean>();
	private String fromdate="";
	private String todate="";
	/**
	 * In date mode the two labels are validated first. Otherwise the range runs from day 1 of the
	 * current month to today, e.g. days 01 through 17 when today is the 17th. Both bounds go to
	 * the task as yyyyMMdd strings.
	 */
	final void startTask(int startCode)
	{
		Long timestamp = new Date().getTime();	
		String productno = ((ApplicationVar)this.getApplication()).getProductno();
		String area_code = ((ApplicationVar)getApplication()).getLocation();

		// A new task object is made on each call because an AsyncTask instance can be executed
		// only once.
		mGetTransDetailTask = new getTransDetailsTask(this);
		if(isForDateFlag == true)
		{
			Log.d(TAG,"设置日期");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String currentDay = sdf.format(timestamp);
			long date01= 0;
			long date02=0;
			long date03=0;
			try
			{
				// Labels read yyyy-MM-dd plus a trailing space, so they are trimmed first. On a
				// ParseException the stack trace is printed and any value not yet parsed stays 0.
				date01 = sdf.parse(btn_fromdate.getText().toString().trim()).getTime();
				date02 = sdf.parse(btn_todate.getText().toString().trim()).getTime();
				// Today is formatted and then parsed again so it becomes midnight, which makes it
				// comparable with the picked dates, which also parse to midnight.
				date03 = sdf.parse(currentDay).getTime();
			}
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
			
			// A start after the end, or an end after today, shows the fail dialog and keeps the
			// date form visible without starting the task.
			if(date01 > date02)
			{
				//日期不在约定范围内
				errormsg = "开始日期不能大于结束日期";
				// removeDialog drops the cached dialog, so onCreateDialog runs again and picks up
				// the new errormsg.
				removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				lv_layout.setVisibility(View.GONE);
				ll_setdate.setVisibility(View.VISIBLE);
				selectLl.setVisibility(View.VISIBLE);
				return;
			}
			else if(date02 > date03){
				errormsg = "结束时间不能大于今天";
				removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				lv_layout.setVisibility(View.GONE);
				ll_setdate.setVisibility(View.VISIBLE);
				selectLl.setVisibility(View.VISIBLE);
				return;
			}
			else{
				lv_layout.setVisibility(View.VISIBLE);
				ll_setdate.setVisibility(View.GONE);
				selectLl.setVisibility(View.GONE);
				// Removing the dashes turns each label into the yyyyMMdd form the request uses.
				fromdate = btn_fromdate.getText().toString().trim().replace("-", "");
				todate = btn_todate.getText().toString().trim().replace("-", "");
			}
		}
		else
		{
			Calendar today = Calendar.getInstance();
			fromdate = String.format("%04d%02d%02d", today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1,1);
			todate = String.format("%04d%02d%02d", today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1,today.get(Calendar.DATE));
		}
				
		// The task arguments are, in order, product number, from date, to date, offset and area
		// code. The offset comes from the start_record field, so callers must set that field
		// before calling.
		mGetTransDetailTask.execute(productno, fromdate,todate,start_record+"",area_code);
	}
	
	@Override
	protected void handleHasLogin() 
	{
		super.handleHasLogin();
		// After login, both mode flags are cleared and the first page of the current month is
		// loaded.
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);
	}

	@Override
	protected void loginDialogCancel() 
	{
		super.loginDialogCancel();
		// No query can run without login, so cancelling the login dialog closes the screen.
		finish();
	}	

	@Override
	protected void loginSucessNormal() 
	{
		super.loginSucessNormal();
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);
	}

	@Override
	protected void loginSucessSession() 
	{
		super.loginSucessSession();
		// A session-based login only shows a toast and does not reload the list.
		showToast(getResources().getString(R.string.login_sucess));
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.query_trans_yipay_start_date_ll:
				removeDialog(DIALOG_GET_TO_DATE);
				showDialog(DIALOG_GET_FROM_DATE);
				break;
			case R.id.query_trans_yipay_end_date_ll:
				removeDialog(DIALOG_GET_FROM_DATE);
				showDialog(DIALOG_GET_TO_DATE);
				break;
			
			// Runs the range query from the first page; startTask may show the fail dialog instead
			// if the dates are out of order.
			case R.id.query_trans_yipay_select_date_query: 
			{
				Log.d(TAG,"通过日期查询");
				canRefresh = true;
				isForTodayFlag = false;
				isForDateFlag = true;
				startTask(START_PAGE);
				break;
			}

			// The day tab sends no request: it rebuilds the list from the dataListToday kept from
			// the last load.
			case R.id.query_trans_yipay_current_day: 
			{
				btn_current_day.setTag(true);
				btn_current_month.setTag(false);
				btn_query.setTag(false);
				
				lv_layout.setVisibility(View.VISIBLE);
				ll_setdate.setVisibility(View.GONE);
				selectLl.setVisibility(View.GONE);
				lv_details.setVisibility(View.GONE);
				
				btn_current_day.setBackgroundResource(R.drawable.account_tab_left_pressed);
				btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
				btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
				
				btn_current_day.setTextColor(getResources().getColor(R.color.white));
				btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));

				btn_query.setTextColor(getResources().getColor(R.color.gray_text));
			 	isForTodayFlag = true;
			 	canRefresh = true;
			 	//显示当日数据
			 	start_record = 0;
			 	// With start_record at 0, refreshDetailsList clears dataListShown and refills it
			 	// with today's items. For example, 3 items become the whole shown list and, being
			 	// fewer than 10, switch paging off. An empty list shows the no-records note.
			 	refreshDetailsList(dataListToday);
				break;
			}
				
			case R.id.query_trans_yipay_current_month: 
			{
				btn_current_day.setTag(false);
				btn_current_month.setTag(true);
				btn_query.setTag(false);
				
				// The month tab reloads from offset 0 with both mode flags cleared.
				start_record = 0;
				
				lv_layout.setVisibility(View.VISIBLE);
				ll_setdate.setVisibility(View.GONE);
				selectLl.setVisibility(View.GONE);
				lv_details.setVisibility(View.GONE);
				
				btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
				btn_current_month.setBackgroundResource(R.drawable.account_tab_center_pressed);
				btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
				
				btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
				btn_current_month.setTextColor(getResources().getColor(R.color.white));
				
				btn_query.setTextColor(getResources().getColor(R.color.gray_text));
				
				canRefresh = true;
				//获取本月数据
				isForTodayFlag = false;
				isForDateFlag = false;
				startTask(START_PAGE);
				break;
			}
			
			case R.id.query_trans_yipay_title_query: 
			{
				// This tab only shows the date form; the query runs when the select-date button is
				// pressed.
				lv_layout.setVisibility(View.GONE);
				ll_setdate.setVisibility(View.VISIBLE);
				selectLl.setVisibility(View.VISIBLE);
				lv_details.setVisibility(View.GONE);
				
				btn_current_day.setTag(false);
				btn_current_month.setTag(false);
				btn_query.setTag(true);
				
				start_record = 0;
				
				btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
				btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
				btn_query.setBackgroundResource(R.drawable.account_tab_right_pressed);
				
				btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
				btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));
				btn_query.setTextColor(getResources().getColor(R.color.white));
				
				dataList = new ArrayList<TransactionBean>();
				break;
			}
		default:
			break;
		}
	}
	
	/**
	 * Amount colours for incoming and outgoing rows, resolved in onCreate before any row is drawn.
	 */
	int RED;
	int GREEN;
	
	/**
	 * Renders whichever list the mode flags select. getItem and getItemId return null and 0, so
	 * onItemClick looks up the item in dataListShown directly.
	 */
	public class TransAdapter extends BaseAdapter 
	{

		/**
		 * Caches a row's child views so reused rows skip the findViewById lookups.
		 */
		public final class TransactionViewHolder
		{
			public TextView timeTV;
			public TextView txndscpt;
			public TextView merchantdate;
			public TextView merchantamount;
			public TextView merchantnegative;
			public TextView merchantpositive;
		}
		
		@Override
		public int getCount() 
		{
			// The range and month modes both read dataListShown; only day mode reads
			// dataListToday.
			int size = 0;
			if(isForTodayFlag){
				if(dataListToday != null){
					size = dataListToday.size();
				}
			}else if(isForDateFlag){
				if(dataListShown != null){
					size = dataListShown.size();
				}
			}
			else{
				if(dataListShown != null){
					size = dataListShown.size();
				}
			}
			return size;
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			TransactionViewHolder holder;
			// Rows are inflated once and reused through the holder stored as the view tag; the
			// fixed text colours are set only when a row is inflated.
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(Account_TransactionQueryYipay.this).inflate(R.layout.account_transaction_details_yipay, null);
				holder = new TransactionViewHolder();
				holder.timeTV = (TextView) convertView.findViewById(R.id.acceptdate);
				holder.txndscpt = (TextView) convertView.findViewById(R.id.txnshortdscpttxt);
				holder.merchantdate = (TextView) convertView.findViewById(R.id.merchantdate);
				holder.merchantamount = (TextView) convertView.findViewById(R.id.merchantamount);
				holder.merchantnegative = (TextView) convertView.findViewById(R.id.merchantnegative);
				holder.merchantpositive = (TextView) convertView.findViewById(R.id.merchantpositive);
				holder.timeTV.setTextColor(getResources().getColor(R.color.ma_merchant));
				holder.txndscpt.setTextColor(getResources().getColor(R.color.ma_merchant));
				holder.merchantdate.setTextColor(getResources().getColor(R.color.ma_merchant));
				holder.merchantamount.setTextColor(getResources().getColor(R.color.ma_merchant));
				convertView.setTag(holder);
			}
			else 
			{
				holder = (TransactionViewHolder) convertView.getTag();
			}
			
			ArrayList<TransactionBean> listData = null;
			if(isForTodayFlag){
				listData = dataListToday;
			}
			else if(isForDateFlag){
				listData = dataListShown;
			}
			else{
				listData = dataListShown;
			}
			
			// position stays in range because getCount sizes the list with the same flag checks.
			TransactionBean data = listData.get(position);
			// acceptdate is read as yyyyMMdd: characters 4 to 6 give the month and 6 to 8 the day,
			// shown with Chinese month and day suffixes. A string shorter than 8 characters throws
			// here.
			holder.timeTV.setText(data.acceptdate.substring(4, 6) + "月" + data.acceptdate.substring(6, 8) + "日");
			holder.txndscpt.setText(data.txndscpt);
			//交易时间HHmmss, 隐藏秒
			String acceptTime = data.accepttime.substring(0,2) + ":" + data.accepttime.substring(2,4);
			holder.merchantdate.setText(acceptTime);
			holder.merchantamount.setText(data.txnamount);

			// Only these three descriptions count as money in and are shown green with the
			// positive marker; every other description is red with the negative marker. Both
			// markers are set on every call because the row view may be reused.
			if (data.txndscpt.equals("转入") || data.txndscpt.equals("充值") || 
					data.txndscpt.equals("退款")) {
				holder.merchantnegative.setVisibility(View.GONE);
				holder.merchantpositive.setVisibility(View.VISIBLE);
				holder.merchantamount.setTextColor(GREEN);

			} else {
				holder.merchantpositive.setVisibility(View.GONE);
				holder.merchantnegative.setVisibility(View.VISIBLE);
				holder.merchantamount.setTextColor(RED);

			}

			
			return convertView;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_yipay);
		// Colours are resolved before initView, so they are ready before any row is drawn.
		RED = getResources().getColor(R.color.balance_red);
		GREEN = getResources().getColor(R.color.balance_green);
		initView();
	}

	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Managed dialogs are built once per id and cached until removeDialog is called for that
		// id.
		Dialog dialog = null;
		switch(id)
		{
		case DIALOG_GETTING_TRANS_INFO:
			dialog = new LoadingProgressDialog.Builder(this)
				.setTitle(getString(R.string.query_trans))
				.setMessage(R.string.query_trans_query)
				.setCancel(true)
				.createGif();
			break;
		case DIALOG_GETTING_TRANS_INFO_FAIL:
			dialog = new CustomDialog.Builder(this)
				.setTitle(getString(R.string.query_trans))
				.setMessage(errormsg)
				.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
						dialog.dismiss();
					}
				})
				.setCancel(true)
				.create();
			break;
			//日期选择对话框
			case DIALOG_GET_FROM_DATE:
				// The pickers only rewrite the label text; startTask parses that text later.
				dialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) 
					{
						refreshDateDisplay(btn_fromdate,year,monthOfYear,dayOfMonth);
					}
				},mYear_start,mMonth_start,mDay_start);
			break;
			
			case DIALOG_GET_TO_DATE:
				dialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) 
					{
						refreshDateDisplay(btn_todate,year,monthOfYear,dayOfMonth);
					}
				},mYear_end,mMonth_end,mDay_end);
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// A running request is cancelled with interruption so it does not keep working after the
		// screen is gone.
		if(mGetTransDetailTask != null && mGetTransDetailTask.getStatus() 
				== AsyncTask.Status.RUNNING)
		{
			mGetTransDetailTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) 
	{
		Intent i = new Intent();
		i.setClass(this, TransactionDetailsActivity.class);
		Bundle b = new Bundle();
		
		// The listener's position is one higher than the data index, so position 1 maps to item 0,
		// and 0 is clamped to 0.
		int j=0;
		if(position -1 >= 0){
			j = position - 1;
		}
		else{
			j = 0;
		}
		// The item travels as a Serializable extra under TRANS_INFO, so TransactionDetailsActivity
		// must read it with that key.
		b.putSerializable("TRANS_INFO", dataListShown.get(j));
		i.putExtras(b);
		startActivity(i);
	}
}
