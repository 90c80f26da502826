/*
 * Queries a user's transaction bills from a server for today, the current month or a chosen date
 * range, and shows them in a pull-to-refresh list with paging. Tab clicks and login callbacks set
 * isForTodayFlag and isForDateFlag, then call startTask. startTask builds a yyyyMMdd range and
 * runs getFeeTask with a start record. onPostExecute parses the JSON page and hands it to
 * refreshDetailsList, which replaces or extends dataListShown for TransAdapter to render. Pulling
 * up at the end of the list requests the next page at offset dataListShown.size(), while the today
 * tab only filters rows that are already loaded.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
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

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBillBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;
import java.io.IOException;
import java.util.List;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.text.format.DateUtils;
import android.widget.AbsListView;
import android.widget.Toast;

@SuppressLint("SimpleDateFormat")
public class Account_TransactionQueryFee extends BestPayParentActivity implements View.OnClickListener,
                android.widget.AdapterView.OnItemClickListener {
		
	/**
	 * Page size used for paging; a page shorter than this counts as the last one. It must equal
	 * the MAXRECORD value "10" sent in getFeeTask, or paging would stop early or never stop.
	 */
	private final int TRANSACTION_COUNT = 10;
	
	private final int DIALOG_GETTING_TRANS_INFO = 1001;//加载有gif图的进度条对话框
	/**
	 * ErrorDismissListener removes this id by its literal value 1002, so the two must stay in
	 * step.
	 */
	private final int DIALOG_GETTING_TRANS_INFO_FAIL = 1002;//显示对话框
	private final int DIALOG_GET_FROM_DATE = 1003;//选择开始日期的对话框
	private final int DIALOG_GET_TO_DATE = 1004;//选择结束日期的对话框
	private final int START_PAGE = 0;
	
	/** 开始位置 */
	int start_record = START_PAGE;

	private Button btn_current_day;
	private Button btn_current_month;
	private Button btn_query;
	private Button btn_select_date_query;
	
	private LinearLayout btn_fromdate_ll;
	private LinearLayout btn_todate_ll;
	
	LinearLayout lv_layout ;
	LinearLayout ll_setdate ;
	LinearLayout selectLl;
	
	PullToRefreshListView lv_details ;
	
	private AsyncTask<String,Integer,String> mGetFeeTask = null;
	private TransAdapter mAdapter  = new TransAdapter(this);
	
	
	/**
	 * Initial year, zero-based month and day for the start-date picker, set once in initView to
	 * three months back; picking a date updates only the TextView, not these fields.
	 */
	private int mYear_start;
	private int mMonth_start;
	private int mDay_start;
    TextView btn_fromdate ;
    
    
	/**
	 * Initial end-picker values, set to today in initView and likewise never updated by the picker
	 * listener.
	 */
	private int mYear_end;
	private int mMonth_end;
	private int mDay_end;
    TextView btn_todate  ;
       
	//错误信息
	String errormsg = "";
	
	/**
	 * Query range as yyyyMMdd, set by startTask before each request and reused unchanged for later
	 * pages.
	 */
	private String fromdate = "";
    private String todate = "";
    
    /**
     * isForTodayFlag marks the today tab, whose rows are filtered locally, and blocks paging
     * requests; isForDateFlag makes startTask use the picked range instead of month-to-date.
     */
    boolean isForTodayFlag = false;
    boolean isForDateFlag = false;
    /**
     * Turns false once a page returns fewer than TRANSACTION_COUNT rows or none; it keeps pull-up
     * off and makes lastItemListener show the no-more note. Tab and query clicks set it back to
     * true.
     */
    boolean canRefresh = true;
    
    /**
     * dataList holds only the last response page; dataListToday holds today's rows from
     * setDataForDate; dataListShown accumulates all pages and is read by TransAdapter and
     * onItemClick by position.
     */
    ArrayList<TransactionBillBean> dataList;
    ArrayList<TransactionBillBean> dataListToday = new ArrayList<TransactionBillBean>();
    ArrayList<TransactionBillBean> dataListShown = new ArrayList<TransactionBillBean>();

	/**
	 * 数字小于两位数时在数字前加0
	 * @param num
	 * @return
	 */
	private String formateTime(int num){
		
		if(num < 10) return ("0" + String.valueOf(num));
		return String.valueOf(num);
	}
	
	/**
	 * Looks up views and wires the listeners. The list starts hidden with pull disabled, so
	 * nothing can be paged before the first response arrives.
	 */
	private void initView() {
        btn_current_day = (Button) findViewById(R.id.query_trans_fee_current_day);
        btn_current_month = (Button) findViewById(R.id.query_trans_fee_current_month);
        btn_query = (Button) findViewById(R.id.query_trans_fee_title_query);
        btn_select_date_query = (Button) findViewById(R.id.query_trans_fee_select_date_query);
        
        btn_current_day.setOnClickListener(this);
        btn_current_month.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_select_date_query.setOnClickListener(this);
        
		//日期选择的布局
		ll_setdate = (LinearLayout) findViewById(R.id.query_trans_fee_linearlayout_setdate);
		selectLl = (LinearLayout) findViewById(R.id.select_ll);
		btn_fromdate = (TextView) findViewById(R.id.query_trans_fee_start_date);
		btn_fromdate_ll = (LinearLayout) findViewById(R.id.query_trans_fee_start_date_ll);
		btn_fromdate_ll.setOnClickListener(this);
		//设置开始日期默认为三个月前
		Calendar c = Calendar.getInstance();
		// Three months back rolls into the previous year, so February goes back to November. A
		// day past the target month's end is clamped, so the 31st landing in February becomes its
		// last day.
		c.add(Calendar.MONTH, -3);  
		mYear_start = c.get(Calendar.YEAR);
		mMonth_start = c.get(Calendar.MONTH);
		mDay_start = c.get(Calendar.DAY_OF_MONTH);
		
		
		refreshDateDisplay(btn_fromdate,mYear_start,mMonth_start,mDay_start);
		
		btn_todate = (TextView) findViewById(R.id.query_trans_fee_end_date);
		btn_todate_ll = (LinearLayout) findViewById(R.id.query_trans_fee_end_date_ll);
		btn_todate_ll.setOnClickListener(this);
		//设置日期默认为当前
		Calendar c2 = Calendar.getInstance();  
		mYear_end = c2.get(Calendar.YEAR);
		mMonth_end = c2.get(Calendar.MONTH);
		mDay_end = c2.get(Calendar.DAY_OF_MONTH);
		
		refreshDateDisplay(btn_todate,mYear_end,mMonth_end,mDay_end);
		
		//当天及月份布局
		lv_layout = (LinearLayout) findViewById(R.id.query_trans_fee_linearlayout_details);
		lv_layout.setVisibility(View.VISIBLE);
		lv_details = (PullToRefreshListView) findViewById(R.id.query_trans_fee_details);
		
		
		lv_details.setOnItemClickListener(this);
		lv_details.setOnRefreshListener(new onRefreshListener(this));
		lv_details.setOnScrollListener(new scrollListener(this));
		lv_details.setOnLastItemVisibleListener(new lastItemListener(this));
		
		// Pull stays off until scrollListener switches it to PULL_FROM_END at the bottom of a
		// loaded list.
		lv_details.setMode(Mode.DISABLED);
		
		lv_details.setVisibility(View.GONE);
		
		lv_details.getRefreshableView().setAdapter(mAdapter);
		
        // Boolean tags record which of the three tabs is selected; onClick moves the true tag as
        // the tab changes.
        btn_current_day.setTag(Boolean.valueOf(true));
        btn_current_month.setTag(Boolean.valueOf(false));
        btn_query.setTag(Boolean.valueOf(false));
	}
	
	/**
	 * 刷新显示时间
	 * @param tv 显示时间的textview控件对象
	 * @param y 年
	 * @param m 月（0月对应的是一月，格式化为用户能看懂的格式+1）
	 * @param d 日
	 */
	final void refreshDateDisplay(TextView tv,int y,int m,int d){
		tv.setText(new StringBuilder().append(y).append("-").append(formateTime(m+1))
				.append("-").append(formateTime(d)).append(" "));
	}
	
	/**
	 * 刷新显示从后台获取的资费数据列表
	 * 
	 * @param feeList
	 * 			  后台传来的数据例表
	 */
	final void refreshDetailsList(ArrayList<TransactionBillBean> feeList) {
        Log.d("Account_TransactionQueryFee","刷新获取的数据列表大小,startCode: " + feeList.size() + " " + start_record);
        TextView emptyView = (TextView) findViewById(R.id.account_fee_list_empty); 
        //组装数据
        if (feeList.size() == 0) {
            lv_layout.setVisibility(View.VISIBLE);
            canRefresh = false;
            lv_details.onRefreshComplete();
            lv_details.setMode(Mode.DISABLED);
            if (start_record == START_PAGE) {
                lv_details.setVisibility(View.GONE);
                emptyView.setText(this.getString(R.string.account_query_note_empty_fee));
            } else {
                emptyView.setText(this.getString(R.string.account_query_note_no_more_fee));
            }
        } else {
            lv_layout.setVisibility(View.GONE);
            lv_details.setVisibility(View.VISIBLE);
            
            if (start_record == START_PAGE) {
                dataListShown.clear();
            }
            
            if (feeList.size() < TRANSACTION_COUNT) {
                canRefresh = false;
                lv_details.onRefreshComplete();
                lv_details.setMode(Mode.DISABLED);
            }
            
            dataListShown.addAll(feeList);
            
            //筛选当日数据
            dataListToday = setDataForDate(dataListShown);
            
            Log.d("Account_TransactionQueryFee","Adapter中数据信息大小为： " + dataListShown.size());
            Log.d("Account_TransactionQueryFee","当日数据信息大小为： " + dataListToday.size());
            
            mAdapter.notifyDataSetChanged();
        }
	}
	/**
	 * Returns a new list of the rows whose tradetime starts with today's yyyyMMdd on the device
	 * clock; the input list is left as is. Each tradetime needs at least 8 characters for the
	 * substring call.
	 */
	final ArrayList<TransactionBillBean> setDataForDate(ArrayList<TransactionBillBean> dataList) {
	    ArrayList<TransactionBillBean> dataListShown = new ArrayList<TransactionBillBean>();
        //加入当日资费详情信息
        Calendar c = Calendar.getInstance();
        String currentDate = String.format("%04d%02d%02d", c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
        for (int i = 0, count = dataList.size(); i < count; i++) {
            TransactionBillBean routeManageBean = dataList.get(i);
            if (routeManageBean.tradetime.substring(0, 8).equals(currentDate)) {
                dataListShown.add(routeManageBean);
            }
        }
        return dataListShown;
	}
	
	final void showToast(String toastMsg) {
        new CustomToast(this, toastMsg).show(Toast.LENGTH_SHORT);
    }
	
	/**
	 * Picks the date range and runs a new getFeeTask. In date mode both TextViews are parsed as
	 * yyyy-MM-dd, and the range must have start not after end and end not after today. If a check
	 * fails, the error dialog is shown, the picker layout returns and no request is sent.
	 * Otherwise the range runs from the first of this month to today, e.g. on the 17th from
	 * yyyyMM01 to yyyyMM17.
	 */
	final void startTask(int startRecord) {
        Long nowTime = new Date().getTime();
        String productno = ((ApplicationVar) getApplication()).getProductno();
        String city = ((ApplicationVar) getApplication()).getLocation();
        mGetFeeTask = new getFeeTask(this);
                if (isForDateFlag) {
                    Log.d("Account_TransactionQueryYipay", "设置日期");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String nowTimeStr = sdf.format(nowTime);//得到一个String类型的日期.
                    
                    Long startTime = 0L;
                    Long endTime = 0L;
                    Long nowDate = 0L;
                    try {
                        startTime = sdf.parse(btn_fromdate.getText().toString().trim()).getTime();
                        endTime = sdf.parse(btn_todate.getText().toString().trim()).getTime();
                        nowDate = sdf.parse(nowTimeStr).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    
                    
                    if (startTime <= endTime) {
                        if (endTime > nowDate) {
                            errormsg = "结束时间不能大于今天";
                            showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
                            lv_layout.setVisibility(View.GONE);
                            ll_setdate.setVisibility(View.VISIBLE);
                            selectLl.setVisibility(View.VISIBLE);
                            return;
                        }
                        
                        lv_layout.setVisibility(View.VISIBLE);
                        ll_setdate.setVisibility(View.GONE);
                        selectLl.setVisibility(View.GONE);
                        // Turns "yyyy-MM-dd " into the yyyyMMdd form the request expects; trim
                        // drops the space added by refreshDateDisplay.
                        fromdate = btn_fromdate.getText().toString().trim().replace("-", "");
                        todate = btn_todate.getText().toString().trim().replace("-", "");
                        
                    } else {
                        errormsg = "开始日期不能大于结束日期"; 
                        showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
                        lv_layout.setVisibility(View.GONE);
                        ll_setdate.setVisibility(View.VISIBLE);
                        selectLl.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    Calendar c = Calendar.getInstance();
                    fromdate = String.format("%04d%02d%02d", c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), 1);
                    todate = String.format("%04d%02d%02d", c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
                }

        // Set only when the request really goes out, so a rejected range keeps the previous
        // offset; refreshDetailsList relies on this matching the page being applied.
        start_record = startRecord;
        // The argument order must match the params indices read in getFeeTask.doInBackground.
        mGetFeeTask.execute(productno,
                fromdate,
                todate,
                start_record + "",
                city);
    }
	
	@Override
    protected void handleHasLogin() {
        super.handleHasLogin();
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);
    }

    @Override
    protected void loginDialogCancel() {
        super.loginDialogCancel();
        finish();
    }

    @Override
    protected void loginSucessNormal() {
        super.loginSucessNormal();
		isForTodayFlag = false;
		isForDateFlag = false;
		startTask(START_PAGE);
    }

    @Override
    protected void loginSucessSession() {
        super.loginSucessSession();
        CustomToast toast = new CustomToast(this, getResources().getString(R.string.login_sucess));
        toast.show();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_trans_fee_current_day:
		    btn_current_day.setTag(Boolean.valueOf(true));
		    btn_current_month.setTag(Boolean.valueOf(false));
		    btn_query.setTag(Boolean.valueOf(false));
		    lv_layout.setVisibility(View.VISIBLE);
			ll_setdate.setVisibility(View.GONE);
			selectLl.setVisibility(View.GONE);
			lv_details.setVisibility(View.GONE);
			
			btn_current_day.setBackgroundResource(R.drawable.account_tab_left_pressed);
			btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
			btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
			btn_current_day.setTextColor(getResources().getColor(R.color.white));
			btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));
			btn_query.setTextColor(getResources().getColor(R.color.gray_text));
			isForTodayFlag = true;
            canRefresh = true;
            
            // With START_PAGE, refreshDetailsList replaces the shown rows with today's rows
            // instead of appending them.
            start_record = START_PAGE;
            refreshDetailsList(dataListToday);
			break;
		case R.id.query_trans_fee_current_month:
            btn_current_day.setTag(Boolean.valueOf(false));
            btn_current_month.setTag(Boolean.valueOf(true));
            btn_query.setTag(Boolean.valueOf(false));
            
            start_record = START_PAGE;

            lv_layout.setVisibility(View.VISIBLE);
            ll_setdate.setVisibility(View.GONE);
            selectLl.setVisibility(View.GONE);
            lv_details.setVisibility(View.GONE);
			
            btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
            btn_current_month.setBackgroundResource(R.drawable.account_tab_center_pressed);
            btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
            btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
            btn_current_month.setTextColor(getResources().getColor(R.color.white));
            btn_query.setTextColor(getResources().getColor(R.color.gray_text));
            canRefresh = true;
            isForTodayFlag = false;
            isForDateFlag = false;
			startTask(START_PAGE);
			break;
		case R.id.query_trans_fee_title_query:
			lv_layout.setVisibility(View.GONE);
			ll_setdate.setVisibility(View.VISIBLE);
			selectLl.setVisibility(View.VISIBLE);
			lv_details.setVisibility(View.GONE);
			btn_current_day.setTag(Boolean.valueOf(false));
            btn_current_month.setTag(Boolean.valueOf(false));
            btn_query.setTag(Boolean.valueOf(true));
            start_record = START_PAGE;
			btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
			btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
			btn_query.setBackgroundResource(R.drawable.account_tab_right_pressed);
			btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
			btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));
			btn_query.setTextColor(getResources().getColor(R.color.white));
			
			// dataListShown keeps its rows until the next first-page result replaces them.
			dataList = new ArrayList<TransactionBillBean>();
			break;
		case R.id.query_trans_fee_start_date_ll:
		    // Removing the other picker drops its cached dialog, so it is rebuilt from its initial
		    // fields the next time it opens.
		    removeDialog(DIALOG_GET_TO_DATE);
			showDialog(DIALOG_GET_FROM_DATE);
			break;
		case R.id.query_trans_fee_end_date_ll:
		    removeDialog(DIALOG_GET_FROM_DATE);
			showDialog(DIALOG_GET_TO_DATE);
			break;
		case R.id.query_trans_fee_select_date_query:
		    canRefresh = true;
			//开启查询时间段的日常信息线程
			isForTodayFlag = false;
			isForDateFlag = true;
			startTask(START_PAGE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query_fee);
		initView();
	}
	
	//各种对话框设置选项
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		case DIALOG_GETTING_TRANS_INFO:
            //有http请求时通用的loadingdialog
            dialog = new LoadingProgressDialog.Builder(this).setTitle(getString(R.string.query_trans))
            .setMessage(R.string.query_trans_query)
            .setCancel(true).createGif();
			break;
		case DIALOG_GETTING_TRANS_INFO_FAIL:
			// errormsg is captured here at build time; ErrorDismissListener removes this dialog so
			// a later error shows its own text.
			dialog = new CustomDialog.Builder(this)
	            .setTitle(getString(R.string.query_trans))
	            .setMessage(errormsg)
	            .setPositiveButton(getString(R.string.sure), new ErrorDismissListener(this))
	            .setCancel(true).create();
			break;
		case DIALOG_GET_FROM_DATE:
		      /*定义一个DatePickerDialog对话框对象，各参数的含义
		        * 参数一：指定显示该对话框的组件。
		        * 参数二：指定日期被改变后要激发的动作侦听器。
		        * 参数三至参数五：指定日期选择框组件默认的年、月、日的值。
		        */
			dialog = new DatePickerDialog(
					Account_TransactionQueryFee.this,new FromDateSetListener(this),this.mYear_start,this.mMonth_start,this.mDay_start);
			break;
		case DIALOG_GET_TO_DATE:
			dialog = new DatePickerDialog(
					Account_TransactionQueryFee.this,new ToDateSetListener(this),this.mYear_end,this.mMonth_end,this.mDay_end);
			break;
		default :
			break;
		}
		return dialog;
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mGetFeeTask != null && mGetFeeTask.getStatus() == AsyncTask.Status.RUNNING) {  
			mGetFeeTask.cancel(true);
        }  
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		View v = View.inflate(this, R.layout.account_transaction_call_fee_details, null);
		TextView partnername = (TextView)v.findViewById(R.id.trans_call_fee_details_partnername);
		TextView txnamount = (TextView)v.findViewById(R.id.trans_details_txnamount);
		TextView paystat = (TextView)v.findViewById(R.id.trans_details_paystat);
		TextView orderstat = (TextView)v.findViewById(R.id.trans_details_orderstat);
		TextView aclstat = (TextView)v.findViewById(R.id.trans_details_aclstat);
		TextView commodityname = (TextView)v.findViewById(R.id.trans_details_commodityname);
		TextView orderid = (TextView)v.findViewById(R.id.trans_details_orderid);
		TextView tradetime = (TextView)v.findViewById(R.id.trans_details_tradetime);
		
		// The position is shifted down by one and clamped at 0, so positions 0 and 1 both map to
		// the first row and position 3 maps to the third.
		int pos = 0;
		if((position -1)>= 0) pos= position - 1;
		partnername.setText(dataListShown.get(pos).partnername);
		commodityname.setText(dataListShown.get(pos).commodityname);
		orderid.setText(dataListShown.get(pos).orderid);
		tradetime.setText(dataListShown.get(pos).tradetime);
		txnamount.setText(dataListShown.get(pos).txnamount);
		paystat.setText(dataListShown.get(pos).paystat);
		orderstat.setText(dataListShown.get(pos).orderstat);
		aclstat.setText(dataListShown.get(pos).aclstat);
		
		Button ensureBtn = (Button)v.findViewById(R.id.bill_positiveButton);
		
		
		//string类型时间转换为date类型，并格式化输出
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd"); 
			SimpleDateFormat tf = new SimpleDateFormat("HHmmss"); 
			String tradeTimeStr = dataListShown.get(pos).tradetime;
			Date date = df.parse(tradeTimeStr.substring(0, 8));//日期-年月日
			Date time = tf.parse(tradeTimeStr.substring(8));//时间-时分秒
			tradetime.setText(new SimpleDateFormat(getString(R.string.account_query_date_format)).format(date) 
					+ " " + new SimpleDateFormat(getString(R.string.account_query_time_format)).format(time));//中文显示时间
		} catch (ParseException e) {
			Log.d("Account_TransactionQueryFee",e.getMessage());
			tradetime.setText(getString(R.string.not_time));
		}
		
		CustomDialog dialog = null;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        dialog = builder.setTitle(getString(R.string.query_trans_details)).setContentView(v)// 自定义内容
                .setCancel(true)
                .setPositiveButton(getString(R.string.sure), new DetailsDismissListener(this)).create();
        dialog.show();
		// The custom view has its own OK button that cancels the dialog; the dialog's positive
		// button dismisses it.
		ensureBtn.setOnClickListener(new DetailsCloseClickListener(this,dialog));
	}

