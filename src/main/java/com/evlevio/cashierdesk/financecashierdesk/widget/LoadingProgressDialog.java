/*
 * Builds and controls a themed loading dialog in two forms. createGif() shows a fixed loading
 * layout, while create() fills a progress layout with title, message, download text and a 0 to 100
 * percent bar. Builder collects settings through chained setters, and each create call turns them
 * into a new dialog. The cancel flag sets setCancelable and also drives the dialog's own back-key
 * filter in onKeyDown. Builder also holds a timer task and a handler that move a highlight across
 * six image views on the handler's thread.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.app.Dialog;
import android.content.Context;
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

import com.evlevio.cashierdesk.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog with a percentage progress bar or a loading layout, built through Builder. The progress,
 * title, message and download views belong to each dialog, so setProgress, setMessage and
 * setDownLoad act on the views of the dialog built by create().
 */
public class LoadingProgressDialog extends Dialog {
	static final int MSG_DOT_CHANGE = 1;
	ProgressBar progress;
	TextView message_text;
	TextView tittle_text;
	TextView downloadPro;
	ImageView guideuser_initdot1;
	ImageView guideuser_initdot2;
	ImageView guideuser_initdot3;
	ImageView guideuser_initdot4;
	ImageView guideuser_initdot5;
	ImageView guideuser_initdot6;
	private ImageView[] imgs;
	private int[] imgsDrawId;
	private Timer timer;
	private int count = 0;

	public LoadingProgressDialog(Context context) {
		super(context);
	}

	public LoadingProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingProgressDialog(Context context, int theme, boolean t_cancel) {
		super(context, theme);
		this.t_cancel = t_cancel;
	}

	public LoadingProgressDialog(Context context, boolean t_cancel) {
		super(context);
		this.t_cancel = t_cancel;
	}

	private int swallowedBackPresses = 0;
	/**
	 * Field initializers run before each constructor body, so this false default does not
	 * overwrite the t_cancel value a constructor assigns.
	 */
	private boolean t_cancel = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When back cancelling is off, the press is consumed, and after enough presses the filter
		// turns itself off. Presses 1 to 10 raise the count to 10 and are swallowed. Press 11
		// makes it 11, sets t_cancel and is still swallowed. Press 12 reaches the default Dialog
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !t_cancel) {
			swallowedBackPresses++;
			if (swallowedBackPresses > 10)
				t_cancel = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class Builder {
		private Context context;
		private View contentView;
		private String message;
		private String title;
		private String download;
		private int percent;
		private OnCancelListener cancelListener;
		private OnKeyListener keyListener = null;
		private boolean cancel;

		public Builder(Context context, boolean cancel) {
			this.context = context;
			this.cancel = cancel;
		}

		public Builder(Context context) {
			this.context = context;
		}

		static final int MSG_DOT_CHANGE = 1;
		int count = 0;
		/**
		 * Created with the no-argument constructor, so it is bound to the Looper of the thread
		 * that builds the Builder, and handleMessage runs there.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_DOT_CHANGE:
					// Highlights image k = count mod 6 with imgsDrawId[2] and resets the other
					// five to imgsDrawId[0]; count 7 gives k = 1. imgs needs six entries and
					// imgsDrawId at least three.
					int k = (count % 6);
					imgs[k].setImageResource(imgsDrawId[2]);
					for (int j = 0; j < 6; j++)
						if (j != k)
							imgs[j].setImageResource(imgsDrawId[0]);

					break;
				}
			}
		};
		ImageView guideuser_initdot1;
		ImageView guideuser_initdot2;
		ImageView guideuser_initdot3;
		ImageView guideuser_initdot4;
		ImageView guideuser_initdot5;
		ImageView guideuser_initdot6;
		ImageView[] imgs;
		int[] imgsDrawId;
		private Timer timer;
		/**
		 * Static, so one animation and one image are shared by every Builder; removeGifDialog
		 * clears both.
		 */
		private static AnimationDrawable anim = null;
		private static ImageView img;

		public static void removeGifDialog() {
			if (anim != null) {
				anim.stop();
				anim = null;
			}
			if (img != null) {
				img.clearAnimation();
				img = null;
			}
		}

		/**
		 * Create the custom dialog
		 */
		public LoadingProgressDialog createGif() {
			// Stops any animation left from an earlier gif dialog before a new one is built.
			removeGifDialog();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoadingProgressDialog dialog = new LoadingProgressDialog(context, R.style.Dialog, cancel);
			View layout = inflater.inflate(R.layout.loading_process_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// cancel has already reached the dialog constructor, where it controls the back-key
			// filter; touches outside the dialog never close it.
			dialog.setCancelable(cancel);
			dialog.setOnCancelListener(cancelListener);
			dialog.setCanceledOnTouchOutside(false);
			if (keyListener != null) {
				dialog.setOnKeyListener(keyListener);
			}
			dialog.setContentView(layout);

			return dialog;
		}

		/**
		 * Create the custom dialog
		 */
		public LoadingProgressDialog create() {
			// All Builder settings are read here, so setters must run before create(); later
			// changes reach only dialogs built afterwards.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoadingProgressDialog dialog = new LoadingProgressDialog(context, R.style.Dialog, cancel);

			View layout = inflater.inflate(R.layout.progresslayout, null);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// The found views are stored on the dialog so that its setProgress, setMessage and
			// setDownLoad can update them later. A null title or message shows empty text.
			dialog.tittle_text = (TextView) layout.findViewById(R.id.progress_title);
			dialog.tittle_text.setText(title);

			dialog.message_text = (TextView) layout.findViewById(R.id.progress_message);
			dialog.message_text.setText(message);

			dialog.downloadPro = (TextView) layout.findViewById(R.id.download_pro);
			dialog.downloadPro.setText(download);

			// Lets a message longer than its view scroll inside it.
			dialog.message_text.setMovementMethod(ScrollingMovementMethod.getInstance());

			dialog.progress = (ProgressBar) layout.findViewById(R.id.customprogress_id);
			// The max is set before the progress. ProgressBar clamps progress to 0..max, so a
			// percent of 150 shows a full bar and -5 shows an empty one.
			dialog.progress.setMax(100);
			dialog.progress.setProgress(percent);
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
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Auto-unboxing throws NullPointerException if the argument is null.
		 */
		public Builder setCancel(Boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setCancelListener(OnCancelListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setDownload(String download) {
			this.download = download;
			return this;
		}

		public Builder setKeyListener(OnKeyListener keyListener) {
			this.keyListener = keyListener;
			return this;
		}

		public Builder setMessage(int message) {
			// getText returns a CharSequence, so this cast needs a plain string resource; styled
			// text is not a String.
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

		static class MyTask extends TimerTask {

			final Builder builder;

			MyTask(Builder builder) {
				this.builder = builder;
			}

			public void run() {
				// Runs on the Timer thread. The count is increased there, and the message moves
				// the view update to the handler's thread, because views must be changed on the UI
				// thread.
				builder.count = builder.count + 1;
				// 发送消息，通知handler在主线程中更新UI
				Message message = new Message();
				message.what = MSG_DOT_CHANGE;
				builder.handler.sendMessage(message);
			}
		}
	}

	/**
	 * These setters use this dialog's views from create() and throw NullPointerException if this
	 * dialog was not built by create().
	 */
	public void setDownLoad(String download) {
		downloadPro.setText(download);
	}

	public void setProgress(int progressVaule) {
		progress.setProgress(progressVaule);
	}

	public void setMessage(int id) {
		message_text.setText(id);
	}

	public void setMessage(String message) {
		message_text.setText(message);
	}
}
