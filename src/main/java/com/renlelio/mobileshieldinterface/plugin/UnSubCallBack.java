/*
 * Callback interface that receives a CallResult through onUnSubResult.
 */
package com.renlelio.mobileshieldinterface.plugin;

import com.renlelio.bean.CallResult;

public interface UnSubCallBack {

    public void onUnSubResult(CallResult callResult);

}
