/*
 * Runs the account-info fetch on a worker thread and marks the shared ApplicationVar as alive for
 * its duration. The request itself and every message to the Handler come from
 * OldAccountManager.getAccountInfoFromServer. The constants below are the message codes a handler
 * for this query works with.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;

import java.util.List;

import org.apache.http.NameValuePair;

public class QueryAccountInfoThread implements Runnable {

	private Context mContext;
	private ApplicationVar applicationVar;
	private Handler mHandler;
	private List<NameValuePair> mParams;


	public QueryAccountInfoThread(Context mContext, ApplicationVar applicationVar, Handler mHandler,
			List<NameValuePair> mParams) {
		super();
		this.mContext = mContext;
		this.applicationVar = applicationVar;
		this.mHandler = mHandler;
		this.mParams = mParams;
	}

	// 异常信息弹框
	public static final int DIALOG_MSG_NOTE_NET_ERROR = 1409011806;
	public static final int QUERY_ACCOUNT_INFO_FROZEN_BALANCE = 12090508;
	// 查询账户信息失败
	public static final int QUERY_ACCOUNT_INFO_MSG_FAILED = 12090502;
	// 查询账户网络异常
	public static final int QUERY_ACCOUNT_INFO_MSG_NET_ERROR = 12090503;
	// 查询账户信息，客户端超时：网络不给力
	public static final int QUERY_ACCOUNT_INFO_MSG_TIMEOUT = 12090504;
	// 查询账户信息，服务端返回为空
	public static final int QUERY_ACCOUNT_INFO_MSG_RESPONSE_NULL = 12090505;
	// 查询账户信息，解析失败。
	public static final int QUERY_ACCOUNT_INFO_MSG_JSON_ERROR = 12090506;
	// 查询账户，成功
	public static final int QUERY_ACCOUNT_INFO_MSG_OK = 12090501;
	
	//会话失效
	public static final int SESSIONKEY_FAIL = 12090507;

	@Override
	public void run() {
		// The flag is set true before the manager call and false after it, so it reads true while
		// getAccountInfoFromServer runs on this thread.
		applicationVar.setIsAlive(true);
		OldAccountManager.getInstance(mContext).getAccountInfoFromServer(mHandler);
		applicationVar.setIsAlive(false);
	}
}
