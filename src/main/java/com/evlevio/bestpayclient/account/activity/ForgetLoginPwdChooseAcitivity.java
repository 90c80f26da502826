package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ProductLocationStatusRequest;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

/**
 * 找回登录密码方式选择: by SMS always; by security question when the account has one; by ID
 * number when the account is real-name. The account comes in the "confirm_phone_number" extra.
 * The ID and question ways confirm the phone by SMS first (AccountConfirmPhoneActivity, types 1
 * and 2). Results RESULT_OK and 10001 are handed back to the caller, which then closes too.
 */
public class ForgetLoginPwdChooseAcitivity extends AccountBaseActivity implements View.OnClickListener {

    private static final int REQUEST_FIND_PWD = 100;

    /** 是否实名 */
    boolean hasRealName;
    /** 是否设置了安全问题 */
    boolean hasSecurityQuestion;

    private String phoneNumber;

    private View smsLayout;
    private View questionLayout;
    private View idLayout;
    private View questionDivider;
    private View idDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_forget_pwd_choose);
        phoneNumber = DeviceInfo.removeWhitespace(getIntent().getStringExtra("confirm_phone_number"));
        initLayout();
        updateDividerVisibility();
        showLoadingFinishOnCancel();
        loadRealNameStatus();
    }

    @Override
    protected void initLayout() {
        TitleBarHelper.bindRewardTitle(this,
                (LinearLayout) findViewById(AccountViewIds.activity_forget_pwd_choose_set_top),
                getString(StringResourceIds.forget_login_password));
        smsLayout = findViewById(AccountViewIds.find_pwd_by_sms_ll);
        questionLayout = findViewById(AccountViewIds.find_pwd_by_question_ll);
        idLayout = findViewById(AccountViewIds.find_pwd_by_id_ll);
        questionDivider = findViewById(AccountViewIds.divider_question_v);
        idDivider = findViewById(AccountViewIds.divider_id_v);
        smsLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
    }

    /**
     * 查询实名状态
     */
    private void loadRealNameStatus() {
        ProductLocationStatusRequest request = new ProductLocationStatusRequest(this,
                "queryRealNameStatus", "", appHelper.getToken());
        request.setProductNo(phoneNumber);
        request.setLocation(appHelper.getLocation());
        accountNetwork.send(request, new ForgetPwdChooseTypeCallback(this));
    }

    /**
     * 查询安全问题
     */
    final void loadSecurityAnswer() {
        LocationRequest request = new LocationRequest(this,
                "getUserSecrurityAnwser", "", appHelper.getToken());
        request.setProductNo(phoneNumber);
        request.setLocation(appHelper.getLocation());
        accountNetwork.send(request, new ForgetPwdQuestionCheckCallback(this));
    }

    /**
     * Shows the question and ID ways, each with its divider, only where they apply.
     */
    final void updateDividerVisibility() {
        questionLayout.setVisibility(hasSecurityQuestion ? View.VISIBLE : View.GONE);
        questionDivider.setVisibility(hasSecurityQuestion ? View.VISIBLE : View.GONE);
        idLayout.setVisibility(hasRealName ? View.VISIBLE : View.GONE);
        idDivider.setVisibility(hasRealName ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == AccountViewIds.find_pwd_by_sms_ll) {
            intent = new Intent(this, FindLoginPwdBySmsActivity.class);
        } else if (id == AccountViewIds.find_pwd_by_id_ll) {
            intent = new Intent(this, AccountConfirmPhoneActivity.class);
            intent.putExtra("confirm_type", 1);
        } else if (id == AccountViewIds.find_pwd_by_question_ll) {
            intent = new Intent(this, AccountConfirmPhoneActivity.class);
            intent.putExtra("confirm_type", 2);
        } else {
            return;
        }
        intent.putExtra("confirm_phoe", phoneNumber);
        startActivityForResult(intent, REQUEST_FIND_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else if (10001 == resultCode) {
            setResult(10001);
            finish();
        }
    }
}
