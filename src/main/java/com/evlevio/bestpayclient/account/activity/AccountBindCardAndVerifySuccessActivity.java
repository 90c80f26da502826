/*
 * Shows the success screen after card binding or after verification; the "IS_FROM" extra picks
 * which one. onCreate calls initData, which loads prefs, the service and the flag, before
 * initLayout, which reads them. On the verification path the banner is shown at once. On the bind
 * path queryBindInfo asks for product states, and handleBindResponse decides whether the banner
 * shows. Tapping the banner posts a sticky event and logs an analytics event, then closes the
 * screen. The back button, the hardware back key and the banner tap all close the screen with
 * RESULT_OK.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.R;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.bean.response.ProductDataResponse;
import com.evlevio.bestpayclient.network.bean.response.OperaStatusResponse;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 鉴权、绑卡成功
 **/
public class AccountBindCardAndVerifySuccessActivity extends AccountBaseActivity implements View.OnClickListener {
    private LinearLayout topLayout;
    private TextView successMsgText;
    private Button backButton;
    private boolean isFromVerify;
    View.OnClickListener clickListener = new AccountBindSuccessCloseListener(this);
    private AccountService accountManager;
    private ImageView tybBanner;
    private AccountPrefs appSession;
    /**
     * 发送天翼宝事件
     */
    public void postTianYiBaoEvent(String sessionKey) {
        Event.TianYiBaoEvent event = new Event.TianYiBaoEvent();
        event.context = AccountBindCardAndVerifySuccessActivity.this;
        event.sessionKey = sessionKey;
        event.appId = "1131";
        event.jump_app_id = "1131";
        event.JUMP_TO_APP = "com.evlevio.bestpayclient.jumptoapp";
        EventBus.getDefault().postSticky(event);
    }
    void handleBindResponse(ProductDataResponse productDataResponse) {
        String errorCode = productDataResponse.getErrorCode();
        if ("000000".equals(errorCode)) {
            List<OperaStatusResponse> operaStatusList = productDataResponse.getDatas();
            // Walks the list in order. Any entry before the first "01" makes the banner visible,
            // and a "01" entry hides it and stops the loop. For example, ["02","01"] ends hidden
            // and ["02","03"] ends visible. An empty list leaves the banner as it was.
            if (operaStatusList.size() > 0) {
                for (OperaStatusResponse operaStatusBean : operaStatusList) {
                    if ("01".equals(operaStatusBean.getOperaStatus())) {
                        tybBanner.setVisibility(View.GONE);
                        return;
                    } else {
                        tybBanner.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if ("010040".equals(errorCode)) {
            // Error handling matches AccountAuthWayActivity: "010040" triggers the user-info
            // query, and other failures show dialogs.
            requestBindStatus();
        } else if (NetworkConfig.appCode.equals(errorCode)) {
            showNetErrorDialog(false);
        } else {
            showNoteDialog(productDataResponse.getErrorMsg(), false);
        }
    }

    private void requestBindStatus() {
        accountManager.queryUserInfo(new BindCardVerifyCallback(this));
    }


    @Override
    protected void initLayout() {
        topLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
        successMsgText = (TextView) findViewById(R.id.tv_success_msg);
        tybBanner = (ImageView) findViewById(R.id.iv_tyb_banner);
        tybBanner.setOnClickListener(this);
        String titleString;
        // Reads isFromVerify, so initData must already have run.
        if (isFromVerify) {
            titleString = getResources().getString(R.string.shortcut_verify_title);
            successMsgText.setText(getResources().getString(R.string.verify_success_msg));
            tybBanner.setVisibility(View.VISIBLE);
        } else {
            titleString = getResources().getString(R.string.account_add_bank_card);
            successMsgText.setText(getResources().getString(R.string.bind_card_success_msg));
            // Only the bind-card path queries product states, so only there can the banner be
            // hidden.
            this.queryBindInfo();
        }
        TitleBarHelper.bindRewardTitleWithListener(this, topLayout, titleString, clickListener);
        // Hides the title bar's back control, so the user leaves through the button or the back
        // key, and both report RESULT_OK.
        topLayout.findViewById(R.id.reward_go_back).setVisibility(View.INVISIBLE);
        backButton = (Button) findViewById(R.id.btn_back_success);
        backButton.setOnClickListener(this);
    }

    public void initData() {
        this.appSession = AccountPrefs.getInstance(this);
        this.accountManager = AccountService.getInstance(this);
        // Defaults to false when the extra is missing, which selects the bind-card path.
        isFromVerify = getIntent().getBooleanExtra("IS_FROM", false);
    }

    public void queryBindInfo() {
        showDefaultLoading();
        // The session key and product number come from AccountPrefs, which initData loads first.
        String sessionKey = this.appSession.getSessionKey();
        String cellphone = this.appSession.getProductNo();
        accountManager.manageMoneyAllState(this, sessionKey, cellphone, new BindCardCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back_success) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.iv_tyb_banner) {
            postTianYiBaoEvent(this.appSession.getSessionKey());
            // Records a fixed-label analytics event for the banner tap.
            TalkingDataBridge.onEvent("\u5b9e\u540d\u540e\u5e7f\u544a\u4f4d\u70b9\u51fb");
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_card_and_verify_success);
        initData();
        initLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first press counts (repeat count 0). Returning true consumes the key so the
        // default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
