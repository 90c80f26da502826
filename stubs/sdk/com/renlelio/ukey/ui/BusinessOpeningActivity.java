// Stand-in for the UKey (mobile shield) app's sign-up screen, com.renlelio.ukey.ui.BusinessOpeningActivity (another app on the device, not served by a registry).
package com.renlelio.ukey.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.renlelio.bean.CallResult;
import com.renlelio.business.https.CNetHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The real app signs the user up with its platform and answers PlugService with result code 100
 * and a CallResult under "UKey". This one, when the request holds what the real app reads (the
 * encrypted session key, phone and business code, the process id and APK path), signs the device's
 * number up with the platform at the request's httpUrl (MobileShield/services/client/uOpenBusiness)
 * and answers with the platform's code and text (1001 开通成功).
 */
public class BusinessOpeningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        boolean complete = request.getByteArrayExtra("sessionKey") != null && request.getStringExtra("phoneNum") != null
                && request.getStringExtra("BusinessCode") != null && request.getStringExtra("ApkPath") != null
                && !"0".equals(request.getStringExtra("Pid"));
        if (!complete) {
            answer(null, 1002, "开通请求不完整");
            return;
        }
        final String phone = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        new Thread(new Runnable() {
            public void run() {
                String text;
                try {
                    Map<String, String> prms = new HashMap<String, String>();
                    prms.put("MobileNum", phone);
                    text = new CNetHelper().doPostData(BusinessOpeningActivity.this,
                            request.getStringExtra("httpUrl") + "MobileShield/services/client/uOpenBusiness", prms);
                } catch (Exception e) {
                    text = "code:1002|desc:开通失败";
                }
                final String answer = text;
                runOnUiThread(new Runnable() {
                    public void run() {
                        answer(phone, Integer.parseInt(answer.substring(answer.indexOf("code:") + 5, answer.indexOf("|"))),
                                answer.substring(answer.indexOf("|desc:") + 6));
                    }
                });
            }
        }).start();
    }

    private void answer(String phone, int code, String desc) {
        CallResult result = new CallResult();
        result.setMobileNum(phone);
        result.setResultCode(code);
        result.setResultDesc(desc);
        setResult(100, new Intent().putExtra("UKey", result));
        finish();
    }
}
