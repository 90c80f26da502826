package com.evlevio.bestpayclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlevio.bestpayclient.bean.BankCard;
import com.evlevio.bestpayclient.util.CommonUtil;
import com.evlevio.bestpayclient.view.TipToast;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the answers of PaymentActivity's requests (the MEPF JSON text, null when the request
 * failed) on the main thread and moves the screen on. Dialog ids are PaymentActivity's.
 */
public class PaymentNetHandler extends Handler {

    public static final int MSG_BALANCE = 1001;
    public static final int MSG_PAY = 1002;
    public static final int MSG_ORDER_CREDIT = 1003;
    public static final int MSG_SMS_CODE = 1004;
    public static final int MSG_WAP_PAY = 1005;
    public static final int MSG_DISCOUNT = 1006;
    public static final int MSG_PLUGIN_UPDATE = 1007;
    public static final int MSG_DOWNLOAD_DONE = 1008;
    public static final int MSG_DOWNLOAD_FAILED = 1009;
    public static final int MSG_UTK_CHECK = 1010;
    public static final int MSG_UTK_PAY = 1011;
    public static final int MSG_USER_INFO = 1012;
    public static final int MSG_UNBIND = 1013;
    static final String SUCCESS = "000000";
    static final String SESSIONKEY_FAIL = "010040";
    /** Wrong payment password (the second also tells the tries left). */
    static final String PSW_WRONG = "010010";
    static final String PSW_WRONG_TRIES = "200022";
    /** Too many wrong payment passwords: locked. */
    static final String PSW_LOCKED = "200023";

    private final WeakReference<PaymentActivity> ref;

    PaymentNetHandler(PaymentActivity activity) {
        ref = new WeakReference<PaymentActivity>(activity);
    }

