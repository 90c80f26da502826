/*
 * Lets the user look up the transaction history of a card number one page at a time and open any
 * entry in TransactionDetailsActivity. Submitting a number swaps the input layout for the result
 * layout and calls getTransDetails, whose AsyncTask posts the query with the session key, product
 * number and location from ApplicationVar and a window of TRANSACTION_COUNT records starting at
 * start_record. When ERRORCODE is 000000 the card number is stored through YiCardNumManager, the
 * handler reloads the autocomplete suggestions, and refreshDetailsList fills the list and decides
 * which paging buttons show. Any other outcome puts text in errormsg for the failure dialog. The
 * previous and next buttons shift start_record by one page and record the direction in their
 * Boolean tags, which refreshDetailsList reads.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.dal.db.YiCardNum;
import com.evlevio.bestpayclient.dal.db.YiCardNumManager;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翼卡支付-交易查询
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
@SuppressWarnings({"deprecation","unchecked"})
public class Account_TransactionQueryYiCard extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	// Page size: sent as MAXRECORD, used as the step for paging, and compared with the result size
	// to decide whether a next page may exist.
	private final int TRANSACTION_COUNT = 7;
	
	// Ids for the managed dialogs built in onCreateDialog and shown with showDialog.
	private final int DIALOG_GETTING_TRANS_INFO = 1001;
	private final int DIALOG_GETTING_TRANS_INFO_FAIL = 1002;
	
	private final int START_PAGE = 0;
	
	private ListView lv_details;		//交易列表
	LinearLayout lv_layout;		//查询结果布局
	
	private Button changeCardNum,submitCardNum;			//查询更改卡号
	
	private Button btn_last,btn_next;	//向前， 向后按钮
 	// Always a multiple of TRANSACTION_COUNT, since it changes only by that step or is reset to 0;
 	// it is sent as STARTRECORD.
 	private int start_record = 0;		//数据偏移量，向后向前移动,默认从0开始
	// Shared by the task, the toast and the failure dialog, which reads it only when
	// onCreateDialog builds that dialog.
	String errormsg = "";
	
	int type = 0;
	AutoCompleteTextView myCardNum;	//卡号文本（带提示框）
	TextView cardNum;	//查询的卡号
	
	LinearLayout inputLinearLayout;	//输入卡号布局
	LinearLayout changeLinearLayout;	//查询结果显示布局
	//交易结果
	ArrayList<TransactionBean> transDetails;
	// Kept in a field so onDestroy can cancel a request that is still running.
	AsyncTask<String, Integer, String> task;
	
	/**
	 * 获取交易信息
	 */
	private void getTransDetails(final String cardNum,int type){

		// The loading dialog opens in onPreExecute and closes in onPostExecute, both on the main
		// thread; only doInBackground runs off it.
		task = new AsyncTask<String, Integer, String>() {

			@Override
			protected void onPreExecute() {
				showDialog(DIALOG_GETTING_TRANS_INFO);
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... params) {
				// The order of these six values must match the task.execute call at the end of
				// getTransDetails.
				String productno = params[0];
				String custno = params[1];
				String fromdate = params[2];
				String todate = params[3];
				String start_record = params[4];
				String location = params[5];
				String res = "";
				String sessionkey = ((ApplicationVar) getApplication()).getSessionkey();
				// The query fields below are appended to the base parameter list that Util builds
				// from the action name and session key.
				List<NameValuePair> httpParams = Util.getJsonHttpParams(Account_TransactionQueryYiCard.this, "querytransaction", "", sessionkey);
				httpParams.add(new BasicNameValuePair("PRODUCTNO",productno));
				httpParams.add(new BasicNameValuePair("CARDNO",custno));
				httpParams.add(new BasicNameValuePair("ACCOUNT","03"));
				httpParams.add(new BasicNameValuePair("TXNTYPE","00"));	//不限制消费
				httpParams.add(new BasicNameValuePair("TXNCHANNEL",""));
				httpParams.add(new BasicNameValuePair("FROMDATE",fromdate));
				httpParams.add(new BasicNameValuePair("TODATE",todate));
				httpParams.add(new BasicNameValuePair("MAXRECORD",TRANSACTION_COUNT+""));	//每次查询的交易记录条数
				httpParams.add(new BasicNameValuePair("STARTRECORD",start_record));
				httpParams.add(new BasicNameValuePair("LOCATION",location));
				try { 
					res = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",httpParams,Account_TransactionQueryYiCard.this);
				} catch (ClientProtocolException e) {
					// On a network error the exception message takes the place of the response.
					// onPostExecute then fails to parse it and shows it in the failure dialog.
					res = e.getMessage();
				} catch (IOException e) {
					res = e.getMessage();
				}
				return res;
			}

			@Override
			protected void onPostExecute(String result) {
				removeDialog(DIALOG_GETTING_TRANS_INFO);
				try {
					// A null result is parsed as an empty string, which throws JSONException, so
					// it reaches the failure dialog like any other unreadable reply.
					JSONObject jobj = new JSONObject(result == null ? "" : result);
					String result_code = jobj.getString("ERRORCODE");
					// Only this exact code counts as success; any other code, including a missing
					// one that throws, leads to the failure dialog.
					if ("000000".equals(result_code)) { //未返回错误信息，则一定成功
						// The card number is saved only after a successful query, so the
						// suggestion list holds only numbers the server accepted.
						new YiCardNumManager(Account_TransactionQueryYiCard.this).insertYiCardNum(new YiCardNum(cardNum, ""));
						// The handler switches on msg.what, which is 0 on a new Message, so case 0
						// runs and reloads the suggestions, including the number just saved.
						Message msg = new Message();
						msg.obj = 0;
						handler.sendMessage(msg);
						lv_layout.setVisibility(View.VISIBLE);
						JSONArray jarray = jobj.getJSONArray("TRADELIST");
						// The parsed list is handed straight to the adapter, and the field is
						// cleared afterwards; the adapter keeps its own reference to the list.
						transDetails = TransactionBean.getTransBreans(jarray,true);
						refreshDetailsList(transDetails);
						transDetails = null;
					}else{
						// Builds the dialog text as the server message followed by the code in
						// brackets.
						errormsg = jobj.getString("ERRORMSG")+"("+jobj.getString("ERRORCODE")+")";
						showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The raw response, which may be an exception message from doInBackground or
					// null, becomes the dialog text.
					errormsg = result;
					showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
				}
				super.onPostExecute(result);
			}
			
		};
		String productno = ((ApplicationVar)getApplication()).getProductno();
		Calendar c = Calendar.getInstance();
		// Today's date as yyyyMMdd; Calendar months start at 0, hence the +1. Together with the
		// fixed start date the query covers all history up to today.
		String todate = String.format("%04d%02d%02d",c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DATE));
		//新查询，从第一条记录开始
		if (type == 0) {
			// The type argument is 0 for a new search and otherwise the new offset; paging back to
			// the first page also passes 0, which leaves start_record at 0.
			start_record = 0;
		}
		String location = ((ApplicationVar)getApplication()).getLocation();
		// Passes the offset as a string so it fits the String varargs of the task.
		task.execute(productno,cardNum,"19000101",todate,start_record+"",location);
		
	}
	
	/**
	 * 刷新交易记录列表
	 */
	final void refreshDetailsList(ArrayList<TransactionBean> arrayList){
		// Assumes both buttons carry Boolean tags, as set in onCreate and onClick; a missing tag
		// would fail on unboxing in the check below.
		if (arrayList != null) {
			TextView tv_empty = (TextView) findViewById(R.id.account_yi_card_list_empty);
			tv_empty.setVisibility(View.GONE);
			btn_last.setVisibility(View.GONE);
			btn_next.setVisibility(View.GONE);
			lv_details.setVisibility(View.VISIBLE);
			Log.d("lmn", "list size = "+arrayList.size());
			// The empty text is shown only for a new search, where both tags are false. Example:
			// if paging back reaches offset 0 and returns nothing, this branch is skipped and the
			// third branch below hides both buttons.
			if (arrayList.size() == 0 && start_record == 0 && !((Boolean)btn_last.getTag()) && !((Boolean)btn_next.getTag())) { //没有交易记录
				btn_last.setVisibility(View.GONE);
				btn_next.setVisibility(View.GONE);
				lv_details.setVisibility(View.GONE);
				tv_empty.setVisibility(View.VISIBLE);
				tv_empty.setText(getString(R.string.account_query_note1));
			}else if (arrayList.size() == 0 && start_record>0) { //向右翻达到底部
				lv_details.setVisibility(View.GONE);
				tv_empty.setVisibility(View.VISIBLE);
				tv_empty.setText(getString(R.string.account_query_note2));
				btn_last.setVisibility(View.VISIBLE);
				btn_next.setVisibility(View.GONE);
			}else if (arrayList.size() < TRANSACTION_COUNT && start_record == 0) {	//起始，有记录，向右翻查询到不满一页，则屏蔽编号后一页
				btn_last.setVisibility(View.GONE);
				btn_next.setVisibility(View.GONE);
			}else if (arrayList.size() < TRANSACTION_COUNT && start_record >= TRANSACTION_COUNT) {	//向右翻动，往后查询到不满一页，继续屏蔽编号后一页
				btn_last.setVisibility(View.VISIBLE);
				btn_next.setVisibility(View.GONE);
			}else if (arrayList.size() == TRANSACTION_COUNT && start_record == 0) { //起始，有记录，记录正好完全显示
				btn_last.setVisibility(View.GONE);
				btn_next.setVisibility(View.VISIBLE);
			}else if (arrayList.size() == TRANSACTION_COUNT && start_record >= TRANSACTION_COUNT) {
				btn_last.setVisibility(View.VISIBLE);
				btn_next.setVisibility(View.VISIBLE);
			}
			// The list is shown and given a new adapter in every branch, then hidden again when
			// the page is empty, so the empty text is all that remains visible.
			lv_details.setVisibility(View.VISIBLE);
			lv_details.setAdapter(new TransAdapter(this, arrayList));
			if (arrayList.size() == 0) {
				lv_details.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_trans_yi_card_change:		//更改查询卡号
			inputLinearLayout.setVisibility(View.VISIBLE);
			changeLinearLayout.setVisibility(View.GONE);
			break;
		case R.id.query_trans_yi_card_submit:		//提交查询卡号
			// Blank or whitespace-only input only shows a toast and sends no request.
			if(myCardNum.getText().toString().trim().length() == 0){
				errormsg = "请输入您要查询的卡号";
				CustomToast toast = new CustomToast(this ,errormsg);
				toast.show();
			}
			else{
				cardNum.setText(myCardNum.getText().toString());
				inputLinearLayout.setVisibility(View.GONE);
				changeLinearLayout.setVisibility(View.VISIBLE);
				//刷新，数据重置
				btn_last.setTag(false);
				btn_next.setTag(false);
				getTransDetails(myCardNum.getText().toString(),0);
			}

			break;
		case R.id.query_trans_yi_card_last:										//向左查询
			// The tags record which direction was pressed last; refreshDetailsList checks them
			// before it shows the no-records text.
			btn_last.setTag(true);
			btn_next.setTag(false);
			// Example: from offset 14 this moves to 7, and getTransDetails keeps that value
			// because it is not 0.
			start_record -= TRANSACTION_COUNT;
			getTransDetails(myCardNum.getText().toString(),start_record);
			break;
		case R.id.query_trans_yi_card_next:										//向右查询
			btn_last.setTag(false);
			btn_next.setTag(true);
			// Example: from offset 0 this moves to 7; refreshDetailsList shows this button only
			// after a full page, so the offset never moves past the first empty page.
			start_record += TRANSACTION_COUNT;
			getTransDetails(myCardNum.getText().toString(),start_record);
			break;
			default:
				break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_yi_card);
		btn_last=(Button) findViewById(R.id.query_trans_yi_card_last);
		btn_next=(Button) findViewById(R.id.query_trans_yi_card_next);
		btn_last.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		lv_layout = (LinearLayout)findViewById(R.id.query_trans_yi_card_linearlayout_details);
		
		lv_details = (ListView)findViewById(R.id.query_trans_yi_card_details);
		lv_details.setOnItemClickListener(this);
		// Initial tags for refreshDetailsList, which unboxes them.
		btn_last.setTag(false);
		btn_next.setTag(false);
		
		myCardNum = (AutoCompleteTextView)findViewById(R.id.query_trans_yi_card_num);
		// The handler runs this message after onCreate returns, filling the autocomplete with card
		// numbers saved earlier.
		Message msg = new Message();
		msg.obj = 0;
		handler.sendMessage(msg);
		
		changeCardNum = (Button)findViewById(R.id.query_trans_yi_card_change);
		changeCardNum.setOnClickListener(this);
		submitCardNum = (Button)findViewById(R.id.query_trans_yi_card_submit);
		submitCardNum.setOnClickListener(this);
		
		cardNum = (TextView)findViewById(R.id.query_trans_yi_card_num_res);
		
		inputLinearLayout = (LinearLayout)findViewById(R.id.query_trans_yicard_input_linearlayout);
		changeLinearLayout = (LinearLayout)findViewById(R.id.query_trans_yicard_check_res_linearlayout);
	}
	
	// Created with the activity on the main thread, so handleMessage may touch views.
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				YiCardNumManager manager = new YiCardNumManager(Account_TransactionQueryYiCard.this);
				String[] array = manager.getYicardNumsList();
				if(array != null){
					ArrayAdapter<String> adapter 
					= new ArrayAdapter<String>(Account_TransactionQueryYiCard.this, R.layout.my_simple_spinner_item,array);
					myCardNum.setAdapter(adapter);
					// With threshold 1, suggestions appear after the first typed character.
					myCardNum.setThreshold(1);
				}
				break;
			default:
				break;
			}
		}
    };

	
	// Called by showDialog the first time an id is shown. The loading dialog is rebuilt each time
	// because onPostExecute removes it with removeDialog.
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_GETTING_TRANS_INFO:
			dialog = new LoadingProgressDialog.Builder(Account_TransactionQueryYiCard.this)
		    .setTitle(getString(R.string.query_trans))
		    .setMessage(R.string.query_trans_query)
		    .create();
			break;
		// The message is read from errormsg when this dialog is built, so errormsg must be set
		// before showDialog is called.
		case DIALOG_GETTING_TRANS_INFO_FAIL:
			dialog = new CustomDialog.Builder(Account_TransactionQueryYiCard.this)
		    .setTitle(getString(R.string.query_trans))
		    .setMessage(errormsg)
		    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
		    .create();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running query when the activity is destroyed; cancel(true) also interrupts the
		// background thread.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list uses no header views, so the parent's adapter is the TransAdapter and position
		// indexes its list directly.
		TransAdapter adapter = (TransAdapter)parent.getAdapter();
		Intent intent = new Intent();
		intent.setClass(Account_TransactionQueryYiCard.this, TransactionDetailsActivity.class);
		Bundle data = new Bundle();
		// The chosen TransactionBean goes to the detail screen as a Serializable extra under
		// TRANS_INFO.
		data.putSerializable("TRANS_INFO", adapter.listarray.get(position));
		intent.putExtras(data);
		startActivity(intent);
	}

	// Adapter for one page of transactions. Each row shows the merchant name, the date and time,
	// and the amount with a label and colour picked by txntype.
	static class TransAdapter extends BaseAdapter
	{
		/**
		 * Used to inflate rows and to read strings, colours and resources.
		 */
		final Account_TransactionQueryYiCard activity;
		
		public TransAdapter(Account_TransactionQueryYiCard context, ArrayList v)
		{
			this.activity = context;
			this.listarray = v;
		}
		
		public ArrayList<TransactionBean> listarray;
		
		@Override
		public int getCount()
		{
			return listarray.size();
		}

		@Override
		public Object getItem(int position)
		{
			return listarray.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when the list supplies one and inflates a new row otherwise.
			View record = convertView;
			View v = null;
				if(record == null)
				{
					record = LayoutInflater.from(activity).inflate(R.layout.account_transaction_listitem, null);
				}
			v = record.findViewById(R.id.query_trans_list_merchantname);
			TextView merchantname = (TextView)v;
			merchantname.setText(listarray.get(position).merchantname);
			v = record.findViewById(R.id.query_trans_list_time);
			TextView time = (TextView)v;
			try {
				// acceptdate comes as yyyyMMdd and accepttime as HHmmss; both are parsed and shown
				// as yyyy-MM-dd HH:mm:ss.
				SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
				SimpleDateFormat inputTime = new SimpleDateFormat("HHmmss");
				Date inputDate = input.parse(listarray.get(position).acceptdate);
				Date inputTimeD = inputTime.parse(listarray.get(position).accepttime);
				SimpleDateFormat mainput = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
				time.setText(mainput.format(inputDate)+" "+timeFormat.format(inputTimeD));
			} catch (ParseException e) {
				// If either field fails to parse, a fixed not_time string replaces the time.
				time.setText(activity.getString(R.string.not_time));
			}
			v = record.findViewById(R.id.query_trans_list_txnamount);
			TextView txtamount = (TextView)v;
			String monthUnit = activity.getString(R.string.account_query_money);
			// Codes 01 to 05 each pick their own label; 01 and 05 are shown in fuchsia and 02 to
			// 04 in dark green. The text is label, then amount, then the unit string.
			if (listarray.get(position).txntype.equals("01")) {
					String amountText = activity.getString(R.string.account_query_type1)+
					listarray.get(position).txnamount+monthUnit;
					txtamount.setTextColor(activity.getResources().getColor(R.color.fuchsia));
					txtamount.setText(amountText);
			}else if (listarray.get(position).txntype.equals("02")) {
				String amountText = activity.getString(R.string.account_query_type2)+
				listarray.get(position).txnamount+monthUnit;
				txtamount.setTextColor(activity.getResources().getColor(R.color.darkgreen));
				txtamount.setText(amountText);
			}else if (listarray.get(position).txntype.equals("03")) {
				String amountText = activity.getString(R.string.account_query_type3)+
				listarray.get(position).txnamount+monthUnit;
				txtamount.setTextColor(activity.getResources().getColor(R.color.darkgreen));
				txtamount.setText(amountText);
			}else if (listarray.get(position).txntype.equals("04")) {
				String amountText = activity.getString(R.string.account_query_type4)+
				listarray.get(position).txnamount+monthUnit;
				txtamount.setTextColor(activity.getResources().getColor(R.color.darkgreen));
				txtamount.setText(amountText);
			}else if (listarray.get(position).txntype.equals("05")) {
				String amountText = activity.getString(R.string.account_query_type5)+
				listarray.get(position).txnamount+monthUnit;
				txtamount.setTextColor(activity.getResources().getColor(R.color.fuchsia));
				txtamount.setText(amountText);
			}else {
				// Any other code gets the generic "other" label in fuchsia.
				String amountText = activity.getString(R.string.other)+listarray.get(position).txnamount+monthUnit;
				txtamount.setTextColor(activity.getResources().getColor(R.color.fuchsia));
				txtamount.setText(amountText);
			}
			return record;
		}
	}
	// onPause and onResume forward to the TCAgent analytics calls for this activity.
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause( this );
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume( this );
		
	}
}
