/*
 * Shows the screen where the user picks normal (real-name) or shortcut (bind-card) verification,
 * and shows the normal option's auth status and attempt count. onCreate registers with EventBus,
 * loads the account service and account info, finds the views, binds click listeners and then
 * calls requestAuth. handleAuthStatus stores the returned status for onClick, which later passes
 * it on to RealnameVerifyActivity. Both launched screens use request code 1120, and a RESULT_OK
 * from them closes this screen with RESULT_OK. An UploadStateHolder event with enabled set also
 * closes it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.R;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.util.Toaster;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

/**
 * 鉴权方式选择
 **/
public class AccountAuthWayActivity extends AccountBaseActivity implements View.OnClickListener {
    private LinearLayout normalAuthLayout;
    private TextView authCountText;
    private LinearLayout shortcutAuthLayout;
    private TextView normalAuthText;
    private AccountService accountManager;
    private AuthStatusResponse authStatus;
    private BankCardInfo accountData;
    View.OnClickListener clickListener = new SetResultOkClickListener(this);

    /**
     * Keeps the response so onClick can read it, then branches on the error code: "000000" updates
     * the count text, "010040" starts the user-info query, the code in NetworkConfig.appCode shows
     * the network error dialog, and any other code shows the server's message.
     */
    void handleAuthStatus(AuthStatusResponse response) {
        authStatus = response;
        String errorCode = response.getErrorCode();
        if ("000000".equals(errorCode)) {
            updateAuthCount(response);
        } else if ("010040".equals(errorCode)) {
            this.requestShortcutAuth();
        } else if (NetworkConfig.appCode.equals(errorCode)) {
            showNetErrorDialog(false);
        } else {
            showNoteDialog(response.getErrorMsg(), false);
        }
    }

    /**
     * Status "3" greys both labels and "1" uses black and orange; any other status keeps the
     * current colours. In every case the normal-auth row stops taking clicks, and calling
     * setOnClickListener on it again would make it clickable once more.
     */
    private void showAuthStatus(String msg, String authStatus) {
        authCountText.setText(msg);
        if ("3".equals(authStatus)) {
            normalAuthText.setTextColor(getResources().getColor(R.color.gray));
            authCountText.setTextColor(getResources().getColor(R.color.gray));
        }else if ("1".equals(authStatus)) {
            normalAuthText.setTextColor(getResources().getColor(R.color.black));
            authCountText.setTextColor(getResources().getColor(R.color.orange));
        }
        normalAuthLayout.setClickable(false);
        normalAuthLayout.setBackgroundResource(R.drawable.wire_frame_new_select);
    }


    private void bindClickListeners() {
        normalAuthLayout.setOnClickListener(this);
        shortcutAuthLayout.setOnClickListener(this);
    }

    /**
     * Status "0" or empty counts as "1". For example, status "1" with count 0 only shows the
     * unapproved text, while any non-zero count shows the in-progress text and locks the row.
     * Status "3" with count 2 shows the count tips, and with count 4 it also greys and locks the
     * row. Status "3" with a count outside 1 to 4, or any other status, leaves the text unchanged.
     */
    private void updateAuthCount(AuthStatusResponse authStatus) {
        // A count string that is not a number makes Integer.valueOf throw a NumberFormatException.
        int authCount = Integer.valueOf(authStatus.getAuthCount());
        String status = authStatus.getAuthStatus();
        if ("0".equals(status) || TextUtils.isEmpty(status)) {
            status = "1";
        }
        if ("1".equals(status)) {
            if (authCount == 0) {
                authCountText.setText(getResources().getString(R.string.state_unapprove));
            } else {
                showAuthStatus(getResources().getString(R.string.verify_ing_tips), status);
            }
        } else if ("3".equals(status)) {
            if (authCount > 0 && 4 > authCount) {
                authCountText.setText(getResources().getString(R.string.verify_count_tips, authCount));
            } else if (4 == authCount) {
                showAuthStatus(getResources().getString(R.string.verify_count_tips, authCount), status);
            }
        }
    }

    final void requestAuth() {
        // accountData comes from onCreate, so it must be loaded before this call.
        showDefaultLoading();
        accountManager.queryAuthIdcard(accountData.getBankCode(), new AccountAuthWayCallback(this));
    }

    /**
     * Runs only for error "010040". Its result goes to AccountAuthWayUserInfoCallback.
     */
    private void requestShortcutAuth() {
        accountManager.queryUserInfo(new AccountAuthWayUserInfoCallback(this));
    }

    @Override
    protected void initLayout() {
        TitleBarHelper.bindRewardTitleWithListener(this, (LinearLayout) findViewById(R.id.title_bar_verify_way),
                getResources().getString(R.string.verify_way_title),
                clickListener);
        normalAuthLayout = (LinearLayout) findViewById(R.id.normal_auth);
        shortcutAuthLayout = (LinearLayout) findViewById(R.id.shortcut_auth);
        authCountText = (TextView) findViewById(R.id.auth_count);
        normalAuthText = (TextView) findViewById(R.id.normal_tv);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 and 1120 are handled the same way. This class itself starts screens only with
        // 1120.
        switch (requestCode) {
            case 1001:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 1120:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.normal_auth == id) {
            // Depends on authStatus from handleAuthStatus, so it only works after the first status
            // response has arrived.
            if(TextUtils.isEmpty(authStatus.getAuthData())){
                Toaster.showShort(this, "No data");
            }else{
                Intent realnameVerifyIntent = new Intent(this, RealnameVerifyActivity.class);
                Bundle bundle = new Bundle();
                // The whole status response travels as a Serializable extra under "AUTH_STATUS".
                bundle.putSerializable("AUTH_STATUS", authStatus);
                realnameVerifyIntent.putExtras(bundle);
                this.startActivityForResult(realnameVerifyIntent, 1120);
            }

        } else if (R.id.shortcut_auth == id) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_VERIFY", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, AddBindCardActivity.class);
            startActivityForResult(intent, 1120);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_auth_way);
        // Paired with the unregister in onDestroy. Without it, onEventMainThread would never be
        // called.
        EventBus.getDefault().register(this);
        accountManager = AccountService.getInstance(this);
        accountData = accountManager.getAccountInfo();
        initLayout();
        bindClickListeners();
        // Runs last because it needs accountManager and accountData set, and the views bound so
        // the response can update them.
        requestAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted UploadStateHolder. Events with
     * enabled false are ignored.
     */
    public void onEventMainThread(UploadStateHolder holder) {
        if (holder.enabled) {
            finish();
        }
    }
}
