/*
 * Contract through which the password dialog reports either a confirmed result or a cancellation
 * to its caller.
 */
package com.evlevio.commonui.passinput;

public interface PassInputCallback {
	
	void positiveClick(PassResult result);
	
	void negativeClick();
	
}
