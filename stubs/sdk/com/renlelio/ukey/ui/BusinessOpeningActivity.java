// Stand-in for the UKey (mobile shield) app's sign-up screen, com.renlelio.ukey.ui.BusinessOpeningActivity (another app on the device, not served by a registry).
package com.renlelio.ukey.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlelio.bean.CallResult;

/**
 * The real app signs the user up with its platform and answers PlugService with result code 100
 * and a CallResult under "UKey". This one signs up at once (1001) when the request holds what the
 * real app reads: the encrypted session key, phone and business code, the process id and APK path.
 */
public class BusinessOpeningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        boolean complete = request.getByteArrayExtra("sessionKey") != null && request.getStringExtra("phoneNum") != null
                && request.getStringExtra("BusinessCode") != null && request.getStringExtra("ApkPath") != null
                && !"0".equals(request.getStringExtra("Pid"));
        CallResult result = new CallResult();
        result.setResultCode(complete ? 1001 : 1002);
        result.setResultDesc(complete ? "开通成功" : "开通请求不完整");
        setResult(100, new Intent().putExtra("UKey", result));
        finish();
    }
}
