/*
 * Lets a DialogFragment report a result id and an optional payload to its host activity, but only
 * if that activity implements DialogResultCallback. Subclasses store the payload with setResult
 * before calling notifyCallback. Every dismissal the framework delivers here reports RESULT_CANCEL
 * along with whatever payload was last stored.
 */
package com.evlevio.commonui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * 支持回调的DialogFragment
 *
 */
public class DialogFragmentBase extends DialogFragment {

	private DialogResultCallback callback;
	
	private Object result;
	
	/**
	 * 给调用者回传消息
	 * 
	 * @param result
	 *            结果ID
	 */
	public void notifyCallback(int result) {
		if (callback != null) {
			callback.onDialogResult(DialogFragmentBase.this, result, this.result);
		}
	}	
	
    /**
     * 设置回传给调用者的结果数据
     * 
     * @param result
     *            结果数据
     */
    protected void setResult(Object result) {
        this.result = result;
    }   
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// With any other host, callback stays null and notifyCallback does nothing.
		if (activity instanceof DialogResultCallback) {
			callback = (DialogResultCallback)activity;
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		notifyCallback(DialogResultCallback.RESULT_CANCEL);
	}
}