/**
 * Renders dataListShown directly, so any change to that list must be followed by
 * notifyDataSetChanged, as refreshDetailsList does. Row views are recycled through a FeeViewHolder
 * stored in each view's tag.
 */
static class TransAdapter extends BaseAdapter {
public static final class FeeViewHolder {
	
    public TextView commodityamount;
    public TextView commodityname;
    public TextView listDate;
    public TextView listTime;
    final TransAdapter transAdapter;
    public FeeViewHolder(TransAdapter transAdapter) {
			this.transAdapter = transAdapter;
	}

}

    final Account_TransactionQueryFee activity;

    TransAdapter(Account_TransactionQueryFee activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.dataListShown.size();
    }

    public Object getItem(int position) {
        return this.activity.dataListShown.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TransAdapter.FeeViewHolder holder;
        if(convertView == null) {
            holder = new TransAdapter.FeeViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.account_transaction_listitem, null);
            holder.commodityname = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_commodityname));
            holder.listDate = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_Date));
            holder.listTime = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_time));
            holder.commodityamount = ((TextView)convertView.findViewById(R.id.query_trans_list_txnamount));
            convertView.setTag(holder);
        }
        else {
            holder = (TransAdapter.FeeViewHolder)convertView.getTag();
        }

        // Names longer than 10 characters show their first 10 followed by "...".
        if(this.activity.dataListShown.get(position).commodityname.length() > 10) {
            holder.commodityname.setText(this.activity.dataListShown.get(position).commodityname.substring(0, 10) + "...");
        }
        else {
            holder.commodityname.setText(this.activity.dataListShown.get(position).commodityname);
        }

        try {
            SimpleDateFormat fmt_date = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat fmt_time = new SimpleDateFormat("HHmmss");
            // For a 14-character tradetime the split is 8 date digits plus 6 time digits; any
            // longer prefix before the last six goes to the date parse.
            String dateTime = this.activity.dataListShown.get(position).tradetime;
            Log.d("Account_TransactionQueryFee", "tradetime:" + dateTime);
            // the trade time ends with a six-digit HHmmss part
            Date date = fmt_date.parse(dateTime.substring(0, dateTime.length() - 6));
            Log.d("Account_TransactionQueryFee", "data:" + date);
            Date time = fmt_time.parse(dateTime.substring(dateTime.length() - 6));
            holder.listDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            holder.listTime.setText(new SimpleDateFormat("HH:mm:ss").format(time));
        }
        catch(ParseException e) {
            // The time view gets the placeholder text and the date view is cleared.
            Log.d("Account_TransactionQueryFee", e.getMessage());
            holder.listTime.setText(this.activity.getString(R.string.not_time));
            holder.listDate.setText("");
        }

        // The amount is shown as the bean's raw string.
        holder.commodityamount.setText(this.activity.dataListShown.get(position).txnamount);
        return convertView;
    }
}

