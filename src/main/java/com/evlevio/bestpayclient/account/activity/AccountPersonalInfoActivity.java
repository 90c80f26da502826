/*
 * Shows the signed-in account's real-name details and approval state, plus an optional notice
 * banner. onCreate binds the views, attaches click handling and calls loadPersonalInfo, which
 * queries the auth status by the account's bank code. applyPersonalInfo then fills the views
 * through applyAuthStatus, or falls back to a user-info query or an error dialog. A first-level
 * account with a nonzero verify count also shows the reselect option and requests the ad list,
 * whose first notice feeds the banner. The status is reloaded when the advanced real-name screen
 * returns RESULT_OK or an enabled UploadStateHolder event arrives, and an enabled UploadFlagHolder
 * event closes the screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.NetworkConfig;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;
import com.evlevio.bestpayclient.network.bean.request.AdRequest;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AccountPersonalInfoActivity extends AccountBaseActivity implements View.OnClickListener {
   
	/**
	 * Both services are obtained in onCreate; accountService also supplies bankCardInfo.
	 */
	private AccountService accountService;
	private BaseApi baseApi;
	/**
	 * Link of the first notice from the latest ad list, opened when the banner is tapped.
	 */
	private String url;
	
	private TextView accountNameView;
	private TextView userNameView;
	private TextView idTypeView;
	private TextView idNumberView;
	private TextView statusView;
	private TextView approveHintView;
	private TextView approveStateView;
	private TextView reselectModeView;
	private TextView bayWindowMessage;

	private Button needApproveButton;
	private LinearLayout nameLayout;
	private LinearLayout ukeyLayout;
	private LinearLayout idLayout;
	private LinearLayout unapproveLayout;
	private LinearLayout firstApproveLayout;
	private LinearLayout heightApproveLayout;
	
	private RelativeLayout bayWindowContainer; 
	private FrameLayout bayWindowCancelContainer;

	/**
	 * Read once in onCreate before loadPersonalInfo, which needs its bank code; updateApproveViews
	 * also reads its validity and requestAdList reads the bank code.
	 */
	private BankCardInfo bankCardInfo;

	/**
	 * Handed to the title bar in initLayout.
	 */
	View.OnClickListener closeListener = new PersonalInfoCloseListener(this);
	
	// auth status: "3" unapproved, "4" advanced approval, "1" first approval
	private String getStatusText(String authStatus) {
		// Any other value, including null, falls through to the unapproved text, so "2" gets the
		// same label as "3".
		if("3".equals(authStatus)) {
			return getResources().getString(StringResourceIds.state_unapprove);
		} else if("4".equals(authStatus) ) {
			return getResources().getString(StringResourceIds.state_height_approve);
		} else if("1".equals(authStatus)) {
			return getResources().getString(StringResourceIds.state_first_approve);
		}
		return getResources().getString(StringResourceIds.state_unapprove);
	}
	
	/**
	 * Dispatches on the error code: "000000" applies the status to the views, "010040" starts a
	 * user-info query, a code equal to NetworkConfig.appCode shows the network error dialog, and
	 * any other code shows the server's message in a note dialog.
	 */
	void applyPersonalInfo(AuthStatusResponse response) {
		String errorCode = response.getErrorCode();
		
		if("000000".equals(errorCode)) {
			applyAuthStatus(response);
			return;
		}
		
		if("010040".equals(errorCode)) {
			queryUserInfo();
		} else if(NetworkConfig.appCode.equals(errorCode)) {
			showNetErrorDialog( true);
        } else {
            String errorMessage = response.getErrorMessage();
            showNoteDialog(errorMessage, true );
        }
	}
	
	/**
	 * For status "3" the name row is hidden, and the id row stays visible unless the card validity
	 * is "X". Every other status shows both rows. The text fields are filled in all cases.
	 */
	private void updateApproveViews(AuthStatusResponse response, String authStatus) {
		if("3".equals(authStatus)) {
			if("X".equals(bankCardInfo.getValidity())){
				nameLayout.setVisibility(View.GONE);
				idLayout.setVisibility(View.GONE);
			}else{
				nameLayout.setVisibility(View.GONE);
				idLayout.setVisibility(View.VISIBLE);
			}
		} else {
			nameLayout.setVisibility(View.VISIBLE);
	        idLayout.setVisibility(View.VISIBLE);
		}

		accountNameView.setText(response.getAccountName());
        userNameView.setText(response.getUserName());

        String id_type = response.getIdType();
        // DeviceInfo turns the id type code into a label, which is followed by a full-width colon.
        idTypeView.setText(String.format("%s：", DeviceInfo
                .getIdCardType(id_type)));
        idNumberView.setText(response.getIdNumber());
	}
	
	/**
	 * Only the first notice is used. The banner shows only when both its title and its link are
	 * non-empty; otherwise it is hidden, as it is for a null or empty list.
	 */
	void applyAdList(AdListResponse response) {
		List<NoticeItem> noticeList = response.getAdList();
		if (noticeList == null || noticeList.isEmpty()) {
			bayWindowContainer.setVisibility(View.GONE);
			return;
		}
		String title = noticeList.get(0).getTitle();
		// url is stored even when the banner ends up hidden.
		url = noticeList.get(0).getUrl();
        
		if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(url)) {
			bayWindowContainer.setVisibility(View.VISIBLE);
			bayWindowMessage.setText(title);
		} else {
			bayWindowContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must run after initLayout, because these views are looked up there.
	 */
	private void bindListeners() {
	   reselectModeView.setOnClickListener(this);
	   needApproveButton.setOnClickListener(this);
	   bayWindowContainer.setOnClickListener(this);
	   bayWindowCancelContainer.setOnClickListener(this);
	}
	
	
	/**
	 * Counts below 4 are inserted into the fail message (2 gives the fail text with 2 in it); 4 or
	 * more switch the hint to the shortcut message.
	 */
	private void showVerifyFailHint(int verifyCount) {
		if(4 > verifyCount) {
            String msg = getResources().getString(StringResourceIds.approve_verify_fail, verifyCount);
		    approveHintView.setText(msg);
        } else {
            String msg = getResources().getString(StringResourceIds.approve_verify_need_shutcut);
		    approveHintView.setText(msg);
        }
	}
	
	private void applyAuthStatus(AuthStatusResponse response) {
		int verifyCount = Integer.valueOf(response.getVerifyCount());
		String authStatus = response.getAuthStatus();
		updateApproveViews(response, authStatus);
		updateApproveState(authStatus);
		
		// Runs after updateApproveState so that, for status "3", the verify-count hint replaces
		// the generic unapproved hint set there.
		if("1".equals(response.getAuthStatus())){
			if(verifyCount != 0) {
				showReselectMode();	
			}
		} else if("3".equals(response.getAuthStatus())) {
			showVerifyFailHint(verifyCount);
		}
	}
	
	/**
	 * Each known status shows exactly one of the three state layouts and sets its own hint. The
	 * approve button is shown for "3" and "1" and hidden for "4". Any other value changes only the
	 * status text.
	 */
	private void updateApproveState(String authStatus) {
		statusView.setText(getStatusText(authStatus));
		if("3".equals(authStatus)) {
			unapproveLayout.setVisibility(View.VISIBLE);
			firstApproveLayout.setVisibility(View.GONE);
			heightApproveLayout.setVisibility(View.GONE);
			needApproveButton.setVisibility(View.VISIBLE);
			approveHintView.setText(getResources().getString(StringResourceIds.approve_no_hint));
		}else if("4".equals(authStatus)) {
				unapproveLayout.setVisibility(View.GONE);
				firstApproveLayout.setVisibility(View.GONE);
				heightApproveLayout.setVisibility(View.VISIBLE);
				needApproveButton.setVisibility(View.GONE);
				approveHintView.setText(getResources().getString(StringResourceIds.approve_height_hint));
		}else if("1".equals(authStatus)) { 
				unapproveLayout.setVisibility(View.GONE);
				firstApproveLayout.setVisibility(View.VISIBLE);
				heightApproveLayout.setVisibility(View.GONE);
				needApproveButton.setVisibility(View.VISIBLE);
				approveHintView.setText(getResources().getString(StringResourceIds.approve_first_hint));
		}
	}
	
	/**
	 * Shows the loading indicator, then queries by bank code; the callback receives this activity.
	 * Called from onCreate, after a successful real-name result and on an enabled upload-state
	 * event.
	 */
	final void loadPersonalInfo() {
		showDefaultLoading();
		accountService.queryAuthIdcard(bankCardInfo.getBankCode(),
				new PersonalInfoQueryCallback(this));
	}

	/**
	 * Request code for AdvancedRealNameActivity, matched in onActivityResult.
	 */
	private final int requestCode = 1012;
	
	/**
	 * This is the only path that requests the ad list, so the banner can appear only for
	 * first-level accounts with a nonzero verify count.
	 */
	private void showReselectMode() {
		approveStateView.setVisibility(View.VISIBLE);
		reselectModeView.setVisibility(View.VISIBLE);
		requestAdList();
	}
	
	private void requestAdList() {
		// The ad list is requested for this account's bank code, and the callback receives this
		// activity.
		AdRequest adRequest = new AdRequest(AccountPersonalInfoActivity.this, "");
		adRequest.setProductNo(bankCardInfo.getBankCode());
		adRequest.setArea("01");
		baseApi.requestAdList(adRequest, new PersonalInfoUpdateCallback(this));
	}

	private void startRealName() {
		Intent intent = new Intent(this, AdvancedRealNameActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	private void queryUserInfo() {
		accountService.queryUserInfo(new PersonalInfoStatusCallback(this));
	}
	
	@Override
	protected void initLayout() {
        TitleBarHelper.bindRewardTitleWithListener( this, (LinearLayout)findViewById( AccountViewIds.personal_top_bar ),
                getResources().getString( StringResourceIds.personal_title ) , closeListener);
	
	    accountNameView = (TextView)findViewById(AccountViewIds.per_accountname);
	    userNameView = (TextView)findViewById(AccountViewIds.per_username);
	    idTypeView = (TextView)findViewById(AccountViewIds.per_idtype);
	    idNumberView = (TextView)findViewById(AccountViewIds.per_idnumber);
	    statusView = (TextView)findViewById(AccountViewIds.tv_status);
	    approveHintView = (TextView)findViewById(AccountViewIds.text_approve_hint);
	    approveStateView = (TextView)findViewById(AccountViewIds.per_approve_state_pmt);
	    reselectModeView = (TextView)findViewById(AccountViewIds.reselect_choose_real_mode);
		
	    nameLayout = (LinearLayout)findViewById(AccountViewIds.name_layout);
	    idLayout = (LinearLayout)findViewById(AccountViewIds.id_layout);
	    unapproveLayout = (LinearLayout)findViewById(AccountViewIds.layout_unApprove);
	    firstApproveLayout = (LinearLayout)findViewById(AccountViewIds.layout_firstapprove);
	    heightApproveLayout = (LinearLayout)findViewById(AccountViewIds.layout_heightapprove);
	    needApproveButton = (Button)findViewById(AccountViewIds.btn_need_Approve);
		
	    bayWindowMessage = (TextView) findViewById(AccountViewIds.bay_window_message);
	    bayWindowCancelContainer = (FrameLayout) findViewById(AccountViewIds.bay_window_cancel_container);
	    bayWindowContainer = (RelativeLayout) findViewById(AccountViewIds.bay_window_container);

	    ukeyLayout = (LinearLayout)findViewById(AccountViewIds.ukey_protect_ll);
	   
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the real-name screen reloads the status; any other result
		// leaves the screen as it was.
		if(AccountPersonalInfoActivity.this.requestCode == requestCode 
				&& RESULT_OK == resultCode) {
            loadPersonalInfo();
        }
	}
	
	@Override
	public void onClick(View v ) {
		int id = v.getId();
		// The approve button and the reselect link lead to the same real-name screen.
		if(AccountViewIds.btn_need_Approve == id || AccountViewIds.reselect_choose_real_mode == id){
			startRealName();
		}else if(AccountViewIds.bay_window_cancel_container == id){
			// This hides the banner only until a later ad list response shows it again.
			bayWindowContainer.setVisibility(View.GONE);
		}else if (AccountViewIds.bay_window_container == id){
			// Any failure while parsing or launching the link, such as no app able to view it, is
			// caught and only printed, so the tap then does nothing.
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(url.trim());
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
	    setContentView( LayoutResourceIds.account_activity_personal_info);
	    // Registered here and unregistered in onDestroy, so events reach the activity for its
	    // whole lifetime.
	    EventBus.getDefault().register(this);
	    accountService = AccountService.getInstance(this);
	    baseApi = BestPayApi.getInstance(this);
	    bankCardInfo = accountService.getAccountInfo();
	    // Order matters: bankCardInfo must be set and the views bound before loadPersonalInfo and
	    // the callbacks use them.
	    initLayout();
	    bindListeners();
	    loadPersonalInfo();
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this on the main thread; an enabled holder reloads the status.
     */
    public void onEventMainThread(UploadStateHolder holder) {
    	if (holder.enabled){
    		loadPersonalInfo();
    	}
    	
    }
    /**
     * An enabled flag holder closes this screen.
     */
    public void onEventMainThread(UploadFlagHolder holder) {
    	if (holder.enabled){
    		finish();
    	}
    	
    }
}
