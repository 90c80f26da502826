/*
 * Runs one screen that either pays a partner order or, when payMode is 2, recharges the user's own
 * number, offering payment channels as radio tabs whose content view is swapped into payContent or
 * rechargeContent. onCreate reads the order from the launch Bundle or from the OrderInfo saved on
 * ApplicationVar, builds the tab views and starts PayInfoTask; onClick then switches tabs,
 * validates input and starts requests. Requests are BasicNameValuePair lists handed with
 * netHandler to worker threads, or AsyncTasks kept in payTask, infoTask and phoneBillTask.
 * Numbered dialogs are built in onCreateDialog from fields such as dialogMessage, dialogNote,
 * currentMode and waitType, so those fields must be set before showDialog. Passwords come from a
 * popup digit keyboard and are encrypted with PinEncryptor, and the order-pay paths for account,
 * card number, WAP banks and SMS code first pass verifyPaySignature over signSource.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ActivityQueryHelper;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.bean.BankCard;
import com.evlevio.bestpayclient.model.OrderInfo;
import com.evlevio.bestpayclient.BalanceQueryTask;
import com.evlevio.bestpayclient.request.CreditPayTask;
import com.evlevio.bestpayclient.request.DiscountOpportunityTask;
import com.evlevio.bestpayclient.request.OrderCreditTask;
import com.evlevio.bestpayclient.request.PasswordPayTask;
import com.evlevio.bestpayclient.request.PluginDownloadTask;
import com.evlevio.bestpayclient.request.PluginUpdateTask;
import com.evlevio.bestpayclient.request.SendAuthCodeTask;
import com.evlevio.bestpayclient.request.UtkCheckTask;
import com.evlevio.bestpayclient.request.UtkPayTask;
import com.evlevio.bestpayclient.request.WapBankPayTask;
import com.evlevio.bestpayclient.request.plugin.PluginLauncher;
import com.evlevio.bestpayclient.ui.activity.More_HelpWebView;
import com.evlevio.bestpayclient.util.CommonUtil;
import com.evlevio.bestpayclient.util.DigestUtil;
import com.evlevio.bestpayclient.util.LogUtil;
import com.evlevio.bestpayclient.util.SdCardUtil;
import com.evlevio.bestpayclient.util.SignatureVerifier;
import com.evlevio.bestpayclient.view.CustomDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;
import com.evlevio.bestpayclient.view.TipToast;
import com.evlevio.bestpayclient.view.UpdateDialogBuilder;
import com.cipher.pin.PinEncryptor;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/**
 * 支付/充值 activity
 */
public class PaymentActivity extends BestPayParentActivity implements View.OnClickListener {
    /**
     * Set from index 0 of switchFlags in applyPayChannelSwitches; being static, the last value
     * written is shared by every instance of this activity.
     */
    public static char cardFirstChar;
    /** 是否从支付流程进入 */
    public static boolean inFromPay = true;
    /**
     * Static, so the expanded or collapsed state that setHelpExpanded writes outlives a single
     * instance of the screen.
     */
    static boolean helpExpanded = false;
    /**
     * Static flag paired with unionPayReceiver; onKeyDown unregisters that receiver only while
     * this is true and then clears it, so one registration is never unregistered twice from there.
     */
    public static boolean unionReceiverRegistered = false;
    ActivityQueryHelper queryHelper;
    View quickPayView;
    /**
     * Per-channel switch string read position by position in applyPayChannelSwitches together with
     * supplyOrgCode4: index 0 feeds cardFirstChar, 2 the point channel, 3 the bank channels, 4 the
     * other channels, 5 the quick-pay card type and 8 yinbaoButton. onCreate sets it to sixteen
     * '0' characters.
     */
    String switchFlags;
    /**
     * Holds the latest recharge AsyncTask; submitPayment and startPluginRecharge replace it before
     * executing, and onDestroy cancels it while it is RUNNING.
     */
    AsyncTask payTask;
    /**
     * Task started by queryPhoneBill; each call creates a fresh one because an AsyncTask instance
     * can execute only once.
     */
    AsyncTask phoneBillTask;
    /**
     * Copied from ApplicationVar in onCreate; when it is false and the protocol flag is 1,
     * applyPayChannelSwitches leaves only the bank-card tab usable, and a toast is shown whenever
     * it is false.
     */
    boolean accountOpened;
    RadioButton accountRadio;
    RadioButton quickPayRadio;
    RadioButton bankCardRadio;
    RadioButton alipayRadio;
    RadioButton rechargeRadio;
    RadioButton otherPayRadio;
    /**
     * Application object cast once in onCreate; key material, location, product number and the
     * saved order are read through it.
     */
    ApplicationVar appVar;
    String partnerName;
    private String supplyOrgCode1;
    private String supplyOrgCode2;
    LinearLayout rechargeButtonGroup;
    private Button rechargeButton;
    TextView balanceTipsCarry;
    TextView controlShowText;
    Button pointButton;
    Button alipayButton;
    Button phoneButton;
    EditText smsEdit;
    Button smsManualButton;
    TextView smsReceiveNote;
    LinearLayout smsReceiveNoteArea;
    TextView txnNameOutText;
    LinearLayout collectionButtonGroup;
    private LinearLayout pointContent;
    private Button pointPayButton;
    Button ccbWapButton;
    Button cmbWapButton;
    Button yinbaoButton;
    private TextView bankTipsText;
    Button icbcWapButton;
    /**
     * Key parts copied from ApplicationVar in loadPayInfo; publicKey, keyModulus and kid must all
     * be non-empty before a password is encrypted, otherwise the huateng_error dialog is shown and
     * no request is sent.
     */
    String publicKey;
    String kid;
    String keyModulus;
    /**
     * Sent as LOCATION in the requests built from fields here; loadPayInfo loads it, while several
     * other paths read the location fresh from ApplicationVar instead.
     */
    String location;
    String sessionKey;
    /**
     * Output of PinEncryptor.encrypt, sent as TXNPASSWD by requestPasswordPay; the quick-pay path
     * also fills it before startPayment or submitPayment.
     */
    String encryptedPassword;
    private String supplyOrgCode3;
    /**
     * Channel switch string compared index by index with switchFlags; a '0' at an index in either
     * string turns that channel off. onCreate sets it to sixteen '1' characters after reading the
     * order, replacing whatever the Bundle held.
     */
    String supplyOrgCode4;
    /**
     * Number of the paying user; the account and quick-pay paths cut it in place to its last 11
     * characters before encrypting, so every later read sees the shortened value.
     */
    String productNo;
    String partnerOrderId;
    String orderId;
    String txnAmount;
    /**
     * Sent as TXNAMOUNT by the password, WAP bank and credit requests; loadPayInfo shows
     * DIALOG_PARAMS_NULL in pay mode when it is null or empty.
     */
    String rating;
    String goodsName;
    String goodsCount;
    /**
     * Signature that verifyPaySignature checks against signSource.
     */
    String sig;
    /** 交易要素的明文数据 */
    String signSource;
    LinearLayout payButtonGroup;
    Button accountButton;
    EditText passwordEdit;
    EditText pswEdit;
    private Button delPswButton;
    private RelativeLayout accountLayout;
    ImageView helpImage;
    TextView balanceText;
    TextView balanceTips;
    TextView balanceExplain;
    boolean isCancelPay;
    String transferUrl;
    /**
     * Inner progress dialog captured when DIALOG_START_PAYMENT is first built.
     */
    LoadingProgressDialog startPaymentDialog;
    EditText cardNumEdit;
    /** 数字键盘 */
    PopupWindow keyboardPopup;
    /**
     * Receiver registered for incoming SMS when the point pay button is used in pay mode; the
     * cancel button and onDestroy unregister it.
     */
    PaymentSmsReceiver smsReceiver;
    Button paySureButton;
    /**
     * Update details read by DIALOG_UPDATE; forceUpdate "0" marks a forced update, and forceUpdate
     * must be non-null before DIALOG_UPDATE or DIALOG_PLUGIN_DOWNLOAD is built, since both call
     * equals on it.
     */
    String newVersion;
    String forceUpdate;
    String updateUrl;
    String updateDesc;
    private LoadingProgressDialog downloadDialog;
    /**
     * Text placed before the fixed failure note in DIALOG_SMS_AUTH_FAIL, set by
     * showSmsAuthFailDialog.
     */
    private String smsAuthCode;
    String smsAuthMessage;
    /**
     * Text for DIALOG_ERROR, set by showErrorDialog or setErrorMessage; it must be in place before
     * that dialog is first created.
     */
    String dialogMessage;
    String errorText;
    String queryResultCode;
    SharedPreferences prefs;
    private LinearLayout balanceLayout1;
    private TextView balanceFailedText;
    private ProgressBar balanceProgressBar;
    private LinearLayout balanceLayout2;
    TextView balanceValueText;
    private ImageView balanceRefreshImage;
    /**
     * Recharge amount field, found only in the payMode 2 layout; validateAmount, submitPayment,
     * startPluginRecharge, requestUtkPay and the yinbao check read it.
     */
    EditText rechargeCountEdit;
    TextView rechargeAccountText;
    /**
     * Text shown by DIALOG_RECHARGE_RESULT, DIALOG_ALERT_MSG and DIALOG_BANK_MSG, also filled with
     * the validateAmount toast texts.
     */
    String dialogNote;
    /**
     * Tab content views built in onCreate for the current mode and reused when a tab is picked;
     * the tab handlers build a fresh view when the matching field is still null.
     */
    private View accountView;
    private View cardView;
    View unionPayView;
    View otherPayView;
    View pointView;
    /**
     * PayInfoTask started in onCreate with "01" for recharge or "00" for pay; onDestroy cancels it
     * while it is RUNNING and then drops the reference.
     */
    AsyncTask infoTask;
    String discountAmount;
    String activityId;
    String discountExpireTime;
    /**
     * Card text embedded in the DIALOG_UNBIND message; it must be set before that dialog is first
     * built.
     */
    String cardToUnbind;
    /**
     * Card kind named in DIALOG_SERVICE_ONLY, set by checkPayCardSelected just before that dialog
     * is shown.
     */
    String supportedType;
    /**
     * WAP recharge result code stored together with dialogNote before DIALOG_RECHARGE_RESULT is
     * shown.
     */
    int rechargeResultCode;
    ListView activityList;
    ActivityListAdapter activityAdapter;
    private TextView unionPayTxt;
    private Button unionPayButton;
    LinearLayout unionPayArea;
    UnionPayResultReceiver unionPayReceiver;
    /**
     * Cancelled in onDestroy when present.
     */
    Timer timer;
    /**
     * Quick-pay status that selects the layout in showQuickPayView: "00" lists bound cards, "01"
     * shows the open-service layout, and any other value shows the error layout.
     */
    String quickPayStatus;
    String realName;
    String certNo;
    String userId;
    String transSeq;
    String transDateTime;
    /**
     * Arguments parked here by startUnbind and startBindQuery for the runnables they start, which
     * receive only the activity.
     */
    String pendingUnbindArg;
    String pendingFirstArg;
    String pendingSecondArg;
    int selectedIndex;
    /**
     * Recharge channel marker; submitQuickPay sets 3 before calling submitPayment.
     */
    int rechargePayType;
    /**
     * Position-to-checked map for the quick-pay card list; showQuickPayView fills it with false
     * for every card of the active list and then marks position 0 as true.
     */
    HashMap selectedMap;
    QuickPayCardAdapter cardAdapter;
    Button quickPayButton;
    boolean isFirstRow = true;
    /** 快捷支付卡类型 1:信用卡或借记卡 2:信用卡 3:借记卡 */
    int cardTypeIndex = 0;
    /**
     * Bound cards grouped by kind; currentCards is made to refer to one of the three lists itself,
     * so the adapter shows that list directly.
     */
    List creditOrDebitCards = new ArrayList<>();
    List creditCards = new ArrayList<>();
    List debitCards = new ArrayList<>();
    List currentCards = new ArrayList<>();
    /**
     * Holds the id, type, bank name and number copied from the chosen card; the card checks and
     * submitQuickPay read these fields.
     */
    BankCard selectedCard = new BankCard();
    /**
     * Parameters for quick pay filled by fillQuickPayParams; a Hashtable throws
     * NullPointerException on a null value, so userId, realName, certNo, transSeq, transDateTime
     * and the ApplicationVar product number must be non-null when it runs.
     */
    Hashtable requestParams = new Hashtable<>();
    String pluginName = "";
    /**
     * Channel chosen by the last click, set per button and mode in onClick (for example 1 for the
     * account button, 2 for point pay) and to 8 by setUnionPayMode; DIALOG_WAP_PAY_WAIT picks its
     * message from it.
     */
    int currentMode = -1;
    String partnerId = "";
    /** 支付类型，2为充值业务 */
    int payMode = 1;
    LayoutInflater inflater = null;
    LinearLayout payContent = null;
    LinearLayout rechargeContent = null;
    LinearLayout activityContent = null;
    /**
     * Selects the message of DIALOG_RECHARGE_WAIT: 2, 3, 4, 5 and 6 have their own texts, and any
     * other value, such as the initial 1, gives the default WAP recharge text.
     */
    int waitType = 1;
    private int selectedTab = 1;
    /**
     * Number appended in parentheses to error texts; every signature failure here sets 3, so the
     * user sees sign_error followed by "(3)".
     */
    int errorCodeValue = 1;
    /**
     * Sent as OPPINSTID only when requestPasswordPay runs with payType 0.
     */
    String oppInstId = "";
    /**
     * Preference key for the remembered card number; createBankCardView reads the same literal
     * directly.
     */
    private final String cardNumKey = "payment_bestpay_card_num";
    int maxWaitSeconds = 30;
    int defaultPayMode = 1;
    /**
     * Plugin kind: "04" and "05" make DIALOG_UPDATE pick its plugin name and forced text, and keep
     * DIALOG_PLUGIN_DOWNLOAD from becoming cancelable.
     */
    String payPluginType = "04";
    /**
     * Installed plugin version sent as CURRENTVERSION; keeps this default or its last value when
     * the package lookup fails.
     */
    String pluginVersion = "0.0.0";
    /**
     * Page marker: "0001" for pay and "0002" for recharge, set in onCreate.
     */
    String pageId = "0001";
    /**
     * True only while a click on payment_sure_btn is handled, because onClick clears it first;
     * submitPayment then also checks the card number and password, and payWithBestPayCard skips
     * its progress dialog.
     */
    boolean directPay = false;
    RelativeLayout editLayout = null;
    Handler uiHandler = new PaymentUiHandler(this);
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; they must stay distinct,
     * since duplicate constant case labels in that switch would not compile.
     */
    private final int DIALOG_PRODUCT_MISMATCH = 1;
    private final int DIALOG_PSW_FORMAT = 2;
    private final int DIALOG_ERROR = 3;
    private final int DIALOG_PAY_PROGRESS = 4;
    private final int DIALOG_QUERY_RESULT = 5;
    private final int DIALOG_NO_QUERY_RESULT = 7;
    private final int DIALOG_PARAMS_NULL = 8;
    private final int DIALOG_START_PAYMENT = 12;
    private final int DIALOG_SDCARD = 13;
    private final int DIALOG_WIFI = 14;
    private final int DIALOG_NET_TYPE = 15;
    private final int DIALOG_NETWORK_ERROR = 16;
    private final int DIALOG_PARTNER_NULL = 18;
    private final int DIALOG_ORDER_NULL = 19;
    private final int DIALOG_DOWNLOADING = 20;
    private final int DIALOG_WAP_PAY_WAIT = 17;
    private final int DIALOG_SMS_FETCHING = 21;
    private final int DIALOG_AUTHCODE_NULL = 23;
    private final int DIALOG_SMS_AUTH_FAIL = 26;
    private final int DIALOG_CARD_FORMAT = 27;
    private final int DIALOG_ORDER_CREDIT_WAIT = 28;
    private final int DIALOG_SMS_AUTH_MSG = 29;
    private final int DIALOG_CANCEL_PAY = 30;
    private final int DIALOG_DISCOUNT_CHECK = 37;
    private final int DIALOG_DISCOUNT_OK = 38;
    private final int DIALOG_DISCOUNT_FAILED = 39;
    private final int DIALOG_DISCOUNT_OPP_WAIT = 40;
    private final int DIALOG_DISCOUNT_OPP_FAILED = 41;
    private final int DIALOG_DISCOUNT_OPP_OK = 42;
    private final int DIALOG_DISCOUNT_OPP_NEW = 43;
    private final int DIALOG_ERROR_CODE = 44;
    private final int DIALOG_PAY_OK = 130;
    /**
     * Request codes for startActivityForResult, compared in onActivityResult.
     */
    private final int REQUEST_PAY_RESULT = 0;
    private final int REQUEST_WAP_PAY = 1007;
    private final int DIALOG_RECHARGE_WAIT = 50;
    private final int DIALOG_OPEN_ACCOUNT = 51;
    private final int DIALOG_RECHARGE_RESULT = 52;
    private final int DIALOG_RESERVED_53 = 53;
    private final int DIALOG_ALERT_MSG = 54;
    private final int DIALOG_CALL_11888 = 55;
    private final int DIALOG_RECHARGE_118888 = 56;
    private final int DIALOG_BANK_MSG = 57;
    private final int DIALOG_UNION_INSTALL_FAIL = 59;
    private final int DIALOG_UPDATE = 70;
    private final int DIALOG_TIMEOUT = 80;
    private final int DIALOG_DOWNLOAD_FAILED = 81;
    private final int DIALOG_RESERVED_73 = 73;
    private final int REQUEST_PLUGIN_PAY = 1008;
    private final int REQUEST_FORGET_PSW = 1402181625;
    private final int DIALOG_QUERY_USER = 60;
    private final int DIALOG_WAIT = 61;
    private final int DIALOG_RESERVED_62 = 62;
    private final int DIALOG_NO_BANK_SELECTED = 63;
    private final int DIALOG_UNBIND = 64;
    private final int DIALOG_CREDIT_NOT_ALLOWED = 65;
    private final int DIALOG_SERVICE_ONLY = 66;
    private final int DIALOG_PSW_WRONG = 67;
    private final int DIALOG_PSW_LOCKED = 68;
    private final int DIALOG_PSW_RESET = 69;
    private final int DIALOG_SDCARD_ERROR = 601;
    private final int DIALOG_PLUGIN_REQUIRED = 602;
    private final int DIALOG_PLUGIN_DOWNLOAD = 603;
    private final int DIALOG_FORCE_CHECK = 1409011629;
    String extraText = "";
    ArrayList activityItems = new ArrayList<>();
    /** 0表示不折扣 1表示折扣 */
    String discountFlag = "0";
    /**
     * Message codes posted to netHandler by downloadPluginWithProgress.
     */
    private final int MSG_SDCARD_UNAVAILABLE = 33;
    private final int MSG_DOWNLOAD_STARTED = 34;
    private final int MSG_RESERVED_35 = 35;
    private final int MSG_RESERVED_36 = 36;
    private final int MSG_RESERVED_100 = 100;
    /**
     * Handler passed to each worker thread and task started here, and the target of the MSG_
     * codes.
     */
    Handler netHandler = new PaymentNetHandler(this);

