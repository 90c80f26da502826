/*
 * Lists the user's transaction history page by page and shows one record's details in a dialog.
 * loadRecords starts QueryTransHistoryTask with the product number, the current offset and the
 * location. showRecords then shows either the list or the empty view. The offset startRecord, the
 * flag hasMore and lastVisibleIndex are shared between the scroll callbacks and the loader:
 * reaching the last row while scrolling is idle advances the offset by nine and posts
 * LoadMoreRunnable. Tapping a row fills batchView, which the copy button later reads.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.TransactionRecord;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.util.ArrayList;

public class Trans_historyActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private final int QUERY_DIALOG_ID = 1301;
	private final int DETAILS_DIALOG_ID = 1002;
	private final int defaultStart = 0;
	/**
	 * Offset of the next page to request. It starts at 0 and grows by nine, one PAGE_SIZE, for
	 * each page scheduled from scrolling.
	 */
	int startRecord = 0;
	private final int PAGE_SIZE = 9;

	ListView listView;
	RecordAdapter adapter;
	/**
	 * Rows shown by the list, indexed by the tapped position in onItemClick.
	 */
	ArrayList records = new ArrayList();
	TextView emptyView;
	MessageToast toast;
	Handler handler = new Handler();
	/**
	 * Rows from the most recent query; an empty batch makes onScroll clear hasMore.
	 */
	ArrayList loadedRecords;
	AsyncTask queryTask;
	String detailText = "";
	private ImageButton copyButton;
	private TextView batchView;
	Dialog dialog;
	private int lastVisibleIndex = 0;
	/**
	 * Gate for loading another page. It is cleared as soon as a load is scheduled, so repeated
	 * idle events cannot queue duplicates, and it stays cleared once a batch comes back empty.
	 */
	boolean hasMore = true;
	boolean scrolled = false;

	/**
	 * The argument only decides whether the offset is reset; the value sent is always the field. A
	 * caller passing a non-zero value therefore gets whatever offset onScrollStateChanged last
	 * stored, e.g. 18 after two scroll loads.
	 */
	final void loadRecords(final int startRecord) {
		String productNo = ((ApplicationVar) this.getApplication()).getProductNo();
		// only a fresh query resets the paging offset
		if (startRecord == 0) {
			this.startRecord = 0;
		}
		String location = ((ApplicationVar) this.getApplication()).getLocation();
		queryTask = new QueryTransHistoryTask(this, (byte) 0);
		// The offset travels as a string, so offset 9 is sent as "9".
		queryTask.execute(new String[] { productNo, this.startRecord + "", location });
	}

	/**
	 * Visibility 0 is VISIBLE and 8 is GONE, so exactly one of the list and the empty view is on
	 * screen. The adapter is made once, around the first non-empty list; later calls only refresh
	 * it, so new rows must already be in that same list.
	 */
	static void showRecords(Trans_historyActivity activity, ArrayList list) {
		if (list != null && list.size() != 0) {
			activity.listView.setVisibility(0);
			activity.emptyView.setVisibility(8);
			AppLogger.log("lmn", "list size = " + list.size());
			AppLogger.log("lmn", "start_record = " + activity.startRecord);
			if (activity.adapter == null) {
				activity.adapter = new RecordAdapter(activity, list);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.listView.setVisibility(8);
			activity.emptyView.setVisibility(0);
		}
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		loadRecords(0);
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new MessageToast(this, getResources().getString(R.string.login_sucess)).show();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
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
		loadRecords(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// batchView is only set once a detail dialog has been opened, so the null check keeps the
		// button from copying before any record was shown.
		case R.id.copy:
			System.out.println("copy me");
			if (batchView != null) {
				ClipboardManager cmb = (ClipboardManager) getSystemService("clipboard");
				cmb.setText(batchView.getText());
				new MessageToast(this, "成功复制至粘贴板", 0).show();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_dimension_history);

		listView = ((ListView) findViewById(R.id.list_view));
		emptyView = ((TextView) findViewById(R.id.account_list_empty));
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// The first page is requested here; the login callbacks request it again when they run.
		loadRecords(0);
	}

	@Override
	protected Dialog onCreateDialog(int dialogID) {
		// Resetting the field makes an unknown ID return null.
		this.dialog = null;
		switch (dialogID) {
		case DETAILS_DIALOG_ID:
			this.dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.two_dimension_trans_details))
							.setMessage(this.detailText).setPositiveButton(getString(R.string.sure), new DetailsSureListener(this)).setCancelable(Boolean.valueOf(true)).create();
			break;
		case QUERY_DIALOG_ID:
			// Cancelling the loading dialog is passed to QueryDialogOkListener.
			this.dialog = new LoadingDialogBuilder(this).setTitle(getString(R.string.two_dimension_trans_details)).setMessage(R.string.query_two_dimension_order_query)
							.setCancelable(true).setOnCancelListener(new QueryDialogOkListener(this)).create();
		}

		return this.dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending LoadMoreRunnable so no page is requested after the activity is gone. A
		// running query is then cancelled with interruption allowed.
		this.handler.removeCallbacksAndMessages(null);
		if ((this.queryTask != null) && (this.queryTask.getStatus() == AsyncTask.Status.RUNNING))
			this.queryTask.cancel(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			final View deleteView = View.inflate(this, R.layout.twodimension_order_details, null);
			LinearLayout merchatname_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_merchantname_lyt);
			LinearLayout pay_money_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_paymoney_lyt);
			LinearLayout address_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_address_lyt);
			LinearLayout phoneno_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_phoneno_lyt);
			LinearLayout batch_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_batch_lyt);
			LinearLayout date_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_date_lyt);
			LinearLayout stat_lyt = (LinearLayout) deleteView.findViewById(R.id.twodimen_details_stat_lyt);

			this.copyButton = ((ImageButton) deleteView.findViewById(R.id.copy));
			this.copyButton.setOnClickListener(this);

			TextView merchatname = (TextView) deleteView.findViewById(R.id.twodimen_details_merchantname);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).merchantName)) {
				merchatname_lyt.setVisibility(8);
			} else {
				merchatname_lyt.setVisibility(0);
				merchatname.setText(((TransactionRecord) this.records.get(position)).merchantName.trim());
			}
			TextView paymoney = (TextView) deleteView.findViewById(R.id.twodimen_details_paymoney);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).payMoney)) {
				pay_money_lyt.setVisibility(8);
			} else {
				pay_money_lyt.setVisibility(0);
				paymoney.setText(((TransactionRecord) this.records.get(position)).payMoney.trim());
			}
			TextView address = (TextView) deleteView.findViewById(R.id.twodimen_details_address);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).address)) {
				address_lyt.setVisibility(8);
			} else {
				address_lyt.setVisibility(0);
				address.setText(((TransactionRecord) this.records.get(position)).address.trim());
			}
			TextView phoneno = (TextView) deleteView.findViewById(R.id.twodimen_details_phoneno);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).phoneNo)) {
				phoneno_lyt.setVisibility(8);
			} else {
				phoneno_lyt.setVisibility(0);
				phoneno.setText(((TransactionRecord) this.records.get(position)).phoneNo.trim());
			}
			// Kept in a field because onClick copies its text when the copy button is pressed.
			this.batchView = ((TextView) deleteView.findViewById(R.id.twodimen_details_batch));
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).batchNo)) {
				batch_lyt.setVisibility(8);
			} else {
				batch_lyt.setVisibility(0);
				this.batchView.setText(((TransactionRecord) this.records.get(position)).batchNo.trim());
			}
			TextView date = (TextView) deleteView.findViewById(R.id.twodimen_details_date);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).date)) {
				date_lyt.setVisibility(8);
			} else {
				date_lyt.setVisibility(0);
				try {
					date.setText(((TransactionRecord) this.records.get(position)).date);
				} catch (Exception e) {
					date.setText(getString(R.string.not_time));
				}
			}
			TextView stat = (TextView) deleteView.findViewById(R.id.twodimen_details_stat);
			if (TextUtils.isEmpty(((TransactionRecord) this.records.get(position)).status)) {
				stat_lyt.setVisibility(8);
			} else {
				stat_lyt.setVisibility(0);
				stat.setText(((TransactionRecord) this.records.get(position)).status.trim());
			}

			final CustomDialog dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.two_dimension_trans_details)).setView(deleteView).setCancelable(Boolean.valueOf(true))
							.setPositiveButton(getString(R.string.sure), new DetailsCloseListener(this)).create();
			dialog.show();
			// After the dialog is shown, the positive button found in the details view gets a
			// PositiveButtonListener that holds this dialog.
			Button cancelBtn = (Button) deleteView.findViewById(R.id.positiveButton);
			cancelBtn.setOnClickListener(new PositiveButtonListener(this, dialog));
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.log("Trans_historyActivity", e.getMessage());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen; with nine rows visible starting at row 3, 3 + 9 - 1
		// gives 11.
		this.lastVisibleIndex = (firstVisibleItem + visibleItemCount - 1);
		if ((this.loadedRecords != null) && (this.loadedRecords.size() == 0))
			this.hasMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("isLoad=" + this.hasMore + ",,start_record=" + this.startRecord + "," + this.records.size());
		this.scrolled = true;
		// Scroll state 0 is idle. With 9 records loaded and row 8 visible, this branch moves the
		// offset from 0 to 9 and loads after 500 ms; with no records the offset stays at 0.
		if ((scrollState == 0) && (this.hasMore) && (this.lastVisibleIndex == this.records.size() - 1)) {
			System.out.println("loading....");
			this.hasMore = false;
			if (this.records.size() == 0)
				this.startRecord = 0;
			else {
				this.startRecord += 9;
			}
			this.handler.postDelayed(new LoadMoreRunnable(this), 500L);
		}
	}
}
