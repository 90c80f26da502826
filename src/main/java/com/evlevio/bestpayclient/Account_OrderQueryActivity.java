/*
 * Shows the signed-in user's orders for today, the current month or a chosen date range, loads
 * further pages as the list is scrolled to its end, and opens a detail dialog for a tapped order.
 * A tab click resets the paging state (loadedList, adapter, canLoadMore, hasNewRecords,
 * hasScrolled) and sets queryType to 1, 2 or 3 before calling queryOrders. queryOrders builds
 * yyyyMMdd date bounds and runs a fresh QueryTask with the product number, dates, record offset
 * and location. showList then binds a new adapter or refreshes the existing one, and it only
 * refreshes or shows the empty note when the result's type matches the current queryType. The
 * scroll callbacks track the last visible row. When the list comes to rest on the last loaded row,
 * they advance startRecord by pageSize and post LoadMoreRunnable.
 */
package com.evlevio.bestpayclient;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.model.OrderInfo;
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

public class Account_OrderQueryActivity extends BestPayParentActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	
	/**
	 * Number of records per page; onScrollStateChanged advances startRecord by this much for each
	 * further page.
	 */
	private final int pageSize = 12;
	/* Dialog Ids */
	private final int orderDialogId = 1301;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private final int errorDialogId = 1002;
	private final int startDatePickerId = 1303;
	private final int endDatePickerId = 1304;
	private final int cancelDialogId = 1305;
	/**
	 * Record offset of the first page. Passing it to queryOrders resets startRecord.
	 */
	private final int initialOffset = 0;
	
	/**
	 * Offset of the page being requested. onScrollStateChanged moves it and queryOrders sends it
	 * as text.
	 */
	int startRecord = 0;
	
	private TextView contactText;
	Button dayButton;
	Button monthButton;
	private Button historyButton;
	private Button selectDateButton;
	private Button lastPageButton;
	private Button nextPageButton;

	private LinearLayout dateSetLayout;
	Button startDateButton;
	Button endDateButton;

	/**
	 * Start date chosen for the range query; startMonth is 0-based as Calendar gives it. These
	 * seed the start date picker.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;

	private int endYear;
	private int endMonth;
	private int endDay;

	private LinearLayout detailsLayout;

	private ListView detailsList;
	/**
	 * Read by onCreateDialog when it builds the error dialog.
	 */
	String errorMessage = "";
	double totalSize = 0;
	
	/**
	 * When it is non-null and empty, onScroll clears canLoadMore so no further page is requested.
	 */
	ArrayList resultList;
	AsyncTask queryTask;
	/**
	 * Active tab: 1 is today, 2 is this month, 3 is the date range. Results tagged with another
	 * type do not refresh the list.
	 */
	int queryType = 1;
	/**
	 * Compared with pageSize when the day tab decides whether cachedList can be reused.
	 */
	int queryCount;
	MessageToast tipDialog;
	Dialog dialog;
	OrderAdapter adapter;
	
	Handler handler = new MessageHandler(this);
	boolean isDayQuery = true;
	
	/**
	 * Reused by the day tab instead of querying again when it holds entries and queryCount is at
	 * most pageSize.
	 */
	ArrayList cachedList;
	/**
	 * Rows loaded so far for the current tab. Its size decides both the load-more trigger row and
	 * whether the next offset restarts at 0.
	 */
	ArrayList loadedList = new ArrayList();
	/**
	 * Cleared by filterTodayOrders when no order is from today. While false, scrolling requests no
	 * further page.
	 */
	boolean hasNewRecords = true;
	/**
	 * Index of the last row on screen, as computed in onScroll.
	 */
	private int lastVisibleIndex = 0;
	boolean hasScrolled=false;
	/**
	 * Guards against a second load-more while one is pending. Each tab click sets it back to true.
	 */
	boolean canLoadMore=true;
	private ImageButton copyButton;
/**
 * Sequence number field of the open detail dialog; the copy button copies its text.
 */
private TextView acceptSeqView;

