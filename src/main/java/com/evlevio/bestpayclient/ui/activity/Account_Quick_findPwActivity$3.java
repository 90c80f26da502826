package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Util;

class Account_Quick_findPwActivity$3
  implements View.OnFocusChangeListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$3(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Mirrors the new-password field: on focus, the system keyboard is hidden and this field's
    // input window opens, with the new-password window closed.
    if (hasFocus)
    {
      this.this$0.et_findpw_renew_pw_divider.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
      if (this.this$0.imm.isActive())
        this.this$0.imm.hideSoftInputFromWindow(this.this$0.etFindpwReNewpwInput.getWindowToken(), 0);
      if (!this.this$0.etFindpwReNewpwInput.isWindowShowing())
        this.this$0.etFindpwReNewpwInput.showWindow();
      if (this.this$0.etFindpwNewpwInput.isWindowShowing())
        this.this$0.etFindpwNewpwInput.closeWindow();
    }
    else
    {
      this.this$0.et_findpw_renew_pw_divider.setBackgroundResource(R.drawable.openaccount_divider_nomal);
      if (this.this$0.etFindpwReNewpwInput.isWindowShowing())
        this.this$0.etFindpwReNewpwInput.closeWindow();
      // Emptiness is judged on the filtered length.
      this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwReNewpwInput.getPassword()).length();
      if (this.this$0.tempLength == 0)
      {
        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_renew_pw_null), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
        this.this$0.isValidity2ReNewPw = false;
      }
      else if (!this.this$0.etFindpwReNewpwInput.getPassword().equals(this.this$0.etFindpwNewpwInput.getPassword()))
      {
        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_renew_pw_error), this.this$0.tvFindpwReNewPwPrompt, this.this$0.ll_layout_need_07);
        this.this$0.isValidity2ReNewPw = false;
      }
    }
  }
}
