/*
 * Result ids, and the method through which DialogFragmentBase reports a result to its host.
 */
package com.evlevio.commonui.dialog;

/**
 * dialog结果callback
 *
 */
public interface DialogResultCallback {
	public static final int RESULT_CANCEL = 0;
    public static final int RESULT_OK = 1;	
	public void onDialogResult(DialogFragmentBase dialog, int resultId, Object result);
}