/**
 * Shows the empty note or the list for a query result. A null list leaves the views as they are.
 */
private void showList(ArrayList list,int type) {

		
		if (list != null) {
			
			TextView emptyTextView = (TextView) findViewById(R.id.account_yipay_list_empty);
			// The empty note only replaces the list when the empty result belongs to the current
			// tab, so a late empty reply from a previous tab does not blank the new one.
			if (list.size() == 0 && type == queryType) {
				detailsList.setVisibility(View.GONE);
				emptyTextView.setVisibility(View.VISIBLE);
				emptyTextView
						.setText(getString(R.string.account_query_note3));
			} else {
				detailsList.setVisibility(View.VISIBLE);
				emptyTextView.setVisibility(View.GONE);

				AppLogger.debug("lmn", "list size = " + list.size());
				AppLogger.debug("lmn", "start_record = " + startRecord);
				AppLogger.debug("lmn", "list size = " + list.size());
				
				// A tab click sets adapter to null, so the first result after it builds and binds
				// a new adapter. Later results for the same tab only notify the adapter it already
				// has.
				if (adapter == null) {
					adapter = new OrderAdapter(this, list);
					detailsList.setAdapter(adapter);
				} else if(queryType == type){
					adapter.notifyDataSetChanged();
				}

			}
		}
	}

	/**
	 * Starts the order query, over the chosen dates when withSetDate is set,
	 * otherwise over the current month.
	 */
	final void queryOrders(boolean withSetDate,int type,int startRecord2) {

		// A new task is built on each call because an AsyncTask instance can be executed only
		// once.
		queryTask = new QueryTask(this,type);

		String startDate;
		String endDate;
		if (withSetDate) {

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// If a date fails to parse, the catch sets endTime to 0. An unparsable end date with a
			// valid start then gives startTime greater than 0, which takes the error path. If the
			// start date fails, both values stay 0 and the query goes ahead.
			long startTime = 0;
			long endTime;
			try {
				startTime = dateFormat.parse(startDateButton.getText().toString().trim()).getTime();

				endTime = dateFormat.parse(endDateButton.getText().toString().trim()).getTime();

			} catch (ParseException e) {
				e.printStackTrace();
				endTime = 0;
			}

			// A start after the end shows the error dialog and runs no task.
			if (startTime > endTime) {
				errorMessage = "开始日期不能大于结束日期";
				showDialog(errorDialogId);
				return;
			} else {
				

				// The button text "yyyy-MM-dd " is trimmed and its dashes are removed, giving the
				// "yyyyMMdd" form the task is sent.
				startDate = startDateButton.getText().toString().trim().replace("-", "");

				endDate = endDateButton.getText().toString().trim().replace("-", "");
			}

		} else {

			 // Without chosen dates the range runs from day 1 of the current month to today. One
			 // is added because Calendar months start at 0.
			 Calendar c = Calendar.getInstance();
			 startDate = String.format("%04d%02d%02d",
					 c.get(Calendar.YEAR),
					 c.get(Calendar.MONTH) + 1, 1);
			 endDate = String.format("%04d%02d%02d",
						c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
						c.get(Calendar.DAY_OF_MONTH));
		}
		String productNo = ((ApplicationVar) getApplication())
				.getProductNo();
		// Only a first-page call resets the offset. For any other value the startRecord field,
		// already advanced by onScrollStateChanged, is sent, and startRecord2 itself is not used.
		if(startRecord2 == initialOffset){
			startRecord = initialOffset;
		}
			
		String location = ((ApplicationVar) getApplication()).getLocation();
		// Parameter order: product number, start date, end date, offset as a string, location.
		queryTask.execute(productNo, startDate, endDate, "" + startRecord,
				location);

	}

	/**
	 * Pass into two digit string if one, otherwise pass in the original string
	 */
	private static String twoDigitStringOrSelf(int twoDigitValue) {
		// Callers pass month + 1 (1 to 12) and a day (1 to 31). For example, 7 becomes "07" and 12
		// stays "12".
		if (twoDigitValue < 10) {
			return "0" + String.valueOf(twoDigitValue);
		} else {
			return String.valueOf(twoDigitValue);
		}
	}

	/**
	 * Keeps only the orders accepted today and records their count.
	 */
	ArrayList filterTodayOrders(ArrayList list) {
		// Compares each order's acceptDate string with today's "yyyyMMdd" string, so both must use
		// the same format for a match. Each item is cast to OrderInfo.
		ArrayList todayList = new ArrayList();
		Calendar c = Calendar.getInstance();
		String today = String.format("%04d%02d%02d",
				c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
		int size = list.size();
		for (int i = 0; i < size; i++) {
			OrderInfo order = (OrderInfo) list.get(i);
			if (order.acceptDate.equals(today)) {
				todayList.add(order);
			}
		}
		// An empty result clears hasNewRecords, which stops scrolling from asking for more.
		if (todayList.size() == 0) {
			hasNewRecords = false;
		}
		// totalSize is the filtered count, not the size of the list that was passed in.
		totalSize = todayList.size();
		System.out.println("totalSize=====" + totalSize);
		return todayList;
	}

	/**
	 * @param month
	 *            Starts from 0
	 */
	static void setDateText(Button dateButton, int year, int month, int day) {
		// Writes "yyyy-MM-dd " with a trailing space. For example, month 0 and day 5 give "-01-05
		// ". queryOrders trims the space before parsing.
		dateButton.setText(new StringBuilder().append(year).append("-")
				.append(twoDigitStringOrSelf(month + 1)).append("-")
				.append(twoDigitStringOrSelf(day)).append(" "));
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		// After a login the first page is queried for the current queryType. Because withSetDate
		// is false, the bounds are the current month so far.
		queryOrders(false,queryType,initialOffset);
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		// A cancelled login only shows a toast and queries nothing.
		new MessageToast(this, getResources().getString(R.string.login_sucess))
				.show();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		// A failed or denied login closes the screen.
		finish();
	}

	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		queryOrders(false,queryType,initialOffset);
	}

	// Interface implementations

	// 监听器中将几处彼此独立的事件处理放在了一起
	public void onClick(View source) {
		switch (source.getId()) {
		
		// Day tab: resets paging, marks this tab through the tags and backgrounds, and uses
		// queryType 1.
		case R.id.query_trans_yipay_current_day:
			dateSetLayout.setVisibility(View.GONE);
			loadedList = new ArrayList();
			hasScrolled = false;
			hasNewRecords = true;
			dayButton.setTag(true);
			monthButton.setTag(false);
			historyButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);

			detailsLayout.setVisibility(View.VISIBLE);
			dayButton.setBackgroundResource(R.drawable.query_day_selected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);
			
			adapter = null;
			canLoadMore = true;
			queryType = 1;
			// Shows the cached day list without a network call when it has rows and queryCount is
			// within one page. Otherwise it queries from offset 0 with the month bounds.
			if (cachedList != null && cachedList.size() > 0 && queryCount <= pageSize) {
				loadedList = cachedList;
				showList(cachedList,queryType);
			} else {
				isDayQuery = true;
				queryCount = 0;
				
				queryOrders(false,queryType,initialOffset);
				
			}
			break;

		// Month tab: the same reset, then queryType 2 and a first-page query over the month
		// bounds.
		case R.id.query_trans_yipay_current_month:

			dateSetLayout.setVisibility(View.GONE);
			hasNewRecords = true;
			hasScrolled = false;
			loadedList = new ArrayList();

			dayButton.setTag(false);
			monthButton.setTag(true);
			historyButton.setTag(false);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);

			adapter = null;
			canLoadMore = true;
			detailsLayout.setVisibility(View.VISIBLE);
			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_selected);
			historyButton.setBackgroundResource(R.drawable.query_history_unselected);
			isDayQuery = false;
			queryType = 2;
			queryOrders(false,queryType,initialOffset);
			break;

		// History tab: hides the list and the paging buttons and shows the date pickers. No query
		// runs until the select-date button is pressed.
		case R.id.query_trans_yipay_title_query:
			adapter = null;
			hasNewRecords = true;
			canLoadMore = true;
			hasScrolled = false;

			loadedList = new ArrayList();

			dayButton.setTag(false);
			monthButton.setTag(false);
			historyButton.setTag(true);
			lastPageButton.setTag(false);
			nextPageButton.setTag(false);

			dateSetLayout.setVisibility(View.VISIBLE);
			lastPageButton.setVisibility(View.GONE);
			nextPageButton.setVisibility(View.GONE);
			dayButton.setBackgroundResource(R.drawable.query_day_unselected);
			monthButton.setBackgroundResource(R.drawable.query_month_unselected);
			historyButton.setBackgroundResource(R.drawable.query_history_selected);
			detailsLayout.setVisibility(View.GONE);

			dateSetLayout.setVisibility(View.VISIBLE);
			queryType = 3;
			
			System.out.println("执行到了历史查询");
			break;

		case R.id.query_trans_yipay_start_date:
			showDialog(startDatePickerId);
			break;

		case R.id.query_trans_yipay_end_date:
			showDialog(endDatePickerId);
			break;

		// Range query: it keeps the queryType set by the history tab, starts from offset 0 with
		// the dates on the two buttons, and swaps the date panel for the list.
		case R.id.query_trans_yipay_select_date_query:
			AppLogger.debug("lmn", "query_trans_yipay_select_date_query");
			loadedList = new ArrayList();

			isDayQuery = false;
			queryOrders(true,queryType,initialOffset);
			detailsLayout.setVisibility(View.VISIBLE);
			dateSetLayout.setVisibility(View.GONE);
			break;

		
		case R.id.contact_text:
			Intent i = new Intent(Account_OrderQueryActivity.this,More_MainActivity.class);
			startActivity(i);
			break;
		// Copies the accept sequence number of the detail dialog last opened by onItemClick.
		// Before any item is tapped, acceptSeqView is null and nothing happens.
		case R.id.copy:
			System.out.println("copy me");
			if (acceptSeqView != null) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(acceptSeqView.getText());
				new MessageToast(this,"成功复制到粘贴板",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_order_query);

		contactText = (TextView) findViewById(R.id.contact_text);

		dayButton = (Button) findViewById(R.id.query_trans_yipay_current_day);
		monthButton = (Button) findViewById(R.id.query_trans_yipay_current_month);
		historyButton = (Button) findViewById(R.id.query_trans_yipay_title_query);
		selectDateButton = (Button) findViewById(R.id.query_trans_yipay_select_date_query);
		lastPageButton = (Button) findViewById(R.id.query_trans_yipay_last);
		nextPageButton = (Button) findViewById(R.id.query_trans_yipay_next);

		contactText.setOnClickListener(this);
		
		dayButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		selectDateButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);

		dateSetLayout = (LinearLayout) findViewById(R.id.query_trans_linearlayout_yipay_setdate);
		startDateButton = (Button) findViewById(R.id.query_trans_yipay_start_date);
		startDateButton.setOnClickListener(this);

		// The range defaults to three months back through today. Both ends are written to the
		// buttons that queryOrders later reads.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -3);
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH);
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		setDateText(startDateButton, startYear, startMonth, startDay);

		endDateButton = (Button) findViewById(R.id.query_trans_yipay_end_date);
		endDateButton.setOnClickListener(this);
		Calendar cal2 = Calendar.getInstance();
		endYear = cal2.get(Calendar.YEAR);
		endMonth = cal2.get(Calendar.MONTH);
		endDay = cal2.get(Calendar.DAY_OF_MONTH);
		setDateText(endDateButton, endYear, endMonth, endDay);

		detailsLayout = (LinearLayout) findViewById(R.id.query_trans_yipay_linearlayout_details);
		detailsList = (ListView) findViewById(R.id.query_trans_yipay_details);

		detailsList.setOnItemClickListener(this);
		detailsList.setOnScrollListener(this);

		// The day tab starts marked as selected, matching the default queryType of 1.
		dayButton.setTag(true);
		monthButton.setTag(false);
		historyButton.setTag(false);
		lastPageButton.setTag(false);
		nextPageButton.setTag(false);

		

	}

	/**
	 * Android calls this only the first time an id is shown through showDialog and reuses the
	 * dialog after that. So the error dialog text, and the dates each picker opens on, come from
	 * the field values at that first time.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		dialog = null;
		switch (id) {
	
		case orderDialogId:
			dialog = new LoadingDialogBuilder(this)
					.setTitle(getString(R.string.query_trans))
					.setMessage(R.string.query_order_query)
					.setCancelable(true)
					.setListener(new OrderQueryListener(this))
					.create();
			break;
		case cancelDialogId:
			dialog = new LoadingDialogBuilder(this).setTitle(
					getString(R.string.query_trans)).setMessage(
					R.string.cancel_order_ing).setCancelable(true).create();
			break;
		
		case errorDialogId:
			dialog = new AlertDialogBuilder(this)
					.setTitle(getString(R.string.query_trans))
					.setMessage(errorMessage)
					.setPositiveButton(getString(R.string.sure), new ErrorDialogListener(this))
					.setCancelable(true).create();
			break;
		case startDatePickerId:
			dialog = new DatePickerDialog(Account_OrderQueryActivity.this,
					new StartDateListener(this), startYear, startMonth, startDay);
			break;
		case endDatePickerId:
			dialog = new DatePickerDialog(Account_OrderQueryActivity.this,
					new EndDateListener(this), endYear, endMonth, endDay);
			break;
	
		default:
			break;
		}
		return dialog;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A query still running is cancelled so that it does not go on after the activity is gone.
		if (queryTask != null
				&& queryTask.getStatus() == AsyncTask.Status.RUNNING) {
			queryTask.cancel(true);
		}
	}

	/**
	 * Builds and shows a detail dialog for the tapped order, reading every value from
	 * adapter.orderList at that position.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		try {
			 
			View detailsView = View.inflate(Account_OrderQueryActivity.this, R.layout.account_orderquery_details, null);
			copyButton = (ImageButton) detailsView.findViewById(R.id.copy);
			copyButton.setOnClickListener(this);
			String tag = ((OrderInfo) adapter.orderList.get(position)).acceptSeqNo;

			TextView t = (TextView) detailsView
					.findViewById(R.id.trans_details_merchantname);
			
			t.setText(((OrderInfo) adapter.orderList.get(position)).merchantName+"/"+((OrderInfo) adapter.orderList.get(position)).goodsName.replace("\n", ""));

			TextView amount = (TextView) detailsView
					.findViewById(R.id.trans_details_txnamount);
			amount.setText(((OrderInfo) adapter.orderList.get(position)).txnAmount.trim());
			// A completed order (status "00") paid with pay type "02" shows pointsAmount and swaps
			// the unit label, instead of showing txnAmount.
			if(((OrderInfo) adapter.orderList.get(position)).txnStatus.equals("00")&&
					((OrderInfo) adapter.orderList.get(position)).payType.equals("02")){
				TextView amountUnit = (TextView) detailsView
						.findViewById(R.id.trans_detail_amount_unit);
				amountUnit.setText("积分");
				amount.setText(((OrderInfo) adapter.orderList.get(position)).pointsAmount);
			}

			TextView channel = (TextView) detailsView
					.findViewById(R.id.trans_details_txnchannel);
			channel.setText(AppUtils.getChannelName(((OrderInfo) adapter.orderList.get(position)).txnChannel));
			System.out.println("txnchannel:"+AppUtils.getChannelName(((OrderInfo) adapter.orderList.get(position)).txnChannel));
			TextView txnType = (TextView) detailsView
					.findViewById(R.id.trans_details_txntype);
			txnType.setText(AppUtils.getTxnTypeName(((OrderInfo) adapter.orderList.get(position)).txnType));
			

			TextView goodsname = (TextView) detailsView
					.findViewById(R.id.trans_details_goodsname);
			goodsname.setText(((OrderInfo) adapter.orderList.get(position)).goodsName.replace("\n", ""));
			String txnStatus = ((OrderInfo) adapter.orderList.get(position)).txnStatus;
			String refund_flag = ((OrderInfo) adapter.orderList.get(position)).refundFlag;
			String txnType2 = ((OrderInfo) adapter.orderList.get(position)).txnType;
			// The payment-method row appears only for statuses "00", "03" and "04"; the row is
			// hidden for any other status. A pay type outside "01" to "06" leaves the text empty.
			if (txnStatus.equals("00")
					|| txnStatus.equals("03")
					|| txnStatus.equals("04")) {
				TextView accountType = (TextView) detailsView
						.findViewById(R.id.trans_details_accounttype);
				String payType = ((OrderInfo) adapter.orderList.get(position)).payType;
				String payTypeName = "";
				if (payType.equals("01")) {
					payTypeName = getResources().getString(
							R.string.order_bestpay_account);
				} else if (payType.equals("02")) {
					payTypeName = getResources().getString(
							R.string.order_jifen_account);
				} else if (payType.equals("03")) {
					payTypeName = getResources().getString(
							R.string.order_card_account);
				} else if (payType.equals("04")) {
					payTypeName = getResources().getString(
							R.string.order_wap_blank_account);
				} else if (payType.equals("05")) {
					payTypeName = getResources().getString(
							R.string.order_unionpay_account);
				} else if (payType.equals("06")) {
					payTypeName = getResources().getString(
							R.string.order_shortcut_account);
				}

				accountType.setText(payTypeName);
			} else {
				LinearLayout accountTypeLayout = (LinearLayout) detailsView
						.findViewById(R.id.trans_details_accounttype_layout);
				accountTypeLayout.setVisibility(View.GONE);
			}

			TextView orderstate = (TextView) detailsView
					.findViewById(R.id.trans_details_orderstate);

			// The status text is wrapped in a coloured font tag and rendered with Html.fromHtml.
			StringBuilder sbFont = new StringBuilder("<font color=#e76d1c>");
			StringBuffer orderstateString = new StringBuffer("");
			// Status "00" and "04" texts also depend on refundFlag. For "04" the result also
			// depends on txnType. Status "04" with a refund flag other than "S0S" or "S0D" leaves
			// the text empty, and any code not listed gets unknown_orderstate.
			if (txnStatus.equals("00")) {
				if (refund_flag.equals("S0T")) {
					orderstateString.append("不成功，已退款（退款查询）");
				} else {
					orderstateString.append(
							getResources().getString(R.string.tras_sucess))
							.toString();
				}
			} else if (txnStatus.equals("01")) {
				orderstateString.append("订单失败");
			} else if (txnStatus.equals("02")) {
				orderstateString.append(getResources().getString(R.string.tras_fail));
			} else if (txnStatus.equals("03")) {
				orderstateString.append("交易撤销");
			} else if (txnStatus.equals("04")) {
				if (refund_flag.equals("S0S")) {
					orderstateString.append("已付款，受理中");
				} else if (refund_flag.equals("S0D")) {
					if (txnType2.equals("04")) {
						orderstateString.append("不成功，退款中（退款查询）");
					} else {
						orderstateString.append("受理成功");
					}
				}

			} else if (txnStatus.equals("05")) {
				orderstateString.append("订单取消");
			} else if (txnStatus.equals("06")) {
				orderstateString.append("已过期");
			} else {
				orderstateString.append(getResources().getString(
						R.string.unknown_orderstate));
			}

			orderstate.setText(Html.fromHtml(sbFont.append(
					orderstateString.toString()).append("</font>").toString()));

			// Kept in a field so that the copy case in onClick can read this dialog's sequence
			// number.
			acceptSeqView = (TextView) detailsView
					.findViewById(R.id.trans_details_acceptseqno);
			acceptSeqView.setText(((OrderInfo) adapter.orderList.get(position)).acceptSeqNo);

			TextView accepttime = (TextView) detailsView
					.findViewById(R.id.trans_details_acceptdatetime);
			
			// Joins acceptDate ("yyyyMMdd") and acceptTime ("HHmmss") into "yyyy-MM-dd HH:mm:ss".
			// If either value fails to parse, not_time is shown instead.
			try {
				SimpleDateFormat acceptDate = new SimpleDateFormat("yyyyMMdd");
				 SimpleDateFormat acceptTime = new SimpleDateFormat("HHmmss");
				Date date = acceptDate.parse(((OrderInfo) adapter.orderList.get(position)).acceptDate);
				 Date time = acceptTime.parse(((OrderInfo) adapter.orderList.get(position)).acceptTime);
				 SimpleDateFormat date_new = new SimpleDateFormat("yyyy-MM-dd");
				 SimpleDateFormat time_new = new SimpleDateFormat("HH:mm:ss");
				accepttime.setText(date_new.format(date)+" "
						+ time_new.format(time));
			} catch (ParseException e) {
				accepttime.setText(getString(R.string.not_time));
			}

			final Button positive = (Button) detailsView
					.findViewById(R.id.positiveButton);

			final Button cancel = (Button) detailsView
					.findViewById(R.id.negetiveButton);

			// The builder's own positive listener does nothing. Closing goes through the positive
			// button inside the inflated view, which cancels this dialog.
			final CustomDialog detailsDialog = new AlertDialogBuilder(
					Account_OrderQueryActivity.this)
					.setTitle(getString(R.string.query_trans_details))
					.setContentView(detailsView)
					.setCancelable(true)
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();

			detailsDialog.show();

			positive.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					detailsDialog.cancel();

				}
			});

			// For every status, including "01" and "02", the cancel button ends up hidden.
			String txnStatusForbutton = ((OrderInfo) adapter.orderList.get(position)).txnStatus;
			if (txnStatusForbutton.equals("02")
					|| txnStatusForbutton
							.equals("01")) {
				if (Build.MODEL.equalsIgnoreCase("Lenovo A765e")) {
					cancel.setVisibility(View.GONE);
				} else {
					cancel.setVisibility(View.GONE);

				}
			} else {
				cancel.setVisibility(View.GONE);
			}

			// The cancel listener is given the order's accept sequence number and the dialog.
			cancel.setOnClickListener(new CancelClickListener2(this,tag,detailsDialog));
		} catch (Exception e) {
			// Any exception while building the dialog is only logged, and no dialog is shown.
			AppLogger.debug("lmn", e.getMessage());
			AppLogger.debug("lmn", Adapter.class.toString());
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		 // Index of the last row on screen. For example, first row 3 with 9 rows visible gives 11.
		 lastVisibleIndex = firstVisibleItem + visibleItemCount-1;
		 if(resultList!= null&&resultList.size()==0){
			 canLoadMore = false;
		 }

	}

	/**
	 * Asks for the next page when the list comes to rest on the last loaded row while loading is
	 * allowed and new records are expected. For example, with 12 rows loaded and row 11 last on
	 * screen, startRecord goes from 0 to 12.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		hasScrolled = true;
		
		
		
		System.out.println("isLoad="+canLoadMore+",isChange="+hasNewRecords+",start_record="+startRecord+","+loadedList.size());
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&canLoadMore&&lastVisibleIndex==loadedList.size()-1&&hasNewRecords) {
			
			System.out.println("loading....");
			// Cleared before posting so that further idle events do not queue another load while
			// this one is pending.
			canLoadMore = false;
			// With nothing loaded yet, the request starts again at offset 0 instead of skipping a
			// page.
			if(loadedList.size()==0){
				startRecord = initialOffset;
			}else {
				startRecord = startRecord+pageSize;  //分页，每次递增pagesize
			}
			// The next page is loaded by LoadMoreRunnable through the handler after a 500 ms
			// delay.
			handler.postDelayed(new LoadMoreRunnable(this), 500);
		}

	}

}
