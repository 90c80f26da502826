/*
 * Base activity for shared login handling. startLogin opens LoginActivity for result with request
 * code 1021, and onActivityResult turns the outcome into one of the package-private onLogin hooks.
 * A static map keyed by integer code keeps activities registered through putActivity until
 * removeActivity drops them. onCreate installs the crash handler as the default uncaught exception
 * handler, and DIALOG_NOT_LOGIN builds the shared not-logged-in prompt.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.util.exception.CrashHandler;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import java.util.HashMap;

public class BaseActivity extends Activity {

    public final int REQUEST_LOGIN = 1021;
    public final int DIALOG_NOT_LOGIN = 9005;

    /**
     * Static, so entries live as long as the process. Putting an existing code replaces the
     * earlier activity.
     */
    private static HashMap activityStack = new HashMap();

    public static void putActivity(int code, Activity activity) {
        activityStack.put(code, activity);
    }

    public static void removeActivity(int code) {
        if (activityStack != null && activityStack.containsKey(code)) {
            System.out.println("remove activity:" + code);
            activityStack.remove(code);
        }
    }

    /**
     * Empty hooks that subclasses in the same package can override to react to login results.
     */
    void onLoginSucceeded() {
    }

    void onLoginCancelled() {
    }

    void onLoginFailed() {
    }

    void onLoginDenied() {
    }

    void onAlreadyLoggedIn() {
    }

    /**
     * retry is passed as the login_type extra, and the gesture-password flag is always false from
     * here.
     */
    public void startLogin(int retry) {
        Intent intent = new Intent(this , LoginActivity.class);
        intent.putExtra("login_type",
                retry);
        intent.putExtra("isFromGesturePwdForget",
                false);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    // call this once you want to check if the user
    // is logged in
    public final boolean isLoggedIn() {
        ApplicationVar globalVar = (ApplicationVar)getApplication();
        Log.d("login", "loginType:"
                + globalVar.getLoginType());
        // Any login type above 0 counts as logged in; 0 or below means not logged in.
        return globalVar.getLoginType() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login state is checked before the result code. When logged in, 1022 calls
        // onLoginSucceeded, 1023 calls onLoginCancelled, and any other code calls neither; the
        // login-success broadcast is sent in all three cases. When not logged in, onLoginFailed
        // runs whatever the code.
        if (requestCode == REQUEST_LOGIN) {
            if (isLoggedIn()) {
                if (resultCode == 1022) {
                    onLoginSucceeded();
                } else if (resultCode == 1023) {
                    onLoginCancelled();
                }
                sendBroadcast(new Intent(
                        "com.galtaria.trunkbow.msg_login_success"));
            }
            else {
                onLoginFailed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default handler is process-wide and is set again each time any BaseActivity is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_NOT_LOGIN: {
                final AlertDialogBuilder builder = new AlertDialogBuilder(this);
                // Cancelling with back runs NotLoginDialogCancelListener, separate from the Cancel
                // button's listener.
                builder.setTitle(R.string.note_1)
                        .setMessage(R.string.not_login_msg)
                        .setNegativeButton(R.string.cancel, new NotLoginCancelButtonListener(this))
                        .setPositiveButton(R.string.sure , new NotLoginSureButtonListener(this))
                        .setCancelable(true)
                        .setOnCancelListener(new NotLoginDialogCancelListener(this));
                return builder.create();
            }

            default:
                return super.onCreateDialog(id);
        }
    }
}
