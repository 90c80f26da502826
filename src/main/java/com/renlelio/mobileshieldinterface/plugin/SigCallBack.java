/*
 * Callback interface that hands a SigResult to onOpenResult.
 */
package com.renlelio.mobileshieldinterface.plugin;

import com.renlelio.bean.SigResult;

public interface SigCallBack {

	public void onOpenResult(SigResult sigResult);

}
