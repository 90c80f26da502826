package com.evlevio.bestpayclient;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.view.TipToast;

import java.lang.ref.WeakReference;

/**
 * Outcomes of TelecomRealNameAuthentication's requests, by the screen's codes: 11 the real name is
 * confirmed (the screen closes); 8 no network, 12 refused (obj: the server's message), 15 an answer
 * that can't be read: the message, then the error dialog.
 */
public class RealNameHandler extends Handler {

    private final WeakReference<TelecomRealNameAuthentication> ref;

    RealNameHandler(TelecomRealNameAuthentication activity) {
        ref = new WeakReference<TelecomRealNameAuthentication>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        TelecomRealNameAuthentication activity = ref.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.removeDialog(10);
        activity.removeDialog(1);
        switch (msg.what) {
            case 11:
                new TipToast(activity, "实名认证成功").show();
                activity.finish();
                break;
            case 8:
                new TipToast(activity, "网络不给力哦，检查一下再试哈").show();
                activity.showDialog(16);
                break;
            case 12:
                new TipToast(activity, String.valueOf(msg.obj)).show();
                activity.showDialog(16);
                break;
            case 15:
                new TipToast(activity, "服务器繁忙，请稍后再试").show();
                activity.showDialog(16);
                break;
            default:
                break;
        }
    }
}
