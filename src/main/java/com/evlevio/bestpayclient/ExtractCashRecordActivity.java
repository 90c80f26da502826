/*
 * Shows a paged list of withdrawal records and a detail dialog for the record that was picked.
 * onCreate reads the owner name from the application-wide account info and wires the list, the
 * load-more footer button and the refresh button, then starts a RecordLoadTask. The refresh button
 * reloads the same page; the footer button first advances pageIndex and then loads. Login
 * callbacks inherited from BaseActivity reload the records, except a failed login, which closes
 * the screen. updateListVisibility switches between the list and the empty-result layout based on
 * list, and setSureButton toggles the footer button. onCreateDialog builds each dialog by numeric
 * id, and the record-detail dialog reads selectedRecord.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.AccountInfo;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;

import java.util.ArrayList;

public class ExtractCashRecordActivity extends BaseActivity implements
		OnClickListener, OnScrollListener {
	/**
	 * The activity itself, kept so onCreateDialog can get the inflater service and build dialogs
	 * with it.
	 */
	Context context;
	// 本账户名称
	private String ownerName = "";
	// 提示信息
	private String promptMessage = "";
	String searchText = "";
	String searchKey = "";
	/**
	 * Zero-based page number. The load-more button increments it before starting the next
	 * RecordLoadTask, so the first tap asks for page 1.
	 */
	int pageIndex = 0;
	private final int pageSize = 10;
	/**
	 * The same count as pageSize, held as text.
	 */
	String rows = "10";

	RecordRequestTask recordTask;
	
	/**
	 * Shown by updateListVisibility when list holds no records.
	 */
	LinearLayout failureLayout;
	/**
	 * Holds the refresh button; updateListVisibility hides it whichever way the list turns out.
	 */
	LinearLayout errorLayout;
	
	ListView recordListView;
	
	View footerView;
	
	private Button loadMoreButton;
	/**
	 * The original footer-button background, captured in onCreate so that setSureButton(true) can
	 * restore it after the gray disabled look.
	 */
	private Drawable loadMoreBackground;
	private Button refreshButton;

	// 查询结果类
	com.evlevio.bestpayclient.bean.WithdrawRecord selectedRecord;
	/**
	 * Ids passed to onCreateDialog. The Activity's managed dialogs build one dialog per id the
	 * first time it is shown and reuse it until it is removed.
	 */
	private final int dialogLoading = 1008;// 加载中...
	private final int dialogRetry = 1009;// 重新提交框
	private final int dialogMessage = 1010;// 提示信息框
	private final int dialogAccountOpen = 1011;// 点击开户弹出的提示框
	private final int dialogRecordInfo = 1012;// 提现记录详细信息
	// 记录查询结果的提现记录详细信息对话框
	private CustomDialog recordInfoDialog;

	/**
	 * 记录查询结果详细信息
	 */
	ArrayList<com.evlevio.bestpayclient.bean.WithdrawRecord> list = new ArrayList<com.evlevio.bestpayclient.bean.WithdrawRecord>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.extract_cash_record);

		// The owner name comes from the application-wide account info. When none is cached,
		// ownerName stays empty and the record dialog has no fallback name.
		ApplicationVar app = (ApplicationVar) getApplication();
		AccountInfo v = app.getProductInfo();
		// 设置本账户名
		if (v != null) {
			ownerName = v.getOwnerName();
		}

		recordListView = (ListView) findViewById(R.id.recordList);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent view, so the load-more button is found through footerView
		// rather than through the activity.
		footerView = mInflater.inflate(R.layout.load_more_footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.bt_load_more);
		loadMoreButton.setText(R.string.loadMoreData);
		loadMoreBackground = loadMoreButton.getBackground();
		
		failureLayout = (LinearLayout) findViewById(R.id.record_failure);
		errorLayout = (LinearLayout) findViewById(R.id.ll_loadDataError);
		// The refresh button lives inside errorLayout and is looked up there.
		refreshButton = (Button) errorLayout.findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		
		recordListView.setOnScrollListener(this);
		recordListView.setOnItemClickListener(new RecordItemClickListener(this));
		loadMoreButton.setOnClickListener(this);

		// The first load runs with pageIndex 0.
		new RecordLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		new RecordLoadTask(this).execute();
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		new RecordLoadTask(this).execute();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		this.finish();
	}

	/**
	 * Any record in list shows the ListView; an empty or null list shows failureLayout instead.
	 * errorLayout is hidden in both branches, so a previous load-error view goes away once results
	 * are applied.
	 */
	public final void updateListVisibility() {
		if (list != null && list.size() > 0) {
			recordListView.setVisibility(View.VISIBLE);
			failureLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
		} else {
			recordListView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_refresh:
			new RecordLoadTask(this).execute();
			break;
		case R.id.bt_load_more:
			// Incremented before the task starts so the task fetches the next page. Refresh leaves
			// pageIndex unchanged and reloads the same page.
			pageIndex++;
			new RecordLoadTask(this).execute();
			break;
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scrolling starts no loading; more pages come only from the footer button.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        
	}

	/**
	 * Enabled restores the saved background, the black text and the click listener. Disabled uses
	 * the gray drawable and gray text and drops the listener, so taps do nothing. The button text
	 * is set from resId either way.
	 */
	public final void setSureButton(boolean enabled, int resId) {
		if (enabled) {
			loadMoreButton.setOnClickListener(this);
			loadMoreButton.setBackgroundDrawable(loadMoreBackground);
			loadMoreButton.setTextColor(getResources().getColor(
					R.color.blackText));
		} else {
			loadMoreButton.setBackgroundResource(R.drawable.btn_gray_p);
			loadMoreButton.setTextColor(0xff959595);
			loadMoreButton.setOnClickListener(null);
		}
		loadMoreButton.setText(resId);
	}

	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		// The fields are filled from selectedRecord at creation time, so selectedRecord must be
		// set before this dialog is first shown.
		case dialogRecordInfo:// 提现记录详细信息对话框
			LayoutInflater inflaterSuccess = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			recordInfoDialog = new CustomDialog(context, R.style.Dialog);
			View recordInfoView = inflaterSuccess.inflate(
					R.layout.withdraw_record_info, null);
			recordInfoDialog.addContentView(recordInfoView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Button sureButton = (Button) recordInfoView
					.findViewById(R.id.positiveButton);
			sureButton.setOnClickListener(new RecordInfoSureListener(this));

			// 将记录读取到详细信息显示框
			TextView moneyTextview = (TextView) recordInfoView
					.findViewById(R.id.money);
			TextView bankTextView = (TextView) recordInfoView
					.findViewById(R.id.bank);
			TextView cardNoTextView = (TextView) recordInfoView
					.findViewById(R.id.cardNo);
			TextView accountNameTextView = (TextView) recordInfoView
					.findViewById(R.id.accountName);
			TextView dateTextView = (TextView) recordInfoView
					.findViewById(R.id.date);
			TextView statusTextView = (TextView) recordInfoView
					.findViewById(R.id.status);
			TextView sequeNoTextView = (TextView) recordInfoView
					.findViewById(R.id.sequeNo);

			// The stored amount is divided by 100 before formatting; for example, an amount of
			// "12345" becomes 123.45, and the shown text ends with 元.
			String amount0 = com.evlevio.bestpayclient.util.AppUtils
					.formatAmount(Double.valueOf(Double.valueOf(selectedRecord
							.getAmount())) / 100);
			String amount3 = String.valueOf(amount0);

			moneyTextview.setText(new StringBuilder(amount3).append("元")
					.toString());
			bankTextView.setText(selectedRecord.getBankName());
			String accountNo = selectedRecord.getCardNumber();
			// Only the last four characters are shown, behind two asterisks, so "1234567890"
			// appears as "**7890". Numbers shorter than four characters are shown whole.
			int length = accountNo.length();
			//截取卡号后四位显示
			if (length >= 4) {
				String accountNo2 = accountNo.substring(length - 4);
				accountNo2 = "**" + accountNo2;
				cardNoTextView.setText(accountNo2);
			} else {
				cardNoTextView.setText(accountNo);
			}
			// A null or empty owner name on the record falls back to this account's ownerName.
			String accountName = selectedRecord.getOwnerName();
			if (accountName == null || "".equals(accountName)) {
				accountName = ownerName;
			}
			accountNameTextView.setText(accountName);
			dateTextView.setText(selectedRecord.getDate());
			Log.i("date0=", dateTextView.getText().toString());
			Log.i("date1=", selectedRecord.getDate().toString());
			statusTextView.setText(selectedRecord.getStatus());
			sequeNoTextView.setText(selectedRecord.getSequenceNo());

			// Back dismisses the dialog through RecordInfoCancelListener, while touches outside it
			// are ignored.
			recordInfoDialog.setCancelable(true);
			recordInfoDialog.setCanceledOnTouchOutside(false);
			recordInfoDialog.setOnCancelListener(new RecordInfoCancelListener(this));
			recordInfoDialog.setContentView(recordInfoView);
			dialog = recordInfoDialog;
			break;
		// A waiting dialog showing the loadingData text; outside touches do not close it.
		case dialogLoading: // 加载中
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog waiting = new LoadingProgressDialog(
					context);
			View waiting_view = inflater.inflate(R.layout.dialog_waiting, null);
			waiting.addContentView(waiting_view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			waiting.setCanceledOnTouchOutside(false);
			TextView message = (TextView) waiting_view
					.findViewById(R.id.tv_message);
			message.setText(getString(R.string.loadingData));
			waiting.setContentView(waiting_view);
			dialog = waiting;
			break;
		case dialogRetry: // 请求失败
			// The positive button goes back and the negative button retries; cancelling has its
			// own listener.
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setPositiveButton(R.string.telecom_back,
					new RecordRetryBackListener(this)).setNegativeButton(R.string.telecom_retry,
					new RecordRetryListener(this)).setCancelable(true)
					.setOnCancelListener(new RecordRetryCancelListener(this));
			dialog = builder.createWithoutTitle();
			break;
		case dialogMessage:// 提示信息框
			// promptMessage is read when the dialog is built, so it must be set before the first
			// show.
			dialog = new AlertDialogBuilder(this).setMessage(promptMessage)
					.setPositiveButton(getString(R.string.sure),
							new RecordMessageSureListener(this)).setCancelable(true).create();
			break;
		case dialogAccountOpen:// 开户提示框
			AlertDialogBuilder netBuilder = new AlertDialogBuilder(context);
			netBuilder
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new RecordOpenAccountCancelListener(this))
					.setPositiveButton(
							R.string.account_open_account_open_online,
							new RecordOpenAccountOnlineListener(this)).setCancelable(true)
					.setOnCancelListener(new RecordOpenAccountDialogCancelListener(this));
			dialog = netBuilder.create();
			break;
		}
		return dialog;
	}	
}
