/*
 * Checks a cashier-desk plugin package for updates, then downloads and installs a new APK or
 * launches the installed plugin for payment or recharge. checkVersion posts a waiting message and
 * calls reqPluginCheckUpdate, which reads the installed version, sends the request and turns the
 * async result into Handler messages. The handler's switch drives everything after that: it shows
 * dialogs, retries failed checks, starts a download thread and opens the APK it reports, or
 * launches the plugin. Version, update URL, optional flag and content are shared fields that the
 * handler writes and the dialogs read, so showUpdateConfirmDialog only makes sense after an
 * UPDATE_MSG_OK.
 */
package com.evlevio.bestpayclient.plugincheckupdate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtaria.plugin.Plugin;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.ChannelRequest;
import com.evlevio.bestpayclient.network.bean.response.UpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.thread.UpdateClientThread;
import com.evlevio.bestpayclient.ui.activity.IPayInterFace;
import com.evlevio.bestpayclient.utils.SdCard;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomDialog_Edit;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.log.Logger;

import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台检查更新处理
 */
public class PluginCheckUpdate {
	
	Context ctx;
	String updateUrl;
	private String type;
	String newVersion;
	String updateContent;
	String isoptional;
	String fileName;
	/**
	 * Sentinel for "plugin not installed": reqPluginCheckUpdate writes it when the package lookup
	 * fails, and START_PLUGIN refuses to launch while it is still set.
	 */
	String curVersion = "0.0.0";
	Handler handler;
	/**
	 * True for the payment flow, which calls Plugin.pay and reports failures through
	 * IPayInterFace; false for the recharge flow, which starts the plugin's activity.
	 */
	boolean isPayOrRecharge = false;
	Hashtable<String, String> paramsHashtable;
	LoadingProgressDialog updateWaitingDialog;
	LoadingProgressDialog downloadWaitingDialog;
	private Hashtable<String, String> orderParamsHashtable;
	String checkUpdatePackge;
	/**
	 * Message codes shared by this class's handler, callers that pass their own Handler, and the
	 * download thread's own codes in the same switch.
	 */
	public static final int START_PLUGIN = 9052705;
	public static final int UPDATE_MSG_OK = 9052701;
	public static final int UPDATE_MSG_NULL = 9052702;
	public static final int UPDATE_MSG_TIMEOUT = 9052703;
	public static final int UPDATE_MSG_NETWORK_ERROR = 9052704;
	public static final int WAITTING_PROGRESS = 9052706;
	public static final int SD_CARD_NOT_EXIST = 9052707;
	
	AccountService accountManager;
	/**
	 * Starts at 1 and grows by one per automatic retry, so a check is retried twice before the
	 * timeout dialog appears (1 → retry → 2 → retry → 3 → dialog).
	 */
	int timeoutCount =1;

	/**
	 * 请求检查更新类
	 * 
	 * @param ctx Context上下文
	 * @param updateUrl 下载地址
	 * @param type 渠道号
	 */
	public PluginCheckUpdate(Context ctx, String updateUrl, String type,String checkUpdatePackge, String fileName) {
		super();
		this.ctx = ctx;
		this.updateUrl = updateUrl;
		this.type = type;
		this.checkUpdatePackge = checkUpdatePackge;
		accountManager = AccountService.getInstance(ctx);
		this.fileName = fileName;
		// updateHandler is a field initializer, so it already exists here; initializers run before
		// the constructor body.
		handler = updateHandler;
	}
	
	public PluginCheckUpdate(Context ctx, String updateUrl, String type,String checkUpdatePackge, String fileName, Handler handler) {
		super();
		this.ctx = ctx;
		this.updateUrl = updateUrl;
		this.type = type;
		this.checkUpdatePackge = checkUpdatePackge;
		accountManager = AccountService.getInstance(ctx);
		this.fileName = fileName;
		// With an external handler, every message from this class and the download thread goes to
		// the caller, and updateHandler's switch is not used.
		this.handler = handler;
	}

	/**
	 * Handler() binds to the Looper of the thread that builds this object, so the object must be
	 * created on a thread with a Looper, normally the UI thread, for the dialogs below to work.
	 */
	private Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_MSG_OK:
				updateWaitingDialog.dismiss();
				UpdateResponse response = (UpdateResponse) msg.obj;
				newVersion = response.getNewVersion();
				updateContent = response.getUpdateContent();
				String forceFlag = response.getForceFlag();  // 1为强制更新，不可取消
				isoptional = response.getIsoptional(); //0为更新不可取消
				updateUrl = response.getUpdateUrl();
				
