package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Util;

class Account_Quick_findPwActivity$1
  implements View.OnFocusChangeListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$1(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    // On gaining focus, the divider is highlighted and the system keyboard is swapped for this
    // field's own input window. The confirm field's window is closed so only one is open.
    if (hasFocus)
    {
      this.this$0.et_findpw_newpw_divider.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
      if (this.this$0.imm.isActive())
        this.this$0.imm.hideSoftInputFromWindow(this.this$0.etFindpwNewpw.getWindowToken(), 0);
      if (!this.this$0.etFindpwNewpwInput.isWindowShowing())
        this.this$0.etFindpwNewpwInput.showWindow();
      if (this.this$0.etFindpwReNewpwInput.isWindowShowing())
        this.this$0.etFindpwReNewpwInput.closeWindow();
    }
    else
    {
      this.this$0.et_findpw_newpw_divider.setBackgroundResource(R.drawable.openaccount_divider_nomal);
      if (this.this$0.etFindpwNewpwInput.isWindowShowing())
        this.this$0.etFindpwNewpwInput.closeWindow();
      // The length counts only what Util.deleteInvalidCharacter keeps. Empty and 1–5 show
      // different prompts; 6 or more leaves the flag and prompt unchanged here.
      this.this$0.tempLength = Util.deleteInvalidCharacter(this.this$0.etFindpwNewpwInput.getPassword()).length();
      if (this.this$0.tempLength == 0)
      {
        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_newpw_null), this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
        this.this$0.isValidity2NewPw = false;
      }
      else if ((this.this$0.tempLength > 0) && (this.this$0.tempLength < 6))
      {
        this.this$0.controlPromptShow(true, this.this$0.getResources().getString(R.string.findpw_newpw_not_enough), this.this$0.tvFindpwNewPwPrompt, this.this$0.ll_layout_need_06);
        this.this$0.isValidity2NewPw = false;
      }
    }
  }
}
