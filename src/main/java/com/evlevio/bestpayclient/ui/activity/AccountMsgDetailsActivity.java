package com.evlevio.bestpayclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.ui.view.ServerMsgListAdapter;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表: the messages JPushInfoManager.savePushMsg kept in the file md5(securityCode).txt as
 * "title&content$" records, newest first. Tapping one runs the push action it carries.
 */
public class AccountMsgDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<JpushMsg> mMsgs = new ArrayList<JpushMsg>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_msg_details);

        LinearLayout topMsg = (LinearLayout) findViewById(R.id.top_msg_details);
        TitleBarHelper.bindRewardTitleWithListener(this, topMsg, "消息", new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        PullToRefreshListView lvMsg = (PullToRefreshListView) findViewById(R.id.lv_server_msg);
        TextView tvNoMsg = (TextView) findViewById(R.id.tv_no_msg);
        lvMsg.setMode(PullToRefreshBase.Mode.DISABLED);
        lvMsg.setOnItemClickListener(this);

        mMsgs = readMsgs();
        if (mMsgs.size() == 0) {
            lvMsg.setVisibility(View.GONE);
            tvNoMsg.setVisibility(View.VISIBLE);
        } else {
            lvMsg.setVisibility(View.VISIBLE);
            tvNoMsg.setVisibility(View.GONE);
            ListView lv = lvMsg.getRefreshableView();
            lv.setAdapter(new ServerMsgListAdapter(this, mMsgs));
        }
    }

    private List<JpushMsg> readMsgs() {
        List<JpushMsg> msgs = new ArrayList<JpushMsg>();
        String fileName = Util.getMD5(AccountService.getInstance(this).getAccountInfo().getSecurityCode()) + ".txt";
        String saved = Util.readFile(this, fileName);
        for (String record : saved.split("\\$")) {
            int split = record.indexOf('&');
            if (split < 0) {
                continue;
            }
            msgs.add(0, new JpushMsg(record.substring(0, split), record.substring(split + 1)));
        }
        return msgs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts its header at position 0.
        JpushMsg msg = mMsgs.get(position - 1);
        JPushInfoManager manager = JPushInfoManager.getInstance();
        manager.setContext(getApplicationContext());
        manager.setParams(msg.getParams());
        manager.switchAction();
    }

    /**
     * One saved push message: its title and the extras it came with.
     */
    public static class JpushMsg {
        private String title;
        private String params;

        public JpushMsg(String title, String params) {
            this.title = title;
            this.params = params;
        }

        public String getTitle() {
            return title;
        }

        public String getParams() {
            return params;
        }
    }
}
