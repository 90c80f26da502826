/*
 * ProgressDialog that copies title and message text into its own TextViews when they exist and
 * otherwise behaves as a plain ProgressDialog.
 */
package com.evlevio.bestpayclient.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 自定义进度对话框
 * 
 */
public class CustomProgressBarDialog extends ProgressDialog {

  private TextView titleView;
  private TextView messageView;

  public final void updateMessage(String msg) {
    if (messageView != null) {
      messageView.setText(msg);
    }
    // setMessage copies the text into messageView again, so the text is set twice when that view
    // exists.
    setMessage(msg);
  }

  protected CustomProgressBarDialog(Context context) {
    super(context);
  }

  @Override
  public void setMessage(CharSequence message) {
    // The message is mirrored into this class's own TextView, when present, before ProgressDialog gets it.
    if (messageView != null) {
      messageView.setText(message);
    }
    super.setMessage(message);
  }

  @Override
  public void setTitle(CharSequence title) {
    if (titleView != null) {
      titleView.setText(title);
    }
    super.setTitle(title);
  }
}
