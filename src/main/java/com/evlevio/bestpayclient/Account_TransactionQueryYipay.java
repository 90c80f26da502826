/*
 * Runs the account transaction query screen in three modes: today, the current month, and a
 * user-picked date range. Click handlers and login callbacks set the mode flags and `pageOffset`,
 * then call `queryTransactions`, which builds the date range and starts a new `QueryTask2` with
 * five string parameters. `showTransactions` renders a result page and decides which paging
 * buttons to show from the page size, `pageOffset`, `dayMode` and the Boolean tags on the paging
 * buttons. The mode buttons' Boolean tags record the active mode, so the paging handlers can
 * repeat the same kind of query.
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

public class Account_TransactionQueryYipay extends BestPayParentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button dayButton;
	private Button monthButton;
	private Button historyButton;
	private Button selectDateQueryButton;
	private Button lastPageButton;
	private Button nextPageButton;
	private LinearLayout detailsLayout;
	private ListView detailsList;
	/**
	 * Read by `showTransactions` when a later page comes back empty: day mode shows the plain
	 * no-records note, while the other modes show `note2` and the previous-page button.
	 */
	boolean dayMode;

	ArrayList transactions;
	/**
	 * When this is non-null, the day button shows these records directly instead of querying
	 * again.
	 */
	ArrayList cachedTransactions;
	/**
	 * Holds the most recent query task, so `onDestroy` can cancel it while it is still running.
	 */
	AsyncTask loadTask;

	/**
	 * Number of records per page; every paging step moves `pageOffset` by exactly this amount.
	 */
	private final int pageSize = 7;

	/**
	 * Dialog ids handed to `showDialog` and matched in `onCreateDialog`.
	 */
	private final int queryDialogId = 1001;
	private final int detailsDialogId = 1002;
	private final int startDateDialogId = 1003;
	private final int endDateDialogId = 1004;

	/**
	 * The start date defaults to three months before today (set in `onCreate`) and seeds the start
	 * `DatePickerDialog`; the month is zero-based like `Calendar.MONTH`.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	Button startDateButton;

	private int endYear;
	private int endMonth;
	private int endDay;
	Button endDateButton;
	LinearLayout dateLayout;

	private final int initialOffset = 0;
	/**
	 * Record offset of the page being shown; it is sent as the fourth task parameter in decimal
	 * form, e.g. "14" for the third page.
	 */
	private int pageOffset = 0;

	/**
	 * Message used by the details alert dialog when that dialog is first created.
	 */
	String dialogMessage = "";

	// keeps only the records dated today
	static ArrayList filterTodayTransactions(ArrayList transactions) {
		ArrayList todayTransactions = new ArrayList();
		Calendar calendar = Calendar.getInstance();
		// Builds today as an eight-digit yyyyMMdd string, adding 1 because `Calendar` months start
		// at 0 (January gives "01"). The comparison is an exact string match, so records whose
		// `acceptDate` uses any other layout are dropped.
		String today = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		int size = transactions.size();
		for (int i = 0; i < size; i++) {
			TransactionRecord record = (TransactionRecord) transactions.get(i);
			if (record.acceptDate.equals(today)) {
				todayTransactions.add(record);
			}
		}
		return todayTransactions;
	}

	private void queryTransactions(boolean useDates, int offset) {
		// A fresh task object is needed on every call, because an `AsyncTask` instance can only be
		// executed once.
		loadTask = new QueryTask2(this);

		String startDateStr = "";
		String endDateStr = "";
		if (useDates) {
			// The button text has the form "yyyy-MM-dd " (see `setDateButtonText`); removing the
			// dashes and trimming the trailing space gives "yyyyMMdd".
			startDateStr = startDateButton.getText().toString().replace("-", "").trim();
			endDateStr = endDateButton.getText().toString().replace("-", "").trim();
		} else {
			// Day mode and month mode both query from the 1st of the current month to today;
			// `filterTodayTransactions` can narrow such a result to today.
			Calendar calendar = Calendar.getInstance();
			startDateStr = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, 1);
			endDateStr = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		}

		String productNo = ((ApplicationVar) getApplication()).getProductNo();

		// An offset of 0 resets paging. For any other offset the field is used as is; the paging
		// handlers have already moved `pageOffset` and pass it in, so both values agree.
		if (offset == 0) {
			pageOffset = 0;
		}

		String location = ((ApplicationVar) getApplication()).getLocation();
		// Parameter order: product number, start date, end date, page offset, location.
		loadTask.execute(new String[] { productNo, startDateStr, endDateStr, (pageOffset + ""), location });
	}

	private static String padTwoDigits(int number) {
		// Left-pads a single digit, e.g. 5 gives "05" and 12 gives "12".
		return number < 10 ? "0" + String.valueOf(number) : String.valueOf(number);
	}

	static void setDateButtonText(Button dateButton, int year, int month, int day) {
		// `month` is a zero-based `Calendar` month, so 0 is shown as "01"; the trailing space is
		// trimmed again by `queryTransactions`.
		dateButton.setText(new StringBuilder().append(year).append("-").append(padTwoDigits(month + 1))
				.append("-").append(padTwoDigits(day)).append(" "));
	}

	private void showTransactions(ArrayList transactions) {
		// A null result leaves the current list and buttons as they were.
		if (transactions == null) {
			return;
		}
		TextView emptyListView = (TextView) findViewById(R.id.account_yipay_list_empty);
		emptyListView.setVisibility(View.GONE);
		lastPageButton.setVisibility(View.GONE);
		nextPageButton.setVisibility(View.GONE);
		detailsList.setVisibility(View.VISIBLE);

		AppLogger.log("lmn", "list size = " + transactions.size());
		// An empty first page counts as "no records" only when neither paging button was just
		// pressed; the tags are set in `onCreate` and `onClick` and must be non-null for the
		// unboxing to work.
		if (transactions.size() == 0 && pageOffset == 0
				&& !((Boolean) lastPageButton.getTag() || (Boolean) nextPageButton.getTag())) {
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.GONE);
			detailsList.setVisibility(View.GONE);
			emptyListView.setVisibility(View.VISIBLE);
			emptyListView.setText(getString(R.string.account_query_note1));
		} else if (transactions.size() == 0 && pageOffset > 0) {
			if (!dayMode) {
				detailsList.setVisibility(View.GONE);
				emptyListView.setVisibility(View.VISIBLE);
				emptyListView.setText(getString(R.string.account_query_note2));
				lastPageButton.setVisibility(View.VISIBLE);
				nextPageButton.setVisibility(View.GONE);
			} else {
				lastPageButton.setVisibility(View.GONE);
				nextPageButton.setVisibility(View.GONE);
				detailsList.setVisibility(View.GONE);
				emptyListView.setVisibility(View.VISIBLE);
				emptyListView.setText(getString(R.string.account_query_note1));
			}
		} else if (transactions.size() < pageSize && pageOffset == 0) {
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.GONE);
		} else if (transactions.size() < pageSize && pageOffset >= pageSize) {
			lastPageButton.setVisibility(View.VISIBLE);
			nextPageButton.setVisibility(View.GONE);
		} else if (transactions.size() == pageSize && pageOffset == 0) {
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.VISIBLE);
		} else if (transactions.size() == pageSize && pageOffset >= pageSize) {
			lastPageButton.setVisibility(View.VISIBLE);
			nextPageButton.setVisibility(View.VISIBLE);
		}
		// The list is made visible again after the branches above, then hidden below when it is
		// empty, so the empty cases still end with only the note showing.
		detailsList.setVisibility(View.VISIBLE);
		AppLogger.log("lmn", "list size = " + transactions.size());
		TransactionAdapter adapter = new TransactionAdapter(this, transactions);
		detailsList.setAdapter(adapter);

		if (transactions.size() == 0) {
			detailsList.setVisibility(View.GONE);
		}

	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		dayMode = true;
		queryTransactions(false, this.initialOffset);
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new MessageToast(Account_TransactionQueryYipay.this, this.getResources().getString(
				R.string.login_sucess)).show();
	}

	@Override
	final void onLoginDenied() {
		// A denied login closes the screen.
		super.onLoginDenied();
		finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		dayMode = true;
		queryTransactions(false, this.initialOffset);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {

		// click day button
		case R.id.query_trans_yipay_current_day:

			// The mode tags tell the paging handlers which query to repeat. Clearing both paging
			// tags lets an empty first page show the no-records note.
			dayButton.setTag(true);
			monthButton.setTag(false);
			historyButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);

			detailsLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);

			dayButton.setBackgroundResource(R.drawable.query_day_selected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);

			dayMode = true;
			pageOffset = this.initialOffset;
			if (cachedTransactions != null) {
				showTransactions(cachedTransactions);
			} else {
				dayMode = true;
				queryTransactions(false, this.initialOffset);
			}
			break;

		// click month button
		case R.id.query_trans_yipay_current_month:

			dayButton.setTag(false);
			monthButton.setTag(true);
			historyButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);
			// Resetting to the first page before the query makes `showTransactions` judge the
			// result as page one.
			pageOffset = this.initialOffset;

			detailsLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);

			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_selected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);

			dayMode = false;
			queryTransactions(false, this.initialOffset);
			break;

		// click history button
		case R.id.query_trans_yipay_title_query:

			dayButton.setTag(false);
			monthButton.setTag(false);
			historyButton.setTag(true);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);

			// Switching to range mode clears the old results first. With the paging tags false and
			// offset 0, `showTransactions` takes the "no records" branch; after that the details
			// area is hidden in favour of the date pickers.
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.GONE);
			pageOffset = this.initialOffset;

			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_selected);
			showTransactions(new ArrayList());
			detailsLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.VISIBLE);
			break;

		// click last page button
		case R.id.query_trans_yipay_last:

			// Marking the direction stops an empty page reached by going back from being reported
			// as "no records". The offset moves first, e.g. 14 to 7, and is then passed to the
			// query.
			lastPageButton.setTag(true);
			nextPageButton.setTag(false);
			pageOffset -= pageSize;
			// Neither the day tag nor the month tag means range mode, so the dates are read from
			// the date buttons.
			if ((Boolean) dayButton.getTag()) {
				dayMode = true;
				queryTransactions(false, pageOffset);
			} else if ((Boolean) monthButton.getTag()) {
				dayMode = false;
				queryTransactions(false, pageOffset);
			} else {
				dayMode = false;
				queryTransactions(true, pageOffset);
			}
			break;

		// click next page button
		case R.id.query_trans_yipay_next:

			lastPageButton.setTag(false);
			nextPageButton.setTag(true);
			// Moves forward one page, e.g. 0 to 7, before re-running the query for the current
			// mode.
			pageOffset += pageSize;
			if ((Boolean) dayButton.getTag()) {
				dayMode = true;
				queryTransactions(false, pageOffset);
			} else if ((Boolean) monthButton.getTag()) {
				dayMode = false;
				queryTransactions(false, pageOffset);
			} else {
				dayMode = false;
				queryTransactions(true, pageOffset);
			}
			break;

		// set start date
		case R.id.query_trans_yipay_start_date:
			// The picker opens at the stored start fields (see `onCreateDialog`).
			showDialog(startDateDialogId);
			break;

		// set end date
		case R.id.query_trans_yipay_end_date:
			showDialog(endDateDialogId);
			break;

		// query by query button
		case R.id.query_trans_yipay_select_date_query:
			AppLogger.log("lmn", "query_trans_yipay_select_date_query");
			dayMode = false;
			// An explicit range query always starts again from the first page.
			queryTransactions(true, this.initialOffset);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_yipay);

		dayButton = (Button) findViewById(R.id.query_trans_yipay_current_day);
		monthButton = (Button) findViewById(R.id.query_trans_yipay_current_month);
		historyButton = (Button) findViewById(R.id.query_trans_yipay_title_query);
		selectDateQueryButton = (Button) findViewById(R.id.query_trans_yipay_select_date_query);

		lastPageButton = (Button) findViewById(R.id.query_trans_yipay_last);
		nextPageButton = (Button) findViewById(R.id.query_trans_yipay_next);

		dayButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		selectDateQueryButton.setOnClickListener(this);

		lastPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);

		dateLayout = (LinearLayout) findViewById(R.id.query_trans_linearlayout_yipay_setdate);

		startDateButton = (Button) findViewById(R.id.query_trans_yipay_start_date);
		startDateButton.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		int tmpMonth = calendar.get(Calendar.MONTH);
		// `Calendar` is lenient, so a negative month rolls back into the previous year: month
		// index 1 minus 3 becomes index 10 of the year before.
		tmpMonth -= 3;
		calendar.set(Calendar.MONTH, tmpMonth);
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH);
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		setDateButtonText(startDateButton, startYear, startMonth, startDay);

		endDateButton = (Button) findViewById(R.id.query_trans_yipay_end_date);
		endDateButton.setOnClickListener(this);

		calendar = Calendar.getInstance();
		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH);
		endDay = calendar.get(Calendar.DAY_OF_MONTH);
		setDateButtonText(endDateButton, endYear, endMonth, endDay);

		detailsLayout = (LinearLayout) findViewById(R.id.query_trans_yipay_linearlayout_details);
		detailsList = (ListView) findViewById(R.id.query_trans_yipay_details);
		detailsList.setOnItemClickListener(this);

		// Day mode is selected at start. Every paging and mode tag gets a Boolean here because
		// `onClick` and `showTransactions` unbox them without null checks.
		dayButton.setTag(true);
		monthButton.setTag(false);
		historyButton.setTag(false);
		lastPageButton.setTag(false);
		nextPageButton.setTag(false);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case queryDialogId:
			dialog = new LoadingDialogBuilder(this).setTitle(getString(R.string.query_trans))
					.setMessage(R.string.query_trans_query).setCancelable(true).build();
			break;
		case detailsDialogId:
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans))
					.setMessage(dialogMessage).setPositiveButton(getString(R.string.sure), new DialogOkListener2(this))
					.setCancelable(true).create();
			break;
		case startDateDialogId:
			dialog = new DatePickerDialog(this, new StartDateListener3(this), startYear, startMonth,
					startDay);
			break;
		case endDateDialogId:
			dialog = new DatePickerDialog(this, new EndDateListener3(this), endYear, endMonth, endDay);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels with interruption only while the task is running; a finished or pending task is
		// left alone.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		View detailsView = View.inflate(Account_TransactionQueryYipay.this, R.layout.account_transaction_details,
				null);
		// The record is taken from the adapter's own `items` at the clicked position, not from an
		// activity field.
		TransactionAdapter adp = (TransactionAdapter) parent.getAdapter();
		((TextView) detailsView.findViewById(R.id.trans_details_merchantname)).setText(((TransactionRecord) (adp.items
				.get(position))).merchantName);
		((TextView) detailsView.findViewById(R.id.trans_details_txnamount)).setText(((TransactionRecord) (adp.items
				.get(position))).txnAmount);
		((TextView) detailsView.findViewById(R.id.trans_details_txnchannel)).setText(AppUtils
				.getTxnChannelName(((TransactionRecord) (adp.items.get(position))).txnChannel));
		((TextView) detailsView.findViewById(R.id.trans_details_txntype)).setText(AppUtils
				.getTxnTypeName(((TransactionRecord) (adp.items.get(position))).txnType));
		((TextView) detailsView.findViewById(R.id.trans_details_acceptseqno))
				.setText(((TransactionRecord) (adp.items.get(position))).acceptSeqNo);
		TextView textView = ((TextView) detailsView.findViewById(R.id.trans_details_acceptdatetime));
		try {
			SimpleDateFormat inDate = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat inTime = new SimpleDateFormat("HHmmss");
			// Parses the 8-digit date and 6-digit time separately, then reformats them with the
			// patterns from string resources, one per line.
			Date date = inDate.parse(((TransactionRecord) (adp.items.get(position))).acceptDate);
			Date time = inTime.parse(((TransactionRecord) (adp.items.get(position))).acceptTime);
			SimpleDateFormat outDate = new SimpleDateFormat(getString(R.string.account_query_date_format));
			SimpleDateFormat outTime = new SimpleDateFormat(getString(R.string.account_query_time_format));
			textView.setText(new StringBuilder(String.valueOf(outDate.format(date))).append("\n")
					.append(outTime.format(time)).toString());
		} catch (ParseException e) {
			System.out.println(e.getMessage());
			textView.setText(getString(R.string.not_time));
		}
		// The OK button comes from the inflated details layout. Its listener is attached after the
		// dialog exists, so `DetailsCloseListener2` can be given that dialog.
		Button positivButton = (Button) detailsView.findViewById(R.id.positiveButton);
		CustomDialog dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans_details))
				.setView(detailsView).setCancelable(true)
				.setPositiveButton(getString(R.string.sure), new DetailsOkListener(this))
				.setCancelable(true).create();
		dialog.show();
		positivButton.setOnClickListener(new DetailsCloseListener2(this, dialog));
	}

}
