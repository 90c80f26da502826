/*
 * Turns the extra JSON of a JPush message into an in-app action: opening a web page, the discount
 * or home page, or a transaction detail screen, or updating JPush tags. One shared instance holds
 * the context, the last message and the chosen key. So setContext must run first, and setParams
 * must run before takeAction or switchAction. When a gesture password is set, the gesture page
 * opens first unless one of the app's own screens other than that page is on top.
 * fromPWDPageJumpToTrans replays a stored transaction jump later. Sub-app details picked up for
 * the home page are handed out once through getSubAppParam.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.bean.response.AccountTranResponse;
import com.evlevio.bestpayclient.ui.activity.AccountTranDetailsActivity;
import com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd;
import com.evlevio.bestpayclient.ui.activity.ExtendWebViewActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.passinput.PatternStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushInfoManager {
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static JPushInfoManager jPushInfoManager = null;
	private boolean isSetGesture = false;

	private final String URL = "URL";
	private final String TAGS = "TAGS";
	private final String ALIAS = "ALIAS";
	private final String URLTITLE = "URLTITLE";
	private final String DISCOUNT = "DISCOUNT";
	private final String DISCOUNTPARAM = "DISCOUNTPARAM";
	private final String SUBAPP = "SUBAPP";
	private final String SUBAPPPARAM = "SUBAPPPARAM";
	private final String ORDER = "ORDER";
	private final String TRANSACTION = "TRANSACTION";
	private final String BUNDLEINFO = "BUNDLEINFO";
	private final String PRODUCTNO = "PRODUCTNO";
	private final String SENDTIME = "SENDTIME";
	private final String LOGTAG = "JPushInfoManage debug info";
	private final String PACKAGENAME = "com.evlevio.bestpayclient";
	private final String GESTUREPAGE = "Account_GestureSetPwd";
	/**
	 * Serves both as the home page number written to ApplicationVar.now_page and as the position
	 * of the single task read in needGotoGesturePWD.
	 */
	private final int INDEX = 0;
	private final int DISCOUNTPAGE = 2;
	private final int GOTOGESTURE = 10;

	/**
	 * Parsed form of the last message; setKeys adds an upper-case copy of the matched key so later
	 * lookups can use the constant names.
	 */
	private JSONObject jsonObject;
	private Context context;
	private Iterator keyList = null;
	/**
	 * Upper-case name chosen by setKeys, "" when nothing matched or parsing failed, and null after
	 * switchAction finishes; switchAction dispatches on it.
	 */
	private String key = null;
	/**
	 * Raw payload from setParams; reset to "" after switchAction handles it, so hasParams reports
	 * false until a new message arrives.
	 */
	private String extraInfo = "";
	private boolean hasSubAppParam = false;
	private String subAPPName = null;
	private String subAppParam = null;
	private PatternStore lockCache;
	private ArrayList<String> keynameList = new ArrayList<String>();
	/**
	 * Kept by goToTransDetailsActivity so fromPWDPageJumpToTrans can repeat the jump later.
	 */
	private String params;
	private AccountService mAccountManager;

	/**
	 * Reads PUSH_EXTRAS.info, maps it with Gson to AccountTranResponse and opens
	 * AccountTranDetailsActivity with it under TRAN_DETAILS; missing keys or bad JSON make it do
	 * nothing, since every exception is caught.
	 */
	private void actionJumpDetailsActivity(String transInfo) {
		try {
			JSONObject jsonObject = new JSONObject(transInfo);
			if (jsonObject.has("PUSH_EXTRAS")) {
				JSONObject extras = jsonObject.getJSONObject("PUSH_EXTRAS");
				if (extras.has("info")) {
					JSONObject info = extras.getJSONObject("info");
					AccountTranResponse tranResponse = new Gson().fromJson(
							info.toString(), AccountTranResponse.class);
					if (tranResponse != null) {
						Intent intent = new Intent(context,
								AccountTranDetailsActivity.class);
						Bundle detailsBundle = new Bundle();
						detailsBundle.putSerializable(
								"TRAN_DETAILS",
								tranResponse);
						intent.putExtras(detailsBundle);
						// The same bundle goes in both as top-level extras and, through
						// startActivity, nested under BUNDLEINFO.
						startActivity(intent, detailsBundle);
					}

				}
			}
		} catch (Exception e) {
		}

	}

	// getInstance 用于获取当前类的单例
	public static JPushInfoManager getInstance() {
		if (jPushInfoManager == null) {
			jPushInfoManager = new JPushInfoManager();
		}
		return jPushInfoManager;
	}

	/**
	 * The order sets the priority in setKeys: a message holding both url and tags is handled as
	 * URL.
	 */
	private JPushInfoManager() {
		keynameList.add(URL);
		keynameList.add(SUBAPP);
		keynameList.add(DISCOUNT);
		keynameList.add(TAGS);
		keynameList.add(ALIAS);
	}

	// gotoDiscountPage 用于跳转到优惠信息页面
	private void gotoDiscountPage() {
		try {
			Log.v(LOGTAG,
					"Show me the discount key: "
							+ jsonObject.getString(DISCOUNT));
			Intent intent = new Intent(context, HomeActivity.class);
			// The target tab travels through shared global state, set before HomeActivity starts.
			ApplicationVar.now_page = DISCOUNTPAGE;
			Bundle bundle = null;
			if (isContainKey(DISCOUNTPARAM)) {
				bundle = new Bundle();
				bundle.putString(DISCOUNTPARAM,
						jsonObject.getString(DISCOUNTPARAM));
			}
			startActivity(intent, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// gotoGesturePWD 用于跳转到手势密码页面
	private void gotoGesturePWD(boolean isTrans) {
		Intent intent = new Intent(context, Account_GestureSetPwd.class);
		intent.putExtra("pageType", 1);
		intent.putExtra("homeState", GOTOGESTURE);
		// Marks whether the call came from goToTransDetailsActivity (true) or takeAction (false).
		intent.putExtra("IS_PUSH_TRANS", isTrans);
		startActivity(intent, null);
	}

	// gotoGlobalWebview 用于跳转到全局Webview页面
	private void gotoGlobalWebview() {
		try {
			Log.v(LOGTAG,
					"Show the url: " + jsonObject.getString(URL));
			Intent intent = new Intent(context, ExtendWebViewActivity.class);
			Bundle bundle = new Bundle();
			// getString throws JSONException when URL is absent, so no page opens; the title is
			// optional.
			bundle.putString(URL, jsonObject.getString(URL));
			if (isContainKey(URLTITLE)) {
				Log.v(LOGTAG,
						"Show the url title: " + jsonObject.getString(URLTITLE));
				bundle.putString(URLTITLE,
						jsonObject.getString(URLTITLE));
			}
			startActivity(intent, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// gotoMainPage 用于跳转到主界面
	private void gotoMainPage(Boolean flag) {
		Log.v(LOGTAG,
				"go to the main activity by jpush notification");
		Intent intent = new Intent(context, HomeActivity.class);
		ApplicationVar.now_page = INDEX;
		if (flag) {
			try {
				// A missing SUBAPP throws before hasSubAppParam is set, but HomeActivity is still
				// started below.
				subAPPName = jsonObject.getString(SUBAPP);
				hasSubAppParam = true;
				Log.v(LOGTAG,
						"The app id from jpush is: " + subAPPName
								+ " "+ hasSubAppParam);
				if (isContainKey(SUBAPPPARAM)) {
					subAppParam = jsonObject.getString(SUBAPPPARAM);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		startActivity(intent, null);
	}

	// hasGesturePWD 用于判断设备上是否设置过手势密码
	private boolean hasGesturePWD() {
		// Relies on initLockPatern having built lockCache for the current account.
		boolean flag = lockCache.isSetupSuccess(context);
		Log.v(LOGTAG,
				"Has gesture password? " + flag);
		return flag;
	}

	// hasParams 用于判断此次的推送是否要取参数
	private boolean hasParams() {
		boolean flag = false;
		// Any double-quote character counts as a payload: "{}" or "" give false, so switchAction
		// falls back to the main page, while {"URL":"x"} gives true.
		if (extraInfo.contains("\"")) {
			flag = true;
		}
		Log.v(LOGTAG,
				"jpush notification has params? " + flag+" "+extraInfo);
		return flag;
	}

	// initLockPatern 用来生成手势密码缓存
	private void initLockPatern() {
		String accountStr = OldAccountManager.getInstance(context)
				.getSaveAccount();
		Log.v(LOGTAG,
				"Show me the product number: " + accountStr);
		if (TextUtils.isEmpty(accountStr)) {
			lockCache = new PatternStore(context, "");
		} else {
			lockCache = new PatternStore(context, accountStr);
		}
	}

	// isContainKey 用于判断JSONObject 是否包含某个key
	private boolean isContainKey(String string) {
		Log.v(LOGTAG,
				"jsonObject contain " + string + "? "+jsonObject.has(string));
		return jsonObject.has(string);
	}

	// needGotoGesturePWD 用于判断是否需要跳转到手势密码页面
	private boolean needGotoGesturePWD() {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		java.util.List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// Only the top task is read; an empty list gives "", which keeps the result true.
		String string = tasks.isEmpty() ? "" : tasks.get(INDEX).topActivity.toString();
		boolean flag = true;
		// The gesture check is skipped only when an activity of this package other than the
		// gesture page is on top: HomeActivity on top gives false, another app on top gives true.
		if (string.contains(PACKAGENAME)
				&& !string.contains(GESTUREPAGE)) {
			flag = false;
		}
		Log.v(LOGTAG,
				"Show the top activity: " + string + " "+flag);
		return flag;
	}

	// resetSubAppParam 用于重置第三方应用的参数
	private void resetSubAppParam() {
		hasSubAppParam = false;
		subAPPName = null;
		subAppParam = null;
	}

	// returnKey 返回jsonObject 中与keyName 忽略大小写相同的key
	private String returnKey(String keyName) {
		// Returns the first case-insensitive match in the object's key order, or "" if none.
		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (key.equalsIgnoreCase(keyName)) {
				return key;
			}
		}
		return "";
	}

	// setAlias 只打印推送中新的alias
	private void setAlias() {
		try {
			Log.v(LOGTAG,
					"Show the new alia: " + jsonObject.getString(ALIAS));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// setKeys 用于从推送内获取key
	private void setKeys() {
		// Reset first so that a parse failure leaves key as "", which switchAction treats as the
		// default case.
		key = "";
		try {
			jsonObject = new JSONObject(extraInfo);
			// Example: {"url":"x"} matches URL through returnKey, the value is copied under "URL"
			// and key becomes "URL"; the loop stops at the first name found, in keynameList order.
			for (int i = 0; i < keynameList.size(); i++) {
				key = returnKey(keynameList.get(i));
				if (!TextUtils.isEmpty(key)) {
					jsonObject.put(keynameList.get(i), jsonObject.get(key));
					key = keynameList.get(i);
					break;
				}
			}
			Log.v(LOGTAG, "Show me the key got: "
					+ key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// setTags 用于从推送中获取不同的标签并设置到JPush
	private void setTags() {
		try {
			// Splits on a literal '|', and the set drops duplicates: "a|b|a" sends {a, b}; the
			// null callback means the JPush result is not observed.
			String[] tags = jsonObject.getString(TAGS).split("\\|");
			Set<String> tagSet = new HashSet<String>();
			for (int i = 0; i < tags.length; i++) {
				Log.v(LOGTAG, "Show the tag got: "
						+ tags[i]);
				tagSet.add(tags[i]);
			}
			JPushInterface.setTags(context, tagSet, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// startActivity 用于跳转到 activity 页面
	private void startActivity(Intent intent, Bundle bundle) {
		if (bundle != null) {
			intent.putExtra(BUNDLEINFO, bundle);
		}
		// NEW_TASK allows starting from a context that is not an Activity; CLEAR_TOP finishes
		// activities above an existing instance of the target in its task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void fromPWDPageJumpToTrans() {
		actionJumpDetailsActivity(params);
	}

	public String getKey() {
		return key;
	}

	/**
	 * Returns [name], [name, param] or an empty list, then clears both values and the flag, so a
	 * second call returns an empty list.
	 */
	public ArrayList<String> getSubAppParam() {
		ArrayList<String> appParam = new ArrayList<String>();
		if (subAPPName != null) {
			appParam.add(subAPPName);
		}
		if (subAppParam != null) {
			appParam.add(subAppParam);
		}
		resetSubAppParam();
		return appParam;
	}

	public void goToTransDetailsActivity(String params) {
		this.params = params;
		setParams(params);
		initLockPatern();
		// Same gesture check as takeAction, but passes true so that the jump can be replayed from
		// the stored params.
		if (hasGesturePWD() && needGotoGesturePWD()) {
			gotoGesturePWD(true);
		} else {
			actionJumpDetailsActivity(params);
		}
	}

	/**
	 * 是否是服务器推送过来的
	 */
	public boolean isFromServer(String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			return jsonObject.has("PUSH_EXTRAS");
		} catch (Exception e) {
		}
		return false;
	}

	public boolean isHasSubAppParam() {
		Log.v(LOGTAG, "Has sub application param: "
				+ hasSubAppParam);
		return hasSubAppParam;
	}

	// returnValue 用于根据传入的key 实际取得的参数
	public String returnValue(String key) {
		// A missing key or an unparsed message both yield "", since every exception is caught.
		String value = "";
		try {
			value = jsonObject.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 保存推送的消息
	 */
	public void savePushMsg(String title, String content) {
		// Needs setContext first, since mAccountManager is created there; the file is named after
		// the MD5 of the account's security code, so each account has its own file, and each
		// record is title&content ending in $.
		String fileName = Util
				.getMD5(mAccountManager.getAccountInfo().getSecurityCode())
				+ ".txt";
		String saveContent = title + "&" + content + "$";
		Util.saveFile(context, fileName, saveContent);
	}

	// setContext 用于初始化context
	public void setContext(Context context) {
		// Only the first non-null context is kept; later calls, even with a different context,
		// change nothing.
		if (this.context == null && context != null) {
			this.context = context;
			mAccountManager = AccountService.getInstance(context);
		}
	}

	// setParams 用于获取推送的内容并取得相关参数
	public void setParams(String params) {
		Log.v(LOGTAG,
				"Show me the para info : " + params);
		// A null params keeps the previous extraInfo, so the last unhandled message is parsed
		// again.
		if (params != null) {
			extraInfo = params;
		}
		if (hasParams()) {
			setKeys();
		}
	}

	// switchAction 用于选择对应的操作
	public void switchAction() {
		if (hasParams()) {
			Log.v(LOGTAG,
					"Show me the key for take action: " + key);
			// ORDER, TRANSACTION and unmatched keys take no action, but the message is still
			// cleared below.
			switch (key) {
			case URL:
				gotoGlobalWebview();
				break;
			case DISCOUNT:
				gotoDiscountPage();
				break;
			case ORDER:
				break;
			case SUBAPP:
				gotoMainPage(true);
				break;
			case ALIAS:
				setAlias();
				break;
			case TAGS:
				setTags();
				break;
			case TRANSACTION:
				break;
			default:
				break;
			}
			// Clearing both keeps the same message from being handled twice.
			key = null;
			extraInfo = "";
		} else {
			gotoMainPage(false);
		}
	}

	// takeAction 根据是否需要验证手势密码选择跳转或执行推送操作
	public void takeAction(boolean isNotice) {
		// Only notification taps go through the gesture password check; other calls act at once.
		if (isNotice) {
			initLockPatern();
			if (hasGesturePWD()
					&& needGotoGesturePWD()) {
				Log.v(LOGTAG,
						"Go to the account gesture set password page");
				gotoGesturePWD(false);
			} else {
				switchAction();
			}
		} else {
			switchAction();
		}

	}
}