/**
 * Fetches one page of bills. onPreExecute shows the loading dialog and doInBackground posts the
 * query. onPostExecute removes the dialog and branches on ERRORCODE.
 */
static class getFeeTask extends AsyncTask<String, Integer, String> {
    final Account_TransactionQueryFee activity;

    getFeeTask(Account_TransactionQueryFee activity) {
        super();
        this.activity = activity;
    }

    /**
     * params arrive as productno, fromdate, todate, start record and location. A network exception
     * returns its message in place of a response body.
     */
    protected String doInBackground(String[] params) {
        String PRODUCTNO = params[0];
        String FROMDATE = params[1];
        String TODATE = params[2];
        String STARTRECORD = params[3];
        String LOCATION = params[4];
        String sessionkey = ((ApplicationVar)this.activity.getApplication()).getSessionkey();
        // Util.getJsonHttpParams supplies the common fields for queryBillTransaction with the
        // session key, and the query fields are appended after them.
        List nameValuePairs = Util.getJsonHttpParams(this.activity, "queryBillTransaction", "", sessionkey);
        nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
        nameValuePairs.add(new BasicNameValuePair("FROMDATE", FROMDATE));
        nameValuePairs.add(new BasicNameValuePair("TODATE", TODATE));
        // Fixed at 10, the same as TRANSACTION_COUNT.
        nameValuePairs.add(new BasicNameValuePair("MAXRECORD", "10"));
        nameValuePairs.add(new BasicNameValuePair("STARTRECORD", STARTRECORD));
        nameValuePairs.add(new BasicNameValuePair("LOCATION", LOCATION));
        String result = null;
        try {
            result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", nameValuePairs, this.activity);
            Log.d("Account_TransactionQueryFee", "queryBillTransaction的result:" + result);
        }
        catch(ClientProtocolException e) {
            return e.getMessage();
        }
        catch(IOException e) {
            return e.getMessage();
        }

        return result;
    }

