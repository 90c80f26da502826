/*
 * Swaps the divider background between the focused and normal drawables as the password field
 * gains or loses focus.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

/** 密码输入框焦点变化时切换分割线样式 * */
class DividerFocusListener implements View.OnFocusChangeListener {
  final PasswordDialogBuilder owner;
  final View rootView;
  DividerFocusListener(PasswordDialogBuilder owner, View rootView) {
    this.owner = owner;
    this.rootView = rootView;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The divider is looked up in the given layout on every change, so that layout must contain
    // it.
    View dividerView = rootView.findViewById(AccountViewIds.divider_view);
    if (hasFocus) {
      dividerView.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
    } else {
      dividerView.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
      // 关闭键盘
      CustomOtherNetworkDialog.passwordEdit.b();
    }
  }
}
