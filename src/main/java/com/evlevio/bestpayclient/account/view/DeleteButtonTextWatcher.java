package com.evlevio.bestpayclient.account.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

/** 有输入时显示一键删除按钮，清空后隐藏 * */
class DeleteButtonTextWatcher implements TextWatcher {
  final PasswordDialogBuilder owner;
  final Button deleteButton;

  DeleteButtonTextWatcher(PasswordDialogBuilder owner, Button deleteButton) {
    this.owner = owner;
    this.deleteButton = deleteButton;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
  }
}
