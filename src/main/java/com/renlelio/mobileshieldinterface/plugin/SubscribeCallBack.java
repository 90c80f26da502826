/*
 * Callback interface that receives a CallResult through onOpenResult.
 */
package com.renlelio.mobileshieldinterface.plugin;

import com.renlelio.bean.CallResult;

public interface SubscribeCallBack {

    public void onOpenResult(CallResult callResult);

}
