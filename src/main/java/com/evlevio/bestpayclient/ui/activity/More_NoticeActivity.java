/*
 * Shows a paged list of notices fetched from a payment service and opens a detail screen when a
 * row is tapped. onCreate requests the first page. getNotices builds a JSON list of installed
 * child apps and starts NoticeListTask, whose background step posts the query and whose
 * onPostExecute passes the parsed JSON to setListItems. setListItems appends rows to the shared
 * list, toggles the empty view and binds or refreshes the adapter, after which onScroll asks for
 * further pages while isLoading and isGetEnd allow it. Failures show a dialog built in
 * onCreateDialog, and its button closes the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import java.io.IOException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import android.content.DialogInterface;

/**
 * Acts as its own scroll and item-click listener. Both are attached only once the adapter exists
 * in refreshListItems, so onScroll never runs before list has been created.
 */
public class More_NoticeActivity extends Activity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private final int GETNOTICECONT = 20;
    private final int DIALOG_NOTICE_CONTENT = 0;
    private final int DIALOG_GET_NOTICE_RELULT = 1;
    private int currentindex;
    /**
     * Text for the error dialog, overwritten before each showDialog of the error id.
     */
    String errMsg = "请重试！";
    String errormsg;
    /**
     * Set once a successful reply reports records but returns an empty MSGLIST, which stops
     * onScroll from asking for more pages.
     */
    private boolean isGetEnd = false;
    /**
     * Blocks overlapping page requests: set in onScroll and cleared at the end of onPostExecute.
     */
    boolean isLoading = false;
    LinearLayout linearLayout;
    /**
     * Rows backing the adapter, each a map with title, id, time and hot keys. It is created on the
     * first response and only appended to afterwards.
     */
    private List<Map<String, Object>> list;
    LinearLayout notice_loading_bottom;
    private LinearLayout emptylinearLayout;
    private ListView noticeListView;
    private SimpleAdapter noticeAdapter;
    /**
     * The most recent request, kept so onDestroy can cancel it.
     */
    AsyncTask<String, Integer, String> task;

    /**
     * Starts one page request. msgType and StartRecord go to the server as MSGTYPE and
     * STARTRECORD, with a fixed page size of 20.
     */
    private void getNotices(String msgType, int StartRecord) {
        this.task = new NoticeListTask(this);
        String productno = ((ApplicationVar) getApplication()).getProductno();
        String location = ((ApplicationVar) getApplication()).getLocation();
        ApplicationVar application = (ApplicationVar) getApplication();
        StringBuffer introBuffer = new StringBuffer();
        introBuffer.append("{\"AppListRecord\":[");
        AppManager appManager = AppManager.getInstance(this);
        Iterator it = appManager.getAllChildApp().iterator();
        while (it.hasNext()) {
            ChildApp app = (ChildApp) it.next();
            // Only child apps for which getAppVersion returns non-empty text are listed. With
            // installed apps A and B the payload becomes
            // {"AppListRecord":[{"APPID":"A"},{"APPID":"B"}]}. With none it stays
            // {"AppListRecord":[]}, because no comma follows the bracket.
            if (!TextUtils.isEmpty(appManager.getAppVersion(this, app))) {
                introBuffer.append("{\"APPID\":\"");
                introBuffer.append(app.getAppId());
                introBuffer.append("\"}");
                introBuffer.append(",");
            }
        }
        // drop the trailing comma after the last record
        if (introBuffer.charAt(introBuffer.length() - 1) == ',') {
            introBuffer.deleteCharAt(introBuffer.length() - 1);
        }
        introBuffer = introBuffer.append("]}");
        // The argument order must match the indexes read in doInBackground.
        this.task.execute(new String[]{productno, location, msgType, "20", StartRecord + "", introBuffer.toString()});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_notice_activity);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
        noticeListView = (ListView) findViewById(R.id.notice_list);
        Util.setTopBg(this, topLayout, "");
        this.linearLayout = (LinearLayout) findViewById(R.id.menu_notice_waiting);
        this.emptylinearLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
        this.notice_loading_bottom = (LinearLayout) findViewById(R.id.menu_notice_bottom_linear);
        // The first page starts at record 0 with type "0", while onScroll asks for later pages
        // with type "00".
        getNotices("0", 0);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        CustomDialog dialog = null;
        CustomDialog.Builder builder;
        switch (id) {
            case DIALOG_NOTICE_CONTENT:
                builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.note)).setMessage(this.list.get(this.currentindex).get("content").toString()).setPositiveButton(R.string.sure, new ContentDialogClickListener(this));
                dialog = builder.create();
                break;
            case DIALOG_GET_NOTICE_RELULT:
                builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.note)).setMessage(this.errMsg).setPositiveButton(R.string.sure, new ErrorDialogClickListener(this));
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running task is cancelled. cancel(true) makes AsyncTask skip onPostExecute, so no
        // views of the destroyed activity are touched.
        if (!(this.task == null || this.task.getStatus() != AsyncTask.Status.RUNNING)) {
            this.task.cancel(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, More_Notice_DetailActivity.class);
        Bundle bundle = new Bundle();
        // position is the row's index in list. Its MSGID is passed to the detail screen.
        bundle.putString("id", (String) this.list.get(position).get("id"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume to the analytics agent, paired with onResume below.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.isGetEnd) {
            return;
        }
        // True when the last row is visible. For example, first 15 plus visible 5 equals total 20,
        // so the next page starts at record 20, the current list.size().
        if (firstVisibleItem + visibleItemCount == totalItemCount && !this.isLoading) {
            this.isLoading = true;
            getNotices("00", this.list.size());
            // The task hides the view again when it finishes.
            this.notice_loading_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Sets the adapter on the first page and notifies it on later pages, so the list keeps its
     * position.
     */
    public void refreshListItems() {
        if (this.noticeAdapter != null) {
            this.noticeAdapter.notifyDataSetChanged();
            return;
        }
        this.noticeAdapter = new SimpleAdapter(this, this.list, R.layout.menu_notice_listitem, new String[]{"title", "time"}, new int[]{R.id.notice_title, R.id.notice_time});
        this.noticeListView.setAdapter(this.noticeAdapter);
        this.noticeListView.setOnItemClickListener(this);
        this.noticeListView.setOnScrollListener(this);
    }

    /**
     * Throws JSONException when a required key is missing. onPostExecute catches it and shows the
     * network-return error.
     */
    public void setListItems(JSONObject json) throws JSONException {
        if (this.list == null) {
            this.list = new ArrayList();
        }
        // Only ERRORCODE 000000 counts as success. Any other code falls through to the error
        // dialog, so message X with code 123 is shown as "X(123)".
        if (json.getString("ERRORCODE").equals("000000")) {
            // A RECORDAMOUNT of "0" skips parsing and leaves the list as it was.
            if (!json.getString("RECORDAMOUNT").equals("0")) {
                JSONArray array = json.getJSONArray("MSGLIST");
                if (array.length() == 0) {
                    this.isGetEnd = true;
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        Map<String, Object> map = new HashMap();
                        map.put("title", array.getJSONObject(i).getString("MSGTITLE"));
                        map.put("id", array.getJSONObject(i).getString("MSGID"));
                        String permits = array.getJSONObject(i).getString("TIME");
                        String notice_time = getString(R.string.not_time);
                        // TIME is expected as yyyyMMddHHmmss, and other lengths keep the not_time
                        // text. A 14-character value becomes "yyyy-MM-dd HH:mm", because
                        // substring(0, 5) keeps only hours and minutes.
                        if (permits.length() == 14) {
                            String date = permits.substring(0, 8);
                            String time = permits.substring(8, 14);
                            try {
                                Date dates = new SimpleDateFormat("yyyyMMdd").parse(date);
                                Date times = new SimpleDateFormat("HHmmss").parse(time);
                                String times_one = new SimpleDateFormat("HH:mm:ss").format(times);
                                String dates_one = new SimpleDateFormat("yyyy-MM-dd").format(dates);
                                notice_time = dates_one + " " + times_one.substring(0, 5);
                            } catch (ParseException e) {
                                // keeps the "no time" text
                            }
                        }
                        map.put("time", notice_time);
                        map.put("hot", array.getJSONObject(i).getString("HOT"));
                        this.list.add(map);
                    }
                }
            }
            // Checked against the whole list, so an empty later page still leaves earlier rows
            // shown.
            if (this.list.size() == 0) {
                this.emptylinearLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                this.emptylinearLayout.setVisibility(View.GONE);
                refreshListItems();
                return;
            }
        }
        this.errMsg = json.getString("ERRORMSG") + "(" + json.getString("ERRORCODE") + ")";
        showDialog(DIALOG_GET_NOTICE_RELULT);
    }

	static class NoticeListTask extends AsyncTask<String, Integer, String> {
	    final More_NoticeActivity activity;

	    NoticeListTask(More_NoticeActivity more_NoticeActivity) {
	        this.activity = more_NoticeActivity;
	    }

	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected String doInBackground(String... params) {
	        String productno = params[0];
	        String location = params[1];
	        String msgType = params[2];
	        String MaxRecord = params[3];
	        String StartRecord = params[4];
	        String AppList = params[5];
	        // The session key is read when the request runs, not when it is queued.
	        String sessionkey = ((ApplicationVar) this.activity.getApplication()).getSessionkey();
	        List certParamList = Util.getJsonHttpParams(this.activity, "querymsg.outline", "", sessionkey);
	        certParamList.add(new BasicNameValuePair("PRODUCTNO", productno));
	        certParamList.add(new BasicNameValuePair("LOCATION", location));
	        certParamList.add(new BasicNameValuePair("MSGTYPE", msgType));
	        certParamList.add(new BasicNameValuePair("MAXRECORD", MaxRecord));
	        certParamList.add(new BasicNameValuePair("STARTRECORD", StartRecord));
	        certParamList.add(new BasicNameValuePair("APPLIST", AppList));
	        try {
	            // The response body is returned as text for onPostExecute to parse.
	            return HttpRequest.httpRequest("https://client.paysvc.example/MEPF_INF2/httppost", certParamList, this.activity);
	        } catch (ClientProtocolException e) {
	            e.getMessage();
	            return this.activity.getResources().getString(R.string.conntect_time_out);
	        } catch (IOException e2) {
	            e2.getMessage();
	            return this.activity.getResources().getString(R.string.conntect_time_out);
	        }
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        this.activity.linearLayout.setVisibility(View.GONE);
	        if (result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
	            this.activity.errMsg = this.activity.getResources().getString(R.string.conntect_time_out);
	            this.activity.showDialog(this.activity.DIALOG_GET_NOTICE_RELULT);
	        } else {
	            try {
	                JSONObject jsonObject = new JSONObject(result);
	                this.activity.linearLayout.setVisibility(View.GONE);
	                this.activity.setListItems(jsonObject);
	            } catch (JSONException e) {
	                this.activity.errMsg = this.activity.getString(R.string.error_network_return);
	                this.activity.showDialog(this.activity.DIALOG_GET_NOTICE_RELULT);
	            }
	        }
	        super.onPostExecute(result);
	        // Cleared on every outcome, errors included, so the next scroll to the bottom can try
	        // again.
	        this.activity.isLoading = false;
	        this.activity.notice_loading_bottom.setVisibility(View.GONE);
	    }
	}

	static class ContentDialogClickListener implements DialogInterface.OnClickListener {
	    final More_NoticeActivity activity;

	    ContentDialogClickListener(More_NoticeActivity more_NoticeActivity) {
	        this.activity = more_NoticeActivity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	        // Removing the dialog rather than dismissing it lets the next showDialog rebuild it.
	        this.activity.removeDialog(this.activity.DIALOG_NOTICE_CONTENT);
	    }
	}

	static class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	    final More_NoticeActivity activity;

	    ErrorDialogClickListener(More_NoticeActivity more_NoticeActivity) {
	        this.activity = more_NoticeActivity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	        // Confirming an error also closes the notice screen.
	        this.activity.removeDialog(this.activity.DIALOG_GET_NOTICE_RELULT);
	        this.activity.finish();
	    }
	}
}
