package com.evlevio.bestpayclient;

import android.content.Intent;
import android.os.AsyncTask;

import com.cipher.pin.PinEncryptor;
import com.evlevio.bestpayclient.request.PostTask;
import com.evlevio.bestpayclient.util.CommonUtil;

import java.math.BigDecimal;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Recharges the account (accountrecharge): params are the account, the amount in yuan, the
 * transaction time and the location. PAYTYPE is the screen's current way of paying; a BestPay card
 * sends its number and password, a bank answers with the page to pay on (WAPPAYURL).
 */
public class RechargeTask extends AsyncTask<String, Void, String> {

    final PaymentActivity activity;

    RechargeTask(PaymentActivity activity) {
        this.activity = activity;
    }

    static String toFen(String yuan) {
        try {
            return new BigDecimal(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return yuan;
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(50); // recharge waiting
    }

    @Override
    protected String doInBackground(String... params) {
        List list = CommonUtil.buildRequestParams(activity, "accountrecharge", "", activity.appVar.getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", params[0]));
        list.add(new BasicNameValuePair("ACCOUNT", params[0]));
        list.add(new BasicNameValuePair("TXNAMOUNT", toFen(params[1])));
        list.add(new BasicNameValuePair("TRANSDATE", params[2]));
        list.add(new BasicNameValuePair("LOCATION", params[3]));
        list.add(new BasicNameValuePair("PAYTYPE", String.valueOf(activity.directPay ? 5 : activity.currentMode)));
        if (activity.directPay) {
            String cardNo = activity.cardNumEdit.getText().toString();
            if (cardNo.length() == 12) {
                cardNo = "0000" + cardNo;
            }
            list.add(new BasicNameValuePair("CARDNO", cardNo));
            list.add(new BasicNameValuePair("TXNPASSWD",
                    new PinEncryptor().encrypt(activity.passwordEdit.getText().toString(), cardNo)));
            activity.prefs.edit().putString("payment_bestpay_card_num", activity.cardNumEdit.getText().toString()).commit();
        } else if (activity.rechargePayType == 3) {
            list.add(new BasicNameValuePair("CARDBINDID", activity.selectedCard.getCardId()));
            list.add(new BasicNameValuePair("TXNPASSWD", activity.encryptedPassword));
        }
        return PostTask.post(activity, list);
    }

    @Override
    protected void onPostExecute(String result) {
        activity.removeDialog(50);
        JSONObject json = PaymentNetHandler.parse(result);
        if (json == null) {
            activity.showDialog(16);
            return;
        }
        String code = json.optString("ERRORCODE");
        if (PaymentNetHandler.SESSIONKEY_FAIL.equals(code)) {
            activity.showDialog(80);
        } else if (PaymentNetHandler.SUCCESS.equals(code) && json.optString("WAPPAYURL").length() > 0) {
            Intent intent = new Intent().setClassName(activity, "com.evlevio.bestpayclient.WapPayWebView");
            intent.putExtra("WAPPAYURL", json.optString("WAPPAYURL"));
            intent.putExtra("PRODUCTNO", activity.productNo);
            intent.putExtra("ORDERID", json.optString("ORDERID")); // the page's result is asked by it
            intent.putExtra("LOCATION", activity.location);
            intent.putExtra("WAP_TYPE", String.valueOf(activity.currentMode));
            activity.startActivityForResult(intent, 1007);
        } else {
            activity.rechargeResultCode = PaymentNetHandler.SUCCESS.equals(code) ? 0 : 1;
            activity.dialogNote = activity.rechargeResultCode == 0 ? activity.getString(R.string.recharge_sucess)
                    : json.optString("ERRORMSG") + "(" + code + ")";
            activity.showDialog(52);
        }
        if (activity.passwordEdit != null) {
            activity.passwordEdit.setText("");
        }
        if (activity.pswEdit != null) {
            activity.pswEdit.setEnabled(true);
        }
    }
}
