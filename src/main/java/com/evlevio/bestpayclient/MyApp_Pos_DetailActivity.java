/*
 * Shows the logged-in user's POS records in pages of PAGE_SIZE, for today, the current month or a
 * range picked in two date fields, and can cancel a record through cancelTransaction. Boolean tags
 * on the day, month and custom buttons mark the active mode, and tags on the last and next buttons
 * mark which paging button was pressed last. onClick sets the tags, and the paging branches read
 * the mode tags to repeat the same query at a shifted offset. showRecords reads the paging tags
 * and offset to choose the empty text and which paging buttons to show. queryRecords and
 * cancelTransaction start the AsyncTask held in queryTask.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;

public class MyApp_Pos_DetailActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	String startDate;
	String endDate;

	/**
	 * Date taken once in onCreate; currentMonth is Calendar's zero-based month, the form that
	 * setDateText and DatePickerDialog both expect.
	 */
	private int currentYear;// 当前年
	private int currentMonth;// 当前月
	private int currentDay;// 当前日

	/**
	 * Holds whichever query or cancel task was started last, so onDestroy can cancel only that
	 * one.
	 */
	AsyncTask queryTask;// 异步查询

	private Button currentDayButton;// 当日按钮
	private Button currentMonthButton;// 当月按钮
	private Button titleQueryButton;// 自定义
	private Button selectDateQueryButton;// 日期选择
	Button lastPageButton;// 上一页按钮
	Button nextPageButton;// 下一页按钮

	EditText startDateInput;// 开始时间选择
	EditText endDateInput;// 结束时间选择

	LinearLayout dateSelectLayout; // 日期选择
	LinearLayout detailsLayout; // POS消费明细

	ListView detailsList;

	ArrayList records;// 每条消费明细

	/**
	 * Pads to two digits: 5 gives "05" and 12 stays "12".
	 */
	private static String padTwoDigits(int value) {
		return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
	}

	/**
	 * Sent as the page size of each query, and compared with the returned list size in showRecords
	 * to tell a full page from the last one.
	 */
	private final int PAGE_SIZE = 7; // 每次查询展示的条数

	// 对话框常量
	private final int DIALOG_QUERYING = 1001;
	private final int DIALOG_MESSAGE = 1002;
	private final int DIALOG_START_DATE = 1003;
	private final int DIALOG_END_DATE = 1004;
	private final int DIALOG_CANCEL_CONFIRM = 1005;
	private final int DIALOG_CANCELLING = 1006;
	private final int DIALOG_CANCEL_RESULT = 1007;

	// 分页偏移量
	private final int initialOffset = 0;
	/**
	 * Index of the first record on the current page; last and next move it by PAGE_SIZE, and a
	 * query started with initialOffset resets it to 0.
	 */
	int offset = initialOffset;

	String cancelMessage;
	String endDateValue;

	String message = "";// 确定对话框的消息

	// 撤销交易
	static void cancelTransaction(MyApp_Pos_DetailActivity activity, String orderNo,
			String orderAmount, String orderTime) {
		// Shares queryTask with queryRecords, so starting a cancel replaces the reference to any
		// query that is still running.
		activity.queryTask = new PosCancelTask(activity);

		String userNumber = ((ApplicationVar) activity.getApplication()).getUserNumber();
		// Same serial fragment as queryRecords: characters 7 to 10 of the user's number plus
		// AmountFormatter's middle and end parts, so the number needs at least 11 characters.
		String chinaTelecomSerialNumberPart = userNumber.subSequence(7, 11)
				+ AmountFormatter.serialMiddlePart()
				+ AmountFormatter.serialEndPart();

		// Argument order: order number, amount, user's number, serial fragment, order time.
		activity.queryTask.execute(orderNo, orderAmount, userNumber,
				chinaTelecomSerialNumberPart, orderTime);
	}

	// 查询消费记录
	private void queryRecords(boolean currentDay, boolean datePeriod, int offset) {

		queryTask = new PosQueryTask(this);

		String startDate;
		String endDate;

		// Dates are yyyyMMdd, using Calendar's zero-based month plus one, so month index 2 becomes
		// "03"; day mode uses today for both ends.
		if (currentDay) {// 当日查询
			Calendar calendar = Calendar.getInstance();
			startDate = String.format("%04d%02d%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DATE));
			endDate = String.format("%04d%02d%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DATE));
		} else { // 当月查询
			// Month mode runs from day 1 of the current month up to today.
			Calendar calendar = Calendar.getInstance();
			startDate = String.format("%04d%02d%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, 1);
			endDate = String.format("%04d%02d%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DATE));
		}
		// A custom range replaces the dates above: the "yyyy-MM-dd " text written by setDateText
		// loses its trailing space and its dashes, leaving eight digits.
		if (datePeriod) { // 选择日期区间查询
			startDate = startDateInput.getText().toString().trim().replace("-", "");
			endDate = endDateInput.getText().toString().trim().replace("-", "");
		}

		ApplicationVar applicationVar = (ApplicationVar) getApplication();
		String userNumber = applicationVar.getUserNumber();

		String chinaTelecomSerialNumberPart = new StringBuilder().append(
				userNumber.subSequence(7, 11).toString())
				.append(AmountFormatter.serialMiddlePart())
				.append(AmountFormatter.serialEndPart()).toString();

		// The offset parameter shadows the field. A call with initialOffset resets the field to
		// the first page, while last and next have already moved the field and pass its value in.
		if (offset == initialOffset) {
			this.offset = 0;
		}
		Logger.debug("lmn", "start_record = " + this.offset);

		// Argument order: user's number, start date, end date, serial fragment, page size and
		// offset, all as strings.
		queryTask
				.execute(userNumber, startDate, endDate,
						chinaTelecomSerialNumberPart, String.valueOf(PAGE_SIZE),
						String.valueOf(offset));

	}

	/**
	 * 当前日期填充日期编辑框
	 * 
	 * @param dateEditText
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 */
	static void setDateText(EditText dateEditText, int year, int monthOfYear,
			int dayOfMonth) {

		// monthOfYear is zero-based, so month 0 and day 7 give "-01-07 " after the year;
		// queryRecords trims the trailing space again.
		StringBuilder builder = new StringBuilder().append(year).append("-")
				.append(padTwoDigits(monthOfYear + 1)).append("-")
				.append(padTwoDigits(dayOfMonth)).append(" ");
		dateEditText.setText(builder);
	}

	// 展示查询结果，并根据记录条数与偏移量切换翻页按钮
	static void showRecords(MyApp_Pos_DetailActivity activity, ArrayList list) {
		// A null list leaves the screen unchanged.
		if (list != null) {
			TextView emptyView = (TextView) activity.findViewById(R.id.account_mypos_list_empty);
			emptyView.setVisibility(View.GONE);
			// Paging buttons are hidden and the list is shown before the branches below choose the
			// final state.
			activity.lastPageButton.setVisibility(View.GONE);
			activity.nextPageButton.setVisibility(View.GONE);
			activity.detailsList.setVisibility(View.VISIBLE);
			Logger.debug("lmn", "list size = " + list.size());
			// An empty first page reached without paging, as after a day, month or custom query
			// that cleared both paging tags, shows the no-records text; unboxing the tags needs
			// them set, which onCreate does.
			if (list.size() == 0 && activity.offset == 0
					&& !(Boolean) activity.lastPageButton.getTag()
					&& !(Boolean) activity.nextPageButton.getTag()) {
				activity.lastPageButton.setVisibility(View.GONE);
				activity.nextPageButton.setVisibility(View.GONE);
				activity.detailsList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("暂无收银记录");
			} else if (list.size() == 0 && activity.offset > 0) {
				activity.detailsList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("无更多收银记录");
				activity.lastPageButton.setVisibility(View.VISIBLE);
				activity.nextPageButton.setVisibility(View.GONE);
			} else if (list.size() < activity.PAGE_SIZE && activity.offset == 0) {
				activity.lastPageButton.setVisibility(View.GONE);
				activity.nextPageButton.setVisibility(View.GONE);
			} else if (list.size() < activity.PAGE_SIZE && activity.offset >= activity.PAGE_SIZE) {
				activity.lastPageButton.setVisibility(View.VISIBLE);
				activity.nextPageButton.setVisibility(View.GONE);
			} else if (list.size() == activity.PAGE_SIZE && activity.offset == 0) {
				activity.lastPageButton.setVisibility(View.GONE);
				activity.nextPageButton.setVisibility(View.VISIBLE);
			} else if (list.size() == activity.PAGE_SIZE && activity.offset >= activity.PAGE_SIZE) {
				activity.lastPageButton.setVisibility(View.VISIBLE);
				activity.nextPageButton.setVisibility(View.VISIBLE);
			}
			// Runs after every branch, so whatever a branch chose, the list is made visible and
			// gets a new PosDetailAdapter over list.
			activity.detailsList.setVisibility(View.VISIBLE);
			Logger.debug("lmn", "list size = " + list.size());
			activity.detailsList.setAdapter(new PosDetailAdapter(activity, list));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 当日交易
		case R.id.query_trans_mypos_current_day:
			// Marks day mode for later paging and clears both paging tags, so an empty result here
			// counts as an empty first page.
			currentDayButton.setTag(true);
			currentMonthButton.setTag(false);
			titleQueryButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);
			
			detailsLayout.setVisibility(View.VISIBLE);
			dateSelectLayout.setVisibility(View.GONE);

			currentDayButton.setBackgroundResource(R.drawable.query_selected);
			currentMonthButton.setBackgroundResource(R.drawable.query_normal);
			titleQueryButton.setBackgroundResource(R.drawable.query_normal);
			// initialOffset sends the query back to the first page.
			queryRecords(true, false, initialOffset);
			break;
		// 本月交易
		case R.id.query_trans_mypos_current_month:
			currentDayButton.setTag(false);
			currentMonthButton.setTag(true);
			titleQueryButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);
			
			detailsLayout.setVisibility(View.VISIBLE);
			dateSelectLayout.setVisibility(View.GONE);

			currentDayButton.setBackgroundResource(R.drawable.query_normal);
			currentMonthButton.setBackgroundResource(R.drawable.query_selected);
			titleQueryButton.setBackgroundResource(R.drawable.query_normal);
			queryRecords(false, false, initialOffset);
			break;
		// 自定义
		case R.id.query_trans_mypos_title_query:
			currentDayButton.setTag(false);
			currentMonthButton.setTag(false);
			titleQueryButton.setTag(true);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);
			
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.GONE);

			currentDayButton.setBackgroundResource(R.drawable.query_normal);
			currentMonthButton.setBackgroundResource(R.drawable.query_normal);
			titleQueryButton.setBackgroundResource(R.drawable.query_selected);
			detailsLayout.setVisibility(View.GONE);
			dateSelectLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.query_trans_mypos_select_date_query:
			Logger.debug("lmn", "query_trans_mypos_select_date_query");

			queryRecords(false, true, initialOffset);
			break;
		// Moves back one page and repeats the active mode's query; when neither day nor month is
		// tagged, the custom range is used.
		case R.id.query_trans_mypos_last:
			lastPageButton.setTag(true);
			nextPageButton.setTag(false);
			offset -= PAGE_SIZE;
			if((Boolean) currentDayButton.getTag()){
				queryRecords(true, false, offset);
			}else if((Boolean) currentMonthButton.getTag()){
				queryRecords(false, false, offset);
			}else{
				queryRecords(false, true, offset);
			}
			break;
		// Same as the last-page case, one page forward.
		case R.id.query_trans_mypos_next:
			lastPageButton.setTag(false);
			nextPageButton.setTag(true);
			offset += PAGE_SIZE;
			if((Boolean) currentDayButton.getTag()){
				queryRecords(true, false, offset);
			}else if((Boolean) currentMonthButton.getTag()){
				queryRecords(false, false, offset);
			}else{
				queryRecords(false, true, offset);
			}
			break;
		// The date fields open pickers instead of taking typed text.
		case R.id.query_trans_mypos_start_date:
			showDialog(DIALOG_START_DATE);
			break;
		case R.id.query_trans_mypos_end_date:
			showDialog(DIALOG_END_DATE);
			break;
		}

	}

	/**
	 * 主界面该Activity会被创建，并调用这个函数。 savedInstanceState 是保存了Activity
	 * 一个先前状态的Bundle对象,如果Activity没有状态的话就为空。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.myapp_pos_detail);

		currentDayButton = (Button) findViewById(R.id.query_trans_mypos_current_day);
		currentMonthButton = (Button) findViewById(R.id.query_trans_mypos_current_month);
		titleQueryButton = (Button) findViewById(R.id.query_trans_mypos_title_query);
		selectDateQueryButton = (Button) findViewById(R.id.query_trans_mypos_select_date_query);
		lastPageButton = (Button) findViewById(R.id.query_trans_mypos_last);
		nextPageButton = (Button) findViewById(R.id.query_trans_mypos_next);

		currentDayButton.setOnClickListener(this);
		currentMonthButton.setOnClickListener(this);
		titleQueryButton.setOnClickListener(this);
		selectDateQueryButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);

		dateSelectLayout = (LinearLayout) findViewById(R.id.query_trans_linearlayout_mypos_setdate);

		// set date
		Calendar calendar = Calendar.getInstance();
		// Starting values for both date fields and both pickers.
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		startDateInput = (EditText) findViewById(R.id.query_trans_mypos_start_date);
		startDateInput.setOnClickListener(this);
		setDateText(startDateInput, currentYear, currentMonth, currentDay);
		endDateInput = (EditText) findViewById(R.id.query_trans_mypos_end_date);
		endDateInput.setOnClickListener(this);
		setDateText(endDateInput, currentYear, currentMonth, currentDay);

		detailsLayout = (LinearLayout) findViewById(R.id.query_trans_mypos_linearlayout_details);
		detailsList = (ListView) findViewById(R.id.query_trans_mypos_details);

		detailsList.setOnItemClickListener(this);
		
		// The tags must be set before the first query, because showRecords and the paging branches
		// unbox them as Boolean and a missing tag would throw.
		currentDayButton.setTag(true);
		currentMonthButton.setTag(false);
		titleQueryButton.setTag(false);
		lastPageButton.setTag(false);
		nextPageButton.setTag(false);

		// The page opens on today's records.
		queryRecords(true, false, initialOffset);
	}

	// 创建对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_QUERYING:
			ProgressDialogBuilder b0 = new ProgressDialogBuilder(this);
			dialog = b0.setTitle(getString(R.string.query_trans))
					.setMessage(R.string.mypos_query_trans_query).create();
			break;
		case DIALOG_MESSAGE:
			AlertDialogBuilder b1 = new AlertDialogBuilder(this, (byte) 0);
			dialog = b1.setTitle(getString(R.string.query_trans)).setMessage(message)
					.setPositiveButton(getString(R.string.sure), new PosDetailMessageListener(this))
					.create();
			break;
		case DIALOG_START_DATE:
			// The pickers start at the date read in onCreate, not at the text now in the field.
			dialog = new DatePickerDialog(this, new PosStartDateListener(this),
					currentYear, currentMonth, currentDay);
			break;
		case DIALOG_END_DATE:
			dialog = new DatePickerDialog(this, new PosEndDateListener(this),
					currentYear, currentMonth, currentDay);
			break;
		// cancelMessage must be set before this id is first shown, because the platform keeps each
		// created dialog and reuses it whenever that id is shown again.
		case DIALOG_CANCEL_CONFIRM:
			AlertDialogBuilder b4 = new AlertDialogBuilder(this, (byte) 0);
			b4.setTitle(getString(R.string.note))
					.setMessage(cancelMessage)
					.setPositiveButton(R.string.sure,
							new PosCancelConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new PosCancelDismissListener(this));
			dialog = b4.create();
			break;
		case DIALOG_CANCELLING:
			ProgressDialogBuilder b5 = new ProgressDialogBuilder(this);
			b5.setTitle(R.string.note).setMessage("正在撤销交易，请稍候……");
			dialog = b5.create();
			break;
		case DIALOG_CANCEL_RESULT:
			AlertDialogBuilder b6 = new AlertDialogBuilder(this, (byte) 0);
			b6.setTitle(R.string.note).setMessage(message)
					.setNegativeButton(R.string.sure, new PosCancelResultListener(this));
			dialog = b6.create();

			break;
		}
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the task in queryTask, the one started last, is cancelled, and only while it is
		// RUNNING.
		if (queryTask != null && queryTask.getStatus() == AsyncTask.Status.RUNNING) {
			queryTask.cancel(true);
		}
	}
}
