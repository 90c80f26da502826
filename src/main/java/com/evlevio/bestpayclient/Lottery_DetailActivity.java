/*
 * Shows one lottery order's draw status, bet count and numbers. onCreate reads the two order IDs
 * from the intent and starts PrizeQueryTask right away. showLotteryDetail renders the screen from
 * lotteryBean, so lotteryBean must be filled first. For status S0C it also plays a spinning win
 * image in a full-screen dialog, which the back key stops. After a login prompt, success or cancel
 * re-runs the query and failure closes the screen. onActivityResult closes the screen when request
 * 11113 returns RESULT_OK.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.util.CommonUtil;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.MyListView;

import java.util.ArrayList;

public class Lottery_DetailActivity extends BaseActivity {

	Context activityContext;// 上下文

	/**
	 * 奖项信息
	 */
	LotteryBean lotteryBean;

	// 第几期
	TextView periodView;
	// 预计开奖时间
	TextView expectTimeView;
	// 奖项种类
	TextView prizeTypeView;
	// 注数
	TextView prizeNumberView;
	// 开奖开始提示语
	TextView startPrizeTipsView;
	// 号码列表
	MyListView prizeListView;
	// 号码列表适配器
	PrizeListAdapter prizeAdapter;
	// 兑换按钮
	Button exchangeButton;
	// 奖项转动动画
	RotateAnimation rotateAnimation;
	// 动画
	private ImageView winImageView;

	// 错误信息
	String errorMessage = "";

	String orderInfo = "";

	// 关于开户和重试的对话框
	private final int DIALOG_OPEN_ACCOUNT = 1027;
	private final int DIALOG_RETRY = 1028;
	private final int DIALOG_BACK_RETRY = 1029;
	private final int DIALOG_PROGRESS = 1030;
	private final int DIALOG_ID_BASE = 1000;
	/**
	 * 1000 + 31 = 1031, one above DIALOG_PROGRESS.
	 */
	private final int DIALOG_ANIMATION = DIALOG_ID_BASE + 31;
	/**查询的话单号*/
	String partnerOrderId = "";
	/**
	 * Overwritten in onCreate from the LOT_ORDER_ID extra, which gives null when the extra is
	 * absent.
	 */
	String lotteryOrderId = "";
	
	/** 动画是否正在运行 */
	boolean animationRunning = false;
	
	/** 获奖界面点击关闭按钮requesrCode*/
	private final int REQUEST_CODE_PAY = 11113;
	
	/**
	 * Reused across renders and cleared before each refill, so a second showLotteryDetail call
	 * does not append to old rows.
	 */
	ArrayList prizeList = new ArrayList();

	/**
	 * 显示奖项详情
	 */
	void showLotteryDetail() {
		// Setting the content view replaces the layout, which is why every view field is looked up
		// again below.
		setContentView(R.layout.lottery_detail_info);
		String status = lotteryBean.getStatus();
		// For S0C, rotateAnimation must exist before showDialog, because DIALOG_ANIMATION starts
		// it inside onCreateDialog, which showDialog calls on first use.
		if ("S0C".equals(status)) {
			// One full turn about the view's centre, over 3000 ms at constant speed; fillAfter
			// keeps the final frame once it ends.
			rotateAnimation = new RotateAnimation(0.0F, 360.0F,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setDuration(3000L);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setAnimationListener(new WinAnimationListener(this));
			showDialog(DIALOG_ANIMATION);
		}
		periodView = (TextView) findViewById(R.id.prizePeriod);
		prizeTypeView = (TextView) findViewById(R.id.prizeType);
		prizeNumberView = (TextView) findViewById(R.id.prizeNumber);
		expectTimeView = (TextView) findViewById(R.id.expectTime);
		prizeListView = (MyListView) findViewById(R.id.prizeInfomation);
		startPrizeTipsView = (TextView) findViewById(R.id.startPrizeTips);
		exchangeButton = (Button) findViewById(R.id.bt_exchange);
		// For example, period "15" shows as "15期" and a bet count of 2 shows as "2注".
		periodView.setText(lotteryBean.getPeriod() + "期");
		prizeTypeView.setText(CommonUtil.getLotteryTypeName(activityContext,
				lotteryBean.getLotteryType()));
		prizeNumberView.setText(lotteryBean.getBetCount() + "注");
		// S0A shows the formatted open time and start tips with no button; S0B shows the no-win
		// text; S0C and S0D show the button with their own label and listener; any other status
		// leaves the layout's own visibility.
		if ("S0A".equals(status)) {
			String expectTime = String.format(
					getResources().getString(R.string.expectTime),
					CommonUtil.formatTime(lotteryBean.getOpenTime()));
			expectTimeView.setText(expectTime);
			expectTimeView.setVisibility(View.VISIBLE);
			startPrizeTipsView.setVisibility(View.VISIBLE);
			exchangeButton.setVisibility(View.GONE);
		} else if ("S0B".equals(status)) {
			expectTimeView.setText("很遗憾，没有中奖");
			expectTimeView.setVisibility(View.VISIBLE);
			startPrizeTipsView.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.GONE);
		} else if ("S0C".equals(status)) {
			expectTimeView.setVisibility(View.GONE);
			startPrizeTipsView.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.VISIBLE);
			exchangeButton.setText(R.string.winPrize);
			exchangeButton.setOnClickListener(new WinPrizeClickListener(this));
		} else if ("S0D".equals(status)) {
			expectTimeView.setVisibility(View.GONE);
			startPrizeTipsView.setVisibility(View.GONE);
			exchangeButton.setVisibility(View.VISIBLE);
			exchangeButton.setText(R.string.exchangeSuccess);
			exchangeButton.setOnClickListener(new ExchangeSuccessClickListener(this));
		}
		String userNumbers = lotteryBean.getUserNumbers();
		if (!CommonUtil.isEmpty(userNumbers)) {
			// The caret is escaped because split takes a regex; for example "01 02^03 04" gives
			// two rows.
			String[] resultArray = userNumbers.split("\\^");
			prizeList.clear();
			for (int i = 0; i < resultArray.length; i++) {
				prizeList.add(resultArray[i]);
			}
			prizeAdapter = new PrizeListAdapter(activityContext, prizeList,
					lotteryBean.getLotteryType());
			prizeListView.setAdapter(prizeAdapter);
			prizeListView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 登陆成功应被回调的接口
	 */
	@Override
	final void onLoginSucceeded() {
		// Re-querying after the superclass handling refreshes the detail with the new session.
		super.onLoginSucceeded();
		new PrizeQueryTask(this).execute();
	}

	@Override
	final void onLoginCancelled() {
		// A cancelled login still re-runs the query, the same as success.
		super.onLoginCancelled();
		new PrizeQueryTask(this).execute();
	}

	/**
	 * 登陆失败被回调的接口
	 */
	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		// Without a login the detail cannot be queried, so the screen closes.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pay request returning RESULT_OK closes this screen; other results leave it
		// open.
		if (requestCode==REQUEST_CODE_PAY && resultCode==RESULT_OK) {
			finish();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		partnerOrderId = this.getIntent().getStringExtra("PARTNERORDERID");
		lotteryOrderId = this.getIntent().getStringExtra("LOT_ORDER_ID");
		// The query starts before any content view is set; the screen stays blank until
		// showLotteryDetail runs.
		new PrizeQueryTask(this).execute();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case DIALOG_OPEN_ACCOUNT:
			//开户
			AlertDialogBuilder accountOpenBuilder = new AlertDialogBuilder(
					activityContext);
			accountOpenBuilder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new OpenAccountCancelListener2(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenAccountOnlineListener2(this))
					.setCancelable(true)
					.setOnDismissListener(new OpenAccountDismissListener2(this));

			dialog = accountOpenBuilder.create();
			break;

		case DIALOG_RETRY:
			AlertDialogBuilder retryMuliasyncBuilder = new AlertDialogBuilder(
					this);

			// errorMessage is read when this dialog is first created, so it must be set before
			// DIALOG_RETRY is first shown; cancel is on the positive slot and retry on the
			// negative slot.
			retryMuliasyncBuilder.setTitle(R.string.note)
					.setMessage(this.errorMessage)
					.setPositiveButton(R.string.cancel,
							new RetryCancelListener(
									this))
					.setNegativeButton(R.string.telecom_retry, new RetryListener(this))
					.setCancelable(true)
					.setOnDismissListener(new RetryDismissListener(this));

			dialog = retryMuliasyncBuilder.create();
			break;

		case DIALOG_BACK_RETRY:
			AlertDialogBuilder retryBuilder = new AlertDialogBuilder(
					this);
			// Here back is on the positive slot and retry on the negative slot, and the dialog has
			// no title or message.
			retryBuilder.setPositiveButton(R.string.telecom_back, new BackListener(this))
					.setNegativeButton(R.string.telecom_retry,
							new RetryBackListener(this))
					.setCancelable(true)
					.setOnDismissListener(new BackDismissListener(this));

			dialog = retryBuilder.createButtonDialog();
			break;

		case DIALOG_PROGRESS:

			LayoutInflater factory = (LayoutInflater) activityContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog progressDialog = new LoadingProgressDialog(
					activityContext);
			View progressBarItem = factory.inflate(R.layout.dialog_waiting,
					null);
			progressDialog.addContentView(progressBarItem,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView progressText = (TextView) progressBarItem
					.findViewById(R.id.tv_message);
			progressText.setText("正在查询，请稍后...");
			// An outside touch does not dismiss the query progress dialog.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setContentView(progressBarItem);
			dialog = progressDialog;

			break;

		case DIALOG_ANIMATION:

			LayoutInflater factory2 = (LayoutInflater) activityContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			CustomDialog progressDialog2 = new CustomDialog(activityContext,R.style.DialogFullScreen);
			View progressBarItem2 = factory2.inflate(R.layout.lottery_animation,
					null);
			progressDialog2.addContentView(progressBarItem2,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			
            // winImageView is assigned only here, so onKeyDown finds it null until the animation
            // dialog has been created.
            winImageView = (ImageView) progressBarItem2.findViewById(R.id.myImageView);
            winImageView.setImageResource(R.drawable.lottery_win);
            // Marked running before the start so the back key can stop it at any point.
            animationRunning = true;
            winImageView.startAnimation(rotateAnimation);
			progressDialog2.setContentView(progressBarItem2);
			dialog = progressDialog2;

			break;

		default:
			break;
		}
		return dialog;
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back stops the spin and removes the dialog rather than dismissing it, so a later
			// showDialog rebuilds it and restarts the animation; the key still goes on to the
			// default handling.
			if (this.animationRunning && winImageView != null) {
				animationRunning = false;
				this.winImageView.clearAnimation();
				this.removeDialog(DIALOG_ANIMATION);
			}
			Log.i("Lottery_DetailActivity", "onKeyDown");
		}
		return super.onKeyDown(keyCode, event);
	}
}
