/*
 * Builds a dialog around a caller-supplied content view that must hold views with the ids title,
 * message, positiveButton and negativeButton. Builder setters collect texts, listeners and a
 * cancel flag; create() or createNotice() then adds that view to a new dialog styled with
 * R.style.Dialog, fills in the text and wires each button click to the matching listener. The
 * cancel flag is passed into the dialog's constructor and decides whether the back key is allowed
 * to cancel it. On API level 14 and above, the text-taking button setters store into the opposite
 * slot, and which picks the matching colour scheme.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

public class CustomDialog_Edit extends Dialog {
	/**
	 * Defaults to false, so dialogs made with either of the two shorter constructors ignore the
	 * back key.
	 */
	private boolean t_cancel;
	public CustomDialog_Edit(Context context) {
		super(context);
	}

	public CustomDialog_Edit(Context context, int theme) {
		super(context, theme);
	}
	
	public CustomDialog_Edit(Context context, int theme,boolean cancel) {
		super(context, theme);
		t_cancel=cancel;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// swallow the back key unless the dialog may be cancelled
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Returning true consumes the key so super never cancels the dialog; when t_cancel is
			// true, back falls through to the normal Dialog handling.
			if(!t_cancel){
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void setOnCancelListener(OnCancelListener listener) {
		super.setOnCancelListener(listener);
	}

	public static class Builder {
		private Context context;
		private boolean cancel;
		private String negativeButtonText;
		private String positiveButtonText;
		private View contentView;
		private String message;
		private String title;
		private OnCancelListener cancelListener;
		DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;
		/**
		 * Set to 1 below API 14 and to 2 from 14 on, but only by the text-taking button setters;
		 * the listener-only overloads leave it at its default of 1.
		 */
		private int which = 1;
		/**
		 * Holds only the dialog made by create(); createNotice() uses a local variable, so
		 * isShowing() never sees that one.
		 */
		CustomDialog_Edit dialog = null;

		public Builder(Context context) {
			this.context = context;
		}
		public Builder(Context context,boolean canCancel) {
			this.context = context;
			this.cancel=canCancel;
		}

		public CustomDialog_Edit create() {
			// contentView must be set first, since both button branches below call findViewById on
			// it, which throws NullPointerException on a null view.
			dialog = new CustomDialog_Edit(context, R.style.Dialog,cancel);
			dialog.addContentView(contentView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			if (title != null && !"".equals(title))
				 ((TextView) contentView.findViewById(R.id.title)).setText(title);
			dialog.setOnCancelListener(cancelListener);
			dialog.setCanceledOnTouchOutside(false);
			// Scheme 1 colours positiveButton orange and negativeButton black, and scheme 2 swaps
			// them. Example: on API 14 setPositiveButton("OK", l) puts "OK" in negativeButtonText
			// with which 2, so the caller's positive action is still orange but shown in the
			// negativeButton view.
			if (which == 1) { // before 4.0
				Button positiveButton = 
						 (Button) contentView.findViewById(R.id.positiveButton);
				positiveButton.setTextColor(context.getResources().getColor(R.color.color_orange));
				positiveButton.setBackgroundResource(R.drawable.auth_bg);
				
				((Button) contentView.findViewById(R.id.negativeButton))
						.setTextColor(context.getResources().getColor(R.color.black));
				((Button) contentView.findViewById(R.id.negativeButton))
						.setBackgroundResource(R.drawable.auth_bg);
			} else {// 4.0+
				Button positiveButton = 
						 (Button) contentView.findViewById(R.id.positiveButton);
				positiveButton.setTextColor(context.getResources().getColor(R.color.black));
				positiveButton.setBackgroundResource(R.drawable.auth_bg);
				
				((Button) contentView.findViewById(R.id.negativeButton))
						.setTextColor(context.getResources().getColor(R.color.color_orange));
				((Button) contentView.findViewById(R.id.negativeButton))
						.setBackgroundResource(R.drawable.auth_bg);

			}

			// set the confirm button
			if (positiveButtonText != null) {
				((Button) contentView.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				// The click does not dismiss the dialog, so the listener must do that itself. The
				// listener is told BUTTON_POSITIVE for this view, even when it was passed to
				// setNegativeButton on API 14 and above.
				if (positiveButtonClickListener != null) {
					((Button) contentView.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
				// With no second button, this one is stretched to fill the parent in both width
				// and height.
				if (negativeButtonText == null) {
					((Button) contentView.findViewById(R.id.positiveButton))
							.setBackgroundResource(R.drawable.auth_bg);
					((Button) contentView.findViewById(R.id.positiveButton))
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT));
				}
			} else {
				// GONE rather than INVISIBLE, so the hidden button takes up no space.
				contentView.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);

			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) contentView.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) contentView.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
				if (positiveButtonText == null) {
					((Button) contentView.findViewById(R.id.negativeButton))
							.setBackgroundResource(R.drawable.auth_bg);
					((Button) contentView.findViewById(R.id.negativeButton))
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT));
				}
			} else {
				contentView.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}

			return dialog;
		}
		/**
		 * Returns false until create() has run at least once.
		 */
		public boolean isShowing(){
			if(dialog==null)
				return false;
			return dialog.isShowing();
		}
		/**
		 * Unlike create(), this shows the message, ignores which and the button texts, and takes
		 * its button labels from fixed string resources. Listeners are used as stored, so the swap
		 * done by the text setters still decides which view each one sits on.
		 */
		public CustomDialog_Edit createNotice(boolean isSingle){
			final CustomDialog_Edit dialog = new CustomDialog_Edit(context, R.style.Dialog,cancel);
			dialog.addContentView(contentView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			if (title != null && !"".equals(title))
				 ((TextView) contentView.findViewById(R.id.title)).setText(title);
			dialog.setOnCancelListener(cancelListener);
			dialog.setCanceledOnTouchOutside(false);
			Button posbtn = (Button) contentView.findViewById(R.id.positiveButton);
			Button negbtn = (Button) contentView.findViewById(R.id.negativeButton);
			TextView textView=(TextView) contentView.findViewById(R.id.message);
			// With a null or empty message, the text view keeps whatever the layout gave it.
			if (message != null && !message.equals(""))
				textView.setText(message);
			// With a single button only the positive view stays visible; otherwise the negative
			// view is forced back to VISIBLE, since the content view may be reused between
			// dialogs.
			if(isSingle){
				posbtn.setText(context.getResources().getString(R.string.app_notice_pause_disc1));
				negbtn.setVisibility(View.GONE);
			}else{
				posbtn.setText(context.getResources().getString(R.string.app_notice_pause_disc2));
				negbtn.setVisibility(View.VISIBLE);
			}
			// set the confirm button
			if (positiveButtonClickListener != null) {
				posbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						positiveButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
				
			// set the cancel button
			if (negativeButtonClickListener != null) {
				negbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			return dialog;
		}
		/**
		 * Read only when a dialog is constructed, so it must be called before create() or
		 * createNotice(). A null Boolean throws NullPointerException on unboxing.
		 */
		public Builder setCancel(Boolean canCancel) {
			this.cancel=canCancel;
			return this;
		}
		public Builder setCancelListener(
				DialogInterface.OnCancelListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}

		/**
		 * Set the Dialog content view
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setMessage(int message) {
			// getText returns a CharSequence, which is cast to String here.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			// On API 14 and above the negative text and listener go into the positive slot and
			// appear on the positiveButton view, with which set to 2.
			if (Build.VERSION.SDK_INT < 14) {
				this.which = 1;
				this.negativeButtonText = (String) context
						.getText(negativeButtonText);
				this.negativeButtonClickListener = listener;
			} else {
				this.which = 2;
				this.positiveButtonText = (String) context
						.getText(negativeButtonText);
				this.positiveButtonClickListener = listener;
			}
			return this;
		}

		/**
		 * Writes straight into the negative slot at any API level, unlike the text-taking
		 * overloads, and leaves which unchanged.
		 */
		public Builder setNegativeButton( DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			if (Build.VERSION.SDK_INT < 14) {
				this.which = 1;
				this.negativeButtonText = negativeButtonText;
				this.negativeButtonClickListener = listener;
			} else {
				this.which = 2;
				this.positiveButtonText = negativeButtonText;
				this.positiveButtonClickListener = listener;
			}
			return this;
		}

		/**
		 * Mirror of setNegativeButton: from API 14 the positive text and listener land in the
		 * negative slot.
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			if (Build.VERSION.SDK_INT < 14) {
				this.which = 1;
				this.positiveButtonText = (String) context
						.getText(positiveButtonText);
				this.positiveButtonClickListener = listener;
			} else {
				this.which = 2;
				this.negativeButtonText = (String) context
						.getText(positiveButtonText);
				this.negativeButtonClickListener = listener;
			}
			return this;
		}
		
		/**
		 * Like the negative listener-only overload, it never swaps slots and never touches which.
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
				this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			if (Build.VERSION.SDK_INT < 14) {
				this.which = 1;
				this.positiveButtonText = positiveButtonText;
				this.positiveButtonClickListener = listener;
			} else {
				this.which = 2;
				this.negativeButtonText = positiveButtonText;
				this.negativeButtonClickListener = listener;
			}
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			// The title is applied only if it is non-null and non-empty; otherwise the layout's
			// own title text stays.
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
