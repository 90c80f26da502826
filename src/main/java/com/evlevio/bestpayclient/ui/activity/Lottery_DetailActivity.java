/*
 * Activity that shows one lottery ticket's details and its prize state. onCreate reads the order
 * ids from the Intent and starts a LotteryDetails query. showDisplay then builds the screen from
 * queryLotteryBean and picks views by status code S0A to S0D. Dialogs are built on demand in
 * onCreateDialog by id, and retry buttons and login callbacks start the same query again. The
 * winner animation is shared by showDisplay, onCreateDialog and onKeyDown through the animation
 * field and the animIsRunning flag.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.MyListView;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

public class Lottery_DetailActivity extends BaseActivity {
    private TextView tv_prizePeriod;
    private TextView tv_prizeType;
    private TextView tv_prizeCount;
    private TextView tv_expectTime;
    private TextView tv_startPrizeTips;
    private MyListView listview;
    private Button bt_exchange;
    private ImageView animImageView;
    private RotateAnimation animation;
    Context context;
    private LotteryAdapter adapter;
    String errormsg = "";
    String errorCode = "";
    /**
     * Dialog ids passed to showDialog/removeDialog and switched on in onCreateDialog.
     */
    private final int DIALOG_GET_PERSON_UN_ACCOUNT = 1027;
    private final int DIALOG_QUERY_ERROR = 1028;
    private final int DIALOG_TIMEOUT = 1029;
    private final int DIALOG_WAITING = 1030;
    private final int PER_SECONDS = 1000;
    private final int DIALOG_WINNER_PRIZE = 1031;
    LotteryGetBean queryLotteryBean;
    String PARTNERORDERID = "";
    String LOT_ORDER_ID = "";
    /**
     * True from the moment the winner dialog starts its animation until either the animation ends
     * or Back is pressed. Whichever comes first removes the dialog, so the removal happens only
     * once.
     */
    boolean animIsRunning = false;

    /**
     * An exchange screen opened with this code that returns RESULT_OK also closes this activity,
     * in onActivityResult.
     */
    private final int REQUEST_LOTTERY_EXCHANGE = 11113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so the anonymous listeners and the Util calls can use the activity as a
        // Context.
        context = this;
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults.
        PARTNERORDERID = getIntent().getStringExtra("PARTNERORDERID");
        LOT_ORDER_ID = getIntent().getStringExtra("LOT_ORDER_ID");
        new LotteryDetails(Lottery_DetailActivity.this).execute();
    }

    /**
     * showDisplay refills this list from the latest query.
     */
    private ArrayList<String> data = new ArrayList<String>();

    private void initHeader() {
        String titleText = getResources().getString(R.string.treasureBox);
        LinearLayout top_layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
        Util.setTopBg(context, top_layout, titleText);
    }

    private void initUi() {
        tv_prizePeriod = (TextView) findViewById(R.id.prizePeriod);
        tv_prizeType = (TextView) findViewById(R.id.prizeType);
        tv_prizeCount = (TextView) findViewById(R.id.prizeNumber);
        tv_expectTime = (TextView) findViewById(R.id.expectTime);
        listview = (MyListView) findViewById(R.id.prizeInfomation);
        tv_startPrizeTips = (TextView) findViewById(R.id.startPrizeTips);
        bt_exchange = (Button) findViewById(R.id.bt_exchange);
    }

    /**
     * setContentView runs on every call, so initUi must run after it to look up the new views.
     * queryLotteryBean must already be set, or getStatus throws.
     */
    final void showDisplay() {
        setContentView(R.layout.lottery_detail_info);
        initHeader();
        String status = queryLotteryBean.getStatus();
        if ("S0C".equals(status)) {
            // One full turn about the image's centre in 3000 ms; its end removes the prize dialog.
            animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(3000);
            // Keeps the image at its final rotation instead of snapping back to the start when the
            // turn ends.
            animation.setFillAfter(true);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Skips the removal when onKeyDown has already cleared the flag and removed
                    // the dialog.
                    if (animIsRunning == true) {
                        animIsRunning = false;
                        removeDialog(DIALOG_WINNER_PRIZE);
                    }

                }
            });

            // Must come after the animation is built, because onCreateDialog starts that field on
            // the dialog's image.
            showDialog(DIALOG_WINNER_PRIZE);
        }
        // Runs after setContentView above, so the views it finds belong to the layout that was
        // just inflated.
        initUi();
        // For example, issue 123 shows as "123期", and a ticket count of 5 shows as "5注" below.
        tv_prizePeriod.setText(queryLotteryBean.getIssueName() + "期");
        tv_prizeType.setText(Util.queryLotteryById(context, queryLotteryBean.getLotteryId()));
        tv_prizeCount.setText(queryLotteryBean.getTicketCount() + "注");


        // S0A shows the expected encash time and the tips with no button. S0B shows the no-win
        // text. S0C shows a win-prize button and S0D an exchange-success button, both opening the
        // exchange screen. Any other status leaves the views as the layout defines them.
        if ("S0A".equals(status)) {
            // The format string from resources takes the converted encash time as its argument.
            String text = String.format(getResources().getString(R.string.expectTime), Util.dateStrConvert(queryLotteryBean.getEncashTime(), true));
            tv_expectTime.setText(text);
            tv_expectTime.setVisibility(View.VISIBLE);
            tv_startPrizeTips.setVisibility(View.VISIBLE);
            bt_exchange.setVisibility(View.GONE);
        } else if ("S0B".equals(status)) {
            tv_expectTime.setText("很遗憾，没有中奖");
            tv_expectTime.setVisibility(View.VISIBLE);
            tv_startPrizeTips.setVisibility(View.GONE);
            bt_exchange.setVisibility(View.GONE);
        } else if ("S0C".equals(status)) {
            tv_expectTime.setVisibility(View.GONE);
            tv_startPrizeTips.setVisibility(View.GONE);
            bt_exchange.setVisibility(View.VISIBLE);
            bt_exchange.setText(R.string.winPrize);
            bt_exchange.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Lottery_ExchangeActivity.class);
                    intent.putExtra("lotteryGetBean", queryLotteryBean);
                    // Opened for a result so that a successful exchange closes this screen too.
                    startActivityForResult(intent, REQUEST_LOTTERY_EXCHANGE);
                }
            });
        } else if ("S0D".equals(status)) {
            tv_expectTime.setVisibility(View.GONE);
            tv_startPrizeTips.setVisibility(View.GONE);
            bt_exchange.setVisibility(View.VISIBLE);
            bt_exchange.setText(R.string.exchangeSuccess);
            bt_exchange.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Lottery_ExchangeActivity.class);
                    intent.putExtra("lotteryGetBean", queryLotteryBean);
                    // Opened without a result code, so this screen stays open whatever the
                    // exchange screen does.
                    startActivity(intent);
                }
            });
        }

        // Prize entries are separated by '^'
        String content = queryLotteryBean.getContent();
        // With empty content, the list and adapter are left as they were.
        if (!Util.isEmpty(content)) {
            // For example, "a^b^c" gives three rows. split drops trailing empty strings, so "a^b^"
            // gives two.
            String[] contents = content.split("\\^");
            // Cleared first so a second showDisplay call replaces the rows instead of appending to
            // them.
            data.clear();
            for (int i = 0; i < contents.length; i++) {
                data.add(contents[i]);
            }
            adapter = new LotteryAdapter(context, data, queryLotteryBean.getLotteryId());
            listview.setAdapter(adapter);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base activity calls this after a login; the query is then run again from the start.
     */
    @Override
    protected void loginSucessNormal() {
        super.loginSucessNormal();
        new LotteryDetails(Lottery_DetailActivity.this).execute();
    }

    @Override
    protected void loginSucessSession() {
        super.loginSucessSession();
        new LotteryDetails(Lottery_DetailActivity.this).execute();
    }

    @Override
    protected void loginFailed() {
        // If login fails, this screen is closed after the base handling.
        super.loginFailed();
        finish();
    }

    /**
     * showDialog calls this only the first time an id is shown; removeDialog makes the next
     * showDialog build it again. That rebuild is what refreshes the error text and restarts the
     * winner animation.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        CustomDialog.Builder builder;
        switch (id) {
            // Every exit closes this activity: cancel, cancel-by-back, and the open-account button
            // after it starts Account_TelecomOpen.
            case DIALOG_GET_PERSON_UN_ACCOUNT:
                builder = new CustomDialog.Builder(context);
                builder.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(R.string.account_open_account_open_online, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, Account_TelecomOpen.class);
                        startActivity(intent);

                        dialog.dismiss();
                        finish();
                    }
                }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog = builder.create();
                break;

            case DIALOG_QUERY_ERROR:
                builder = new CustomDialog.Builder(Lottery_DetailActivity.this);
                // errormsg is read only when the dialog is built, so the removeDialog calls on its
                // buttons let the next error show the new text.
                builder.setTitle(R.string.note).setMessage(errormsg).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        removeDialog(DIALOG_QUERY_ERROR);
                        // For error 300006, a toast asks the user to collect the ticket again and
                        // a message goes to the treasure-box screen's static handler before this
                        // screen closes.
                        if (errorCode.equals("300006")) {
                            CustomToast customToast = new CustomToast(Lottery_DetailActivity.this, "尚未领取到彩票，请您重新领取！");
                            customToast.show();
                            Lottery_TreasureBoxActivity.handler.sendEmptyMessage(1407071723);
                        }
                        finish();
                    }
                }).setNegativeButton(R.string.telecom_retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        removeDialog(DIALOG_QUERY_ERROR);
                        // Retry removes this dialog and starts a fresh query with the same order
                        // ids.
                        new LotteryDetails(Lottery_DetailActivity.this).execute();
                    }
                }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog = builder.create();
                break;
            // These buttons use dismiss, not removeDialog, so a later timeout shows the same built
            // dialog again.
            case DIALOG_TIMEOUT:
                builder = new CustomDialog.Builder(Lottery_DetailActivity.this);
                builder.setPositiveButton(R.string.telecom_back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton(R.string.telecom_retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new LotteryDetails(Lottery_DetailActivity.this).execute();
                    }
                }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog = builder.createNetErrorDialog();
                break;
            case DIALOG_WAITING:
                // Loading dialog with a GIF and a fixed "querying" message.
                LoadingProgressDialog.Builder loadBuilder = new LoadingProgressDialog.Builder(context, false);
                loadBuilder.setTitle(R.string.account_net_bank_dialog_note).setMessage("正在查询，请稍候...");
                dialog = loadBuilder.createGif();
                break;
            // Full-screen dialog holding the winner image. It sets animIsRunning and starts the
            // rotation built in showDisplay; when that ends, the listener there removes this
            // dialog.
            case DIALOG_WINNER_PRIZE:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                CustomDialog tempdialog = new CustomDialog(context, R.style.DialogFullScreen);
                View layout = inflater.inflate(R.layout.lottery_animation, null);
                tempdialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                animImageView = (ImageView) layout.findViewById(R.id.myImageView);
                animImageView.setImageResource(R.drawable.lottery_win);
                animIsRunning = true;
                animImageView.startAnimation(animation);
                tempdialog.setContentView(layout);
                dialog = tempdialog;
                break;
            default:
                break;

        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful exchange closes this screen; any other request or result is ignored
        // here.
        if (requestCode == REQUEST_LOTTERY_EXCHANGE && resultCode == RESULT_OK)
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the winner animation runs stops it and removes its dialog. The key is then
        // still passed to the superclass for its normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (animIsRunning == true && animImageView != null) {
                animIsRunning = false;
                animImageView.clearAnimation();
                removeDialog(DIALOG_WINNER_PRIZE);
            }
            Log.i("Lottery_DetailActivity", "onKeyDown");
        }
        return super.onKeyDown(keyCode, event);
    }

}
