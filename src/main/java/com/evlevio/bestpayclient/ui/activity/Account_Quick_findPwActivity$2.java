package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.util.Util;

class Account_Quick_findPwActivity$2
  implements TextWatcher
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$2(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // Exactly 6 kept characters marks the new password valid, clears its prompt and rechecks the
    // whole form. 1–5 clears the prompt but keeps submit off. Empty or over 6 keeps submit off
    // without touching the prompt.
    this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwNewpwInput.getPassword()).length();
    if (this.this$0.tempLength == 6)
    {
      this.this$0.isValidity2NewPw = true;
      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
      this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
      this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
    }
    else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
    {
      this.this$0.isValidity2NewPw = false;
      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
    }
    else
    {
      this.this$0.isValidity2NewPw = false;
      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
