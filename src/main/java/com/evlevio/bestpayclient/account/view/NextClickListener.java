/*
 * Next-step handler that checks the entered length before verification starts. A length of zero,
 * or fewer than six, shows an error and stops there; e.g. a length of 4 shows the under-six
 * message.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

/** 监听下一步， */
class NextClickListener implements View.OnClickListener {
  final PasswordDialogBuilder owner;
  NextClickListener(PasswordDialogBuilder owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v) {
    CustomOtherNetworkDialog.passwordEdit.b();
    
    // 校验密码是否为空，或者小于6位
    int len = CustomOtherNetworkDialog.passwordEdit.getOutput3();
    boolean result = true;

    // 密码为空，则提示
    if (len == 0) {
      result = false;
      CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
      CustomOtherNetworkDialog.messageView.setText("密码不能为空!");
    } else if (len < 6) { // 密码小于6位
      result = false;
      CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
      CustomOtherNetworkDialog.messageView.setText("密码不能小于6位!");
    }

    if (result) {
    	// Only a length of six or more reaches the public key request.
    	owner.fetchPublicKey();
    }
  }
}