    protected void onPostExecute(String result) {
        this.activity.removeDialog(this.activity.DIALOG_GETTING_TRANS_INFO);
        Log.d("Account_TransactionQueryYipay", "查询结果是:" + result);
        try {
            JSONObject resultJsonObject = new JSONObject(result);
            // On 000000 the picker layout is hidden and the page goes through refreshDetailsList,
            // which also toggles lv_layout.
            if("000000".equals(resultJsonObject.getString("ERRORCODE"))) {
                this.activity.lv_layout.setVisibility(View.VISIBLE);
                this.activity.ll_setdate.setVisibility(View.GONE);
                this.activity.selectLl.setVisibility(View.GONE);
                JSONArray trlist = resultJsonObject.getJSONArray("TRADELIST");
                this.activity.dataList = TransactionBillBean.getTransBreans(trlist, false);
                this.activity.dataListToday = this.activity.setDataForDate(this.activity.dataList);
                this.activity.refreshDetailsList(this.activity.dataList);
            }
            else if("010040".equals(resultJsonObject.getString("ERRORCODE"))) {
                ApplicationVar application = (ApplicationVar)this.activity.getApplication();
                AutoLogin autoLogin = new AutoLogin(this.activity, application);
                this.activity.showDialog(this.activity.DIALOG_GETTING_TRANS_INFO);
                autoLogin.login(new AutoLogin.LoginResult() {
                    public void LoginFailed(String errorCode) {
                        activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
                        if("100006".equals(errorCode)) {
                            Util.clearTokenInfos(activity);
                            activity.startLoginActivity(2);
                        }
                        else {
                            activity.startLoginActivity(1);
                        }

                    }

                    public void LoginDateInvalid() {
                        activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
                        activity.startLoginActivity(1);
                    }

                    public void LoginSuccess() {
                        activity.removeDialog(activity.DIALOG_GETTING_TRANS_INFO);
                        activity.isForTodayFlag = false;
                        activity.isForDateFlag = false;
                        activity.startTask(0);
                    }
                });
            }
            else if("010046".equals(resultJsonObject.getString("ERRORCODE"))) {
                Util.clearTokenInfos(this.activity);
                this.activity.startLoginActivity(2);
            }
            else {
                this.activity.errormsg = resultJsonObject.getString("ERRORMSG") + "(" + resultJsonObject.getString("ERRORCODE") + ")";
                this.activity.showDialog(this.activity.DIALOG_GETTING_TRANS_INFO_FAIL);
            }

        }
        catch(JSONException e) {
            e.printStackTrace();
            this.activity.lv_details.onRefreshComplete();
            this.activity.errormsg = result;
            this.activity.showDialog(this.activity.DIALOG_GETTING_TRANS_INFO_FAIL);
        }

        super.onPostExecute(result);
    }

