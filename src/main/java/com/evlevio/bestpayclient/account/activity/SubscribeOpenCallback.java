/*
 * Receives the result of an open request from the mobile shield plugin on behalf of UkeyActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.Toast;

import com.renlelio.bean.CallResult;
import com.renlelio.mobileshieldinterface.plugin.SubscribeCallBack;

class SubscribeOpenCallback implements SubscribeCallBack {

	final UkeyActivity activity;
	
	SubscribeOpenCallback(UkeyActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onOpenResult(CallResult result) {
		// A null result, or a result that arrives while the activity is finishing, is ignored.
		if(activity.isFinishing() || null == result){
			return;
		}
		
		int resultCode = result.getResultCode();
		
		// Code 1001 finishes the activity, 2501 is passed over silently, and every other code
		// shows a short failure toast.
		if(1001 == resultCode){
			activity.finish();
		}else{
			if(2501 != resultCode){
				Toast.makeText(activity, "开通失败！", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
}
