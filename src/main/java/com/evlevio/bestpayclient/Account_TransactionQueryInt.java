/*
 * Shows the signed-in user's transaction records in pages of seven, for today, for the current
 * month or for a date range the user picks. Button clicks set the mode tags on the three mode
 * buttons and the shared offset. They then call queryRecords, which builds a yyyyMMdd range and
 * starts an IntQueryTask with the product number, the dates, the offset and the area code. Results
 * come back through showQueryResult to showRecords, which picks which pager buttons to show from
 * the list size, the offset and the last/next tags. The login hooks start the first current-month
 * query. Tapping a row opens a details dialog for that record.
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

import com.evlevio.bestpayclient.model.TransactionRecord;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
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

public class Account_TransactionQueryInt extends BestPayParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Pads a number below 10 with one leading zero, so 3 gives "03" and 12 stays "12"; used for
	 * month and day fields.
	 */
	private static String padTwo(int i){
		return i < 10 ? ("0" + String.valueOf(i)) : String.valueOf(i);
	}
	/**
	 * Month is the zero-based Calendar month, so month index 0 and day 5 end in "-01-05 " with a
	 * trailing space. queryRecords later drops the dashes and trims, turning this text back into
	 * the yyyyMMdd form it sends.
	 */
	static void setDateText(Button b, int year, int month, int day){
		b.setText(new StringBuilder().append(year).append("-").append(padTwo(month + 1)).append("-").append(padTwo(day)).append(" "));
	}
	// Keeps only the records whose accept date is today.
	static ArrayList filterTodayRecords(ArrayList list) {
		ArrayList todayRecords = new ArrayList();
		Calendar now = Calendar.getInstance();
		// Today is built in the same yyyyMMdd form the records carry, so matching is a plain
		// string equality. An acceptDate in any other form never matches. A new list is returned
		// and the input list is not changed; empty input gives an empty list.
		String today = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
		int size = list.size();
		for (int i = 0; i < size; i++) {
			TransactionRecord record = (TransactionRecord) list.get(i);
			if (record.acceptDate.equals(today)) {
				todayRecords.add(record);
			}
		}
		return todayRecords;
	}
	// Entry points for the query task.
	static void showQueryResult(Account_TransactionQueryInt activity, ArrayList list) {
		activity.showRecords(list);
	}
	/**
	 * Reruns the first page of the range from the first of the current month through today.
	 */
	static void queryCurrentMonth(Account_TransactionQueryInt activity) {
		activity.queryRecords(false, 0);
	}
	/**
	 * Rows per page: offsets move in steps of this size, and showRecords compares the returned
	 * list size with it to decide whether another page may exist.
	 */
	private final int pageSize = 7;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	private final int queryDialogId = 1001;
	private final int resultDialogId = 1002;
	private final int startDatePickerId = 1003;
	private final int endDatePickerId = 1004;
	private final int initialOffset = 0;
	/**
	 * Row offset of the shown page; the last/next buttons move it by pageSize and each mode change
	 * sets it back to 0.
	 */
	private int offset = initialOffset;
	String errorMessage = "";
	AsyncTask queryTask;
	/**
	 * Set before each query so that it is already in place when the task runs; it is true only for
	 * the today view.
	 */
	boolean useDayQuery = true;
	private Button dayButton, monthButton, historyButton, selectDateButton,
	lastButton, nextButton;
	Button startDateButton, endDateButton;
	LinearLayout detailsLayout, dateLayout;
	private ListView detailsList;
	private int startYear, startMonth, startDay;
	private int endYear, endMonth, endDay;
	/**
	 * Each call makes a new IntQueryTask because an AsyncTask instance can execute only once. The
	 * offset parameter shadows the field and only decides whether the field is reset to 0; the
	 * value sent is always this.offset, which the paging buttons update before calling. Arguments
	 * go in the order product number, start date, end date, offset, area code.
	 */
	private void queryRecords(boolean queryDateRange, int offset) {
		queryTask = new IntQueryTask(this);
		String startDate;
		String endDate;
		if(queryDateRange){
			// Range mode reads the picker buttons' "year-month-day " text and strips it to
			// yyyyMMdd.
			startDate = startDateButton.getText().toString().replace("-", "").trim();
			endDate = endDateButton.getText().toString().replace("-", "").trim();
		}else{
			Calendar now = Calendar.getInstance();
			// Otherwise the range runs from the first day of the current month through today.
			startDate = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1);
			endDate = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
		}
		String productNo = ((ApplicationVar) getApplication()).getProductNo();
		if(offset == 0)
			this.offset = 0;
		String areacode = ((ApplicationVar) getApplication()).getLocation();
		queryTask.execute(productNo, startDate, endDate,
				String.valueOf(this.offset), areacode);
	}
	/**
	 * dayRecords holds the today list; while it is non-null the day button shows it again without
	 * a new query.
	 */
	ArrayList records;
	ArrayList dayRecords;
	/**
	 * A null list is ignored. The pager is hidden first, then chosen by list size against pageSize
	 * and by offset. For example, 7 rows at offset 0 show only next; 3 rows at offset 7 show only
	 * last; 0 rows at offset 14 show last and the no-more note. An empty list at offset 0 after
	 * paging back falls through to the branch that hides both buttons.
	 */
	private void showRecords(ArrayList records){
		if(records != null){
			TextView emptyListInfo = (TextView) findViewById(R.id.account_int_list_empty);
			emptyListInfo.setVisibility(View.GONE);
			lastButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			detailsList.setVisibility(View.VISIBLE);
			AppLogger.debug("lmn", "list size = " + records.size());    
			// These casts need Boolean tags on both pager buttons, which onCreate and every click
			// branch set.
			if(records.size() == 0 && offset == 0 && (Boolean) lastButton.getTag() != true && (Boolean) nextButton.getTag() != true){
				lastButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				detailsList.setVisibility(View.GONE);
				emptyListInfo.setVisibility(View.VISIBLE);
				emptyListInfo.setText(getString(R.string.account_query_note1));
			}else
				if(records.size() == 0 && offset > 0){
					detailsList.setVisibility(View.GONE);
					emptyListInfo.setVisibility(View.VISIBLE);
					emptyListInfo.setText(getString(R.string.account_query_note2));
					lastButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.GONE);
				}else if(records.size() < pageSize && offset == 0){
					lastButton.setVisibility(View.GONE);
					nextButton.setVisibility(View.GONE);
				}else if(records.size() < pageSize && offset >= pageSize){
					lastButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.GONE);
				}else if(records.size() == pageSize && offset == 0){
					lastButton.setVisibility(View.GONE);
					nextButton.setVisibility(View.VISIBLE);
				}else if(records.size() == pageSize && offset >= pageSize){
					lastButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
			// The list is made visible with a new adapter on every call, then hidden again when
			// empty so that only the note shows.
			detailsList.setVisibility(View.VISIBLE);
			AppLogger.debug("lmn", "list size = " + records.size());   
			detailsList.setAdapter(new IntRecordAdapter(this, records));
			if(records.size() == 0)
				detailsList.setVisibility(View.GONE);
		}
	}
	/**
	 * Both outcomes that leave the user signed in load the first page of the current month.
	 */
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		queryRecords(false, initialOffset);
	}
	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new MessageToast(this, getResources().getString(R.string.login_sucess)).show();
	}
	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		finish();
	}
	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		queryRecords(false, initialOffset);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Day mode shows the cached today list when there is one; otherwise it queries the month
		// range with useDayQuery set.
		case R.id.query_trans_int_current_day:
			dayButton.setTag(true);
			monthButton.setTag(false);
			historyButton.setTag(false);
			lastButton.setTag(false);
			nextButton.setTag(false);
			detailsLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			dayButton.setBackgroundResource(R.drawable.query_day_selected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);
			offset = 0;
			if(dayRecords != null){
				showRecords(dayRecords);
			}else{
				useDayQuery = true;
				queryRecords(false, 0);
			}
			break;
		case R.id.query_trans_int_current_month:
			dayButton.setTag(false);
			monthButton.setTag(true);
			historyButton.setTag(false);
			lastButton.setTag(false);
			nextButton.setTag(false);
			offset = 0;
			detailsLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_selected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);
			useDayQuery = false;
			queryRecords(false, 0);
			break;
		// History mode clears the list, which with offset 0 and no paging tag shows the no-records
		// note. It hides the pager and swaps the details area for the date inputs; nothing is
		// queried until the select-date button is pressed.
		case R.id.query_trans_int_title_query:
			dayButton.setTag(false);
			monthButton.setTag(false);
			historyButton.setTag(true);
			lastButton.setTag(false);
			nextButton.setTag(false);
			lastButton.setVisibility(Button.GONE);
			nextButton.setVisibility(Button.GONE);
			offset = 0;
			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_selected);
			showRecords(new ArrayList());
			detailsLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.VISIBLE);
			break;
		// Paging changes the offset before querying, then reruns whichever mode's tag is true. For
		// example, next from offset 0 sends "7" and last from 7 sends "0". The tag on the pressed
		// button lets showRecords tell an empty page reached by paging from an empty first query.
		case R.id.query_trans_int_last:
			lastButton.setTag(true);
			nextButton.setTag(false);
			offset -= pageSize;
			if((Boolean) dayButton.getTag()){
				useDayQuery = true;
				queryRecords(false, offset);
			}else if((Boolean) monthButton.getTag()){
				useDayQuery = false;
				queryRecords(false, offset);
			}else{
				useDayQuery = false;
				queryRecords(true, offset);
			}
			break;
		case R.id.query_trans_int_next:
			lastButton.setTag(false);
			nextButton.setTag(true);
			offset += pageSize;
			if((Boolean) dayButton.getTag()){
				useDayQuery = true;
				queryRecords(false, offset);
			}else if((Boolean) monthButton.getTag()){
				useDayQuery = false;
				queryRecords(false, offset);
			}else{
				useDayQuery = false;
				queryRecords(true, offset);
			}
			break;
		// showDialog builds each picker once through onCreateDialog and reuses it afterwards, so
		// its initial date comes from the fields at first use.
		case R.id.query_trans_int_start_date:
			showDialog(startDatePickerId);
			break;
		case R.id.query_trans_int_end_date:
			showDialog(endDatePickerId);
			break;
		// Runs the picked range from its first page.
		case R.id.query_trans_int_select_date_query:
			AppLogger.debug("lmn", "query_trans_int_select_date_query");
			useDayQuery = false;
			queryRecords(true, 0);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_int);
		dayButton = (Button) findViewById(R.id.query_trans_int_current_day);
		monthButton = (Button) findViewById(R.id.query_trans_int_current_month);
		historyButton = (Button) findViewById(R.id.query_trans_int_title_query);
		selectDateButton = (Button) findViewById(R.id.query_trans_int_select_date_query);
		lastButton = (Button) findViewById(R.id.query_trans_int_last);
		nextButton = (Button) findViewById(R.id.query_trans_int_next);
		dayButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		selectDateButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		dateLayout = (LinearLayout) findViewById(R.id.query_trans_int_linearlayout_setdate);
		Calendar aCalendar = Calendar.getInstance();
		// Start date defaults to three months back. Month index 1 minus 3 becomes index 10 of the
		// previous year, and a day past the end of the target month is clamped to its last day.
		aCalendar.add(Calendar.MONTH, -3);
		startYear = aCalendar.get(Calendar.YEAR);
		startMonth = aCalendar.get(Calendar.MONTH);
		startDay = aCalendar.get(Calendar.DAY_OF_MONTH);
		startDateButton = (Button) findViewById(R.id.query_trans_int_start_date);
		startDateButton.setOnClickListener(this);
		setDateText(startDateButton, startYear, startMonth, startDay);
		endDateButton = (Button) findViewById(R.id.query_trans_int_end_date);
		endDateButton.setOnClickListener(this);
		// The end date defaults to today.
		Calendar endCalendar = Calendar.getInstance();
		endYear = endCalendar.get(Calendar.YEAR);
		endMonth = endCalendar.get(Calendar.MONTH);
		endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
		setDateText(endDateButton, endYear, endMonth, endDay);
		detailsLayout = (LinearLayout) findViewById(R.id.query_trans_int_linearlayout_details);
		detailsList = (ListView) findViewById(R.id.query_trans_int_details);
		detailsList.setOnItemClickListener(this);
		// Tags must be Boolean before any click because onClick and showRecords unbox getTag();
		// the screen starts in day mode.
		dayButton.setTag(true);
		monthButton.setTag(false);
		historyButton.setTag(false);
		lastButton.setTag(false);
		nextButton.setTag(false);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;

		switch (id) {
		case queryDialogId:
			result = new LoadingDialogBuilder(this).setTitle(getString(R.string.query_trans))
			.setMessage(R.string.query_trans_query)
			.setCancelable(true)
			.create();
			break;

		case resultDialogId:
			result = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans))
			.setMessage(errorMessage)
			.setPositiveButton(getString(R.string.sure), new IntResultOkListener(this))
			.setCancelable(true)
			.create();
			break;
		case startDatePickerId:
			result = new DatePickerDialog(this, new StartDateSetListener(this), startYear, startMonth, startDay);
			break;
		case endDatePickerId:
			result = new DatePickerDialog(this, new EndDateSetListener(this), endYear, endMonth, endDay);
			break;
		}
		return result;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (queryTask != null && queryTask.getStatus() == AsyncTask.Status.RUNNING)
			queryTask.cancel(true);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View detailView = View.inflate(this, R.layout.account_transaction_details_integer, null);
		IntRecordAdapter recp = (IntRecordAdapter) parent.getAdapter();
		((TextView) detailView.findViewById(R.id.trans_details_merchantname)).setText(((TransactionRecord) recp.records.get(position)).merchantName);
		((TextView) detailView.findViewById(R.id.trans_details_txnamount)).setText(((TransactionRecord) recp.records.get(position)).txnAmount);
		((TextView) detailView.findViewById(R.id.trans_details_txnchannel)).setText(AppUtils.getChannelName(((TransactionRecord) recp.records.get(position)).txnChannel));
		((TextView) detailView.findViewById(R.id.trans_details_txntype)).setText(AppUtils.getTxnTypeName(((TransactionRecord) recp.records.get(position)).txnType));
		((TextView) detailView.findViewById(R.id.trans_details_acceptseqno)).setText(((TransactionRecord) recp.records.get(position)).acceptSeqNo);
		TextView datetimeText = (TextView) detailView.findViewById(R.id.trans_details_acceptdatetime);
		try {
			SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat stime = new SimpleDateFormat("HHmmss");
			Date date = s.parse(((TransactionRecord) recp.records.get(position)).acceptDate);
			Date time = stime.parse(((TransactionRecord) recp.records.get(position)).acceptTime);

			SimpleDateFormat sd = new SimpleDateFormat(getString(R.string.account_query_date_format));
			SimpleDateFormat st = new SimpleDateFormat(getString(R.string.account_query_time_format));

			datetimeText.setText(sd.format(date) + "\n" + st.format(time));
		} catch (ParseException e) {
			System.out.println(e.getMessage());//捕获解析错误
			datetimeText.setText(getString(R.string.not_time));
		}
		Button okButton = (Button) detailView.findViewById(R.id.positiveButton);
		CustomDialog d = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans_details)).setContentView(detailView).setCancelable(true).setPositiveButton(getString(R.string.sure), new IntDetailsOkListener(this)).create();
		d.show();
		// The layout's own OK button gets its listener only after the dialog exists, because the
		// listener needs the dialog d.
		okButton.setOnClickListener(new IntDetailsButtonListener(this,d));
	}
}
