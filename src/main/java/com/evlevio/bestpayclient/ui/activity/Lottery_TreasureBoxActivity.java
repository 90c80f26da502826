/*
 * Shows the lottery tickets kept in the app-wide ApplicationVar list, lets the user claim a ticket
 * that can be claimed, and acts on the server's reply. The activity, its static Handler, the
 * TreasureAdapter rows and the LotRegistrationAndReceive task share state through static fields:
 * data, adapter, position, curLotteryBean and app. A click on a row's get button records the row's
 * position and qualification id, then either starts the claim task at once or first shows the
 * agreement dialog. The task shows a waiting dialog, posts the request, and on reply updates the
 * entry at position or opens the success, fail, register or login screens. onCreate must run
 * first, because it sets app and data, which the other members read.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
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
import android.app.Service;
import android.widget.BaseAdapter;
import com.evlevio.bestpayclient.Lottery_AgreementActivity;

public class Lottery_TreasureBoxActivity extends BaseActivity{
	/**
	 * Ids passed to showDialog and removeDialog and switched on in onCreateDialog, so each value
	 * must stay distinct.
	 */
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 0x3f8;// 个人未开通翼支付的提示框
	private final int DIALOG_TIMEOUT = 0x3f9;
	private final int DIALOG_WAITING = 0x3fa;
	private final int DIALOG_GET_LOTTERY = 0x3fb;

	private ListView listview;
	/**
	 * Static so the handler and the task can reach it; it is only created in initUi when data has
	 * entries, which is why the handler checks it for null.
	 */
	static TreasureAdapter adapter;
	Context context;
	/**
	 * Set by the get button's click, read by the task to choose which entry of data to update, and
	 * sent to the fail screen; onResume checks that it is within data's bounds.
	 */
	public static int position = 0; // listview 点击时的索引，根据index，来更改data的状态， 并传递到下一个activity中进行 领取彩票业务的处理
	/**
	 * Empty until a get button is clicked; the task sends it as QUALIFICATION_ID and passes it on
	 * to the register and fail screens.
	 */
	String qualificationId = "";
	/**
	 * Filled from a successful reply that is not pending and handed to the success screen as an
	 * extra.
	 */
	LotteryGetBean lotteryGetBean;
	/**
	 * Loaded from app in onCreate and reloaded by the handler's list-update case; the adapter
	 * reads this field on every call.
	 */
	static ArrayList<LotteryTicketBean> data;
	/**
	 * The item most recently clicked, through either its get button or its row; the handler only
	 * ever changes the state of this item.
	 */
	static LotteryTicketBean curLotteryBean;
	static ApplicationVar app;
	
	/**
	 * Returns true at the first entry whose state is S0C (exact case) or S0W (any case), and false
	 * for an empty list. When it returns true the get button starts the claim at once and skips
	 * the agreement dialog.
	 */
	final boolean getLotterySuccess(final ArrayList<LotteryTicketBean> data) {
		boolean isSuccess = false;
		for(LotteryTicketBean bean : data) {
			if("S0C".equals(bean.getLotteryState()) || "S0W".equalsIgnoreCase(bean.getLotteryState())) {
				isSuccess = true;
				return isSuccess;
			}
		}
		return isSuccess;
	}
	
	private void initUi() {
		listview = (ListView) this.findViewById(R.id.treasureList);
		// With no entries the user only sees a toast and no adapter is set on the list.
		if(data == null || data.size() == 0) {
			Toast.makeText(context, "暂无数据", Toast.LENGTH_LONG).show();
		}else {
			adapter = new TreasureAdapter(this);
			listview.setAdapter(adapter);
		}
	}
	
	/**
	 * Centers the toast, shifted by x and y; the agreement warning uses 0, 0.
	 */
	final void setToastShow(final Toast toast, final int x, final int y) {
		toast.setGravity(Gravity.CENTER, x, y);
		toast.show();
	}

	/**
	 * Static so that code outside this activity can post to it; each case acts only once an item
	 * has been clicked and the adapter exists.
	 */
	public static Handler handler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			// The first code moves a pending (S0W) item back to S0A, so its get button shows
			// again; the second code moves it to S0C. Items in any other state are left alone.
			case 1407071723:
				if(curLotteryBean != null && curLotteryBean.getLotteryState().equalsIgnoreCase("S0W")) {
					if(adapter != null) {
						curLotteryBean.setLotteryState("S0A");
						adapter.notifyDataSetChanged();
					}		
				}
				break;
			case 1407071724:
				if(curLotteryBean != null && curLotteryBean.getLotteryState().equalsIgnoreCase("S0W")) {
					if(adapter != null) {
						curLotteryBean.setLotteryState("S0C");
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// Reloads data from app before refreshing, so changes made to the app's list elsewhere
			// show up in the rows.
			case 1407081122: //列表更新
				if(curLotteryBean != null){
					if(adapter != null) {
						data = app.getLotteryTicketList();
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * These three login hooks only defer to BaseActivity.
	 */
	@Override
	protected void loginSucessSession(){
		super.loginSucessSession();
	}
	@Override
	protected void loginSucessNormal(){
		super.loginSucessNormal();
	}
	@Override
	protected void loginFailed(){
		super.loginFailed();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.treasure_box);
		// app and data must be set before initUi, because the adapter reads data and the task and
		// handler read app.
		app = (ApplicationVar) getApplication();
		data = app.getLotteryTicketList();
		initUi();
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		final LoadingProgressDialog.Builder builderProgress;
		CustomDialog.Builder builder;
		switch (id) {
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			// Dialog shown when the reply says the account is not open: the positive button opens
			// Account_TelecomOpen and the negative button only dismisses.
			builder = new CustomDialog.Builder(getParent());
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog,
										final int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(final DialogInterface dialog,
										final int which) {
									final Intent intent = new Intent(context,
											Account_TelecomOpen.class);
									startActivity(intent);
									dialog.dismiss();
								}
							})
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(final DialogInterface arg0) {

						}
					});
			dialog = builder.create();
			break;
		case DIALOG_TIMEOUT:
			builder = new CustomDialog.Builder(getParent());
			// The positive button, labelled cancel, only dismisses; the retry button starts a new
			// task that reuses the same qualificationId and position.
			builder.setPositiveButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog,
								final int which) {
							dialog.dismiss();
						}
					})
					.setNegativeButton(R.string.telecom_retry,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(final DialogInterface dialog,
										final int which) {
									dialog.dismiss();
									final LotRegistrationAndReceive lotRegist = new LotRegistrationAndReceive(Lottery_TreasureBoxActivity.this);
									lotRegist.execute();
								}
							}).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(final DialogInterface arg0) {

						}
					});
			dialog = builder.createNetErrorDialog();
			break;
		case DIALOG_WAITING:
			// Waiting dialog shown in onPreExecute; it is removed rather than dismissed in
			// onPostExecute, so it is rebuilt each time it is shown.
			builderProgress = new LoadingProgressDialog.Builder(
					getParent(), false);
			builderProgress
					.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(getString(R.string.lotteryGet));
			dialog = builderProgress.createGif();
			break;
		// Agreement dialog: the claim starts only when the box is checked, and the underlined text
		// opens the agreement screen.
		case DIALOG_GET_LOTTERY: // 领取彩票协议对话框
			final LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog_complete_wory = new CustomDialog(getParent(),
					R.style.Dialog);
			final View dialoglayout_complete_worry = factory.inflate(R.layout.dialog_get_lottery, null);
			dialog_complete_wory.addContentView(dialoglayout_complete_worry,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			final Button bt_authenAndGet = (Button) dialoglayout_complete_worry.findViewById(R.id.bt_authenAndGet);
			final CheckBox cb_lotteryAgree = (CheckBox) dialoglayout_complete_worry.findViewById(R.id.cb_lotteryAgree1);
			final TextView tv_lotteryAgree = (TextView) dialoglayout_complete_worry.findViewById(R.id.tv_lotteryAgree1);
			tv_lotteryAgree.setText(Html.fromHtml("<u>" + getString(R.string.lotteryAgreement) + "</u>"));
			tv_lotteryAgree.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					final Intent intent = new Intent(context, Lottery_AgreementActivity.class);
					startActivity(intent);
				}
			});
			bt_authenAndGet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cb_lotteryAgree.isChecked()) {
						// removeDialog drops the managed dialog, so the next showDialog builds it
						// again through onCreateDialog with a fresh checkbox.
						removeDialog(DIALOG_GET_LOTTERY);
						final LotRegistrationAndReceive lotRegAndReceive = new LotRegistrationAndReceive(Lottery_TreasureBoxActivity.this);
						lotRegAndReceive.execute();
					} else {
						final Toast toast = Toast.makeText(context, "您尚未同意彩票赠送协议", Toast.LENGTH_SHORT);
						setToastShow(toast, 0, 0);
					}
				}
			});
			dialog_complete_wory.setContentView(dialoglayout_complete_worry);
			dialog = dialog_complete_wory;
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(data != null && position < data.size() && data.get(position) != null){
			if(Lottery_GetSuccessActivity.isGetLotterySuccess){
				Lottery_GetSuccessActivity.isGetLotterySuccess = false;
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		}
		Log.i("Lottery_TreasureBoxActivity", "onResume has called!");
	}

	/**
	 * Posts the claim request off the main thread, then handles the reply on the main thread
	 * through the activity it holds.
	 */
	public static class LotRegistrationAndReceive extends AsyncTask<Void, Void, String> {
		private final Lottery_TreasureBoxActivity activity;

		public LotRegistrationAndReceive(final Lottery_TreasureBoxActivity activity){
			this.activity = activity;
		}
		@Override
		protected String doInBackground(Void... arg0) {
			// On a ClientProtocolException or IOException the reply becomes the timeout text
			// resource, which onPostExecute compares against to show the retry dialog.
			String responseStr = "";
			ApplicationVar app = ((ApplicationVar)activity.getApplication());
			// Common parameters come from Util, keyed by the method name and session key; product
			// number, qualification id, blank CERTCODE and TRUENAME, and location are added to
			// them.
			List<NameValuePair> paramsList = Util.getJsonHttpParams(
					activity.context, "lotRegistrationAndReceive", "",
					app.getSessionkey());
			paramsList.add(new BasicNameValuePair("PRODUCTNO", app.getProductno()));
			paramsList.add(new BasicNameValuePair("QUALIFICATION_ID", activity.qualificationId));
			paramsList.add(new BasicNameValuePair("CERTCODE", ""));
			paramsList.add(new BasicNameValuePair("TRUENAME", ""));
			paramsList.add(new BasicNameValuePair("LOCATION", app.getLocation()));
			try {
				responseStr = HttpRequest.httpRequest(
						"https://client.payment.example/MEPF_INF2/httppost",
						paramsList, activity.context);
				com.evlevio.bestpayclient.util.Log.i("life", "判断与查询彩票："+responseStr);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				responseStr = activity
						.getResources().getString(
								R.string.conntect_time_out);
			} catch (IOException e) {
				e.printStackTrace();
				responseStr = activity
						.getResources().getString(
								R.string.conntect_time_out);
			}
			return responseStr;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// Removed first, so that the waiting dialog goes away on every outcome below.
			activity.removeDialog(activity.DIALOG_WAITING);
			if(result.equals(activity.getResources().getString(
												R.string.conntect_time_out))){
				activity.showDialog(activity.DIALOG_TIMEOUT);
				return;
			}
			try {
				JSONObject responseJson;
				// A reply that is not JSON, or has no ERRORCODE, is logged and shows the timeout
				// dialog.
				responseJson = new JSONObject(result);
				// 此处判断返回码是否有异常
				String errorCode = responseJson.getString("ERRORCODE");
				// Only a 000000 code counts as success; the reply is parsed again to read its
				// fields.
				if("000000".equals(errorCode)){
					try {
						JSONObject mJson = new JSONObject(result);
						final LotteryGetBean lotteryGetBean = new LotteryGetBean();
						if(mJson.has("STAT")){
							final String stat = mJson.getString("STAT");
							lotteryGetBean.setStatus(stat);
						}
						// A reply with status S0W means the claim is pending: the entry at
						// position gets its order ids and state S0W, the rows redraw and a toast
						// is shown, and the activity stays on this screen.
						if(lotteryGetBean.getStatus().equalsIgnoreCase("S0W")){
							final String partnerOrderId = mJson.getString("PARTNERORDERID");
							final String lotOrderId = mJson.getString("LOT_ORDER_ID");
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryPartnerFlowOrderID(partnerOrderId);
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryOrderID(lotOrderId);
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryState("S0W");
							Lottery_TreasureBoxActivity.adapter.notifyDataSetChanged();
							new CustomToast(activity, "领取彩票业务正在处理中，请您查看详情！").show();
						}else{
							if(mJson.has("PRODUCT_NO")){
								lotteryGetBean.setProductNo(mJson.getString("PRODUCT_NO"));
							}
							if(mJson.has("ORDER_ID")){
								lotteryGetBean.setOrderId(mJson.getString("ORDER_ID"));
							}
							if(mJson.has("PARTNERORDERID")){
								lotteryGetBean.setPartenrOrderId(mJson.getString("PARTNERORDERID"));
							}
							if(mJson.has("LOTTERY_ID")){
								lotteryGetBean.setLotteryId(mJson.getString("LOTTERY_ID"));
							}
							if(mJson.has("PLAY_TYPE")){
								lotteryGetBean.setPlayType(mJson.getString("PLAY_TYPE"));
							}
							if(mJson.has("TICKET_COUNT")){
								// Util.deleteInvalidCharacter runs on the count before
								// Integer.valueOf; if the count still cannot be parsed, the
								// NumberFormatException below shows the timeout dialog.
								lotteryGetBean.setTicketCount(Integer.valueOf(Util.deleteInvalidCharacter(mJson.getString("TICKET_COUNT"))));
							}
							if(mJson.has("LOT_ORDER_ID")){
								lotteryGetBean.setLotteryOrderId(mJson.getString("LOT_ORDER_ID"));
							}
							if(mJson.has("CONTENT")){
								lotteryGetBean.setContent(mJson.getString("CONTENT"));
							}
							if(mJson.has("BUY_MONEY")){
								lotteryGetBean.setBuyMoney(mJson.getString("BUY_MONEY"));
							}
							if(mJson.has("ENCASH_TIME")){
								lotteryGetBean.setEncashTime(mJson.getString("ENCASH_TIME"));
							}
							if(mJson.has("CREATE_DATE")){
								lotteryGetBean.setCreateDate(mJson.getString("CREATE_DATE"));
							}
							if(mJson.has("RECEIVE_DATE")){
								lotteryGetBean.setReceiveDate(mJson.getString("RECEIVE_DATE"));
							}
							if(mJson.has("ISSUENAME")){
								lotteryGetBean.setIssueName(mJson.getString("ISSUENAME"));
							}
							if(mJson.has("ENCASHPREMONEY")){
								lotteryGetBean.setEncashPreMoney(mJson.getString("ENCASHPREMONEY"));
							}
							if(mJson.has("ENCASHMONEY")){
								lotteryGetBean.setEncashMoney(mJson.getString("ENCASHMONEY"));
							}
							if(mJson.has("ENCASHCONTENT")){
								lotteryGetBean.setEncashContent(mJson.getString("ENCASHCONTENT"));
							}
							
							activity.lotteryGetBean = lotteryGetBean;
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryPartnerFlowOrderID(activity.lotteryGetBean.getPartenrOrderId());
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryOrderID(activity.lotteryGetBean.getLotteryOrderId());
							Lottery_TreasureBoxActivity.data.get(Lottery_TreasureBoxActivity.position).setLotteryState("S0C");
							Lottery_TreasureBoxActivity.app.setLotteryTicketList(Lottery_TreasureBoxActivity.data);
							final Intent intent = new Intent(activity.context,Lottery_GetSuccessActivity.class);
							intent.putExtra("lotteryGetBean", activity.lotteryGetBean);
							activity.startActivity(intent);
						}
					} catch (final JSONException e1) {
						e1.printStackTrace();
						activity.showDialog(activity.DIALOG_TIMEOUT);
					} catch(final NumberFormatException e){
						e.printStackTrace();
						activity.showDialog(activity.DIALOG_TIMEOUT);
					}
				}else if("010040".equals(errorCode)){
					final ApplicationVar app = ((ApplicationVar)activity.getApplication());
					final AutoLogin autoLogin = new AutoLogin(activity.context, app);
					autoLogin.login(new AutoLogin.LoginResult() {
						
						@Override
						public void LoginSuccess() {
							if(Lottery_TreasureBoxActivity.adapter != null) {
								Lottery_TreasureBoxActivity.adapter.notifyDataSetChanged();
							}
						}
						
						@Override
						public void LoginFailed(final String returnCode) {
							if("100006".equals(returnCode)) {
								Util.clearTokenInfos(activity.context);
								activity.startLoginActivity(2);
							}else {
								activity.startLoginActivity(1);
							}
						}
						
						@Override
						public void LoginDateInvalid() {
							activity.startLoginActivity(1);
						}
					});
				}
				else if("200010".equals(errorCode)){//未开户，提示开户
					// Clears the tokens and opens login mode 2, the same as AutoLogin's 100006
					// failure.
					activity.showDialog(activity.DIALOG_GET_PERSON_UN_ACCOUNT);
				}else if("010046".equals(errorCode)){
					Util.clearTokenInfos(activity.context);
					activity.startLoginActivity(2);
				}
				else if("300001".equals(errorCode)){
					final Intent intent = new Intent(activity.context, Lottery_RegisterActivity.class);
					intent.putExtra("qualificationId", activity.qualificationId);
					activity.startActivity(intent);
				}else{
					final Intent intent = new Intent(activity.context, Lottery_GetFailActivity.class);
					intent.putExtra("qualificationId", activity.qualificationId);
					intent.putExtra("position", Lottery_TreasureBoxActivity.position);
					activity.startActivity(intent);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
				activity.showDialog(activity.DIALOG_TIMEOUT);
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts; onPostExecute removes it.
			activity.showDialog(activity.DIALOG_WAITING);
		}
	}
	

	// 存放控件
	static class Holder {
		/**
		 * Row views found once per inflated row and kept in the row's tag.
		 */
		TextView tv_title;
		TextView tv_detail;
		TextView tv_date; // 开始时间
		View dividerLine;
		Button btn_get;
		TextView iv_expire;
	}

	/**
	 * Lists the lottery tickets of the treasure box.
	 */
	public static class TreasureAdapter extends BaseAdapter {
		/**
		 * Every method reads the static data field, so a list replaced by the handler shows after
		 * the next notifyDataSetChanged.
		 */
		final Lottery_TreasureBoxActivity activity;

		public TreasureAdapter(Lottery_TreasureBoxActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return Lottery_TreasureBoxActivity.data.size();
		}

		@Override
		public Object getItem(int position) {
			return Lottery_TreasureBoxActivity.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row starts with the button and the expired label hidden; a recycled row keeps
			// its previous visibility, so the state branches below set both again.
			if (null == convertView) {
				holder = new Holder();
				convertView = ((LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.treasure_box_item, null);
				holder.btn_get = (Button) convertView.findViewById(R.id.getRightNow);
				holder.btn_get.setVisibility(View.GONE);
				holder.tv_date = (TextView) convertView.findViewById(R.id.startDate);
				holder.tv_detail = (TextView) convertView.findViewById(R.id.lotteryDetail);
				holder.tv_title = (TextView) convertView.findViewById(R.id.titleName);
				holder.iv_expire = (TextView) convertView.findViewById(R.id.outOfDate);
				holder.iv_expire.setVisibility(View.GONE);
				holder.dividerLine = convertView.findViewById(R.id.dividerLine);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final LotteryTicketBean lotteryBean = Lottery_TreasureBoxActivity.data.get(position);

			// 开始时间
			String createDate = lotteryBean.getLotteryCreateDate();
			holder.tv_title.setText(lotteryBean.getLotteryActivityName());
			// 设置 天数
			holder.tv_date.setText(Util.dateStrConvert(createDate, true));
			// 彩票数量
			int lotCount = lotteryBean.getLotteryTicketCount();
			// Each bet costs 2, so a count of 3 passes 6.0 to Util.numberFormat.
			String betAmount = String.valueOf(Util.numberFormat(Double.valueOf(lotCount * 2))); // 创建注数 * 单号投注金额（2元）
			// 彩种ID
			String lotteryID = lotteryBean.getLotteryID();
			StringBuffer sbTime = new StringBuffer();
			// The first eight characters are read as a YYYYMMDD pattern and split 4/2/2 with 年, 月
			// and 日 after each part; a shorter string is shown as it is.
			if (createDate.length() >= 8) {
				sbTime.append(createDate.substring(0, 4)).append("年");
				sbTime.append(createDate.substring(4, 6)).append("月");
				sbTime.append(createDate.substring(6, 8)).append("日");
			} else {
				sbTime.append(createDate);
			}
			String time = sbTime.toString();
			// Fills the detail template with the date, the amount, and the count joined to 注 and
			// the lottery name that Util looks up from the id.
			String str = String.format(activity.getResources().getString(R.string.lotteryDetailInfo), time, betAmount, Integer.toString(lotCount)
					+ "注" + Util.queryLotteryById(activity.context, lotteryID));
			holder.tv_detail.setText(str);

			// 领取按钮
			String lotteryState = lotteryBean.getLotteryState();
			// Claimable row: the row click is cleared so that only the button acts, and the
			// button's listener captures this row's bean and position.
			if ("S0A".equals(lotteryState)) {
				holder.btn_get.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(null);
				holder.iv_expire.setVisibility(View.GONE);
				holder.tv_title.setTextColor(0xff4d5255);
				// 控件的点击事件放在其父控件的点击事件后面
				holder.btn_get.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Lottery_TreasureBoxActivity.curLotteryBean = lotteryBean;
						Lottery_TreasureBoxActivity.position = position;
						activity.qualificationId = lotteryBean.getLotteryQualificationID();

						// 所有中奖彩票信息
						if (activity.getLotterySuccess(Lottery_TreasureBoxActivity.data)) {
							// 当前中奖彩票信息
							new Lottery_TreasureBoxActivity.LotRegistrationAndReceive(activity).execute();
						} else {
							activity.showDialog(activity.DIALOG_GET_LOTTERY);
						}
					}
				});
			} else if ("S0C".equals(lotteryState) || "S0W".equals(lotteryState)) {
				holder.btn_get.setVisibility(View.GONE);
				holder.iv_expire.setVisibility(View.GONE);
				holder.tv_title.setTextColor(0xff4d5255);

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 已登记、已摇奖，直接查看号码
						Lottery_TreasureBoxActivity.curLotteryBean = lotteryBean;
						Intent intent = new Intent(activity, Lottery_DetailActivity.class);

						// 下单流水ID
						intent.putExtra("PARTNERORDERID", lotteryBean.getLotteryPartnerFlowOrderID());
						intent.putExtra("LOT_ORDER_ID", lotteryBean.getLotteryOrderID());
						activity.startActivity(intent);

					}
				});
			} else if ("S0T".equals(lotteryState)) {
				// 超过兑奖期限
				holder.iv_expire.setVisibility(View.VISIBLE);
				if (position > 0) {
					String tempState = Lottery_TreasureBoxActivity.data.get(position - 1).getLotteryState();
					if ("S0T".equals(tempState)) {
						holder.iv_expire.setVisibility(View.GONE);
					}
				}

				holder.btn_get.setVisibility(View.GONE);
				holder.tv_title.setTextColor(0xffaeaeae);
				holder.tv_title.setText(lotteryBean.getLotteryActivityName() + "（已过期）");
				convertView.setOnClickListener(null);
			}

			// The last row hides its divider; with five rows, position 4 is INVISIBLE and the
			// other rows are VISIBLE.
			if (position == (Lottery_TreasureBoxActivity.data.size() - 1)) {
				holder.dividerLine.setVisibility(View.INVISIBLE);
			} else {
				holder.dividerLine.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

	}
}
