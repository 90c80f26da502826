/*
 * Blocking dialog that swallows the back key until it has been pressed more than ten times, unless
 * it was built with true. Its text views are static, so setContentText changes whichever view was
 * assigned last and needs contentView to be set first.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * 自定义进度对话框,用于屏蔽后退键
 * 
 */
public class LoadingProgressDialog extends Dialog {

	// 提示标题
	static TextView titleView;
	// 提示文字
	static TextView contentView;
	
	private int clickCount = 0;
	private int backPressCount = 0;
	
	// 为true时后退键不再被屏蔽
	private boolean locked = false;
	
	/**
	 * 阻断对话框
	 * @param context
	 */
	public LoadingProgressDialog(Context context) {
		super(context, R.style.Dialog);
	}
	
	/**
	 * 阻断对话框
	 * @param context
	 * @param disableKeyDown 为true时后退键正常处理
	 */
	public LoadingProgressDialog(Context context, boolean disableKeyDown){
		super(context, R.style.Dialog);
		locked = disableKeyDown;
	}
	
	/**
	 * 设置文字内容
	 * @param text 字符串资源id
	 */
	public static void setContentText(int text){
		contentView.setText(text);
		
	}
	
	/**
	 * 设置文字内容
	 * @param content
	 */
	public static void setContentText(String content){
		contentView.setText(content);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& !locked){
			// Presses 1 to 10 are only counted. Press 11 sets locked but is still consumed, and
			// press 12 is the first to reach Dialog.
			backPressCount++;
			// 屏蔽后退按键，超过10次后不再屏蔽
			if(backPressCount > 10){
				locked = true;
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
}
