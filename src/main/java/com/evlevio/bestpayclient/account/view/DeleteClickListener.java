/*
 * Delete button handler that acts on the shared static password field rather than on its owner
 * builder.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

/** 清空密码输入框 * */
class DeleteClickListener implements View.OnClickListener {
  final PasswordDialogBuilder owner;
  DeleteClickListener(PasswordDialogBuilder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // 一键删除
	  CustomOtherNetworkDialog.passwordEdit.f();
  }
}
