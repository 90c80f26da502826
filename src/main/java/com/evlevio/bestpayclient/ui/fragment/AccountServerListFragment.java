/*
 * Shows two account entries, push messages and transaction records, and opens each detail screen
 * only when checkIsLogin passes; otherwise it opens the login screen. onCreateView sets up the
 * context, the account service and the EventBus registration before inflating, and initView then
 * finds the rows and the transaction dot and attaches the click handler. A ShowPointEvent shows or
 * hides that dot. Opening transactions hides the dot and posts an event with false, so every
 * subscriber, this fragment included, hides it. Registration is undone in onDestroy.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseFragment;
import com.evlevio.bestpayclient.event.ShowPointEvent;
import com.evlevio.bestpayclient.ui.activity.AccountMsgDetailsActivity;
import com.evlevio.bestpayclient.ui.activity.AccountTranListActivity;

import de.greenrobot.event.EventBus;

public class AccountServerListFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout mRlMsg;
    private RelativeLayout mRlTrans;

    private Context mContext;

    private AccountService mAccountManager;

    private ImageView mIvPoint;

    private void initData(){
        mContext = getActivity();
        mAccountManager = AccountService.getInstance(mContext);

        // The check is needed because onCreateView can run again on the same instance after its
        // view is destroyed, while unregistering happens only in onDestroy; registering twice
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(AccountServerListFragment.this)) {
            EventBus.getDefault().register(AccountServerListFragment.this);
        }

    }

    private void initListener(){
        mRlMsg.setOnClickListener(AccountServerListFragment.this);
        mRlTrans.setOnClickListener(AccountServerListFragment.this);
    }

    @Override
    protected void initView(View v) {
        mRlMsg = (RelativeLayout) v.findViewById(R.id.rl_push_msg);
        mRlTrans = (RelativeLayout) v.findViewById(R.id.rl_tran_msg);

        mIvPoint = (ImageView) v.findViewById(R.id.iv_tran_point);

        initListener();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_push_msg:
                if (checkIsLogin()){
                    startActivity(new Intent(mContext,AccountMsgDetailsActivity.class));
                }else {
                    // Passes argument 0 here, while the account page's login results pass 1.
                    startLoginActivity(0);
                }

                break;

            case R.id.rl_tran_msg:
                if (checkIsLogin()){
                    mIvPoint.setVisibility(View.GONE);
                    // Stores "false" through savePassword together with hiding the dot, before the
                    // transaction list opens.
                    mAccountManager.savePassword("false");

                    EventBus.getDefault().post(new ShowPointEvent(false));
                    startActivity(new Intent(mContext, AccountTranListActivity.class));
                }else {
                    startLoginActivity(0);
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        return inflater.inflate(R.layout.activity_account_server_list,container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(AccountServerListFragment.this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so this method can change the
     * view directly.
     */
    public void onEventMainThread(ShowPointEvent event) {
        if (event instanceof  ShowPointEvent){
            if (event.isShowPoint){
                mIvPoint.setVisibility(View.VISIBLE);
            }else {
                mIvPoint.setVisibility(View.GONE);
            }
        }
    }

}
