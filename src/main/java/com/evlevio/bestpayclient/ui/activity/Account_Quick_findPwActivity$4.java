package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Util;

class Account_Quick_findPwActivity$4
  implements TextWatcher
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$4(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwReNewpwInput.getPassword()).length();
    // Only a 6-character confirm equal to the new password sets isValidity2ReNewPw and rechecks
    // the form. Any other length or a mismatch clears the flag and disables submit.
    if (this.this$0.tempLength == 6)
    {
      // Compares raw getPassword values, so characters dropped by deleteInvalidCharacter still
      // count toward equality.
      if (this.this$0.etFindpwReNewpwInput.getPassword().equals(this.this$0.etFindpwNewpwInput.getPassword()))
      {
        this.this$0.isValidity2ReNewPw = true;
        this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
        this.this$0.tempVal = this.this$0.checkPublicFormComplete(this.this$0.isValidity2CardNo, this.this$0.isValidity2Realname, this.this$0.isValidity2IdCard, this.this$0.isValidity2TelePhone, this.this$0.isValidity2VerifyNo, this.this$0.isValidity2NewPw, this.this$0.isValidity2ReNewPw);
        this.this$0.setBtnSubmitShowAndListener(this.this$0.tempVal, this.this$0.btnFindpwSubmit);
      }
      else
      {
        this.this$0.isValidity2ReNewPw = false;
        this.this$0.controlPromptShow(false, this.this$0.getResources().getString(R.string.findpw_renew_pw_error), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
        this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
      }
    }
    else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
    {
      // A partial entry clears the prompt instead of showing the mismatch text.
      this.this$0.isValidity2ReNewPw = false;
      this.this$0.controlPromptShow(false, "", this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
      this.this$0.setBtnSubmitShowAndListener(false, this.this$0.btnFindpwSubmit);
    }
    else
    {
      this.this$0.isValidity2ReNewPw = false;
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