				// Force flag "1" overrides isoptional to "0" before the dialog is built, so the
				// dialog shows the forced message and a back button instead of a skip option.
				if("1".equals(forceFlag)){
					isoptional = "0";
					showUpdateConfirmDialog().show();
					return;
				}
				
				// When the comparison returns false the installed plugin starts right away;
				// otherwise the confirm dialog is shown, and isoptional only changes which buttons
				// it has.
				if(!Util.comparePuginVersion(ctx, newVersion,curVersion)){
					handler.sendEmptyMessage(START_PLUGIN);
					
				}else if("0".equals(isoptional)){
					showUpdateConfirmDialog().show();
				}else{
					showUpdateConfirmDialog().show();
				}
				
				break;
			case UPDATE_MSG_NULL:
			case UPDATE_MSG_TIMEOUT:
			case UPDATE_MSG_NETWORK_ERROR:
				updateWaitingDialog.dismiss();
				// Null, timeout and network errors share one retry path; checkVersion runs
				// asynchronously, so the counter is raised before its result comes back.
				if(timeoutCount<3){
					checkVersion();
					timeoutCount++;
				}else{
					showTimeoutDialog().show();
				}
				break;
			case START_PLUGIN:
				// An installed version is any curVersion other than null, empty or "0.0.0".
				if (null != curVersion && !"".equals(curVersion)
						&& !"0.0.0".equals(curVersion)) {
					Logger.notice("sys", "已安装");
						
						if (isPayOrRecharge) {
							String sessionKey = accountManager.getToken();
							// Relies on setParamsHashtable having been called before a payment
							// launch; the current token is added under SESSIONKEY so the plugin
							// can use the session.
							paramsHashtable.put("SESSIONKEY", sessionKey);
							// 直接发起支付
							Plugin.pay(ctx, paramsHashtable);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("PHONENUM", accountManager.getAccountInfo().getLocation());
							bundle.putString("SESSIONKEY", accountManager.getToken());
							Intent intent = new Intent();
							intent.putExtras(bundle);
							// The target activity is named by convention: the plugin package plus
							// ".RechargeMainActivity", started for a result with
							// REQUEST_CODE_RECHARGE, so ctx must be an Activity.
							intent.setComponent(new ComponentName(
									checkUpdatePackge, checkUpdatePackge
											+ ".RechargeMainActivity"));
							((Activity) ctx).startActivityForResult(intent,
									REQUEST_CODE_RECHARGE);
						}
						
				    	Util.collectGatewayPayPluginDatas(ctx, "00", "01", accountManager.getAccountInfo().getLocation(), accountManager.getToken());
				} else {
					new CustomToast(ctx, "网关充值插件尚未安装！").show();
					if (isPayOrRecharge) {
						((IPayInterFace) ctx).payFailFromGateway();
					}
				}

				break;
				
			case WAITTING_PROGRESS :
				// The waiting dialog is built once and reused on later checks and retries.
				if(updateWaitingDialog==null){
					updateWaitingDialog = showCheckUpdateWaitingDialog("检查更新中，请稍候……");
				}
				updateWaitingDialog.show();
				break;
				
