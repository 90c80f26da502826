/*
 * Carries out work posted by code such as the login broadcast receiver, switching on msg.what to
 * navigate or close dialog 3 on the password settings page. Because Handler dispatches on its
 * looper's thread, views can be changed here even when the message was sent from elsewhere.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

/**
 * 消息处理：0 跳转登录，1001 登录验证成功，1002 关闭对话框
 */

class PwdSetManagerHandler extends Handler {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerHandler(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // One Intent is built up front and is filled in only by the branches that start an
        // activity.
        Intent i = new Intent();
        switch (msg.what) {
            case 0:
                i.setClass(activity, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the task and finishes
                // the activities above it, instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                break;
            case 1001:
                // gestureMode is static and so shared by all instances. Mode 1 turns the gesture
                // lock off: it swaps the on and off buttons, greys out and disables the modify
                // button, resets the stored pattern and removes dialog 3.
                if (AccountPwdSetManagerActivity.gestureMode == 1) {
                    activity.gestureOffButton.setVisibility(View.VISIBLE);
                    activity.gestureOnButton.setVisibility(View.GONE);
                    activity.modifyGestureButton.setTextColor(activity.getResources().getColor(ColorResourceIds.color_gray));
                    activity.modifyGestureButton.setOnClickListener(null);
                    activity.resetPatternStore(activity.patternStore);
                    activity.removeDialog(3);
                } else if (AccountPwdSetManagerActivity.gestureMode == 2) {
                    // Modes 2 and 3 both open the gesture set screen with pageType 2. Mode 2 waits
                    // for a result under request code 1, while mode 3 first calls setFirstSet with
                    // false and expects no result.
                    activity.removeDialog(3);
                    i.setClassName(activity, "com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd");
                    i.putExtra("pageType", 2);
                    activity.startActivityForResult(i, 1);
                } else if (AccountPwdSetManagerActivity.gestureMode == 3) {
                    activity.removeDialog(3);
                    activity.patternStore.setFirstSet(activity, false);
                    i.setClassName(activity, "com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd");
                    i.putExtra("pageType", 2);
                    activity.startActivity(i);
                }
                // The success toast shows for every 1001 message, even when gestureMode matches
                // none of the three branches.
                Toast.makeText(activity, activity.getResources().getString(StringResourceIds.hint_check_ldentity_success), Toast.LENGTH_SHORT).show();
                break;
            case 1002:
                activity.removeDialog(3);
                break;
            default:
                break;
        }
    }
}
