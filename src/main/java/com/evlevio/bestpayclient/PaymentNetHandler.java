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
        PaymentActivity activity = ref.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 33: // sd card missing
                activity.showDialog(13);
                return;
            case 34: // plugin download started
                activity.showDialog(603);
                return;
            case MSG_DOWNLOAD_DONE:
                activity.removeDialog(603);
                PaymentActivity.installApk(activity, (String) msg.obj);
                return;
            case MSG_DOWNLOAD_FAILED:
                activity.removeDialog(603);
                activity.showDialog(81);
                return;
            case MSG_UTK_CHECK:
                activity.removeDialog(61);
                if (msg.obj != null && (msg.obj.toString().trim().equals("1")
                        || msg.obj.toString().trim().equalsIgnoreCase("true"))) {
                    PaymentActivity.requestUtkPay(activity);
                } else {
                    new TipToast(activity, activity.getString(R.string.network_error_message)).show();
                }
                return;
            case MSG_UTK_PAY:
                activity.dialogNote = activity.getString(msg.obj != null ? R.string.recharge_sucess : R.string.recharge_fail);
                activity.showDialog(52);
                return;
            default:
                break;
        }
        JSONObject json = parse(msg.obj);
        if (json == null) {
            activity.removeDialog(4);
            activity.removeDialog(17);
            activity.removeDialog(21);
            activity.removeDialog(28);
            activity.removeDialog(40);
            activity.removeDialog(60);
            activity.removeDialog(61);
            if (msg.what == MSG_BALANCE) {
                PaymentActivity.showBalanceState(activity, 2);
            } else {
                activity.showDialog(16); // network error
            }
            return;
        }
        String code = json.optString("ERRORCODE");
        String text = json.optString("ERRORMSG");
        if (SESSIONKEY_FAIL.equals(code)) {
            activity.removeDialog(4);
            activity.removeDialog(60);
            activity.removeDialog(61);
            activity.showDialog(80); // timeout, log in again
            return;
        }
        switch (msg.what) {
            case MSG_BALANCE:
                onBalance(activity, code, json);
                break;
            case MSG_PAY:
                activity.removeDialog(4);
                if (SUCCESS.equals(code)) {
                    activity.appVar.setPaymentCallback(null);
                    activity.showDialog(130); // pay ok
                } else if (PSW_WRONG.equals(code) || PSW_WRONG_TRIES.equals(code)) {
                    activity.showDialog(67);
                } else if (PSW_LOCKED.equals(code)) {
                    activity.showDialog(68);
                } else {
                    activity.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_ORDER_CREDIT:
                activity.removeDialog(28);
                if (SUCCESS.equals(code)) {
                    if (activity.txnNameOutText != null) {
                        activity.txnNameOutText.setText(CommonUtil.formatAmount(activity.rating));
                    }
                    activity.showDialog(21); // fetching the SMS code
                    activity.sendCreditAuthCode();
                } else {
                    activity.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_SMS_CODE:
                activity.removeDialog(21);
                if (SUCCESS.equals(code)) {
                    activity.smsReceiveNoteArea.setVisibility(View.VISIBLE);
                    activity.smsManualButton.setEnabled(true);
                } else {
                    activity.smsManualButton.setEnabled(true);
                    activity.showSmsAuthFailDialog(text);
                }
                break;
            case MSG_WAP_PAY:
                activity.removeDialog(17);
                if (SUCCESS.equals(code) && json.optString("WAPPAYURL").length() > 0) {
                    Intent intent = new Intent().setClassName(activity, "com.evlevio.bestpayclient.WapPayWebView");
                    intent.putExtra("WAPPAYURL", json.optString("WAPPAYURL"));
                    intent.putExtra("PRODUCTNO", activity.productNo);
                    intent.putExtra("ORDERID", activity.orderId);
                    intent.putExtra("LOCATION", activity.location);
                    intent.putExtra("WAP_TYPE", String.valueOf(activity.currentMode));
                    activity.startActivityForResult(intent, 1007);
                } else {
                    activity.showErrorDialog(text + "(" + code + ")");
                }
                break;
            case MSG_DISCOUNT:
                activity.removeDialog(40);
                if (SUCCESS.equals(code)) {
                    activity.oppInstId = json.optString("OPPINSTID");
                    activity.discountExpireTime = json.optString("EXPTIME");
                    activity.showDialog(42);
                } else {
                    activity.showDialog(41);
                }
                break;
            case MSG_PLUGIN_UPDATE:
                activity.removeDialog(61);
                onPluginUpdate(activity, code, text, json);
                break;
            case MSG_USER_INFO:
                activity.removeDialog(60);
                activity.removeDialog(61);
                onCards(activity, code, json);
                break;
            case MSG_UNBIND:
                activity.removeDialog(61);
                if (SUCCESS.equals(code)) {
                    activity.queryUserInfo();
                } else {
                    activity.showErrorDialog(text + "(" + code + ")");
                }
                break;
            default:
                break;
        }
    }

    /** Shows the balance; when it is below the amount to pay, payment by balance is refused. */
    static void onBalance(PaymentActivity activity, String code, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            PaymentActivity.showBalanceState(activity, 2);
            return;
        }
        String balance = json.optString("BALANCE", "0");
        activity.balanceValueText.setText(CommonUtil.formatAmount(balance));
        activity.balanceText.setText(CommonUtil.formatAmount(balance));
        activity.controlShowText.setVisibility(View.GONE);
        PaymentActivity.showBalanceState(activity, 1);
        long have = toLong(balance);
        long need = activity.payMode == 2 ? 0 : toLong(activity.rating);
        if (have < need) {
            activity.balanceTips.setText("\u4f59\u989d\u4e0d\u8db3");
            activity.balanceTips.setVisibility(View.VISIBLE);
            activity.payButtonGroup.setVisibility(View.GONE);
            activity.rechargeButtonGroup.setVisibility(View.VISIBLE);
            activity.accountButton.setEnabled(false);
        } else {
            activity.balanceTips.setVisibility(View.GONE);
            activity.payButtonGroup.setVisibility(View.VISIBLE);
            activity.rechargeButtonGroup.setVisibility(View.GONE);
            activity.accountButton.setEnabled(true);
        }
    }

    static long toLong(String fen) {
        try {
            return Long.parseLong(fen.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void onPluginUpdate(PaymentActivity activity, String code, String text, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            activity.showErrorDialog(text + "(" + code + ")");
            return;
        }
        String version = json.optString("VERSION");
        if (version.length() > 0 && !version.equals(activity.pluginVersion)) {
            activity.newVersion = version;
            activity.updateUrl = json.optString("URL");
            activity.updateDesc = json.optString("VERDESC");
            // FORCEUPGRADE 1: the update must be taken ("0" in the dialog's terms)
            activity.forceUpdate = "1".equals(json.optString("FORCEUPGRADE")) ? "0" : "1";
            activity.showDialog(70);
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.unionpay.uppay");
        if (intent == null) {
            activity.showDialog(59); // union pay plugin missing
            return;
        }
        PaymentActivity.setUnionPayMode(activity);
        activity.unionPayReceiver = new UnionPayResultReceiver(1008);
        activity.registerReceiver(activity.unionPayReceiver, new android.content.IntentFilter("com.unionpay.uppay.PayResult"));
        PaymentActivity.unionReceiverRegistered = true;
        activity.startActivity(intent);
    }

    /** Fills the bound-card lists from BINDINFOLIST and shows the card payment view. */
    static void onCards(PaymentActivity activity, String code, JSONObject json) {
        if (!SUCCESS.equals(code)) {
            activity.quickPayStatus = "02";
            PaymentActivity.showQuickPayView(activity, 0);
            return;
        }
        activity.creditOrDebitCards.clear();
        activity.creditCards.clear();
        activity.debitCards.clear();
        JSONArray list = json.optJSONArray("BINDINFOLIST");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            BankCard card = new BankCard();
            card.setCardId(item.optString("CARDBINDID"));
            card.setCardNo(item.optString("CARDNO"));
            card.setCardType(item.optString("CARDTYPE"));
            card.setBankName(item.optString("BANKNAME"));
            activity.creditOrDebitCards.add(card);
            if ("03".equals(card.getCardType())) {
                activity.creditCards.add(card);
            } else {
                activity.debitCards.add(card);
            }
        }
        activity.realName = json.optString("NAME", activity.realName);
        activity.certNo = json.optString("CERTNO", activity.certNo);
        activity.quickPayStatus = activity.creditOrDebitCards.size() > 0 ? "00" : "01";
        PaymentActivity.showQuickPayView(activity, 1);
    }
}
