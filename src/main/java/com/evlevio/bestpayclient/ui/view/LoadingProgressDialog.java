/*
 * Provides a modal progress dialog built by a nested Builder. The caller sets title, message,
 * download text, percent, cancelability and listeners on the Builder; create() then inflates the
 * progress layout, copies those values into its views and stores the views on the new dialog.
 * createGif() builds a variant from a different layout and fills in none of the text or progress
 * fields. A dialog that is not cancelable swallows the back key until it has been pressed more
 * than ten times. The Builder also has a dot animation: a TimerTask counts ticks and posts to a
 * handler that highlights one of six dot images.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Progress dialog whose text and progress views are reached through fields that
 * Builder.create() fills in for each instance, so every instance's setters act on its own views.
 */
public class LoadingProgressDialog extends Dialog {
	
	static final int MSG_DOT_CHANGE = 1;
	/**
	 * Null unless this dialog was built by Builder.create().
	 */
	TextView message_text;
	TextView downloadPro;
	ProgressBar progress;
	TextView tittle_text;
	private int count=0;
	private int two=0;
	private boolean t_cancel=false;
	ImageView guideuser_initdot1, guideuser_initdot2,
	guideuser_initdot3, guideuser_initdot4,
	guideuser_initdot5, guideuser_initdot6;
	private ImageView[] imgs;
	private int[] imgsDrawId;
	private Timer timer;
	public LoadingProgressDialog(Context context) {
		super(context);
	}

	public LoadingProgressDialog(Context context, int theme) {
		super(context, theme);
	}
	public LoadingProgressDialog(Context context, int theme,boolean t_cancel) {
		super(context, theme);
		this.t_cancel=t_cancel;
	}

	public LoadingProgressDialog(Context context,boolean t_cancel) {
		super(context);
		this.t_cancel=t_cancel;
	}
	
	@Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while t_cancel is false. The eleventh press sets t_cancel, so the
        // twelfth and later presses reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK&&!t_cancel) { 
        	two++;
        	if(two>10){
        		t_cancel=true;
        	}
             return true;
        }else{
             return super.onKeyDown(keyCode, event);
        }
         
   }
	
	/**
	 * Needs downloadPro from create(); dialogs from createGif() or a direct constructor call leave
	 * it null.
	 */
	public void setDownLoad(String downLoad) {
		downloadPro.setText(downLoad);
	}

	/**
	 * Takes a string resource ID, which TextView.setText(int) resolves.
	 */
	public void setMessage(int message) {
		message_text.setText(message);
	}

	public void setMessage(String message) {
		message_text.setText(message);
	}

	/**
	 * create() sets the bar's maximum to 100, so pro reads as a percentage.
	 */
	public void setProgress(int pro) {
		progress.setProgress(pro);
	}

	public static class Builder {
		static final int MSG_DOT_CHANGE = 1;
		private Context context;
		private String download;
		private String message;
		private int percent;
		private boolean cancel;
		private DialogInterface.OnCancelListener cancelListener;
		private DialogInterface.OnKeyListener keyListener = null;
		private String title;
		private View contentView;
		private Timer timer;
		int count = 0;
		int[] imgsDrawId;
		ImageView[] imgs;
		ImageView guideuser_initdot1,guideuser_initdot2,guideuser_initdot3,
		guideuser_initdot4,guideuser_initdot5,guideuser_initdot6;
		/**
		 * These are static, so every Builder shares them; removeGifDialog() stops the animation
		 * and clears both.
		 */
		private static AnimationDrawable anim = null;
	    private static ImageView img = null;
		
		/**
		 * The no-argument Handler binds to the Looper of the thread that creates the Builder, so
		 * handleMessage runs there.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_DOT_CHANGE:
					// 将游标变为当前索引
					
					int idx = count % 6;
					imgs[idx].setImageResource(imgsDrawId[2]);
					for(int i=0;i<6;i++){
						if(idx!=i){
							imgs[i].setImageResource(imgsDrawId[0]);
						}
					}
				
				}
			}
		};

		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * cancel controls both setCancelable and the back-key counter in the dialog.
		 */
		public Builder(Context context,boolean cancel) {
			this.context = context;
			this.cancel = cancel;
		}
		
		public static void removeGifDialog(){
			if(anim != null){
	    		anim.stop();
	    		anim = null;
	    	}
	    	if(img != null){
	    		img.clearAnimation();
	    		img = null;
	    	}
		}

		public LoadingProgressDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoadingProgressDialog dialog = new LoadingProgressDialog(context,R.style.Dialog,cancel);
			View layout = inflater.inflate(R.layout.progresslayout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.tittle_text=(TextView)layout.findViewById(R.id.progress_title);
			dialog.tittle_text.setText(title);
			dialog.message_text=(TextView)layout.findViewById(R.id.progress_message);
			dialog.message_text.setText(message);
			dialog.downloadPro=(TextView)layout.findViewById(R.id.download_pro);
			dialog.downloadPro.setText(download);
			// Same view as message_text; the scrolling movement lets long messages scroll inside
			// it.
			TextView messageText=  (TextView) layout.findViewById(R.id.progress_message); 
			messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
			
			
			dialog.progress=(ProgressBar) layout.findViewById(R.id.customprogress_id);
			dialog.progress.setMax(100);
			dialog.progress.setProgress(percent);
			
			// Touching outside never cancels, whatever cancel is set to.
			dialog.setCancelable(cancel);
			dialog.setOnCancelListener(cancelListener);
			dialog.setCanceledOnTouchOutside(false);
			if (keyListener != null) {
				dialog.setOnKeyListener(keyListener);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.progress_message)).setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
		
		
		/**
		 * 创建Gif动态图的dialog
		 */
		public LoadingProgressDialog createGif() {
			// Clears static animation state left by an earlier GIF dialog before building a new
			// one.
			removeGifDialog();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoadingProgressDialog dialog = new LoadingProgressDialog(
					context, R.style.Dialog,cancel);
			View layout = inflater.inflate(R.layout.loading_process_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
	    	
			dialog.setCancelable(cancel);
			dialog.setOnCancelListener(cancelListener);
			dialog.setCanceledOnTouchOutside(false);
			if (keyListener != null) {
				dialog.setOnKeyListener(keyListener);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		public Builder setCancel(Boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}
		
		public Builder setDownload(String download) {
			this.download = download;
			return this;
		}

		public Builder setKeyListener(DialogInterface.OnKeyListener keyListener) {
			this.keyListener = keyListener;
			return this;
		}

		public Builder setMessage(int message) {
			// Precondition: the resource must be plain unstyled text, since getText returns a
			// CharSequence that is cast to String.
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPercent(int percent) {
			this.percent = percent;
			return this;
		}
		
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		class MyTask extends TimerTask {
			MyTask(){
				super();
			}

			@Override
			public void run() {
				// Runs on the Timer thread, so it only increments count and posts MSG_DOT_CHANGE;
				// the image change happens in handler on its Looper thread.
				count++;
				Message msg = new Message();
				msg.what = MSG_DOT_CHANGE;
				handler.sendMessage(msg);
			}
		}
	}
}