    /** 使用翼支付卡支付 */
    static void payWithBestPayCard(PaymentActivity activity) {
        // The order signature is checked first; a failure sets errorCodeValue to 3 and shows
        // sign_error with "(3)" without reading the card or password fields.
        if (activity.verifyPaySignature()) {
            String cardNo = activity.cardNumEdit.getText().toString();
            // A 12-character card number is left-padded with four zeros, so "123456789012" becomes
            // "0000123456789012"; any other length passes through unchanged.
            if (cardNo.length() == 12) {
                cardNo = "0000" + cardNo;
            }
            String password = activity.passwordEdit.getText().toString();
            LogUtil.debug("payment",
                    "payment" + activity.productNo + "|" + activity.publicKey + "|" + activity.keyModulus + "|"
                            + activity.kid);
            // All three key parts must be non-null and non-empty, while productNo only needs to be
            // non-null; otherwise no request is sent and huateng_error is shown.
            if (activity.productNo != null && activity.publicKey != null && activity.keyModulus != null
                    && activity.kid != null && !"".equals(activity.publicKey) && !"".equals(activity.keyModulus)
                    && !"".equals(activity.kid)) {
                // The PIN block is built from the password, the padded card number and the order
                // id with the public key and modulus.
                activity.encryptedPassword = new PinEncryptor().encrypt(password, cardNo, activity.orderId,
                        activity.publicKey, activity.keyModulus);
                // Both controls are disabled before the request so a second tap cannot send
                // another one while this one runs.
                activity.paySureButton.setEnabled(false);
                activity.passwordEdit.setEnabled(false);
                // payType 1 marks card-number pay, so requestPasswordPay sends an empty OPPINSTID.
                activity.requestPasswordPay(1, cardNo);
                // The progress dialog is shown here only when directPay is false; when directPay
                // is true the failure branches remove DIALOG_PAY_PROGRESS, which also drops the
                // cached dialog so it is rebuilt on next use.
                if (!activity.directPay) {
                    activity.showDialog(activity.DIALOG_PAY_PROGRESS);
                }
            } else {
                if (activity.directPay) {
                    activity.removeDialog(activity.DIALOG_PAY_PROGRESS);
                }
                activity.showErrorDialog(activity.getResources().getString(R.string.huateng_error));
            }
        } else {
            if (activity.directPay) {
                activity.removeDialog(activity.DIALOG_PAY_PROGRESS);
            }
            activity.errorCodeValue = 3;
            LogUtil.debug("", "errorcode|" + activity.errorCodeValue);
            activity.dialogMessage = activity.getResources().getString(R.string.sign_error) + "("
                    + activity.errorCodeValue + ")";
            activity.showErrorDialog(activity.dialogMessage);
        }
    }

    /**
     * Opens the system uninstall prompt for the package through ACTION_DELETE with a package: URI;
     * the user still has to confirm it.
     */
    static void uninstallPackage(PaymentActivity activity, String packageName) {
        Uri uri = Uri.parse("package:" + packageName);
        activity.startActivity(new Intent("android.intent.action.DELETE", uri));
    }

    /**
     * Static entry to the private setListViewHeight for the helper classes of this screen.
     */
    static void fitListViewHeight(ListView listView) {
        setListViewHeight(listView);
    }

    /** 组装快捷支付的请求参数 */
    static void fillQuickPayParams(PaymentActivity activity) {
        // The merchant id and certType are fixed; the Hashtable rejects null values, so each field
        // put here must already be set.
        activity.requestParams.put("merchID", "H0001");
        activity.requestParams.put("userID", activity.userId);
        // Recharge has no order id, amount or goods name, so each null or empty value is replaced
        // with a fixed text rather than sent empty.
        activity.requestParams.put("orderID",
                activity.orderId != null && !"".equals(activity.orderId) ? activity.orderId
                : "\u5145\u503c\uff0c\u65e0\u8ba2\u5355\u53f7");
        activity.requestParams.put("orderAmount",
                activity.txnAmount != null && !"".equals(activity.txnAmount) ? activity.txnAmount
                : "\u5145\u503c\uff0c\u65e0\u8ba2\u5355\u91d1\u989d");
        activity.requestParams.put("realName", activity.realName);
        activity.requestParams.put("certType", "1");
        activity.requestParams.put("cert", activity.certNo);
        activity.requestParams.put("mobile", activity.appVar.getProductno());
        // Card type sent to quick pay: recharge sends "1" in every case; in pay mode cardTypeIndex
        // 1 sends "3", 2 sends "2", 3 sends "1", and any other value falls back to "3". For
        // example a debit-only setting (index 3) sends the same "1" as recharge.
        if (activity.payMode == 2) {
            activity.requestParams.put("cardType", "1");
        } else if (activity.cardTypeIndex == 1) {
            activity.requestParams.put("cardType", "3");
        } else if (activity.cardTypeIndex == 2) {
            activity.requestParams.put("cardType", "2");
        } else if (activity.cardTypeIndex == 3) {
            activity.requestParams.put("cardType", "1");
        } else {
            activity.requestParams.put("cardType", "3");
        }
        activity.requestParams.put("realEdit", "0");
        activity.requestParams.put("transSeq", activity.transSeq);
        activity.requestParams.put("transDateTime", activity.transDateTime);
        activity.requestParams.put("orderName",
                activity.goodsName != null && !"".equals(activity.goodsName) ? activity.goodsName
                : "\u5145\u503c\uff0c\u65e0\u5546\u54c1\u540d\u79f0");
    }

