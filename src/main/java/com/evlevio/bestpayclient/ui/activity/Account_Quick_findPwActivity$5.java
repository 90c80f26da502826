package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.util.Util;

class Account_Quick_findPwActivity$5
  implements TextWatcher
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$5(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // The ID number counts as valid purely on having 18 characters after filtering; no other check
    // of its content happens here.
    if (Util.deleteInvalidCharacter(this.this$0.etFindpwIdcard.getText().toString()).length() == 18)
    {
      this.this$0.isValidity2IdCard = true;
      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwIdCardPrompt, this.this$0.ll_layout_need_03);
      this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
      this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
    }
    else
    {
      // Any other length clears the flag and disables submit but leaves the prompt as it was.
      this.this$0.isValidity2IdCard = false;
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
