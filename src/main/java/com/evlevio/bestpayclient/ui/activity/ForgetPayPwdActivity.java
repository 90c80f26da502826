/*
 * Offers a signed-in user the ways to reset a forgotten payment password (by ID, by security
 * question or by bound bank card) and shows only the ones that apply. onCreate subscribes to the
 * default EventBus and starts a chain of queries whose replies come back through
 * onEventMainThread. The chain asks for real-name status, then the security question, then bound
 * cards (real-name users only), and finally initUi picks the visible rows. The loading dialog
 * stays up through the chain, and a failed step replaces it with the timeout dialog. Each option
 * opens a sub-activity for a result, and a success result closes this screen as well.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetBandCardEvent;
import com.evlevio.bestpayclient.event.GetUserQuestionEvent;
import com.evlevio.bestpayclient.event.GetUserRealNameStateEvent;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ForgetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loading白失败的Dialog
     */
    private static final int DIALOG_LOADING = 0;
    /**
     * Ids for the managed-dialog API. The timeout dialog shows whatever mMsg holds when it is
     * built.
     */
    private static final int DIALOG_TIME_OUT = 1;


    private static final String TAG = ForgetPayPwdActivity.class.getSimpleName();

    private OldAccountManager mOldAccountManager;

    private EventBus mEventBus;

    private String productNo;
    /**
     * These flags are set by the event handlers in the order real-name, question, card, and initUi
     * reads all three. hadBindCard stays false for users who are not real-name, because their card
     * query is skipped.
     */
    private boolean isRealName;
    private boolean hadBindCard;
    private boolean hasQuestion;
    /**
     * The message from the latest failed event, stored just before showDialog(DIALOG_TIME_OUT).
     */
    private String mMsg;

    private LinearLayout findByIDButton;
    private LinearLayout findByQuestionButton;
    private LinearLayout findByBandCard;

    /**
     * The card list from the last successful card query, passed to the card-based flow. It is null
     * until that query succeeds.
     */
    private ArrayList<CardDataBean> sourceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOldAccountManager = OldAccountManager.getInstance(this);
        mEventBus = EventBus.getDefault();

        setContentView(R.layout.activity_forget_pay_pwd);
        Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout), "忘记支付密码");

        findByIDButton = (LinearLayout) findViewById(R.id.layout_id);
        findByQuestionButton = (LinearLayout) findViewById(R.id.layout_mibao);
        findByBandCard = (LinearLayout) findViewById(R.id.layout_card);

        findByIDButton.setOnClickListener(this);
        findByQuestionButton.setOnClickListener(this);
        findByBandCard.setOnClickListener(this);

        // The subscriber is registered before the first query goes out, so its reply is delivered
        // here. It is unregistered in onDestroy.
        mEventBus.register(this);

        // Without account info there is no product number to query, so the screen closes at once.
        if (null != mOldAccountManager.getAccountInfo()) {
            productNo = mOldAccountManager.getAccountInfo().getProductNo();
            getRealNameStatue();
            showDialog(DIALOG_LOADING);
        } else {
            finish();
        }

    }

    private void getRealNameStatue() {
        mOldAccountManager.queryRealNameStatueWithoutLogin(productNo, null);
    }

    /**
     * This method only turns rows on, or swaps the whole list for the empty-state layout, so it
     * relies on the layout starting with these rows hidden. Example: a real-name user with a
     * question but no card sees the question row, not the card row. With neither, layout_no_item
     * replaces layout_find_item.
     */
    private void initUi() {
        // Users who are not real-name always get the ID row, and the card row is never shown to
        // them.
        if (!isRealName) {
            findViewById(R.id.divider_first).setVisibility(View.VISIBLE);
            findByIDButton.setVisibility(View.VISIBLE);
            findViewById(R.id.divider_id).setVisibility(View.VISIBLE);
            // The note is shown for cert type "X" in either case, read from AccountService rather
            // than the old manager. A security question hides it again just below.
            if ("X".equalsIgnoreCase(AccountService.getInstance(this).getAccountInfo().getCertType())) {
                findViewById(R.id.text_not_has_id).setVisibility(View.VISIBLE);
            }
            if (hasQuestion) {
                findByQuestionButton.setVisibility(View.VISIBLE);
                findViewById(R.id.divider_mibao).setVisibility(View.VISIBLE);
                findViewById(R.id.text_not_has_id).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.text_not_has_id).setVisibility(View.GONE);
            if (hasQuestion || hadBindCard) {
                findViewById(R.id.divider_first).setVisibility(View.VISIBLE);
                if (hasQuestion) {
                    findByQuestionButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.divider_mibao).setVisibility(View.VISIBLE);
                }
                if (hadBindCard) {
                    findByBandCard.setVisibility(View.VISIBLE);
                    findViewById(R.id.divider_card).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.layout_no_item).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_find_item).setVisibility(View.GONE);
            }
        }
    }

    /**
     * These are fixed query codes. The auto-login success callback also calls this to retry the
     * query.
     */
    final void getUserBindCard() {
        String focus = "04";
        String orderType = "00";
        mOldAccountManager.queryBandCard(focus, orderType);
    }

    private void getUserQuestion() {
        mOldAccountManager.getUserProtectQuestion(productNo);
    }

    /**
     * This is the last step of the chain for real-name users. A null or empty list becomes an
     * empty ArrayList, so sourceData is non-null after any successful reply.
     */
    private void onGetBindCardEvent(GetBandCardEvent event) {
        if (event.isSuccess()) {
            if (event.getCardList() != null && event.getCardList().size() >= 1) {
                hadBindCard = true;
                sourceData = event.getCardList();
            } else {
                sourceData = new ArrayList<CardDataBean>();
                hadBindCard = false;
            }
            removeDialog(DIALOG_LOADING);
            initUi();
        } else {
            // Code 010040 triggers an auto-login and, if it succeeds, a retry of the card query.
            // Both login failure callbacks show a toast and close the screen.
            if ("010040".equals(event.getCode())) { // 自动登录
                mOldAccountManager.autoLogin(new AutoLogin.LoginResult() {
                    @Override
                    public void LoginSuccess() {
                        getUserBindCard();
                    }

                    @Override
                    public void LoginFailed(String loginMsg) {
                        Toast.makeText(ForgetPayPwdActivity.this, "登录超时，请重新登录后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void LoginDateInvalid() {
                        Toast.makeText(ForgetPayPwdActivity.this, "登录超时，请重新登录后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                removeDialog(DIALOG_LOADING);
                mMsg = event.getMsg();
                showDialog(DIALOG_TIME_OUT);
            }
        }
    }

    /**
     * A question id that is empty, or the literal string "null", counts as no question set.
     */
    private void onGetProtectQuestionEvent(GetUserQuestionEvent event) {
        if (event.isSuccess()) {
            if (TextUtils.isEmpty(event.getQuestion().getQuestionId())
                    || "null".equals(event.getQuestion().getQuestionId())) {
                hasQuestion = false;
            } else {
                hasQuestion = true;
            }

            // Only real-name users go on to the card query. For the others the chain ends here, so
            // initUi runs now.
            if (isRealName) {
                getUserBindCard();
            } else {
                removeDialog(DIALOG_LOADING);
                // 该用户不是实名制用户
                initUi();
            }
        } else {
            removeDialog(DIALOG_LOADING);
            mMsg = event.getMsg();
            showDialog(DIALOG_TIME_OUT);
        }
    }

    private void onGetRealNameStateEvent(GetUserRealNameStateEvent event) {
        if (event.isSuccess()) {
            // Only status "4" marks a real-name user. Any other value, including null, counts as
            // not real-name.
            if ("4".equals(event.getRealNameStatue())) {
                isRealName = true;
            } else {
                isRealName = false;
            }
            // The question query follows whatever the status is.
            getUserQuestion();
        } else {
            removeDialog(DIALOG_LOADING);
            mMsg = event.getMsg();
            showDialog(DIALOG_TIME_OUT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Both it and 10001 are passed on to this screen's caller and
        // end this screen. Any other result leaves the list of options open. requestCode is not
        // checked because all three options use 100.
        if (-1 == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else if (10001 == resultCode) {
            setResult(10001);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_id: {
                intent.setClass(this, FindPayPwdByIDActivity.class);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.layout_mibao: {
                if (isRealName) {
                    intent.setClass(this, FindPayPwdByQuestionRealNameActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    intent.setClass(this, FindPayPwdByQuestionActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            }
            case R.id.layout_card: {
                intent.setClass(this, FindPayPwdByBandCardActivity.class);
                // initUi only shows the card row after a successful query found cards, so the list
                // passed here is non-empty.
                intent.putParcelableArrayListExtra("SOURCEDATA", sourceData);
                startActivityForResult(intent, 100);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog mDialog;
        CustomDialog.Builder mCustomBuilder = new CustomDialog.Builder(this);
        switch (id) {

            case DIALOG_LOADING:
                LoadingProgressDialog.Builder loadingDialog = new LoadingProgressDialog.Builder(this);
                loadingDialog.setTitle(R.string.note).setMessage(R.string.login_check_message);
                mDialog = loadingDialog
                        .createGif();
                break;
            case DIALOG_TIME_OUT:
                // The message is fixed when the dialog is built. The OK button therefore removes
                // the dialog rather than dismissing it, so the next failure rebuilds it with the
                // new mMsg.
                mCustomBuilder.setTitle(getString(R.string.note))
                        .setMessage(mMsg)
                        .setPositiveButton(getString(R.string.sure),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        removeDialog(DIALOG_TIME_OUT);
                                    }
                                });

                mDialog = mCustomBuilder.create();
                break;
            default: {
                mDialog = super.onCreateDialog(id);
                break;
            }

        }
        return mDialog;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering replies to this destroyed screen and from
        // keeping a reference to it.
        mEventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted Event. The instanceof checks pick the
     * handler, and any other event type is ignored.
     */
    public void onEventMainThread(Event event) {

        if (event instanceof GetUserRealNameStateEvent) {
            onGetRealNameStateEvent((GetUserRealNameStateEvent) event);
        } else if (event instanceof GetUserQuestionEvent) {
            onGetProtectQuestionEvent((GetUserQuestionEvent) event);
        } else if (event instanceof GetBandCardEvent) {
            onGetBindCardEvent((GetBandCardEvent) event);
        }
    }
}
