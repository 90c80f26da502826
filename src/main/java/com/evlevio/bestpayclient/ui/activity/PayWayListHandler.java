/*
 * Parses the payment-method list reply (message 1502020926) into the static
 * BarCodeActivity.payWayLists, marking the first entry as default. The WITHOUTPW flag then decides
 * whether the timer starts, whether the first-entry dialog 150125 appears, and which
 * payment-method view is shown. Code 010040 starts a silent login whose PayWayListLoginResult
 * repeats the request. Code 010046 clears tokens and opens login. Other error paths remove dialog
 * 1501281115 and show errorMsg in dialog 150210.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayWayListHandler extends Handler {
    final BarCodeActivity activity;

    PayWayListHandler(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1502020926:
                String paylistresults = (String) msg.obj;
                // A null body or the connection-timeout text skips parsing and goes to the final
                // else, which reports jsonDataError.
                if (paylistresults != null
                        && !activity.getString(R.string.conntect_time_out).equals(paylistresults)) {
                    // Dialog 1501281115 is removed as soon as a usable body arrives, before the
                    // response code is known.
                    activity.removeDialog(1501281115);
                    try {
                        JSONObject jsb = new JSONObject(paylistresults);
                        String responsecode = jsb.getString("RESPONSECODE");
                        String responsecontent = jsb.getString("RESPONSECONTENT");
                        // errorMsg takes RESPONSECONTENT for every code, so the generic branch
                        // below shows the server's own message.
                        activity.errorMsg = responsecontent;
                        if ("000000".equals(responsecode)) {
                            // getJSONArray throws when DATAS is missing or is not an array. That
                            // case ends in the catch block, not in the empty-list branch.
                            JSONArray jsono = jsb.getJSONArray("DATAS");
                            // The static list is emptied only on a success reply, so an error
                            // reply leaves the previous methods in place.
                            if (BarCodeActivity.payWayLists != null && BarCodeActivity.payWayLists.size() > 0) {
                                BarCodeActivity.payWayLists.clear();
                            }
                            if (jsono != null && jsono.length() > 0) {
                                for (int i = 0; i < jsono.length(); i++) {
                                    JSONObject jobject = jsono.getJSONObject(i);
                                    // Every key is read with getString, so one missing field in
                                    // any entry throws and abandons the rest of the list. Entries
                                    // added before that point stay in payWayLists.
                                    PaymentWay waypay = new PaymentWay();
                                    // index is the entry's position as text, for example "2" for
                                    // the third entry.
                                    waypay.index = i + "";
                                    waypay.pactNo = jobject.getString("PACTNO");
                                    waypay.bindGrade = jobject.getString("BINDGRADE");
                                    waypay.merchantNo = jobject.getString("MERCHANTNO");
                                    waypay.productNo = jobject.getString("PRODUCTNO");
                                    waypay.ids = jobject.getString("IDS");
                                    waypay.cardNo = jobject.getString("CARDNO");
                                    waypay.cvv2 = jobject.getString("CVV2");
                                    waypay.channel = jobject.getString("CHANNEL");
                                    waypay.bankCode = jobject.getString("BANKCODE");
                                    waypay.cardStatus = jobject.getString("CARDSTATUS");
                                    waypay.cardBindId = jobject.getString("CARDBINDID");
                                    waypay.accountNo = jobject.getString("ACCOUNTNO");
                                    waypay.balance = jobject.getString("BALANCE");
                                    waypay.cardType = jobject.getString("CARDTYPE");
                                    waypay.fillKeys();
                                    waypay.isDefault = false;
                                    // Only the entry at position 0 is marked as default.
                                    if (i == 0) {
                                        waypay.isDefault = true;
                                    }
                                    BarCodeActivity.payWayLists.add(waypay);
                                }
                                Log.i("payWayLists====", BarCodeActivity.payWayLists.size() + "");
                            } else {
                                activity.removeDialog(1501281115);
                                activity.errorMsg = activity.getString(R.string.jsonDataError);
                                activity.showDialog(150210);
                            }
                            // Without a WITHOUTPW key, neither the timer nor the payment-method
                            // view is touched, and the first-entry state is not saved.
                            if (jsb.has("WITHOUTPW")) {
                                String withoutPw = jsb.getString("WITHOUTPW");
                                // For value "1", the timer starts only when getIsFirstEntryStatue
                                // is true. The check must run before saveFirstEntryStatue changes
                                // that state.
                                if (withoutPw != null && "1".equals(withoutPw)) {
                                    if (activity.getIsFirstEntryStatue()) {
                                        activity.startTimer();
                                    }
                                    activity.setChangePaymentMethodView(true);
                                    activity.saveFirstEntryStatue();
                                } else {
                                    // For any other value, a first entry shows dialog 150125 and a
                                    // later entry only saves the state. Both turn the
                                    // payment-method view off.
                                    if (activity.getIsFirstEntryStatue()) {
                                        activity.showDialog(150125);
                                    } else {
                                        activity.saveFirstEntryStatue();
                                    }
                                    activity.setChangePaymentMethodView(false);
                                }
                            }
                        } else if ("010040".equals(responsecode)) {
                            // token expired: log in again silently
                            ApplicationVar appVar = (ApplicationVar) activity.getApplication();
                            // The LoginResult keeps this handler so it can reach the activity once
                            // the login finishes.
                            new AutoLogin(activity, appVar).login(new PayWayListLoginResult(this));
                        } else if ("010046".equals(responsecode)) {
                            activity.removeDialog(1501281115);
                            // Tokens are cleared before login opens with argument 2.
                            // PayWayListLoginResult uses the same pair for error 100006.
                            Util.clearTokenInfos(activity);
                            activity.startLoginActivity(2);
                        } else {
                            // Any other code shows RESPONSECONTENT, already stored in errorMsg, in
                            // dialog 150210.
                            activity.removeDialog(1501281115);
                            activity.showDialog(150210);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, a missing key, or a DATAS value that is not an array all
                        // end here.
                        activity.removeDialog(1501281115);
                        activity.errorMsg = activity.getString(R.string.jsonDataError);
                        activity.showDialog(150210);
                        e.printStackTrace();
                    }

                } else {
                    activity.removeDialog(1501281115);
                    activity.errorMsg = activity.getString(R.string.jsonDataError);
                    activity.showDialog(150210);
                }

                break;

        }
    }
}
