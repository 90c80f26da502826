/*
 * Builds themed dialogs around a caller-supplied content view that holds title, message and two
 * button views. The Builder collects text, listeners and a cancel flag through chained setters.
 * create() or createNotice() then makes the dialog, attaches the view, and wires each button to
 * pass the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to its stored listener. The flag passed
 * to the three-argument constructor decides in onKeyDown whether the back key may dismiss the
 * dialog. The String and int button setters choose storage slots by platform version, and the
 * which value they set later picks the button colors.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.cashierdesk.R;

/**
 * 带有按钮的自定义样式对话框
 */
public class CustomDialog_Edit extends Dialog {

    /**
     * With this constructor and the two-argument one, t_cancel stays false, so onKeyDown swallows
     * the back key.
     */
    public CustomDialog_Edit(Context context) {
        super(context);
    }


    public CustomDialog_Edit(Context context, int theme) {
        super(context, theme);

    }

    /**
     * When false, the back key cannot dismiss the dialog; only the three-argument constructor sets
     * it, and the Builder passes its cancel flag there.
     */
    private boolean t_cancel;

    public CustomDialog_Edit(Context context, int theme, boolean cancel) {
        super(context, theme);
        this.t_cancel = cancel;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back press as handled, so the base Dialog never cancels; other
        // keys, and back when t_cancel is true, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !t_cancel) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener l) {

        super.setOnCancelListener(l);
    }

    /**
     * Holds settings until create() or createNotice() reads them; changing the builder afterwards
     * has no effect on a dialog already built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        /**
         * Set to 1 or 2 by every String or int button setter according to the platform version,
         * and stays 1 if none runs; create() reads it to decide which button gets orange text.
         */
        private int which = 1;
        private String negativeButtonText;
        private View contentView;
        /**
         * Defaults to false, which makes the built dialog ignore the back key.
         */
        private boolean cancel;
        private DialogInterface.OnCancelListener cancelListener;
        /**
         * Assigned only by create(), so isShowing() reports false until create() runs and never
         * reflects a dialog made by createNotice().
         */
        CustomDialog_Edit dialog = null;
        DialogInterface.OnClickListener positiveButtonClickListener;

        DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, boolean cancel) {
            this.context = context;
            this.cancel = cancel;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence that is cast to String, so the resource must be plain
            // unstyled text.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog cancel
         *
         * @param title
         */
        public Builder setCancel(Boolean title) {
            // The Boolean is unboxed on assignment, so passing null throws NullPointerException.
            this.cancel = title;
            return this;
        }

        /**
         * Set the Dialog cancel listener
         *
         * @param listener
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         */
        public Builder setContentView(View v) {
            // Required before either build method: the view is added to the dialog and searched
            // for title, message and button ids, so a null view fails there.
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // Before ICE_CREAM_SANDWICH the text and listener fill the positive slots; from that
            // version on they fill the negative slots. For example, on API 21,
            // setPositiveButton(R.string.ok, l) stores the text as negativeButtonText and sets
            // which to 2, so create() shows it on the negativeButton view in orange and l receives
            // BUTTON_NEGATIVE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                which = 1;
                this.positiveButtonText = (String) context.getText(positiveButtonText);
                positiveButtonClickListener = listener;
            } else {
                which = 2;
                this.negativeButtonText = (String) context.getText(positiveButtonText);
                negativeButtonClickListener = listener;
            }
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                which = 1;
                this.positiveButtonText = positiveButtonText;
                positiveButtonClickListener = listener;
            } else {
                which = 2;
                this.negativeButtonText = positiveButtonText;
                negativeButtonClickListener = listener;
            }
            return this;
        }

        /**
         * Sets only the listener and leaves text and which alone; unless a text setter also ran,
         * create() hides the positive button because its text is null.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Mirror of setPositiveButton: from ICE_CREAM_SANDWICH on, the text and listener go to
            // the positive slots, and which becomes 2.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                which = 1;
                this.negativeButtonText = (String) context.getText(negativeButtonText);
                negativeButtonClickListener = listener;
            } else {
                which = 2;
                this.positiveButtonText = (String) context.getText(negativeButtonText);
                positiveButtonClickListener = listener;
            }

            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                which = 1;
                this.negativeButtonText = negativeButtonText;
                negativeButtonClickListener = listener;
            } else {
                which = 2;
                this.positiveButtonText = negativeButtonText;
                positiveButtonClickListener = listener;
            }

            return this;
        }

        /**
         * Like the listener-only positive setter, this sets no text, so on its own the negative
         * button is hidden by create().
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog from the stored settings and keeps it in the dialog field. The message
         * is not written here, so the content view must already show it.
         */
        public CustomDialog_Edit create() {
            // instantiate the dialog with the custom Theme
            dialog = new CustomDialog_Edit(context, R.style.Dialog, cancel);
            // MATCH_PARENT width with WRAP_CONTENT height lets the dialog size to its content.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null or empty title leaves whatever text the layout's title view already has.
            if (title != null && !"".equals(title)) {
                ((TextView) contentView.findViewById(R.id.title)).setText(title);
            }

            dialog.setOnCancelListener(cancelListener);


            // Together with onKeyDown, this means that with cancel false only a button listener
            // can close the dialog.
            dialog.setCanceledOnTouchOutside(false);


            // which 1 makes positiveButton orange and negativeButton black, and which 2 does the
            // reverse. Combined with the setters' slot swap, the button whose text came from
            // setPositiveButton is orange on either platform range.
            if (which == 1) {
                ((Button) contentView.findViewById(R.id.positiveButton)).setTextColor(context.getResources().getColor(R.color.color_orange));
                ((Button) contentView.findViewById(R.id.positiveButton)).setBackgroundResource(R.drawable.auth_bg);
                ((Button) contentView.findViewById(R.id.negativeButton)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) contentView.findViewById(R.id.negativeButton)).setBackgroundResource(R.drawable.auth_bg);
            } else {
                ((Button) contentView.findViewById(R.id.positiveButton)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) contentView.findViewById(R.id.positiveButton)).setBackgroundResource(R.drawable.auth_bg);
                ((Button) contentView.findViewById(R.id.negativeButton)).setTextColor(context.getResources().getColor(R.color.color_orange));
                ((Button) contentView.findViewById(R.id.negativeButton)).setBackgroundResource(R.drawable.auth_bg);

            }
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) contentView.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);

                // Without a listener, the button shows but a tap does nothing; no branch dismisses
                // the dialog, so listeners must call dismiss themselves.
                if (positiveButtonClickListener != null) {
                    ((Button) contentView.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
                // When only the positive button has text, it takes full width and height so it
                // fills the row left by the hidden negative button.
                if (negativeButtonText == null) {

                    ((Button) contentView.findViewById(R.id.positiveButton)).setBackgroundResource(R.drawable.auth_bg);

                    contentView.findViewById(R.id.positiveButton)
                            .setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }

            } else {
                // if no confirm button just set the visibility to GONE
                contentView.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) contentView.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // The listener receives the built dialog, so it can dismiss or cancel it directly.
                if (negativeButtonClickListener != null) {
                    ((Button) contentView.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

                // Same as the positive case: a lone negative button fills the row.
                if (positiveButtonText == null) {
                    ((Button) contentView.findViewById(R.id.negativeButton)).setBackgroundResource(R.drawable.auth_bg);

                    contentView.findViewById(R.id.negativeButton)
                            .setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                contentView.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // Each call makes a new dialog and adds the same contentView to it; the builder's
            // dialog field now points to this one.
            return dialog;
        }

        /**
         * Builds a notice dialog whose button texts come from string resources instead of the
         * setters. When ispause is true it shows only the positive button with
         * app_notice_pause_disc1; otherwise it shows both buttons, with app_notice_pause_disc2 on
         * the positive one.
         */
        public CustomDialog_Edit createNotice(boolean ispause) {
            // instantiate the dialog with the custom Theme
            final CustomDialog_Edit dialog = new CustomDialog_Edit(context, R.style.Dialog, cancel);
            // The dialog is held in a final local that the click handlers capture; the builder's
            // dialog field is not updated.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (title != null && !"".equals(title)) {
                ((TextView) contentView.findViewById(R.id.title)).setText(title);
            }

            dialog.setOnCancelListener(cancelListener);
            //设置点击屏幕Dialog不消失
            dialog.setCanceledOnTouchOutside(false);


            // Button colors and which are not used here, so the layout's own styling applies.
            Button positive = (Button) contentView.findViewById(R.id.positiveButton);
            Button nagative = (Button) contentView.findViewById(R.id.negativeButton);
            TextView text = (TextView) contentView.findViewById(R.id.message);

            // A null or empty message leaves the layout's default message text in place.
            if (message != null && !message.equals("")) {
                text.setText(message);
            }

            // With ispause true, the negative button is hidden, so any negative listener set below
            // can never fire.
            if (ispause) {
                positive.setText(context.getResources().getString(R.string.app_notice_pause_disc1));
                nagative.setVisibility(View.GONE);

            } else {
                positive.setText(context.getResources().getString(R.string.app_notice_pause_disc2));
                nagative.setVisibility(View.VISIBLE);
            }


            // set the positive button
            if (positiveButtonClickListener != null) {
                // Listeners come from whichever slots the setters filled. From ICE_CREAM_SANDWICH
                // on, the String and int setters swap those slots, while the listener-only setters
                // fill them directly.
                positive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // set the negative button
            if (negativeButtonClickListener != null) {
                // Attached even when ispause has hidden this button; it has effect only when the
                // button is visible.
                nagative.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            return dialog;
        }

        /**
         * 判断dialog是否显示了
         *
         * @return true 正在显示 false 未显示
         */
        public boolean isShowing() {
            // Reads only the dialog kept by create(), so it returns false before create() runs.
            return dialog != null && dialog.isShowing();
        }
    }

}
