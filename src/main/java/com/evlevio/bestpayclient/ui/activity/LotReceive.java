package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.dal.bean.LotteryTicketBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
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

/**
 * Posts the lottery "receive" request for the ticket at activity.position and, on the UI thread,
 * routes the user by the returned ERRORCODE.
 */
class LotReceive extends AsyncTask<Void,Void,String> {
	         final Lottery_RegisterActivity activity;
	         
	         LotReceive(Lottery_RegisterActivity activity) {
				this.activity=activity;
			}
         
	        	@Override
	        	protected String doInBackground(Void... voids) {
	        		String result = null;
	        		ApplicationVar application = (ApplicationVar) activity.getApplication();
	        		List<NameValuePair> params = Util.getJsonHttpParams( activity.context, "lotReceive", "", application.getSessionkey());
					params.add(new BasicNameValuePair("PRODUCTNO", application.getProductno()));
					params.add(new BasicNameValuePair("QUALIFICATION_ID", activity.qualificationId));
					params.add(new BasicNameValuePair("CERTCODE", activity.tv_userCode.getText().toString()));
					params.add(new BasicNameValuePair("TRUENAME", activity.tv_userName.getText().toString()));
					params.add(new BasicNameValuePair("LOCATION", application.getLocation()));
					
					try {
						result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", params,activity.context);
						Log.i("life", "判断与查询彩票："+result);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						result = activity.getResources().getString(R.string.conntect_time_out);
					} catch (IOException e) {
						e.printStackTrace();
						result = activity.getResources().getString(R.string.conntect_time_out);
					}
	        		return result;
	        	}
	         
