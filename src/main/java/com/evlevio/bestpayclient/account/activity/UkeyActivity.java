package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.renlelio.mobileshieldinterface.plugin.PlugService;

/**
 * Opens the UKey (mobile shield) service for an account that has none yet. Started by
 * AccountPwdSetManagerActivity when the UKey login is refused. The user must accept the agreement;
 * only real-name accounts (auth level "4") may open it, others are offered the real-name screen.
 */
public class UkeyActivity extends AccountBaseActivity implements View.OnClickListener {

    Context context;
    Button confirmButton;
    private AccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        accountService = AccountService.getInstance(this);
        setContentView(LayoutResourceIds.activity_ukey);
        initLayout();
    }

    @Override
    protected void initLayout() {
        TitleBarHelper.bindRewardTitle(this, (LinearLayout) findViewById(AccountViewIds.rewardlayout),
                getString(StringResourceIds.udun_protect_title));
        confirmButton = (Button) findViewById(AccountViewIds.ukey_open_btn);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        ((CheckBox) findViewById(AccountViewIds.read_chk))
                .setOnCheckedChangeListener(new UkeyCheckedChangeListener(this));
        findViewById(AccountViewIds.ukey_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AccountViewIds.ukey_open_btn) {
            BankCardInfo info = accountService.getAccountInfo();
            if (info != null && "4".equals(info.getAuthLevel())) {
                onQuerySuccess();
            } else {
                showDialog(1);
            }
        } else if (id == AccountViewIds.ukey_cancel_btn) {
            finish();
        }
    }

    /** Signs the UKey service up; SubscribeOpenCallback closes this screen once it is open. */
    final void onQuerySuccess() {
        BankCardInfo info = accountService.getAccountInfo();
        PlugService.subscribeService("1.0", this, info.getProductNo(), "100003", "", "", "", "", "",
                "http://203.0.113.10:8087/", new SubscribeOpenCallback(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            CustomDialogBuilder builder = new CustomDialogBuilder(this);
            builder.setTitle(getString(StringResourceIds.note))
                    .setMessage(getString(StringResourceIds.ukey_dialog_realname_title))
                    .setPositiveButton(getString(StringResourceIds.ukey_dialog_realname_positive),
                            new OpenAuthWayClickListener(this))
                    .setNegativeButton(getString(StringResourceIds.ukey_dialog_realname_negative),
                            new RemoveDialogClickListener(this));
            return builder.createDialogWithOptionalButtons();
        }
        return super.onCreateDialog(id);
    }
}
