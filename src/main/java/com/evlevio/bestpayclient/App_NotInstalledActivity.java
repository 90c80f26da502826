/*
 * Lists the apps from the server that are not installed on the device, one page at a time.
 * onCreate reads the installed app ids from AppInfoStore, then loadAppList sends a getapplist
 * request on a new thread, along with the handler and a page number. handleAppListResponse parses
 * a reply, leaves out apps whose id is in the installed list, appends the rest to appList and
 * resizes the ListView. A full page either requests the next page at once or sets hasMore, so that
 * the next touch scroll in onScrollStateChanged requests it. startRecord and pageNumber carry the
 * position from one request to the next.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.db.AppListItem;
import com.evlevio.bestpayclient.task.AppListRequest;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * to show the app that can be downloaded
 * 
 */
public class App_NotInstalledActivity extends Activity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Given to every AppListRequest that loadAppList starts.
     */
    private final Handler handler = new AppListHandler(this);
    View footerView;
    LinearLayout loadingLayout;
    ListView listView;
    /**
     * Ids of installed apps, replaced in onCreate by getInstalledAppIds; any APPID found here is
     * left out of appList.
     */
    ArrayList installedAppIds;
    AppListAdapter adapter;
    /**
     * Offset sent as STARTRECORD; it grows by 10 after each full page, so pages are requested at
     * 0, 10, 20 and so on.
     */
    int startRecord;
    /**
     * Number of the next page to request, starting at 1; it is passed to AppListRequest with each
     * request.
     */
    int pageNumber;
    /**
     * True only after a page with enough new apps has been shown and its successor has not yet
     * been requested.
     */
    private boolean hasMore;
    // number of items in a page
    private final int pageSize = 10;
    // when a full page adds fewer new items than this, the next page is loaded at once
    private final int fullPageThreshold = 8;
    /**
     * Apps shown so far across all pages, in arrival order; positions match list rows, and the
     * footer row sits just past the end.
     */
    ArrayList appList;
    /**
     * Number of apps added over all pages; it grows with appList and sets the list height.
     */
    private int listCount = 0;
    /**
     * observes changes of the app records
     */
    private AppObserver appObserver;
    
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.app_not_installed_activity);
        
        loadingLayout = (LinearLayout) findViewById(R.id.app_not_install_loading);
        listView = (ListView) findViewById(R.id.app_not_install_app_list);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        // footer view of the list
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The footer is added here, before handleAppListResponse calls setAdapter, because
        // ListView before Android 4.4 accepts footers only before an adapter is set; it stays
        // until a short or empty page removes it.
        footerView = inflater.inflate(R.layout.list_footerview, null);
        listView.addFooterView(footerView);

        appList = new ArrayList(0);
        // initialize variables
        startRecord = 0;
        pageNumber = 1;
        // This empty list is replaced on the next line; the installed ids must be read before the
        // first page loads, since handleAppListResponse filters against them.
        installedAppIds = new ArrayList();
        // query installed data from database
        installedAppIds = (new AppInfoStore(App_NotInstalledActivity.this)).getInstalledAppIds();
        // load the app from remote
        loadAppList(startRecord, pageNumber, 2);
        
        Log.d("app", "app_notinstalled_onCreate");
        
        appObserver = new AppObserver(this);
        
        // Registered with notifyForDescendants true, so changes under AppRecord.CONTENT_URI are
        // reported too; onDestroy removes it.
        getContentResolver().registerContentObserver(AppRecord.CONTENT_URI, true, appObserver);
    };

    @Override
    public boolean onSearchRequested() {
        // Reports the search request as handled without starting a search, so the search key has
        // no effect here.
        return true;

    }

   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;

        // Back skips super.onKeyDown and returns false, so this activity neither finishes nor
        // consumes it; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isConsumed = false;
        } else {

            isConsumed = super.onKeyDown(keyCode, event);

        }

        return isConsumed;
    }

    /**
     * list item click event
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions at or past appList.size() belong to the footer row; without this check
        // appList.get would throw IndexOutOfBoundsException.
        if (position >= appList.size()) { // the footer row is not an app
            return;
        }

        LogUtil.debug("app_notInstalled", "app_notinstalled:" + appList.size() + "|" + position + "|"
                + ((AppListItem) appList.get(position)).getAppId());

        // The detail screen gets the app's id, name, provider and icon URL, plus where set to
        // notinstall.
        Intent intent = new Intent(this, App_NotInstall_Detail_0804_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("app_id", ((AppListItem) appList.get(position)).getAppId());
        bundle.putString("app_name", ((AppListItem) appList.get(position)).getName());
        bundle.putString("app_provider", ((AppListItem) appList.get(position)).getProvider());
        bundle.putString("app_icon_url", ((AppListItem) appList.get(position)).getIconUrl());
        bundle.putString("where", "notinstall");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * load app list from remote
     */
    final void loadAppList(int startRecord, int pageNumber, int appnotinstall_where) {
        // Builds the fields of one getapplist call from the session values in ApplicationVar and
        // the device model and OS release. appnotinstall_where is only logged; it tells which path
        // asked: 2 from onCreate, 3 from the automatic next page, 4 from a scroll.
        ApplicationVar application = (ApplicationVar) getApplication();
        LogUtil.debug("appnotinsatll", "appnotinstall_where" + appnotinstall_where);

        String productNo = application.getProductNo();
        String location = application.getLocation();
        String sessionKey = application.getSessionKey();
        String phoneModel = Build.MODEL;
        String sysVersion = Build.VERSION.RELEASE;

        List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("method", "getapplist"));
        nameValuePairs.add(new BasicNameValuePair("ENCRYPT", ""));
        nameValuePairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        nameValuePairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        nameValuePairs.add(new BasicNameValuePair("V", "000001"));
        nameValuePairs.add(new BasicNameValuePair("SIG", ""));
        nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
        nameValuePairs.add(new BasicNameValuePair("SYSTEM", "android"));
        nameValuePairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        nameValuePairs.add(new BasicNameValuePair("WIDGETVER", ""));
        nameValuePairs.add(new BasicNameValuePair("PHONE", phoneModel));
        // MAXRECORD and STARTRECORD pick the page: with pageSize 10 and startRecord 20, the server
        // is asked for at most 10 records from offset 20.
        nameValuePairs.add(new BasicNameValuePair("MAXRECORD", String.valueOf(pageSize)));
        nameValuePairs.add(new BasicNameValuePair("STARTRECORD", String.valueOf(startRecord)));
        nameValuePairs.add(new BasicNameValuePair("APPQUERYRULE", "1"));
        nameValuePairs.add(new BasicNameValuePair("APPQUERYADAPTA", ""));
        nameValuePairs.add(new BasicNameValuePair("LOCATION", location));
        // Each request runs on its own thread so the network call stays off the UI thread; both
        // callers that page onward clear hasMore first, so a scroll cannot repeat a request.
        new Thread(new AppListRequest(handler, nameValuePairs, this, pageNumber)).start();
    }

    /**
     * The pageNumber parameter is the page this reply belongs to and shadows the field; the field,
     * the next page to request, is changed only through this.pageNumber. A JSONException, even
     * from one bad entry, ends the page and only hides the loading view; entries added before it
     * stay in appList but the adapter is not notified.
     */
    final void handleAppListResponse(String response, int pageNumber) {
        // Counts the apps on this page that passed the installed filter.
        int isAppNotInstalled = 0;
        try {
            // Only ERRORCODE 000000 counts as success; any other code hides the loading view and
            // leaves the list as it was.
            final JSONObject json = new JSONObject(response);
            // check the error code, and put the data on the list
            if ("000000".equals(json.getString("ERRORCODE"))) {
                int appAmount = json.getInt("RECORDAMOUNT");
                // The loading view is swapped for the list once, when the first page's reply
                // arrives.
                if (pageNumber == 1) { // if it is the first page
                    loadingLayout.setVisibility(View.GONE); // hide the loading
                                                            // view
                    listView.setVisibility(View.VISIBLE); // show the list
                }
                if (appAmount > 0) {
                    AppListItem item = new AppListItem();
                    JSONArray jArray = json.getJSONArray("APPLIST");
                    // show the app on the list according to app id
                    for (int i = 0; i < jArray.length(); i++) {
                        // Each entry's APPID is checked against installedAppIds, so an installed
                        // app adds nothing to appList and does not count toward isAppNotInstalled.
                        JSONObject object = (JSONObject) jArray.opt(i);
                        item = new AppListItem();
                        item.setAppId(object.getInt("APPID"));
                        item.setName(object.getString("NAME"));
                        item.setIconUrl(object.getString("ICONURL"));
                        item.setProvider(object.getString("PROVIDER"));
                        // check if the app has installed, if it has installed
                        // then do not show on the listview
                        if (!installedAppIds.contains(object.getInt("APPID"))) {
                            appList.add(item);
                            isAppNotInstalled++;
                            listCount++;
                        }
                    }
                    
                    // If the record list is not full, the list height is listCount * 105
                    if (listCount < 8) {
                        // The limit 8 equals fullPageThreshold; layout params are in pixels, so 3
                        // visible apps give a fixed height of 3 * 105 = 315, and from 8 apps on
                        // the list fills its parent.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.FILL_PARENT, listCount * 105);
                        listView.setLayoutParams(params);
                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                        listView.setLayoutParams(params);
                    }

                    // if there is no adapter yet then create a new one
                    if (adapter == null) {
                        // The adapter is created on the first non-empty reply; later replies only
                        // notify it because appList has grown in place.
                        adapter = new AppListAdapter(this);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged(); // update the ListView
                    }

                    LogUtil.debug("app_notinstall", "app_notinstall:" + appAmount);

                    // 10 equals pageSize, which was sent as MAXRECORD, so only a full reply means
                    // another page may exist.
                    if (appAmount == 10) { // if the whole page is filled, more
                                           // pages may follow
                        startRecord += appAmount;
                        // Example: on the first page 3 of 10 apps are installed, so 7 are added,
                        // fewer than 8; startRecord becomes 10 and the next page is fetched at
                        // once, without waiting for a scroll. With 8 or more added, hasMore waits
                        // for a touch scroll instead.
                        this.pageNumber++;
                        // if the page adds too few new apps, continue load app list
                        if (isAppNotInstalled < fullPageThreshold) {
                            hasMore = false;
                            loadAppList(startRecord, this.pageNumber, 3);
                        } else {
                            hasMore = true;
                        }
                    } else {
                        hasMore = false;
                        // A short page is taken as the last one, so the footer row is removed.
                        if (appAmount < 10 && this.pageNumber > 0) {
                            listView.removeFooterView(footerView); // hide the
                                                                   // footer
                                                                   // view
                            hasMore = false;
                        }

                    }
                } else if (appAmount == 0) {
                    // An empty page ends paging; the footer goes only if earlier pages filled the
                    // adapter, and an empty first page shrinks the list to 0 by 0 so nothing
                    // shows.
                    hasMore = false;
                    if (appAmount < 10 && adapter != null && adapter.getCount() > 0) {
                        listView.removeFooterView(footerView);
                        hasMore = false;
                    }
                    if (pageNumber == 1) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
                        listView.setLayoutParams(params);
                    }
                }
            } else {
                loadingLayout.setVisibility(View.GONE); // hide the loading view
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingLayout.setVisibility(View.GONE); // hide the loading view
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag counts; hasMore is cleared before requesting, so later
        // scroll events cannot request the same startRecord again before the reply arrives.
        if (hasMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            hasMore = false;
            loadAppList(startRecord, pageNumber, 4);
        }
    }

    /**
     * When the activity has been destroyed
     */
    @Override
    protected void onDestroy() {
    	// Matches the registration in onCreate, so the observer stops being notified once the
    	// activity is gone.
    	getContentResolver().unregisterContentObserver(appObserver); // unregister the observer
        super.onDestroy();
        Log.d("app", "app_notinstalled_onDestory");
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
      
        Log.d("app", "app_notinstalled_onPause");
    }

    /**
     * onStart
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("app", "app_notinstalled_onStart");
    }

    /**
     * When the activity need to restart
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("app", "app_notinstalled_onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("app", "app_notinstalled_onResume");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("app", "app_notinstalled_onStop");
    }
    


}
