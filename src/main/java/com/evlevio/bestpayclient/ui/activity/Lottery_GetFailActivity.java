/*
 * Shows the screen after a failed lottery ticket claim and lets the user retry the claim. Tapping
 * the retry button starts a LotRegistrationAndReceive task. The task shows a waiting dialog, posts
 * the qualification id, certificate code and true name, then branches on the response ERRORCODE.
 * On success it updates the ticket at the shared list position and either notifies the treasure
 * box screen or opens the success screen. Other codes lead to auto login and retry, a login
 * screen, an account opening prompt, a registration screen or an error dialog, all built lazily by
 * onCreateDialog from integer ids.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.dal.bean.LotteryTicketBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Lottery_GetFailActivity extends BaseActivity{
	/**
	 * Set to this activity in onCreate; the header, the dialogs and the HTTP request all use it as
	 * their Context.
	 */
	Context context;
	private Button bt_getAgain ;
	/**
	 * Filled from the intent in onCreate, so it is null when the extra is missing, and is sent
	 * unchanged as QUALIFICATION_ID.
	 */
	String qualificationId ="";
	/**
	 * Dialog ids passed to showDialog and removeDialog and matched by the switch in
	 * onCreateDialog.
	 */
	final private int DIALOG_GET_PERSON_UN_ACCOUNT=1023;
	final private int DIALOG_QUERY_ERROR=1024;
	final private int DIALOG_TIMEOUT = 1025;
	final private int DIALOG_WAITING = 1026;
	/**
	 * Written by the task just before DIALOG_QUERY_ERROR is shown; the dialog reads it only when
	 * it is created.
	 */
	String  errormsg = "";
	/**
	 * Index into the application's ticket list of the ticket this screen updates, copied once in
	 * onCreate.
	 */
	int position = 0;
	String userName = "";
	String userCode = "";
	LotteryGetBean lotteryGetBean;
	/**
	 * Request code for the success screen, so onActivityResult can tell its result apart.
	 */
	final private int REQUEST_LOTTERY_GETSUCCESS = 11112;
	/**
	 * 初始化标题部分
	 */
	private void initHeader(){
		// The title string and the top layout are handed to Util.setTopBg, which builds the header
		// bar.
		String title = getResources().getString(R.string.treasureBox);
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, leftLayout, title);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the success screen closes this screen; any other result leaves it
		// open for another retry.
		if(requestCode == REQUEST_LOTTERY_GETSUCCESS
				&& resultCode == RESULT_OK){
			this.finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.get_lottery_fail);
		initHeader();
		qualificationId = getIntent().getStringExtra("qualificationId");
		// userName and userCode may also be null here; the task replaces null with a fallback
		// before sending.
		userName = getIntent().getStringExtra("userName");
		userCode = getIntent().getStringExtra("userCode");
		// Read from the static field once, so later changes to it do not move which ticket this
		// screen updates.
		position = Lottery_TreasureBoxActivity.position;
		bt_getAgain = (Button) findViewById(R.id.getLotteryAgain);
		bt_getAgain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new task is built on each tap, because an AsyncTask instance can be executed
				// only once.
				new LotRegistrationAndReceive(Lottery_GetFailActivity.this).execute();
			}
		});
	}

	/**
	 * Runs the claim in three steps: onPreExecute shows the waiting dialog, doInBackground posts
	 * the request and returns the raw body or the timeout string, and onPostExecute closes the
	 * dialog and acts on the reply.
	 */
	class LotRegistrationAndReceive extends AsyncTask<Void, Void, String> {
		final Lottery_GetFailActivity activity;

		LotRegistrationAndReceive(Lottery_GetFailActivity activity) {
			this.activity = activity;
		}

		@Override
		protected String doInBackground(Void... params) {
			ApplicationVar appVar = (ApplicationVar) getApplication();
			String functionName = "lotRegistrationAndReceive";

			// A null certificate code becomes an empty string, so the request carries an empty
			// value rather than null.
			if (activity.userCode == null) {
				activity.userCode = "";
			}

			// With no name in the intent, the stored account's user name is used; with no stored
			// account it stays empty.
			if (activity.userName == null) {
				activity.userName = "";
				AccountInfo info = OldAccountManager.getInstance(activity.context).getAccountInfo();
				if (info != null) {
					activity.userName = info.getUserName();
				}
			}

			// Util.getJsonHttpParams supplies the base parameters from the function name and
			// session key; the claim fields are appended after them.
			List<NameValuePair> params1 = Util.getJsonHttpParams(context,
					functionName, "", appVar.getSessionkey());
			params1.add(new BasicNameValuePair("PRODUCTNO",
					appVar.getProductno()));// 产品号码
			params1.add(new BasicNameValuePair("QUALIFICATION_ID",
					activity.qualificationId));
			params1.add(new BasicNameValuePair("CERTCODE",
					activity.userCode));
			params1.add(new BasicNameValuePair("TRUENAME",
					activity.userName));
			params1.add(new BasicNameValuePair("LOCATION",
					appVar.getLocation()));// 地理位置

			String result = "";
			try {
				result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",
						params1, activity.context);
				Log.i("life", "重新领取彩票：" + result);
			} catch (ClientProtocolException e) {
				// Protocol and I/O failures both return the connect-timeout string, which
				// onPostExecute compares against to choose the timeout dialog.
				result = activity.getResources().getString(
						R.string.conntect_time_out);
				e.printStackTrace();
			} catch (IOException e) {
				result = activity.getResources().getString(
						R.string.conntect_time_out);
				e.printStackTrace();
			}

			return result;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Removed before any branch, so every outcome starts with the waiting dialog gone.
			activity.removeDialog(DIALOG_WAITING);
			if (!result.equals(activity.getResources().getString(
					R.string.conntect_time_out))) {
				try {
					JSONObject json = new JSONObject(result);
					String code = json.getString("ERRORCODE");
					// Only this code updates the ticket list; every other code leaves the tickets
					// unchanged.
					if ("000000".equals(code)) {
						try {
							ApplicationVar appVar = (ApplicationVar) activity.getApplication();
							ArrayList<LotteryTicketBean> lotteryArr = appVar.getLotteryTicketList();
							LotteryGetBean lotteryGetBean = new LotteryGetBean();
							
							// STAT is copied only when present.
							if(json.has("STAT"))
								lotteryGetBean.setStatus( json.getString("STAT"));
							// On "S0W" the ticket takes PARTNERORDERID, LOT_ORDER_ID and state
							// "S0W", the treasure box handler is sent a message, and this screen
							// closes without opening the success screen. If either id is missing,
							// a JSONException leads to the timeout dialog.
							if(lotteryGetBean.getStatus().equalsIgnoreCase("S0W")){
								String partnerOrderId = json.getString("PARTNERORDERID");
								String lotOrderId = json.getString("LOT_ORDER_ID");
								lotteryArr.get(position).setLotteryPartnerFlowOrderID(partnerOrderId);
								lotteryArr.get(position).setLotteryOrderID(lotOrderId);
								lotteryArr.get(position).setLotteryState("S0W");
								new CustomToast(Lottery_GetFailActivity.this, "领取彩票业务正在处理中，请您查看详情！").show();
								Lottery_TreasureBoxActivity.handler.sendEmptyMessage(1407081122);
								Lottery_GetFailActivity.this.finish();
							}else {
								// For any other status each field is copied only when its key is
								// present, so absent keys keep the bean's defaults.
								if(json.has("PRODUCT_NO"))
								lotteryGetBean.setProductNo( json.getString("PRODUCT_NO"));
								if(json.has("ORDER_ID"))
								lotteryGetBean.setOrderId( json.getString("ORDER_ID"));
								if(json.has("PARTNERORDERID"))
								lotteryGetBean.setPartenrOrderId( json.getString("PARTNERORDERID"));
								if(json.has("LOTTERY_ID"))
								lotteryGetBean.setLotteryId( json.getString("LOTTERY_ID"));
								if(json.has("PLAY_TYPE"))
								lotteryGetBean.setPlayType( json.getString("PLAY_TYPE"));
								// The count string is passed through Util.deleteInvalidCharacter
								// and then Integer.valueOf; a result that is not a number throws
								// NumberFormatException, which is caught below.
								if(json.has("TICKET_COUNT"))
								lotteryGetBean.setTicketCount(Integer.valueOf(Util.deleteInvalidCharacter(json.getString("TICKET_COUNT"))));
								if(json.has("LOT_ORDER_ID"))
								lotteryGetBean.setLotteryOrderId( json.getString("LOT_ORDER_ID"));
								if(json.has("CONTENT"))
								lotteryGetBean.setContent( json.getString("CONTENT"));
								if(json.has("BUY_MONEY"))
								lotteryGetBean.setBuyMoney( json.getString("BUY_MONEY"));
								if(json.has("ENCASH_TIME"))
								lotteryGetBean.setEncashTime(json.getString("ENCASH_TIME"));
								if(json.has("CREATE_DATE"))
								lotteryGetBean.setCreateDate( json.getString("CREATE_DATE"));
								if(json.has("RECEIVE_DATE"))
								lotteryGetBean.setReceiveDate( json.getString("RECEIVE_DATE"));
								if(json.has("ISSUENAME"))
								lotteryGetBean.setIssueName( json.getString("ISSUENAME"));
								if(json.has("ENCASHPREMONEY"))
								lotteryGetBean.setEncashPreMoney( json.getString("ENCASHPREMONEY"));
								if(json.has("ENCASHMONEY"))
								lotteryGetBean.setEncashMoney( json.getString("ENCASHMONEY"));
								if(json.has("ENCASHCONTENT"))
								lotteryGetBean.setEncashContent( json.getString("ENCASHCONTENT"));

								// The bean is kept on the activity and sent as an extra, while the
								// ticket takes its order ids and state "S0C".
								activity.lotteryGetBean = lotteryGetBean;
								lotteryArr.get(position).setLotteryPartnerFlowOrderID( lotteryGetBean.getPartenrOrderId());
								lotteryArr.get(position).setLotteryOrderID( lotteryGetBean.getLotteryOrderId());
								lotteryArr.get(position).setLotteryState("S0C");
								// The changed list is written back to the application object, so
								// other screens reading it see the new state.
								appVar.setLotteryTicketList(lotteryArr);
								Intent is = new Intent(activity.context ,Lottery_GetSuccessActivity.class);
								is.putExtra("lotteryGetBean", activity.lotteryGetBean);
								// Started for a result so that onActivityResult can close this
								// screen once the success screen returns RESULT_OK.
								Lottery_GetFailActivity.this.startActivityForResult(is, REQUEST_LOTTERY_GETSUCCESS);
							}
								
						
						} catch (JSONException e) {
							// Parse and number errors inside the success branch are handled here
							// and show the network error dialog with its retry option.
							e.printStackTrace();
							activity.showDialog(DIALOG_TIMEOUT);
						}catch (NumberFormatException e) {
							e.printStackTrace();
							activity.showDialog(DIALOG_TIMEOUT);
						}
					 }else if("010040".equals(code)){
						// AutoLogin runs for code "010040". A successful login reruns the same
						// claim in a fresh task. A failure with "100006" clears the token info and
						// calls startLoginActivity(2). Any other failure, or an invalid date,
						// calls startLoginActivity(1).
						ApplicationVar appVar = (ApplicationVar) getApplication();
						AutoLogin autoLogin = new AutoLogin(context,appVar);
						autoLogin.login(new AutoLogin.LoginResult() {

							@Override
							public void LoginSuccess() {
								new LotRegistrationAndReceive(activity).execute();
							}

							@Override
							public void LoginFailed(String responseCode) {
								if ("100006".equals(responseCode)){
									Util.clearTokenInfos(context);
									startLoginActivity(2);
								}else
									activity.startLoginActivity(1);
							}

							@Override
							public void LoginDateInvalid() {
								activity.startLoginActivity(1);
							}
						});
					} else if ("200010"
							.equals(code)) {
						//帐户不存在,引导用户去开户
						activity.showDialog(DIALOG_GET_PERSON_UN_ACCOUNT);
					}else if("300001".equals(code)){
						//新用户领取彩票
						Intent intent = new Intent(activity.context, Lottery_RegisterActivity.class);
						// The registration screen gets the same qualification id, and this screen
						// closes so that it does not stay on the back stack.
						intent.putExtra("qualificationId", qualificationId);
						activity.startActivity(intent);
						activity.finish();
					}else if("010046".equals(code)){
						// Code "010046" clears the token info and goes to startLoginActivity(2)
						// directly, with no auto login or retry.
						Util.clearTokenInfos(context);
						startLoginActivity(2);
						
					}else {
						// The error is shown as ERRORMSG followed by ERRORCODE in brackets. If
						// ERRORMSG is missing, a JSONException is thrown and caught below, and the
						// network error dialog appears.
						activity.errormsg = json.getString("ERRORMSG") + "("
								+ json.getString("ERRORCODE") + ")";
						activity.showDialog(DIALOG_QUERY_ERROR);
					}
				} catch (JSONException e) {
					// Unparseable JSON is logged and shows the network error dialog.
					e.printStackTrace();
					activity.showDialog(DIALOG_TIMEOUT);
				}
			} else {
				// Reached when doInBackground returned the connect-timeout string.
				activity.showDialog(DIALOG_TIMEOUT);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before doInBackground starts and removed first thing in onPostExecute.
			activity.showDialog(DIALOG_WAITING);
		}
	}
	@Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for an id the switch does not match.
        Dialog dialog_1 = null;
        switch (id) {
            case DIALOG_GET_PERSON_UN_ACCOUNT:
                // Each way out of this prompt (cancel, back or opening an account) finishes this
                // activity; the positive button opens Account_TelecomOpen first.
                CustomDialog.Builder builder_account_this_type  = new CustomDialog.Builder(context);
                builder_account_this_type.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	 dialog.dismiss();
                                 Lottery_GetFailActivity.this.finish();
                            }
                        })
                        .setPositiveButton(R.string.account_open_account_open_online, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	Intent intent = new Intent(Lottery_GetFailActivity.this.context, Account_TelecomOpen.class);
                                Lottery_GetFailActivity.this.startActivity(intent);
                                dialog.dismiss();
                                Lottery_GetFailActivity.this.finish();
                            }
                        }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            	 Lottery_GetFailActivity.this.finish();
                            }
                        });
                dialog_1 = builder_account_this_type.create();
                break;
			case DIALOG_QUERY_ERROR:
				// The message is read from errormsg when the dialog is built. Both confirm and
				// cancel call removeDialog, so the next showDialog rebuilds it with the latest
				// message.
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setMessage(errormsg).setPositiveButton(
						getString(R.string.sure), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int i) {
								Lottery_GetFailActivity.this.removeDialog(DIALOG_QUERY_ERROR);
							}
						}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								Lottery_GetFailActivity.this.removeDialog(DIALOG_QUERY_ERROR);
							}
						});
				dialog_1 = builder.create();
				break;
			case DIALOG_TIMEOUT:
				// Back and cancel finish the activity, while retry dismisses the dialog and starts
				// a new claim task.
				CustomDialog.Builder time_out = new CustomDialog.Builder(this);
				time_out.setPositiveButton(R.string.telecom_back,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Lottery_GetFailActivity.this.finish();
							}
						})
						.setNegativeButton(R.string.telecom_retry,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										new LotRegistrationAndReceive(Lottery_GetFailActivity.this).execute();
									}
								}).setCancel(true)
						.setCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								Lottery_GetFailActivity.this.finish();
							}
						});
				// Built with createNetErrorDialog instead of create; onCreateDialog keeps it for
				// later showDialog calls with this id.
				dialog_1 = time_out.createNetErrorDialog();
				break;
			case DIALOG_WAITING:
				// Built with createGif from a builder given false; it is never dismissed by the
				// user here and is closed only by removeDialog in onPostExecute.
				LoadingProgressDialog.Builder builder_1 = new LoadingProgressDialog.Builder(
						context,false);
				builder_1.setTitle(R.string.account_net_bank_dialog_note)
						.setMessage(getString(R.string.lotteryGet));
				dialog_1 = builder_1.createGif();
				break;
		}
		return dialog_1;
	}
}
