/*
 * Keeps local copies of server-provided data in preferences as Gson JSON and refreshes them when
 * the server reports different versions. checkUpdate fetches a list of named content versions,
 * compares each against the saved copy, and starts separate asynchronous requests for update info,
 * the app list, the loading resource and the banner ads. Each request's callback saves the
 * response before posting its EventBus event, so subscribers that read the saved copy see fresh
 * data. loadSkin serves the cached loading image only within the saved date range. One shared
 * instance comes from getInstance, and destory discards it.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.evlevio.bestpayclient.prefs.PrefUtils;
import com.evlevio.bestpayclient.prefs.PreferenceStore;
import com.evlevio.bestpayclient.constant.CacheEnum;
import com.evlevio.bestpayclient.event.CheckUpdateEvent;
import com.evlevio.bestpayclient.event.GetAppListEvent;
import com.evlevio.bestpayclient.event.GetBannerAdListEvent;
import com.evlevio.bestpayclient.account.event.AccountTabNewPointDisplayEvent;
import com.evlevio.bestpayclient.dal.thread.DownloadSkinRunnable;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.AdRequest;
import com.evlevio.bestpayclient.network.bean.request.AppVersionRequest;
import com.evlevio.bestpayclient.network.bean.request.DefaultRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductNoRequest;
import com.evlevio.bestpayclient.network.bean.request.ProductQueryRequest;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.AppInfoResponse;
import com.evlevio.bestpayclient.network.bean.response.AppListResponse;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.ContentInfo;
import com.evlevio.bestpayclient.network.bean.response.ContentListResponse;
import com.evlevio.bestpayclient.network.bean.response.LoadingResourceItem;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.bestpayclient.network.bean.response.RecordListResponse;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.thread.ThreadUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class SettingManager implements IManager {

	/**
	 * Context from the first getInstance call; used for preferences, assets, the cache directory
	 * and the window service.
	 */
	Context mContext;
	private BaseApi mHttpClient;
	/**
	 * Created lazily; while it exists, later getInstance calls ignore their context argument.
	 */
	private static SettingManager mInstance;

	private static final String ADLIST = "banner_adlist";
	private static final String SKIN_DATE = "loading_skin";
	/**
	 * Never written as true: saveHasStarted stores false, and a missing key reads as true in
	 * isFirstStarted.
	 */
	private static final String IS_FIRST_LOGIN = "isfirstlogin";

	private SettingManager(Context context) {
		mContext = context;
		mHttpClient = BestPayApi.getInstance(mContext);
	}

	/**
	 * Synchronized so concurrent first calls build a single instance; the first caller's context
	 * is kept until destory clears the field.
	 */
	public synchronized static SettingManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SettingManager(context);
		}
		return mInstance;
	}

	public void saveHasStarted() {
		PreferenceStore pf = new PreferenceStore(mContext);
		SharedPreferences.Editor edit = pf.edit();
		edit.putBoolean(IS_FIRST_LOGIN, false);
		// commit writes synchronously, so isFirstStarted returns false immediately afterwards.
		edit.commit();
	}

	public boolean isFirstStarted() {
		PreferenceStore pf = new PreferenceStore(mContext);
		return pf.getBoolean(IS_FIRST_LOGIN, true);
	}

	/**
	 * Returns null when nothing is saved or the JSON cannot be parsed, because the exception is
	 * swallowed.
	 */
	public CheckApplicationUpdateResponse getSavedCheckApplicationResponse() {
		PreferenceStore pf = new PreferenceStore(mContext);
		CheckApplicationUpdateResponse result = null;
		String json = pf.getString("pref_key_app_update", null);
		if (!TextUtils.isEmpty(json)) {
			try {
				Gson g = new Gson();
				result = g.fromJson(json, CheckApplicationUpdateResponse.class);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public void clearSavedCheckApplicationResponse() {
		PreferenceStore pf = new PreferenceStore(mContext);
		SharedPreferences.Editor editor = pf.edit();
		editor.remove("pref_key_app_update");
		editor.commit();
	}

	/**
	 * Falls back to the asset default only when the key is missing or empty; a stored value that
	 * fails to parse yields null, not the default.
	 */
	public AppListResponse getSavedAppListResponse() {
		PreferenceStore pf = new PreferenceStore(mContext);

		AppListResponse result = null;
		String json = pf.getString("pref_key_app_list", null);

		if (!TextUtils.isEmpty(json)) {
			try {
				Gson g = new Gson();
				result = g.fromJson(json, AppListResponse.class);
			} catch (Exception e) {
			}
		} else {
			result = getDefultAppList();
		}
		return result;
	}

	/**
	 * 读取assets文件夹中的默认app列表
	 */
	@SuppressWarnings("resource")
	public AppListResponse getDefultAppList() {
		// Returns null if the asset cannot be read or its contents fail to parse; every exception
		// is swallowed.
		AppListResponse result = null;

		InputStream in = null;
		byte[] buffer;
		String json = null;
		try {
			in = mContext.getAssets().open("setting/l");
			// Sizes the buffer from available() and fills it with one read, treating that as the
			// whole asset.
			buffer = new byte[in.available()];
			in.read(buffer);
			json = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}

		if (!TextUtils.isEmpty(json)) {
			try {
				Gson g = new Gson();
				result = g.fromJson(json, AppListResponse.class);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Called from checkApplicationUpdate's success callback before its event is posted.
	 */
	final void saveCheckApplicationResponse(CheckApplicationUpdateResponse r) {
		PreferenceStore pf = new PreferenceStore(mContext);

		Gson g = new Gson();
		String json = g.toJson(r);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString("pref_key_app_update", json);
		editor.commit();
	}

	final void saveAppList(AppListResponse r) {
		PreferenceStore pf = new PreferenceStore(mContext);

		Gson g = new Gson();
		String json = g.toJson(r);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString("pref_key_app_list", json);
		editor.commit();
	}

	/**
	 * 检测应用列表是否需要更新
	 */
	final boolean isAppListNeedUpdate(ContentListResponse r) {
		// v is 0 when no entry of this type exists or its version is not numeric.
		long v = getVersionFromCheckUpdateResponse(r, CacheEnum.CHECK_UPDATE_APPLIST_VERSION.getType());
		boolean result = true;
		AppListResponse saveAppList = getSavedAppListResponse();
		long version = 0;
		if (saveAppList != null) {
			try {
				// A saved version that is missing or non-numeric counts as 0.
				version = Long.valueOf(saveAppList.getVersion());
			} catch (Exception e) {
			}
		}

		// Any difference triggers a refresh, whether up or down. For example, server 6 and saved 5
		// gives true; server 5 and saved 5 gives false; server missing (0) with nothing saved (0)
		// gives false.
		result = v != version;

		return result;
	}

	/**
	 * 检测应用是否需要更新
	 */
	final boolean isApplicationNeedUpdate(ContentListResponse r) {
		boolean result = false;
		String type = CacheEnum.CHECK_UPDATE_HALL_VERSION.getType();
		List<ContentInfo> contentList = r.getContentList();
		// 未找到时使用默认版本号
		String v = "0.0.0";
		try {
			for (int i = 0; i < contentList.size(); i++) {
				ContentInfo content = contentList.get(i);
				if (type.equals(content.getContentName())) {
					v = content.getContentVersion();
					break;
				}
			}
		} catch (Exception e) {
		}
		// The outcome rests entirely on Util.compareVersion applied to the server's version
		// string.
		result = Util.compareVersion(mContext, v);

		return result;
	}

	/**
	 * 检测开机动画是否需要更新
	 */
	final boolean isLoadingResoureNeedUpdate(ContentListResponse r) {
		long v = getVersionFromCheckUpdateResponse(r, CacheEnum.CHECK_UPDATE_RESOURCE_VERSION.getType());
		boolean result = true;
		RecordListResponse saveResource = getSaveLoadingResource();
		long version = 0;
		if (saveResource != null) {
			try {
				version = Long.valueOf(saveResource.getVersion());
			} catch (Exception e) {
			}
		}
		// Same rule as the app list: refresh whenever the server and saved numbers differ, each
		// defaulting to 0.
		result = v != version;

		return result;
	}

	/**
	 * 检测广告图片是否需要更新
	 */
	final boolean isBannerAdListNeedUpdate(ContentListResponse r) {
		long v = getVersionFromCheckUpdateResponse(r, CacheEnum.CHECK_UPDATE_ADVERTISE_VERSION.getType());
		boolean result = true;
		AdListResponse saveAddList = getSaveBannerAdList();
		long version = 0;
		if (saveAddList != null) {
			try {
				version = Long.valueOf(saveAddList.getVersion());
			} catch (Exception e) {
			}
		}
		// Same comparison again, against the saved banner ad list's version.
		result = v != version;
		return result;
	}

	/**
	 * 从返回的升级信息中找出版本
	 */
	private long getVersionFromCheckUpdateResponse(ContentListResponse r, String type) {
		// Takes the first entry whose name matches. A null list, or a non-numeric version on the
		// match, is swallowed and leaves the result at 0.
		List<ContentInfo> contentList = r.getContentList();
		long result = 0;
		try {
			for (int i = 0; i < contentList.size(); i++) {
				ContentInfo content = contentList.get(i);
				if (type.equals(content.getContentName())) {
					result = Long.valueOf(content.getContentVersion());
					break;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Passed by checkUpdate to checkApplicationUpdate and carried back in the CheckUpdateEvent.
	 */
	static final int TYPE_NORMAL = 0;

	/**
	 * 检测应用升级
	 */
	public void checkApplicationUpdate(final int type) {
		// The product number is the account saved by OldAccountManager, as in checkUpdate and
		// getAppList.
		ProductNoRequest request = new ProductNoRequest(mContext, "");
		OldAccountManager am = OldAccountManager.getInstance(mContext);
		String account = am.getSaveAccount();
		request.setProductNo(account);
		// Posts an event on both failure and success; on success the response is saved first, so
		// getSavedCheckApplicationResponse already returns it when subscribers run.
		mHttpClient.requestHallInfo(request,
				new ResultCallback<CheckApplicationUpdateResponse>() {

					@Override
					public void failed(String errorCode, String errorMessage) {
						CheckUpdateEvent event = new CheckUpdateEvent(false,
								errorCode, errorMessage);
						event.setType(type);
						EventBus.getDefault().post(event);
					}

					@Override
					public void success(CheckApplicationUpdateResponse response) {
						Log.d("bestpay", "check app update success");
						CheckUpdateEvent event = new CheckUpdateEvent(true,
								null, null);
						// Both the success and the failure event carry the type.
						event.setType(type);
						event.setCheckApplicationUpdateResponse(response);
						saveCheckApplicationResponse(response);
						EventBus.getDefault().post(event);
					}
				});
	}

	/**
	 * 获取Application升级信息
	 */
	public void checkUpdate() {
		ProductNoRequest request = new ProductNoRequest(mContext, "");
		OldAccountManager am = OldAccountManager.getInstance(mContext);
		String account = am.getSaveAccount();
		request.setProductNo(account);
		// Failures are ignored, so no refresh starts and every cached copy stays as it was.
		mHttpClient.updateList(request,new ResultCallback<ContentListResponse>() {
		
			@Override
			public void failed(String errorCode, String errorMessage) {
				
			}

			@Override
			public void success(ContentListResponse r) {
				// The four checks are independent, and each true one starts its own asynchronous
				// request, so their completions can arrive in any order.
				if (isApplicationNeedUpdate(r)) {
					checkApplicationUpdate(TYPE_NORMAL);
				}

				if (isAppListNeedUpdate(r)) {
					getAppList();
				}

				if (isLoadingResoureNeedUpdate(r)) {
					getLoadingResource();
				}
				
				if (isBannerAdListNeedUpdate(r)) {
					getBannerAdList();
				}
			}
		});
		
	}

	/**
	 * 获取应用的信息
	 */
	public void getAppInfo(String appId, String version,
                           final ResultCallback<AppInfoResponse> callback) {
		AppVersionRequest request = new AppVersionRequest(mContext, "");
		request.setAppId(appId);
		request.setVersion(version);
		// The caller's callback is passed straight through; nothing is cached here.
		mHttpClient.requestAppInfo(request, callback);
	}

	public void getNoticeList() {
		AdRequest adRequest = new AdRequest(mContext, "");
		// Unlike getBannerAdList, this request sets an ad type, and only items whose type is "01"
		// are acted on.
		adRequest.setAdType("03");

		mHttpClient.requestAdList(adRequest, new ResultCallback<AdListResponse>() {

			@Override
			public void failed(String errorCode, String errorMessage) {

			}

			@Override
			public void success(AdListResponse r) {
				if (r.getAdList() != null && r.getAdList().size() > 0) {
					for (NoticeItem notice : r.getAdList()) {
						String type = notice.getType();
						if (type != null && "01".equals(type)) {
							// Runs for every matching item, so with several matches the last title
							// wins and the event may be posted more than once, unless the
							// never-show flag is set.
							PrefUtils.putBoolean(mContext, "pref_key_account_flag", true);
							PrefUtils.putString(mContext, "pref_key_account_recharge_title", notice.getTitle());
							if (!PrefUtils.getBoolean2(mContext, "never_show_recharge_title")) {
								AccountTabNewPointDisplayEvent event = new AccountTabNewPointDisplayEvent(true);
								EventBus.getDefault().post(event);
							}
						}
					}
				}
			}

		});
	}

	/**
	 * 获取应用列表信息
	 */
	public void getAppList() {
		ProductQueryRequest request = new ProductQueryRequest(mContext, "");
		OldAccountManager am = OldAccountManager.getInstance(mContext);
		String account = am.getSaveAccount();
		request.setProductNo(account);

		mHttpClient.requestAppList(request, new ResultCallback<AppListResponse>() {

			@Override
			public void failed(String errorCode, String errorMessage) {
				GetAppListEvent event = new GetAppListEvent(false, errorCode,
						errorMessage);
				EventBus.getDefault().post(event);
			}

			@Override
			public void success(AppListResponse r) {
            	// Saved before the event so subscribers reading getSavedAppListResponse get the
            	// new list and version.
            	saveAppList(r);
				GetAppListEvent event = new GetAppListEvent(true, null, null);
				EventBus.getDefault().post(event);
			}
		});
	}

	
	/**
	 * Read back by getSaveBannerAdList and compared by version in isBannerAdListNeedUpdate.
	 */
	final void saveBannerAdList(AdListResponse list) {
		Gson g = new Gson();
		String json = g.toJson(list);
		PreferenceStore pf = new PreferenceStore(mContext);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString(ADLIST, json);
		editor.commit();
	}
	
	
	
	/**
	 * 获取广告列表信息
	 */
	public void getBannerAdList() {
		// No ad type is set here, which distinguishes this request from the notice request.
		AdRequest adRequest = new AdRequest(mContext, "");
		mHttpClient.requestAdList(adRequest, new ResultCallback<AdListResponse>() {
            	
            	@Override
            	public void failed(String errorCode, String errorMessage) {
            		GetBannerAdListEvent event = new GetBannerAdListEvent(false, errorCode, errorMessage);
					EventBus.getDefault().post(event);
            	}
            	
            	@Override
            	public void success(AdListResponse r) {
            		// Saved first, then announced, in the same order as the app list.
            		saveBannerAdList(r);
            		GetBannerAdListEvent event = new GetBannerAdListEvent(true, null,null);
					EventBus.getDefault().post(event);
            	}
            });
	}

	/**
	 * Returns null when nothing is saved; unlike the readers above, parsing is not wrapped in a
	 * try block.
	 */
	public AdListResponse getSaveBannerAdList() {
		PreferenceStore pf = new PreferenceStore(mContext);
		AdListResponse result = null;

		String json = pf.getString(ADLIST, "");
		if (!TextUtils.isEmpty(json)) {
			Gson g = new Gson();
			result = g.fromJson(json, AdListResponse.class);
		}
		return result;
	}
	
	/**
	 * Shared by isLoadingResoureNeedUpdate, for the version, and loadSkin, for the date range.
	 */
	private RecordListResponse getSaveLoadingResource() {
		PreferenceStore pf = new PreferenceStore(mContext);
		RecordListResponse result = null;

		String json = pf.getString(SKIN_DATE, "");
		if (!TextUtils.isEmpty(json)) {
			Gson g = new Gson();
			result = g.fromJson(json, RecordListResponse.class);
		}
		return result;
	}

	final void saveLoadingResource(RecordListResponse r) {
		Gson g = new Gson();
		String json = g.toJson(r);
		PreferenceStore pf = new PreferenceStore(mContext);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString(SKIN_DATE, json);
		editor.commit();
	}

	/**
	 * 获取开机动画接口
	 */
	public void getLoadingResource() {
		DefaultRequest request = new DefaultRequest(mContext, "");
		mHttpClient.requestRcList(request,
				new ResultCallback<RecordListResponse>() {

					@Override
					public void failed(String errorCode, String errorMessage) {

					}

					@Override
					public void success(RecordListResponse r) {
						List<LoadingResourceItem> res = r.getRecords();
						// The whole response is saved even when there are no records, so its
						// version matches on the next checkUpdate and no repeated fetch occurs.
						saveLoadingResource(r);
						
						// Only the first record is used, and it is handed to
						// ThreadUtil.executeIfOnMainThread.
						if (res != null && res.size() > 0) {
							// 需要下载开机动画
							ThreadUtil
									.executeIfOnMainThread(new DownloadSkinRunnable(
											mContext, res.get(0)));
						} else {
							// 没有开机动画，需要删除
							DownloadSkinRunnable runable = new DownloadSkinRunnable(
									mContext, null);
							// With no records, a runnable built with a null item is used only to
							// delete the cached skin.
							runable.deleteCache();
						}
					}
				});
	}

	
	/**
	 * Returns null unless the cached file exists, the first saved record's date range covers
	 * today, and decoding succeeds. Any exception, such as no saved response or non-numeric dates,
	 * is logged and also gives null.
	 */
	public Drawable loadSkin() {
		try {
			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// Uses the shorter screen side as both the requested width and height; for example,
			// 1080x1920 gives 1080.
			int x = width < height ? width : height;
			File target = new File(mContext.getCacheDir().getPath()
					+ "/loading/loading");
			if (target.exists()) {
				// 判断时间
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Date now = new Date();
				// 取缓存资源
				RecordListResponse saveResponse = getSaveLoadingResource();
				LoadingResourceItem item = saveResponse.getRecords().get(0);
				if (item != null) {
					String startDateStr = item.getStartDate();
					String endDateStr = item.getEndDate();
					// Dates are compared as eight-digit yyyyMMdd numbers, so numeric order follows
					// calendar order, and both bounds are inclusive.
					Long date = Long.parseLong(sdf.format(now));
					Long startDate = Long.parseLong(startDateStr);
					Long endDate = Long.parseLong(endDateStr);
					if (date <= endDate && date >= startDate) {
						// 在时间之内
						Drawable drawable = Util.decodeSampledBitmapFromCachePath(
								target.getAbsolutePath(), x, x);
						if (drawable != null) {
							return drawable;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.w("Loading", "-fail-", e);
		}
		return null;
	}

	@Override
	public void destory() {
		mInstance = null;
	}
}
