package com.evlevio.bestpayclient.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * The app's dialog: a title, a message or a custom view, and up to two buttons, made through
 * {@link Builder}. A button click calls its listener, which closes the dialog itself; a button
 * without a listener just closes it.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private View contentView;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private boolean cancel = true;
		private DialogInterface.OnCancelListener cancelListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, boolean cancel) {
			this.context = context;
			this.cancel = cancel;
		}

		public Builder setTitle(int title) {
			return setTitle(context.getText(title));
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(context.getText(message));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(text), listener);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(text), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/** Whether back (and a touch outside) cancels the dialog. */
		public Builder setCancel(boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		/** The network-error note; its message defaults to net_error_notice. */
		public CustomDialog createNetErrorDialog() {
			if (message == null && contentView == null) {
				setMessage(R.string.net_error_notice);
			}
			return create();
		}

		/** The payment-password dialog: the content view (the password keyboard) alone. */
		public CustomDialog createPWDDialog() {
			CustomDialog dialog = new CustomDialog(context, R.style.pwddialog);
			dialog.setContentView(contentView);
			return dialog;
		}

		/** Builds the dialog; cancel says whether back cancels it. */
		public CustomDialog create(boolean cancel) {
			setCancel(cancel);
			return create();
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (!TextUtils.isEmpty(title)) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setGravity(Gravity.CENTER);
				layout.addView(titleView);
			}
			if (contentView != null) {
				if (contentView.getParent() instanceof ViewGroup) {
					((ViewGroup) contentView.getParent()).removeView(contentView);
				}
				layout.addView(contentView);
			} else if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				layout.addView(messageView);
			}
			if (positiveText != null || negativeText != null) {
				LinearLayout buttons = new LinearLayout(context);
				buttons.setOrientation(LinearLayout.HORIZONTAL);
				addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
				addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
				layout.addView(buttons);
			}
			dialog.setContentView(layout);
			dialog.setCancelable(cancel);
			dialog.setCanceledOnTouchOutside(cancel);
			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}
			return dialog;
		}

		private void addButton(final CustomDialog dialog, LinearLayout buttons, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				return;
			}
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
