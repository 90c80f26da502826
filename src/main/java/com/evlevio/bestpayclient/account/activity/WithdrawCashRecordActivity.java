/*
 * Shows withdrawal history, ten records per request, appended into records. onCreate and the
 * refresh button load pageIndex, and the load-more footer first recomputes pageIndex from how many
 * records are held. Each response rebuilds the adapter and compares the held count with the
 * server's total to enable or disable load-more. updateEmptyState switches between the list and
 * the empty view.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.adapter.WithdrawRecordAdapter;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordBean;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordListResponse;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class WithdrawCashRecordActivity extends AccountBaseActivity implements
		OnClickListener {

	private ListView recordListView;
	private View loadMoreFooter;
	private Button loadMoreButton;
	private Button refreshButton;
	private LinearLayout failureLayout;
	private LinearLayout loadErrorLayout;
	private View endLine;
	private AccountService accountService;
	private WithdrawRecordAdapter recordAdapter;
	/**
	 * Starts at 0. Load-more sets it to records.size() / 10, so 20 held records ask for page 2.
	 */
	private int pageIndex;

	/**
	 * Created in onCreate before the first load and only ever appended to.
	 */
	ArrayList<WithdrawCashRecordBean> records;

	/**
	 * An empty or null page adds nothing and only refreshes the empty state. The footer is added
	 * once, on the first page holding ten or more records. With a total of "25", 10 held records
	 * keep load-more orange and clickable, while 25 turn it grey and unclickable. A missing or
	 * empty total leaves the button as it was.
	 */
	void onRecordsLoaded(final WithdrawCashRecordListResponse rsp) {

		List<WithdrawCashRecordBean> recordList = rsp.getReceivablesList();
		String recordCount = rsp.getCountNum();

		if (recordList != null && recordList.size() > 0) {
			for (WithdrawCashRecordBean item : recordList) {
				records.add(item);
			}
			recordAdapter = new WithdrawRecordAdapter(WithdrawCashRecordActivity.this,records);
			if (10 <= recordList.size() && recordListView.getFooterViewsCount() == 0) {
				recordListView.addFooterView(loadMoreFooter);
			}
			recordListView.setAdapter(recordAdapter);
			if (recordCount != null && !recordCount.isEmpty()) {
				if (records.size() < Integer.parseInt(recordCount)) {
					loadMoreButton.setClickable(true);
					loadMoreButton.setTextColor(getResources().getColor(
							ColorResourceIds.orange));
					loadMoreButton.setText(getString(StringResourceIds.loadMoreData));
				} else {
					loadMoreButton
							.setBackgroundResource(DrawableRes.btn_gray_p);
					loadMoreButton.setTextColor(0xFF959595);
					loadMoreButton.setClickable(false);
					loadMoreButton.setText(getString(StringResourceIds.noMoreData));
				}
			}
			recordAdapter.notifyDataSetChanged();
		}
		updateEmptyState();
	}

	private void initTitleBar() {
		String title = getResources().getString(
				StringResourceIds.title_extract_cash);
		LinearLayout layout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
		TitleBarHelper.bindRewardTitle(this, layout, title);
	}

	@Override
	protected void initLayout() {
		initTitleBar();

		recordListView = (ListView) findViewById(AccountViewIds.recordList);
		endLine = findViewById(AccountViewIds.endline);
		loadMoreFooter = LayoutInflater.from(this).inflate(
				LayoutResourceIds.account_load_more_footer, null);
		loadMoreButton = (Button) loadMoreFooter
				.findViewById(AccountViewIds.bt_load_more);

		refreshButton = (Button) findViewById(AccountViewIds.btn_refresh);
		failureLayout = (LinearLayout) findViewById(AccountViewIds.record_failure);
		loadErrorLayout = (LinearLayout) findViewById(AccountViewIds.ll_loadDataError);
		refreshButton.setOnClickListener(this);
		loadMoreButton.setOnClickListener(this);
		recordListView.setOnItemClickListener(new WithdrawRecordItemClickListener(this));
	}

	/**
	 * An empty list shows the failure layout and hides the list and end line; the load-error
	 * layout stays hidden either way.
	 */
	public void updateEmptyState() {
		if (records == null || records.size()<= 0) {
			recordListView.setVisibility(View.GONE);
			endLine.setVisibility(View.GONE);
			loadErrorLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.VISIBLE);
		} else {
			recordListView.setVisibility(View.VISIBLE);
			endLine.setVisibility(View.VISIBLE);
			failureLayout.setVisibility(View.GONE);
			loadErrorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Two empty filter strings, then the page index and the page size 10, both as text.
	 */
	final void loadRecords() {
		showDefaultLoading();
		accountService.queryTxzzRecord("", "", String.valueOf(pageIndex),
				String.valueOf(10), new WithdrawRecordCallback(this));
	}

	final void fetchRecordSummary() {
		accountService.queryUserInfo(new WithdrawRecordRetryCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Refresh asks for the current pageIndex again without recomputing it.
		if (AccountViewIds.btn_refresh == v.getId()) {
			loadRecords();
		} else if (AccountViewIds.bt_load_more == v.getId()) {
			pageIndex = records.size() / 10;
			loadRecords();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_withdraw_cash_record_activity);
		initLayout();
		accountService = AccountService.getInstance(this);
		// Created after initLayout but before loadRecords, so the first response has a list to
		// append to.
		records = new ArrayList<WithdrawCashRecordBean>();
		loadRecords();
	}

}
