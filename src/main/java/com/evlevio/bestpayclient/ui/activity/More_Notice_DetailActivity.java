/*
 * Shows one notice fetched from the server by id. onCreate sets up the views and, when the
 * launching intent has extras, calls getNoticeMsg with the "id" extra and an empty type. On
 * success the callback passes the response to handleResult, which fills the title, time and
 * content and shows the detail and action buttons only when the entry supplies a URL or action
 * text. On failure it stores the error text and shows a dialog that closes the screen. The action
 * button goes through setMsgButtonClickEvent into jumpToRecharge, which checks login and account
 * state before checking the plugin version or offering to open an account.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.event.AccountTabNewPointDisplayEvent;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.prefs.PrefUtils;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.MessageRequest;
import com.evlevio.bestpayclient.network.bean.response.DataEntry;
import com.evlevio.bestpayclient.network.bean.response.DataListResponse;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

public class More_Notice_DetailActivity extends BaseActivity {
    private LinearLayout menu_notice_contents;
    private TextView title;
    private TextView time;
    private TextView content;
    private Button detailBtn;
    private Button actionBtn;
    private LinearLayout wainting;
    private ApplicationVar applicationVar;

    /**
     * 获取消息详情失败的提示
     */
    private final int DIALOG_GET_MSG_INFO_FAIL = 1001;
    /**
     * Dialog id used when the user is logged in but the login-type check in jumpToRecharge finds
     * no opened account.
     */
    private final int DIALOG_ACCOUNT_NOT_OPEN = 5; // 用户未开户
    /**
     * Set in handleResult from the first entry; the detail button opens this string as a URI with
     * ACTION_VIEW and is made visible only when the string is non-null and non-empty.
     */
    String detaileUrl;
    /**
     * Filled by the failure callback before showDialog, because onCreateDialog reads it when it
     * builds the failure dialog.
     */
    String errormsg;

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        CustomDialog.Builder builder = null;
        switch (id) {
            case DIALOG_ACCOUNT_NOT_OPEN:
                builder = new CustomDialog.Builder(this);
                builder
                        .setTitle(R.string.note)
                        .setMessage(R.string.account_open_account_note_open)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialoginterface,
                                            int i) {
                                        removeDialog(DIALOG_ACCOUNT_NOT_OPEN);
                                    }
                                }).setPositiveButton(
                        R.string.account_open_account_open_online,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The positive button starts the account-opening activity, then
                                // removes the dialog.
                                Intent intent = new Intent(
                                        More_Notice_DetailActivity.this,
                                        Account_TelecomOpen.class);
                                startActivity(intent);
                                removeDialog(DIALOG_ACCOUNT_NOT_OPEN);
                            }
                        }).setCancel(true)
                        .setCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                dialog = builder.create();
                break;
            // Confirming removes the dialog and finishes the activity, so a notice that cannot be
            // loaded closes this screen.
            case DIALOG_GET_MSG_INFO_FAIL:
                builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.note)).setMessage(
                        errormsg).setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeDialog(DIALOG_GET_MSG_INFO_FAIL);
                                finish();
                            }
                        });
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_notice_contentactivity);
        Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout),
                "公告");
        menu_notice_contents = (LinearLayout) findViewById(R.id.menu_notice_contents);
        title = (TextView) findViewById(R.id.menu_notice_detail_title);
        time = (TextView) findViewById(R.id.menu_notice_detail_time);
        content = (TextView) findViewById(R.id.menu_notice_detail_content);
        // Lets long notice text scroll inside the TextView itself.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        detailBtn = (Button) findViewById(R.id.menu_notice_detail);
        detailBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(detaileUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        actionBtn = (Button) findViewById(R.id.btn_jumpto);
        // Without extras no request is sent, and the title, time and content are never filled in.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("id");
            getNoticeMsg(id, "");
        }
        wainting = (LinearLayout) findViewById(R.id.menu_notice_detail_waiting);
        applicationVar = (ApplicationVar) getApplication();
    }

    /**
     * 根据id获取对应消息的内容
     */
    private void getNoticeMsg(String id, String type) {
        // Sends a message-detail request with the given id and type. Success hands the response to
        // handleResult; failure keeps the server message in errormsg and shows
        // DIALOG_GET_MSG_INFO_FAIL.
        BaseApi request = BestPayApi.getInstance(More_Notice_DetailActivity.this);

        MessageRequest mesRequest = new MessageRequest(
                More_Notice_DetailActivity.this, "");
        mesRequest.setMsgId(id);
        mesRequest.setMsgType(type);

        request.requestMsgDetail(mesRequest, new ResultCallback<DataListResponse>() {

            @Override
            public void success(DataListResponse object) {
                handleResult(object);
            }

            @Override
            public void failed(String code, String msg) {
                errormsg = msg;
                showDialog(DIALOG_GET_MSG_INFO_FAIL);
            }
        });

    }

    /*
     * 处理返回结果
     */
    final void handleResult(DataListResponse result) {
        // Only the first entry is used; a null or empty list changes nothing on screen.
        List<DataEntry> details = result.getData();
        if (details != null && details.size() > 0) {
            final DataEntry rbt = details.get(0);
            // Swaps the waiting view for the content only once data has arrived.
            wainting.setVisibility(View.GONE);
            menu_notice_contents.setVisibility(View.VISIBLE);
            // Each field is set only when it is non-null, so a missing field keeps the layout's
            // default text.
            if (rbt.getTitle() != null) {
                title.setText(rbt.getTitle());
            }
            if (rbt.getContent() != null) {
                content.setText(rbt.getContent());
            }
            if (rbt.getTime() != null) {
                time.setText(rbt.getTime());
            }

            // The action button is shown only for non-empty action text. Its click passes the
            // entry's action type, captured through the final rbt, to setMsgButtonClickEvent.
            if (rbt.getActionText() != null && !rbt.getActionText().isEmpty()) {
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText(rbt.getActionText());
                actionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMsgButtonClickEvent(rbt.getActionType());
                    }
                });
            }

            detaileUrl = rbt.getDetailUrl();
            if (detaileUrl != null && !detaileUrl.isEmpty()) {
                detailBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 跳转到充值页面
     */
    private void jumpToRecharge() {

        if (checkIsLogin()) {

            // 根据登陆环境判断是否开户
            int ktLogin = applicationVar.getLoginType();
            // The account counts as open when the login type is 2, or when it is 1 and
            // applicationVar reports an opened account. Any other case, such as type 1 with no
            // account, shows DIALOG_ACCOUNT_NOT_OPEN.
            if (ktLogin == 2
                    || (ktLogin == 1 && (applicationVar
                    .isAccountOpen()))) {
                // 已开户，跳到充值时，检测插件更新
                new PluginCheckUpdate(this, "https://client.paygateway.example/MEPF_INF2/httppost",
                        "08", "com.evlevio.bestpayplugin",
                        "BestpayClient").checkVersion();
                // When the boolean pref "pref_key_account_flag" is set, this stores
                // "never_show_recharge_title" as true and posts
                // AccountTabNewPointDisplayEvent(false) on the default EventBus for its
                // subscribers.
                if (PrefUtils.getBoolean2(this,
                        "pref_key_account_flag")) {
                    PrefUtils.putBoolean(this,
                            "never_show_recharge_title", true);
                    EventBus.getDefault().post(
                            new AccountTabNewPointDisplayEvent(false));
                }
            } else {
                showDialog(DIALOG_ACCOUNT_NOT_OPEN);
            }
        } else {
            // When the user is not logged in, this starts the login flow, passing 0.
            startLoginActivity(0);
        }
    }

    final void setMsgButtonClickEvent(String rbtStartStatus) {

        // Only action type "01" does anything; any other value, including null, leaves the button
        // click without effect.
        if (rbtStartStatus != null && "01".equals(rbtStartStatus)) {// 跳转到充值页面
            jumpToRecharge();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
