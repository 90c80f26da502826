/*
 * Shows the user's QR-code transaction history as a list that loads nine records per page through
 * GetDataTask. onCreate fetches the first page. onScroll records the last visible row, and
 * onScrollStateChanged, once the list stops on its final row while isLoad is set, advances
 * start_record by PAGECOUNT and requests the next page after a short delay. GetDataTask writes
 * back into the shared fields listarray, transinfoList, isLoad, errormsg and customToast, then
 * calls refreshDetailsList, which creates or refreshes the adapter. Tapping a row opens a detail
 * dialog whose order number can be copied, and the login callbacks either reload from the first
 * page or close the screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.TransInfoBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

/**
 * 二维码交易记录查询
 */
public class Trans_historyActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	// 历史交易信息
	ArrayList<TransInfoBean> listarray = new ArrayList<TransInfoBean>();
	// 初始页码
	private final int START_PAGE = 0;
	// 页面记录数
	private final int PAGECOUNT = 9;
	// 交易明细列表
	ListView listView;
	// 交易明细对象
	ArrayList<TransInfoBean> transinfoList;
	// 起始记录
	int start_record = 0;
	TextView emptytv;
	CustomToast customToast;
	/**
	 * Message for the failure dialog; it must be set before showDialog(1002) because
	 * onCreateDialog reads it when building that dialog.
	 */
	String errormsg = "";
	TransAdapter adapter;
	/**
	 * Index of the last row on screen, updated by onScroll and compared with the end of listarray
	 * to detect the bottom.
	 */
	private int lastVisibleIndex = 0;
	/**
	 * True while another page may be requested. It is cleared when a request starts or an empty
	 * page arrives, and GetDataTask sets it again after a non-empty page or an error reply.
	 */
	boolean isLoad = true;
	/**
	 * Becomes true on the first scroll-state change; after that, page loads run without the
	 * loading dialog.
	 */
	boolean isScroll = false;
	/**
	 * Posts the delayed next-page request; onDestroy drops its pending callbacks.
	 */
	Handler handler = new Handler();
	/**
	 * Most recent GetDataTask, kept so that onDestroy and the loading dialog's cancel listener can
	 * cancel it.
	 */
	AsyncTask<String, Integer, String> task;
	// 对话框
	private final int DIALOG_GETTING_TRANS_INFO = 1301;
	/**
	 * Last dialog built by onCreateDialog, checked by GetDataTask before it removes the loading
	 * dialog.
	 */
	Dialog dialog; // 对话框

	private ImageButton copy;
	// 订单号
	private TextView twodimen_details_batch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.two_dimension_history);

		// 初始化控件
		initView();
		getTransHistory(START_PAGE);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending next-page Runnable so it cannot start a request after the activity is
		// gone, then cancels a query that is still running.
		handler.removeCallbacksAndMessages(null);
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	/**
	 * 抓取交易明细信息
	 * 
	 * @param start
	 *            开始页面
	 */
	final void getTransHistory(int start) {
		String productno = ((ApplicationVar) getApplication()).getProductno();

		// Only a first-page request resets the offset; for any other value the current
		// start_record field is sent, so callers pass start_record itself.
		if (start == START_PAGE) {
			start_record = START_PAGE;
		}

		String location = ((ApplicationVar) getApplication()).getLocation();
		// A new task is created for each call because an AsyncTask can run only once; the argument
		// order must match GetDataTask.doInBackground.
		task = new GetDataTask(this);
		task.execute(productno, start_record + "", location);
	}

	// 初始化控件
	private void initView() {

		LinearLayout topLayout = (LinearLayout) this.findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(this, topLayout, this.getString(R.string.two_dimension_trans_details));

		listView = (ListView) this.findViewById(R.id.list_view);
		emptytv = (TextView) this.findViewById(R.id.account_list_empty);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	/**
	 * 刷新
	 * 
	 * @param list
	 *            交易信息
	 * */
	final void refreshDetailsList(ArrayList<TransInfoBean> list) {
		// 请求交易信息成功
		if (list != null && list.size() != 0) {
			listView.setVisibility(View.VISIBLE);
			emptytv.setVisibility(View.GONE);
			Log.d("lmn", "list size = " + list.size());
			Log.d("lmn", "start_record = " + start_record);
			// The adapter reads listarray directly, so after the first page a data-change
			// notification is enough to show the appended rows.
			if (adapter == null) {
				adapter = new TransAdapter(this, list);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		} else {
			// 请求交易信息出错
			listView.setVisibility(View.GONE);
			// An empty list, including an empty first page, shows the empty-state text in place of
			// the list.
			emptytv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 历史交易明细适配器类
	 * */
	class TransAdapter extends BaseAdapter {

		public TransAdapter(final Trans_historyActivity activity, ArrayList listarray) {
			// Points the activity's listarray at the given list; refreshDetailsList passes
			// listarray itself, so the adapter and GetDataTask share one list.
			activity.listarray = listarray;
		}

		@Override
		public int getCount() {
			return listarray.size();
		}

		@Override
		public Object getItem(int position) {
			return listarray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Row views are reused when the list supplies a convertView and inflated only
				// otherwise.
				convertView = View.inflate(Trans_historyActivity.this, R.layout.twodimension_order_listitem, null);
			}

			TextView merchantname = (TextView) convertView.findViewById(R.id.twodimension_trans_list_merchantname);
			String name = listarray.get(position).partnername;
			// Merchant names longer than 12 characters are cut, e.g. a 15-character name shows its
			// first 12 characters followed by "...".
			if (name.length() > 12) {
				merchantname.setText(listarray.get(position).partnername.substring(0, 12) + "...");
			} else {
				merchantname.setText(listarray.get(position).partnername);
			}

			TextView dateTv = (TextView) convertView.findViewById(R.id.twodimension_trans_list_Date);
			// 时间
			try {
				dateTv.setText(listarray.get(position).timeinfo);
			} catch (Exception e) {
				// 设置时间显示不明
				dateTv.setText(getString(R.string.not_time));
			}

			// 交易金额
			TextView payMoneyTv = (TextView) convertView.findViewById(R.id.twodimension_trans_list_paymoney);

			// Amounts are shown as money spent: a minus sign before the value, the yuan unit after
			// it, drawn in red.
			payMoneyTv.setText("-" + listarray.get(position).txnamount + " " + "元");
			payMoneyTv.setTextColor(Color.RED);
			// 订单状况
			((TextView) convertView.findViewById(R.id.twodimension_orderstate)).setText(listarray.get(position).statinfo);

			return convertView;
		}
	}

	// 取消登录 退出
	@Override
	protected void loginDialogCancel() {
		super.loginDialogCancel();
		// Cancelling login closes the screen rather than leaving it without data.
		this.finish();
	}

	// 登录失败 退出
	@Override
	protected void loginFailed() {
		super.loginFailed();
		this.finish();
	}

	// 获取交易 历史记录
	@Override
	protected void handleHasLogin() {
		super.handleHasLogin();
		// Reload from the first page once a login is present.
		getTransHistory(START_PAGE);
	}

	// 登陆成功
	// 获取交易 历史记录
	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		// A normal login success also restarts the query at offset 0.
		getTransHistory(START_PAGE);
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();

		new CustomToast(this, getResources().getString(R.string.login_sucess)).show();
	}

	// 交易详细信息弹出框
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
		try {
			// 交易明细视图
			View detailView = View.inflate(this, R.layout.twodimension_order_details, null);
			// 商户名称
			LinearLayout merchantname_lyt = (LinearLayout) detailView
					.findViewById(R.id.twodimen_details_merchantname_lyt);
			// 交易金额
			LinearLayout paymoney_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_paymoney_lyt);
			// 商铺地址
			LinearLayout address_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_address_lyt);
			// 商铺电话
			LinearLayout phoneno_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_phoneno_lyt);
			// 订单号
			LinearLayout batch_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_batch_lyt);
			// 交易时间
			LinearLayout date_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_date_lyt);
			// 交易状态
			LinearLayout stat_lyt = (LinearLayout) detailView.findViewById(R.id.twodimen_details_stat_lyt);

			// The copy button is wired to this activity's onClick, which copies the order number
			// from the view stored below.
			copy = (ImageButton) detailView.findViewById(R.id.copy);
			copy.setOnClickListener(this);
			
			// 商户名称
			TextView merchantname_tv = (TextView) detailView.findViewById(R.id.twodimen_details_merchantname);
			// Each detail row is hidden when its field is empty; otherwise it shows the trimmed
			// value.
			if (TextUtils.isEmpty(listarray.get(pos).partnername)) {
				// 不显示
				merchantname_lyt.setVisibility(View.GONE);
			} else {
				merchantname_lyt.setVisibility(View.VISIBLE);
				merchantname_tv.setText(listarray.get(pos).partnername.trim());
			}

			// 交易金额
			TextView paymoney_tv = (TextView) detailView.findViewById(R.id.twodimen_details_paymoney);
			if (TextUtils.isEmpty(listarray.get(pos).txnamount)) {
				paymoney_lyt.setVisibility(View.GONE);
			} else {
				paymoney_lyt.setVisibility(View.VISIBLE);
				paymoney_tv.setText(listarray.get(pos).txnamount.trim());
			}

			// 商铺地址
			TextView address_tv = (TextView) detailView.findViewById(R.id.twodimen_details_address);
			if (TextUtils.isEmpty(listarray.get(pos).address)) {
				address_lyt.setVisibility(View.GONE);
			} else {
				address_lyt.setVisibility(View.VISIBLE);
				address_tv.setText(listarray.get(pos).address.trim());
			}

			// 商铺电话
			TextView phoneno_tv = (TextView) detailView.findViewById(R.id.twodimen_details_phoneno);
			if (TextUtils.isEmpty(listarray.get(pos).phoneno)) {
				phoneno_lyt.setVisibility(View.GONE);
			} else {
				phoneno_lyt.setVisibility(View.VISIBLE);
				phoneno_tv.setText(listarray.get(pos).phoneno.trim());
			}
			// 订单号
			twodimen_details_batch = (TextView) detailView.findViewById(R.id.twodimen_details_batch);
			if (TextUtils.isEmpty(listarray.get(pos).ordercode)) {
				batch_lyt.setVisibility(View.GONE);
			} else {
				batch_lyt.setVisibility(View.VISIBLE);
				twodimen_details_batch.setText(listarray.get(pos).ordercode.trim());
			}

			// 交易时间
			TextView date_tv = (TextView) detailView.findViewById(R.id.twodimen_details_date);
			if (TextUtils.isEmpty(listarray.get(pos).timeinfo)) {
				date_lyt.setVisibility(View.GONE);
			} else {
				date_lyt.setVisibility(View.VISIBLE);
				// 时间
				try {
					date_tv.setText(listarray.get(pos).timeinfo);
				} catch (Exception e) {
					// 设置时间显示不明
					date_tv.setText(getString(R.string.not_time));
				}
			}

			// 交易状态
			TextView stat_tv = (TextView) detailView.findViewById(R.id.twodimen_details_stat);
			if (TextUtils.isEmpty(listarray.get(pos).statinfo)) {
				stat_lyt.setVisibility(View.GONE);
			} else {
				stat_lyt.setVisibility(View.VISIBLE);
				stat_tv.setText(listarray.get(pos).statinfo.trim());
			}

			final CustomDialog dialog = new CustomDialog.Builder(Trans_historyActivity.this)
					.setTitle(getString(R.string.two_dimension_trans_details)).setContentView(detailView).setCancel(true)
					.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();

			dialog.show();

			((Button) detailView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			// A failure while building the dialog is only logged, so that tap shows nothing.
			e.printStackTrace();
			Log.d("Trans_historyActivity", e.getMessage());
		}
	}

	private final int DIALOG_GETTING_TRANS_INFO_FAIL = 1002;

	protected Dialog onCreateDialog(int id) {
		// Reset so that an unknown id returns null and the field refers to the dialog just built.
		dialog = null;
		switch (id) {
		// 正在抓取交易信息
		case DIALOG_GETTING_TRANS_INFO:
			LoadingProgressDialog.Builder cpb = new LoadingProgressDialog.Builder(this)
					.setTitle(this.getString(R.string.two_dimension_trans_details)).setMessage(R.string.query_two_dimension_order_query);
			cpb.setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// Cancelling the loading dialog also cancels the running query.
					task.cancel(true);
				}
			});
			dialog = cpb.createGif();
			break;
		case DIALOG_GETTING_TRANS_INFO_FAIL:
			dialog = new CustomDialog.Builder(Trans_historyActivity.this).setTitle(getString(R.string.two_dimension_trans_details)).setMessage(errormsg)
					.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removing the dialog, rather than dismissing it, makes the next
							// showDialog(1002) rebuild it with the current errormsg, because
							// Android caches managed dialogs by id.
							Trans_historyActivity.this.removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
						}
					}).setCancel(true).create();
			break;
		}
		return dialog;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判断是否到底部的逻辑
		// 当firstVisibleItem=页面显示的第一个item下标，visibleItemCount=页面可显示的item总数，totalItemCount=item总数
		// 则lastVisibleIndex=firstVisibleItem+visibleItemCount－1
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		// lastVisibleIndex above is firstVisibleItem + visibleItemCount - 1; e.g. first row 3 with
		// 6 rows visible gives 8. When the last page came back empty, loading stays off.
		if (transinfoList != null && transinfoList.size() == 0) {
			isLoad = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("sys", "isLoad=" + isLoad + ",," + "start_record=" + start_record + "," + listarray.size());
		// 当listview不滚动时，并且最后一项可见，并且没有正在加载数据时
		// 增加页数，加载数据
		isScroll = true;
		// A page is requested only when scrolling has stopped, no request is pending and the last
		// row is visible; with 9 rows loaded, that means lastVisibleIndex == 8.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLoad && lastVisibleIndex == listarray.size() - 1) {
			Log.d("sys", "loading....");
			// Cleared at once so further scroll events cannot queue duplicate requests before
			// GetDataTask starts.
			isLoad = false;

			// 已经是页面的最后
			if (listarray.size() != 0) {
				// Advance by one page, e.g. from 0 to 9 after the first page; an empty list
				// restarts at 0.
				start_record = start_record + PAGECOUNT;
			} else {
				start_record = 0;
			}

			// The request runs 500 ms later on the UI thread, together with a loading-hint toast.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getTransHistory(start_record);
					customToast = new CustomToast(Trans_historyActivity.this, getResources().getString(
							R.string.list_footer_textview_str));
					customToast.show(2000);
				}
			}, 500);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy:
			Log.d("sys", "copy me");

			// The order-number view exists only after a detail dialog has been opened.
			if (twodimen_details_batch != null) {
				// 获取系统剪切板
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 保存到剪切板中
				clipboard.setText(twodimen_details_batch.getText());
				new CustomToast(Trans_historyActivity.this, "成功复制至粘贴板", 0, 0).show();
			}

			break;

		default:
			break;
		}
	}
}