    static JSONObject parse(Object answer) {
        try {
            return answer == null ? null : new JSONObject(answer.toString());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        PaymentActivity a = ref.get();
        if (a == null || a.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 33: // sd card missing
                a.showDialog(13);
                return;
            case 34: // plugin download started
                a.showDialog(603);
                return;
            case MSG_DOWNLOAD_DONE:
                a.removeDialog(603);
                PaymentActivity.installApk(a, (String) msg.obj);
                return;
            case MSG_DOWNLOAD_FAILED:
                a.removeDialog(603);
                a.showDialog(81);
                return;
            case MSG_UTK_CHECK:
                a.removeDialog(61);
                if (msg.obj != null && (msg.obj.toString().trim().equals("1")
                        || msg.obj.toString().trim().equalsIgnoreCase("true"))) {
                    PaymentActivity.requestUtkPay(a);
                } else {
                    new TipToast(a, a.getString(R.string.network_error_message)).show();
                }
                return;
            case MSG_UTK_PAY:
                a.dialogNote = a.getString(msg.obj != null ? R.string.recharge_sucess : R.string.recharge_fail);
                a.showDialog(52);
                return;
            default:
                break;
        }
        JSONObject json = parse(msg.obj);
        if (json == null) {
            a.removeDialog(4);
            a.removeDialog(17);
            a.removeDialog(21);
            a.removeDialog(28);
            a.removeDialog(40);
            a.removeDialog(60);
            a.removeDialog(61);
            if (msg.what == MSG_BALANCE) {
                PaymentActivity.showBalanceState(a, 2);
            } else {
                a.showDialog(16); // network error
            }
            return;
        }
        String code = json.optString("ERRORCODE");
        String text = json.optString("ERRORMSG");
        if (SESSIONKEY_FAIL.equals(code)) {
            a.removeDialog(4);
            a.removeDialog(60);
            a.removeDialog(61);
            a.showDialog(80); // timeout, log in again
            return;
        }
        switch (msg.what) {
            case MSG_BALANCE:
                onBalance(a, code, json);
                break;
            case MSG_PAY:
                a.removeDialog(4);
                if (SUCCESS.equals(code)) {
                    a.appVar.setPaymentCallback(null);
                    a.showDialog(130); // pay ok
                } else if (PSW_WRONG.equals(code) || PSW_WRONG_TRIES.equals(code)) {
                    a.showDialog(67);
                } else if (PSW_LOCKED.equals(code)) {
                    a.showDialog(68);
                } else {
                    a.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_ORDER_CREDIT:
                a.removeDialog(28);
                if (SUCCESS.equals(code)) {
                    if (a.txnNameOutText != null) {
                        a.txnNameOutText.setText(CommonUtil.formatAmount(a.rating));
                    }
                    a.showDialog(21); // fetching the SMS code
                    a.sendCreditAuthCode();
                } else {
                    a.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_SMS_CODE:
                a.removeDialog(21);
                if (SUCCESS.equals(code)) {
                    a.smsReceiveNoteArea.setVisibility(View.VISIBLE);
                    a.smsManualButton.setEnabled(true);
                } else {
                    a.smsManualButton.setEnabled(true);
                    a.showSmsAuthFailDialog(text);
                }
                break;
            case MSG_WAP_PAY:
                a.removeDialog(17);
                if (SUCCESS.equals(code) && json.optString("WAPPAYURL").length() > 0) {
                    Intent intent = new Intent().setClassName(a, "com.evlevio.bestpayclient.WapPayWebView");
                    intent.putExtra("WAPPAYURL", json.optString("WAPPAYURL"));
                    intent.putExtra("PRODUCTNO", a.productNo);
                    intent.putExtra("ORDERID", a.orderId);
                    intent.putExtra("LOCATION", a.location);
                    intent.putExtra("WAP_TYPE", String.valueOf(a.currentMode));
                    a.startActivityForResult(intent, 1007);
                } else {
                    a.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_DISCOUNT:
                a.removeDialog(40);
                if (SUCCESS.equals(code)) {
                    a.oppInstId = json.optString("OPPINSTID");
                    a.discountExpireTime = json.optString("EXPTIME");
                    a.showDialog(42);
                } else {
                    a.showDialog(41);
                }
                break;
            case MSG_PLUGIN_UPDATE:
                a.removeDialog(61);
                onPluginUpdate(a, code, text, json);
                break;
            case MSG_USER_INFO:
                a.removeDialog(60);
                a.removeDialog(61);
                onCards(a, code, json);
                break;
            case MSG_UNBIND:
                a.removeDialog(61);
                if (SUCCESS.equals(code)) {
                    a.queryUserInfo();
                } else {
                    a.showErrorDialog(text + "(" + code + ")");
                }
                break;
            default:
                break;
        }
    }

    /** Shows the balance; when it is below the amount to pay, payment by balance is refused. */
    static void onBalance(PaymentActivity a, String code, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            PaymentActivity.showBalanceState(a, 2);
            return;
        }
        String balance = json.optString("BALANCE", "0");
        a.balanceValueText.setText(CommonUtil.formatAmount(balance));
        a.balanceText.setText(CommonUtil.formatAmount(balance));
        a.controlShowText.setVisibility(View.GONE);
        PaymentActivity.showBalanceState(a, 1);
        long have = toLong(balance);
        long need = a.payMode == 2 ? 0 : toLong(a.rating);
        if (have < need) {
            a.balanceTips.setText("\u4f59\u989d\u4e0d\u8db3");
            a.balanceTips.setVisibility(View.VISIBLE);
            a.payButtonGroup.setVisibility(View.GONE);
            a.rechargeButtonGroup.setVisibility(View.VISIBLE);
            a.accountButton.setEnabled(false);
        } else {
            a.balanceTips.setVisibility(View.GONE);
            a.payButtonGroup.setVisibility(View.VISIBLE);
            a.rechargeButtonGroup.setVisibility(View.GONE);
            a.accountButton.setEnabled(true);
        }
    }

    static long toLong(String fen) {
        try {
            return Long.parseLong(fen.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void onPluginUpdate(PaymentActivity a, String code, String text, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            a.showErrorDialog(text + "(" + code + ")");
            return;
        }
        String version = json.optString("VERSION");
        if (version.length() > 0 && !version.equals(a.pluginVersion)) {
            a.newVersion = version;
            a.updateUrl = json.optString("URL");
            a.updateDesc = json.optString("VERDESC");
            // FORCEUPGRADE 1: the update must be taken ("0" in the dialog's terms)
            a.forceUpdate = "1".equals(json.optString("FORCEUPGRADE")) ? "0" : "1";
            a.showDialog(70);
            return;
        }
        Intent intent = a.getPackageManager().getLaunchIntentForPackage("com.unionpay.uppay");
        if (intent == null) {
            a.showDialog(59); // union pay plugin missing
            return;
        }
        PaymentActivity.setUnionPayMode(a);
        a.unionPayReceiver = new UnionPayResultReceiver(1008);
        a.registerReceiver(a.unionPayReceiver, new android.content.IntentFilter("com.unionpay.uppay.PayResult"));
        PaymentActivity.unionReceiverRegistered = true;
        a.startActivity(intent);
    }

    /** Fills the bound-card lists from BINDINFOLIST and shows the card payment view. */
    static void onCards(PaymentActivity a, String code, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            a.quickPayStatus = "02";
            PaymentActivity.showQuickPayView(a, 0);
            return;
        }
        a.creditOrDebitCards.clear();
        a.creditCards.clear();
        a.debitCards.clear();
        JSONArray list = json.optJSONArray("BINDINFOLIST");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            BankCard card = new BankCard();
            card.setCardId(item.optString("CARDBINDID"));
            card.setCardNo(item.optString("CARDNO"));
            card.setCardType(item.optString("CARDTYPE"));
            card.setBankName(item.optString("BANKNAME"));
            a.creditOrDebitCards.add(card);
            if ("03".equals(card.getCardType())) {
                a.creditCards.add(card);
            } else {
                a.debitCards.add(card);
            }
        }
        a.realName = json.optString("NAME", a.realName);
        a.certNo = json.optString("CERTNO", a.certNo);
        a.quickPayStatus = a.creditOrDebitCards.size() > 0 ? "00" : "01";
        PaymentActivity.showQuickPayView(a, 1);
    }
}
