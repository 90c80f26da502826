package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.BitmapUtil;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.PayPasswordRelateRequest;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.commonui.passinput.PassGuardConfig;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import cn.passguard.PassGuardEdit;

/**
 * Links an existing account (RELATE_PRODUCTNO, found by RealnameVerifyActivity for the same name
 * and ID number) to the logged-in one. The user enters the other account's payment password, this
 * account's payment password and the image code; RESULT_OK goes back once the link is made.
 */
public class RelationAccountActivity extends AccountBaseActivity implements View.OnClickListener {

    AccountService verifyManager;
    private AccountApiImpl accountApi;

    PassGuardEdit firstFieldView;
    PassGuardEdit secondFieldView;
    ImageView firstClearIcon;
    ImageView secondClearIcon;
    EditText nameEdit;
    private ImageView verifyImage;
    Button submitButton;

    boolean firstFieldFilled = false;
    boolean secondFieldFilled = false;
    boolean nameFilled = false;

    private String relateProductNo = "";
    private String userName = "";
    private String userId = "";
    private String verifyTimestamp = "";
    private String resultIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.relation_account);
        verifyManager = AccountService.getInstance(this);
        accountApi = AccountApiImpl.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            relateProductNo = extras.getString("RELATE_PRODUCTNO");
            userName = extras.getString("USER_NAME");
            userId = extras.getString("USER_ID");
        }
        initLayout();
        loadVerifyCode();
    }

    @Override
    protected void initLayout() {
        LinearLayout top = (LinearLayout) findViewById(AccountViewIds.relation_top);
        TitleBarHelper.bindRewardTitleWithListener(this, top,
                getString(StringResourceIds.relation_top_bar), new RelationCloseClickListener(this));

        firstFieldView = (PassGuardEdit) findViewById(AccountViewIds.relation_pwd_et);
        secondFieldView = (PassGuardEdit) findViewById(AccountViewIds.own_pwd_et);
        PassGuardConfig.configureDefault(firstFieldView);
        PassGuardConfig.configureDefault(secondFieldView);
        firstClearIcon = (ImageView) findViewById(AccountViewIds.del_relation_pwd_content);
        secondClearIcon = (ImageView) findViewById(AccountViewIds.del_own_pwd_content);
        nameEdit = (EditText) findViewById(AccountViewIds.relate_img_verify_et);
        verifyImage = (ImageView) findViewById(AccountViewIds.relate_img_verify_iv);
        submitButton = (Button) findViewById(AccountViewIds.relation_btn);

        firstFieldView.addTextChangedListener(new RelationFirstFieldWatcher(this));
        secondFieldView.addTextChangedListener(new RelationSecondFieldWatcher(this));
        nameEdit.addTextChangedListener(new RelationNameWatcher(this));
        firstClearIcon.setOnClickListener(this);
        secondClearIcon.setOnClickListener(this);
        verifyImage.setOnClickListener(this);
        setSubmitEnabled(false, submitButton);
    }

    /** Fetches a new image code; RelationAccountInfoCallback shows it. */
    final void loadVerifyCode() {
        verifyManager.imageValidationCode(new RelationAccountInfoCallback(this));
    }

    final void showAccountInfo(GetImageVerifyCodeResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            verifyTimestamp = response.getTimestamp();
            verifyImage.setImageBitmap(BitmapUtil.decodeBase64Bitmap(response.getVerificationCode()));
        } else {
            showNoteDialog(response.getErrorMessage(), false);
        }
    }

    boolean allFieldsFilled(boolean first, boolean second, boolean name) {
        return first && second && name;
    }

    void setSubmitEnabled(boolean enabled, Button button) {
        if (enabled) {
            button.setBackgroundResource(DrawableRes.btn_background_nomal);
            button.setTextColor(getResources().getColor(android.R.color.white));
            button.setOnClickListener(this);
        } else {
            button.setBackgroundResource(DrawableRes.btn_openaccount_nochecked);
            button.setTextColor(getResources().getColor(ColorResourceIds.white));
            button.setOnClickListener(null);
        }
    }

    /**
     * Both password fields are encrypted with the key from the key fetch; the link request then
     * goes out with it.
     */
    final void showQueryRows(String resultRows, String resultIndex) {
        firstFieldView.setCipherKey(resultRows);
        secondFieldView.setCipherKey(resultRows);
        this.resultIndex = resultIndex;
        commitRelation();
    }

    final void commitRelation() {
        PayPasswordRelateRequest request = new PayPasswordRelateRequest(this, "relationAccount", "",
                verifyManager.getToken());
        request.setProductNo(verifyManager.getAccountInfo().getProductNo());
        request.setRelateLoginNo(relateProductNo);
        request.setRelatePayPassword(resultIndex + firstFieldView.getOutput1());
        request.setPayPwd(resultIndex + secondFieldView.getOutput1());
        request.setCaptcha(nameEdit.getText().toString().trim());
        request.setVerifyTimestamp(verifyTimestamp);
        request.setLocation(verifyManager.getSecurityCode());
        accountApi.send(request, new RelationQueryCallback(this));
    }

    final void showQueryResult(BaseResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // A rejected code is used up, so a fresh one is fetched.
            nameEdit.setText("");
            loadVerifyCode();
            showNoteDialog(response.getErrorMessage(), false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.relation_btn) {
            showDefaultLoading();
            verifyManager.queryPayAuthState(verifyManager.getAccountInfo().getProductNo(),
                    new RelationBindResultCallback(this));
        } else if (id == AccountViewIds.del_relation_pwd_content) {
            firstFieldView.setText("");
        } else if (id == AccountViewIds.del_own_pwd_content) {
            secondFieldView.setText("");
        } else if (id == AccountViewIds.relate_img_verify_iv) {
            loadVerifyCode();
        }
    }
}
