/*
 * Runs the first step of real-name verification: it shows the account's verification status and
 * collects name, ID number, expiry date and sex. The status comes from the AUTH_STATUS extra or,
 * when there are no extras, from queryAuthIdcard, and showAuthStatus turns it into status,
 * description and retry texts. Committing base64-encodes the name and ID number and calls
 * queryRelationAccount, and handleAuthStatus and handleRelatedAccounts route replies by error
 * code. A non-empty product list leads to RelationAccountActivity; otherwise the entered values go
 * to RealNameUploadIDCardActivity. Both start with request code 1120, and a RESULT_OK reply
 * finishes this screen with RESULT_OK.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ProductListResponse;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.SingleChoiceDialogHelper;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RealnameVerifyActivity extends AccountBaseActivity implements View.OnClickListener {

    /**
     * Last status reply, taken from the extras or from handleAuthStatus; initLayout shows it when
     * present.
     */
    private AuthStatusResponse authStatus;

    private AccountService verifyManager;

    /**
     * Both handlers treat this error code as the related-product case, which leads to
     * queryUserInfo.
     */
    private static final String ERROR_CODE_PRODUCT_RELATED = "010040";

    private final int firstStepCode = 1;

    private final int secondStepCode = 2;


    /**
     * Set to firstStepCode or secondStepCode depending on which handler received the
     * related-product code.
     */
    int accountStatusCode;

    private ImageView helpIcon;
    private TextView statusText;
    private TextView descriptionText;
    private TextView hintText;
    private LinearLayout commandLayout;
    private TextView commandText;
    ClearEditText nameEdit;
    ClearEditText idNumberEdit;
    ClearEditText expiryDateEdit;
    TextView sexText;
    Button commitButton;



    /**
     * Sent as the type argument of queryRelationAccount in commitVerify.
     */
    private final String verifyType = "1";

    String sex;
    /**
     * Index preselected when the sex dialog opens.
     */
    int selectedSexIndex;
    boolean hasName;
    boolean hasIdNumber;
    boolean hasExpiryDate;

    private final int maxInputLength = 18;
    
    private final int minInputLength = 8;

    View.OnClickListener clickListener = new RealnameCloseClickListener(this);

    private ArrayList<String> sexOptions = new ArrayList<String>();


    private final int sexPickerRequestCode = 111;

    /**
     * Each call flips the hint between shown and hidden and swaps the help icon to match.
     */
    private void toggleHelp(View view) {
        if (View.GONE == hintText.getVisibility()) {
            helpIcon.setImageResource(DrawableRes.account_new_help_close);
            hintText.setVisibility(View.VISIBLE);
        } else {
            helpIcon.setImageResource(DrawableRes.account_new_help);
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the reply first, whatever its code, then routes it. 000000 shows the status; the
     * related-product code records step 1 and loads user info; a network error shows the retry
     * dialog; any other code shows the server's message.
     */
    void handleAuthStatus(AuthStatusResponse data) {
        authStatus = data;
        String errorCode = authStatus.getErrorCode();
        if ("000000".equals(errorCode)) {
            showAuthStatus(data);
        } else if (ERROR_CODE_PRODUCT_RELATED.equals(errorCode)) {
            accountStatusCode = firstStepCode;
            loadRelatedAccounts();
        } else if (NetworkConfig.NET_ERROR_CODE.equals(errorCode)) {
            showNetErrorDialog(false);
        } else {
            showNoteDialog(data.getErrorMessage(), false);

        }

    }

    /**
     * Routes like handleAuthStatus, with three differences: success checks the product list, the
     * related-product code records step 2 and loads again, and any other error still goes on to
     * the upload screen.
     */
    void handleRelatedAccounts(ProductListResponse data) {

        String errorCode = data.getErrorCode();
        if ("000000".equals(errorCode)) {
            checkRelatedAccounts(data);
        } else if (ERROR_CODE_PRODUCT_RELATED.equals(errorCode)) {
            accountStatusCode = secondStepCode;
            loadRelatedAccounts();
        } else if (NetworkConfig.NET_ERROR_CODE.equals(errorCode)) {
            showNetErrorDialog(false);
        } else {
            goToUploadIdCard();
        }
    }

    /**
     * When enabled, taps reach onClick here; when disabled, the listener is cleared so onClick's
     * commit branch cannot run. Unlike the upload screen, this sets no shadow.
     */
    void setCommitEnabled(boolean state, Button button) {
        if (state) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setTextColor(getResources().getColor(android.R.color.white));
            button.setOnClickListener(this);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setTextColor(getResources().getColor(ColorResourceIds.white));
            button.setOnClickListener(null);
        }

    }


    boolean allFieldsFilled(boolean a, boolean b, boolean c) {
        return a && b && c;
    }

    /**
     * Uses the status from the AUTH_STATUS extra when present. The network load runs only when
     * there are no extras at all, so extras without that key leave authStatus null.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("AUTH_STATUS")) {
                authStatus = (AuthStatusResponse) extras.getSerializable("AUTH_STATUS");
            }
        } else {
            loadAuthStatus();
        }
    }

    /**
     * Status "0" or empty counts as "1". Status "1" hides the command area, and with no failures
     * it shows the help icon and the first-step texts; with failures the texts stay as they are.
     * Status "3" shows the command area, and any other status changes nothing.
     */
    private void showAuthStatus(AuthStatusResponse bean) {
        int failCount = Integer.valueOf(bean.getFailCount());
        String status = bean.getStatus();

        if ("0".equals(status) || TextUtils.isEmpty(status)) {
            status = "1";
        }

        if ("1".equals(status)) {


            commandLayout.setVisibility(View.GONE);
            if (failCount == 0) {

                helpIcon.setVisibility(View.VISIBLE);

                descriptionText.setText(getResources().getString(StringResourceIds.normal_verify_content_des_one));

                // status is "1" here for "0" and empty too, so the status as received decides.
                if ("1".equals(bean.getStatus())) {
                    statusText.setText(getResources().getString(StringResourceIds.state_first_approve));
                }
                else {

                    statusText.setText(getResources().getString(StringResourceIds.state_unapprove));

                }
            }
        } else if ("3".equals(status)) {
            helpIcon.setVisibility(View.GONE);
            commandLayout.setVisibility(View.VISIBLE);


            // Four attempts in total; show the failures so far and the attempts left
            if (failCount > 0 && 4 > failCount) {
                // Example: failCount 1 shows one failure and 4 - 1 = 3 attempts left; a count of
                // 0, or of 4 and above, leaves the texts unchanged.
                statusText.setText(getResources().getString(StringResourceIds.verify_faild_count, failCount));

                String resultFailed = getString(StringResourceIds.verify_commit_failed);

                descriptionText.setText(resultFailed);

                commandText.setText(getResources().getString(StringResourceIds.verify_commit_count, 4 - failCount));
                commandText.setTextColor(getResources().getColor(ColorResourceIds.color_subtitle));
            }
        }

    }


    /**
     * A non-empty product list opens the relation screen with its first entry; an empty one goes
     * on to the ID card photos.
     */
    private void checkRelatedAccounts(ProductListResponse bean) {
        if (bean.getDatas().size() > 0) {
            openRelationAccount(bean);
        } else {
            goToUploadIdCard();
        }
    }


    private void bindListeners() {
        helpIcon.setOnClickListener(this);
        sexText.setOnClickListener(this);
        addTextWatchers();
    }

    /**
     * Passes the first product's number and the trimmed name and ID number; request code 1120
     * shares the success handling in onActivityResult.
     */
    private void openRelationAccount(ProductListResponse bean) {
        Bundle bundle = new Bundle();
        bundle.putString("RELATE_PRODUCTNO", bean.getDatas().get(0).getProductNo());
        bundle.putString("USER_NAME", nameEdit.getText().toString().trim());
        bundle.putString("USER_ID", idNumberEdit.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, RelationAccountActivity.class);
        startActivityForResult(intent, 1120);
    }

    /**
     * The list is cleared and refilled each time, so opening the dialog again never adds duplicate
     * options. The choice comes back through RealnameInputDialogListener with request code 111.
     */
    private void showSexDialog() {
        if (sexOptions.size() > 0) {
            sexOptions.clear();
        }
        sexOptions.add("男");
        sexOptions.add("女");

        SingleChoiceDialogHelper sexPicker = new SingleChoiceDialogHelper
                (this, new RealnameInputDialogListener(this));
        String titleStr = getResources().getString(StringResourceIds.choice_title_sex);
        sexPicker.showSingleChoiceDialog(sexOptions, titleStr, sexPickerRequestCode, selectedSexIndex);
    }

    /**
     * Shows loading and queries the verification status for the account's bank code; the reply
     * goes to a RealnameVerifyCallback built with this activity.
     */
    final void loadAuthStatus() {
        showDefaultLoading();

        
        verifyManager.getToken();
        verifyManager.getSecurityCode();

        verifyManager.queryAuthIdcard(verifyManager.getAccountInfo().getBankCode(), new RealnameVerifyCallback(this));
    }


    /**
     * Adds one watcher per text field, each built with this activity.
     */
    private void addTextWatchers() {
        nameEdit.addTextChangedListener(new RealnameNameWatcher(this));
        idNumberEdit.addTextChangedListener(new RealnameIdNumberWatcher(this));
        expiryDateEdit.addTextChangedListener(new RealnameSmsCodeWatcher(this));
    }

    /**
     * Trims the name and ID number and base64-encodes them before sending. Expiry date and sex are
     * not part of this query; goToUploadIdCard passes them on later.
     */
    final void commitVerify() {
        showDefaultLoading();

        String V_nameEdit = DeviceInfo.base64EncodeString(nameEdit.getText().toString().trim());
        String V_idNumberEdit = DeviceInfo.base64EncodeString(idNumberEdit.getText().toString().trim());
        verifyManager.queryRelationAccount(verifyManager.getAccountInfo().getBankCode(), V_nameEdit, V_idNumberEdit,
                verifyType, verifyManager.getSecurityCode(), new RealnameVerifyResultCallback(this));
    }

    /**
     * These bundle keys match what RealNameUploadIDCardActivity.readIntentExtras reads, and sex is
     * whatever was last chosen. Request code 1120 ties the result to onActivityResult.
     */
    private void goToUploadIdCard() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("REAL_NAME", nameEdit.getText().toString().trim());
        bundle.putString("CER_NUMBER", idNumberEdit.getText().toString().trim());
        bundle.putString("CERTEXPIRYDATE", expiryDateEdit.getText().toString().trim());
        bundle.putString("SEX", sex);
        intent.putExtras(bundle);
        intent.setClass(this, RealNameUploadIDCardActivity.class);
        startActivityForResult(intent, 1120);
    }



    /**
     * The reply goes to RealnameNextStepCallback, and this same call serves both step codes.
     */
    private void loadRelatedAccounts() {

        verifyManager.queryUserInfo(new RealnameNextStepCallback(this));
    }

    /**
     * setCommitEnabled(false) leaves the commit button without a listener until it is enabled.
     */
    @Override
    protected void initLayout() {

        TitleBarHelper.bindRewardTitleWithListener(
                        this,
                        (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout),
                        getResources().getString(StringResourceIds.normal_verify_title),
                        clickListener);

        helpIcon = (ImageView) findViewById(AccountViewIds.real_current_prompt_help);

        statusText = (TextView) findViewById(AccountViewIds.real_current_status);
        descriptionText = (TextView) findViewById(AccountViewIds.real_current_description);
        hintText = (TextView) findViewById(AccountViewIds.real_desc);

        commandLayout = (LinearLayout) findViewById(AccountViewIds.real_current_command_layout);
        commandText = (TextView) findViewById(AccountViewIds.real_current_command);

        nameEdit = (ClearEditText) findViewById(AccountViewIds.verify_name_et);
        idNumberEdit = (ClearEditText) findViewById(AccountViewIds.verify_id_et);
        expiryDateEdit = (ClearEditText) findViewById(AccountViewIds.id_limit_date);
        sexText = (TextView) findViewById(AccountViewIds.verify_sex_tv);
        commitButton = (Button) findViewById(AccountViewIds.real_current_commit);

        setCommitEnabled(false, commitButton);


        // Without extras the status is still being loaded and is shown by its callback
        if (authStatus != null) {
            showAuthStatus(authStatus);
        }



    }

    /**
     * A RESULT_OK from either the relation screen or the upload screen is passed up and closes
     * this screen; any other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1120:
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * One handler serves the help icon, the sex field and, once enabled, the commit button,
     * telling them apart by view id.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (AccountViewIds.real_current_prompt_help == id) {
            toggleHelp(view);
        } else if (AccountViewIds.verify_sex_tv == id) {
            showSexDialog();
        }
        else if (AccountViewIds.real_current_commit == id) {
            commitVerify();
        }
    }

    /**
     * verifyManager must exist before readExtras, which may call loadAuthStatus. readExtras runs
     * before initLayout so that a status from the extras is shown there. onDestroy undoes the
     * EventBus registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutResourceIds.realname_verify_activity);
        
        verifyManager = AccountService.getInstance(this);
        accountNetwork = AccountApiImpl.getInstance(this);
        EventBus.getDefault().register(this);

        readExtras();
        initLayout();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * While registered, EventBus delivers each posted CloseEvent here on the main thread;
     * goToPersonalInfo posts one with the flag set.
     */
    public void onEventMainThread(CloseEvent event) {
        if (event.shouldClose) {
            finish();
        }
    }


}