			case SD_CARD_NOT_EXIST:
				CustomDialogBuilder sdCardDialog = new CustomDialogBuilder(ctx);
				sdCardDialog.setTitle(R.string.sdcard_note).setMessage(R.string.sdcard_message)
				.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (isPayOrRecharge) {
							((IPayInterFace) ctx).payFailFromGateway();
						}
						
					}
				});
				sdCardDialog.createDialogWithOptionalButtons().show();
				break;
				
			// Sent with the downloaded file path in msg.obj; it dismisses the progress dialog that
			// MSG_UPDATE_SIZE created before the download started.
			case UpdateClientThread.MSG_OPEN_FILE:
				downloadWaitingDialog.dismiss();
				openFile((String)msg.obj);
				if (isPayOrRecharge) {
					Logger.notice("plugin", "openfile");
					((IPayInterFace) ctx).payFailFromGatewayNOToast();
				}
				break;
				
			case UpdateClientThread.MSG_UPDATE_FAIL:
				// 关闭进度并提示下载错误
				downloadWaitingDialog.dismiss();
				CustomDialogBuilder dialog = new CustomDialogBuilder(ctx);
				dialog.setTitle(ctx.getString(R.string.note))
						.setMessage(ctx.getString(R.string.dowload_failed)).setPositiveButton(R.string.sure,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										if(isPayOrRecharge){
											((IPayInterFace) ctx).payFailFromGateway();
										}
									}
									
								});
				dialog.createDialogWithOptionalButtons().show();
				break;
				
			case UpdateClientThread.MSG_UPDATE_SIZE:
				
				// Creates the download progress dialog the first time and re-shows it on later
				// size messages; the case then falls into default and ends.
				if (downloadWaitingDialog == null) {
					downloadWaitingDialog = showCheckUpdateWaitingDialog(ctx.getString(R.string.downing));
					downloadWaitingDialog.show();
				}else if(!downloadWaitingDialog.isShowing()){
					downloadWaitingDialog.show();
				}
				
			default:
				break;
			}
		}
	};
	
	
	/**
	 *  正则表达式去掉空格
	 *    
	 *  @param str 原字串
	 *  @return 返回去掉字串中所有空格的字串
	 */
	public static String replaceBlank(String str){
		// Null input gives an empty string, not null, so callers can split the result without a
		// check.
		String dest = "";   
		if(null!=str){   
			// The pattern matches runs of whitespace, so every space, tab, newline and carriage
			// return is removed, e.g. "a b\tc" becomes "abc".
			Pattern p = Pattern.compile("\\s*|\t|\r");   
			Matcher m = p.matcher(str);   
			dest = m.replaceAll("");   
		}   
		return dest; 
	}

	final void reqPluginCheckUpdate() {
		ChannelRequest updateRequest = new ChannelRequest(ctx, "clientupdate.v2", "", accountManager.getToken());
		try {
			// Reads the installed plugin's versionName; a missing package resets curVersion to
			// "0.0.0", which the request reports and START_PLUGIN treats as not installed.
			curVersion = ctx.getPackageManager()
					.getPackageInfo(checkUpdatePackge, PackageManager.GET_CONFIGURATIONS)
					.versionName.toString().trim();
		} catch (PackageManager.NameNotFoundException e1) {
			curVersion = "0.0.0";
			e1.printStackTrace();
			// 未发现相应插件
		}
		String imsi = Util.getIMSI(ctx);
		// Any IMSI that is missing, non-numeric or not exactly 15 characters is replaced by a
		// fixed default before it is sent.
		if (imsi==null||imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15 ) {
			imsi = "46003";
		}
		updateRequest.setImsi(imsi);
		updateRequest.setCurrentVersion(curVersion);
		updateRequest.setChannelId(Util.getChanel(ctx));
		updateRequest.setLocation(accountManager.getSecurityCode());
		updateRequest.setProductNo(accountManager.getAccountInfo().getLocation());
		updateRequest.setType(type);
		
		// The API client is kept in a field; the response callback runs later, and results reach
		// the handler only as messages.
		httpClient = BestPayApi.getInstance(ctx);
		httpClient.checkUpdate(updateRequest, new ResultCallback<UpdateResponse>() {

			@Override
			public void success(UpdateResponse result) {
				
				// If result is null, no message is sent and the waiting dialog stays open.
				Message msg = handler.obtainMessage();
				if(result!=null){
					if("000000".equals(result.getReturnCode())){  //请求成功
						msg.obj = result;
						msg.what = UPDATE_MSG_OK;
						handler.sendMessage(msg);
					}else if("010040".equals(result.getReturnCode())) {
						Logger.logInfo("SESSIONKEY_FAIL====", "CheckPaymentMethodTask");
						// For this return code the user info is queried first; on success the
						// whole request is sent again with the refreshed session.
						accountManager.queryUserInfo(new ResultCallback<UserInfoResponse>() {

							@Override
							public void success(UserInfoResponse result) {
								reqPluginCheckUpdate();
							}

							@Override
							public void failed(String code, String msg) {
								// These two codes clear the stored tokens and send the user to
								// login; any other failure is treated as a network error and
								// counts toward the retry limit.
								if ("100006".equals(code) || "100003".equals(code)) { 
									Util.clearTokenInfos(ctx);
									startLoginActivity(2);
								} else {
									handler.sendEmptyMessage(PluginCheckUpdate.UPDATE_MSG_NETWORK_ERROR);
								}
							}

						});

					} else if("010046".equals(result.getReturnCode())){ //未登录
						startLoginActivity(2);
					}else{
				
						// Any other return code is shown with its message and code, and the
						// hosting activity finishes with result code 1.
						new CustomToast(ctx, result.getReturnMessage() + "(" + result.getReturnCode() + ")").show();
						Intent intent = new Intent();
						((Activity) ctx).setResult(1, intent);
						((Activity) ctx).finish();
					}
					
				}
				
			}

			@Override
			public void failed(String code, String msg) {
				handler.sendEmptyMessage(PluginCheckUpdate.UPDATE_MSG_NETWORK_ERROR);
				
			}
		});
	}
	
	final LoadingProgressDialog showCheckUpdateWaitingDialog(String message) {
		LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(ctx);
		customBuilder.setTitle("更新").setMessage(message);
		// Only builds the dialog; callers show it themselves.
		return customBuilder.createGif();
	}
	
	final CustomDialog showTimeoutDialog() {

		CustomDialogBuilder dialog = new CustomDialogBuilder(ctx);
		dialog.setTitle(R.string.timeout_note)
		.setMessage(R.string.timeout_message)
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (isPayOrRecharge) {
									((IPayInterFace) ctx).payFailFromGateway();
								}
							}

						})
				.setPositiveButton(R.string.relogin,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Retrying from the dialog reruns checkVersion; timeoutCount is
								// not reset, so another failure shows this dialog again without
								// automatic retries.
								checkVersion();
							}

						})
				.setCancelable(true)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
						if (isPayOrRecharge) {
							((IPayInterFace) ctx).payFailFromGateway();
						}
					}

				});
		
		return dialog.createDialogWithOptionalButtons();

	}
	
	final CustomDialog_Edit showUpdateConfirmDialog() {
		// 新版本升级
				
		CustomDialog_Edit.Builder updateDialogBuilder = new CustomDialog_Edit.Builder(
				ctx);
		// isoptional must be set (normally by UPDATE_MSG_OK); "0" selects the forced message, any
		// other value the optional one.
		int res = isoptional.equals("0") ? R.string.update_plugin_message_force
				: R.string.update_message_unforce;
		View updateView = ((LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.custemdialog_update, null);
		TextView messageText = (TextView) updateView.findViewById(R.id.message);
		String[] arrString;
		// Content items split on the full-width semicolon are rejoined with ";\n", except after
		// the last one, e.g. "修复问题；优化界面" becomes "修复问题;\n优化界面"; empty content gives one empty
		// item.
		arrString = replaceBlank(updateContent).split("；");
		String updateContentText = "";
		for (int i = 0; i < arrString.length; i++) {
			if (i == (arrString.length - 1)) {
				updateContentText = updateContentText + arrString[i];
			} else {
				updateContentText = updateContentText + arrString[i] +";\n";
			}
		}
		messageText.setText(ctx.getResources().getString(res) + "\n"+ ctx.getString(R.string.new_version) + newVersion + "\n"+ ctx.getString(R.string.new_version_con) + "\n" + updateContentText);
		updateDialogBuilder
				.setTitle(R.string.update_title)
				.setContentView(updateView)
				.setPositiveButton(R.string.update_sure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The download uses the URL from the latest check response, which
								// UPDATE_MSG_OK stored in updateUrl.
								downloadPlugin(updateUrl, fileName);
								dialog.dismiss();
							}

						})
				.setCancel(true)
				.setCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling a forced update ends the payment as failed; cancelling an
						// optional one launches the installed plugin as it is.
						if (isoptional.equals("0")) {
							dialog.dismiss();
							if (isPayOrRecharge) {
								((IPayInterFace) ctx).payFailFromGateway();
							}
						} else {
							dialog.dismiss();
							handler.sendEmptyMessage(START_PLUGIN);

						}

					}

				});
		// The negative button follows the same split as the cancel listener: back means failure
		// for a forced update, skip means launching the current plugin.
		if (isoptional.equals("0")) {
			updateDialogBuilder.setNegativeButton(R.string.update_back,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (isPayOrRecharge) {
								((IPayInterFace) ctx).payFailFromGateway();
							}
						}
					});
		} else {
			updateDialogBuilder.setNegativeButton(R.string.update_cancer,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.sendEmptyMessage(START_PLUGIN);

						}
					});
		}

		return updateDialogBuilder.create();

	}
	
	
	
	public void checkVersion(){
		// The waiting message is queued before the request starts, so the dialog shows on the
		// handler's thread whatever the network does.
		handler.sendEmptyMessage(WAITTING_PROGRESS);
		reqPluginCheckUpdate();
		
	}
	
	/** 正在检查更新 */
	public boolean isCheckUpdate;
	/** 上次提示更新的时间，置0后下次进入重新提示 */
	public static long updateTime;
	/**
	 * Set by exitPluginCheckUpdate so that startDownload no longer starts anything once the check
	 * is abandoned.
	 */
	private boolean interrupt;
	private UpdateClientThread loadToThread;

	public void setInterrupt(boolean interrupt) {
		this.interrupt = interrupt;
	}

	/** 按检查结果中的地址下载 */
	public void startDownload() {
		if (!interrupt) {
			updateClient(updateUrl);
		}
	}

	public void updateClient(String url) {
		downloadPlugin(url, fileName);
	}

	/** 停止正在进行的下载 */
	public void downloadFileStop() {
		if (loadToThread != null) {
			// Only signals the running download thread through its run flag; the thread itself is
			// not joined here.
			loadToThread.setThreadRun(false);
		}
	}

	public void cancelDownLoad() {
		downloadFileStop();
		// Dropping the reference makes later stop calls do nothing until a new download creates a
		// thread.
		loadToThread = null;
	}

	/** 退出检查更新：不再等待结果，关闭等待框并停止下载 */
	public void exitPluginCheckUpdate() {
		isCheckUpdate = false;
		// Marks the check as abandoned before closing the dialog and stopping any download.
		interrupt = true;
		if (updateWaitingDialog != null && updateWaitingDialog.isShowing()) {
			updateWaitingDialog.dismiss();
		}
		cancelDownLoad();
	}

	/**
	 * Inside this method the name Plugin is the file-name parameter, which hides the imported
	 * Plugin class.
	 */
	public void downloadPlugin(String downloadurl, String Plugin) {
		
		// 如果sd卡存在
		if (SdCard.isSdCardExist()) {
			// 弹出进行中对话框
			handler.sendEmptyMessage(UpdateClientThread.MSG_UPDATE_SIZE);
			loadToThread = new UpdateClientThread(ctx, handler,downloadurl, Plugin);
			Thread thread = new Thread(loadToThread);
			thread.start();
		} else {
			// Without an SD card nothing is downloaded; the handler shows a notice and, in the
			// payment flow, reports failure.
			handler.sendEmptyMessage(PluginCheckUpdate.SD_CARD_NOT_EXIST);
		}
	}

	public String getFileName() {
		return fileName;
	}

	public String getIsoptional() {
		return isoptional;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void openFile(String path) {
		File file = new File(path);
		Intent intent = new Intent();

		// NEW_TASK lets this start work even when ctx is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 获取文件file的MIME类型
		String type = "application/vnd.android.package-archive";
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(file), type);
		// 跳转
		ctx.startActivity(intent);

	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setIsoptional(String isoptional) {
		this.isoptional = isoptional;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	
	public void setOrderParamsHashtable(
			Hashtable<String, String> orderParamsHashtable) {
		this.orderParamsHashtable = orderParamsHashtable;
	}
	
	public void setParamsHashtable(Hashtable<String, String> paramsHashtable) {
		this.paramsHashtable = paramsHashtable;
	}

	public void setPayOrRecharge(boolean isPayOrRecharge) {
		this.isPayOrRecharge = isPayOrRecharge;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	
	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}

	public static final int REQUEST_CODE_RECHARGE = 2014;
	private BaseApi httpClient;
	
	public void startLoginActivity(int loginType){
		Intent intent = new Intent(ctx, LoginActivity.class);
		// CLEAR_TOP removes activities above an existing login screen; the result comes back to
		// ctx under request code 1024.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((Activity) ctx).startActivityForResult(intent, 1024);
	}
}
