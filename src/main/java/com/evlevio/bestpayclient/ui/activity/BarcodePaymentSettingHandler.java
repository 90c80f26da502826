/*
 * Handles, on the thread that owns this Handler, the JSON replies to two requests made by the
 * barcode payment setting screen. What 1502020927 carries is the result of switching password-free
 * payment on or off, and what 1502020926 carries is the query for the current setting, the monthly
 * limit and the bound payment ways. Both branches share the same outcomes: a null or timeout reply
 * shows a network error, "000000" applies the data, "010040" starts an auto-login with a
 * branch-specific callback, and "010046" clears tokens and opens the login screen. Results are
 * written back into the activity's fields and the static wayLists.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.util.TalkingDataBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BarcodePaymentSettingHandler extends Handler {
	final BarcodePaymentSettingActivity activity;

	// 请求开启免密支付时自动登录的回调
	private final AutoLogin.LoginResult mAutoLoginResultListener = new AutoLogin.LoginResult() {
		@Override
		public void LoginSuccess() {
			activity.removeDialog(1501281115);
		}

		@Override
		public void LoginFailed(String arg) {
			activity.removeDialog(1501281115);
			Util.clearTokenInfos(activity);
			activity.startLoginActivity(2);
		}

		@Override
		public void LoginDateInvalid() {
			// An expired login is handled exactly like a failed one.
			LoginFailed(null);
		}
	};

	// 查询是否需要密码支付时自动登录的回调
	private final AutoLogin.LoginResult mAutoLoginResultListener2 = new AutoLogin.LoginResult() {
		@Override
		public void LoginSuccess() {
			activity.removeDialog(1501281115);
			activity.getBarcodePaymentWaysTask(false);
		}

		@Override
		public void LoginFailed(String arg) {
			activity.removeDialog(1501281115);
			Util.clearTokenInfos(activity);
			activity.startLoginActivity(2);
		}

		@Override
		public void LoginDateInvalid() {
			LoginFailed(null);
		}
	};

	BarcodePaymentSettingHandler(
			BarcodePaymentSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 请求开启免密支付
		case 1502020927:
			// msg.obj must be a String here or the cast throws; the timeout message arrives as the
			// same localized string compared below.
			String json = (String) msg.obj;
			if (json == null
					|| activity.getString(R.string.conntect_time_out).equals(
							json)) {
				activity.removeDialog(1501281115);
				activity.resultMsg = activity.getString(R.string.netError);
				activity.showDialog(1501281116);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getString throws JSONException when a key is missing, which lands in the
					// catch block as a data error.
					String responseCode = jsonObject.getString("RESPONSECODE");
					String responseContent = jsonObject.getString("RESPONSECONTENT");

					if ("000000".equals(responseCode)) {
						// The choice the user just made becomes the saved state, so later
						// comparisons of the two flags see no pending change.
						activity.oldWithoutPWD = activity.curWithoutPWD;
						if (activity.curWithoutPWD) {
							activity.barcode_payment_is_need_psw_img_id
									.setImageResource(R.drawable.ongesture);
							// 开启免密支付
							TalkingDataBridge.onEventWithLabel("开启免密支付", "打开免密支付开关");
						} else {
							activity.barcode_payment_is_need_psw_img_id
									.setImageResource(R.drawable.offgesture);
							// 关闭免密支付
							TalkingDataBridge.onEventWithLabel("开启免密支付", "关闭免密支付开关");
						}
						activity.removeDialog(1501281115);
						new CustomToast(activity, responseContent).show();
						// The toast is shown before finish() so the server's message still appears
						// after the screen closes.
						activity.finish();
					} else if ("010040".equals(responseCode)) {
						// 登陆凭证失效
						ApplicationVar appVar = (ApplicationVar) activity
								.getApplication();
						// Dialog 1501281115 stays up here; the login callback removes it.
						AutoLogin autoLogin = new AutoLogin(activity, appVar);
						autoLogin.login(mAutoLoginResultListener);
					} else if ("010046".equals(responseCode)) {// 如果返回值是010046，跳转至登录页面
						activity.removeDialog(1501281115);
						Util.clearTokenInfos(activity);
						activity.startLoginActivity(2);
					} else {
						activity.removeDialog(1501281115);
						activity.resultMsg = responseContent;
						activity.showDialog(1501281116);
					}
					// Runs for every non-success code, including 010040 and 010046, so re-login
					// and forced logout are also counted as failures.
					if (!"000000"
							.equals(responseCode)) {
						// 开启免密支付失败统计
						Map<String, String> errorMap = new HashMap<String, String>();
						errorMap.put("错误码",
								jsonObject.getString("RESPONSECODE"));
						errorMap.put("错误信息",
								jsonObject.getString("RESPONSECONTENT"));
						TalkingDataBridge.onEventWithParams(
								"开启免密支付",
								"请求开启免密支付失败", errorMap);
					}
				} catch (JSONException e) {
					activity.removeDialog(1501281115);
					activity.resultMsg = activity
							.getString(R.string.jsonDataError);
					activity.showDialog(1501281116);
					e.printStackTrace();
				}
			}
			break;

		// 查询是否需要密码支付
		case 1502020926:
			String json2 = (String) msg.obj;
			if (json2 == null
					|| activity.getString(R.string.conntect_time_out).equals(
							json2)) {
				activity.removeDialog(1501281115);
				activity.resultMsg = activity.getString(R.string.netError);
				activity.showDialog(1501281117);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json2);
					String responseCode = jsonObject.getString("RESPONSECODE");
					String responseContent = jsonObject.getString("RESPONSECONTENT");
					
					//支付限额及开通免密支付说明
					String monthMaxAmt = jsonObject.getString("MONTHMAXAMT");
					// Default used when MONTHMAXAMT is not all digits. If the formatted amount is
					// "1000.00", splitting on the escaped dot gives "1000"; with no dot, temp[0]
					// is the whole string.
					String limitAmt = "500";
					String need_psw_desc = activity.getResources().getString(R.string.barcode_payment_is_need_psw_desc);
					if (TextUtils.isDigitsOnly(monthMaxAmt)) {
						  monthMaxAmt = Util.getTxnAmount(monthMaxAmt);						  
						  Log.d("Barcode", monthMaxAmt);
						  String temp[] = monthMaxAmt.split("\\.");
						  //分隔取整
						  limitAmt = temp[0];
					}
					//开启免密支付限额说明
					activity.noticeText.setVisibility(View.VISIBLE);
					// String.replace swaps every literal "$" in the description for the whole-unit
					// limit, with no regex involved. The notice is set before the response code is
					// checked, so it also shows on error codes.
					activity.noticeText.setText(need_psw_desc.replace("$", limitAmt));					
					
					if ("000000".equals(responseCode)) {
						activity.removeDialog(1501281115);

						//是否需要免密
						if(jsonObject.has("WITHOUTPW")){
							String withoutPW = jsonObject.getString("WITHOUTPW");
							if(withoutPW!=null&&"1".equals(withoutPW)){
								//已开启免密
								activity.curWithoutPWD = true;
								activity.oldWithoutPWD = true;
								activity.barcode_payment_is_need_psw_img_id
										.setImageResource(R.drawable.ongesture);
							}else{
								activity.curWithoutPWD = false;
								activity.oldWithoutPWD = false;
								activity.barcode_payment_is_need_psw_img_id
										.setImageResource(R.drawable.offgesture);
							}
						}
						
						// A missing DATAS key throws and is reported as a data error, even though
						// the flags above were already updated.
						JSONArray jsonArray = jsonObject.getJSONArray("DATAS");
						// The old static list is emptied in place, so any holder of the previous
						// reference sees it empty even when no new ways arrive.
						if (BarcodePaymentSettingActivity.wayLists != null
								&& BarcodePaymentSettingActivity.wayLists.size() > 0) {
							BarcodePaymentSettingActivity.wayLists.clear();
						}
						if (jsonArray != null && jsonArray.length() > 0) {
							// A fresh list replaces the static one; each way's index is its
							// position as a string, and only the first way starts selected.
							BarcodePaymentSettingActivity.wayLists = new ArrayList<PaymentWay>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = jsonArray
										.getJSONObject(i);
								PaymentWay way = new PaymentWay();
								way.index = i + "";
								way.pactNo = jsonObject2.getString("PACTNO");
								way.bindGrade = jsonObject2
										.getString("BINDGRADE");
								way.merchantNo = jsonObject2
										.getString("MERCHANTNO");
								way.productNo = jsonObject2
										.getString("PRODUCTNO");
								way.ids = jsonObject2.getString("IDS");
								way.cardNo = jsonObject2.getString("CARDNO");
								way.cvv2 = jsonObject2.getString("CVV2");
								way.channel = jsonObject2.getString("CHANNEL");
								way.bankCode = jsonObject2
										.getString("BANKCODE");
								way.cardStatus = jsonObject2
										.getString("CARDSTATUS");
								way.cardBindId = jsonObject2
										.getString("CARDBINDID");
								way.accountNo = jsonObject2
										.getString("ACCOUNTNO");
								way.balance = jsonObject2.getString("BALANCE");
								way.cardType = jsonObject2.getString("CARDTYPE");
								way.fillKeys();
								way.selected = false;

								if (i == 0) {
									way.selected = true;
								}
								// Because insertion is in order, add(i, way) is the same as
								// appending.
								BarcodePaymentSettingActivity.wayLists.add(i, way);
							}
						} else {
							// 信息获取中失败
							activity.resultMsg = activity
									.getString(R.string.jsonDataError);
							// An empty or null DATAS array counts as a data error even though the
							// response code was success.
							activity.showDialog(1501281117);
						}
					} else if ("010040".equals(responseCode)) {
						// 登陆凭证失效
						ApplicationVar appVar = (ApplicationVar) activity
								.getApplication();
						AutoLogin autoLogin = new AutoLogin(activity, appVar);
						autoLogin.login(mAutoLoginResultListener2);
					} else if ("010046".equals(responseCode)) {// 如果返回值是010046，跳转至登录页面
						activity.removeDialog(1501281115);
						Util.clearTokenInfos(activity);
						activity.startLoginActivity(2);
					} else {
						activity.removeDialog(1501281115);
						activity.resultMsg = responseContent;
						activity.showDialog(1501281117);
					}
				} catch (JSONException e) {
					// Parsing errors in the query use dialog 1501281117, the same one as its other
					// failures, while the switch branch uses 1501281116.
					activity.removeDialog(1501281115);
					activity.resultMsg = activity
							.getString(R.string.jsonDataError);
					activity.showDialog(1501281117);
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
