package com.caltania.zbar.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the scanner's prompt: a Zxing_CustomDialog with a title, a message and one button.
 */
public class CustomDialogBuilder {
	private final Context context;
	private String title;
	private String message;
	private String positiveText;
	private DialogInterface.OnClickListener positiveListener;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public Zxing_CustomDialog create() {
		final Zxing_CustomDialog dialog = new Zxing_CustomDialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			layout.addView(titleView);
		}
		TextView messageView = new TextView(context);
		messageView.setText(message);
		layout.addView(messageView);
		if (positiveText != null) {
			Button button = new Button(context);
			button.setText(positiveText);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (positiveListener != null) {
						positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			layout.addView(button);
		}
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		return dialog;
	}
}
