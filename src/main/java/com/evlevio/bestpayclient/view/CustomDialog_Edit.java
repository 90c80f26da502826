/*
 * Dialog on the R.style.Dialog theme whose constructor flag decides whether the back key may close
 * it.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.evlevio.bestpayclient.R;

/**
 * 自定义提示框
 * 
 */
public class CustomDialog_Edit extends Dialog {

  private boolean cancelable;

  public CustomDialog_Edit(Context context, boolean flag) {
    super(context, R.style.Dialog);
    cancelable = flag;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // When cancelable is false the back key is consumed and never reaches Dialog, so it cannot
    // dismiss the dialog; other keys pass through.
    if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void setOnCancelListener(OnCancelListener listener) {
    super.setOnCancelListener(listener);
  }

}
