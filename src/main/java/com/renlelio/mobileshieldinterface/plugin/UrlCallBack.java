/*
 * Callback interface for a UrlResult; PlugServiceHandler calls it for both success and failure
 * messages.
 */
package com.renlelio.mobileshieldinterface.plugin;

import com.renlelio.bean.UrlResult;

public interface UrlCallBack {

    public void onUrlResult(UrlResult urlResult);

}
