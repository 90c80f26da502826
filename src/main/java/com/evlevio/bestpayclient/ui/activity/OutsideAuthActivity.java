/*
 * Lets another app open parts of this client. onCreate accepts a request only when the SESSIONKEY
 * extra equals the application's current session key and APPID names a child app known to
 * AppManager. startJump then dispatches on the intent action to real-name verification, a child
 * app, the payment screen, or another module chosen by ACTION_TYPE. The screen closes right after
 * dispatching, except when the caller set NEEDCALLBACK and the payment screen was started; then it
 * waits for onActivityResult to pass back the payment result code and finish.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.PaymentActivity;
import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.util.Log;

/**
 * 跳转到本应用功能时，本应用可以提供跳转的功能
 */
public class OutsideAuthActivity extends Activity
{
    /**
     * Request code that onActivityResult matches to forward the payment result.
     */
    private static final int REQUEST_CODE_PAYMENT = 1325;
    // 跳转到本应用实名认证
    private static final String JUMP_TO_REALNAME = "com.evlevio.bestpayclient.realname";
    // 跳转到本应用应用
    private static final String JUMP_TO_APP = "com.evlevio.bestpayclient.jumptoapp";
    // 跳转到本应用
    private static final String JUMO_TO_OTHER = "com.evlevio.bestpayclient.jumpother";
    // 支付
    private static final String JUMP_TO_PAYMENT = "com.evlevio.bestpayclient.jumptopayment";
    // 客服界面
    private static final int TYPE_CUSTOM_SERVICE = 1001;
    private ApplicationVar mApplication;
    private AppManager appManager;


    /**
     * True when AppManager knows a child app with this id; used to reject callers with an unknown
     * APPID.
     */
    private boolean checkAppId(String appId)
    {
        AppManager appManager = AppManager.getInstance(this);
        ChildApp childApp = appManager.findAppById(appId);
        return (childApp == null) ? false : true;
    }


    /**
     * 根据ACTION_TYPE跳转到本应用的其他模块
     */
    private void jumpToOhter(Intent intent)
    {
        // A missing ACTION_TYPE defaults to -1 and opens nothing; 1001 opens the customer service
        // screen.
        int actionType = intent.getIntExtra("ACTION_TYPE", -1);
        switch (actionType)
        {
            case TYPE_CUSTOM_SERVICE:
                startActivity(new Intent(this, More_MainActivity.class));
                break;
            default:
                break;
        }
    }


    private void startJump(Intent intent)
    {
        String action = intent.getAction();
        Log.i("OutsideAuthActivity", action);
        // 跳转到实名认证
        if (action.equals(JUMP_TO_REALNAME))
        {
            startActivity(new Intent(this, AdvancedRealNameActivity.class));
        }
        else if (action.equals(JUMP_TO_APP))
        {
            String appId = intent.getStringExtra("JUMP_APP_ID");
            Log.i("OutsideAuthActivity", appId);
            ChildApp app = appManager.findAppById(appId);
            if (app != null)
            {
                // The child app is started only when AppManager reports state 3; any other state
                // does nothing and shows no message.
                int state = appManager.getAppFourceState(app);
                if (3 == state)
                {
                    appManager.startApp(this, app);
                }
            }
            else
            {
                Toast.makeText(this, "应用未安装", Toast.LENGTH_SHORT).show();

            }
        }
        else if (action.equals(JUMP_TO_PAYMENT))
        {
            Intent paymentIntent = new Intent(this, PaymentActivity.class);
            // TYPE 2 is written into the incoming intent before its extras are copied, so the
            // payment screen receives it along with the caller's extras.
            intent.putExtra("TYPE", 2);
            paymentIntent.putExtras(intent.getExtras());
            startActivityForResult(paymentIntent, REQUEST_CODE_PAYMENT);
        }
        else if (action.equals(JUMO_TO_OTHER))
        {
            jumpToOhter(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request's result code is passed back to the caller; the screen finishes
        // for any result.
        if (requestCode == REQUEST_CODE_PAYMENT)
        {
            setResult(resultCode);
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mApplication = (ApplicationVar) getApplication();
        appManager = AppManager.getInstance(this);

        Intent intent = getIntent();
        String sessionKeyIntent = intent.getStringExtra("SESSIONKEY");
        String appId = intent.getStringExtra("APPID");
        boolean needCallback = intent.getBooleanExtra("NEEDCALLBACK", false);
        Log.i("OutsideAuthActivity", "appId：" + appId);

        boolean startedForResult = false;
        // Both extras must be present and must match the current session and a known child app;
        // otherwise nothing is started.
        if ((sessionKeyIntent != null && appId != null)
                && (sessionKeyIntent.equals(mApplication.getSessionkey()) && checkAppId(appId)))
        {
            startJump(intent);
            startedForResult = JUMP_TO_PAYMENT.equals(intent.getAction());
        }
        // Without NEEDCALLBACK the screen closes at once. With it, the screen waits for
        // onActivityResult only when the payment screen was started; otherwise it closes at once.
        if (!needCallback || !startedForResult)
        {
            finish();
        }
    }
}
