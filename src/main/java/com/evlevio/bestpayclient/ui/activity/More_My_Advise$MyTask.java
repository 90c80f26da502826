package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the timer thread, so it only posts message 1302 to adHandler for handling on that
 * handler's thread.
 */
class More_My_Advise$MyTask extends TimerTask {
    final More_My_Advise this$0;

    More_My_Advise$MyTask(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1302;
        this.this$0.adHandler.sendMessage(message);
    }
}
