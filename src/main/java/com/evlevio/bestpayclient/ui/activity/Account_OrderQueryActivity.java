/*
 * Lists the signed-in user's orders in three modes held in which: today (1), the current month (2)
 * and a chosen date range (3). getTransDetails_New builds the date range and page offset, fetches
 * a page through HttpManager on an AsyncTask and merges new rows into details, dropping repeats by
 * oid. refreshDetailsList then binds details, or the today cache transDetails_date, to
 * TransAdapter, and turns pull-to-refresh off when fewer than 12 rows lie past start_record.
 * Paging moves the shared start_record offset in steps of 12 from the scroll, refresh and
 * last-item listeners, gated by the flags isLoad, isChange and canRefresh. onCreate starts no
 * request; the overridden login callbacks and the tab clicks in onClick do, and each tab click
 * clears details and the adapter first so the mode starts from an empty list.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.OrderDetailsData;
import com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import android.view.ViewGroup;
import com.evlevio.bestpayclient.util.Util;

/**
 * 订单记录
 */
@SuppressLint("SimpleDateFormat")
public class Account_OrderQueryActivity extends BestPayParentActivity implements View.OnClickListener
                                                                            ,AbsListView.OnScrollListener
                                                                          ,AdapterView.OnItemClickListener{
   
    //the count of every refresh default 12
    private final int TRANSACTION_COUNT = 12;
    //the dialog which is waiting transactions infomations
    private final int DIALOG_GETTING_TRANS_INFO = 1301;
    //the dialog of get transactions infomations fail
    private final int DIALOG_GETTING_TRANS_INFO_FAIL = 1002;
    //the dialog of get from date
    private final int DIALOG_GET_FROM_DATE = 1303;
    //the dialog of get to date
    private final int DIALOG_GET_TO_DATE = 1304;
    /**
     * Id of a loading dialog built in onCreateDialog with the cancel-order message; unlike the
     * query loading dialog it has no cancel listener.
     */
    private final int DIALOG_CANCEL_ORDER = 1305;
    
    
    //the start page is 0
    private final int START_PAGE = 0;
    //record start from the number.default is 0.
    int start_record = 0;
    //it stores the error massage which will be showed to user.
    String errormsg = "";
    //record the total number fo transactions information
    double totalSize = 0;
    // timely mark query「功能记录」，which=1查询当天，which=2查询当月，which=3查询指定日期内
    int which = 2;
    
    /**
     * Cleared by refreshDetailsList on an empty or last page, and set again by onResume and by the
     * month and date-query clicks. lastItemListener loads more only while it is false,
     * LastPageToastListener toasts while it is false, and PullEndScrollListener enables pulling
     * from the end only while it is true.
     */
    boolean canRefresh = true;
    /**
     * The login callbacks and the date-query click set it false; while it is true,
     * LoadMoreRefreshListener skips its request and PullEndScrollListener keeps pull-from-end off.
     */
    boolean isForTodayFlag = false;
    
    /**************UI***************/
    //title
    private TextView reward_title_txt;
    private ImageView reward_go_back;
    private ImageView reward_share;
    private TextView reward_contact_service;
    //set date layout
    private LinearLayout ll_setdate;
    //select button layout
    private LinearLayout selectLl;
    // Start time and End time
    TextView btn_fromdate, btn_todate;
    //the button whether choose success is the date.
    private Button btn_select_date_query;
    // query button
    private Button btn_query;
    //layout for start time
    private LinearLayout btn_fromdate_ll;
    //layout for end time
    private LinearLayout btn_todate_ll;
    //query today transactions button
    Button btn_current_day;
    //query current month transactions button
    Button btn_current_month;
    //query last transactions button
    private Button btn_last;
    //query next transactions button
    private Button btn_next;
    /**
     * Container of the order list; hidden while the date-range form is open and when a chosen
     * range fails validation.
     */
    private LinearLayout lv_layout;
    //the number of today
    int curDayCounts;
    CustomToast customToast;
    
    // time
    private int mYear, mMonth, mDay;
    // default start time
    private int mYear_start, mMonth_start, mDay_start;

    // 列表显示
    PullToRefreshListView lv_details;
    /**
     * Rows of the latest response: on the today path only the rows dated today, otherwise the page
     * as returned. onScroll and onRefreshListener treat an empty list here as the end of the data.
     */
    ArrayList<OrderQueryBean> transDetails;
    // 今日
    ArrayList<OrderQueryBean> transDetails_date = new ArrayList<OrderQueryBean>();
    // the Dialog that will be showed
    Dialog dialog; 
    // the task of get the transactions information.
    AsyncTask<String, Integer, String> task; 
    //the adapter which responsible of put transaction infomation into the transAdapter
    Account_OrderQueryActivity.TransAdapter trnaAdapter;
    // 生成动态数组，加入数据
    ArrayList<OrderQueryBean> details = new ArrayList<OrderQueryBean>();
    private Context mContext;
    private OrderDetailsData orderDetailsData;    
    private ImageButton copy;
    /**
     * Source text for the copy button; the copy case does nothing while this view is null.
     */
    private TextView trans_details_acceptseqno;
    /**
     * 格式化日期数字，不足两位补0
     * @param num
     * @return
     */
    private String formateTime(int num) {
        // Pads a date part to two digits: 7 gives "07" and 12 stays "12"; values of 100 or more
        // are not cut.
        return num < 10 ? "0" + String.valueOf(num) : String.valueOf(num);
    }
    /**获取交易记录
     * cur 是否按所选日期查询
     * query 查询周期 2本月 1今天 3是历史查询
     * resetStartRecord 是否需要重置开始位置 
     */
  final void getTransDetails_New(boolean cur,int query, int resetStartRecord) {
      // The new task is stored in the field before the dates are checked, so if validation below
      // fails it is left unexecuted; onDestroy cancels only a RUNNING task. The anonymous class
      // reads the parameters query and resetStartRecord, and reads the field task when each
      // callback runs.
      task = new AsyncTask<String, Integer, String>(){
          // Carries the response from doInBackground to onPostExecute; it stays null when the
          // request threw.
          HttpsResult httpsResult = null;
          @Override
          protected void onPreExecute() {
              // Queries 0 and 1 asked from the first page reset start_record to it; a next-page
              // request keeps its offset, so the page after it follows on.
              if((query == 0 || query == 1) && resetStartRecord == START_PAGE){
                  changeListView();
              }
              // Registered here and unregistered as the first step of onPostExecute, so the pair
              // brackets one request.
              registerNetTask(task);
              // The loading dialog's cancel listener calls task.cancel(true); a cancelled
              // AsyncTask does not run onPostExecute.
              showDialog(DIALOG_GETTING_TRANS_INFO);
              super.onPreExecute();
          }
          @Override
          protected String doInBackground(String... params) {
              // A null return means the call completed and httpsResult holds the answer; a thrown
              // exception becomes a non-null message that onPostExecute shows as a toast instead
              // of reading the result.
              try {
                  // The arguments arrive in the order passed to execute at the end of this method:
                  // product number, start date, end date, offset and location.
                  httpsResult = new HttpManager(mContext).getOrderQuery(params[0], params[1], params[2], params[3], params[4]);
                  return null;
              } catch (Exception e) {
                  Log.d("lmn", "catch");
                  return "网络异常，请稍后再试";
              }
          }
          @Override
          protected void onPostExecute(String result) {
              // The loading dialog is removed rather than dismissed, so the next showDialog builds
              // a fresh one.
              unRegisterNetTask(task);
              removeDialog(DIALOG_GETTING_TRANS_INFO);
              if (result != null) {
                  showToast(result);
                  return;
              }
              if(httpsResult!=null){
                  if(httpsResult.isSuccess()){
                      Map<String, Object> map = (Map<String, Object>) httpsResult.getResult();
                      if(map!=null){
                          // The page of orders is read from the "image_list" key; info and
                          // temp_start_trans_Infos name the same list.
                          ArrayList<OrderQueryBean> info= (ArrayList<OrderQueryBean>) map.get("image_list");
                          ArrayList<OrderQueryBean> temp_start_trans_Infos = info;
                          Log.d("lmn", "info size = " + info.size());
                          // curDayCounts feeds the today tab's cache check in onClick. An empty
                          // page sets it to the current total. Otherwise it changes only while the
                          // page plus the full pages already in details stays under 12, using
                          // sizes from before the merge: with 5 rows held and 4 arriving, 4 + 0 <
                          // 12 gives 9; with 12 held and 3 arriving, 3 + 12 is not under 12, so it
                          // is left as is.
                          if (temp_start_trans_Infos.isEmpty()) {
                              curDayCounts = details.size();
                          } else {
                              // 每页的传入12条,加载当日所有订单数据
                              if((temp_start_trans_Infos.size()+(details.size()/12)*12)<12){
                                  curDayCounts=info.size() + details.size();
                              }
                              // Appends each incoming row whose oid is not yet in details. Rows
                              // appended in this loop are compared too, so a repeat within one
                              // page is dropped as well: with details holding A and B, an incoming
                              // page B, C, C adds C once, giving A, B, C.
                              boolean temp_isSame = false;
                              for (int i = 0; i < temp_start_trans_Infos.size(); i++) {
                              
                                  for (int j = 0; j < details.size(); j++) {
                                      // 只要有一个是相同的，则两个这是重复的
                                      if (details.get(j).oid.equals(temp_start_trans_Infos.get(i).oid)) {
                                          temp_isSame = true;
                                          break;
                                      } else {
                                          temp_isSame = false;
                                      }
                                  }
                                  if (!temp_isSame) {
                                      details.add(temp_start_trans_Infos.get(i));
                                      temp_isSame = false;
                                  }
                                  // Runs once per incoming row and ends any pull-to-refresh
                                  // gesture that is in progress once rows have arrived.
                                  lv_details.onRefreshComplete();
                              }
                          }
                         
                          // For the today tab, the first-load rows are cached in transDetails_date
                          // so the today tab can later be redrawn without a request.
                          // setDataForDate keeps only today's rows in transDetails, which feeds
                          // the empty checks in onScroll and onRefresh. transDetails_date keeps
                          // just those rows too, and the list itself is drawn from it.
                          if (which == 1 && query == 1) {// 是今天查询并且为查询数据加载在第一次
                              for (int i = 0; i < temp_start_trans_Infos.size(); i++) {
                                  transDetails_date.add(temp_start_trans_Infos.get(i));
                              }
                              transDetails = setDataForDate(transDetails_date);
                              transDetails_date.retainAll(transDetails);
                              if (transDetails.size() == 0) {
                                  refreshDetailsList(transDetails_date, query);
                              } else {
                                  refreshDetailsList(transDetails_date, query);
                              }
                          } else {
                              // On this path details keeps the rows merged into it above and is
                              // drawn as is.
                              transDetails = temp_start_trans_Infos;
                              refreshDetailsList(details, query);
                          }
                      }
                  }else{
                      //失败
                      errormsg = httpsResult.getErrorMesssage();
                      // getKey carries the server's failure code. Each branch below that reaches
                      // the failure dialog overwrites errormsg with a fixed message.
                      String failFlag = httpsResult.getKey();
                      if(failFlag!=null){
                          // Login-required and update codes go to handleLoginNotConsits and return
                          // before the failure dialog is shown.
                          if (SecurityKeyValueParser.PARSER_JSON_RETURN_CODE_NEED_LOGIN
                                  .equals(failFlag)
                                  || SecurityKeyValueParser.PARSER_JSON_RETURN_CODE_BESTPAY_UPDATE
                                          .equals(failFlag)) {
                              handleLoginNotConsits(failFlag);// 自动登录功能尝试失败，得到的返回信息跳到常规登录弹出框
                              return;
                          }
                          if(SecurityKeyValueParser.PARSER_JSON_RETURN_CODE_SYSERROR.equals(failFlag)){//系统繁忙错误
                              errormsg = "系统繁忙,请稍后再试";
                          }else{
                              errormsg = "查询订单失败,请稍后再试";
                          }
                      }else{
                          errormsg = "查询订单失败,请稍后再试";
                      }
                      // onCreateDialog reads errormsg when it builds this dialog, and its OK
                      // button removes it, so the next failure rebuilds the dialog with the
                      // current message instead of reusing the cached one.
                      showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
                  }
              }
          }
      };
      // cur true takes the range from the two date fields (the date-range query); false sends the
      // first of the current month through today, whatever the tab.
      boolean isUseSetDate = cur;
      String start_date;
      String end_date;
      
      if (isUseSetDate) {
          Long nowDate_long = new Date().getTime();
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
          String nowDate = sdf.format(nowDate_long);
          // These stay 0 if a field fails to parse; the ParseException is only printed.
          long starttime_long = 0, endtime_long = 0, nowtime_long = 0;
          try {
              // The date fields hold year-month-day text with a trailing space from
              // refreshDateDisplay, which trim removes before parsing.
              starttime_long = sdf.parse(btn_fromdate.getText().toString().trim()).getTime();
              endtime_long = sdf.parse(btn_todate.getText().toString().trim()).getTime();
              nowtime_long = sdf.parse(nowDate).getTime();
          } catch (ParseException e) {
              e.printStackTrace();
          }
          // A start after the end, or an end after today, shows the failure dialog and keeps the
          // date form open; returning here leaves the task unexecuted and the list as it was.
          if (starttime_long > endtime_long) {// 结束日期小于开始日期
              errormsg = "开始日期不能大于结束日期";
              showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
              lv_layout.setVisibility(View.GONE);
              ll_setdate.setVisibility(View.VISIBLE);
              selectLl.setVisibility(View.VISIBLE);
              return;
          } else if (endtime_long > nowtime_long) {// 结束日期大于当前日期
              errormsg = "结束时间不能大于今天";
              showDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
              lv_layout.setVisibility(View.GONE);
              ll_setdate.setVisibility(View.VISIBLE);
              selectLl.setVisibility(View.VISIBLE);
              return;
          }
          // A valid range hides the date form and shows the list, then sends both dates as
          // yyyyMMdd by dropping the dashes.
          lv_layout.setVisibility(View.VISIBLE);
          ll_setdate.setVisibility(View.GONE);
          selectLl.setVisibility(View.GONE);
          start_date = btn_fromdate.getText().toString().trim().replace("-", "");
          end_date = btn_todate.getText().toString().trim().replace("-", "");
      } else {// 查询当月
          // Calendar.MONTH is zero-based, hence the +1: month index 0 is sent as 01. The range
          // runs from day 1 of this month through today.
          Calendar calendar = Calendar.getInstance();
          // 本月第一天
          start_date = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
                  calendar.get(Calendar.MONTH) + 1, 1);
          end_date = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
                  calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
      }
      // productno and location come from the application object and are passed to the request as
      // they are.
      String productno = ((ApplicationVar) getApplication()).getProductno();
      if (resetStartRecord == START_PAGE) {// 页面不刷新，设置起始页的位置
          start_record = START_PAGE;
      }
      String location = ((ApplicationVar) getApplication()).getLocation();
      // start_record is sent as a decimal string; callers that page forward add 12 to it before
      // calling.
      task.execute(new String[] { productno, start_date, end_date, start_record + "",
              location });
  }
  /**显示日期
   */
  final void refreshDateDisplay(TextView view, int year, int monthOfYear, int dayOfMonth) {
      // Writes year-month-day with zero padding and a trailing space. monthOfYear is the
      // zero-based value that DatePicker and Calendar supply, so month index 0 is shown as 01.
      view.setText(new StringBuilder().// Month is 0 based so add 1
              append(year).append("-").append(formateTime(monthOfYear + 1)).append("-")
              .append(formateTime(dayOfMonth)).append(" "));
      }
  
  /**刷新
   */
  final void refreshDetailsList(ArrayList<OrderQueryBean> transDetails,int query) {
      if(transDetails==null){
          return;
      }
      TextView empty = (TextView) findViewById(R.id.account_yipay_list_empty);
      // The empty view appears only when the response belongs to the active tab (query equals
      // which); it also stops paging by clearing canRefresh and disabling pull-to-refresh. An
      // empty list for another query falls to the else branch.
      if (transDetails.size() == 0&&query==which) {
          lv_details.setVisibility(View.GONE);
          empty.setVisibility(View.VISIBLE);
          empty.setText(getString(R.string.account_query_note3));
          canRefresh=false;
          lv_details.onRefreshComplete();
          lv_details.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新功能
      } else {
          lv_details.setVisibility(View.VISIBLE);
          empty.setVisibility(View.GONE);
          Log.d("lmn", "list size = " + transDetails.size());
          Log.d("lmn", "start_record = " + start_record);
          Log.d("lmn", "list size = " + transDetails.size());
          // Fewer than 12 rows past the current offset means the last page arrived: with 30 rows
          // and start_record 24, 30 - 24 = 6 < 12 turns paging off; with 24 rows and start_record
          // 0 it stays on.
          if(transDetails.size()-start_record<12){//最后一次加载(最后一页)
              canRefresh = false;
              lv_details.onRefreshComplete();
              lv_details.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新功能
          }
          // The adapter keeps a reference to the list it is given. Tab clicks set trnaAdapter to
          // null, so the first result after a tab change binds the new list; later pages grow that
          // same list in place and need only notifyDataSetChanged, which is skipped when the
          // response belongs to another tab.
          if (trnaAdapter == null) {
              trnaAdapter = new TransAdapter(transDetails);
              lv_details.setAdapter(trnaAdapter);
          } else {
              if (which == query)
                  trnaAdapter.notifyDataSetChanged();
          }
      }
  }
  /**
   * Keeps, in order, the rows whose acceptdate equals today's date as yyyyMMdd, and stores their
   * count in totalSize. With no such row isChange is cleared, which stops loading through
   * onScrollStateChanged, onRefreshListener and FinishRefresh until a tab click sets it again.
   */
  final ArrayList<OrderQueryBean> setDataForDate(ArrayList<OrderQueryBean> detailsTemp) {
      ArrayList<OrderQueryBean> transDetailsTemp = new ArrayList<OrderQueryBean>();
      Calendar calendar = Calendar.getInstance();
      String currdate = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR),
              (calendar.get(Calendar.MONTH)) + 1, calendar.get(Calendar.DAY_OF_MONTH));
      for (int i = 0, j = detailsTemp.size(); i < j; i++) {
           OrderQueryBean hashMap = detailsTemp.get(i);
          if (hashMap.acceptdate.equals(currdate)) {
              transDetailsTemp.add(hashMap);
          }
      }
      if(transDetailsTemp.size()==0){
          isChange = false;
      }
      totalSize = transDetailsTemp.size();
      Log.d("sys", "totalSize=====" + totalSize);
      return transDetailsTemp;
  }
  /**提示框
   */
  final void showToast(String info) {
      // Shows a short toast through the app's CustomToast view.
      new CustomToast(this, info).show(Toast.LENGTH_SHORT);
      return;
  }
    /** 支付账户类型名称
     * 01:bestpay, 02:jifen, 03:card, 04:wap bank, 05:unionpay, 06:shortcut
     */
    String getAccountType(String accountType){
     // Maps the pay-type codes 01 to 06 to string resources; any other code yields an empty label.
     // accountType must be non-null because equals is called on it.
     String acountstring="";
     if(accountType.equals("01")){
         acountstring=getResources().getString(R.string.order_bestpay_account);    
     }else if(accountType.equals("02")){
         acountstring=getResources().getString(R.string.order_jifen_account);  
     }else if(accountType.equals("03")){
         acountstring=getResources().getString(R.string.order_card_account); 
     }else if(accountType.equals("04")){
         acountstring=getResources().getString(R.string.order_wap_blank_account);
     }else if(accountType.equals("05")){
         acountstring=getResources().getString(R.string.order_unionpay_account);
     }else if(accountType.equals("06")){
         acountstring=getResources().getString(R.string.order_shortcut_account);
     }
     return acountstring;
     
    }
    /** 订单状态
     * 00:success, 01:order fail, 02:trans fail, 03:trans cancel,
     * 04:accepted, 05:order cancel, 06:expired, other: unknown
     */
    String getOrderState(String orderStatus,String paymentStatus,String zc_StatusCode){
        // Builds the status label from three codes. For order status 04 the payment status
        // decides: S0S and S0D each give a label, S0D split further by zc_StatusCode 04, and any
        // other payment status appends nothing, so the label comes back empty.
        StringBuffer accountstate=new StringBuffer("");
        if(orderStatus.equals("00")){
            if(paymentStatus.equals("S0T")){
                accountstate.append(""+"不成功，已退款（退款查询）");
            }else{
                accountstate.append(getResources().getString(R.string.tras_sucess));
            }
        } else if(orderStatus.equals("01")){
            accountstate.append(""+"订单失败");
        } else if(orderStatus.equals("02")){
            accountstate.append(getResources().getString(R.string.tras_fail));
        }else if(orderStatus.equals("03")){
            accountstate.append(""+"交易撤销");
        }else if(orderStatus.equals("04")){   
            if(paymentStatus.equals("S0S")){
                accountstate.append("已付款，受理中");
            } 
            else if(paymentStatus.equals("S0D")){
                if (zc_StatusCode.equals("04")) { 
                   accountstate.append(""+"不成功，退款中（退款查询）");
                } else{
                   accountstate.append("受理成功");  
               }
            }
        }else if(orderStatus.equals("05")){
            accountstate.append(""+"订单取消");
        }else if(orderStatus.equals("06")){
            accountstate.append(""+"已过期");
        }else{
            accountstate.append(getResources().getString(R.string.unknown_orderstate)); 
        } 
       
        return accountstate.toString();
    }
    
    /**
     * Renders rows from whatever list listarray currently references. The handler can repoint it
     * to details, and onItemClick reads it directly, so the count, the rows and the click handling
     * all follow the same list.
     */
    class TransAdapter extends BaseAdapter
    {   
        private android.view.LayoutInflater mInflater;
        private ArrayList<OrderQueryBean> listarray;
        public TransAdapter(ArrayList<OrderQueryBean> listarray ){
            mInflater = android.view.LayoutInflater.from(Account_OrderQueryActivity.this);
            this.listarray = listarray;
              }
        public int getCount() {
            return listarray.size();
        }
        public Object getItem(int position) {
            return listarray.get(position);
        }
        public long getItemId(int position) {
            return position;
        }       
        /**
         * Reuses convertView with its ViewWarp holder from the tag, so findViewById runs only when
         * a row view is first inflated.
         */
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            ViewWarp holder;
            if (convertView == null)
            {
                // attachToRoot is false because the ListView adds the row view itself.
                convertView = mInflater.inflate(R.layout.yipay_query_orderloglist, parent,false);
                holder = new ViewWarp(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewWarp)convertView.getTag();
            }
            OrderQueryBean rowData = listarray.get(position);        
            holder.transname.setText("名称:"+rowData.productname);
            //交易方式
            String transtype=getAccountType(rowData.zc_PayType);          
            holder.tv_tradetype.setText(transtype);
            //交易状态
            String transStatus = getOrderState(rowData.order_status,rowData.paymentstatus,rowData.zc_ffType);
            holder.transstatus.setText(transStatus);     
            String productname =rowData.productname;
            holder.tv_orginorderid.setText(productname); 
            // acceptdate arrives as yyyyMMdd and is shown as yyyy/MM/dd; if it does not parse, the
            // raw text is shown as received.
            String acceptdate=rowData.acceptdate;
            SimpleDateFormat Formatter = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat Formatter2 = new SimpleDateFormat("yyyy/MM/dd");
            Date Date=null;
            try {
                Date = Formatter.parse(acceptdate);
                acceptdate=Formatter2.format(Date);
            } catch (ParseException e1) {
            } 
            holder.transdate.setText(acceptdate);
          
            String transamount = FinalVariables.formateAmount(rowData.totalamount);            
            holder.tv_price.setText(transamount+"元");
            // Order status 00 with payment status S0T overwrites the price with a leading minus;
            // every other row keeps the unsigned amount set above.
            if(rowData.order_status.equals("00")&&rowData.paymentstatus.equals("S0T")){
            	holder.tv_price.setText("-"+transamount+"元");
            }
            return convertView;
        }
        /**
         * Holds the row's child views, looked up once per inflated row.
         */
        class ViewWarp{
            TextView transname;
            ImageView transtype;
            TextView transoption;
            TextView transdate;
            TextView transstatus;
            TextView tv_tradetype;
            TextView tv_orginorderid;
            TextView tv_price;
            public ViewWarp(View view){
                transname = (TextView)view.findViewById(R.id.query_trans_yipay_list_item_name);
                transtype = (ImageView)view.findViewById(R.id.query_trans_yipay_list_item_type);
                transoption = (TextView)view.findViewById(R.id.query_trans_yipay_list_item_option);
                transdate = (TextView)view.findViewById(R.id.query_trans_yipay_list_item_date);
                transstatus = (TextView)view.findViewById(R.id.query_trans_yipay_list_item_status);
                tv_orginorderid = (TextView)view.findViewById(R.id.tv_orginorderid);
                tv_price=(TextView)view.findViewById(R.id.tv_price);
                tv_tradetype=(TextView)view.findViewById(R.id.tv_tradetype);
            }
        }    
    }
    /**切换状态(清空查询，忽略上一次的查询状态)
     */
    private void changeListView(){
        // Only resets the paging offset; onPreExecute calls it for first-page requests of query 0
        // or 1.
        start_record = START_PAGE;
    }
    @Override
    protected void handleHasLogin() {
        super.handleHasLogin();
        // 查询本月
        isForTodayFlag=false;
        // Loads the current month from the first page, matching the month tab that onCreate marks
        // as selected.
        getTransDetails_New(false,2, START_PAGE); 
    }
    @Override
    protected void loginDialogCancel() {
        super.loginDialogCancel();
        // 去往登陆界面时，点击取消的操作
        finish();
    }
    @Override
    protected void loginFailed() {
        super.loginFailed();
        // 去往登陆界面时，登陆失败操作
        finish();
    }
    @Override
    protected void loginSucessNormal() {
        super.loginSucessNormal();
        // 正常登陆的操作
        isForTodayFlag=false;
        // After a normal login, cur false asks for month-to-date rows with query 1; the today
        // filtering in onPostExecute applies only if which is also 1.
        getTransDetails_New(false, 1, START_PAGE);
    }
    @Override
    protected void loginSucessSession() {
        super.loginSucessSession();
        // 自动登陆时，登陆成功的操作
        CustomToast toast = new CustomToast(this, getResources()
                .getString(R.string.login_sucess));
        toast.show();
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.query_trans_yipay_start_date_ll:
                // removeDialog drops the cached end-date picker, so its next showDialog rebuilds
                // it at mYear, mMonth, mDay; the start-date picker is reused if it is cached.
                removeDialog(DIALOG_GET_TO_DATE);
                showDialog(DIALOG_GET_FROM_DATE);
                break;
            case R.id.query_trans_yipay_end_date_ll:
                removeDialog(DIALOG_GET_FROM_DATE);
                showDialog(DIALOG_GET_TO_DATE);
                break;
            case R.id.query_trans_yipay_select_date_query:
                Log.d("lmn", "query_trans_yipay_select_date_query");
                // Clears details so the range result is not merged into earlier rows, and
                // re-enables paging before requesting page 0 with the date fields.
                details = new ArrayList<OrderQueryBean>();
                date_flag=false;
                canRefresh = true;
                isForTodayFlag = false;
                getTransDetails_New(true, which, START_PAGE);  
                break;
            case R.id.contact_service:
                //客服热线
                Intent intent=new Intent(this,More_MainActivity.class);
                this.startActivity(intent);
                break;
            // 最近一天
            case R.id.query_trans_yipay_current_day:              
                ll_setdate.setVisibility(View.GONE);
                selectLl.setVisibility(View.GONE);
                // The today tab drops details and the adapter, then either redraws from the cache
                // or requests again.
                details = new ArrayList<OrderQueryBean>();
                isScroll = false;
                isChange = true;
                btn_current_day.setTag(true);
                btn_current_month.setTag(false);
                btn_query.setTag(false);
                btn_last.setTag(false);
                btn_next.setTag(false);
                lv_layout.setVisibility(View.VISIBLE);
                btn_current_day.setBackgroundResource(R.drawable.account_tab_left_pressed);
                btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
                btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
                btn_current_day.setTextColor(getResources().getColor(R.color.white));
                btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));
                btn_query.setTextColor(getResources().getColor(R.color.gray_text));
                trnaAdapter=null;
                isLoad=true;
                which=1;
                // The cache is reused only if it has rows and curDayCounts is at most 12, so
                // today's orders fit in one page. details then becomes the same list object as
                // transDetails_date, so later merges into details also grow the cache.
                if(transDetails_date!=null&&transDetails_date.size()>0&&curDayCounts<=12){
                    details=transDetails_date;//记录保存数据
                    refreshDetailsList(transDetails_date,which);
                }else{
                    // Otherwise curDayCounts restarts at 0 and a month-to-date request (cur false)
                    // follows; onPostExecute keeps only today's rows because which and query are
                    // both 1.
                    date_flag=true;//查询今日记录
                    curDayCounts=0;//当天队列数量设置为0
                    getTransDetails_New(false, which, START_PAGE);
                }              
                break;
            // 最近一个月
            case R.id.query_trans_yipay_current_month:
                ll_setdate.setVisibility(View.GONE);
                selectLl.setVisibility(View.GONE);  
                // The month tab resets the paging flags, details and the adapter, then requests
                // the month-to-date range from page 0.
                isChange = true;
                isScroll = false;//变更状态
                canRefresh=true;
                details=new ArrayList<OrderQueryBean>();//制空队列
                btn_current_day.setTag(false);
                btn_current_month.setTag(true);
                btn_query.setTag(false);
                btn_last.setTag(false);
                btn_next.setTag(false);
                trnaAdapter=null;//制空适配器
                isLoad=true;
                lv_layout.setVisibility(View.VISIBLE);
                btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
                btn_current_month.setBackgroundResource(R.drawable.account_tab_center_pressed);
                btn_query.setBackgroundResource(R.drawable.account_tab_right_normal);
                btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
                btn_current_month.setTextColor(getResources().getColor(R.color.white));
                btn_query.setTextColor(getResources().getColor(R.color.gray_text));
                date_flag=false;//setting the flag
                which = 2;    
                getTransDetails_New(false, which, START_PAGE);  
                break;
            // 查询
            case R.id.query_trans_yipay_title_query:
                // The query tab only opens the date form and sets which to 3; no request is sent
                // until the select-date button is pressed.
                trnaAdapter=null;//制空适配器,同时制空列表
                isChange = true;//变更状态
                isLoad=true;
                isScroll = false;
                details=new ArrayList<OrderQueryBean>();//制空队列
                btn_current_day.setTag(false);
                btn_current_month.setTag(false);
                btn_query.setTag(true);
                btn_last.setTag(false);
                btn_next.setTag(false);
                ll_setdate.setVisibility(View.VISIBLE);
                selectLl.setVisibility(View.VISIBLE);
                btn_last.setVisibility(View.GONE);
                btn_next.setVisibility(View.GONE);
                btn_current_day.setBackgroundResource(R.drawable.account_tab_left_normal);
                btn_current_month.setBackgroundResource(R.drawable.account_tab_center_normal);
                btn_query.setBackgroundResource(R.drawable.account_tab_right_pressed);
                btn_current_day.setTextColor(getResources().getColor(R.color.gray_text));
                btn_current_month.setTextColor(getResources().getColor(R.color.gray_text));
                btn_query.setTextColor(getResources().getColor(R.color.white));
                lv_layout.setVisibility(View.GONE);
                ll_setdate.setVisibility(View.VISIBLE);
                selectLl.setVisibility(View.VISIBLE);
                which = 3;//查询
                Log.d("sys","执行到了历史查询");
                break;
            case R.id.reward_go_back:
                this.finish();
            case R.id.reward_title_txt:
                this.finish();
                break;
            case R.id.copy:
                Log.d("sys","copy me");
                // Copies the text of trans_details_acceptseqno to the clipboard through the
                // android.text ClipboardManager.
                if(trans_details_acceptseqno!=null){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);   
                    cmb.setText(trans_details_acceptseqno.getText());
                    CustomToast customToast = new CustomToast(this, "成功复制到粘贴板");
                    customToast.show();
                }
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finds and wires the views. No request is made here, and the list stays hidden with
        // pull-to-refresh disabled until a result arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_order_query);
        mContext=this;  
        reward_share = (ImageView) findViewById(R.id.reward_share);
        reward_title_txt = (TextView) findViewById(R.id.reward_title_txt);
        reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
        reward_contact_service=(TextView) findViewById(R.id.contact_service);
        reward_share.setVisibility(View.GONE);
        reward_title_txt.setText(R.string.account_order_query);
        // 查询类型选择
        btn_current_day = (Button) findViewById(R.id.query_trans_yipay_current_day);
        btn_current_month = (Button) findViewById(R.id.query_trans_yipay_current_month);
        btn_query = (Button) findViewById(R.id.query_trans_yipay_title_query);
        btn_select_date_query = (Button) findViewById(R.id.query_trans_yipay_select_date_query);
        btn_last = (Button)findViewById(R.id.query_trans_yipay_last);
        btn_next = (Button)findViewById(R.id.query_trans_yipay_next);
        //监听事件
        reward_go_back.setOnClickListener(this);
        reward_title_txt.setOnClickListener(this);
        reward_contact_service.setOnClickListener(this);
        btn_current_day.setOnClickListener(this);
        btn_current_month.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_select_date_query.setOnClickListener(this);
        btn_last.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        
        ll_setdate = (LinearLayout) findViewById(R.id.query_trans_linearlayout_yipay_setdate);
        selectLl = (LinearLayout) findViewById(R.id.select_ll);
        // 设置起始时间
        btn_fromdate_ll = (LinearLayout) findViewById(R.id.query_trans_yipay_start_date_ll);
        btn_fromdate_ll.setOnClickListener(this);
        // 起始时间默认为三个月前
        btn_fromdate = (TextView) findViewById(R.id.query_trans_yipay_start_date);
        
        // The start date defaults to three months back. Month index 1 minus 3 becomes month 10 of
        // the previous year. A day missing in the target month is clamped to its last day.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -3);
        mYear_start = c.get(Calendar.YEAR);
        mMonth_start = c.get(Calendar.MONTH);
        mDay_start = c.get(Calendar.DAY_OF_MONTH);
        refreshDateDisplay(btn_fromdate, mYear_start, mMonth_start, mDay_start);
        
        btn_todate = (TextView) findViewById(R.id.query_trans_yipay_end_date);
        btn_todate_ll = (LinearLayout) findViewById(R.id.query_trans_yipay_end_date_ll);
        btn_todate_ll.setOnClickListener(this);
        // The end date defaults to today, and these fields also seed the end-date picker.
        final Calendar c1 = Calendar.getInstance();
        mYear = c1.get(Calendar.YEAR);
        mMonth = c1.get(Calendar.MONTH);
        mDay = c1.get(Calendar.DAY_OF_MONTH);
        refreshDateDisplay(btn_todate, mYear, mMonth, mDay);
        lv_layout = (LinearLayout) findViewById(R.id.query_trans_yipay_linearlayout_details);
        // 设置列表
        lv_details = (PullToRefreshListView) findViewById(R.id.query_trans_yipay_details);
        lv_details.setOnItemClickListener(this);
        lv_details.setOnScrollListener(this);//滚动监听
        // scrollListener forwards both callbacks to this activity's onScroll and
        // onScrollStateChanged, so the same methods handle scrolling under either registration.
        lv_details.setOnScrollListener(new scrollListener());
        lv_details.setOnRefreshListener(new onRefreshListener());//刷新监听
        lv_details.setOnLastItemVisibleListener(new lastItemListener());//最后一项可见事件
        lv_details.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新功能
        lv_details.setVisibility(View.GONE);
        // The Boolean tags mirror which tab button is selected; the month tab starts selected,
        // matching which = 2.
        btn_current_day.setTag(false);
        btn_current_month.setTag(true);
        btn_query.setTag(false);
        btn_last.setTag(false);
        btn_next.setTag(false);
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        // Each managed dialog is built on the first showDialog for its id and cached until
        // removeDialog, which is why the loading and failure dialogs are removed rather than
        // dismissed.
        dialog = null;
        switch (id) {
            case DIALOG_GETTING_TRANS_INFO:
            	dialog = new LoadingProgressDialog.Builder(this)
				.setTitle(getString(R.string.query_trans))
				.setMessage(R.string.query_order_query)
				.setCancel(true)
				.setCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						// Cancelling the loading dialog cancels the request and allows its thread
						// to be interrupted.
						task.cancel(true);
					}
				}).createGif();
                break;

            case DIALOG_GETTING_TRANS_INFO_FAIL:
                dialog = new CustomDialog.Builder(this).setTitle(
                        getString(R.string.query_trans)).setMessage(errormsg).setPositiveButton(
                                getString(R.string.sure),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeDialog(DIALOG_GETTING_TRANS_INFO_FAIL);
                                    }
                                }).setCancel(true).create();
                break;

            case DIALOG_GET_FROM_DATE:
                // Picking a date only rewrites the field text; mYear_start, mMonth_start and
                // mDay_start keep their onCreate values and seed the picker whenever it is
                // rebuilt.
                dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {
                        refreshDateDisplay(btn_fromdate, year, monthOfYear, dayOfMonth);
                    }
                }, mYear_start, mMonth_start, mDay_start);
                break;

            case DIALOG_GET_TO_DATE:
                dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {
                        refreshDateDisplay(btn_todate, year, monthOfYear, dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
                break;
            case DIALOG_CANCEL_ORDER:
            	dialog = new LoadingProgressDialog.Builder(this)
				.setTitle(getString(R.string.query_trans))
				.setMessage(R.string.cancel_order_ing).setCancel(true).createGif();
                break;
        }
        return dialog;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unexecuted task has status PENDING and a finished one FINISHED, so only an in-flight
        // request is cancelled.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {        
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailsActivity.class);
        Bundle mBundle = new Bundle(); 
        //提取对应行的数据
        OrderQueryBean bean = (OrderQueryBean) trnaAdapter.listarray.get(position-1);
        mBundle.putSerializable("ORDER_INFO", bean);
        intent.putExtras(mBundle);
        startActivity(intent);
        
    }
    
    @Override
    protected void onResume() {
        // Returning to the screen re-enables paging before the parent's onResume runs.
        canRefresh = true;
        super.onResume();
    }
    private int lastVisibleIndex=0;//最后可见下标
    boolean isLoad = true;//是否加载数据
    boolean isScroll = false;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The list position of the last visible view: first 5 with 8 visible gives 12.
        // onScrollStateChanged compares it with the last index of details.
        lastVisibleIndex=firstVisibleItem+visibleItemCount-1;//更新最后可见下标，从0开始
        // An empty latest response turns off loading by scroll and pull until a tab click sets
        // isLoad again.
        if(transDetails!=null&&transDetails.size()==0){
            isLoad=false;//无需加载数据
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScroll = true;
        Log.d("sys","isLoad="+isLoad+",isChange="+isChange+",start_record="+start_record+","+details.size());
        if (scrollState == SCROLL_STATE_IDLE){
           // Loads the next page when scrolling stops at the last row while isLoad and isChange
           // are set. isLoad is cleared first, so one stop triggers at most one load; this method
           // never sets it back.
           if(isLoad&&(lastVisibleIndex==(details.size()-1))&&isChange){//可以加载并且滑到列表末尾并且可以改变
                Log.d("sys","loading....");
                isLoad=false;//设置一次滑动只能加载一次数据
                // An empty details list restarts at offset 0; otherwise the offset moves one page,
                // so 12 becomes 24.
                if(details.size()==0){
                    start_record = START_PAGE;
                }else{
                    start_record +=12;
                }
                // The request runs 500 ms later through handler on the thread that created it,
                // with query 1 and cur false, so it asks for month-to-date rows at the new offset.
                handler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        getTransDetails_New(false, 1, start_record);
                    }
                },500);
            }
        }
    }     
    /**
     * Receives the list's HeaderViewListAdapter from FinishRefresh and points the wrapped
     * TransAdapter at details, so the adapter shows the merged list rather than the one it was
     * built with.
     */
    Handler handler = new Handler(){
        @Override  
        public void handleMessage(Message msg) {
            if(msg!=null){
                TransAdapter adapter=(TransAdapter)((HeaderViewListAdapter)msg.obj).getWrappedAdapter();
                if(adapter!=null)
                adapter.listarray=details;   
            }
        }
    };
    /**
     * Set when the today tab has to fetch, and cleared by the month and date-query clicks.
     */
    boolean date_flag = false;
    boolean isChange = true;
    /**滚动监听
     */
    class scrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Account_OrderQueryActivity.this.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            Account_OrderQueryActivity.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    /**刷新监听
     */
    class onRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {   
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // The label records when the pull happened and is shown as the last-updated text.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            //label 最后操作
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            //刷新
            if(transDetails!=null){
                if(transDetails.size()==0){//空视图处理，直接刷新
                    lv_details.onRefreshComplete();       
                }else{
                    // With loading allowed, FinishRefresh rebinds the adapter and fetches the next
                    // page; otherwise the gesture ends and a footer layout is set as the list's
                    // empty view.
                    if(isChange&&isLoad){                                    
                        new FinishRefresh().execute();
                    }else{
                        lv_details.onRefreshComplete(); 
                    	lv_details.setEmptyView(LayoutInflater.from(Account_OrderQueryActivity.this).inflate(R.layout.loading_listview_footer, null));//设置空白item 
                    }
                }
            }
        }     
    }
    /**最后一项可见监听
     */
    class lastItemListener implements PullToRefreshBase.OnLastItemVisibleListener{
        @Override
        public void onLastItemVisible() {        
           // Fetches the next page for the current tab only when more than 12 rows are held, a
           // further full page remains under curDayCounts, and canRefresh is false. With 24 rows,
           // start_record 12 and curDayCounts 40: 12 < 28, so the offset becomes 24 and that page
           // is requested.
           if(details.size()>12&&start_record<curDayCounts-12&&!canRefresh){
                start_record = 12+start_record;
                getTransDetails_New(false, which, start_record);
            }            
        }        
    }
    
    private class FinishRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Posts the list's adapter to handler with a 300 ms delay, so listarray is repointed
            // on the handler's thread; nothing is posted when the latest response was empty.
            if(isChange&&isLoad){
                if(transDetails!=null&&transDetails.size()>0){//如果数据不为空，必须将队列端转移到handler里面
                    Message msg=new Message();
                    msg.obj = lv_details.getRefreshableView().getAdapter();
                    handler.sendMessageDelayed(msg,300); 
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The gesture ends first; then, if isLoad is still set, the offset moves one page and
            // query 1 is requested with the month-to-date range.
            lv_details.onRefreshComplete();
            super.onPostExecute(result);
            if(isLoad){         
                // 每页的传入12条，加载当日所有订单数据
                start_record += 12;
                getTransDetails_New(false, 1, start_record);
            }           
        }
    }

	/**
	 * Static row adapter for OrderQueryBean rows in the account_queryorder_listitem layout; it
	 * uses the activity only for inflation and resources, and reads goodsname, acceptdate,
	 * accepttime, txnamount, orderstate and paystat.
	 */
	static class OrderTransAdapter extends BaseAdapter {
	    final Account_OrderQueryActivity activity;

	    public OrderTransAdapter(Account_OrderQueryActivity activity, ArrayList transDetailsBreans) {
	        super();
	        this.activity = activity;
	        listarray = transDetailsBreans;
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
	    public View getView(int position, View convertView,
	            ViewGroup parent) {
	        // Reuses convertView when one is given, but looks each child view up again on every
	        // call.
	        View view = convertView;
	        if (view == null) {
	            view = LayoutInflater.from(activity).inflate(
	                    R.layout.account_queryorder_listitem, null);
	        }
	        TextView goodsnametv = (TextView) view
	                .findViewById(R.id.query_trans_list_merchantname);
	        // Names longer than 10 characters are cut to their first 10 plus an ellipsis: a
	        // 14-character name shows 10 characters followed by "...".
	        if (listarray.get(position).goodsname.length() > 10) {
	            goodsnametv.setText(listarray.get(position).goodsname
	                    .substring(0, 10)
	                    + "...");
	        } else {
	            goodsnametv.setText(listarray.get(position).goodsname);
	        }
	        TextView time = (TextView) view
	                .findViewById(R.id.query_trans_list_Date);
	        TextView time2 = (TextView) view
	                .findViewById(R.id.query_trans_list_time);
	        // Date and time arrive as yyyyMMdd and HHmmss and are shown as yyyy-MM-dd and
	        // HH:mm:ss; if either fails to parse, the date view shows the not_time string and the
	        // time view is blank.
	        try {
	            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	            SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmss");
	            Date d = formatter.parse(listarray.get(position).acceptdate);
	            Date d2 = formatter2.parse(listarray.get(position).accepttime);
	            formatter = new SimpleDateFormat("yyyy-MM-dd");
	            formatter2 = new SimpleDateFormat("HH:mm:ss");
	            time.setText(formatter.format(d));
	            time2.setText(formatter2.format(d2));
	        } catch (ParseException e) {
	            time.setText( activity.getString(R.string.not_time));
	            time2.setText("");
	        }
	        TextView txnamount = (TextView) view
	                .findViewById(R.id.query_trans_list_txnamount);
	        String amount = listarray.get(position).txnamount;
	        String state = listarray.get(position).orderstate;
	        String paystat = listarray.get(position).paystat;// 收付款标志
	        // Only state 00 takes a sign from paystat: a match with
	        // Util.deleteInvalidCharacter("S0T") shows "+ amount" in green, anything else "-
	        // amount" in red; other states show "- amount" in gray.
	        if ("00".equals(state)) {// 交易成功
	            if (Util.deleteInvalidCharacter("S0T").equals(
	                    paystat)) {// 收款
	                txnamount.setTextColor(activity.getResources().getColor(
	                        R.color.color_green));
	                txnamount.setText(String.format("+ %s", amount));
	            } else {// 付款
	                txnamount.setTextColor(activity.getResources().getColor(
	                        R.color.red));
	                txnamount.setText(String.format("- %s", amount));
	            }
	        } else {
	            txnamount.setTextColor(activity.getResources().getColor(
	                    R.color.color_gray));
	            txnamount.setText(String.format("- %s", amount));
	        }
	        StringBuffer statemsg = new StringBuffer("");
	        TextView orderstate = (TextView) view
	                .findViewById(R.id.query_orderstate);
	        // Maps states 00 to 07 to labels, taking resource strings for 00, 02 and any unlisted
	        // state.
	        if (state.equals("00")) {
	            statemsg.append(activity.getResources().getString(R.string.tras_sucess));
	        } else if (state.equals("01")) {
	            statemsg.append("待支付");
	        } else if (state.equals("02")) {
	            statemsg.append(activity.getResources().getString(R.string.tras_fail));
	        } else if (state.equals("03")) {
	            statemsg.append("交易撤销");
	        } else if (state.equals("04")) {
	            statemsg.append("交易处理中");
	        } else if (state.equals("05")) {
	            statemsg.append("订单取消");
	        } else if (state.equals("06")) {
	            statemsg.append("已过期");
	        } else if ("07".equals(state)) {
	            statemsg.append("已退款");
	        } else {
	            statemsg.append(activity.getResources().getString(R.string.unknown_orderstate));
	        }
	        orderstate.setText(statemsg.toString());
	        return view;
	    }

	    public ArrayList<OrderQueryBean> listarray;
	}

	/**
	 * Shows the account_query_note2 toast whenever the last item comes into view while canRefresh
	 * is false, which refreshDetailsList causes once an empty or last page has arrived.
	 */
	static class LastPageToastListener implements PullToRefreshBase.OnLastItemVisibleListener {
	    final Account_OrderQueryActivity activity;

	    LastPageToastListener(Account_OrderQueryActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onLastItemVisible() {
	        if(!activity.canRefresh) {
	            activity.showToast(activity.getString(R.string.account_query_note2));
	        }
	    }
	}

	/**
	 * Load-more handler for a pull from the end: it relabels the loading layout, advances
	 * start_record by 12 and, unless isForTodayFlag is set, requests the next page for the active
	 * tab.
	 */
	static class LoadMoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	    final Account_OrderQueryActivity activity;

	    LoadMoreRefreshListener(Account_OrderQueryActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	        String label = DateUtils.formatDateTime( activity,
	                System.currentTimeMillis(),
	                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
	                        | DateUtils.FORMAT_ABBREV_ALL);
	        // Acts only while the view reports that it is refreshing.
	        if (refreshView.isRefreshing()) {
	            activity.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
	            activity.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
	            activity.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
	            refreshView.getLoadingLayoutProxy()
	                    .setLastUpdatedLabel("最后加载时间:" + label);
	            // Moves the offset one page before the request reads it, so 12 becomes 24.
	            activity.start_record += 12;
	            if (!activity.isForTodayFlag) {
	                // Tabs 1 and 2 page through the month-to-date range with cur false; any other
	                // value of which pages through the date fields with cur true.
	                if (activity.which == 1) {
	                    activity.getTransDetails_New(false, activity.which, activity.start_record);
	                } else if (activity.which == 2) {
	                    activity.getTransDetails_New(false, activity.which, activity.start_record);
	                } else {
	                    activity.getTransDetails_New(true, activity.which, activity.start_record);
	                }
	            }
	            activity.isScroll = true;
	            Log.d("sys", "isLoad=" + activity.isLoad + ",isChange="
	                    + activity.isChange + ",start_record=" + activity.start_record
	                    + "," + activity.details.size());
	        }
	    }
	}

	/**
	 * Switches the list to pull-from-end when it is scrolled away from the top with its last item
	 * in view, provided isForTodayFlag is false and canRefresh is true; every other scroll ends
	 * any refresh in progress. With first 3, visible 9 and total 12: 3 + 9 = 12, so pulling from
	 * the end is enabled.
	 */
	static class PullEndScrollListener implements AbsListView.OnScrollListener {
	    final Account_OrderQueryActivity activity;

	    PullEndScrollListener(Account_OrderQueryActivity activity) {
	        this.activity = activity;
	    }

	    /**
	     * Scroll state changes are ignored; the decision is made on each onScroll call.
	     */
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	    }

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
	        if (firstVisibleItem != 0) {
	            if((firstVisibleItem + visibleItemCount == totalItemCount)
	                    && !activity.isForTodayFlag && activity.canRefresh) {
	                activity.lv_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	            } else {
	                activity.lv_details.onRefreshComplete();
	            }
	        } else {
	            activity.lv_details.onRefreshComplete();
	        }
	    }
	}
}
