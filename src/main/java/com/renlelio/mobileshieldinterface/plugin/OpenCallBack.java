/*
 * Callback interface that receives a CallResult through onOpenResult.
 */
package com.renlelio.mobileshieldinterface.plugin;

import com.renlelio.bean.CallResult;

public interface OpenCallBack {

	public void onOpenResult(CallResult callResult);

}