    /** 根据查询结果显示快捷支付界面 */
    static void showQuickPayView(PaymentActivity activity, int result) {
        // Result 1 means the user query succeeded; any other result shows the error layout in the
        // mode's container.
        if (result == 1) {
            if (activity.quickPayStatus.equals("00")) {
                // The checked-state map is rebuilt with false for every card of the list matching
                // cardTypeIndex; with three credit cards and index 2 it holds {0=false, 1=false,
                // 2=false} until position 0 is marked below. For index 0 it stays empty.
                activity.selectedMap = new HashMap<>();
                if (activity.cardTypeIndex == 1) {
                    for (int i = 0; i < activity.creditOrDebitCards.size(); i++) {
                        activity.selectedMap.put(i, false);
                    }
                } else if (activity.cardTypeIndex == 2) {
                    for (int i = 0; i < activity.creditCards.size(); i++) {
                        activity.selectedMap.put(i, false);
                    }
                } else if (activity.cardTypeIndex == 3) {
                    for (int i = 0; i < activity.debitCards.size(); i++) {
                        activity.selectedMap.put(i, false);
                    }
                }
                // A new view is inflated on every call, so pswEdit, quickPayButton and the
                // listeners all refer to the latest view once it replaces the old one at the end.
                activity.quickPayView = activity.inflater.inflate(R.layout.quickpay, null);
                LinearLayout promptLayout = (LinearLayout) activity.quickPayView
                        .findViewById(R.id.credit_card_can_not_recharge_prompt);
                TextView promptText = (TextView) activity.quickPayView
                        .findViewById(R.id.credit_card_can_payorrecharge_prompt);
                // The prompt band is shown for recharge and for the credit-only and debit-only
                // card types, and hidden when any card is allowed or quick pay is off.
                if (activity.payMode == 2) {
                    promptLayout.setVisibility(View.VISIBLE);
                    promptText.setText(R.string.payment_recharge_prompt);
                } else {
                    promptLayout.setVisibility(View.VISIBLE);
                    if (activity.cardTypeIndex == 1) {
                        promptText.setText(R.string.payment_pay_creditordebit_prompt);
                        promptLayout.setVisibility(View.GONE);
                    } else if (activity.cardTypeIndex == 2) {
                        promptText.setText(R.string.payment_pay_credit_prompt);
                    } else if (activity.cardTypeIndex == 3) {
                        promptText.setText(R.string.payment_pay_debit_prompt);
                    } else {
                        promptLayout.setVisibility(View.GONE);
                    }
                }
                LinearLayout emptyLayout = (LinearLayout) activity.quickPayView
                        .findViewById(R.id.card_list_is_null_prompt);
                TextView emptyText = (TextView) activity.quickPayView
                        .findViewById(R.id.payment_pay_creditordebit_list_tv);
                // When the active list is empty the matching empty-list prompt is shown; for
                // cardTypeIndex 0 none of the branches runs and the layout's own visibility stays.
                if (activity.cardTypeIndex == 1) {
                    if (activity.creditOrDebitCards.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.payment_pay_creditordebit_list_prompt);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else if (activity.cardTypeIndex == 2) {
                    if (activity.creditCards.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.payment_pay_credit_list_prompt);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else if (activity.cardTypeIndex == 3) {
                    if (activity.debitCards.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.payment_pay_debit_list_prompt);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                ((Button) activity.quickPayView.findViewById(R.id.band_card_btn))
                        .setOnClickListener(new BindCardClickListener(activity));
                // pswEdit is replaced by the field in the new view; only pay mode gives it focus
                // right away.
                activity.pswEdit = (EditText) activity.quickPayView.findViewById(R.id.psw);
                if (activity.payMode != 2) {
                    activity.pswEdit.requestFocus();
                }
                activity.pswEdit.setOnFocusChangeListener(new QuickPayPswFocusListener(activity));
                activity.pswEdit.setOnLongClickListener(new QuickPayPswLongClickListener(activity));
                activity.pswEdit.setOnClickListener(new QuickPayPswClickListener(activity));
                ((Button) activity.quickPayView.findViewById(R.id.del_psw))
                        .setOnClickListener(new QuickPayPswDeleteListener(activity));
                ((TextView) activity.quickPayView.findViewById(R.id.forget_Psw))
                        .setOnClickListener(new QuickPayForgetPswListener(activity));
                activity.quickPayButton = (Button) activity.quickPayView.findViewById(R.id.pay_btn);
                // In recharge the pay button is relabelled with a fixed text.
                if (activity.payMode == 2) {
                    activity.quickPayButton.setText("\u5145\u503c");
                }
                activity.quickPayButton.setOnClickListener(new QuickPayButtonListener(activity));
                ListView cardList = (ListView) activity.quickPayView.findViewById(R.id.card_list);
                // currentCards refers to the chosen list itself, and the first card's four fields
                // are copied into selectedCard, making position 0 the default choice; an empty
                // list leaves selectedCard as it was.
                if (activity.cardTypeIndex == 1) {
                    activity.currentCards = activity.creditOrDebitCards;
                    if (activity.creditOrDebitCards.size() != 0) {
                        activity.selectedMap.put(0, true);
                        activity.selectedCard.setCardId(((BankCard) activity.creditOrDebitCards.get(0)).getCardId());
                        activity.selectedCard.setCardType(((BankCard) activity.creditOrDebitCards.get(0)).getCardType());
                        activity.selectedCard.setBankName(((BankCard) activity.creditOrDebitCards.get(0)).getBankName());
                        activity.selectedCard.setCardNo(((BankCard) activity.creditOrDebitCards.get(0)).getCardNo());
                    }
                } else if (activity.cardTypeIndex == 2) {
                    activity.currentCards = activity.creditCards;
                    if (activity.creditCards.size() != 0) {
                        activity.selectedMap.put(0, true);
                        activity.selectedCard.setCardId(((BankCard) activity.creditCards.get(0)).getCardId());
                        activity.selectedCard.setCardType(((BankCard) activity.creditCards.get(0)).getCardType());
                        activity.selectedCard.setBankName(((BankCard) activity.creditCards.get(0)).getBankName());
                        activity.selectedCard.setCardNo(((BankCard) activity.creditCards.get(0)).getCardNo());
                    }
                } else if (activity.cardTypeIndex == 3) {
                    activity.currentCards = activity.debitCards;
                    if (activity.debitCards.size() != 0) {
                        activity.selectedMap.put(0, true);
                        activity.selectedCard.setCardId(((BankCard) activity.debitCards.get(0)).getCardId());
                        activity.selectedCard.setCardType(((BankCard) activity.debitCards.get(0)).getCardType());
                        activity.selectedCard.setBankName(((BankCard) activity.debitCards.get(0)).getBankName());
                        activity.selectedCard.setCardNo(((BankCard) activity.debitCards.get(0)).getCardNo());
                    }
                }
                // The adapter gets the activity twice, as context and as owner, and the list is
                // then sized to its full content so every card row shows without the list
                // scrolling.
                activity.cardAdapter = new QuickPayCardAdapter(activity, activity, activity.currentCards);
                cardList.setAdapter(activity.cardAdapter);
                setListViewHeight(cardList);
                cardList.setOnItemClickListener(new QuickPayCardItemClickListener(activity));
            } else if (activity.quickPayStatus.equals("01")) {
                // Status "01" shows the open-service layout, whose only wired control is the
                // register button.
                activity.quickPayView = activity.inflater.inflate(R.layout.quickpay_open, null);
                ((Button) activity.quickPayView.findViewById(R.id.register))
                        .setOnClickListener(new QuickPayRegisterListener(activity));
            } else {
                activity.quickPayView = activity.inflater.inflate(R.layout.quickpay_error, null);
            }
        } else {
            activity.quickPayView = activity.inflater.inflate(R.layout.quickpay_error, null);
        }
        // The new view replaces whatever the mode's content container held before.
        if (activity.payMode == 2) {
            activity.rechargeContent.removeAllViews();
            activity.rechargeContent.addView(activity.quickPayView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            activity.payContent.removeAllViews();
            activity.payContent.addView(activity.quickPayView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    static void showTip(PaymentActivity activity, String text) {
        new TipToast(activity, text).show();
    }

    /**
     * Parks both arguments in pendingFirstArg and pendingSecondArg, shows DIALOG_WAIT and only
     * then starts BindCardQueryRunnable, so the runnable finds the values already set.
     */
    static void startBindQuery(PaymentActivity activity, String firstArg, String secondArg) {
        activity.pendingFirstArg = firstArg;
        activity.pendingSecondArg = secondArg;
        activity.showDialog(activity.DIALOG_WAIT);
        new Thread(new BindCardQueryRunnable(activity)).start();
    }

    /**
     * Static entry to the private checkPluginUpdate.
     */
    static void startPluginUpdateCheck(PaymentActivity activity, String serviceUrl, String type, String currentVersion) {
        activity.checkPluginUpdate(serviceUrl, type, currentVersion);
    }

    /** 检查支付插件更新 */
    private void checkPluginUpdate(String serviceUrl, String type, String currentVersion) {
        // DIALOG_WAIT is shown before the request is built and the thread starts.
        showDialog(DIALOG_WAIT);
        ((ApplicationVar) getApplication()).setServiceUrl(serviceUrl);
        // Product number and location come from preferences and default to empty strings when
        // never saved.
        String productNoUpdate = prefs.getString("bestpay_productno_update", "");
        String locationUpdate = prefs.getString("bestpay_location_update", "");
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String sysVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        // getSubscriberId can return null; the value is sent only when it is exactly 15 numeric
        // characters, otherwise a fixed five-digit default is sent. For example a 14-digit value
        // or one containing letters falls back to the default.
        String subscriberId = telephonyManager.getSubscriberId();
        String channelId = CommonUtil.getChannelId(this);
        String imsi = subscriberId == null || subscriberId.equals("")
                || !CommonUtil.isNumeric(subscriberId) || subscriberId.length() != 15 ? "46003"
                : subscriberId;
        List list = new ArrayList<>();
        // Fixed header fields for the update call: method name, TIMESTAMP and V are constants
        // while ENCRYPT, SESSIONKEY and SIG are sent empty.
        list.add(new BasicNameValuePair("method", "clientupdate.v2"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "100039"));
        list.add(new BasicNameValuePair("SESSIONKEY", ""));
        list.add(new BasicNameValuePair("V", "000001"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("CHANNELID", channelId));
        list.add(new BasicNameValuePair("TYPE", type));
        list.add(new BasicNameValuePair("IMSI", imsi));
        list.add(new BasicNameValuePair("CURRENTVERSION", currentVersion));
        list.add(new BasicNameValuePair("SYSTEM", "android"));
        list.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        list.add(new BasicNameValuePair("PHONE", phoneModel));
        list.add(new BasicNameValuePair("PRODUCTNO", productNoUpdate));
        list.add(new BasicNameValuePair("LOCATION", locationUpdate));
        System.out.println("\u8fdb\u5165\u7248\u672c\u66f4\u65b0\uff01");
        // PluginUpdateTask runs on its own thread with netHandler for its result; this method
        // returns as soon as the thread starts.
        new Thread(new PluginUpdateTask(this, netHandler, list, serviceUrl)).start();
    }

    public static void setHelpExpanded(boolean helpExpanded, ImageView helpImage, TextView helpText) {
        // Writes the static flag, then swaps the help icon and shows or hides the help text to
        // match it.
        PaymentActivity.helpExpanded = helpExpanded;
        if (helpExpanded) {
            helpImage.setImageResource(R.drawable.payofaccount_new_close);
            helpText.setVisibility(View.VISIBLE);
        } else {
            helpImage.setImageResource(R.drawable.payofaccount_new_help_tar);
            helpText.setVisibility(View.GONE);
        }
    }

    static boolean verifyAppSignature(PaymentActivity activity, AppInfo info) {
        // Static entry to the private checkAppSignature.
        return activity.checkAppSignature(info);
    }

    /** 校验已安装应用的签名，不一致时提示卸载 */
    private boolean checkAppSignature(AppInfo info) {
        // Returns true when the app is not installed or its package info cannot be read, and false
        // only after a signature mismatch.
        boolean valid = true;
        if (CommonUtil.isAppInstalled(info.getPackageName(), this)) {
            String signature;
            try {
                // Only the first signing certificate is compared: its char-string form is hashed
                // with CommonUtil.md5 and matched against the signature stored in AppInfo.
                signature = getPackageManager().getPackageInfo(info.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return valid;
            }
            // On a mismatch a cancelable dialog offers to uninstall the package; the method
            // returns false right away without waiting for the user's choice.
            if (!info.getSignature().equals(CommonUtil.md5(signature.getBytes()))) {
                String packageName = info.getPackageName();
                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setTitle(R.string.note_1)
                        .setMessage(getResources().getString(R.string.app_index_key_error, info.getAppName()))
                        .setCancelable(true)
                        .setPositiveButton(R.string.app_uninstall, new UninstallAppListener(this, packageName))
                        .setNegativeButton(R.string.cancel, new UninstallCancelListener(this)).setCancelable(true);
                builder.create().show();
                valid = false;
            }
        }
        return valid;
    }

    /** 根据开关标志设置各支付通道是否可用 */
    static void applyPayChannelSwitches(PaymentActivity activity) {
        // Four flags, mapped onto radios below: pointEnabled drives otherPayRadio, bankEnabled
        // bankCardRadio, otherEnabled alipayRadio and quickPayEnabled quickPayRadio.
        int pointEnabled;
        int bankEnabled;
        int otherEnabled;
        int quickPayEnabled;
        // Both switch strings must be non-null and non-empty, otherwise every channel stays off.
        // When they are non-empty, indexes up to 8 are read, so each needs at least nine
        // characters.
        if (activity.supplyOrgCode4 != null && !activity.supplyOrgCode4.equals("") && activity.switchFlags != null
                && !activity.switchFlags.equals("")) {
            cardFirstChar = activity.switchFlags.charAt(0);
            if ((activity.supplyOrgCode4.length() <= 1 || activity.supplyOrgCode4.charAt(1) != '0')
                    && (activity.switchFlags.length() <= 0 || activity.switchFlags.charAt(1) != '0')
                    && activity.supplyOrgCode4.length() > 1
                    && activity.supplyOrgCode4.charAt(1) == '1' && activity.switchFlags.length() > 0) {
                activity.switchFlags.charAt(1);
            }
            // Rule for each index: a '0' in either string disables the channel and hides its
            // buttons, a '1' in both enables it, and anything else leaves it disabled. For example
            // supplyOrgCode4 "11111..." with switchFlags "00100..." gives pointEnabled 1 at index
            // 2.
            if (activity.supplyOrgCode4.length() > 2 && activity.supplyOrgCode4.charAt(2) == '0'
                    || activity.switchFlags.length() > 0 && activity.switchFlags.charAt(2) == '0') {
                if (activity.pointButton != null) {
                    activity.pointButton.setVisibility(View.GONE);
                    pointEnabled = 0;
                } else {
                    pointEnabled = 0;
                }
            } else if (activity.supplyOrgCode4.length() > 2 && activity.supplyOrgCode4.charAt(2) == '1'
                    && activity.switchFlags.length() > 0 && activity.switchFlags.charAt(2) == '1') {
                pointEnabled = 1;
            } else {
                pointEnabled = 0;
            }
            // Index 3 covers the bank channels; when off, unionPayArea and the three WAP bank
            // buttons are hidden.
            if (activity.supplyOrgCode4.length() > 3 && activity.supplyOrgCode4.charAt(3) == '0'
                    || activity.switchFlags.length() > 0 && activity.switchFlags.charAt(3) == '0') {
                if (activity.unionPayArea != null) {
                    activity.unionPayArea.setVisibility(View.GONE);
                }
                if (activity.ccbWapButton != null) {
                    activity.ccbWapButton.setVisibility(View.GONE);
                }
                if (activity.cmbWapButton != null) {
                    activity.cmbWapButton.setVisibility(View.GONE);
                }
                if (activity.icbcWapButton != null) {
                    activity.icbcWapButton.setVisibility(View.GONE);
                    bankEnabled = 0;
                } else {
                    bankEnabled = 0;
                }
            } else if (activity.supplyOrgCode4.length() > 3 && activity.supplyOrgCode4.charAt(3) == '1'
                    && activity.switchFlags.length() > 0 && activity.switchFlags.charAt(3) == '1') {
                bankEnabled = 1;
            } else {
                bankEnabled = 0;
            }
            // Index 4 covers alipayButton and otherEnabled.
            if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(4) == '0'
                    || activity.switchFlags.length() > 0 && activity.switchFlags.charAt(4) == '0') {
                if (activity.alipayButton != null) {
                    activity.alipayButton.setVisibility(View.GONE);
                    otherEnabled = 0;
                } else {
                    otherEnabled = 0;
                }
            } else if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(4) == '1'
                    && activity.switchFlags.length() > 0 && activity.switchFlags.charAt(4) == '1') {
                otherEnabled = 1;
            } else {
                otherEnabled = 0;
            }
            // Index 5 picks the quick-pay card type: '1' in both strings allows any card
            // (cardTypeIndex 1), '2' in switchFlags credit only, '3' debit only, and '0' in either
            // string turns quick pay off with cardTypeIndex 0. Any other value disables quick pay
            // but leaves cardTypeIndex unchanged. For example switchFlags "000003..." against all
            // '1' gives cardTypeIndex 3.
            if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(5) == '0'
                    || activity.switchFlags.length() > 0 && activity.switchFlags.charAt(5) == '0') {
                activity.cardTypeIndex = 0;
                quickPayEnabled = 0;
            } else if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(5) == '1'
                    && activity.switchFlags.length() > 0 && activity.switchFlags.charAt(5) == '1') {
                activity.cardTypeIndex = 1;
                quickPayEnabled = 1;
            } else if (activity.switchFlags.length() > 0 && activity.switchFlags.charAt(5) == '2') {
                activity.cardTypeIndex = 2;
                quickPayEnabled = 1;
            } else if (activity.switchFlags.length() > 0 && activity.switchFlags.charAt(5) == '3') {
                activity.cardTypeIndex = 3;
                quickPayEnabled = 1;
            } else {
                quickPayEnabled = 0;
            }
            if ((activity.supplyOrgCode4.length() <= 4 || activity.supplyOrgCode4.charAt(6) != '0')
                    && (activity.switchFlags.length() <= 0 || activity.switchFlags.charAt(6) != '0')
                    && activity.supplyOrgCode4.length() > 4
                    && activity.supplyOrgCode4.charAt(6) == '1' && activity.switchFlags.length() > 0) {
                activity.switchFlags.charAt(6);
            }
            if ((activity.supplyOrgCode4.length() <= 4 || activity.supplyOrgCode4.charAt(7) != '0')
                    && (activity.switchFlags.length() <= 0 || activity.switchFlags.charAt(7) != '0')
                    && activity.supplyOrgCode4.length() > 4
                    && activity.supplyOrgCode4.charAt(7) == '1' && activity.switchFlags.length() > 0) {
                activity.switchFlags.charAt(7);
            }
            // Index 8 only hides yinbaoButton when off; when on in both strings it sets
            // otherEnabled, so the other-channel tab can end enabled even after index 4 turned it
            // off.
            if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(8) == '0'
                    || activity.switchFlags.length() > 0 && activity.switchFlags.charAt(8) == '0') {
                if (activity.yinbaoButton != null) {
                    activity.yinbaoButton.setVisibility(View.GONE);
                }
            } else if (activity.supplyOrgCode4.length() > 4 && activity.supplyOrgCode4.charAt(8) == '1'
                    && activity.switchFlags.length() > 0 && activity.switchFlags.charAt(8) == '1') {
                otherEnabled = 1;
            }
        } else {
            pointEnabled = 0;
            otherEnabled = 0;
            bankEnabled = 0;
            quickPayEnabled = 0;
        }
        // Each radio is then enabled with black text and a new background, or disabled with the
        // enableColor text color; a disabled radio keeps its earlier background.
        if (quickPayEnabled == 0) {
            activity.quickPayRadio.setEnabled(false);
            activity.quickPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
        } else {
            activity.quickPayRadio.setEnabled(true);
            activity.quickPayRadio.setTextColor(Color.BLACK);
            activity.quickPayRadio.setBackgroundResource(R.drawable.chongzhi_mid_bg);
        }
        if (bankEnabled == 0) {
            activity.bankCardRadio.setEnabled(false);
            activity.bankCardRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
        } else {
            activity.bankCardRadio.setEnabled(true);
            activity.bankCardRadio.setTextColor(Color.BLACK);
            activity.bankCardRadio.setBackgroundResource(R.drawable.chongzhi_mid_bg);
        }
        if (otherEnabled == 0) {
            activity.alipayRadio.setEnabled(false);
            activity.alipayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
        } else {
            activity.alipayRadio.setEnabled(true);
            activity.alipayRadio.setTextColor(Color.BLACK);
            activity.alipayRadio.setBackgroundResource(R.drawable.chongzhi_right_bg);
        }
        if (pointEnabled == 0) {
            activity.otherPayRadio.setEnabled(false);
            activity.otherPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
        } else {
            activity.otherPayRadio.setEnabled(true);
            activity.otherPayRadio.setTextColor(Color.BLACK);
            activity.otherPayRadio.setBackgroundResource(R.drawable.chongzhi_mid_bg);
        }
        // In recharge a visible phoneButton re-enables alipayRadio whatever index 4 said.
        if (activity.payMode == 2 && activity.phoneButton.getVisibility() == View.VISIBLE) {
            activity.alipayRadio.setEnabled(true);
            activity.alipayRadio.setTextColor(Color.BLACK);
            activity.alipayRadio.setBackgroundResource(R.drawable.chongzhi_right_bg);
        }
        // With the protocol flag at 1 and the account not open, the bank-card tab is checked, the
        // first tab and every other channel tab are disabled, and unionPayView becomes the only
        // content of the mode's container.
        if (activity.appVar.getIsProtocol() == 1 && !activity.accountOpened) {
            activity.bankCardRadio.setChecked(true);
            activity.bankCardRadio.setTextColor(Color.WHITE);
            if (activity.payMode == 2) {
                activity.rechargeRadio.setEnabled(false);
                activity.rechargeRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.rechargeRadio.setBackgroundResource(R.drawable.pay01_c);
                activity.rechargeContent.removeAllViews();
                if (activity.unionPayView != null) {
                    activity.rechargeContent.addView(activity.unionPayView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                activity.quickPayRadio.setEnabled(false);
                activity.quickPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.alipayRadio.setEnabled(false);
                activity.alipayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.otherPayRadio.setEnabled(false);
                activity.otherPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
            } else {
                activity.accountRadio.setEnabled(false);
                activity.accountRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.accountRadio.setBackgroundResource(R.drawable.pay01_c);
                activity.payContent.removeAllViews();
                if (activity.unionPayView != null) {
                    activity.payContent.addView(activity.unionPayView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                activity.quickPayRadio.setEnabled(false);
                activity.quickPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.alipayRadio.setEnabled(false);
                activity.alipayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
                activity.otherPayRadio.setEnabled(false);
                activity.otherPayRadio.setTextColor(activity.getResources().getColor(R.color.enableColor));
            }
            // The digit keyboard is closed because the field it served is no longer shown.
            if (activity.keyboardPopup != null && activity.keyboardPopup.isShowing()) {
                activity.keyboardPopup.dismiss();
            }
        }
        // The toast appears whenever the account is not open, also when the protocol branch above
        // did not run.
        if (!activity.accountOpened) {
            new TipToast(activity,
                    "\u8d26\u6237\u672a\u5f00\u901a\uff0c\u53ea\u80fd\u9009\u62e9\u94f6\u884c\u5361\u652f\u4ed8").show();
        }
        // The channel button group of the point view starts hidden in createPointView and is shown
        // here.
        activity.collectionButtonGroup.setVisibility(View.VISIBLE);
        // 隐藏不可用的按钮，并给最后一个可见按钮设置底部背景
        if (activity.otherPayRadio.isEnabled()) {
            LinearLayout buttonGroup = (LinearLayout) ((LinearLayout) activity.pointView).getChildAt(0);
            if (buttonGroup != null) {
                int childCount = buttonGroup.getChildCount();
                ArrayList visibleItems = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    FrameLayout item = (FrameLayout) buttonGroup.getChildAt(i);
                    if (item != null) {
                        if (item.getChildAt(0).getVisibility() == View.VISIBLE) {
                            visibleItems.add(buttonGroup.getChildAt(i));
                        } else {
                            item.setVisibility(View.GONE);
                        }
                    }
                }
                if (visibleItems.size() > 0) {
                    for (int i = 0; i < visibleItems.size(); i++) {
                        if (i == visibleItems.size() - 1) {
                            ((View) visibleItems.get(i)).setBackgroundResource(R.drawable.btn_rect_bottom_bg);
                        }
                    }
                }
            }
        }
        if (activity.bankCardRadio.isEnabled()) {
            // Here unionPayView itself is the group, so it must be non-null and every child must
            // be a FrameLayout.
            LinearLayout bankGroup = (LinearLayout) activity.unionPayView;
            int childCount = bankGroup.getChildCount();
            ArrayList visibleItems = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                FrameLayout item = (FrameLayout) bankGroup.getChildAt(i);
                if (item != null) {
                    if (item.getChildAt(0).getVisibility() == View.VISIBLE) {
                        visibleItems.add(bankGroup.getChildAt(i));
                    } else {
                        item.setVisibility(View.GONE);
                    }
                }
            }
            if (visibleItems.size() > 0) {
                for (int i = 0; i < visibleItems.size(); i++) {
                    if (i == visibleItems.size() - 1) {
                        ((View) visibleItems.get(i)).setBackgroundResource(R.drawable.btn_rect_bottom_bg);
                    }
                }
            }
        }
        if (activity.alipayRadio.isEnabled()) {
            // Same trimming for otherPayView, which must likewise be a non-null LinearLayout of
            // FrameLayout rows.
            LinearLayout otherGroup = (LinearLayout) activity.otherPayView;
            int childCount = otherGroup.getChildCount();
            ArrayList visibleItems = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                FrameLayout item = (FrameLayout) otherGroup.getChildAt(i);
                if (item != null) {
                    if (item.getChildAt(0).getVisibility() == View.VISIBLE) {
                        visibleItems.add(otherGroup.getChildAt(i));
                    } else {
                        item.setVisibility(View.GONE);
                    }
                }
            }
            if (visibleItems.size() > 0) {
                for (int i = 0; i < visibleItems.size(); i++) {
                    if (i == visibleItems.size() - 1) {
                        ((View) visibleItems.get(i)).setBackgroundResource(R.drawable.btn_rect_bottom_bg);
                    }
                }
            }
        }
    }

    /** 充值时检查选中的银行卡，只能使用储蓄卡 */
    static boolean checkRechargeCardSelected(PaymentActivity activity) {
        // A card passes only when id, number and type are all non-null and non-empty and the type
        // is "01"; any other type shows DIALOG_CREDIT_NOT_ALLOWED and a missing field shows
        // DIALOG_NO_BANK_SELECTED. Every failure returns false after its dialog.
        if (activity.selectedCard != null) {
            if (activity.selectedCard.getCardId() != null && activity.selectedCard.getCardNo() != null
                    && activity.selectedCard.getCardType() != null) {
                String cardId = activity.selectedCard.getCardId().toString();
                String cardNo = activity.selectedCard.getCardNo().toString();
                String cardType = activity.selectedCard.getCardType().toString();
                if (!"".equals(cardId) && !"".equals(cardNo) && !"".equals(cardType)) {
                    if ("01".equals(cardType)) {
                        return true;
                    }
                    activity.showDialog(activity.DIALOG_CREDIT_NOT_ALLOWED);
                } else {
                    activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
                }
            } else {
                activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
            }
        } else {
            activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
        }
        return false;
    }

    /** 支付时检查选中的银行卡类型是否被业务支持 */
    static boolean checkPayCardSelected(PaymentActivity activity) {
        // With a complete card, cardTypeIndex 1 accepts any type, 2 accepts only "03" and 3 only
        // "01". A mismatch sets supportedType and shows DIALOG_SERVICE_ONLY; any other index
        // returns false with no dialog. For example index 2 with a card of type "01" is rejected.
        boolean supported = true;
        if (activity.selectedCard != null) {
            if (activity.selectedCard.getCardId() != null && activity.selectedCard.getCardNo() != null
                    && activity.selectedCard.getCardType() != null) {
                String cardId = activity.selectedCard.getCardId().toString();
                String cardNo = activity.selectedCard.getCardNo().toString();
                String cardType = activity.selectedCard.getCardType().toString();
                if (!"".equals(cardId) && !"".equals(cardNo) && !"".equals(cardType)) {
                    if (activity.cardTypeIndex == 1) {
                        return supported;
                    }
                    if (activity.cardTypeIndex == 2) {
                        if (cardType.equals("03")) {
                            return supported;
                        }
                        // supportedType is set before showDialog because onCreateDialog reads it
                        // when the dialog is first built.
                        activity.supportedType = "\u4fe1\u7528\u5361";
                        activity.showDialog(activity.DIALOG_SERVICE_ONLY);
                    } else {
                        if (activity.cardTypeIndex != 3) {
                            return false;
                        }
                        if (cardType.equals("01")) {
                            return supported;
                        }
                        activity.supportedType = "\u50a8\u84c4\u5361\u548c\u501f\u8bb0\u5361";
                        activity.showDialog(activity.DIALOG_SERVICE_ONLY);
                    }
                } else {
                    activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
                }
            } else {
                activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
            }
        } else {
            activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
        }
        return false;
    }

    /** 快捷支付提交 */
    static void submitQuickPay(PaymentActivity activity) {
        // Only id and number are checked here; the card type is left to checkPayCardSelected or
        // checkRechargeCardSelected.
        if (activity.selectedCard != null) {
            if (activity.selectedCard.getCardId() != null && activity.selectedCard.getCardNo() != null) {
                String cardId = activity.selectedCard.getCardId().toString();
                String cardNo = activity.selectedCard.getCardNo().toString();
                if (!"".equals(cardId) && !"".equals(cardNo)) {
                    String password = activity.pswEdit.getText().toString();
                    // The password must be exactly six digits; anything else shows
                    // DIALOG_PSW_RESET and nothing is encrypted or sent.
                    if (password != null && CommonUtil.isNumeric(password) && password.length() == 6) {
                        if (activity.productNo != null && !"".equals(activity.productNo)) {
                            PinEncryptor encryptor = new PinEncryptor();
                            // productNo is cut in place to its last 11 characters, so it must hold
                            // at least 11; "8613912345678" becomes "13912345678" and the
                            // encryption input is "0000013912345678". Cutting an 11-character
                            // value again leaves it unchanged.
                            activity.productNo = activity.productNo.substring(activity.productNo.length() - 11);
                            activity.encryptedPassword = encryptor.encrypt(password, "00000" + activity.productNo);
                            // The field is locked after encryption; recharge marks rechargePayType
                            // 3 and goes through submitPayment, while pay goes through
                            // startPayment.
                            activity.pswEdit.setEnabled(false);
                            if (activity.payMode == 2) {
                                activity.rechargePayType = 3;
                                activity.submitPayment();
                            } else {
                                activity.startPayment();
                            }
                        } else {
                            // Without a product number the pay button is re-enabled so the user
                            // can try again.
                            if (activity.quickPayButton != null) {
                                activity.quickPayButton.setEnabled(true);
                            }
                            activity.showErrorDialog(activity.getResources().getString(R.string.huateng_error));
                        }
                    } else {
                        activity.showDialog(activity.DIALOG_PSW_RESET);
                    }
                } else {
                    activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
                }
            } else {
                activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
            }
        } else {
            activity.showDialog(activity.DIALOG_NO_BANK_SELECTED);
        }
    }

    /** 根据子项高度设置ListView的高度 */
    private static void setListViewHeight(ListView listView) {
        // measure(0, 0) measures each row with unspecified width and height; the height set is the
        // sum of row heights plus one divider between each pair, so three 60-pixel rows with a
        // 1-pixel divider give 182. A null adapter leaves the list as it is, and the list must
        // already have layout params.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, listView);
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = listView.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
            listView.setLayoutParams(layoutParams);
        }
    }

    static void startUnbind(PaymentActivity activity, String unbindArg) {
        // Parks the argument, shows DIALOG_WAIT and then starts UnbindCardRunnable, which reads
        // pendingUnbindArg.
        activity.pendingUnbindArg = unbindArg;
        activity.showDialog(activity.DIALOG_WAIT);
        new Thread(new UnbindCardRunnable(activity)).start();
    }

    static void downloadPluginWithProgress(PaymentActivity activity, String serviceUrl, String pluginName) {
        // With storage available, MSG_DOWNLOAD_STARTED is posted right after the download thread
        // starts; otherwise MSG_SDCARD_UNAVAILABLE is posted and no thread starts. Unlike
        // downloadPlugin, both outcomes go through netHandler rather than a direct dialog.
        if (SdCardUtil.isAvailable()) {
            new Thread(new PluginDownloadTask(activity, activity.netHandler, serviceUrl, pluginName)).start();
            activity.netHandler.sendEmptyMessage(activity.MSG_DOWNLOAD_STARTED);
        } else {
            activity.netHandler.sendEmptyMessage(activity.MSG_SDCARD_UNAVAILABLE);
        }
    }

    static void startPluginRecharge(PaymentActivity activity, String firstArg, String secondArg) {
        // The task constructor takes the two arguments in reversed order, while execute passes
        // account text, normalized amount, firstArg, secondArg and location in that order.
        activity.payTask = new RechargeWithPluginTask(activity, secondArg, firstArg);
        String amount = CommonUtil.normalizeAmount(activity.rechargeCountEdit.getText().toString());
        String location = ((ApplicationVar) activity.getApplication()).getLocation();
        activity.payTask.execute(new String[]{activity.rechargeAccountText.getText().toString(), amount, firstArg,
                secondArg, location});
    }

    /**
     * 余额显示状态
     * @param state 0:查询中 1:查询成功 2:查询失败
     */
    private void updateBalanceState(int state) {
        // Any state other than 0, 1 or 2 changes nothing.
        switch (state) {
            case 0:
                balanceRefreshImage.setVisibility(View.GONE);
                balanceLayout1.setVisibility(View.GONE);
                balanceFailedText.setVisibility(View.GONE);
                balanceProgressBar.setVisibility(View.VISIBLE);
                balanceLayout2.setVisibility(View.GONE);
                break;
            case 1:
                balanceRefreshImage.setVisibility(View.VISIBLE);
                balanceLayout1.setVisibility(View.VISIBLE);
                balanceFailedText.setVisibility(View.GONE);
                balanceProgressBar.setVisibility(View.GONE);
                balanceLayout2.setVisibility(View.VISIBLE);
                break;
            case 2:
                balanceRefreshImage.setVisibility(View.VISIBLE);
                balanceLayout1.setVisibility(View.GONE);
                balanceFailedText.setVisibility(View.VISIBLE);
                balanceProgressBar.setVisibility(View.GONE);
                balanceLayout2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    static void requestUtkPay(PaymentActivity activity) {
        // The code is a fixed prefix followed by the typed amount, and the sign is the MD5 of
        // productNo, code and a fixed key joined with '#'. For an amount of 50 the code ends in
        // "50", and the URL carries m, c and sign as query parameters.
        String code = "tyybyzfcz" + activity.rechargeCountEdit.getEditableText().toString();
        String sign = DigestUtil.md5(activity.productNo + "#" + code + "#" + "YOUR_SIGN_KEY");
        String url = "http://pay.example:8085/pay.do?m=" + activity.productNo + "&c=" + code + "&sign=" + sign;
        System.out.println(url);
        // UtkPayTask fetches the URL on its own thread and reports to netHandler.
        new Thread(new UtkPayTask(activity, activity.netHandler, url)).start();
    }

    static void showBalanceState(PaymentActivity activity, int state) {
        activity.updateBalanceState(state);
    }

    /** 创建数字键盘，密码输入时数字位置随机 */
    static void buildDialKeyboard(PaymentActivity activity, int editId) {
        View view;
        // The amount field gets the layout with a dot key wired to KeyboardDotListener; every
        // other field gets the plain digit layout.
        if (editId == R.id.payment_recharge_count_text) {
            view = activity.getLayoutInflater().inflate(R.layout.dial_keyboard_dot, null);
            Button dotButton = (Button) view.findViewById(R.id.payment_dial_num_dot_btn);
            dotButton.setText(".");
            dotButton.setOnClickListener(new KeyboardDotListener(activity, editId));
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
        }
        // digits is the identity table, so digits[k] equals k and each key's label equals the
        // value its listener receives.
        int[] digits = new int[10];
        List order = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digits[i] = i;
        }
        // For the two password fields the key order is a SecureRandom permutation built by drawing
        // 0 to 9 and keeping only unseen values until all ten are held; other fields get 0 to 9 in
        // order.
        if (editId == R.id.payment_password_edit || editId == R.id.psw) {
            SecureRandom random = new SecureRandom();
            while (order.size() < 10) {
                int next = random.nextInt(10);
                if (!order.contains(next)) {
                    order.add(Integer.valueOf(next));
                }
            }
        } else {
            for (int i = 0; i < digits.length; i++) {
                order.add(Integer.valueOf(digits[i]));
            }
        }
        // The popup is built and stored in keyboardPopup but not shown by this method; it closes
        // on touches outside it.
        activity.keyboardPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.keyboardPopup.setOutsideTouchable(true);
        // Key slot i shows order[i] and its listener gets the same value, so with order [3, 7, 0,
        // ...] the slot for key 0 shows "3" and types 3. The finish key goes to onClick, which
        // dismisses the popup, and the delete key to its own listener.
        int key0 = (Integer) order.get(0);
        Button button0 = (Button) view.findViewById(R.id.payment_dial_num0_btn);
        button0.setText(String.valueOf(digits[key0]));
        button0.setOnClickListener(new KeyboardKey0Listener(activity, key0, editId));
        int key1 = (Integer) order.get(1);
        Button button1 = (Button) view.findViewById(R.id.payment_dial_num1_btn);
        button1.setText(String.valueOf(digits[key1]));
        button1.setOnClickListener(new KeyboardKey1Listener(activity, key1, editId));
        int key2 = (Integer) order.get(2);
        Button button2 = (Button) view.findViewById(R.id.payment_dial_num2_btn);
        button2.setText(String.valueOf(digits[key2]));
        button2.setOnClickListener(new KeyboardKey2Listener(activity, key2, editId));
        int key3 = (Integer) order.get(3);
        Button button3 = (Button) view.findViewById(R.id.payment_dial_num3_btn);
        button3.setText(String.valueOf(digits[key3]));
        button3.setOnClickListener(new KeyboardKey3Listener(activity, key3, editId));
        int key4 = (Integer) order.get(4);
        Button button4 = (Button) view.findViewById(R.id.payment_dial_num4_btn);
        button4.setText(String.valueOf(digits[key4]));
        button4.setOnClickListener(new KeyboardKey4Listener(activity, key4, editId));
        int key5 = (Integer) order.get(5);
        Button button5 = (Button) view.findViewById(R.id.payment_dial_num5_btn);
        button5.setText(String.valueOf(digits[key5]));
        button5.setOnClickListener(new KeyboardKey5Listener(activity, key5, editId));
        int key6 = (Integer) order.get(6);
        Button button6 = (Button) view.findViewById(R.id.payment_dial_num6_btn);
        button6.setText(String.valueOf(digits[key6]));
        button6.setOnClickListener(new KeyboardKey6Listener(activity, key6, editId));
        int key7 = (Integer) order.get(7);
        Button button7 = (Button) view.findViewById(R.id.payment_dial_num7_btn);
        button7.setText(String.valueOf(digits[key7]));
        button7.setOnClickListener(new KeyboardKey7Listener(activity, key7, editId));
        int key8 = (Integer) order.get(8);
        Button button8 = (Button) view.findViewById(R.id.payment_dial_num8_btn);
        button8.setText(String.valueOf(digits[key8]));
        button8.setOnClickListener(new KeyboardKey8Listener(activity, key8, editId));
        int key9 = (Integer) order.get(9);
        Button button9 = (Button) view.findViewById(R.id.payment_dial_num9_btn);
        button9.setText(String.valueOf(digits[key9]));
        button9.setOnClickListener(new KeyboardKey9Listener(activity, key9, editId));
        ((Button) view.findViewById(R.id.payment_dial_num_finish_btn)).setOnClickListener(activity);
        ((Button) view.findViewById(R.id.payment_dial_num_delete_btn))
                .setOnClickListener(new KeyboardDeleteListener(activity, editId));
    }

    static void setUnionPayWaitType(PaymentActivity activity) {
        // waitType 4 selects its own waiting text in DIALOG_RECHARGE_WAIT.
        activity.waitType = 4;
    }

    /** 创建数字键盘，密码输入时数字位置随机 */
    static void buildInputKeyboard(PaymentActivity activity, int editId) {
        // Builds the same keyboard as buildDialKeyboard, with the same layouts and key-order
        // rules, but wires the InputKeyboard listener classes instead.
        View view;
        if (editId == R.id.payment_recharge_count_text) {
            view = activity.getLayoutInflater().inflate(R.layout.dial_keyboard_dot, null);
            Button dotButton = (Button) view.findViewById(R.id.payment_dial_num_dot_btn);
            dotButton.setText(".");
            dotButton.setOnClickListener(new InputKeyboardDotListener(activity, editId));
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
        }
        int[] digits = new int[10];
        List order = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digits[i] = i;
        }
        if (editId == R.id.payment_password_edit || editId == R.id.psw) {
            SecureRandom random = new SecureRandom();
            while (order.size() < 10) {
                int next = random.nextInt(10);
                if (!order.contains(next)) {
                    order.add(Integer.valueOf(next));
                }
            }
        } else {
            for (int i = 0; i < digits.length; i++) {
                order.add(Integer.valueOf(digits[i]));
            }
        }
        activity.keyboardPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.keyboardPopup.setOutsideTouchable(true);
        int key0 = (Integer) order.get(0);
        Button button0 = (Button) view.findViewById(R.id.payment_dial_num0_btn);
        button0.setText(String.valueOf(digits[key0]));
        button0.setOnClickListener(new InputKeyboardKey0Listener(activity, key0, editId));
        int key1 = (Integer) order.get(1);
        Button button1 = (Button) view.findViewById(R.id.payment_dial_num1_btn);
        button1.setText(String.valueOf(digits[key1]));
        button1.setOnClickListener(new InputKeyboardKey1Listener(activity, key1, editId));
        int key2 = (Integer) order.get(2);
        Button button2 = (Button) view.findViewById(R.id.payment_dial_num2_btn);
        button2.setText(String.valueOf(digits[key2]));
        button2.setOnClickListener(new InputKeyboardKey2Listener(activity, key2, editId));
        int key3 = (Integer) order.get(3);
        Button button3 = (Button) view.findViewById(R.id.payment_dial_num3_btn);
        button3.setText(String.valueOf(digits[key3]));
        button3.setOnClickListener(new InputKeyboardKey3Listener(activity, key3, editId));
        int key4 = (Integer) order.get(4);
        Button button4 = (Button) view.findViewById(R.id.payment_dial_num4_btn);
        button4.setText(String.valueOf(digits[key4]));
        button4.setOnClickListener(new InputKeyboardKey4Listener(activity, key4, editId));
        int key5 = (Integer) order.get(5);
        Button button5 = (Button) view.findViewById(R.id.payment_dial_num5_btn);
        button5.setText(String.valueOf(digits[key5]));
        button5.setOnClickListener(new InputKeyboardKey5Listener(activity, key5, editId));
        int key6 = (Integer) order.get(6);
        Button button6 = (Button) view.findViewById(R.id.payment_dial_num6_btn);
        button6.setText(String.valueOf(digits[key6]));
        button6.setOnClickListener(new InputKeyboardKey6Listener(activity, key6, editId));
        int key7 = (Integer) order.get(7);
        Button button7 = (Button) view.findViewById(R.id.payment_dial_num7_btn);
        button7.setText(String.valueOf(digits[key7]));
        button7.setOnClickListener(new InputKeyboardKey7Listener(activity, key7, editId));
        int key8 = (Integer) order.get(8);
        Button button8 = (Button) view.findViewById(R.id.payment_dial_num8_btn);
        button8.setText(String.valueOf(digits[key8]));
        button8.setOnClickListener(new InputKeyboardKey8Listener(activity, key8, editId));
        int key9 = (Integer) order.get(9);
        Button button9 = (Button) view.findViewById(R.id.payment_dial_num9_btn);
        button9.setText(String.valueOf(digits[key9]));
        button9.setOnClickListener(new InputKeyboardKey9Listener(activity, key9, editId));
        ((Button) view.findViewById(R.id.payment_dial_num_finish_btn)).setOnClickListener(activity);
        ((Button) view.findViewById(R.id.payment_dial_num_delete_btn))
                .setOnClickListener(new InputKeyboardDeleteListener(activity, editId));
    }

    static void setUnionPayMode(PaymentActivity activity) {
        // currentMode 8 selects its own waiting text in DIALOG_WAP_PAY_WAIT.
        activity.currentMode = 8;
    }

    /** 读取加密参数并检查订单参数 */
    private void loadPayInfo() {
        // Key parts, location and session key are copied on every call, so each login callback
        // refreshes them.
        publicKey = appVar.getPublickey();
        keyModulus = appVar.getKeymod();
        kid = appVar.getKid();
        location = appVar.getLocation();
        sessionKey = appVar.getSessionkey();
        // Recharge skips the order checks. In pay mode partnerId, orderId and rating are checked
        // in that order and only the first missing one shows its dialog; for example a present
        // partnerId with an empty orderId shows DIALOG_ORDER_NULL and rating is not checked.
        if (payMode != 2) {
            if (partnerId != null && !"".equals(partnerId)) {
                if (orderId != null && !"".equals(orderId)) {
                    if (rating == null || "".equals(rating)) {
                        showDialog(DIALOG_PARAMS_NULL);
                    }
                } else {
                    showDialog(DIALOG_ORDER_NULL);
                }
            } else {
                showDialog(DIALOG_PARTNER_NULL);
            }
        }
    }

    /** 翼支付卡支付界面 */
    private View createBankCardView() {
        View view = inflater.inflate(R.layout.point, null);
        cardNumEdit = (EditText) view.findViewById(R.id.payment_bestpay_pay_card_num_edit);
        // The card number is prefilled from preferences, empty when none was saved.
        cardNumEdit.setText(prefs.getString("payment_bestpay_card_num", ""));
        cardNumEdit.setOnFocusChangeListener(new CardNumFocusListener(this));
        cardNumEdit.setOnClickListener(new CardNumClickListener(this));
        // passwordEdit is also assigned by createAccountView; whichever view is built last owns
        // the field, and onCreate builds only one of the two per mode.
        passwordEdit = (EditText) view.findViewById(R.id.payment_password_edit);
        passwordEdit.setOnFocusChangeListener(new CardPswFocusListener(this));
        passwordEdit.setOnLongClickListener(new CardPswLongClickListener(this));
        passwordEdit.setOnClickListener(new CardPswClickListener(this));
        // The confirm button goes through onClick as payment_sure_btn, which sets directPay.
        paySureButton = (Button) view.findViewById(R.id.payment_sure_btn);
        paySureButton.setOnClickListener(this);
        return view;
    }

    /** 账户支付界面 */
    private View createAccountView() {
        View view = inflater.inflate(R.layout.payofaccount, null);
        ((TextView) view.findViewById(R.id.account)).setText(productNo);
        balanceLayout1 = (LinearLayout) view.findViewById(R.id.payment_balance_layout1);
        balanceProgressBar = (ProgressBar) view.findViewById(R.id.payment_balance_progress);
        balanceFailedText = (TextView) view.findViewById(R.id.payment_balance_failed_text);
        balanceLayout2 = (LinearLayout) view.findViewById(R.id.payment_balance_layout2);
        balanceValueText = (TextView) view.findViewById(R.id.payment_balance_text);
        payButtonGroup = (LinearLayout) view.findViewById(R.id.btnGroupPay);
        editLayout = (RelativeLayout) view.findViewById(R.id.payment_edit_layout);
        accountButton = (Button) view.findViewById(R.id.btn_account);
        accountButton.setOnClickListener(this);
        // The account pay button starts disabled.
        accountButton.setEnabled(false);
        accountLayout = (RelativeLayout) view.findViewById(R.id.rl_payofaccout_id02);
        controlShowText = (TextView) view.findViewById(R.id.tv_control_show);
        controlShowText.setVisibility(View.GONE);
        helpImage = (ImageView) view.findViewById(R.id.imv_payofaccount_help);
        balanceRefreshImage = (ImageView) view.findViewById(R.id.yipay_account_banalance_refresh);
        balanceText = (TextView) view.findViewById(R.id.tv_payment_balance);
        balanceTips = (TextView) view.findViewById(R.id.tv_balance_tips);
        balanceExplain = (TextView) view.findViewById(R.id.tv_balance_explain);
        rechargeButtonGroup = (LinearLayout) view.findViewById(R.id.btnGroupRecharge);
        balanceTipsCarry = (TextView) view.findViewById(R.id.tv_balance_tips_carry);
        rechargeButton = (Button) view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
        // 小屏幕时调整间距
        if (getResources().getDisplayMetrics().widthPixels <= 480) {
            // Paddings and margin are given in density-independent units and scaled by density; at
            // density 1.5 the paddings become 7 and 42 pixels and the top margin -9.
            float density = getResources().getDisplayMetrics().density;
            helpImage.setPadding((int) (5.0F * density), 0, (int) (28.0F * density), 0);
            balanceRefreshImage.setPadding((int) (5.0F * density), 0, (int) (28.0F * density), 0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) balanceExplain.getLayoutParams();
            layoutParams.topMargin = (int) (density * -6.0F);
            balanceExplain.setLayoutParams(layoutParams);
        }
        // The spinner state is set before the balance query starts, so the area shows progress
        // until BalanceQueryTask reports.
        updateBalanceState(0);
        // The request comes from CommonUtil.buildRequestParams with the current session key, then
        // product number, account type "01" and location are added; onActivityResult sends the
        // same request again to refresh the balance.
        List list = CommonUtil.buildRequestParams(this, "queryInfoAndBalance", "",
                ((ApplicationVar) getApplication()).getSessionkey());
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("ACCOUNT", "01"));
        list.add(new BasicNameValuePair("LOCATION", location));
        new Thread(new BalanceQueryTask(this, appVar, netHandler, list)).start();
        passwordEdit = (EditText) view.findViewById(R.id.payment_password_edit);
        // The password field takes focus and gets the account-specific focus, long-click and click
        // listeners.
        passwordEdit.requestFocus();
        passwordEdit.setOnFocusChangeListener(new AccountPswFocusListener(this));
        passwordEdit.setOnLongClickListener(new AccountPswLongClickListener(this));
        passwordEdit.setOnClickListener(new AccountPswClickListener(this));
        helpImage.setOnClickListener(new HelpImageClickListener(this));
        balanceExplain.setOnClickListener(new BalanceExplainClickListener(this));
        balanceRefreshImage.setOnClickListener(new BalanceRefreshClickListener(this));
        delPswButton = (Button) view.findViewById(R.id.del_psw);
        delPswButton.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.forget_account_Psw))
                .setOnClickListener(new ForgetAccountPswListener(this));
        return view;
    }

    final void resetBalanceView() {
        // Clears both balance texts and swaps the tips line for controlShowText; onActivityResult
        // calls it before querying the balance again.
        balanceTips.setVisibility(View.GONE);
        controlShowText.setVisibility(View.VISIBLE);
        balanceValueText.setText("");
        balanceText.setText("");
    }

    static void installApk(PaymentActivity activity, String path) {
        // The APK is opened with a VIEW intent carrying a file URI and the package-archive MIME
        // type; FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
        File file = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /** 查询用户信息 */
    final void queryUserInfo() {
        // DIALOG_QUERY_USER is shown before QueryUserInfoRunnable starts on its own thread.
        showDialog(DIALOG_QUERY_USER);
        new Thread(new QueryUserInfoRunnable(this)).start();
    }

    /** 开始支付 */
    final void startPayment() {
        // DIALOG_PAY_PROGRESS is shown before StartPaymentRunnable starts on its own thread.
        showDialog(DIALOG_PAY_PROGRESS);
        new Thread(new StartPaymentRunnable(this)).start();
    }

    /** 银行卡支付界面 */
    private View createUnionPayView() {
        View view = inflater.inflate(R.layout.payofbank, null);
        // The button and its text label both route to the same onClick case, as does every other
        // button here.
        unionPayArea = (LinearLayout) view.findViewById(R.id.btn_unionpay_area);
        unionPayButton = (Button) view.findViewById(R.id.btn_unionpay);
        unionPayButton.setOnClickListener(this);
        unionPayTxt = (TextView) view.findViewById(R.id.btn_unionpay_txt);
        unionPayTxt.setOnClickListener(this);
        bankTipsText = (TextView) view.findViewById(R.id.bankTips);
        bankTipsText.setOnClickListener(this);
        yinbaoButton = (Button) view.findViewById(R.id.btn_yinbao);
        yinbaoButton.setOnClickListener(this);
        ccbWapButton = (Button) view.findViewById(R.id.btn_ccb_wap);
        ccbWapButton.setOnClickListener(this);
        cmbWapButton = (Button) view.findViewById(R.id.btn_cmb_wap);
        cmbWapButton.setOnClickListener(this);
        icbcWapButton = (Button) view.findViewById(R.id.btn_icbc_wap);
        icbcWapButton.setOnClickListener(this);
        return view;
    }

    /** 点卡/话费支付界面 */
    private View createPointView() {
        View view = inflater.inflate(R.layout.payofprivate, null);
        // The collection button group starts hidden; applyPayChannelSwitches and the tab handlers
        // show it.
        collectionButtonGroup = (LinearLayout) view.findViewById(R.id.collection_button_group);
        collectionButtonGroup.setVisibility(View.GONE);
        pointContent = (LinearLayout) view.findViewById(R.id.point_content);
        pointButton = (Button) view.findViewById(R.id.btn_point);
        pointButton.setOnClickListener(this);
        smsEdit = (EditText) view.findViewById(R.id.payment_sms_edit);
        smsEdit.requestFocus();
        smsEdit.setOnFocusChangeListener(new SmsEditFocusListener(this));
        smsEdit.setOnClickListener(new SmsEditClickListener(this));
        smsManualButton = (Button) view.findViewById(R.id.sms_shoudong_btn);
        smsManualButton.setOnClickListener(this);
        smsReceiveNote = (TextView) view.findViewById(R.id.sms_receive_note);
        smsReceiveNoteArea = (LinearLayout) view.findViewById(R.id.sms_receive_note_area);
        // The amount row is hidden for recharge.
        if (payMode == 2) {
            view.findViewById(R.id.txnameount_part).setVisibility(View.GONE);
        }
        txnNameOutText = (TextView) view.findViewById(R.id.payment_txnameout_text);
        pointPayButton = (Button) view.findViewById(R.id.pay_btn_point);
        pointPayButton.setOnClickListener(this);
        return view;
    }

    /** 其他支付界面 */
    private View createOtherView() {
        View view = inflater.inflate(R.layout.payofother, null);
        yinbaoButton = (Button) view.findViewById(R.id.btn_yinbao);
        yinbaoButton.setOnClickListener(this);
        // yinbaoButton is visible only for recharge; this assignment also replaces the button
        // taken in createUnionPayView, so the field points at whichever of the two views was built
        // last.
        if (payMode != 2) {
            yinbaoButton.setVisibility(View.GONE);
        } else {
            yinbaoButton.setVisibility(View.VISIBLE);
        }
        alipayButton = (Button) view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        phoneButton = (Button) view.findViewById(R.id.btn_phone);
        // phoneButton is shown, and gets its click listener, only for recharge with the protocol
        // flag at 1.
        if (payMode == 2) {
            if (appVar.getIsProtocol() == 1) {
                phoneButton.setVisibility(View.VISIBLE);
                phoneButton.setOnClickListener(this);
            } else {
                phoneButton.setVisibility(View.GONE);
            }
        } else {
            phoneButton.setVisibility(View.GONE);
        }
        return view;
    }

    /** 验证订单签名 */
    final boolean verifyPaySignature() {
        boolean verified;
        // SignatureVerifier is initialized on every call, and any exception during init or verify
        // counts as a failed check.
        try {
            SignatureVerifier.init(this);
            verified = SignatureVerifier.verify(signSource, sig);
            LogUtil.debug("pay", "payment:" + verified);
        } catch (Exception e) {
            verified = false;
            e.printStackTrace();
        }
        return verified;
    }

    /** 校验充值金额 */
    final boolean validateAmount() {
        // Checks run in order: empty text, a leading zero not followed by a dot or a leading dot,
        // a zero amount after normalizing, then CommonUtil.isValidAmount. For example "05" and
        // ".5" fail as leading-zero input, "0.5" goes on, and "0" fails at the leading-zero check
        // before the zero check. Each failure shows one toast and returns false.
        boolean valid = false;
        String amount = rechargeCountEdit.getText().toString();
        if (amount.equals("")) {
            dialogNote = getString(R.string.account_net_bank_dialog_note3);
            new TipToast(this, dialogNote).show();
        } else if (amount.startsWith("0") && !amount.startsWith("0.") || amount.startsWith(".")) {
            new TipToast(this, getString(R.string.start_with_zero)).show();
        } else if (!CommonUtil.normalizeAmount(amount).equals("0.0")
                && !CommonUtil.normalizeAmount(amount).equals("0")) {
            if (!CommonUtil.isValidAmount(amount)) {
                new TipToast(this, getString(R.string.account_net_bank_dialog_note6)).show();
            } else {
                valid = true;
            }
        } else {
            dialogNote = getString(R.string.account_net_bank_dialog_note5);
            new TipToast(this, dialogNote).show();
        }
        return valid;
    }

    /** 密码验证，必须为6位数字 */
    private boolean validatePassword() {
        // Only exactly six digits pass; anything else shows password_format_error and returns
        // false.
        String password = passwordEdit.getText().toString();
        boolean valid;
        if (password != null && CommonUtil.isNumeric(password) && password.length() == 6) {
            valid = true;
        } else {
            new TipToast(this, getString(R.string.password_format_error)).show();
            valid = false;
        }
        return valid;
    }

    /** 提交充值 */
    final void submitPayment() {
        // A new RechargeTask replaces payTask on every call, even when validation then fails and
        // it never executes.
        payTask = new RechargeTask(this);
        // Card-number pay (directPay) also needs a 16- or 12-character numeric card number and a
        // valid password; validatePassword runs only after the card passes, so at most one toast
        // appears.
        if (directPay) {
            if (validateAmount()) {
                String cardNo = cardNumEdit.getText().toString();
                int cardValid;
                if (cardNo.length() == 16 && CommonUtil.isNumeric(cardNo)
                        || cardNo.length() == 12 && CommonUtil.isNumeric(cardNo)) {
                    cardValid = 1;
                } else {
                    new TipToast(this, getString(R.string.bestpay_card_format_str)).show();
                    cardValid = 0;
                }
                if (cardValid != 0 && validatePassword()) {
                    String location = ((ApplicationVar) getApplication()).getLocation();
                    String amount = CommonUtil.normalizeAmount(rechargeCountEdit.getText().toString());
                    // The task gets the account text, the normalized amount, the current date and
                    // time joined, and the location.
                    payTask.execute(new String[]{rechargeAccountText.getText().toString(), amount,
                            CommonUtil.getCurrentDate() + CommonUtil.getCurrentTime(), location});
                }
            }
        } else if (validateAmount()) {
            String location = ((ApplicationVar) getApplication()).getLocation();
            String amount = CommonUtil.normalizeAmount(rechargeCountEdit.getText().toString());
            payTask.execute(new String[]{rechargeAccountText.getText().toString(), amount,
                    CommonUtil.getCurrentDate() + CommonUtil.getCurrentTime(), location});
        }
    }

    /** 查询话费 */
    final void queryPhoneBill() {
        // Product number and location are read from ApplicationVar rather than from this
        // activity's fields.
        phoneBillTask = new PhoneBillTask(this);
        String productNo = ((ApplicationVar) getApplication()).getProductno();
        String location = ((ApplicationVar) getApplication()).getLocation();
        phoneBillTask.execute(new String[]{productNo, location});
    }

    /** 请求优惠机会 */
    static void requestDiscountOpportunity(PaymentActivity activity) {
        // DIALOG_DISCOUNT_OPP_WAIT formats discountAmount into its text, so that field must be set
        // before the first call.
        activity.showDialog(activity.DIALOG_DISCOUNT_OPP_WAIT);
        String productNo = activity.productNo;
        String orderId = activity.orderId;
        String activityId = activity.activityId;
        String sessionKey = ((ApplicationVar) activity.getApplication()).getSessionkey();
        String location = ((ApplicationVar) activity.getApplication()).getLocation();
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        String deviceId = telephonyManager.getDeviceId();
        String wifiMac = CommonUtil.getMacAddress(activity);
        // The sign covers order id, activity id, product number, IMSI, IMEI, the fixed BTMAC value
        // and the Wi-Fi MAC joined without separators, and the same values are also sent as
        // separate fields.
        String sign = CommonUtil.encryptSign(orderId + activityId + productNo + subscriberId
                + deviceId + "000000" + wifiMac);
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("method", "getopportunity"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        list.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        list.add(new BasicNameValuePair("V", "000001"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        list.add(new BasicNameValuePair("ACTIVITYID", activityId));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("LOCATION", location));
        list.add(new BasicNameValuePair("IMSI", subscriberId));
        list.add(new BasicNameValuePair("IMEI", deviceId));
        list.add(new BasicNameValuePair("BTMAC", "000000"));
        list.add(new BasicNameValuePair("WIFIMAC", wifiMac));
        list.add(new BasicNameValuePair("SIGN", sign));
        // DiscountOpportunityTask runs on its own thread and reports to netHandler.
        new Thread(new DiscountOpportunityTask(activity, activity.netHandler, list)).start();
    }

    @Override
    final void onLoginSucceeded() {
        super.onLoginSucceeded();
        // The parent's login handling runs first, then loadPayInfo refreshes keys and checks the
        // order.
        loadPayInfo();
    }

    /** 密码支付请求，payType 0:账户支付 1:翼支付卡支付 */
    final void requestPasswordPay(int payType, String cardNo) {
        // TIMESTAMP is fixed and V empty; partnerId is sent both as SUPPLYORGCODE and PARTNERID,
        // and rating goes out as TXNAMOUNT.
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("method", "bestpay.pw"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) getApplication()).getSessionkey()));
        list.add(new BasicNameValuePair("V", ""));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PAYTYPE", String.valueOf(payType)));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("CARDNO", cardNo));
        list.add(new BasicNameValuePair("TXNPASSWD", encryptedPassword));
        list.add(new BasicNameValuePair("KID", kid));
        list.add(new BasicNameValuePair("TXNAMOUNT", rating));
        list.add(new BasicNameValuePair("SUPPLYORGCODE", partnerId));
        list.add(new BasicNameValuePair("PARTNERID", partnerId));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        list.add(new BasicNameValuePair("LOCATION", location));
        // Only account pay (payType 0) sends oppInstId; card pay sends an empty OPPINSTID.
        if (payType == 0) {
            list.add(new BasicNameValuePair("OPPINSTID", oppInstId));
        } else {
            list.add(new BasicNameValuePair("OPPINSTID", ""));
        }
        // PasswordPayTask runs on its own thread; encryptedPassword must already be set.
        new Thread(new PasswordPayTask(this, netHandler, list)).start();
    }

    /** 在对应输入框的光标处插入字符 */
    final void insertAtCursor(Object obj, int id) {
        // Each id is tested separately and the character is inserted at the cursor of the matching
        // field, which must already exist; an id that matches none does nothing.
        if (id == R.id.payment_recharge_count_text) {
            int cursor = rechargeCountEdit.getSelectionStart();
            rechargeCountEdit.getText().insert(cursor, String.valueOf(obj));
        }
        if (id == R.id.payment_bestpay_pay_card_num_edit) {
            int cursor = cardNumEdit.getSelectionStart();
            cardNumEdit.getText().insert(cursor, String.valueOf(obj));
        }
        if (id == R.id.payment_sms_edit) {
            int cursor = smsEdit.getSelectionStart();
            smsEdit.getText().insert(cursor, String.valueOf(obj));
        }
        if (id == R.id.payment_password_edit) {
            int cursor = passwordEdit.getSelectionStart();
            passwordEdit.getText().insert(cursor, String.valueOf(obj));
        }
        if (id == R.id.psw) {
            int cursor = pswEdit.getSelectionStart();
            pswEdit.getText().insert(cursor, String.valueOf(obj));
        }
    }

    final void showErrorDialog(String message) {
        // The message is stored before showDialog because DIALOG_ERROR reads dialogMessage only
        // when it is first built.
        this.dialogMessage = message;
        showDialog(DIALOG_ERROR);
    }

    /** 下载插件 */
    public final void downloadPlugin(String serviceUrl, String pluginName) {
        // Without storage DIALOG_SDCARD_ERROR is shown and no download starts.
        if (SdCardUtil.isAvailable()) {
            new Thread(new PluginDownloadTask(this, netHandler, serviceUrl, pluginName)).start();
        } else {
            showDialog(DIALOG_SDCARD_ERROR);
        }
    }

    @Override
    final void onLoginCancelled() {
        // A cancelled login also reloads keys and rechecks the order.
        super.onLoginCancelled();
        loadPayInfo();
    }

    /** WAP银行支付请求 */
    final void requestWapBankPay(int pageId) {
        // pageId here is the int page passed by onClick (3 to 6), not the pageId field; it is sent
        // as PAGEID and also given to WapBankPayTask.
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("method", "wapbankpay"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) getApplication()).getSessionkey()));
        list.add(new BasicNameValuePair("V", "1.0.0.0"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("TXNAMOUNT", rating));
        list.add(new BasicNameValuePair("PARTNERID", partnerId));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        list.add(new BasicNameValuePair("LOCATION", location));
        list.add(new BasicNameValuePair("PAGEID", String.valueOf(pageId)));
        new Thread(new WapBankPayTask(this, netHandler, list, pageId)).start();
    }

    final void showSmsAuthFailDialog(String message) {
        // Stores the text read by DIALOG_SMS_AUTH_FAIL before showing it.
        this.smsAuthCode = message;
        showDialog(DIALOG_SMS_AUTH_FAIL);
        LogUtil.debug("payment", "showDialogSmsAuthCode_showDialogSmsAuthCode");
    }

    /** 信用卡短信验证码信息提示 */
    final void showSmsAuthMsgDialog(String message) {
        // Stores the text read by DIALOG_SMS_AUTH_MSG before showing it.
        this.smsAuthMessage = message;
        showDialog(DIALOG_SMS_AUTH_MSG);
        LogUtil.debug("payment", "showDialogSmsAuthCode_showDialogSmsAuthCode");
    }

    @Override
    final void onLoginDenied() {
        // Result code 2 is set before the parent handles the denial.
        setResult(2, new Intent());
        super.onLoginDenied();
    }

    public final void setErrorMessage(String message) {
        // Sets dialogMessage without showing any dialog.
        this.dialogMessage = message;
    }

    @Override
    final void onAlreadyLoggedIn() {
        // Being already logged in also leads to loadPayInfo.
        super.onAlreadyLoggedIn();
        loadPayInfo();
    }

    /** 信用卡无密支付请求 */
    final void requestCreditPayNoPsw() {
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("method", "creditpay.nopw"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) getApplication()).getSessionkey()));
        list.add(new BasicNameValuePair("V", "1.0.0.0"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("LOCATION", location));
        list.add(new BasicNameValuePair("TXNAMOUNT", rating));
        // The SMS code is sent with every space removed, so "12 34 56" becomes "123456".
        list.add(new BasicNameValuePair("AUTHCODE", smsEdit.getText().toString().replace(" ", "")));
        list.add(new BasicNameValuePair("PARTNERID", partnerId));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        // CreditPayTask runs on its own thread and reports to netHandler.
        new Thread(new CreditPayTask(this, netHandler, list)).start();
    }

    /** 发送信用卡支付短信验证码 */
    final void sendCreditAuthCode() {
        List list = new ArrayList<>();
        // Asks for a new SMS code for the order; the manual button that calls this is disabled by
        // onClick right after.
        list.add(new BasicNameValuePair("method", "sendauthcode.credit"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) getApplication()).getSessionkey()));
        list.add(new BasicNameValuePair("V", "1.0.0.0"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("LOCATION", location));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        new Thread(new SendAuthCodeTask(this, netHandler, list)).start();
    }

    /** 信用卡下单请求 */
    final void requestOrderCredit() {
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("method", "ordercredit"));
        list.add(new BasicNameValuePair("ENCRYPT", ""));
        list.add(new BasicNameValuePair("TIMESTAMP", "000004"));
        list.add(new BasicNameValuePair("SESSIONKEY", ((ApplicationVar) getApplication()).getSessionkey()));
        list.add(new BasicNameValuePair("V", "1.0.0.0"));
        list.add(new BasicNameValuePair("SIG", ""));
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
        list.add(new BasicNameValuePair("LOCATION", location));
        list.add(new BasicNameValuePair("ORDERID", orderId));
        // OrderCreditTask takes the handler first and the activity last, unlike the other tasks
        // here.
        new Thread(new OrderCreditTask(netHandler, list, this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the forgotten-password screen, result 1 runs queryUserInfo again only while the
        // quick-pay tab is enabled and checked.
        if (requestCode == REQUEST_FORGET_PSW) {
            System.out.println("\u5fd8\u8bb0\u652f\u4ed8\u5bc6\u7801\u8fd4\u56de\u7684\u7ed3\u679c\u7801\uff1a" + resultCode);
            if (resultCode == 1 && quickPayRadio != null && quickPayRadio.isEnabled() && quickPayRadio.isChecked()) {
                queryUserInfo();
            }
        } else {
            // A pay-result screen forwards its result code and finishes; finish() does not return,
            // so the checks below still run for the same result.
            if (requestCode == REQUEST_PAY_RESULT) {
                setResult(resultCode, new Intent());
                finish();
            }
            // For WAP pay, results 1 and 2 show nothing, 0 shows recharge_sucess and any other
            // value recharge_fail, each after storing dialogNote and rechargeResultCode.
            if (requestCode == REQUEST_WAP_PAY) {
                LogUtil.debug("", "wappayview_test" + resultCode);
                if (resultCode != 1) {
                    if (resultCode == 0) {
                        dialogNote = getResources().getString(R.string.recharge_sucess);
                        this.rechargeResultCode = resultCode;
                        showDialog(DIALOG_RECHARGE_RESULT);
                    } else if (resultCode != 2) {
                        dialogNote = getResources().getString(R.string.recharge_fail);
                        this.rechargeResultCode = resultCode;
                        showDialog(DIALOG_RECHARGE_RESULT);
                    }
                }
            }
            // This request code refreshes the balance: the view is cleared, the spinner shown and
            // the same balance query as in createAccountView is sent again.
            if (requestCode == 2014032610) {
                resetBalanceView();
                updateBalanceState(0);
                balanceTips.setVisibility(View.GONE);
                List list = CommonUtil.buildRequestParams(this, "queryInfoAndBalance", "",
                        ((ApplicationVar) getApplication()).getSessionkey());
                list.add(new BasicNameValuePair("PRODUCTNO", productNo));
                list.add(new BasicNameValuePair("ACCOUNT", "01"));
                list.add(new BasicNameValuePair("LOCATION", location));
                new Thread(new BalanceQueryTask(this, appVar, netHandler, list)).start();
            }
            // Any returning screen that puts pay_result in its extras ends this activity:
            // "success" in any letter case gives result 0, "fail" and "cancel" give 2, and other
            // values do nothing.
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String payResult = extras.getString("pay_result");
                    if ("success".equalsIgnoreCase(payResult)) {
                        setResult(0, new Intent());
                        finish();
                    } else if ("fail".equalsIgnoreCase(payResult)) {
                        setResult(2, new Intent());
                        finish();
                    } else if ("cancel".equalsIgnoreCase(payResult)) {
                        setResult(2, new Intent());
                        finish();
                    }
                }
            }
            // Both bind-card request codes are handled the same way: responseCode "0" shows a
            // success toast, checks the quick-pay tab and queries the user again; any other code
            // shows errorMessage with the code in parentheses. When data is non-null its extras
            // and responseCode must be present.
            switch (requestCode) {
                case 2147483500:
                    {
                        if (data == null) {
                            break;
                        }
                        Bundle extras = data.getExtras();
                        String responseCode = extras.getString("responseCode");
                        String errorMessage = extras.getString("errorMessage");
                        if (responseCode.equals("0")) {
                            new TipToast(this,
                                    "\u606d\u559c\u60a8\uff0c\u7ed1\u5361\u6210\u529f\uff0c\u8bf7\u9009\u62e9\u4e00\u5f20\u94f6\u884c\u5361\u652f\u4ed8\u3002")
                                    .show();
                            quickPayRadio.setChecked(true);
                            queryUserInfo();
                            break;
                        }
                        new TipToast(this, errorMessage + "(" + responseCode + ")").show();
                        break;
                    }
                case 2147483600:
                    {
                        if (data == null) {
                            break;
                        }
                        Bundle extras = data.getExtras();
                        String responseCode = extras.getString("responseCode");
                        String errorMessage = extras.getString("errorMessage");
                        if (responseCode.equals("0")) {
                            new TipToast(this,
                                    "\u606d\u559c\u60a8\uff0c\u7ed1\u5361\u6210\u529f\uff0c\u8bf7\u9009\u62e9\u4e00\u5f20\u94f6\u884c\u5361\u652f\u4ed8\u3002")
                                    .show();
                            quickPayRadio.setChecked(true);
                            queryUserInfo();
                            break;
                        }
                        new TipToast(this, errorMessage + "(" + responseCode + ")").show();
                        break;
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // directPay is cleared on every click so only payment_sure_btn, which sets it again, runs
        // the card-number path.
        directPay = false;
        switch (view.getId()) {
            case R.id.payment_dial_num_finish_btn:
                // Finish key of the digit keyboard, whose listener is this activity.
                keyboardPopup.dismiss();
                break;
            // In pay mode the point button starts SMS-code pay: any earlier receiver is
            // unregistered, a new one is registered for SMS_RECEIVED at priority 1000, the order
            // credit is requested and the code field cleared. In recharge it validates the amount
            // and submits with waitType 6.
            case R.id.btn_point:
                collectionButtonGroup.setVisibility(View.GONE);
                pointContent.setVisibility(View.VISIBLE);
                if (payMode != 2) {
                    currentMode = 2;
                    if (smsReceiver != null) {
                        unregisterReceiver(smsReceiver);
                    }
                    smsReceiver = new PaymentSmsReceiver(this);
                    IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                    filter.setPriority(1000);
                    registerReceiver(smsReceiver, filter);
                    requestOrderCredit();
                    smsEdit.setText("");
                    break;
                }
                if (validateAmount()) {
                    waitType = 6;
                    submitPayment();
                }
                break;
            case R.id.ibtn5:
                // Recharge tab: selects it, resets the other radios' text color and shows
                // cardView, or a freshly built card view when cardView is null; that fresh view is
                // not stored back.
                selectedTab = 1;
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (rechargeRadio.isEnabled()) {
                    rechargeRadio.setChecked(true);
                    rechargeRadio.setTextColor(Color.WHITE);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setTextColor(Color.BLACK);
                }
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setTextColor(Color.BLACK);
                }
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setTextColor(Color.BLACK);
                }
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setTextColor(Color.BLACK);
                }
                rechargeContent.removeAllViews();
                if (cardView != null) {
                    rechargeContent.addView(cardView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    break;
                }
                rechargeContent.addView(createBankCardView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case R.id.ibtn6:
                // Point tab: shows pointView, building one when it is null, and in pay mode hides
                // the activity list.
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setChecked(true);
                    otherPayRadio.setTextColor(Color.WHITE);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setTextColor(Color.BLACK);
                }
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setTextColor(Color.BLACK);
                }
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setTextColor(Color.BLACK);
                }
                if (payMode == 2) {
                    if (rechargeRadio.isEnabled()) {
                        rechargeRadio.setTextColor(Color.BLACK);
                    }
                    rechargeContent.removeAllViews();
                    if (pointView == null) {
                        rechargeContent.addView(createPointView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        rechargeContent.addView(pointView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    if (accountRadio.isEnabled()) {
                        accountRadio.setTextColor(Color.BLACK);
                    }
                    payContent.removeAllViews();
                    if (pointView != null) {
                        payContent.addView(pointView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        payContent.addView(createPointView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    activityContent.setVisibility(View.GONE);
                }
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                break;
            case R.id.ibtn2:
                // Quick-pay tab: recharge sets waitType 5, the other radios turn black and the tab
                // content is left to the user query that queryUserInfo starts.
                selectedTab = 2;
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (payMode == 2) {
                    waitType = 5;
                    if (rechargeRadio.isEnabled()) {
                        rechargeRadio.setTextColor(Color.BLACK);
                    }
                } else if (accountRadio.isEnabled()) {
                    accountRadio.setTextColor(Color.BLACK);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setChecked(true);
                    quickPayRadio.setTextColor(Color.WHITE);
                }
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setTextColor(Color.BLACK);
                }
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setTextColor(Color.BLACK);
                }
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setTextColor(Color.BLACK);
                }
                if (payMode != 2) {
                    activityContent.setVisibility(View.GONE);
                }
                queryUserInfo();
                break;
            case R.id.ibtn3:
                // Bank tab: shows unionPayView, building one when it is null, in the container of
                // the current mode.
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setChecked(true);
                    bankCardRadio.setTextColor(Color.WHITE);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setTextColor(Color.BLACK);
                }
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setTextColor(Color.BLACK);
                }
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setTextColor(Color.BLACK);
                }
                if (payMode == 2) {
                    if (rechargeRadio.isEnabled()) {
                        rechargeRadio.setTextColor(Color.BLACK);
                    }
                    rechargeContent.removeAllViews();
                    if (unionPayView == null) {
                        rechargeContent.addView(createUnionPayView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        rechargeContent.addView(unionPayView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    if (accountRadio.isEnabled()) {
                        accountRadio.setTextColor(Color.BLACK);
                    }
                    payContent.removeAllViews();
                    if (unionPayView != null) {
                        payContent.addView(unionPayView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        payContent.addView(createUnionPayView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    activityContent.setVisibility(View.GONE);
                }
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                break;
            case R.id.ibtn4:
                // Other-channel tab: shows otherPayView, building one when it is null.
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setChecked(true);
                    alipayRadio.setTextColor(Color.WHITE);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setTextColor(Color.BLACK);
                }
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setTextColor(Color.BLACK);
                }
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setTextColor(Color.BLACK);
                }
                if (payMode == 2) {
                    if (rechargeRadio.isEnabled()) {
                        rechargeRadio.setTextColor(Color.BLACK);
                    }
                    rechargeContent.removeAllViews();
                    if (otherPayView == null) {
                        rechargeContent.addView(createOtherView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        rechargeContent.addView(otherPayView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    if (accountRadio.isEnabled()) {
                        accountRadio.setTextColor(Color.BLACK);
                    }
                    payContent.removeAllViews();
                    if (otherPayView != null) {
                        payContent.addView(otherPayView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        payContent.addView(createOtherView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    activityContent.setVisibility(View.GONE);
                }
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                break;
            case R.id.sms_shoudong_btn:
                // Shows DIALOG_SMS_FETCHING, asks for the SMS code and disables the button so it
                // cannot be pressed again.
                showDialog(DIALOG_SMS_FETCHING);
                sendCreditAuthCode();
                smsManualButton.setEnabled(false);
                break;
            case R.id.payment_sure_btn:
                // Card-number pay: directPay is set after the reset at the top of onClick, with
                // currentMode 5 and waitType 2.
                directPay = true;
                currentMode = 5;
                waitType = 2;
                submitPayment();
                break;
            case R.id.payment_cancel_btn:
                // In recharge, cancel clears the password, returns result 2 and finishes; in pay
                // mode it unregisters the point-pay SMS receiver and clears the password without
                // leaving.
                if (payMode == 2) {
                    passwordEdit.setText("");
                    setResult(2, new Intent());
                    finish();
                    break;
                }
                if (currentMode == 2 && smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                    smsReceiver = null;
                }
                passwordEdit.setText("");
                break;
            case R.id.ibtn1:
                // Account tab: shows accountView or a new one, shows the activity list only when
                // activityItems has entries, and clears the password.
                selectedTab = 1;
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                collectionButtonGroup.setVisibility(View.VISIBLE);
                pointContent.setVisibility(View.GONE);
                if (accountRadio.isEnabled()) {
                    accountRadio.setChecked(true);
                    accountRadio.setTextColor(Color.WHITE);
                }
                if (quickPayRadio.isEnabled()) {
                    quickPayRadio.setTextColor(Color.BLACK);
                }
                if (bankCardRadio.isEnabled()) {
                    bankCardRadio.setTextColor(Color.BLACK);
                }
                if (alipayRadio.isEnabled()) {
                    alipayRadio.setTextColor(Color.BLACK);
                }
                if (otherPayRadio.isEnabled()) {
                    otherPayRadio.setTextColor(Color.BLACK);
                }
                payContent.removeAllViews();
                if (accountView == null) {
                    payContent.addView(createAccountView(),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    payContent.addView(accountView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (activityItems != null && activityItems.size() > 0) {
                    activityContent.setVisibility(View.VISIBLE);
                }
                if (passwordEdit != null) {
                    passwordEdit.setText("");
                }
                break;
            case R.id.del_psw:
                passwordEdit.setText("");
                break;
            case R.id.btn_account:
                // Account pay needs a loaded balance text first, then a valid password, a good
                // order signature and all key parts; each missing step shows its toast or dialog
                // and sends nothing.
                currentMode = 1;
                if (balanceValueText.getText() != null && !"".equals(balanceValueText.getText().toString().trim())) {
                    if (!validatePassword()) {
                        new TipToast(this, getString(R.string.password_format_error)).show();
                        break;
                    }
                    if (verifyPaySignature()) {
                        String password = passwordEdit.getText().toString();
                        LogUtil.debug("payment", "payment" + productNo + "|" + publicKey + "|" + keyModulus + "|" + kid);
                        LogUtil.debug("payment", "payment_publickey" + publicKey);
                        LogUtil.debug("payment", "paymen_keymodt" + keyModulus);
                        LogUtil.debug("payment", "payment_" + kid);
                        if (productNo != null && publicKey != null && keyModulus != null && kid != null
                                && !"".equals(publicKey) && !"".equals(keyModulus) && !"".equals(kid)) {
                            PinEncryptor encryptor = new PinEncryptor();
                            // productNo is cut to its last 11 characters and padded with five
                            // zeros as the PIN's account input, then the button and field are
                            // locked and payType 0 is sent.
                            productNo = productNo.substring(productNo.length() - 11);
                            encryptedPassword = encryptor.encrypt(password, "00000" + productNo, orderId, publicKey,
                                    keyModulus);
                            accountButton.setEnabled(false);
                            passwordEdit.setEnabled(false);
                            requestPasswordPay(0, "");
                            showDialog(DIALOG_PAY_PROGRESS);
                            break;
                        }
                        showErrorDialog(getResources().getString(R.string.huateng_error));
                        break;
                    }
                    errorCodeValue = 3;
                    LogUtil.debug("", "errorcode|" + errorCodeValue);
                    dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                    showErrorDialog(dialogMessage);
                    break;
                }
                new TipToast(this, getString(R.string.not_obtain_account_balance_infor)).show();
                break;
            case R.id.btn_recharge:
                // Starts the plugin launcher with its service address, type "08", package and
                // name.
                new PluginLauncher(this, "https://client.example/MEPF_INF2/httppost",
                        "08", "com.evlevio.bestpayplugin", "BestpayClient").launch();
                break;
            case R.id.btn_unionpay_txt:
            case R.id.btn_unionpay:
                // The installed plugin version is read for the update check; when the package is
                // missing, pluginVersion keeps its previous value, "0.0.0" at first.
                payPluginType = "04";
                try {
                    pluginVersion = getPackageManager().getPackageInfo("com.unionpay.uppay", 16384).versionName.toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                System.out.println("pluginCurrentVer====" + pluginVersion);
                checkPluginUpdate("https://client.example/MEPF_INF2/httppost", payPluginType, pluginVersion);
                break;
            case R.id.bankTips:
                {
                    Intent intent = new Intent(this, More_HelpWebView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("WEBVIEW", "upmpInfo.jsp");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
            case R.id.btn_yinbao:
                // Only in recharge: the amount must be non-empty and contain no dot before
                // UtkCheckTask checks availability; "50" is checked, while "50.5" and an empty
                // field each show a toast.
                if (payMode == 2) {
                    if (rechargeCountEdit.getEditableText() != null
                            && !"".equals(rechargeCountEdit.getEditableText().toString())) {
                        if (!rechargeCountEdit.getEditableText().toString().contains(".")) {
                            String url = "http://pay.example:8086/utkCheck/isUtkAvaliable?m=" + productNo;
                            showDialog(DIALOG_WAIT);
                            new Thread(new UtkCheckTask(this, netHandler, url)).start();
                            break;
                        }
                        new TipToast(this, "\u4eb2\uff0c\u5145\u503c\u91d1\u989d\u8981\u4e3a\u6574\u6570\u5594").show();
                        break;
                    }
                    new TipToast(this, "\u4eb2\uff0c\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d\u5594").show();
                }
                break;
            case R.id.btn_cmb_wap:
                // In recharge each WAP button sets its currentMode with waitType 1 and goes
                // through submitPayment; in pay mode it sets the currentMode read by
                // DIALOG_WAP_PAY_WAIT, checks the signature and sends requestWapBankPay with its
                // page. Here recharge uses 4, pay uses 7 and page 4.
                if (payMode == 2) {
                    currentMode = 4;
                    waitType = 1;
                    submitPayment();
                    break;
                }
                currentMode = 7;
                if (verifyPaySignature()) {
                    requestWapBankPay(4);
                    showDialog(DIALOG_WAP_PAY_WAIT);
                    break;
                }
                errorCodeValue = 3;
                LogUtil.debug("", "errorcode|" + errorCodeValue);
                dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                showErrorDialog(dialogMessage);
                break;
            case R.id.btn_ccb_wap:
                // Same flow with currentMode 6 in both modes and page 6.
                if (payMode == 2) {
                    currentMode = 6;
                    waitType = 1;
                    submitPayment();
                    break;
                }
                currentMode = 6;
                if (verifyPaySignature()) {
                    requestWapBankPay(6);
                    showDialog(DIALOG_WAP_PAY_WAIT);
                    break;
                }
                errorCodeValue = 3;
                LogUtil.debug("", "errorcode|" + errorCodeValue);
                dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                showErrorDialog(dialogMessage);
                break;
            case R.id.btn_icbc_wap:
                // Recharge uses currentMode 5; pay uses 9 with page 5.
                if (payMode == 2) {
                    currentMode = 5;
                    waitType = 1;
                    submitPayment();
                    break;
                }
                currentMode = 9;
                if (verifyPaySignature()) {
                    requestWapBankPay(5);
                    showDialog(DIALOG_WAP_PAY_WAIT);
                    break;
                }
                errorCodeValue = 3;
                LogUtil.debug("", "errorcode|" + errorCodeValue);
                dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                showErrorDialog(dialogMessage);
                break;
            case R.id.btn_phone:
                // Phone-bill button, wired only in recharge with the protocol flag at 1.
                queryPhoneBill();
                break;
            case R.id.btn_alipay:
                // Recharge uses currentMode 3 and waitType 3; pay uses currentMode 4 with page 3.
                if (payMode == 2) {
                    currentMode = 3;
                    waitType = 3;
                    submitPayment();
                    break;
                }
                currentMode = 4;
                if (verifyPaySignature()) {
                    requestWapBankPay(3);
                    showDialog(DIALOG_WAP_PAY_WAIT);
                    break;
                }
                errorCodeValue = 3;
                LogUtil.debug("", "errorcode|" + errorCodeValue);
                dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                showErrorDialog(dialogMessage);
                break;
            case R.id.pay_btn_point:
                // SMS-code pay needs a non-empty code and a good signature before
                // requestCreditPayNoPsw and the progress dialog.
                if (smsEdit.getText() != null && !"".equals(smsEdit.getText().toString())) {
                    if (verifyPaySignature()) {
                        LogUtil.debug("payment", "payment_type_location:" + location + "|payType=2");
                        requestCreditPayNoPsw();
                        showDialog(DIALOG_PAY_PROGRESS);
                        break;
                    }
                    errorCodeValue = 3;
                    LogUtil.debug("", "errorcode|" + errorCodeValue);
                    dialogMessage = getResources().getString(R.string.sign_error) + "(" + errorCodeValue + ")";
                    showErrorDialog(dialogMessage);
                    break;
                }
                new TipToast(this, getString(R.string.authcode_null)).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_ALT_FOCUSABLE_IM on a focusable window makes it behave as if it does not need to
        // interact with the soft input method.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        inflater = LayoutInflater.from(this);
        appVar = (ApplicationVar) getApplication();
        String temp = "";
        Bundle bundle = getIntent().getExtras();
        // Without extras payMode stays 1, every order field stays null and signSource is not
        // built.
        if (bundle != null) {
            // getInt gives 0 for a missing TYPE, which counts as pay mode, and getBoolean gives
            // false for a missing isInFromPay.
            payMode = bundle.getInt("TYPE");
            inFromPay = bundle.getBoolean("isInFromPay");
            // In pay mode an order saved on ApplicationVar is reused when entered from the pay
            // flow; otherwise the order is read from the Bundle and saved there for the next
            // entry.
            if (payMode != 2) {
                OrderInfo savedInfo = appVar.getPaymentCallback();
                if (inFromPay && savedInfo != null) {
                    partnerId = savedInfo.getPartnerId();
                    partnerName = savedInfo.getPartnerName();
                    supplyOrgCode1 = savedInfo.getSupplyOrgCode1();
                    supplyOrgCode2 = savedInfo.getSupplyOrgCode2();
                    supplyOrgCode3 = savedInfo.getSupplyOrgCode3();
                    supplyOrgCode4 = savedInfo.getSupplyOrgCode4();
                    productNo = savedInfo.getProductNo();
                    partnerOrderId = savedInfo.getPartnerOrderId();
                    orderId = savedInfo.orderId;
                    txnAmount = savedInfo.getTxnAmount();
                    rating = savedInfo.getRating();
                    goodsName = savedInfo.goodsName;
                    goodsCount = savedInfo.getGoodsCount();
                    sig = savedInfo.getSig();
                } else {
                    OrderInfo info = new OrderInfo(bundle);
                    appVar.setPaymentCallback(info);
                    partnerId = bundle.getString("PARTNERID");
                    partnerName = bundle.getString("PARTNERNAME");
                    supplyOrgCode1 = bundle.getString("SUPPLYORGCODE1");
                    supplyOrgCode2 = bundle.getString("SUPPLYORGCODE2");
                    supplyOrgCode3 = bundle.getString("SUPPLYORGCODE3");
                    supplyOrgCode4 = bundle.getString("SUPPLYORGCODE4");
                    productNo = bundle.getString("PRODUCTNO");
                    partnerOrderId = bundle.getString("PARTNERORDERID");
                    orderId = bundle.getString("ORDERID");
                    txnAmount = bundle.getString("TXNAMOUNT");
                    rating = bundle.getString("RATING");
                    goodsName = bundle.getString("GOODSNAME");
                    goodsCount = bundle.getString("GOODSCOUNT");
                    sig = bundle.getString("SIG");
                }
            } else {
                // Recharge reads only the product number.
                productNo = bundle.getString("PRODUCTNO");
                inFromPay = bundle.getBoolean("isInFromPay");
            }
            System.out.println("isInFromPay =====" + inFromPay);
            // The signed text joins nine fields in a fixed order without separators, and a null
            // field adds "null"; with partnerId "P1" and partnerName "S" it starts "P1S".
            signSource = partnerId + partnerName + productNo + partnerOrderId + orderId + txnAmount
                    + rating + goodsName + goodsCount;
            temp = "PARTNERID:" + partnerId + "|PARTNERNAME:" + partnerName + "|PRODUCTNO:" + productNo
                    + "|PARTNERORDERID:" + partnerOrderId + "|ORDERID:" + orderId + "|TXNAMOUNT:" + txnAmount
                    + "|RATING:" + rating + "|GOODSNAME:" + goodsName + "|GOODSCOUNT:" + goodsCount
                    + "|SIG\u7b7e\u540d:" + sig;
            System.out.println("sig\u7b7e\u540d\u9a8c\u8bc1\uff1a" + temp);
        }
        // Both switch strings are overwritten after the Bundle is read; with these values every
        // channel index finds a '0' in switchFlags, so applyPayChannelSwitches disables all four
        // channel tabs unless switchFlags changes before it runs.
        supplyOrgCode4 = "1111111111111111";
        switchFlags = "0000000000000000";
        LogUtil.debug("payment", "payment_ppppotrgg:" + temp);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        accountOpened = appVar.isAccountOpen();
        queryHelper = new ActivityQueryHelper(this, appVar);
        if (payMode == 2) {
            // 充值业务
            setContentView(R.layout.payment_of_recharge);
            // Recharge builds all four channel views up front, starts PayInfoTask with "01" and
            // shows the card view first.
            rechargeAccountText = (TextView) findViewById(R.id.payment_recharge_account_text);
            rechargeCountEdit = (EditText) findViewById(R.id.payment_recharge_count_text);
            rechargeCountEdit.requestFocus();
            rechargeCountEdit.setOnFocusChangeListener(new RechargeCountFocusListener(this));
            rechargeCountEdit.setOnClickListener(new RechargeCountClickListener(this));
            rechargeAccountText.setText(productNo);
            rechargeRadio = (RadioButton) findViewById(R.id.ibtn5);
            rechargeRadio.setChecked(true);
            rechargeRadio.setTextColor(Color.WHITE);
            quickPayRadio = (RadioButton) findViewById(R.id.ibtn2);
            quickPayRadio.setChecked(false);
            quickPayRadio.setEnabled(false);
            quickPayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            quickPayRadio.setBackgroundResource(R.drawable.pay02_c);
            bankCardRadio = (RadioButton) findViewById(R.id.ibtn3);
            bankCardRadio.setChecked(false);
            bankCardRadio.setEnabled(false);
            bankCardRadio.setTextColor(getResources().getColor(R.color.enableColor));
            bankCardRadio.setBackgroundResource(R.drawable.pay03_c);
            alipayRadio = (RadioButton) findViewById(R.id.ibtn4);
            alipayRadio.setChecked(false);
            alipayRadio.setEnabled(false);
            alipayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            alipayRadio.setBackgroundResource(R.drawable.pay04_c);
            otherPayRadio = (RadioButton) findViewById(R.id.ibtn6);
            otherPayRadio.setChecked(false);
            otherPayRadio.setEnabled(false);
            otherPayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            otherPayRadio.setBackgroundResource(R.drawable.pay02_c);
            rechargeRadio.setOnClickListener(this);
            quickPayRadio.setOnClickListener(this);
            bankCardRadio.setOnClickListener(this);
            alipayRadio.setOnClickListener(this);
            otherPayRadio.setOnClickListener(this);
            cardView = createBankCardView();
            unionPayView = createUnionPayView();
            otherPayView = createOtherView();
            pointView = createPointView();
            // The task starts before rechargeContent is looked up; any onPostExecute it has runs
            // on the main thread and so cannot run before onCreate returns.
            infoTask = new PayInfoTask(this).execute(new String[]{"01"});
            pageId = "0002";
            ((TextView) findViewById(R.id.set_consult_service))
                    .setOnClickListener(new RechargeConsultServiceListener(this));
            rechargeContent = (LinearLayout) findViewById(R.id.rechargeContent);
            rechargeContent.removeAllViews();
            if (cardView != null) {
                rechargeContent.addView(cardView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            // 支付业务
            setContentView(R.layout.paymentactivity_new);
            // Pay mode shows goods name and formatted amount, starts PayInfoTask with "00", builds
            // the account, bank, other and point views, and shows the account view first.
            pageId = "0001";
            ((TextView) findViewById(R.id.productInfo)).setText(goodsName);
            ((TextView) findViewById(R.id.momney)).setText(CommonUtil.formatAmount(txnAmount));
            accountRadio = (RadioButton) findViewById(R.id.ibtn1);
            accountRadio.setChecked(true);
            accountRadio.setTextColor(Color.WHITE);
            quickPayRadio = (RadioButton) findViewById(R.id.ibtn2);
            quickPayRadio.setChecked(false);
            quickPayRadio.setEnabled(false);
            quickPayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            quickPayRadio.setBackgroundResource(R.drawable.pay02_c);
            bankCardRadio = (RadioButton) findViewById(R.id.ibtn3);
            bankCardRadio.setChecked(false);
            bankCardRadio.setEnabled(false);
            bankCardRadio.setTextColor(getResources().getColor(R.color.enableColor));
            bankCardRadio.setBackgroundResource(R.drawable.pay03_c);
            alipayRadio = (RadioButton) findViewById(R.id.ibtn4);
            alipayRadio.setChecked(false);
            alipayRadio.setEnabled(false);
            alipayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            alipayRadio.setBackgroundResource(R.drawable.pay04_c);
            otherPayRadio = (RadioButton) findViewById(R.id.ibtn6);
            otherPayRadio.setChecked(false);
            otherPayRadio.setEnabled(false);
            otherPayRadio.setTextColor(getResources().getColor(R.color.enableColor));
            otherPayRadio.setBackgroundResource(R.drawable.pay02_c);
            accountRadio.setOnClickListener(this);
            quickPayRadio.setOnClickListener(this);
            bankCardRadio.setOnClickListener(this);
            alipayRadio.setOnClickListener(this);
            otherPayRadio.setOnClickListener(this);
            infoTask = new PayInfoTask(this).execute(new String[]{"00"});
            ((TextView) findViewById(R.id.set_consult_service))
                    .setOnClickListener(new PayConsultServiceListener(this));
            activityContent = (LinearLayout) findViewById(R.id.activityContent);
            activityList = (ListView) findViewById(R.id.activitylistview);
            accountView = createAccountView();
            unionPayView = createUnionPayView();
            otherPayView = createOtherView();
            pointView = createPointView();
            payContent = (LinearLayout) findViewById(R.id.payContent);
            payContent.removeAllViews();
            if (accountView != null) {
                payContent.addView(accountView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The parent's onCreate runs last, after the layout, views and order fields are in place.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Each case builds its dialog from the fields current at that moment; showDialog calls
        // this only once per id until removeDialog, so later field changes do not reach a dialog
        // already built.
        switch (id) {
            case DIALOG_PRODUCT_MISMATCH:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.productno_not_same)
                            .setNegativeButton(R.string.sure, new ProductMismatchSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PSW_FORMAT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.password_format_error)
                            .setNegativeButton(R.string.cancel, new PswFormatCancelListener(this))
                            .setPositiveButton(R.string.reset, new PswFormatResetListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_ERROR:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setMessage(dialogMessage).setNegativeButton(R.string.sure, new ErrorSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PAY_PROGRESS:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle(R.string.pay_trasing_title).setMessage(R.string.pay_trasing_msg);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_QUERY_RESULT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setTitle(R.string.pay_query_result).setMessage(R.string.pay_query_result_msg);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_NO_QUERY_RESULT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.not_have_query_result)
                            .setNegativeButton(R.string.sure, new NoQueryResultSureListener(this))
                            .setPositiveButton(R.string.cancel, new NoQueryResultCancelListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PARAMS_NULL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.params_null)
                            .setNegativeButton(R.string.sure, new ParamsNullSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_START_PAYMENT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setMessage(R.string.start_payment);
                    // The inner progress dialog is kept in startPaymentDialog.
                    startPaymentDialog = builder.getProgressDialog();
                    dialog = builder.create();
                    break;
                }
            case DIALOG_SDCARD:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.sdcard_note)
                            .setMessage(R.string.sdcard_message)
                            .setNegativeButton(R.string.sure, new SdcardSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_WIFI:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.wifi_note)
                            .setMessage(R.string.wifi_note_msg)
                            .setNegativeButton(R.string.cancel, new WifiCancelListener(this))
                            .setPositiveButton(R.string.sure, new WifiSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_NET_TYPE:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.net_type_note_msg)
                            .setPositiveButton(R.string.sure, new NetTypeSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_NETWORK_ERROR:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.network_error)
                            .setMessage(R.string.network_error_message)
                            .setNegativeButton(R.string.cancel, new NetworkErrorCancelListener(this))
                            .setPositiveButton(R.string.setting, new NetworkSettingListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_WAP_PAY_WAIT:
                {
                    // The waiting text follows currentMode: 3, 4, 6, 7, 8 and 9 have their own
                    // texts, and any other mode, such as 1, keeps the default.
                    int messageId = R.string.wap_pay_note_message_alipay;
                    if (currentMode == 3) {
                        messageId = R.string.wap_pay_note_message_0622;
                    } else if (currentMode == 4) {
                        messageId = R.string.wap_pay_note_message_alipay;
                    } else if (currentMode == 6) {
                        messageId = R.string.wap_pay_note_message_jianghangpay;
                    } else if (currentMode == 7) {
                        messageId = R.string.wap_pay_note_message_zhaohangpay;
                    } else if (currentMode == 8) {
                        messageId = R.string.wap_pay_note_message_unionPay;
                    } else if (currentMode == 9) {
                        messageId = R.string.wap_pay_note_message_gonghangpay;
                    }
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle(R.string.pay_trasing_title).setMessage(messageId);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PARTNER_NULL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.partnerid_null)
                            .setNegativeButton(R.string.sure, new PartnerNullSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_ORDER_NULL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.order_null)
                            .setNegativeButton(R.string.sure, new OrderNullSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DOWNLOADING:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setMessage(R.string.downing);
                    // downloadDialog holds the inner progress dialog of this download dialog.
                    downloadDialog = builder.getProgressDialog();
                    dialog = builder.create();
                    break;
                }
            case DIALOG_SMS_FETCHING:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle(R.string.note).setMessage(R.string.is_getting_smscode);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_AUTHCODE_NULL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.authcode_null)
                            .setNegativeButton(R.string.sure, new AuthCodeNullSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_SMS_AUTH_FAIL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    // The text starts with smsAuthCode, followed by a newline and the fixed
                    // failure note.
                    builder.setTitle(R.string.note)
                            .setMessage(smsAuthCode + "\n"
                                    + getResources().getString(R.string.pay_sms_authcode_fail_str))
                            .setNegativeButton(R.string.sure, new SmsAuthFailSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_CARD_FORMAT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.bestpay_card_format_str)
                            .setNegativeButton(R.string.sure, new CardFormatSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_ORDER_CREDIT_WAIT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle(R.string.note).setMessage(R.string.get_order_credit);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_SMS_AUTH_MSG:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note).setMessage(smsAuthMessage)
                            .setNegativeButton(R.string.sure, new SmsAuthMsgSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_CANCEL_PAY:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.payment_cancel_dialog_msg)
                            .setNegativeButton(R.string.cancel, new CancelPayCancelListener(this))
                            .setPositiveButton(R.string.sure, new CancelPaySureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_CHECK:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setTitle(R.string.note).setMessage(R.string.discount_check_order);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_OK:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    // Two formatted resources joined: one with the discount amount and one with
                    // the expiry time.
                    builder.setTitle(R.string.note)
                            .setMessage(getResources().getString(R.string.discount_check_order_suc, discountAmount)
                                    + getResources().getString(R.string.discount_exp_time, discountExpireTime))
                            .setPositiveButton(R.string.sure, new DiscountOkSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_FAILED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(getResources().getString(R.string.discount_check_order_failed, discountAmount))
                            .setPositiveButton(R.string.sure, new DiscountFailedSureListener(this))
                            .setNegativeButton(R.string.cancel, new DiscountFailedCancelListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_OPP_WAIT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(getResources().getString(R.string.discount_get_opportunity, discountAmount));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_OPP_FAILED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(getString(R.string.discount_get_opp_failed))
                            .setPositiveButton(R.string.discount_opp_sure, new DiscountOppFailedListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_OPP_OK:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(getResources().getString(R.string.discount_get_opp_ok, discountExpireTime))
                            .setPositiveButton(R.string.discount_opp_sure, new DiscountOppOkListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DISCOUNT_OPP_NEW:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(getResources().getString(R.string.discount_get_opp_new, discountExpireTime))
                            .setPositiveButton(R.string.sure, new DiscountOppNewListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_ERROR_CODE:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    // Shows errorText followed by errorCodeValue in parentheses, such as "(3)"
                    // after a signature failure.
                    builder.setTitle(R.string.note)
                            .setMessage(errorText + "(" + errorCodeValue + ")")
                            .setNegativeButton(R.string.sure, new ErrorCodeSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_RECHARGE_WAIT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    // The text follows waitType as described at that field; waitType 1 keeps the
                    // default WAP recharge text.
                    int messageId = R.string.account_net_bank_recharge_waiting_wap;
                    if (waitType == 3) {
                        messageId = R.string.wap_pay_note_message_alipay;
                    } else if (waitType == 2) {
                        messageId = R.string.pay_trasing_title;
                    } else if (waitType == 4) {
                        messageId = R.string.wap_pay_note_message_unionPay;
                    } else if (waitType == 5) {
                        messageId = R.string.wap_pay_note_message_quickPay;
                    } else if (waitType == 6) {
                        messageId = R.string.wap_pay_note_message_pointPay;
                    }
                    builder.setTitle(R.string.account_net_bank_dialog_note).setMessage(messageId);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_OPEN_ACCOUNT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.account_open_account_note_open)
                            .setNegativeButton(R.string.cancel, new OpenAccountCancelListener(this))
                            .setPositiveButton(R.string.account_open_account_open_online, new OpenAccountOnlineListener(this))
                            .setCancelable(true).setOnCancelListener(new OpenAccountDismissListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_RECHARGE_RESULT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.account_net_bank_dialog_note).setMessage(dialogNote)
                            .setPositiveButton(R.string.sure, new RechargeResultSureListener(this)).setCancelable(true);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_ALERT_MSG:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note).setMessage(dialogNote)
                            .setPositiveButton(R.string.sure, new AlertMsgSureListener(this)).setCancelable(true);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_CALL_11888:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    // The message is HTML made of three colored spans.
                    builder.setTitle(R.string.note)
                            .setMessage(Html.fromHtml("<font color=#000000>\u60a8\u786e\u5b9a\u62e8\u6253</font><font color=#e76d1c>11888</font><font color=#000000>\u8fdb\u884c\u5145\u503c\uff1f</font>"))
                            .setNegativeButton(R.string.other_pay, new Call11888OtherPayListener(this))
                            .setPositiveButton(R.string.sure, new Call11888SureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_RECHARGE_118888:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setTitle(R.string.account_net_bank_dialog_note).setMessage(R.string.recharge_118888);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_BANK_MSG:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.account_net_bank_dialog_note).setMessage(dialogNote)
                            .setPositiveButton(R.string.sure, new BankMsgSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_UNION_INSTALL_FAIL:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note_1)
                            .setMessage(getResources().getString(R.string.union_pay_install_fail))
                            .setPositiveButton(R.string.sure, new UnionInstallFailListener(this)).setCancelable(false);
                    dialog = builder.create();
                    break;
                }
            case DIALOG_QUERY_USER:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle("\u67e5\u8be2\u7528\u6237\u4fe1\u606f")
                            .setMessage("\u6b63\u5728\u67e5\u8be2\u7528\u6237\u4fe1\u606f\u2026\u2026");
                    dialog = builder.create();
                    break;
                }
            case DIALOG_WAIT:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this, false);
                    builder.setTitle("\u8bf7\u7a0d\u5019").setMessage("\u8bf7\u7a0d\u5019\u2026\u2026");
                    dialog = builder.create();
                    break;
                }
            case DIALOG_NO_BANK_SELECTED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u6ca1\u6709\u9009\u4e2d\u7684\u94f6\u884c\u5361\uff0c\u8bf7\u9009\u4e2d\u4e00\u5f20\u94f6\u884c\u5361")
                            .setNegativeButton(R.string.sure, new NoBankSelectedListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_UNBIND:
                {
                    // cardToUnbind is placed into HTML between two fixed lines, so it must be set
                    // before the first showing.
                    Spanned message = Html.fromHtml("<b><font color=#000000 >&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\u4f60\u786e\u5b9a\u8981\u5bf9</font></b><br><b><font color=#E76D1C>"
                            + cardToUnbind
                            + "</font></b><br><b><font color=#000000>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\u8fdb\u884c\u89e3\u7ed1\u5417\uff1f</font></b>");
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note).setMessage(message)
                            .setNegativeButton(R.string.cancel, new UnbindCancelListener(this))
                            .setPositiveButton(R.string.sure, new UnbindSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_CREDIT_NOT_ALLOWED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u5145\u503c\u4e1a\u52a1\u4e0d\u80fd\u4f7f\u7528\u4fe1\u7528\u5361\uff0c\u8bf7\u9009\u62e9\u50a8\u84c4\u5361\u8fdb\u884c\u5145\u503c")
                            .setNegativeButton(R.string.sure, new CreditNotAllowedListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_SERVICE_ONLY:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u8be5\u4e1a\u52a1\u4ec5\u80fd\u652f\u6301" + supportedType)
                            .setNegativeButton(R.string.sure, new ServiceOnlyListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PSW_WRONG:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u652f\u4ed8\u5bc6\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165")
                            .setNegativeButton(R.string.sure, new PswWrongListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PSW_LOCKED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u8f93\u5165\u9519\u8bef\u5bc6\u7801\u6b21\u6570\u5230\u8fbe\u4e0a\u9650,\u60a8\u7684\u8d26\u6237\u88ab\u9501\u5b9a,\u8bf7\u7a0d\u540e\u518d\u8bd5\u6216\u8054\u7cfb\u5ba2\u6237\u5904\u7406")
                            .setNegativeButton(R.string.sure, new PswLockedListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PSW_RESET:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.password_format_error)
                            .setNegativeButton(R.string.cancel, new PswResetCancelListener(this))
                            .setPositiveButton(R.string.reset, new PswResetListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_UPDATE:
                {
                    int messageId;
                    // payPluginType "04" and "05" also set pluginName, and forceUpdate "0" picks
                    // the forced text; any other type uses the first forced text.
                    if ("04".equals(payPluginType)) {
                        pluginName = "UPPayPlugin";
                        messageId = forceUpdate.equals("0") ? R.string.update_unionPay_message_force
                                : R.string.update_message_unforce;
                    } else if ("05".equals(payPluginType)) {
                        pluginName = "HandpayPluginCT";
                        messageId = forceUpdate.equals("0") ? R.string.update_quickPay_message_force
                                : R.string.update_message_unforce;
                    } else {
                        messageId = R.string.update_unionPay_message_force;
                    }
                    View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.custemdialog_update, null);
                    TextView messageText = (TextView) view.findViewById(R.id.message);
                    String desc = this.updateDesc;
                    String filteredDesc = "";
                    if (desc != null) {
                        // The pattern removes all whitespace, tabs and carriage returns from the
                        // description.
                        filteredDesc = Pattern.compile("\\s*|\t|\r").matcher(desc).replaceAll("");
                    }
                    // 按分号拆分更新说明并逐行显示
                    String[] descParts = filteredDesc.split("\uff1b");
                    // Every part but the last is followed by ";" and a newline, and the last by a
                    // closing character; parts "a" and "b" give "a;\nb" with that character
                    // appended.
                    int length = descParts.length;
                    String joinedDesc = "";
                    for (int i = 0; i < length; i++) {
                        if (i == length - 1) {
                            joinedDesc = joinedDesc + descParts[i] + "\u3002";
                        } else {
                            joinedDesc = joinedDesc + descParts[i] + ";\n";
                        }
                    }
                    // An empty or missing description shows a fixed fallback text instead of the
                    // joined parts.
                    String descText = filteredDesc != null && !"".equals(filteredDesc) ? joinedDesc : "\u65e0\u3002";
                    messageText.setText(getString(messageId) + "\n" + getString(R.string.new_version) + newVersion
                            + "\n" + getString(R.string.new_version_con) + descText);
                    UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
                    builder.withoutTitle().setView(view).setOnKeyListener(new UpdateKeyListener(this))
                            .setCancelable(true).setOnCancelListener(new UpdateCancelListener(this));
                    // A forced update gets the back button and an optional one the cancel button;
                    // both keep the key and cancel listeners set above.
                    if (forceUpdate.equals("0")) {
                        builder.setButton(R.string.update_back, new UpdateForceListener(this));
                    } else {
                        builder.setButton(R.string.update_cancer, new UpdateCancelButtonListener(this));
                    }
                    dialog = builder.create();
                    break;
                }
            case DIALOG_TIMEOUT:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.timeout_note)
                            .setMessage(R.string.timeout_message)
                            .setNegativeButton(R.string.cancel, new TimeoutCancelListener(this))
                            .setPositiveButton(R.string.relogin, new TimeoutReloginListener(this)).setCancelable(true)
                            .setOnCancelListener(new TimeoutDismissListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_DOWNLOAD_FAILED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(getString(R.string.note))
                            .setMessage(getString(R.string.dowload_failed))
                            .setPositiveButton(R.string.sure, new DownloadFailedListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PAY_OK:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    // The message depends on payMode, and the dialog is created with the share
                    // layout.
                    builder.setMessage(payMode == 2 ? R.string.recharge_ok : R.string.pay_ok)
                            .setNegativeButton(R.string.sure, new PayOkSureListener(this))
                            .setPositiveButton(R.string.share, new PayOkShareListener(this));
                    dialog = builder.create(R.layout.custemdialg_share, 1);
                    break;
                }
            case DIALOG_SDCARD_ERROR:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage(R.string.lite_pay_checkupdate_sderror)
                            .setNegativeButton(R.string.sure, new SdcardErrorListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PLUGIN_REQUIRED:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setTitle(R.string.note)
                            .setMessage("\u8bf7\u4e0b\u8f7d\u5feb\u6377\u652f\u4ed8\u63d2\u4ef6\uff01")
                            .setNegativeButton(R.string.cancel, new PluginRequiredCancelListener(this))
                            .setPositiveButton(R.string.sure, new PluginRequiredSureListener(this));
                    dialog = builder.create();
                    break;
                }
            case DIALOG_PLUGIN_DOWNLOAD:
                {
                    ProgressDialogBuilder builder = new ProgressDialogBuilder(this);
                    builder.setMessage(R.string.downing);
                    // The download dialog is cancelable only when the plugin type is neither "04"
                    // nor "05" and the update is not forced.
                    if (!"04".equals(payPluginType) && !"05".equals(payPluginType) && !forceUpdate.equals("0")) {
                        builder.setCancelable(true);
                        builder.setOnCancelListener(new PluginDownloadCancelListener(this));
                    }
                    downloadDialog = builder.getProgressDialog();
                    dialog = builder.create();
                    break;
                }
            case DIALOG_FORCE_CHECK:
                {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this);
                    builder.setPositiveButton(R.string.sure, new ForceCheckSureListener(this));
                    // Built through createSimple with only a positive button.
                    dialog = builder.createSimple();
                    break;
                }
            default:
                // Unknown ids go to the superclass, whose Activity version returns null.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled, infoTask and payTask are cancelled only while RUNNING, and the
        // SMS receiver is unregistered when set.
        if (timer != null) {
            timer.cancel();
        }
        if (infoTask != null && infoTask.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) may interrupt the worker thread; the reference is then dropped.
            infoTask.cancel(true);
            infoTask = null;
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (payTask != null && payTask.getStatus() == AsyncTask.Status.RUNNING) {
            payTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back first unregisters the union receiver if flagged, then closes the digit keyboard if
        // open, otherwise asks for confirmation with DIALOG_CANCEL_PAY; it is not passed to
        // super.onKeyDown and the method returns false for it. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (unionPayReceiver != null && unionReceiverRegistered) {
                System.out.println("\u94f6\u8054\u63d2\u4ef6\u610f\u5916\u505c\u6b62\uff0c\u6ca1\u6709\u6ce8\u9500\u5e7f\u64ad\uff0c\u5728\u8fd9\u91cc\u53d6\u6d88\uff01");
                unregisterReceiver(unionPayReceiver);
                unionReceiverRegistered = false;
            }
            if (keyboardPopup != null && keyboardPopup.isShowing()) {
                keyboardPopup.dismiss();
            } else {
                showDialog(DIALOG_CANCEL_PAY);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        // Only defers to the superclass.
        super.onResume();
    }
}