    protected void onPreExecute() {
        this.activity.showDialog(this.activity.DIALOG_GETTING_TRANS_INFO);
        super.onPreExecute();
    }
}

/**
 * Shows the no-more toast each time the last row becomes visible after paging has stopped.
 */
static class lastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final Account_TransactionQueryFee activity;

    lastItemListener(Account_TransactionQueryFee activity) {
        super();
        this.activity = activity;
    }

    public void onLastItemVisible() {
        if(!this.activity.canRefresh) {
            this.activity.showToast(this.activity.getString(R.string.account_query_note_no_more_fee));
        }

    }
}

static class onRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Account_TransactionQueryFee activity;

    onRefreshListener(Account_TransactionQueryFee activity) {
        super();
        this.activity = activity;
    }

    /**
     * The next page offset is the number of rows already shown, e.g. 20 shown sends STARTRECORD
     * "20"; in today mode no request is made.
     */
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // date and time, abbreviated
        String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        if(refreshView.isRefreshing()) {
            this.activity.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
            this.activity.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            this.activity.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
            this.activity.start_record = this.activity.dataListShown.size();
            if(!this.activity.isForTodayFlag) {
                this.activity.startTask(this.activity.start_record);
            }
        }

    }
}

static class scrollListener implements AbsListView.OnScrollListener {
    final Account_TransactionQueryFee activity;

    scrollListener(Account_TransactionQueryFee activity) {
        super();
        this.activity = activity;
    }

    /**
     * Pull-up turns on only when the last row is visible, e.g. total 12 with first 5 and 7
     * visible. A list that fits on screen, with first visible item 0, never enables it. Every
     * other scroll event calls onRefreshComplete, which ends any refresh in progress.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // allow pulling up for more only once the end of the list is reached
        if(firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount && !this.activity.isForTodayFlag && this.activity.canRefresh) {
            this.activity.lv_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        else {
            this.activity.lv_details.onRefreshComplete();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

}
