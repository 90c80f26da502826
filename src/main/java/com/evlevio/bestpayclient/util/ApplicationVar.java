/*
 * Holds process-wide client state and the accessors for it. Persistent values such as product
 * number, location, session key, server address, key material, login type and the account-open
 * flag go to the default SharedPreferences on each set, and most getters read them back from
 * storage on every call, so the instance field is only a copy of the last value read or written.
 * Lists, counters, beans and SDK handles live in memory only and are lost with the process. The
 * static fields need no instance; the push receiver writes its routing flags into them.
 */
package com.evlevio.bestpayclient.util;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.baidu.frontia.FrontiaApplication;
import com.evlevio.bestpayclient.bean.AccountInfo;
import com.evlevio.bestpayclient.bean.AccountInfo2;
import com.evlevio.bestpayclient.bean.UserInfo;
import com.evlevio.bestpayclient.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

/* 八字     ：程序全局变量，保存在Application对象中
 * 名字     ：ApplicationVar
 * 功能描述：定义程序中各个全局变量
 */
public class ApplicationVar extends FrontiaApplication {

	//---------------要存储的，修改则写入----------------------
	
	private String loginToken;	
	
	/**
	 * Null until onCreate runs; every persistent accessor dereferences it directly, so calling one
	 * earlier throws NullPointerException.
	 */
	private SharedPreferences preferences ;
	//---------------要存储的，修改则写入----------------------
	
	// RSA
	private String publicKey;
    private String keyId;
    private String keyMod;

    private String serverUrl;
	
	public static Handler backgroundHandler = null;	
	
	//推送消息的跳转动作
	public static int pushMessageAction = 0;
	//推送消息类型
	public static int pushMessageType = 1;
	
	//若点击推送Notification进入，此标记为true,否则均为false
	public static boolean fromPushNotification = false;
	/**
	 * Set to true by the push receiver each time it routes a push to the message center; nothing
	 * in this class resets it.
	 */
	public static boolean openMessageCenter = false;
    /**
     * Static like the push flags, so setMainHandler and getMainHandler work without an instance;
     * each call replaces the previous handler.
     */
    public static Handler mainHandler = null;
    /**
     * Raw, unsynchronized maps shared by the whole process; code that uses them from several
     * threads has to synchronize on its own.
     */
    public static HashMap pendingRequests = new HashMap();
    public static HashMap responseCache = new HashMap();
    public static HashMap headerCache = new HashMap();
    public static HashMap paramCache = new HashMap();
    public static HashMap callbackCache = new HashMap();
    public static HashMap sessionCache = new HashMap();
    
    private String productNo;
	
	//登陆类型
	private int loginType;
    
	private String sessionKey;
	private String location;
	String realnameStatus;	//实名认证标记状态
	private String title;
	private String message;
	private String lastLogin;
	private String firstProductNo;
	
	//权限、操作标记
	private long lastActiveTime;
	/**
	 * Reads -1 until setCurrentState is first called in this process, and is never persisted.
	 */
	private int currentState = -1;
	
	private boolean needsRefresh;
	private boolean accountOpen;
	private int totalCount;
	private int currentPage;
	
	
	private boolean showNotice = false;
	
	private boolean cachePending = false;
	
	private boolean initialized = false;
	
	private ArrayList pendingList;
	
	private ArrayList unreadList;
	private ArrayList historyList;
	
	private ArrayList selectedList;
	
	// 缓存列表
	private ArrayList cachedList;
	private ArrayList cachedItems;
	private ArrayList recordList;
	private PushCallback callback = null;
	private UserInfo userInfo;
	private OrderInfo paymentCallback = null;
	private AccountInfo productInfo;
	private AccountInfo2 accountInfo;
	private im.yixin.sdk.api.c yixinApi;
	
	private com.tencent.mm.sdk.openapi.e weChatApi;
	
//----------------------------------------------------------------------------------
	
	
	public ApplicationVar(){
		// The final key fields declared below have no initializers, so Java requires each one to
		// be assigned exactly once here.
		productNoKey="bestpay_productno";
		locationKey="bestpay_location";
		loginTokenKey="bestpay_logintoken";
		firstProductNoKey="bestpay_firstproductno";
	}
	
	@Override
	public void onCreate() {
		// Assigned before super.onCreate() and before the initializer receives this, so anything
		// they call back into finds the preferences already set.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate();
		AppInitializer.getInstance().init(getApplicationContext(), this);
	}

	//存储用的键名
	private final String productNoKey;
	private final String locationKey;
	private final String loginTokenKey;
	private final String firstProductNoKey;
	
	

