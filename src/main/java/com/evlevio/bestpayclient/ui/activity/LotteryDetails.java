/*
 * Fetches the details of one lottery order from the payment service on a background thread and
 * writes the results back into the Lottery_DetailActivity it was built with. onPreExecute shows
 * loading dialog 1030. doInBackground posts the session key, product number, location and the
 * activity's two order ids. onPostExecute removes the dialog, parses the JSON reply and branches
 * on ERRORCODE. On success it fills a LotteryGetBean, stores it on the activity, messages
 * Lottery_TreasureBoxActivity's static handler and calls showDisplay; other codes lead to
 * automatic login, a cleared token and the login screen, or an error dialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Message;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryDetails extends AsyncTask<Void, Void, String> {

		/**
		 * The activity supplies context, resources, order ids and dialogs, and receives errorCode,
		 * errormsg and queryLotteryBean, so every callback reads and writes its fields directly.
		 */
		Lottery_DetailActivity activity;

		public LotteryDetails(Lottery_DetailActivity activity) {
			this.activity=activity;
		}
		
		@Override
		protected String doInBackground(Void... params) {
			// The base parameter list for the "lotteryDetails" action must accept additions,
			// because the four request fields below are appended to it.
			List<NameValuePair> param = Util
					.getJsonHttpParams(activity.context, "lotteryDetails", "",
							((ApplicationVar) activity.getApplication()).getSessionkey());
			param.add(new BasicNameValuePair("PRODUCTNO", ((ApplicationVar) activity
					.getApplication()).getProductno()));
			param.add(new BasicNameValuePair("PARTNERORDERID",
					activity.PARTNERORDERID));
			param.add(new BasicNameValuePair("LOT_ORDER_ID",
					activity.LOT_ORDER_ID));
			param.add(new BasicNameValuePair("LOCATION",
					((ApplicationVar) activity.getApplication()).getLocation()));
			String responseInfo = null;
			try {
				responseInfo = HttpRequest.httpRequest(
						"https://client.payservice.example/MEPF_INF2/httppost", param, activity.context);
				Log.i("life", "彩票详细接口 ："+responseInfo);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// Both failure paths return the timeout resource string in place of a body, and
				// onPostExecute compares against that same string to tell a network failure from a
				// server reply.
				responseInfo = activity.getResources().getString(R.string.conntect_time_out);
			} catch (IOException e) {
				e.printStackTrace();
				responseInfo = activity.getResources().getString(R.string.conntect_time_out);
			}
			
			return responseInfo;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// close the loading dialog
			activity.removeDialog(1030);
			if (!result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
				try {
					// A body that is not valid JSON, or that lacks ERRORCODE, falls to the outer
					// catch and shows dialog 1029.
					JSONObject jb = new JSONObject(result);
					activity.errorCode = jb.getString("ERRORCODE");
					// Only "000000" counts as success; each known error code gets its own handling
					// below.
					if ("000000".equals(activity.errorCode)) {
						try {
							LotteryGetBean bean = new LotteryGetBean();
							// Each field is copied only when its key is present, so a missing key
							// leaves that bean property unset instead of throwing.
							if (jb.has("PRODUCT_NO")) {
								bean.setProductNo(jb.getString("PRODUCT_NO"));
							}
							if (jb.has("ORDER_ID")) {
								bean.setOrderId(jb.getString("ORDER_ID"));
							}
							if (jb.has("PARTNERORDERID")) {
								bean.setPartenrOrderId(jb
										.getString("PARTNERORDERID"));
							}
							if (jb.has("LOTTERY_ID")) {
								bean.setLotteryId(jb.getString("LOTTERY_ID"));
							}
							if (jb.has("PLAY_TYPE")) {
								bean.setPlayType(jb.getString("PLAY_TYPE"));
							}
							if (jb.has("TICKET_COUNT")) {
								// Invalid characters are stripped before parsing; a count that
								// still isn't numeric throws NumberFormatException, which skips
								// the bean assignment and showDisplay and shows the network
								// problem dialog.
								String sBavaluem = Util.deleteInvalidCharacter(jb
										.getString("TICKET_COUNT"));
								bean.setTicketCount(Integer
										.valueOf(sBavaluem));
							}
							if (jb.has("LOT_ORDER_ID")) {
								bean.setLotteryOrderId(jb
										.getString("LOT_ORDER_ID"));
							}
							if (jb.has("CONTENT")) {
								bean.setContent(jb.getString("CONTENT"));
							}
							if (jb.has("BUY_MONEY")) {
								bean.setBuyMoney(jb.getString("BUY_MONEY"));
							}
							if (jb.has("ENCASH_TIME")) {
								bean.setEncashTime(jb.getString("ENCASH_TIME"));
							}
							if (jb.has("CREATE_DATE")) {
								bean.setCreateDate(jb.getString("CREATE_DATE"));
							}
							if (jb.has("RECEIVE_DATE")) {
								bean.setReceiveDate(jb
										.getString("RECEIVE_DATE"));
							}
							if (jb.has("ISSUENAME")) {
								bean.setIssueName(jb.getString("ISSUENAME"));
							}
							if (jb.has("ENCASHPREMONEY")) {
								bean.setEncashPreMoney(jb
										.getString("ENCASHPREMONEY"));
							}
							if (jb.has("ENCASHMONEY")) {
								bean.setEncashMoney(jb.getString("ENCASHMONEY"));
							}
							if (jb.has("ENCASHCONTENT")) {
								bean.setEncashContent(jb
										.getString("ENCASHCONTENT"));
							}
							if (jb.has("STAT")) {
								bean.setStatus(jb.getString("STAT"));
							}
							// The bean is stored on the activity before showDisplay runs, which
							// lets showDisplay read the new data.
							activity.queryLotteryBean = bean;
							Lottery_TreasureBoxActivity.handler
									.sendEmptyMessage(1407071724);
							activity.showDisplay();
						} catch (JSONException e) {
							e.printStackTrace();
							activity.showDialog(1029);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							activity.showDialog(1029);
						}

					} else if ("010040".equals(activity.errorCode)) {
						ApplicationVar application = (ApplicationVar) activity
								.getApplication();
						AutoLogin autoLogin = new AutoLogin(activity.context,
								application);
						// Automatic login is started for code "010040", and this task is passed to
						// the result callback.
						autoLogin.login(new LotteryDetailsLoginResult(this));
					} else if ("200010".equals(activity.errorCode)) {
						activity.showDialog(1027);

					} else if ("010046".equals(activity.errorCode)) {
						// For "010046" the saved token data is cleared before the login activity
						// opens, so no stale token remains.
						Util.clearTokenInfos(activity.context);
						activity.startLoginActivity(2);
					} else {
						// If ERRORMSG is absent, getString throws and the outer catch shows the
						// network problem dialog instead.
						activity.errormsg = jb.getString("ERRORMSG")
								+ "(" + jb.getString("ERRORCODE") + ")";
						// For example, ERRORMSG "x" with ERRORCODE "123456" sets errormsg to
						// "x(123456)" before dialog 1028 is shown.
						activity.showDialog(1028);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					activity.showDialog(1029);
				}
			} else {
				// network problem dialog
				activity.showDialog(1029);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showDialog(1030);
		}
	}
