/*
 * Builds a CustomSingleChoiceDialog from the shared dialog layout. One button is coloured orange
 * and the other black, a button whose text is null is hidden, and a lone button is stretched
 * across the row. The content area is filled by the plain message, a spanned message or a
 * caller-supplied view, in that order of preference. Clicks on configured buttons go through
 * ChoicePositiveListener and ChoiceNegativeListener, which read the listeners from this builder at
 * click time.
 */
package com.evlevio.commonui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evlevio.resources.ColorResources;
import com.evlevio.resources.DrawableResources;
import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;
import com.evlevio.resources.StyleResources;

/**
 * @describe:用于创建统一使用的dialog
 */
public class CustomSingleChoiceDialogBuilder {
	private Context context;

	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	/**
	 * These are package-private so the Choice listener classes can read them when a button is
	 * clicked.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	/**
	 * Boxed, and set to false in the constructor. create unboxes it, so it must be non-null by
	 * then.
	 */
	private Boolean cancelable;
	private DialogInterface.OnCancelListener cancelListener;
	private View customView;
	/**
	 * Used only when both message and spannedMessage are null; it replaces every child of the
	 * content container.
	 */
	private View customContent;

	// 按钮配色样式：为1时确认按钮为橙色，否则取消按钮为橙色
	private int buttonStyle = 1;
	private Spanned spannedMessage;

	public CustomSingleChoiceDialogBuilder(Context context) {
		this.context = context;
		cancelable = false;
	}

	public CustomSingleChoiceDialogBuilder setOnCancelListener(
			DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
		return this;
	}

	public CustomSingleChoiceDialogBuilder setCustomContent(View view) {
		this.customContent = view;
		return this;
	}

	public CustomSingleChoiceDialogBuilder setCancelable(Boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public CustomSingleChoiceDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomSingleChoiceDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomSingleChoiceDialog dialog = new CustomSingleChoiceDialog(
				context, StyleResources.Dialog);
		View layout = inflater.inflate(
				LayoutResources.commonui_dialog_custom, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// A null or empty title leaves the layout's title text untouched.
		if (title != null && !"".equals(title)) {
			((TextView) layout.findViewById(IdResources.title)).setText(title);
		}

		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// This is fixed at false, so an outside touch never cancels this dialog.
		dialog.setCanceledOnTouchOutside(false);

		// With buttonStyle 1 the positive button is orange and the negative one black. Any other
		// value swaps the colours, although the local names ok and cancel stay as they are.
		if (buttonStyle == 1) {
			Button ok = (Button) layout.findViewById(IdResources.positiveButton);
			ok.setBackgroundResource(DrawableResources.auth_bg);
			ok.setTextColor(context.getResources().getColor(
					ColorResources.color_orange));
			Button cancel = (Button)layout.findViewById(IdResources.negativeButton);
			cancel.setBackgroundResource(DrawableResources.auth_bg);
			cancel.setTextColor(context.getResources().getColor(
					ColorResources.black));
		} else {
			Button cancel = (Button)layout.findViewById(IdResources.positiveButton);
			cancel.setBackgroundResource(DrawableResources.auth_bg);
			cancel.setTextColor(context.getResources().getColor(
					ColorResources.black));
			Button ok = (Button)layout.findViewById(IdResources.negativeButton);
			ok.setBackgroundResource(DrawableResources.auth_bg);
			ok.setTextColor(context.getResources().getColor(
					ColorResources.color_orange));
		}

		// The check is for null, not emptiness, so an empty string still shows an empty button.
		if (positiveText != null) {
			Button discardButton = (Button) layout
					.findViewById(IdResources.positiveButton);
			discardButton.setText(positiveText);
			if (positiveListener != null) {
				discardButton
						.setOnClickListener(new ChoicePositiveListener(this, dialog));
			}
			// A lone positive button gets MATCH_PARENT params so it fills the button row left by
			// the hidden negative one.
			if (negativeText == null) {
				discardButton.setBackgroundResource(DrawableResources.auth_bg);
				discardButton.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		} else {
			Button discardButton = (Button) layout
					.findViewById(IdResources.positiveButton);
			discardButton.setVisibility(View.GONE);
		}

		if (negativeText != null) {
			Button saveButton = (Button) layout
					.findViewById(IdResources.negativeButton);
			saveButton.setText(negativeText);
			if (negativeListener != null) {
				saveButton
						.setOnClickListener(new ChoiceNegativeListener(this, dialog));
			}
			// This mirrors the positive case: a lone negative button fills the row.
			if (positiveText == null) {
				saveButton.setBackgroundResource(DrawableResources.auth_bg);
				saveButton.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		} else {
			Button saveButton = (Button) layout
					.findViewById(IdResources.negativeButton);
			saveButton.setVisibility(View.GONE);
		}

		// message wins over spannedMessage. customContent is used only when both are null, so
		// setting a message makes customContent ignored.
		if (message != null || spannedMessage != null) {
			if (message != null) {
				((TextView) layout.findViewById(IdResources.message))
						.setText(message);
			} else if (spannedMessage != null) {
				((TextView) layout.findViewById(IdResources.message))
						.setText(spannedMessage);
			}
		} else if (customContent != null) {
			((LinearLayout) layout.findViewById(IdResources.content))
					.removeAllViews();
			((LinearLayout) layout.findViewById(IdResources.content))
					.addView(customContent, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// This runs after buttons and content are configured and replaces every child of
		// dialog_body with customView.
		if (customView != null) {
			((LinearLayout) layout.findViewById(IdResources.dialog_body))
					.removeAllViews();
			((LinearLayout) layout.findViewById(IdResources.dialog_body))
					.addView(customView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		dialog.setContentView(layout);
		return dialog;
	}
}