	        	@SuppressLint("NewApi") @Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					activity.removeDialog(1022);
					// Any reply other than the exact timeout text is parsed as JSON. A parse
					// failure is only logged.
					if(!result.equals(activity.getResources().getString(R.string.conntect_time_out))){
						try {
							JSONObject json_result = new JSONObject(result);
							String errorcode = json_result.getString("ERRORCODE");
							if("000000".equals(errorcode)){//正常返回
								try {
									ApplicationVar app = (ApplicationVar) activity.getApplication();
									ArrayList<LotteryTicketBean> lotteryTicketBeans = app.getLotteryTicketList();
									LotteryGetBean lotteryGetBean = new LotteryGetBean();
									if (json_result.has("STAT")) {
					    				lotteryGetBean.setStatus(json_result.getString("STAT"));
					    			}
									// S0W means the request is still being processed. The ticket
									// is marked pending, the treasure box screen is told through
									// its handler, and this screen closes without showing the
									// success page.
									if (lotteryGetBean.getStatus().equalsIgnoreCase("S0W")) {
										// PARTNERORDERID and LOT_ORDER_ID are read with getString
										// here, so a missing key throws JSONException. That
										// exception is caught below and the screen stays open.
										lotteryTicketBeans.get(activity.position).setLotteryPartnerFlowOrderID(json_result.getString("PARTNERORDERID"));
										lotteryTicketBeans.get(activity.position).setLotteryOrderID(json_result.getString("LOT_ORDER_ID"));
										lotteryTicketBeans.get(activity.position).setLotteryState("S0W");
							        
										new CustomToast(activity,"领取彩票业务正在处理中，请您查看详情！").show();
										Lottery_TreasureBoxActivity.handler.sendEmptyMessage(1407081122);
										activity.finish();
										return;
									}else {
										// Every other status copies whichever optional fields are
										// present. Absent keys leave the bean's defaults.
										if (json_result.has("PRODUCT_NO")) {
											lotteryGetBean.setProductNo(json_result.getString("PRODUCT_NO"));
										}
										if (json_result.has("ORDER_ID")){
											lotteryGetBean.setOrderId(json_result.getString("ORDER_ID"));
										}
										if (json_result.has("PARTNERORDERID")) {
											lotteryGetBean.setPartenrOrderId(json_result.getString("PARTNERORDERID"));
										}
										if (json_result.has("LOTTERY_ID")) {
											lotteryGetBean.setLotteryId(json_result.getString("LOTTERY_ID"));
										}
										if (json_result.has("PLAY_TYPE")) {
											lotteryGetBean.setPlayType(json_result.getString("PLAY_TYPE"));
										}
										if (json_result.has("TICKET_COUNT")) {
											// A non-numeric TICKET_COUNT throws
											// NumberFormatException, which is caught below. The
											// ticket is then not updated and the success page is
											// not opened.
											lotteryGetBean.setTicketCount(Integer.valueOf(json_result.getString("TICKET_COUNT")));
										}
										if (json_result.has("LOT_ORDER_ID")) {
											lotteryGetBean.setLotteryOrderId(json_result.getString("LOT_ORDER_ID"));
										}
										if (json_result.has("CONTENT")) {
											lotteryGetBean.setContent(json_result.getString("CONTENT"));
										}
										if (json_result.has("BUY_MONEY")) {
											lotteryGetBean.setBuyMoney(json_result.getString("BUY_MONEY"));
										}
										if (json_result.has("ENCASH_TIME")) {
											lotteryGetBean.setEncashTime(json_result.getString("ENCASH_TIME"));
										}
										if (json_result.has("CREATE_DATE")) {
											lotteryGetBean.setCreateDate(json_result.getString("CREATE_DATE"));
										}
										if (json_result.has("RECEIVE_DATE")) {
											lotteryGetBean.setReceiveDate(json_result.getString("RECEIVE_DATE"));
										}
										if (json_result.has("ISSUENAME")) {
											lotteryGetBean.setIssueName(json_result.getString("ISSUENAME"));
										}
										if (json_result.has("ENCASHPREMONEY")) {
											lotteryGetBean.setEncashPreMoney(json_result.getString("ENCASHPREMONEY"));
										}
										if (json_result.has("ENCASHMONEY")) {
											lotteryGetBean.setEncashMoney(json_result.getString("ENCASHMONEY"));
										}
										if (json_result.has("ENCASHCONTENT")) {
											lotteryGetBean.setEncashContent(json_result.getString("ENCASHCONTENT"));
										}
										// Kept on the activity so the success page receives the
										// same bean as the ticket update.
										activity.lotteryGetBean=lotteryGetBean;
										lotteryTicketBeans.get(activity.position).setLotteryPartnerFlowOrderID(activity.lotteryGetBean.getPartenrOrderId());
										lotteryTicketBeans.get(activity.position).setLotteryOrderID(activity.lotteryGetBean.getLotteryOrderId());
										lotteryTicketBeans.get(activity.position).setLotteryState("S0C");
										app.setLotteryTicketList(lotteryTicketBeans);
										
										Intent intent = new Intent(
												activity.context,
												Lottery_GetSuccessActivity.class);
										intent.putExtra("lotteryGetBean", activity.lotteryGetBean);
										activity.startActivityForResult(intent, 11111);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else if ("010040".equals(errorcode)) {
								ApplicationVar app = (ApplicationVar) activity.getApplication();
								AutoLogin autoLogin=new AutoLogin(activity.context,app);
								autoLogin.login(new LoginCallback() {
									@Override
									public void onLoginSuccese() {
										new LotReceive(activity).execute();
									}
									@Override
									public void onLoginOut() {
										activity.startLoginActivity(2);
									}
								});
							} else if("200010".equals(errorcode)){
								activity.showDialog(1019);
							}
							else if ("010046".equals(errorcode)) {
								Util.clearTokenInfos(activity.context);
								activity.startLoginActivity(2);
							}
							else {
								// Any other code opens the failure page, passing along the
								// qualification id and the name and code the user entered.
								Intent intent = new Intent(
										activity.context,
										Lottery_GetFailActivity.class);
								intent.putExtra("qualificationId", activity.qualificationId);
								intent.putExtra("userName", activity.tv_userName.getText().toString());
								intent.putExtra("userCode", activity.tv_userCode.getText().toString());
								activity.startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else{
						activity.showDialog(1021);
					}
				}
	        	
	        	@Override
	        	protected void onPreExecute() {
	        		super.onPreExecute();
	        		// Dialog 1022 stays up until onPostExecute removes it, whatever the outcome.
	        		activity.showDialog(1022);
	        	}
	         }
