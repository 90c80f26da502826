/*
 * Shows the user's barcode payment records from the last month in a paged list. onCreate builds
 * the views and starts the first query. queryHistoryRecord sends the request on a background
 * thread and shows a waiting dialog. RecordHandler receives the reply, appends the records to the
 * shared data list, and calls setAdapter and showView. Scrolling to the end of the list while it
 * is at rest raises currentPage and queries again until countNum records are held, and failure
 * codes go through queryFail, which may log in again and repeat the query through
 * LoginResultListener.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.BarCodeRecordBean;
import com.evlevio.bestpayclient.dal.thread.BarCodeRecordThread;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 交易记录
 */
public class BarCodeRecordActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private ListView listview;

	private TextView tv_noRecord;

	private BarRecordAdapter adpater;

	/**
	 * Index just past the last visible row; onScroll updates it, and it is compared with the
	 * adapter count to detect the end of the list.
	 */
	private int lastItem;

	private ApplicationVar application;

	private String productNo;

	Context context;

	private final String TOKENFAIL = "010046";

	/**
	 * Every loaded record in arrival order. Each page is appended, and the adapter holds this same
	 * list, so additions show after notifyDataSetChanged.
	 */
	ArrayList<BarCodeRecordBean> data = new ArrayList<BarCodeRecordBean>();

	/**
	 * One-based page number sent as CURRENTPAGE; it is raised before each follow-up query.
	 */
	private int currentPage = 1;

	private final String pageNum = "10";

	/**
	 * Managed dialog ids. RecordHandler and the dialog listeners pass 150204 and 150205 as
	 * literals, so the numbers must stay in step.
	 */
	private final int DIALOG_WAITING = 150204;

	private final int DIALOG_RECORD_DETAIL = 150205;

	private Dialog detailDialog;

	/**
	 * Record last tapped in the list; BarRecordItemClickListener sets it and the detail dialog
	 * reads it when built.
	 */
	BarCodeRecordBean recordBean;

	/**
	 * Total record count reported by the server. It stays 0 until a response carries countNum, and
	 * 0 leaves paging unlimited.
	 */
	int countNum = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reward_go_back: {
			finish();
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Created during construction with the no-argument Handler constructor, so messages arrive on
	 * the thread that builds the activity, where view updates are allowed.
	 */
	private Handler handler = new RecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		setContentView(R.layout.barcode_record);

		application = (ApplicationVar) getApplication();
		productNo = application.getProductno();

		initUi();
		queryHistoryRecord();
	}

	/**
	 * Maps the server status code to display text: A, B and C pick their strings, any other code
	 * gives an empty string, and a null status throws.
	 */
	final String getTradeStatus(String status) {

		String statusInfo = "";
		if (status.equals("A")) {
			statusInfo = getString(R.string.payUn);
		} else if (status.equals("B")) {
			statusInfo = getString(R.string.paySuccess);
		} else if (status.equals("C")) {
			statusInfo = getString(R.string.payFail);
		}
		return statusInfo;

	}

	private void initUi() {

		ImageView go_back = (ImageView) this.findViewById(R.id.reward_go_back);

		listview = (ListView) this.findViewById(R.id.barRecordList);

		tv_noRecord = (TextView) this.findViewById(R.id.tv_noRecord);

		go_back.setOnClickListener(this);

		// The list starts visible and the empty-state text hidden; showView swaps them once
		// results arrive.
		tv_noRecord.setVisibility(View.GONE);
		listview.setVisibility(View.VISIBLE);

		listview.setOnScrollListener(this);

	}

	/**
	 * Handles a non-success response code. 010040 starts an automatic login whose success repeats
	 * the query, TOKENFAIL clears stored tokens and opens login with 2, and any other code does
	 * nothing here.
	 */
	final void queryFail(String RESPONSECODE) {
		if ("010040".equals(RESPONSECODE)) {

			ApplicationVar application = (ApplicationVar) getApplication();
			AutoLogin autoLogin = new AutoLogin(context, application);
			autoLogin.login(new LoginResultListener(this));
		} else {
			if (TOKENFAIL.equals(RESPONSECODE)) {
				Util.clearTokenInfos(context);
				startLoginActivity(2);
			}
		}
	}

	/**
	 * Sends one page request. The param list from Util gets the account, a one-month date window,
	 * the page and the page size, and a BarCodeRecordThread posts its result to handler. The
	 * waiting dialog opened last is removed by RecordHandler on whatever message arrives.
	 */
	final void queryHistoryRecord() {

		List<NameValuePair> Httpparams = Util
				.getJsonHttpParams(context, "queryHistory", "",
						application.getSessionkey());

		// query range: the last month up to today
		Calendar calstart = Calendar.getInstance();

		Date mydate = new Date();
		calstart.setTime(mydate);
		// Calendar.add moves back one calendar month and clamps the day when the earlier month is
		// shorter, so the window is a calendar month rather than a fixed day count. Both ends are
		// formatted as eight-digit yyyyMMdd strings.
		calstart.add(Calendar.MONTH, -1);

		SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		String endDate = sfd.format(mydate);
		String startDate = sfd.format(calstart.getTime());

		Log.i("queryHistoryRecord", "startDate:" + startDate + " endDate "
				+ endDate);
		Httpparams.add(new BasicNameValuePair("ACCOUNTNO", productNo));
		Httpparams.add(new BasicNameValuePair("STARTDATE", startDate));
		Httpparams.add(new BasicNameValuePair("ENDDATE", endDate));
		Httpparams.add(new BasicNameValuePair("CURRENTPAGE", String
				.valueOf(currentPage)));
		Httpparams.add(new BasicNameValuePair("PAGENUM", pageNum));

		String url = "https://client.wallet.example/business/barCode";

		Runnable run = new BarCodeRecordThread(context, handler, Httpparams,
				url);
		new Thread(run).start();

		showDialog(DIALOG_WAITING);

	}

	/**
	 * Creates the adapter over data on the first successful page; later pages only notify, since
	 * the adapter already references the same list.
	 */
	final void setAdapter() {
		if (adpater == null) {
			adpater = new BarRecordAdapter(this, context, data);
			listview.setAdapter(adpater);
		} else {
			adpater.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the list when any records are held; otherwise it hides the list and shows msg. A
	 * failed later page therefore keeps the earlier records on screen.
	 */
	final void showView(String msg) {
		if (data != null && data.size() > 0) {
			listview.setVisibility(View.VISIBLE);
			tv_noRecord.setVisibility(View.GONE);
		} else {
			listview.setVisibility(View.GONE);
			tv_noRecord.setVisibility(View.VISIBLE);

			tv_noRecord.setText(msg);

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list comes to rest at its end
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastItem == adpater.getCount()
				&& (countNum <= 0 || data.size() < countNum)) {

			// With countNum 23 and page size 10, the 20 records held after page 2 still allow page
			// 3, and 23 records stop further loads. A countNum of 0 means no total was reported,
			// so loading continues.
			currentPage++;

			queryHistoryRecord();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// One past the last visible row: with rows 5 to 9 visible, 5 + 5 = 10, which equals the
		// count of a ten-row list.
		lastItem = firstVisibleItem + visibleItemCount;

	}

	/**
	 * Builds the managed dialogs. DIALOG_WAITING is a loading dialog whose cancel finishes the
	 * activity, and DIALOG_RECORD_DETAIL fills a detail view from recordBean, which must be set
	 * first.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAITING: {

			LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(
					context, false);
			builder.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(getString(R.string.loadingData))
					.setCancelListener(new WaitDialogCancelListener(this));
			dialog = builder.createGif();

		}
			break;

		case DIALOG_RECORD_DETAIL: {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Kept in detailDialog. Its listeners call removeDialog, so the next request rebuilds
			// it with the current recordBean instead of reusing the cached one.
			detailDialog = new CustomDialog(context, R.style.Dialog);

			View dialogView = inflater.inflate(R.layout.barcode_record_detail,
					null);

			detailDialog.addContentView(dialogView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Button okBtn = (Button) dialogView
					.findViewById(R.id.positiveButton);

			okBtn.setOnClickListener(new DetailDialogOkListener(this));

			TextView tv_businessName = (TextView) dialogView
					.findViewById(R.id.tv_businessName);

			TextView tv_businessCode = (TextView) dialogView
					.findViewById(R.id.tv_businessCode);

			TextView tv_expenseMoney = (TextView) dialogView
					.findViewById(R.id.tv_expenseMoney);

			TextView tv_businessAddress = (TextView) dialogView
					.findViewById(R.id.tv_businessAddress);

			TextView tv_contactTel = (TextView) dialogView
					.findViewById(R.id.tv_contactTel);

			TextView tv_tradeCode = (TextView) dialogView
					.findViewById(R.id.tv_tradeCode);

			TextView tv_tradeTime = (TextView) dialogView
					.findViewById(R.id.tv_tradeTime);

			TextView tv_tradeStatus = (TextView) dialogView
					.findViewById(R.id.tv_tradeStatus);

			TextView tv_money = (TextView) dialogView
					.findViewById(R.id.tv_money);

			TextView tv_address = (TextView) dialogView
					.findViewById(R.id.tv_address);

			Resources resource = getResources();

			tv_businessName.setText(resource.getString(R.string.businessName)
					+ "  " + recordBean.getMerchantName());

			tv_businessCode.setText(resource.getString(R.string.businessCode)
					+ "  " + recordBean.getMerchantId());

			tv_address.setText(recordBean.getMerchantAddress());

			// An unparseable orderAmt leaves 0.0 after the stack trace is printed; a value of 1250
			// becomes 12.5 before Util.numberFormat formats it.
			Double amount = 0.0;
			try {
				amount = Double.parseDouble(recordBean.getOrderAmt());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// amount is given in fen
			tv_money.setText(Util.numberFormat(amount / 100) + "元");

			// The expense money and business address labels get no value; the amount and address
			// appear in tv_money and tv_address instead.
			tv_expenseMoney.setText(resource.getString(R.string.expenseMoney)
					+ "  ");

			tv_businessAddress.setText(resource
					.getString(R.string.businessAddress) + "  ");

			tv_contactTel.setText(resource.getString(R.string.contactTel)
					+ "  " + recordBean.getMechantTel());

			tv_tradeCode.setText(resource.getString(R.string.tradeCode) + "  "
					+ recordBean.getOrderNo());

			tv_tradeTime.setText(resource.getString(R.string.tradeTime) + "  "
					+ recordBean.getOrderDate());

			tv_businessCode.setText(resource.getString(R.string.businessCode)
					+ "  " + recordBean.getMerchantId());

			String statusInfo = getTradeStatus(recordBean.getStatus());

			tv_tradeStatus.setText(resource.getString(R.string.tradeStatus)
					+ "  " + statusInfo);

			// Cancelling by back or by a touch outside removes the dialog through
			// DetailDialogCancelListener rather than only hiding it.
			detailDialog.setCancelable(true);

			detailDialog.setCanceledOnTouchOutside(true);

			detailDialog.setOnCancelListener(new DetailDialogCancelListener(
					this));

			detailDialog.setContentView(dialogView);

			dialog = detailDialog;
		}
			break;

		}
		return dialog;
	}

}
