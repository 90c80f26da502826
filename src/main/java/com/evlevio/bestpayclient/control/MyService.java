/*
 * Started with isClickApp true, this service decides whether the "more" entry should show its new
 * mark. It then sets that mark on the matching home category and its header view. It scans the
 * callbackCache "more" app list first. Only if nothing qualifies there does it check state-2 apps
 * inside the sessionCache "more" categories. An app qualifies when its new flag is "1" and its
 * prefs key is not stored true in the default shared preferences.
 */
package com.evlevio.bestpayclient.control;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bean.AppCategory;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.util.ApplicationVar;

import java.util.ArrayList;

public class MyService extends Service {

	/**
	 * Stays -1 when the moreAppId extra is missing. Then only an index category with id -1 could
	 * match.
	 */
	private int selectedAppId = -1;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, so it is reached only through start
		// requests.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service onDestroy()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("Service onStartCommand()");
		// A null intent skips all work, and the default return value is still produced.
		if(intent != null){
			boolean updateNewFlag = intent.getBooleanExtra("isClickApp", false);
			if (updateNewFlag) {
				selectedAppId = intent.getIntExtra("moreAppId", -1);
				ArrayList <AppInfo> appsList = null;
				if(ApplicationVar.callbackCache.containsKey("more")){
					appsList = (ArrayList <AppInfo>)ApplicationVar.callbackCache.get("more");
				}
				ArrayList <AppCategory> appCategoriesList = null;
				if(ApplicationVar.sessionCache.containsKey("more")){
					appCategoriesList = (ArrayList <AppCategory>)ApplicationVar.sessionCache.get("more");
				}
				boolean moreNewTarget = false;
				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(this);
				if (appsList != null && appsList.size() > 0) {
					for (int i = 0; i < appsList.size(); i++) {
						AppInfo appInfo = appsList.get(i);
						// For example, an app flagged "1" whose prefs key was never stored reads
						// false and turns the mark on. Once that key is stored true, the app no
						// longer counts.
						if (appInfo.getNewFlag().equals("1")) {
							if (!preferences.getBoolean(appInfo.getPrefsKey(), false)) {
								moreNewTarget = true;
								break;
							}
						}
					}
				}
				if (!moreNewTarget && appCategoriesList != null
						&& appCategoriesList.size() > 0) {
					// The break further down leaves only the inner loop. Later categories are
					// still visited, but they can only set the flag to true again.
					for (int i = 0; i < appCategoriesList.size(); i++) {
						AppCategory appCategory = appCategoriesList.get(i);
						ArrayList <AppInfo> apps = appCategory.getApps();
						if (apps != null && apps.size() > 0) {
							for (AppInfo appInfo : apps) {
								if (appInfo.getState() == 2) {
									if (appInfo.getNewFlag().equals("1")) {
										if (!preferences.getBoolean(appInfo
												.getPrefsKey(), false)) {
											moreNewTarget = true;
											break;
										}
									}
								}
							}
						}
					}
				}
				ArrayList <AppCategory> categoryGroupList = null;
				if(ApplicationVar.sessionCache.containsKey("index")){
					categoryGroupList = (ArrayList <AppCategory>)ApplicationVar.sessionCache.get("index");
				}
				AppCategory selectedCategory = null;
				// Finds the first index category whose id equals the moreAppId extra.
				if(categoryGroupList != null && categoryGroupList.size() > 0){
					for(int i = 0; i < categoryGroupList.size(); i++){
						if (selectedAppId == categoryGroupList.get(i).getId()) {
							selectedCategory = categoryGroupList.get(i);
							break;
						}
					}
				}
				System.out.println("更多new标签是否可见：" + moreNewTarget);
				// If no index category matches, neither the model nor any view changes.
				if(selectedCategory != null){
					// The flag and the view's visibility are set together so the cached category
					// and its header agree: "1" goes with VISIBLE and "0" with GONE.
					if (moreNewTarget) {
						selectedCategory.setNewFlag("1");
						ImageView targetImage = (ImageView) ((View) ApplicationVar.headerCache
								.get(selectedAppId))
								.findViewById(R.id.app_new_index_imgview);
						targetImage.setVisibility(View.VISIBLE);
					} else {
						selectedCategory.setNewFlag("0");
						ImageView targetImage = (ImageView) ((View) ApplicationVar.headerCache
								.get(selectedAppId))
								.findViewById(R.id.app_new_index_imgview);
						targetImage.setVisibility(View.GONE);
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
