// Stand-in for the UKey (mobile shield) app's opening screen, com.renlelio.ukey.ui.LoadingActivity (another app on the device, not served by a registry).
package com.renlelio.ukey.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renlelio.bean.CallResult;

/**
 * The real app opens its UKey for the client (PlugService.OpenUKey, CancelUKey) and answers with
 * result code 100 and a CallResult under "UKey". This one shows the UKey as open and answers 1001.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView shown = new TextView(this);
        shown.setText("U盾已打开");
        setContentView(shown);
        CallResult result = new CallResult();
        result.setResultCode(1001);
        result.setResultDesc("U盾已打开");
        setResult(100, new Intent().putExtra("UKey", result));
    }
}
