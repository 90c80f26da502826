package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class onRefreshListener implements OnRefreshListener<ListView> {

final Account_TransactionQueryInt activity;

onRefreshListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
// Update the LastUpdatedLabel
String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),      
DateUtils.FORMAT_SHOW_TIME      
| DateUtils.FORMAT_SHOW_DATE      
| DateUtils.FORMAT_ABBREV_ALL);
if (refreshView.m()) {
activity.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
activity.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
activity.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
// The next page starts after the rows already shown. With MAXRECORD 10 and 20 rows loaded, the
// request sends STARTRECORD=20.
activity.start_record = activity. dataListShown .size();

// The today view never pages, so pulling only updates the labels.
if (!activity.isForTodayFlag) {
activity.startTask(activity.start_record);
}
}
}

}

class lastItemListener implements OnLastItemVisibleListener {

final Account_TransactionQueryInt activity;

lastItemListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
public void onLastItemVisible() {
// The toast appears only when no more pages can be loaded.
if (!activity.canRefresh) {
activity.showToast(activity. getString(R.string.account_query_note2));
}
}

}

class scrollListener implements OnScrollListener {

final Account_TransactionQueryInt activity;

scrollListener(Account_TransactionQueryInt activity) {
this.activity = activity;
}
public void onScrollStateChanged(AbsListView view, int scrollState) {

}

public void onScroll(AbsListView view, int firstVisibleItem,

int visibleItemCount, int totalItemCount) {

// firstVisibleItem must be non-zero, so a list that fits on one screen never enters pull-from-end
// mode. For example, 5 rows all visible gives 0 + 5 == 5, but it is skipped.
if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {

if (!activity.isForTodayFlag && activity.canRefresh) {
activity.lv_details.setMode(Mode.PULL_FROM_END);
} else {
activity.lv_details.j();
}

} else {
activity.lv_details.j();
}

}

}



class getIntTask extends AsyncTask<String, Integer, String> {

final Account_TransactionQueryInt activity;

getIntTask(Account_TransactionQueryInt activity) {
this.activity = activity;
}

@Override
protected void onPreExecute() {
activity.showDialog(1001);
super.onPreExecute();
}

@Override
protected String doInBackground(String... param) {
String result = "";
// All five params are required in this order: product, from-date, to-date, start record, location.
// Fewer throws an index exception.
String productNo = param[0];
String from = param[1];
String to = param[2];
String start_record = param[3];
String location = param[4];

String sessionKey = ((ApplicationVar) activity.getApplication()).getSessionkey();
Log.d("Account_TransactionQueryInt","开始日期，结束日期： " + from + " " + to);
List<NameValuePair> params = Util.getJsonHttpParams(activity, "querytransaction", "", sessionKey);
params.add(new BasicNameValuePair("PRODUCTNO", productNo));
params.add(new BasicNameValuePair("CARDNO", ""));
params.add(new BasicNameValuePair("ACCOUNT", "02"));
params.add(new BasicNameValuePair("TXNTYPE", "00"));
params.add(new BasicNameValuePair("TXNCHANNEL", ""));
params.add(new BasicNameValuePair("FROMDATE", from));
params.add(new BasicNameValuePair("TODATE", to));
// The page size is fixed at 10 and pairs with start_record in the refresh listener.
params.add(new BasicNameValuePair("MAXRECORD", "10"));
params.add(new BasicNameValuePair("STARTRECORD", start_record));
params.add(new BasicNameValuePair("LOCATION", location));
try {
result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", params, activity);
} catch (ClientProtocolException e) {
result = e.getMessage();
} catch (IOException e) {
result = e.getMessage();
}

return result;
}

@Override
protected void onPostExecute(String result) {
activity.removeDialog(1001);
Log.d("Account_TransactionQueryInt","查询结果是:" + result);

try {
JSONObject jsonObject = new JSONObject(result);
if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
activity.lv_layout.setVisibility(View.VISIBLE);
activity.ll_setdate.setVisibility(View.GONE);
activity.selectLl.setVisibility(View.GONE);
JSONArray list = jsonObject.getJSONArray("TRADELIST");

// dataList is replaced by this response's page, not appended to.
activity.dataList = TransactionBean.getTransBreans(list, false);
Log.d("Account_TransactionQueryInt","当月信息列表大小: " + activity.dataList.size());
activity.refreshDetailsList(activity.dataList);

} else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
// Log in again automatically, then reload from the first record
ApplicationVar var = (ApplicationVar) activity.getApplication();
AutoLogin autoLogin = new AutoLogin(activity, var);
// Dialog 1001 was already removed when the task finished, so it is shown again for the login.
// Every login callback removes it.
activity.showDialog(1001);
autoLogin.login(new LoginResult() {

@Override
public void LoginSuccess() {
activity.removeDialog(1001);
activity.isForTodayFlag = false;
activity.isForDateFlag = false;
// After re-login, both view flags are cleared and the query restarts from record 0.
activity.startTask(0);
}


@Override
public void LoginDateInvalid() {
activity.removeDialog(1001);
activity.startLoginActivity(1);
}


@Override
public void LoginFailed(String errorCode) {
activity.removeDialog(1001);
// Only "100006" clears the stored tokens before opening login mode 2. Other codes open mode 1 and
// keep the tokens.
if ("100006".equals(errorCode)) {
Util.clearTokenInfos(activity);
activity.startLoginActivity(2);
} else {
activity.startLoginActivity(1);
}
}

});

} else if ("010046".equals(jsonObject.getString("ERRORCODE"))) {
// This code also clears the tokens, the same as login failure "100006".
Util.clearTokenInfos(activity);
activity.startLoginActivity(2);
} else {
// Stored as "ERRORMSG(ERRORCODE)" for dialog 1002.
activity.errormsg = jsonObject.getString("ERRORMSG") + "(" + jsonObject.getString("ERRORCODE") + ")";
activity.showDialog(1002);
}
} catch (JSONException e) {
e.printStackTrace();
}

super.onPostExecute(result);
}

}
