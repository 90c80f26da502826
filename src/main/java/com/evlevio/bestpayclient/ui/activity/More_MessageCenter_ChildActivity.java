/*
 * Shows the full text of one message-center item. onCreate inflates the layout, and initview reads
 * the title, message type and message id from the launching Intent. getChildContent then starts
 * GetMessageChildThread on a new thread, passing request parameters built from the application's
 * product number, location and session key. The thread answers through ChildHandler with a result
 * code: on success the waiting layout is hidden and the parsed title and content are shown. On
 * failure the handler stores errorMsg and shows a dialog whose button closes the screen, so
 * errorMsg must be set before showDialog reads it in onCreateDialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoChild;
import com.evlevio.bestpayclient.dal.thread.GetMessageChildThread;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.ParamsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Message;
import android.content.DialogInterface;

/**
 * Implements View.OnClickListener only for the back button; the dialog buttons use the static
 * listener classes below.
 */
public class More_MessageCenter_ChildActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last parsed message; it is written by ChildHandler on the main thread.
     */
    ActivityInfoChild child;
    /**
     * Dialog ids, assigned in the constructor; onCreateDialog switches on the same literal values,
     * so changing an id here also means changing its case there.
     */
    private final int DIALOG_GET_MESSAGE_RELULT;
    private final int DIALOG_GET_MSG_INFO_FAIL;
    private final int DIALOG_MSG_NOTE_NET_ERROR;
    private final int DIALOG_WAITING;
    private TextView info_content;
    private TextView info_title;
    /**
     * Shared between ChildHandler, which writes it, and onCreateDialog, which copies it into the
     * dialog text when the dialog is first built.
     */
    String errorMsg;
    /**
     * Created in the constructor, which runs on the main thread, so a Handler made with no Looper
     * argument posts to the main looper and its callbacks may touch views.
     */
    final Handler childHandle;
    LinearLayout menu_notice_waiting;

    public More_MessageCenter_ChildActivity() {
        this.DIALOG_WAITING = 10;
        this.DIALOG_GET_MSG_INFO_FAIL = 12;
        this.DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
        this.childHandle = new ChildHandler(this);
        this.DIALOG_GET_MESSAGE_RELULT = 11;
    }

    /**
     * A null child leaves both views untouched; otherwise both are made visible before their text
     * is set.
     */
    final void changview(ActivityInfoChild child) {
        if (child != null) {
            this.info_title.setVisibility(View.VISIBLE);
            this.info_content.setVisibility(View.VISIBLE);
            this.info_title.setText(child.getMsgTitle());
            this.info_content.setText(child.getContent());
        }
    }

    /**
     * Runs the request off the main thread; the result arrives later as a Message on childHandle,
     * not as a return value.
     */
    private void getChildContent(String type, String msdId) {
        String productno = ((ApplicationVar) getApplication()).getProductno();
        String location = ((ApplicationVar) getApplication()).getLocation();
        // A null or empty location is replaced with "20" before the parameters are built, so the
        // request always carries some location value.
        if (location == null || location.equals("")) {
            location = "20";
        }
        List<NameValuePair> params = new ParamsList().getMessagesChildParams(this, productno, location, msdId, type, ((ApplicationVar) getApplication()).getSessionkey());
        new Thread(new GetMessageChildThread(this, this.childHandle, params)).start();
    }

    private void initview() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("titleName");
        String type = intent.getStringExtra("msgType");
        String msdId = intent.getStringExtra("msgId");
        ((TextView) findViewById(R.id.reward_title_txt)).setText(title);
        findViewById(R.id.reward_go_back).setOnClickListener(this);
        this.menu_notice_waiting = (LinearLayout) findViewById(R.id.menu_notice_waiting);
        this.info_title = (TextView) findViewById(R.id.info_title);
        this.info_content = (TextView) findViewById(R.id.info_content);
        // Called last so the views it may update through the handler are already looked up.
        getChildContent(type, msdId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_go_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_msg_center_activity_child);
        initview();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        CustomDialog.Builder builder;
        switch (id) {
            case 10:
                LoadingProgressDialog.Builder builder2 = new LoadingProgressDialog.Builder(this);
                builder2.setTitle("提醒").setMessage("正在获取系统消息，请稍候……").setCancel(true);
                dialog = builder2.createGif();
                break;
            case 11:
                builder = new CustomDialog.Builder(this);
                // Id 11 is built here, but the handler in this class only shows id 12.
                builder.setTitle(getString(R.string.note)).setMessage(this.errorMsg).setPositiveButton(R.string.sure, new LoadErrorClickListener(this));
                dialog = builder.create();
                break;
            case 12:
                builder = new CustomDialog.Builder(this);
                builder.setTitle(getString(R.string.note)).setMessage(this.errorMsg).setPositiveButton(R.string.sure, new ResultErrorClickListener(this));
                dialog = builder.create();
                break;
            case 1409011629:
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                // The network-error dialog's button only removes the dialog and does not finish
                // the activity, unlike the other two error dialogs.
                customBuilder.setPositiveButton(R.string.sure, new NetErrorClickListener(this));
                dialog = customBuilder.createNetErrorDialog();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Fields are filled only when ERRORCODE is "000000"; for any other code a bean with nothing
     * set is returned, never null. A missing key makes getString throw JSONException.
     */
    public ActivityInfoChild parseChildObject(JSONObject jo) throws JSONException {
        ActivityInfoChild child = new ActivityInfoChild();
        if (jo.getString("ERRORCODE").equals("000000")) {
            child.setContent(jo.getString("MSGCONTENT"));
            child.setMsgTitle(jo.getString("MSGTITLE"));
            String time = jo.getString("TIME");
            // Only a 14-character value is parsed, as yyyyMMdd followed by HHmmss; any other
            // length falls back to the not_time string.
            if (time.length() == 14) {
                String date = time.substring(0, 8);
                String sfm = time.substring(8, 14);
                try {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
                    Date d1 = sdf1.parse(date);
                    // The time part is reformatted, for example "093015" becomes "09:30:15".
                    // Below, substring(0, 5) keeps "09:30", and that is joined after the date part
                    // rendered as yyyy-MM-dd.
                    time = new SimpleDateFormat("HH:mm:ss").format(sdf2.parse(sfm));
                    time = new SimpleDateFormat("yyyy-MM-dd").format(d1) + " " + time.substring(0, 5);
                } catch (ParseException e) {
                    time = getString(R.string.not_time);
                }
            } else {
                time = getString(R.string.not_time);
            }
            child.setMsgTime(time);
        }
        return child;
    }

	static class ChildHandler extends Handler {
	    final More_MessageCenter_ChildActivity activity;

	    ChildHandler(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
	        this.activity = more_MessageCenter_ChildActivity;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            // Success code: the waiting layout is hidden before parsing, so if parsing throws,
	            // the layout stays hidden and the views stay empty, with only a logged stack
	            // trace.
	            case 2013041801:
	                try {
	                    this.activity.menu_notice_waiting.setVisibility(View.GONE);
	                    this.activity.child = this.activity.parseChildObject((JSONObject) msg.obj);
	                    this.activity.changview(this.activity.child);
	                    return;
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                    return;
	                }
	            // This failure code carries the message text in msg.obj, which is cast to String.
	            // The other failure codes use a fixed string, and every failure code shows the
	            // same dialog id.
	            case 2013041802:
	                this.activity.errorMsg = (String) msg.obj;
	                this.activity.showDialog(this.activity.DIALOG_GET_MSG_INFO_FAIL);
	                return;
	            case 2013041803:
	                this.activity.errorMsg = this.activity.getString(R.string.error_network_return);
	                this.activity.showDialog(this.activity.DIALOG_GET_MSG_INFO_FAIL);
	                return;
	            case 2013041804:
	                this.activity.errorMsg = this.activity.getResources().getString(R.string.conntect_time_out);
	                this.activity.showDialog(this.activity.DIALOG_GET_MSG_INFO_FAIL);
	                return;
	            case 2013041805:
	                this.activity.errorMsg = "数据返回异常！";
	                this.activity.showDialog(this.activity.DIALOG_GET_MSG_INFO_FAIL);
	                return;
	            default:
	                return;
	        }
	    }
	}

	static class NetErrorClickListener implements DialogInterface.OnClickListener {
	    final More_MessageCenter_ChildActivity activity;

	    NetErrorClickListener(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
	        this.activity = more_MessageCenter_ChildActivity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // Removes rather than dismisses, so the next showDialog with this id builds a fresh
	        // dialog.
	        this.activity.removeDialog(this.activity.DIALOG_MSG_NOTE_NET_ERROR);
	    }
	}

	static class LoadErrorClickListener implements DialogInterface.OnClickListener {
	    final More_MessageCenter_ChildActivity activity;

	    LoadErrorClickListener(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
	        this.activity = more_MessageCenter_ChildActivity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // Removes the cached dialog, then closes the whole screen, since there is no message
	        // to show.
	        this.activity.removeDialog(this.activity.DIALOG_GET_MESSAGE_RELULT);
	        this.activity.finish();
	    }
	}

	static class ResultErrorClickListener implements DialogInterface.OnClickListener {
	    final More_MessageCenter_ChildActivity activity;

	    ResultErrorClickListener(More_MessageCenter_ChildActivity more_MessageCenter_ChildActivity) {
	        this.activity = more_MessageCenter_ChildActivity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // The failure path always ends the activity here; no retry of the request is made.
	        this.activity.removeDialog(this.activity.DIALOG_GET_MSG_INFO_FAIL);
	        this.activity.finish();
	    }
	}
}
