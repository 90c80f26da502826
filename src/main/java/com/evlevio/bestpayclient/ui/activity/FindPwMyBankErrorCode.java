/*
 * Holds two int status constants, 1 for error or empty and 2 for success.
 */
package com.evlevio.bestpayclient.ui.activity;

class FindPwMyBankErrorCode{

	   public static final int ERROR_OR_EMPTY = 1;
	   public static final int SUCESS = 2;
	   
	   final FindPwMyBankActivity activity;
	   FindPwMyBankErrorCode(FindPwMyBankActivity activity){
		      this.activity=activity;
	     }
}
