package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from GetMessageChildThread. The msg.what values must match the codes that
 * thread sends.
 */
class More_MessageCenter_ChildActivity$1 extends Handler {
    final /* synthetic */ More_MessageCenter_ChildActivity this$0;

    More_MessageCenter_ChildActivity$1(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
        this.this$0 = more_MessageCenter_ChildActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // On success, the waiting layout is hidden and then the JSON is parsed. A
            // JSONException is only printed, and the text views are left as they were.
            case 2013041801:
                try {
                    this.this$0.menu_notice_waiting.setVisibility(8);
                    this.this$0.child = this.this$0.parseChildObject((JSONObject) msg.obj);
                    this.this$0.changview(this.this$0.child);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Every failure opens dialog 12, whose button closes the activity. Only this case
            // takes its text from msg.obj.
            case 2013041802:
                this.this$0.errorMsg = (String) msg.obj;
                this.this$0.showDialog(12);
                return;
            case 2013041803:
                this.this$0.errorMsg = this.this$0.getString(R.string.error_network_return);
                this.this$0.showDialog(12);
                return;
            case 2013041804:
                this.this$0.errorMsg = this.this$0.getResources().getString(R.string.conntect_time_out);
                this.this$0.showDialog(12);
                return;
            case 2013041805:
                this.this$0.errorMsg = "数据返回异常！";
                this.this$0.showDialog(12);
                return;
            default:
                return;
        }
    }
}
