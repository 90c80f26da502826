/*
 * Shows a successful prize claim with a congratulations line and a draw-date tip built from the
 * LotteryBean in the intent, plus a list of winning numbers. A full-screen dialog with a spinning
 * image is shown on entry. onCreate sets the static refreshNeeded flag, which
 * Lottery_TreasureBoxActivity.onResume reads and clears to refresh its list. A back press while
 * the spin runs only stops it and removes the dialog. A later back press sets RESULT_OK and
 * finishes.
 */
package com.evlevio.bestpayclient;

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
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.MyListView;

import java.util.ArrayList;

/**
 * 领奖成功
 *
 */
public class Lottery_GetSuccessActivity extends BaseActivity{

	private final int defaultRequestCode = 1000;
	private final int animationDialogId = 1041;
	/**
	 * Public and static so another screen can see that a claim succeeded. It stays true until that
	 * screen clears it.
	 */
	public static boolean refreshNeeded = false; // 用于判断是否需要刷新列表
	private LotteryBean lotteryGetBean;
	private ImageView animationView;
	private RotateAnimation rotateAnimation;
	boolean animationRunning = false;
	private Context context;
	private TextView congratulationsView;
	private TextView prizeTipsView;
	private MyListView prizeList;
	private PrizeListAdapter prizeAdapter;
	/**
	 * Holds the winning-number strings split from the bean, one per list row.
	 */
	private ArrayList prizeNumbers = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		refreshNeeded = true;
		// The caller must supply this extra, because the lines below read the bean without
		// checking for null.
		lotteryGetBean = (LotteryBean) getIntent().getSerializableExtra("lotteryGetBean");
		setContentView(R.layout.get_lottery_success);
		// Turns a full 360 degrees around the image's own centre; 0.5 relative to self on both
		// axes is the midpoint.
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// One linear 3000 ms turn at constant speed. fillAfter keeps the image at its final angle
		// when the turn ends.
		rotateAnimation.setDuration(3000);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setAnimationListener(new GetSuccessAnimationListener(this));
		// showDialog calls onCreateDialog at once, and that method starts rotateAnimation, so the
		// animation must be fully built above this line.
		showDialog(animationDialogId);
		congratulationsView = (TextView) findViewById(R.id.tv_congratulations);
		prizeTipsView = (TextView) findViewById(R.id.prizeTips);
		String congratulationsString = String.format(this.getResources().getString(R.string.congratulations), lotteryGetBean.getUserName(),AppUtils.getLotteryTypeName(context, lotteryGetBean.getLotteryType()), lotteryGetBean.getLotteryCount());
		String prizeTipsString = String.format(this.getResources().getString(R.string.prizeTips),"<font color=#92A2AF>"+AppUtils.formatDate(lotteryGetBean.getDrawDate())+"</font>");
		
		congratulationsView.setText(Html.fromHtml(congratulationsString));
		prizeTipsView.setText(Html.fromHtml(prizeTipsString));
		prizeList = (MyListView) findViewById(R.id.prizeNumber);
		String prizeNumber = lotteryGetBean.getLotteryNumbers();
		if(!AppUtils.isEmpty(prizeNumber)){
			// The caret is escaped because split takes a regex, where ^ is an anchor. For example,
			// "01 02^03 04" gives two rows. An empty value skips this block and leaves the list's
			// visibility as the layout sets it.
			String[] numbers = prizeNumber.split("\\^");
			for(int i=0; i<numbers.length; i++){
				prizeNumbers.add(numbers[i]);
			}
			prizeAdapter = new PrizeListAdapter(context, prizeNumbers,lotteryGetBean.getLotteryType());
			prizeList.setAdapter(prizeAdapter);
			prizeList.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case animationDialogId:
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			dialog = new CustomDialog(context ,R.style.DialogFullScreen);
			View textEntryView = inflater.inflate(R.layout.lottery_animation, null);
			dialog.addContentView(textEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			animationView = (ImageView) textEntryView.findViewById(R.id.myImageView);
			animationView.setImageResource(R.drawable.lottery_get_success);
			// Set before the animation starts because onKeyDown uses it to decide whether a back
			// press should cancel the spin.
			animationRunning = true;
			animationView.startAnimation(rotateAnimation);
			dialog.setContentView(textEntryView);
			break;
		}
		
		return dialog;
	}
	
	/**
	 * Only the back key is handled here; every other key goes straight to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK){
			// Returning true consumes this press. removeDialog discards the cached dialog, so
			// showing it again would rebuild it and restart the spin.
			if(animationRunning && animationView != null){
				animationView.clearAnimation();
				animationRunning = false;
				removeDialog(animationDialogId);
				return true;
			}else{
				setResult(RESULT_OK,null);				
				finish();				
			}

		}
		return super.onKeyDown(keyCode, event);
	}

}
