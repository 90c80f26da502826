/*
 * Shows a prize result screen built from a LotteryGetBean passed in the intent, and opens a
 * full-screen dialog whose image spins once before the dialog is removed. onCreate reads the bean
 * and calls initUi, which builds the rotation, shows the dialog and fills the texts and number
 * list. The animIsRunning flag is shared by onCreateDialog, the animation listener and onKeyDown,
 * so the dialog is removed only once, by whichever path ends the spin first.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.MyListView;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

public class Lottery_GetSuccessActivity extends BaseActivity {
	/**
	 * Static flag set true in onCreate and never reset in this class, so it stays true for the
	 * rest of the process.
	 */
	public static boolean isGetLotterySuccess = false;
	/**
	 * 中奖的结果对象
	 */
	private LotteryGetBean lotteryBean;
	/** 显示号码的列表 */
	private MyListView listview;
	/** 上下文对象 */
	private Context context;
	/** 显示文字信息 */
	private TextView tv_celebrate, tv_startPrize;
	/** 显示中奖结果的数据集合 */
	private ArrayList<String> data = new ArrayList<String>();
	private final int PER_SECONDS = 1000;
	/** 中奖动画对话框的id */
	private final int DIALOG_GET_LOTTERY_SUCCESS = 1041;

	private LotteryAdapter adapter;
	/** 奖品imageView */
	private ImageView animImageview;
	// 表示动画是否正在运行
	boolean animIsRunning = false;
	/**
	 * Built in initUi before showDialog, because onCreateDialog starts it on the image at once.
	 */
	private RotateAnimation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		isGetLotterySuccess = true;
		// initUi reads this bean without a null check, so the "lotteryGetBean" extra must be
		// present.
		lotteryBean = (LotteryGetBean) getIntent().getSerializableExtra("lotteryGetBean");
		setContentView(R.layout.get_lottery_success);
		initUi();
	}
	/**
	 * 初始化头部
	 */
	private void initHeader(){
		String headerTitle = getResources().getString(R.string.treasureBox);
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context,headerLayout, headerTitle);
	}
	/**
	 * 初始化控件
	 */
	private void initUi() {
		initHeader();
		String celebrate = getResources().getString(R.string.congratulations);
		String prizeTips = getResources().getString(R.string.prizeTips);
		// One full turn in 3000 ms; onAnimationEnd then removes the prize dialog.
		animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(3000); // 设置动画时间
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The back key may already have cleared the flag and removed the dialog; this
				// check stops a second removal.
				if (animIsRunning) {
					// 动画结束时将animIsRunning置为false
					animIsRunning = false;
					// 删除dialog
					removeDialog(DIALOG_GET_LOTTERY_SUCCESS);
				}
			}
		});

		// On first use showDialog calls onCreateDialog, which starts the spin, so the animation
		// must already exist.
		showDialog(DIALOG_GET_LOTTERY_SUCCESS);
		tv_celebrate = (TextView) findViewById(R.id.tv_congratulations);
		tv_startPrize = (TextView) findViewById(R.id.prizeTips);

		// Placeholders are filled in order: issue name, lottery name looked up by id, ticket
		// count. Html.fromHtml then lets the resource strings carry markup.
		celebrate = String.format(celebrate, lotteryBean.getIssueName(),
				Util.queryLotteryById(context, lotteryBean.getLotteryId()),
				lotteryBean.getTicketCount());
		// The converted encash time is wrapped in a font tag so it shows in a grey-blue tint.
		prizeTips = String.format(prizeTips,"<font color=#92A2AF>"+Util.dateStrConvert(lotteryBean.getEncashTime(),true)+"</font>");
		
		tv_celebrate.setText(Html.fromHtml(celebrate));
		tv_startPrize.setText(Html.fromHtml(prizeTips));

		// 获取号码列表控件
		listview = (MyListView) findViewById(R.id.prizeNumber);
	
		// 对号码进行处理
		String prizeNum = lotteryBean.getContent();
		// Content like "a^b^c" becomes three rows. The caret is escaped because split takes a
		// regex. Empty content adds no adapter and leaves the list's visibility as set in the
		// layout.
		if (!Util.isEmpty(prizeNum)) {
			String str[] = prizeNum.split("\\^");
			for (int i = 0; i < str.length; i++) {
				data.add(str[i]);
			}
			// 为列表添加适配器
			adapter = new LotteryAdapter(context, data, lotteryBean.getLotteryId());
			listview.setAdapter(adapter);
			listview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		LayoutInflater mLayoutInflater;
		Dialog dialog = null;
		switch (id) {
		case DIALOG_GET_LOTTERY_SUCCESS:
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CustomDialog(context, R.style.DialogFullScreen);
			View myView = mLayoutInflater.inflate(R.layout.lottery_animation, null);
			dialog.addContentView(myView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			animImageview = (ImageView) myView.findViewById(R.id.myImageView);
			
			animImageview.setImageResource(R.drawable.lottery_get_success);
			// Set before startAnimation so onAnimationEnd knows a spin is active.
			animIsRunning = true;
			animImageview.startAnimation(animation);
			dialog.setContentView(myView);
			break;
		}
		// Any id other than the prize dialog returns null.
		return dialog;
	}
 
	/** 接收按键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back during the spin stops it, removes the dialog and consumes the key, so the
			// activity stays open.
			if (animIsRunning && animImageview != null) {
				animImageview.clearAnimation();
				animIsRunning = false;
				removeDialog(DIALOG_GET_LOTTERY_SUCCESS);
				return true;
			} else {
				// Back after the spin reports RESULT_OK and finishes. The event still goes on to
				// the superclass.
				setResult(RESULT_OK, null);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
