package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.R;

class Account_Quick_findPwActivity$10
  implements View.OnClickListener
{
  final Account_Quick_findPwActivity this$0;

  Account_Quick_findPwActivity$10(Account_Quick_findPwActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Clears the field matching the tapped clear icon; any other id returns without changes.
    switch (view.getId())
    {
    default:
      return;
    case R.id.imv_findpw_clear_realname:
      this.this$0.etFindpwRealname.setText("");
      return;
    case R.id.imv_findpw_clear_id_card:
      this.this$0.etFindpwIdcard.setText("");
      return;
    // This case falls out of the switch to the phone-clearing line below.
    case R.id.imv_findpw_clear_tele_phone:
    }
    this.this$0.etFindpwTelePhone.setText("");
  }
}
