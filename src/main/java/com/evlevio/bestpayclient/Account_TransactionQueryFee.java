/*
 * Queries and pages through the user's transaction fee records. A login callback or a button press
 * calls queryFee, which starts a FeeQueryTask with the product number, a start and end date, a
 * record offset and a location. The results come back through deliverResult into showFeeList,
 * which fills the list and shows or hides the previous and next buttons. The Boolean tags on the
 * mode and paging buttons, with pageOffset and isDayQuery, are the state that onClick, queryFee
 * and showFeeList share. Tapping a row opens a dialog with that record's details.
 */
package com.evlevio.bestpayclient;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.model.TransactionRecord2;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Account_TransactionQueryFee extends BestPayParentActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Records per page. pageOffset moves in steps of 7, and showFeeList treats a result of exactly
	 * 7 as a full page.
	 */
	private static final int PAGE_SIZE=7;
	/**
	 * Dialog ids that onCreateDialog switches on when showDialog is called.
	 */
	private static final int DIALOG_QUERY = 1001;
	private static final int DIALOG_ERROR = 1002;
	private static final int DIALOG_START_DATE = 1003;
	private static final int DIALOG_END_DATE = 1004;
	private static final int DEFAULT_OFFSET = 0;
	/**
	 * Record offset sent to the query task. It moves by 7 on previous or next, and goes back to 0
	 * on a mode switch or when queryFee gets offset 0.
	 */
	private int pageOffset = 0;
	
	LinearLayout	 daySelectLayout;
	LinearLayout     detailsLayout;
	ArrayList	     resultList;
	private ListView detailsList;
	
	//日期
	private int startYear, startMonth, startDay;
	private int endYear, endMonth, endDay;
	
	//按钮
	private Button currentDayButton;//本日
	private Button currentMonthButton;//本月
	private Button titleQueryButton;//查询
	Button startDateButton;
	Button endDateButton;
	private Button selectDateQueryButton;//查询
	private Button lastButton;//上一页
	private Button nextButton;//下一页
	
	/**
	 * When not null, the day button shows this list instead of starting a new query.
	 */
	ArrayList cachedList;
	AsyncTask queryTask;
	
	/**
	 * Message text for the DIALOG_ERROR dialog.
	 */
	String errorMessage = "";
	
	/**
	 * True for day mode, false for month and custom range; onClick sets it before each query.
	 */
	boolean isDayQuery=true;
	
	/**
	 * 筛选出交易时间为今天的记录
	 */
	static ArrayList filterToday(ArrayList list) {
		ArrayList todayList = new ArrayList();
		Calendar cal = Calendar.getInstance();
		String today = String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH)+1), cal.get(Calendar.DAY_OF_MONTH));
		int size = list.size();
		for (int i = 0; i < size; i++) {
			TransactionRecord2 record = (TransactionRecord2) list.get(i);
			if (record.tradeTime.substring(0, 8).equals(today)) {
				todayList.add(record);
			}
		}
		return todayList;
	}
	
	/**
	 * Static entry point that hands a finished result list to the activity's private showFeeList.
	 */
	static void deliverResult(Account_TransactionQueryFee activity, ArrayList list) {
		activity.showFeeList(list);
	}
	
	/**
	 * Runs the fixed month-to-date query again from offset 0.
	 */
	static void requery(Account_TransactionQueryFee activity) {
		activity.queryFee(false,0);
	}
	
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		queryFee(false,0);
	}
	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		// Cancelling login shows a toast and leaves the activity open with nothing queried.
		new MessageToast(this, getResources().getString(R.string.login_sucess)).show();
	}
	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		// Without login nothing can be queried, so the activity closes.
		this.finish();
	}
	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		queryFee(false,0);
	}
	@Override
	public void onClick(View v) {
		// The three mode buttons' tags mark which mode is selected, and the last and next tags
		// mark the last paging direction. The paging branches here and showFeeList both read them.
		switch (v.getId()) {
		case R.id.query_trans_fee_current_day:
			currentDayButton.setTag(true);
			currentMonthButton.setTag(false);
			titleQueryButton.setTag(false);
			lastButton.setTag(false);
			nextButton.setTag(false);
			detailsLayout.setVisibility(View.VISIBLE);
			daySelectLayout.setVisibility(View.GONE);
			currentDayButton.setBackgroundResource(R.drawable.query_day_selected);
			currentMonthButton.setBackgroundResource(R.drawable.query_month_unselected);
			titleQueryButton.setBackgroundResource(R.drawable.query_history_unselected);
			pageOffset = 0;
			// Uses cachedList if it is set; otherwise queries the fixed range in day mode.
			if(cachedList==null){
				isDayQuery=true;
				queryFee(false,0);
			}else{
				showFeeList(cachedList);
			}
			break;

		case R.id.query_trans_fee_current_month:
			currentDayButton.setTag(false);
			currentMonthButton.setTag(true);
			titleQueryButton.setTag(false);
			lastButton.setTag(false);
			nextButton.setTag(false);
			pageOffset = 0;
			detailsLayout.setVisibility(View.VISIBLE);
			daySelectLayout.setVisibility(View.GONE);
			currentDayButton.setBackgroundResource(R.drawable.query_day_unselected);
			currentMonthButton.setBackgroundResource(R.drawable.query_month_selected);
			titleQueryButton.setBackgroundResource(R.drawable.query_history_unselected);
			isDayQuery=false;
			queryFee(false,0);
			break;

		// Custom range mode clears the list and shows the date pickers. No query runs until the
		// select-date query button is pressed.
		case R.id.query_trans_fee_title_query:
			currentDayButton.setTag(false);
			currentMonthButton.setTag(false);
			titleQueryButton.setTag(true);
			lastButton.setTag(false);
			nextButton.setTag(false);
			lastButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			pageOffset = 0;
			currentDayButton.setBackgroundResource(R.drawable.query_day_unselected);
			currentMonthButton.setBackgroundResource(R.drawable.query_month_unselected);
			titleQueryButton.setBackgroundResource(R.drawable.query_history_selected);
			showFeeList(new ArrayList());
			detailsLayout.setVisibility(View.GONE);
			daySelectLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.query_trans_fee_last:
			
			lastButton.setTag(true);
			nextButton.setTag(false);
			// The previous button is only shown when pageOffset is at least 7, so stepping back
			// normally stops at 0.
			pageOffset -= 7;		
			
			// Repeats the active mode's query at the new offset. The casts unbox the tags set in
			// onCreate, so a button without a Boolean tag would throw here.
			if((Boolean)currentDayButton.getTag()){
				isDayQuery=true;
				queryFee(false,pageOffset);
			}else if((Boolean)currentMonthButton.getTag()){
				isDayQuery=false;
				queryFee(false,pageOffset);
			}else{
				isDayQuery=false;
				queryFee(true,pageOffset);
			}
			
			break;
		case R.id.query_trans_fee_next:
			lastButton.setTag(false);
			nextButton.setTag(true);		
			pageOffset += 7;
			if((Boolean)currentDayButton.getTag()){
				isDayQuery=true;
				queryFee(false,pageOffset);
			}else if((Boolean)currentMonthButton.getTag()){
				isDayQuery=false;
				queryFee(false,pageOffset);
			}else{
				isDayQuery=false;
				queryFee(true,pageOffset);
			}
			
			break;
		case R.id.query_trans_fee_start_date:
			showDialog(DIALOG_START_DATE);
			break;
		case R.id.query_trans_fee_end_date:
			showDialog(DIALOG_END_DATE);
			break;
		case R.id.query_trans_fee_select_date_query:
			AppLogger.d("lmn", "query_trans_fee_select_date_query");
			isDayQuery=false;
			// Custom range query from offset 0 with the dates shown on the two date buttons.
			queryFee(true,0);
			break;
		default:
			break;
		}

	}
	/**
	  * 真正的查询方法
	  * isCustomRange 为true表示使用自定义的时间范围查询，
	  * 为false表示使用固定的时间范围查询  如当月和当日的。
	  */
	private void queryFee(boolean isCustomRange,int offset){
		// A new task is made on each call, because an AsyncTask can only be executed once.
		queryTask = new FeeQueryTask(this);
		String startDate, endDate;
		if (isCustomRange){
			// Button text such as "YYYY-MM-DD " becomes "YYYYMMDD" once the dashes are removed and
			// the trailing space is trimmed.
			startDate = startDateButton.getText().toString().replace("-", "").trim();
			endDate = endDateButton.getText().toString().replace("-", "").trim();
		}else{
			Calendar cal = Calendar.getInstance();
			// Fixed range from the first of the current month to today; a month index of 0 and day
			// 1 give "01" and "01". Day and month mode send this same range and differ only in
			// isDayQuery.
			startDate = String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH)+1), 1);
			endDate = String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH)+1), cal.get(Calendar.DAY_OF_MONTH));
		}
		String productNum = ((ApplicationVar) this.getApplication()).getProductNo();
		// The offset argument is only tested for zero. A nonzero value sends pageOffset as onClick
		// already set it.
		if (offset == 0)
			pageOffset = 0;
		String location = ((ApplicationVar) this.getApplication()).getLocation();
		// The task receives its parameters in this order: product number, start date, end date,
		// offset as text, location.
		queryTask.execute(new String[]{productNum,startDate,endDate,String.valueOf(pageOffset),location});
	}
	
	/**
	 * Pads 0 to 9 with a leading zero, so 3 gives "03" and 12 stays "12".
	 */
	private static String twoDigits(int n) {
		if (n < 10) {
			return "0" + String.valueOf(n);
		} else {
			return String.valueOf(n);
		}
	}
	
	/**
	 * 格式化按钮中显示的时间
	 * @param button
	 * @param year
	 * @param month
	 * @param day
	 */
	static void setDateText(Button button, int year, int month, int day) {
		// month is a 0-based Calendar month, so it is shifted by one. The trailing space is
		// trimmed off again in queryFee.
		button.setText(new StringBuilder().append(year).append("-")
				.append(twoDigits(month + 1)).append("-").append(
						twoDigits(day)).append(" "));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_fee);

		currentDayButton = (Button) findViewById(R.id.query_trans_fee_current_day);
		currentMonthButton = (Button) findViewById(R.id.query_trans_fee_current_month);
		titleQueryButton = (Button) findViewById(R.id.query_trans_fee_title_query);
		selectDateQueryButton = (Button) findViewById(R.id.query_trans_fee_select_date_query);
		lastButton = (Button) findViewById(R.id.query_trans_fee_last);
		nextButton = (Button) findViewById(R.id.query_trans_fee_next);
	
		currentDayButton.setOnClickListener(this);
		currentMonthButton.setOnClickListener(this);
		titleQueryButton.setOnClickListener(this);
		selectDateQueryButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		daySelectLayout = (LinearLayout) findViewById(R.id.query_trans_fee_linearlayout_setdate);
		
		//初始化显示的时间
		Calendar cal = Calendar.getInstance();
		// The default custom range starts three months before today. Calendar.add rolls the year
		// back, so month index 1 becomes month index 10 of the year before.
		cal.add(Calendar.MONTH, -3);
		startYear = cal.get(Calendar.YEAR);
		startMonth = cal.get(Calendar.MONTH);
		startDay = cal.get(Calendar.DAY_OF_MONTH);
		startDateButton = (Button) findViewById(R.id.query_trans_fee_start_date);
		startDateButton.setOnClickListener(this);
		setDateText(startDateButton, startYear, startMonth, startDay);
		
		endDateButton = (Button) findViewById(R.id.query_trans_fee_end_date);
		endDateButton.setOnClickListener(this);
		cal = Calendar.getInstance();
		endYear = cal.get(Calendar.YEAR);
		endMonth = cal.get(Calendar.MONTH);
		endDay = cal.get(Calendar.DAY_OF_MONTH);
		setDateText(endDateButton, endYear, endMonth, endDay);
		
		detailsLayout=(LinearLayout) findViewById(R.id.query_trans_fee_linearlayout_details);
		detailsList=(ListView) findViewById(R.id.query_trans_fee_details);
		detailsList.setOnItemClickListener(this);
		
		// Starts in day mode with no paging direction. These tags must be set before the first
		// click or result, because both unbox them.
		currentDayButton.setTag(true);
		currentMonthButton.setTag(false);
		titleQueryButton.setTag(false);
		lastButton.setTag(false);
		nextButton.setTag(false);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_QUERY:
			// setCancelable(true) lets the back key dismiss the loading dialog.
			dialog = new LoadingDialogBuilder(this).setTitle(
					getString(R.string.query_trans)).setMessage(
							R.string.query_trans_query)
					// 注释此属性，该提示框不能用返回按键取消
					.setCancelable(true).create();
			break;
		case DIALOG_ERROR: {

			// The message is the errorMessage value at the time the dialog is created.
			dialog = new AlertDialogBuilder(this).setTitle(
					getString(R.string.query_trans)).setMessage(errorMessage).setPositiveButton(
					getString(R.string.sure),
					new ErrorDialogListener2(this)).setCancelable(true).create();
		}
			break;
		case DIALOG_START_DATE:
			// The pickers open at the stored start and end fields, which onCreate filled in.
			dialog = new DatePickerDialog(this, new StartDateListener2(this),
					startYear, startMonth, startDay);
			break;
		case DIALOG_END_DATE:
			dialog = new DatePickerDialog(this, new EndDateListener2(this),
					endYear, endMonth, endDay);
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a running query when the activity is destroyed; cancel(true) also asks for the
		// worker thread to be interrupted.
		if(queryTask!=null && queryTask.getStatus()==AsyncTask.Status.RUNNING){
			queryTask.cancel(true);
		}
	}
	
	private void showFeeList(ArrayList result){
		// A null result leaves the screen unchanged.
		if(result!=null){
		TextView noResult = (TextView) findViewById(R.id.account_fee_list_empty);
		noResult.setVisibility(View.GONE);
		lastButton.setVisibility(View.GONE);	
		nextButton.setVisibility(View.GONE);
		detailsList.setVisibility(View.VISIBLE);
		AppLogger.d("lmn", "list size = "+result.size());
		// With pageOffset 0 the branches give: 0 records and no paging press shows note1; fewer
		// than 7 hides both buttons; exactly 7 shows next only. With pageOffset 7 or more: 4
		// records shows previous only, and 7 shows both. An empty page at an offset above 0 shows
		// note2 and previous.
		if(result.size()==0&&pageOffset==0&&!(Boolean)lastButton.getTag()&&!(Boolean)nextButton.getTag()){
			lastButton.setVisibility(View.GONE);	
			nextButton.setVisibility(View.GONE);
			detailsList.setVisibility(View.GONE);
			noResult.setVisibility(View.VISIBLE);
			noResult.setText(getString(R.string.account_query_note1));
		}else if(result.size() == 0&&pageOffset > 0){
			detailsList.setVisibility(View.GONE);
			noResult.setVisibility(View.VISIBLE);
			noResult.setText(getString(R.string.account_query_note2));
			lastButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}else if(result.size()<7&&pageOffset==0){
			lastButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}else if(result.size()<7&&pageOffset>=7){
			lastButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}else if(result.size()==7&&pageOffset==0){
			lastButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		}else if(result.size()==7&&pageOffset>=7){
			lastButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
			// The list is shown again after the branches and its adapter replaced. It is then
			// hidden once more when the result is empty, so the empty cases still show only the
			// note.
			detailsList.setVisibility(View.VISIBLE);
			AppLogger.d("lmn", "list size = "+result.size());
		detailsList.setAdapter(new FeeListAdapter(this, result));
		if (result.size() == 0)
			detailsList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 点击之后显示详情
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// Fills the detail layout from the record at the tapped position in the adapter's items.
		View detailsView = View.inflate(this, R.layout.account_transaction_call_fee_details, null);
		FeeListAdapter adapter=(FeeListAdapter) parent.getAdapter();
		((TextView) detailsView.findViewById(R.id.trans_call_fee_details_partnername)).setText(((TransactionRecord2)adapter.items.get(position)).partnerName);
		((TextView) detailsView.findViewById(R.id.trans_details_commodityname)).setText(((TransactionRecord2)adapter.items.get(position)).commodityName);
		((TextView) detailsView.findViewById(R.id.trans_details_orderid)).setText(((TransactionRecord2)adapter.items.get(position)).orderId);
		TextView show_time = ((TextView) detailsView.findViewById(R.id.trans_details_tradetime));
		show_time.setText(((TransactionRecord2) adapter.items.get(position)).tradeTime);
		// tradeTime is split into yyyyMMdd and HHmmss and reformatted with the formats from the
		// string resources. A parse failure shows the not_time text instead, but a tradeTime
		// shorter than 8 characters throws from substring, which is not caught.
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
			String temp1 = ((TransactionRecord2) adapter.items.get(position)).tradeTime;

			Date day = sdf1.parse(temp1.substring(0, 8));
			Date time = sdf2.parse(temp1.substring(8));
			SimpleDateFormat sdf11 = new SimpleDateFormat(getString(R.string.account_query_date_format));
			SimpleDateFormat sdf22 = new SimpleDateFormat(getString(R.string.account_query_time_format));
			String date = sdf11.format(day);
			String t = sdf22.format(time);
			String result = date + " " + t;
			show_time.setText(result);
		} catch (ParseException e){
			System.out.println(e.getMessage());
			show_time.setText(getString(R.string.not_time));
		}
		((TextView) detailsView.findViewById(R.id.trans_details_txnamount)).setText(((TransactionRecord2)adapter.items.get(position)).txnAmount);
		((TextView) detailsView.findViewById(R.id.trans_details_paystat)).setText(((TransactionRecord2)adapter.items.get(position)).payStatus);
		((TextView) detailsView.findViewById(R.id.trans_details_orderstat)).setText(((TransactionRecord2)adapter.items.get(position)).orderStatus);
		((TextView) detailsView.findViewById(R.id.trans_details_aclstat)).setText(((TransactionRecord2)adapter.items.get(position)).aclStatus);
		// The close button inside the detail layout gets its listener after the dialog is created,
		// because DetailsCloseListener needs the dialog.
		Button local=(Button)detailsView.findViewById(R.id.bill_positiveButton);
		CustomDialog dialog= new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans_details)).setView(detailsView).setCancelable(true).
		setPositiveButton(this.getString(R.string.sure), new DetailsConfirmListener(this)).create();
		dialog.show();
		local.setOnClickListener(new DetailsCloseListener(this,dialog));
	}
}
