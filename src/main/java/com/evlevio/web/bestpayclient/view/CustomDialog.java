package com.evlevio.web.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.web.R;

/**
 * 网页容器使用的提示对话框：标题、内容和至多两个按钮
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private boolean cancel = true;
		private DialogInterface.OnCancelListener cancelListener;
		private DialogInterface.OnDismissListener dismissListener;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getString(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(text), listener);
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(text), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/** 以给定的视图代替内容文字 */
		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public Builder setCancel(boolean cancel) {
			this.cancel = cancel;
			return this;
		}

		public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}

		public CustomDialog create() {
			return create(R.layout.custemdialog_html, negativeButtonText == null ? 1 : 2);
		}

		/** 网络错误提示：未给内容时使用默认的网络错误文字 */
		public CustomDialog createNetErrorDialog() {
			if (message == null) {
				message = context.getString(R.string.network_error_message);
			}
			if (title == null) {
				title = context.getString(R.string.note);
			}
			return create(R.layout.custemdialog_html, negativeButtonText == null ? 1 : 2);
		}

		/**
		 * @param layoutId 对话框布局，含 title、message、positiveButton、negativeButton
		 * @param buttons 显示的按钮数（1：只显示确定）
		 */
		public CustomDialog create(int layoutId, int buttons) {
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(layoutId, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			setText(layout, R.id.title, title);
			setText(layout, R.id.message, message);
			View messageView = layout.findViewById(R.id.message);
			if (contentView != null && messageView != null && messageView.getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) messageView.getParent();
				parent.addView(contentView, parent.indexOfChild(messageView));
				messageView.setVisibility(View.GONE);
			}
			bindButton(dialog, layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			View negative = layout.findViewById(R.id.negativeButton);
			if (buttons < 2 || negativeButtonText == null) {
				if (negative != null) {
					negative.setVisibility(View.GONE);
				}
			} else {
				bindButton(dialog, negative, negativeButtonText, negativeButtonClickListener,
						DialogInterface.BUTTON_NEGATIVE);
			}
			dialog.setCancelable(cancel);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(cancelListener);
			dialog.setOnDismissListener(dismissListener);
			return dialog;
		}

		private static void setText(View layout, int id, String text) {
			View view = layout.findViewById(id);
			if (view instanceof TextView && text != null) {
				((TextView) view).setText(text);
			}
		}

		private static void bindButton(final CustomDialog dialog, View button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (button == null) {
				return;
			}
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			if (button instanceof TextView) {
				((TextView) button).setText(text);
			}
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
	}
}
