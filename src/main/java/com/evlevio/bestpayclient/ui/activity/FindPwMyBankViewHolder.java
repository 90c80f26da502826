/*
 * Caches a row's two text views so recycled rows skip findViewById lookups.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.widget.TextView;

class FindPwMyBankViewHolder  {
	   TextView tvBankName;
	   TextView tvBankCardNo;
	   final FindPwMyBankActivity activity;
	   FindPwMyBankViewHolder(FindPwMyBankActivity activity){
		      this.activity=activity;
	     } 
}
