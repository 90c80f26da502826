/*
 * Shows the subset of the application's record list that is usable on this device, and opens a
 * detail screen for a tapped entry. Each time the activity resumes, refreshList rebuilds
 * installedApps from ApplicationVar's record list. It keeps type "0" entries whose package is
 * installed and type "1" entries whose local app exists and is valid. The adapter is created once
 * with that same list. Later refreshes refill the list in place and notify the adapter.
 * onItemClick reads the tapped AppInfo from installedApps by position, so the list order must
 * match what the adapter shows.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.util.AppHelper;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import java.util.ArrayList;

/**
 * 本地应用列表界面
 */
public class App_InstalledActivity extends Activity implements
        AdapterView.OnItemClickListener {

    /**
     * Created on the first refresh with installedApps passed in. Later refreshes only call
     * notifyDataSetChanged, so installedApps must be cleared and refilled, never reassigned.
     */
    private InstalledAppAdapter adapter;
    ListView listView;
    /**
     * Filtered entries in display order; onItemClick indexes it by list position.
     */
    ArrayList installedApps;
    private SharedPreferences prefs;
    AppHelper appHelper;

    private final int filterInstalled = 1;

    private final int dialogNote = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_installed_activity);
        listView = (ListView) this.findViewById(android.R.id.list);
        // Created before the first onResume, so refreshList always has a list to clear and fill.
        installedApps = new ArrayList();
        listView.setOnItemClickListener(this);
    }

    /**
     * Rebuilds installedApps from the global record list. Type "0" entries are kept when their
     * package is installed. Type "1" entries are kept only when a local app with that name exists
     * and the file at its local path is valid. Any other type is dropped. Example: records of type
     * 0 (installed), type 1 (missing locally) and type 2 leave a one-item list.
     */
    private synchronized void refreshList() {
        ArrayList appList = ((ApplicationVar) getApplication()).getRecordList();
        if (installedApps != null) {
            installedApps.clear();
        }
        AppLogger.debug("time1", "time1:" + System.currentTimeMillis());
        for (int i = 0; i < appList.size(); ++i) {
            String appType = ((AppInfo)appList.get(i)).getAppType();
            // The conditions short-circuit, so the local path check runs only after hasLocalApp
            // succeeds. A null appType throws NullPointerException here.
            if ((appType.equals("0") && AppUtils
                    .isAppInstalled(((AppInfo)appList.get(i)).getPackageName(), this))
                    || (appType.equals("1")
                            && AppUtils.hasLocalApp(((AppInfo)appList.get(i)).getName()) && AppUtils
                            .isLocalAppValid(AppUtils.getLocalAppPath(((AppInfo)appList
                                    .get(i)).getName())))) {
                installedApps.add((AppInfo)appList.get(i));
                AppLogger.debug("package", "package:" + System.currentTimeMillis());
            }
        }
        AppLogger.debug("time2", "time2:" + System.currentTimeMillis());
        if (adapter == null) {
            adapter = new InstalledAppAdapter(this, this,
                    installedApps);
            // With notify-on-change off, list changes reach the view through the explicit
            // notifyDataSetChanged in later refreshes or through setAdapter below.
            adapter.setNotifyOnChange(false);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The adapter is set again on every refresh, which makes the list view reload from it.
        listView.setAdapter(adapter);
        // An empty result hides the list view entirely instead of showing an empty list.
        if (installedApps.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Dialog id 3 builds a note dialog whose single button is handled by
            // InstallNoteSureListener.
            case dialogNote: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(R.string.app_uninstall_install_note)
                        .setNegativeButton(R.string.sure, new InstallNoteSureListener(this));
                return builder.create();
            }

            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        prefs = getSharedPreferences("indexpreflag", 0);
        Intent intent = new Intent(this, App_Installed_DetailActivity.class);

        // The icon file name joins id and icon version with no separator. For example, id "12" and
        // version "3" give app_icon_123.png. The detail screen looks this name up in its cache
        // directory.
        String iconname = "app_icon_"
                + ((AppInfo)installedApps.get(position)).getId()
                + ((AppInfo)installedApps.get(position)).getIconVersion() + ".png";
        Bundle bundle = new Bundle();
        // The string id is parsed to int here; a non-numeric id throws NumberFormatException.
        bundle.putInt("app_id", Integer
                .parseInt(((AppInfo)installedApps.get(position)).getId()));
        bundle.putString("app_name", ((AppInfo)installedApps.get(position))
                .getName());
        bundle.putString("app_provider",
                ((AppInfo)installedApps.get(position)).getProvider());

        bundle.putString("app_icon", iconname);
        bundle.putString("app_packagename",
                ((AppInfo)installedApps.get(position)).getPackageName());
        bundle.putString("app_new_url",
                ((AppInfo)installedApps.get(position)).getNewUrl());

        intent.putExtras(bundle);

        startActivity(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The list is rebuilt before super.onResume on every return to this screen, so install
        // state changed elsewhere is picked up.
        refreshList();
        super.onResume();

    }

    @Override
    public boolean onSearchRequested() {
        // The search key is reported as handled without opening any search.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
