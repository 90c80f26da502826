/*
 * Looks up transactions for a card number the user types, over every date from a fixed earliest
 * day through today, in pages of seven. Submit checks the input, swaps the input layout for the
 * result layout and starts a YiCardQueryTask at offset 0. The last/next buttons move the shared
 * offset by pageSize and rerun the query with the same field's text. Results return through
 * showQueryResult to showRecords, which uses the same size, offset and tag rules as the day/month
 * screen to pick pager visibility. Tapping a row opens a details dialog.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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

public class Account_TransactionQueryYiCard extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Rows per page, used both as the offset step and as the full-page test in showRecords.
	 */
	private final int pageSize = 7;
	private final int queryDialogId = 1001;
	private final int resultDialogId = 1002;
	private final int initialOffset = 0;
	/**
	 * Moved by pageSize in onClick; queryRecords resets it to 0 whenever it is called with 0.
	 */
	int offset = initialOffset;
	String errorMessage = "";
	AsyncTask queryTask;
	Button lastButton, nextButton;
	LinearLayout inputLayout, resultLayout;
	TextView cardNumResult;
	AutoCompleteTextView cardNumInput;
	private Button changeButton, submitButton;
	LinearLayout detailsLayout;
	ListView detailsList;
	/**
	 * A new task is made per call because an AsyncTask runs only once; the card number goes to its
	 * constructor and also as the second execute argument. The start date "19000101" and today's
	 * end date cover the whole history. The offset parameter only triggers the reset; this.offset
	 * is what is sent.
	 */
	private void queryRecords(String cardnum, int offset) {
		queryTask = new YiCardQueryTask(this, cardnum);
		String productNo = ((ApplicationVar) getApplication()).getProductNo();
		Calendar now = Calendar.getInstance();
		String startDate = "19000101";
		String endDate = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
		if(offset == 0)
			this.offset = 0;
		String areacode = ((ApplicationVar) getApplication()).getLocation();
		queryTask.execute(productNo, cardnum, startDate, endDate,
				String.valueOf(this.offset), areacode);
	}
	ArrayList records;
	// Entry point for the query task.
	static void showQueryResult(Account_TransactionQueryYiCard card, ArrayList list) {
		card.showRecords(list);
	}
	/**
	 * A null list is ignored. For example, 7 rows at offset 0 show only next; 0 rows at offset 7
	 * show last and the no-more note. An empty first page shows the no-records note unless a pager
	 * button led to it.
	 */
	private void showRecords(ArrayList records){
		if(records != null){
			TextView emptyRecords = (TextView) findViewById(R.id.account_yi_card_list_empty);
			emptyRecords.setVisibility(View.GONE);
			lastButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			detailsList.setVisibility(View.VISIBLE);
			AppLogger.debug("lmn", "list size = " + records.size());
			// The unboxing casts rely on onCreate having set Boolean tags on both buttons.
			if(records.size() == 0 && offset == 0 && (Boolean) lastButton.getTag() != true && (Boolean) nextButton.getTag() != true){
				lastButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				detailsList.setVisibility(View.GONE);
				emptyRecords.setVisibility(View.VISIBLE);
				emptyRecords.setText(getString(R.string.account_query_note1));
			}else
				if(records.size() == 0 && offset > 0){
					detailsList.setVisibility(View.GONE);
					emptyRecords.setVisibility(View.VISIBLE);
					emptyRecords.setText(getString(R.string.account_query_note2));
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
			detailsList.setVisibility(View.VISIBLE);
			// A new adapter is set each time, and the list is hidden again when empty.
			detailsList.setAdapter(new YiCardRecordAdapter(this, records));
			if(records.size() == 0)
				detailsList.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Paging reads the card number from the input field again rather than from cardNumResult.
		case R.id.query_trans_yi_card_last:
			lastButton.setTag(true);
			nextButton.setTag(false);
			offset -= pageSize;
			queryRecords(cardNumInput.getText().toString(), offset);
			break;
		case R.id.query_trans_yi_card_next:
			lastButton.setTag(false);
			nextButton.setTag(true);
			offset += pageSize;
			queryRecords(cardNumInput.getText().toString(), offset);
			break;
		// Only swaps the layouts back; the old list and offset stay until the next submit.
		case R.id.query_trans_yi_card_change:
			inputLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			break;
		// Blank or spaces-only input shows a prompt toast and keeps the input layout. Otherwise
		// the untrimmed text is shown and queried from offset 0.
		case R.id.query_trans_yi_card_submit:
			if(cardNumInput.getText().toString().trim().length() == 0){
				errorMessage = "请输入您要查询的卡号";
				new MessageToast(this, errorMessage).show();
			}else{
				cardNumResult.setText(cardNumInput.getText().toString());
				inputLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				queryRecords(cardNumInput.getText().toString(), initialOffset);
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_yi_card);
		lastButton = (Button) findViewById(R.id.query_trans_yi_card_last);
		nextButton = (Button) findViewById(R.id.query_trans_yi_card_next);
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		detailsLayout = (LinearLayout) findViewById(R.id.query_trans_yi_card_linearlayout_details);
		detailsList = (ListView) findViewById(R.id.query_trans_yi_card_details);
		detailsList.setOnItemClickListener(this);
		// Boolean tags are needed before the first showRecords, which unboxes them.
		lastButton.setTag(false);
		nextButton.setTag(false);
		cardNumInput = (AutoCompleteTextView) findViewById(R.id.query_trans_yi_card_num);
		// messageHandler is created by its field initializer before onCreate runs. sendMessage
		// only queues the message, so it is handled after onCreate returns, when the later
		// findViewById lookups have run.
		Message msg = new Message();
		msg.obj = 0;
		messageHandler.sendMessage(msg);
		changeButton = (Button) findViewById(R.id.query_trans_yi_card_change);
		changeButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.query_trans_yi_card_submit);
		submitButton.setOnClickListener(this);
		cardNumResult = (TextView) findViewById(R.id.query_trans_yi_card_num_res);
		inputLayout = (LinearLayout) findViewById(R.id.query_trans_yicard_input_linearlayout);
		resultLayout = (LinearLayout) findViewById(R.id.query_trans_yicard_check_res_linearlayout);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;

		switch (id) {
		case queryDialogId:
			result = new LoadingDialogBuilder(this).setTitle(getString(R.string.query_trans))
			.setMessage(R.string.query_trans_query)
			.create();
			break;

		case resultDialogId:
			result = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans))
			.setMessage(errorMessage)
			.setPositiveButton(getString(R.string.sure), new YiCardResultOkListener(this))
			.create();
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
		View detailView = View.inflate(this, R.layout.account_transaction_details, null);
		YiCardRecordAdapter recp = (YiCardRecordAdapter) parent.getAdapter();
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
		CustomDialog d = new AlertDialogBuilder(this).setTitle(getString(R.string.query_trans_details)).setContentView(detailView).setCancelable(true).setPositiveButton(getString(R.string.sure), new YiCardDetailsOkListener(this)).create();
		d.show();
		// The listener needs the created dialog d, so it is attached after create.
		okButton.setOnClickListener(new YiCardDetailsButtonListener(this,d));
	}
	int status = 0;
	/**
	 * Built during field initialization with this activity, so it already exists when onCreate
	 * sends its message.
	 */
	Handler messageHandler = new YiCardHandler(this);
}
