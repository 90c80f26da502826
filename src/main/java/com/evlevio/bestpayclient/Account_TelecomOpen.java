/*
 * Runs the telecom account-opening screen. onCreate reads the open state from the
 * "openaccountready" extra and the phone number from default shared preferences, then does one of
 * four things: it loads account data, rejects an account that is already open, locks the identity
 * fields and queries the state (state "1"), or unlocks those fields for full entry (state "2").
 * checkAndSubmit validates the form for the current state, then either starts a postal-number
 * check task or shows the waiting dialog and launches the open or submit task. Network tasks are
 * kept in openTask or checkTask, which onDestroy cancels. Dialogs are built by id in
 * onCreateDialog and read the shared message fields.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.InputValidator;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.EditText_Clear;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

public class Account_TelecomOpen extends BaseActivity {


    /**
     * Ids passed to showDialog and switched on in onCreateDialog; each must be distinct, because
     * the Activity builds and caches one dialog per id.
     */
    private final int dialogIdWaiting = 1;// 等待中
    private final int dialogIdConfirmB = 2;// B流程 返回信息对话框
    private final int dialogIdConfirmC = 3;// C流程 返回信息对话框
    private final int dialogIdMsgWaiting = 4;// 等待短信
    private final int dialogIdRetry = 5;// 重试
    private final int dialogIdAccountWaiting = 6; // 开户中task
    private final int dialogIdConfirmFinish = 7; // 流程走完后，点击确定 finish
    private final int dialogIdOk = 20140902;
    private final int dialogIdNetworkError = 2014090209;// 网络错误

    /**
     * Filled from the "bestpay_productno_update" preference in onCreate, empty if unset, and sent
     * first in the state query, open and submit requests.
     */
    private String productNo = "";// 系统自身的手机号
    private TextView phoneNumView;// 手机号码
    TextView phoneBgView;
    TextView idTypeView;// 证件类型
    TextView idTypeBgView;
    /**
     * Display names by position, set once in the static block below.
     */
    static final String[] idTypeNames;// 证件类型列表
    EditText_Clear nameEdit;// 姓名输入框
    TextView nameBgView;
    EditText_Clear idNumberEdit;// 证件号码
    EditText_Clear postEdit;// 邮寄地址输入框
    TextView postBgView;
    TextView descriptionBgView;

    private Button okButton;// 确定按钮

    /**
     * Holds whichever of the load, state, open or submit tasks was started last; each start
     * overwrites it, so onDestroy can cancel only the latest one.
     */
    AsyncTask openTask;// 开户 task
    /**
     * Set only when a mobile but non-telecom 11-character postal number must be checked before
     * going on.
     */
    AsyncTask checkTask;// 校验 task

    /**
     * Starts at 1 and is sent as decimal text by submitOpenAccount.
     */
    int idType = 1;// 证件类型ID
    /**
     * When false, checkAndSubmit skips the ID-number format test for state "2" but still requires
     * a non-empty value.
     */
    boolean checkIdNumber = true;// 是否检验身份证号

    /**
     * Only "1" and "2" lead anywhere in checkAndSubmit; any other value makes it do nothing.
     */
    String openAccountState;// 右滑传递过来的 开户状态（已开过户是0，开过一卡付后没开电信的是1，可完整开户的是2）

    /**
     * Read when onCreateDialog first builds a dialog, and B is also the retry dialog's text; set
     * these before the first showDialog of that id, because onCreateDialog does not pick up later
     * changes for a dialog already created.
     */
    String dialogMessageB;// dialogIdConfirmB 弹出的消息内容
    String dialogMessageC;// dialogIdConfirmC 弹出的消息内容

    static {
        idTypeNames = new String[]{"身份证", "护照", "军官证", "士兵证", "回乡证", "临时身份证",
                "户口薄", "警官证", "台胞证"};
    }

    /**
     * 校验输入内容，通过后提交开户
     */
    static void checkAndSubmit(Account_TelecomOpen open) {
        // An empty postal number is allowed and skips every postal test. Otherwise a value such as
        // "12345" (5 characters) fails the length test and shows note6, and an 11-character value
        // that isMobileNumber rejects shows the same note.
        String postNumber = open.postEdit.getText();
        // State "1" leaves name and ID number disabled (see onCreate), so only the postal number
        // and the agreement box are checked.
        if (open.openAccountState.equals("1")) {
            if (postNumber.length() > 0 && postNumber.length() != 11) {
                new MessageToast(open,
                        open.getString(R.string.account_open_account_notcrm_note6)).show(1);
            } else if (postNumber.length() > 0 && !InputValidator.isMobileNumber(postNumber)) {
                new MessageToast(open,
                        open.getString(R.string.account_open_account_notcrm_note6)).show(1);
            } else if (!((CheckBox) open.findViewById(R.id.telecom_account_check)).isChecked()) {
                new MessageToast(open, open.getString(R.string.check_agree_failed)).show(1);
            } else if (postNumber.length() > 0 && postNumber.length() == 11
                    && !InputValidator.isTelecomNumber(postNumber)) {
                // By here a non-empty number has passed the length and mobile tests. A mobile but
                // non-telecom number goes to PostNumberCheckTask, and this method does not go on
                // to open the account.
                open.checkTask = new PostNumberCheckTask(open).execute();
            } else {
                // Reached with an empty or telecom postal number; the waiting dialog is shown
                // before the task starts so it covers the whole request.
                open.showDialog(open.dialogIdWaiting);
                open.startAccountCheck();
            }
        } else if (open.openAccountState.equals("2")) {
            // State "2" needs a name and an ID number; the nesting means only the first failing
            // rule shows a toast, starting with the name.
            String name = open.nameEdit.getText();// 姓名
            String idNumber = open.idNumberEdit.getText();// 证件号码
            if (name != null && !name.equals("")) {
                if (!InputValidator.isValidName(name)) {
                    new MessageToast(open, open.getString(R.string.check_username_failed)).show(1);
                } else if (idNumber != null && !idNumber.equals("")) {
                    // The ID format is tested only while checkIdNumber is true.
                    if (open.checkIdNumber && !InputValidator.isValidIdNumber(idNumber)) {
                        new MessageToast(open, open.getString(R.string.check_idnum_failed)).show(1);
                    } else if (postNumber.length() > 0 && postNumber.length() != 11) {
                        new MessageToast(open,
                                open.getString(R.string.account_open_account_notcrm_note6)).show(1);
                    } else if (postNumber.length() > 0 && !InputValidator.isMobileNumber(postNumber)) {
                        new MessageToast(open,
                                open.getString(R.string.account_open_account_notcrm_note6)).show(1);
                    } else if (!((CheckBox) open.findViewById(R.id.telecom_account_check)).isChecked()) {
                        new MessageToast(open, open.getString(R.string.check_agree_failed)).show(1);
                    } else if (postNumber.length() > 0 && postNumber.length() == 11
                            && !InputValidator.isTelecomNumber(postNumber)) {
                        // Same postal and agreement rules as state "1"; only the final step
                        // differs, sending the full identity data.
                        open.checkTask = new PostNumberCheckTask(open).execute();
                    } else {
                        open.showDialog(open.dialogIdWaiting);
                        open.submitOpenAccount();
                    }
                } else {
                    // The ID number is null or empty.
                    new MessageToast(open, open.getString(R.string.check_idnum_failed)).show(1);
                }
            } else {
                // The name is null or empty.
                new MessageToast(open, open.getString(R.string.check_username_failed)).show(1);
            }
        }
    }

    @Override
    final void onLoginCancelled() {
        super.onLoginCancelled();
        new MessageToast(this, getResources()
                .getString(R.string.login_sucess)).show();
    }

    /**
     * 开户请求
     */
    final void startAccountCheck() {
        // Replaces any earlier task in openTask. The three values are positional: phone number,
        // location from ApplicationVar, postal number (which may be empty).
        openTask = new OpenAccountTask(this);
        String locationGet = ((ApplicationVar) getApplication()).getLocation();
        String postalAddress = postEdit.getText();
        String[] params = new String[]{productNo, locationGet, postalAddress};
        openTask.execute(params);
    }

    /**
     * 开户状态查询
     */
    final void queryAccountState() {
        // Started from onCreate for state "1"; sends only the phone number and location.
        openTask = new AccountStateTask(this);
        String locationGet = ((ApplicationVar) getApplication()).getLocation();
        String[] params = new String[]{productNo, locationGet};
        openTask.execute(params);
    }

    /**
     * 提交开户信息
     */
    final void submitOpenAccount() {
        openTask = new SubmitOpenAccountTask(this);
        String name = nameEdit.getText();// 姓名
        // idType as decimal text, e.g. 1 becomes "1".
        String idTypeStr = new StringBuilder(String.valueOf(idType)).toString();
        String idNumber = idNumberEdit.getText();// 证件号码
        String locationGet = ((ApplicationVar) getApplication()).getLocation();
        String postalAddress = postEdit.getText();
        // Six positional values in fixed order: phone, name, ID type, ID number, location, postal
        // number.
        String[] params = new String[]{productNo, name, idTypeStr, idNumber,
                locationGet, postalAddress};
        openTask.execute(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telecom_open);

        phoneNumView = (TextView) findViewById(R.id.telecom_account_phonenum);
        idTypeView = (TextView) findViewById(R.id.telecom_account_id_type);
        okButton = (Button) findViewById(R.id.telecom_account_ok);
        nameEdit = (EditText_Clear) findViewById(R.id.telecom_account_name);
        idNumberEdit = (EditText_Clear) findViewById(R.id.telecom_account_id_number);
        postEdit = (EditText_Clear) findViewById(R.id.telecom_account_post);
        phoneBgView = (TextView) findViewById(R.id.telecom_account_phone_bg);
        nameBgView = (TextView) findViewById(R.id.telecom_account_name_bg);
        idTypeBgView = (TextView) findViewById(R.id.telecom_account_id_type_bg);
        postBgView = (TextView) findViewById(R.id.telecom_account_post_bg);
        descriptionBgView = (TextView) findViewById(R.id.telecom_account_description_bg);

        nameEdit.setHint(getString(R.string.str_realname));
        idNumberEdit.setHint(getString(R.string.str_idtype));
        postEdit.setHint(getString(R.string.str_postnum));

        // 3 is the value of InputType.TYPE_CLASS_PHONE; together with the 11-character cap it
        // matches the postal rules in checkAndSubmit.
        postEdit.setInputType(3);
        postEdit.setMaxLength(11);

        idTypeView.setOnClickListener(new IdTypeClickListener(this));// 身份证切换
        okButton.setOnClickListener(new OkButtonClickListener(this));// 确定

        // 同意条款
        TextView agree = (TextView) findViewById(R.id.telecom_account_agree);
        agree.setOnClickListener(new AgreeClickListener(this));

        // 稍后开户文本点击事件
        TextView openDelay = (TextView) findViewById(R.id.telecom_account_open_delay);
        openDelay.setOnClickListener(new OpenDelayClickListener(this));

        // 从缓存读取系统手机号
        Intent intent = getIntent();
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        if (intent != null && !"".equals(intent)) {
            String resultTips = intent.getStringExtra("openaccounttips");
            // Read for every state branch; gives an empty string when the key is missing.
            productNo = sharedPrefs.getString("bestpay_productno_update", "");
            openAccountState = intent.getStringExtra("openaccountready");// 账户状态
            // With no state passed, the number from preferences is displayed. The local productNo
            // below shadows the field, so LoadAccountTask receives the number held by
            // ApplicationVar.
            if (openAccountState == null || "".equals(openAccountState)) {// 主界面首次显示时并传递开户参数过来
                phoneNumView.setText(productNo);
                // 联网查询接口，联网查询用户参数
                openTask = new LoadAccountTask(this);
                String productNo = ((ApplicationVar) getApplication())
                        .getProductNo();
                String locationGet = ((ApplicationVar) getApplication())
                        .getLocation();

                String[] params = new String[]{productNo, locationGet};
                openTask.execute(params);
            } else {// 主界面显示后传递开户参数过来
                // 右滑开户则对以下参数进行设置
                if (openAccountState.equals("0")) {
                    // State "0" shows the caller's tip if one is given, or otherwise the fixed
                    // message, and then closes the screen.
                    if (resultTips != null && !"".equals(resultTips)) {
                        new MessageToast(this, resultTips).show(1);

                    } else {
                        new MessageToast(this, "很抱歉，您的账号已经开过户，不能重复开户！").show(1);

                    }
                    finish();
                } else if (openAccountState.equals("1")) {
                    phoneNumView.setText(productNo);
                    nameEdit.setInputEnabled(false);// 姓名框不可输
                    nameEdit.setInputEnabledWithType(false, 0);
                    idTypeView.setEnabled(false);// 一卡付开户但未开电信时，证件类型不可切换
                    idNumberEdit.setInputEnabled(false);// 一卡付开户但未开电信时，证件号码不可输
                    idNumberEdit.setInputEnabledWithType(false, 0);

                    // The state query starts right away, with the identity fields already locked.
                    queryAccountState();

                } else if (openAccountState.equals("2")) {
                    // State "2" re-enables every identity input as plain text; any other non-empty
                    // state leaves the fields as the layout defines them.
                    phoneNumView.setText(productNo);
                    nameEdit.setInputEnabled(true);// 姓名框可输
                    nameEdit.setInputEnabledWithType(true, InputType.TYPE_CLASS_TEXT);
                    idTypeView.setEnabled(true);
                    idNumberEdit.setInputEnabled(true);
                    idNumberEdit.setInputEnabledWithType(true, InputType.TYPE_CLASS_TEXT);
                }
            }

        }

    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null for any id not listed below.
        Dialog dialog = null;
        switch (id) {
            case dialogIdOk: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setNegativeButton(R.string.sure, new OkDialogClickListener(this));
                dialog = builder.createSimpleDialog();
                break;
            }
            // Cancelable with no cancel listener attached, so dismissing it does not stop the task
            // behind it.
            case dialogIdWaiting: {// 等待对话框
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(R.string.account_open_account_open_waiting)
                        .setCancelable(true);
                dialog = builder.create();
                break;
            }
            // The message is dialogMessageB as it was when this id was first shown.
            case dialogIdConfirmB: {// 确定框 B流程
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(dialogMessageB)
                        .setPositiveButton(R.string.sure,
                                new ConfirmBClickListener(this))

                        .setCancelable(true)
                        .setOnDismissListener(new DismissBListener(this));

                dialog = builder.create();

                break;

            }
            case dialogIdConfirmC: {// 确定框 C流程
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(dialogMessageC)
                        .setNegativeButton(R.string.sure,
                                new ConfirmCClickListener(this))
                        .setCancelable(true)
                        .setOnDismissListener(new DismissCListener(this));

                dialog = builder.create();
                break;

            }
            case dialogIdMsgWaiting: {// 等待信息对话框
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(R.string.account_open_account_open_msg_waiting)
                        .setCancelable(true);
                dialog = builder.create();
                break;
            }
            case dialogIdNetworkError: {// 网络错误
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(R.string.network_error_999999_message)
                        .setNegativeButton(R.string.sure, new NetworkErrorConfirmListener(this))
                        .setPositiveButton(R.string.cancel, new NetworkErrorCancelListener(this));
                dialog = builder.create();
                break;
            }
            // Uses dialogMessageB as its text, so it shows whatever B message was set when this
            // dialog was first created.
            case dialogIdRetry: {// 重试对话框
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(dialogMessageB)
                        .setNegativeButton(R.string.telecom_back,// 返回
                                new BackClickListener(this))
                        .setPositiveButton(R.string.telecom_retry,// 重试
                                new RetryClickListener(this))// 重试
                        .setCancelable(true)
                        .setOnDismissListener(new CancelDismissListener(this));
                dialog = builder.create();
                break;
            }
            case dialogIdAccountWaiting: {// 开户等待对话框
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(
                                R.string.account_open_account_waiting)
                        .setCancelable(true);
                dialog = builder.create();
                break;
            }
            // Built with createDialog rather than create, and shows dialogMessageC, the same text
            // source as the C confirm dialog.
            case dialogIdConfirmFinish: {// 流程走完对话框
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(dialogMessageC)
                        .setNegativeButton(R.string.sure,
                                new ConfirmFinishClickListener(this))
                        .setCancelable(true)
                        .setOnDismissListener(
                                new DismissFinishListener(this));

                dialog = builder.createDialog();
                break;

            }
        }
        return dialog;

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();


        // Only a task whose status is RUNNING is cancelled, and cancel(true) also interrupts its
        // worker thread; checkTask is handled on its own because it is kept apart from openTask.
        if (openTask != null && openTask.getStatus() == AsyncTask.Status.RUNNING) {
            openTask.cancel(true);
        }
        if (checkTask != null && checkTask.getStatus() == AsyncTask.Status.RUNNING) {
            checkTask.cancel(true);
        }

    }


}