	/*-------------------------------------分割线----取值存值---------------------------*/
	

	public String getProductNo() {
		// Reads storage on every call and returns "" when nothing is stored, then overwrites the
		// field with what it read; a value that other code changes in storage therefore shows up
		// on the next call.
		productNo=preferences.getString(productNoKey, "");
		return productNo;
	}
	public void setProductNo(String productNo) {
		// commit() writes synchronously on the calling thread and its boolean result is ignored,
		// so the field is updated even if the write failed.
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(productNoKey, productNo);
		editor.commit();
		
		this.productNo = productNo;
	}
	
	public String getLocation() {
		// Same read-through as getProductNo; the delete service substitutes its own default when
		// this returns "".
		location=preferences.getString(locationKey, "");
		return location;
	}
	public void setLocation(String location) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(locationKey, location);
		editor.commit();
		
		this.location = location;
	}
	
	
	public String getSessionKey() {
		// Uses a literal key instead of one of the final key fields; both kinds of key live in the
		// same default preferences file.
		sessionKey=preferences.getString("bestpay_sessionkey", "");
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_sessionkey", sessionKey);
		editor.commit();
		
		this.sessionKey = sessionKey;
	}
	
	
	/** 服务器地址 */
	public String getServerUrl() {
		// Returns a built-in address until setServerUrl has stored one.
		serverUrl=preferences.getString("bestpay_url", "https://client.galtaria.com.cn/MEPF_INF2/httppost");
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_url", serverUrl);
		editor.commit();
		
		this.serverUrl = serverUrl;
	}
	
	
	public String getKeyMod() {
		keyMod=preferences.getString("bestpay_keymod", "");
		return keyMod;
	}
	
	
	/**
	 * 
	 * @param keyMod RSA密钥对  modulus 求模数
	 */
	public void setKeyMod(String keyMod) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_keymod", keyMod);
		editor.commit();
		
		this.keyMod = keyMod;
	}
	
	public String getKeyId() {
		keyId=preferences.getString("bestpay_kid", "");
		return keyId;
	}
	
	/**
	 * 
	 * @param keyId RSA密钥对  kid    密钥版本
	 */
	public void setKeyId(String keyId) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_kid", keyId);
		editor.commit();
		
		this.keyId = keyId;
	}
	
	
	/** RSA公钥 */
	public String getPublicKey() {
		// The public key, key id and modulus each default to "" independently, so a caller can get
		// a public key alongside an empty id or modulus if only some of them were stored.
		publicKey=preferences.getString("bestpay_publickey", "");
		return publicKey;
	}
	
	/**
	 * 
	 * @param publicKey RSA密钥对  公钥
	 */
	public void setPublicKey(String publicKey) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_publickey", publicKey);
		editor.commit();
		
		this.publicKey = publicKey;
	}
	
	//----------------------------------
	
	/** 用于存储登陆token */
	public void setLoginToken(String loginToken) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(loginTokenKey, loginToken);
		editor.commit();
		
		this.loginToken = loginToken;
	}
	
	
	/** 用于存储登陆类型 */
	public int getLoginType() {
		// Stored as an int under a literal key; 0 is returned when nothing is stored.
		loginType=preferences.getInt("loginType", 0);
		return loginType;
	}
	public void setLoginType(int loginType) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putInt("loginType", loginType);
		editor.commit();
		
		this.loginType = loginType;
	}
	
	
	public void setFirstProductNo(String name) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(firstProductNoKey, name);
		editor.commit();
		
		this.firstProductNo = name;
	}
	
	
	/** 用于存储实名认证状态标记 */
	public String getRealnameStatus() {
		// Unlike the other getters, this reads storage only while the in-memory value is null or
		// empty, so once a non-empty value is held, later changes in storage are not seen.
		// Example: on a fresh install the field is null and storage has no entry, so "3" is read,
		// kept and returned.
		if(realnameStatus==null||"".equals(realnameStatus)){
			realnameStatus=preferences.getString("realname_status", "3");
		}
		return realnameStatus;
	}
	public void setRealnameStatus(String log) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("realname_status", log);
		editor.commit();
		
		// Because the field is updated too, later getRealnameStatus calls return this value
		// without touching storage, provided it is non-empty.
		this.realnameStatus = log;
	}
	
	
	/** 用于存储上次登陆信息 */
	public void setLastLogin(String log) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_lastlogin", log);
		editor.commit();
		
		this.lastLogin = log;
	}
	
	
	/** 用于存储消息标题 */
	public void setTitle(String title) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_tittle", title);
		editor.commit();
		
		this.title = title;
	}
	/** 用于存储消息内容 */
	public void setMessage(String message) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("bestpay_msg", message);
		editor.commit();
		
		this.message = message;
	}
	
	/** 用户的账号是否开通 */
	public boolean isAccountOpen() {
		accountOpen=preferences.getBoolean("account_open", false);
		return accountOpen;
	}
	public void setAccountOpen(boolean accountOpen) {
		SharedPreferences.Editor editor=preferences.edit();
		editor.putBoolean("account_open", accountOpen);
		editor.commit();
		
		this.accountOpen = accountOpen;
	}
	
	
	/**
	 * The caller's list object is kept as passed, so changes the caller makes to it later are
	 * visible through this getter.
	 */
	public ArrayList getCachedList() {
		return cachedList;
	}
	public void setCachedList(ArrayList cachedList) {
		this.cachedList = cachedList;
	}
	
	public ArrayList getCachedItems() {
		return cachedItems;
	}
	public void setCachedItems(ArrayList cachedItems) {
		this.cachedItems = cachedItems;
	}
	
	
	/**
     * 取应用激活时间
     * @return
     */
    public long getLastActiveTime() {
		// Memory-only; reads 0 until setLastActiveTime is called in this process.
		return lastActiveTime;
	}
    /**
     * 设置应用激活时间
     */
	public void setLastActiveTime(long time) {
		this.lastActiveTime = time;
	}
    
    
	/**
		 * 获取当前的数据状态
		 * @return
		 */
		public int getCurrentState() {
			return currentState;
		}
		
		
		/**
		 * 设置当前的数据状态
		 * @param state
		 */
		public void setCurrentState(int state) {
			this.currentState = state;
		}
		
		public void setPaymentCallback(OrderInfo callback) {
			paymentCallback = callback;
		}



		public OrderInfo getPaymentCallback() {
			return paymentCallback;
		}
		
		
		
		/** 设置用户信息 */
		public void setUserInfo(UserInfo userInfo) {
			this.userInfo = userInfo;
		}


		public void setCallback(PushCallback callback) {
			this.callback = callback;
		}


		public void setRecordList(ArrayList recordList) {
			this.recordList = recordList;
		}


		public AccountInfo getProductInfo() {
			return productInfo;
		}



		public void setProductInfo(AccountInfo info) {
			productInfo = info;
		}

		
		public void setAccountInfo(AccountInfo2 info) {
			accountInfo = info;
		}
			
		public AccountInfo2 getAccountInfo() {
			return accountInfo;
		}



		/**
		 * Keeps whatever the caller passes, null included; nothing in this class creates it.
		 */
		public void setYixinApi(im.yixin.sdk.api.c api) {
			yixinApi = api;
		}
		

		
		public im.yixin.sdk.api.c getYixinApi() {
			return yixinApi;
		}

		public void setWeChatApi(com.tencent.mm.sdk.openapi.e api) {
			weChatApi = api;
		}
		
		public com.tencent.mm.sdk.openapi.e getWeChatApi() {
			return weChatApi;
		}
		
			
			public void setTotalCount(int total) {
				this.totalCount = total;
			}
			
			
			public boolean isNeedsRefresh() {
				return needsRefresh;
			}


			public void setNeedsRefresh(boolean needsRefresh) {
				this.needsRefresh = needsRefresh;
			}

		
		public ArrayList getPendingList() {
				return pendingList;
			}


			public void setPendingList(ArrayList pendingList) {
				this.pendingList = pendingList;
			}
		
			public ArrayList getUnreadList() {
				return unreadList;
			}


			public void setUnreadList(ArrayList unreadList) {
				this.unreadList = unreadList;
			}
			
			public ArrayList getHistoryList() {
				return historyList;
			}


			public void setHistoryList(ArrayList historyList) {
				this.historyList = historyList;
			}
		
			public ArrayList getSelectedList() {
				return selectedList;
			}


			public void setSelectedList(ArrayList selectedList) {
				this.selectedList = selectedList;
			}
			
			public void setCurrentPage(int js) {
				this.currentPage = js;
			}
			
			public void setCachePending(boolean x) {
				this.cachePending = x;
			}
			
			public boolean isCachePending() {
				return cachePending;
			}
			
			public void setShowNotice(boolean notice) {
				this.showNotice = notice;
			}
			
			//-------------------------------
			public static void setMainHandler(Handler h) {
				mainHandler = h;
			}


			public static Handler getMainHandler() {
				return mainHandler;
			}


}
