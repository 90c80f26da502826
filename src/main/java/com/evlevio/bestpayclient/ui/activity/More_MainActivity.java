package com.evlevio.bestpayclient.ui.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.AdRequest;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.commonui.dialog.LoadingDialog;

import java.util.List;

/***
 * @category 我的建议 主界面
 */
public class More_MainActivity extends ActivityGroup implements
		OnClickListener {
	TextView noticeView;
	/**
	 * 联系客服
	 */
	private Button btnContactCustomer;
	private ApplicationVar applicationVar;
	private String productno;
	/**
	 * 常见问题
	 */
	private Button btnHelpCenter;
	/**
	 * 在线客服
	 */
	private Button btn_onlinecontact_customer;
	private Intent contactIntent,helpIntent;
	private LinearLayout llPageBodyLayout;
	WebView webview;
	private final int DIALOG_WAINTING=1;
	public More_MainActivity(){
	}

	private void initview(){
		
		webview.requestFocus();
//		获取客服在线链接
		webview.loadUrl(ServerUrl.rewrite(this, "https://kf.support.example/zhij/action/chatAction2.do?method" +
				"=goChangeQueue&guestId=" + productno + "&sessionId=" + productno +
				"&conduitId=9663&inFlag=0&inType=1&keyword=101&queueId=43610057"));
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {

				if (progress == 100) {
					webview.getSettings().setBlockNetworkImage(false);
					removeDialog(DIALOG_WAINTING);
				} else {
					showDialog(DIALOG_WAINTING);
				}
			}
		});

	}
	/**
	 * @category 联网请求公告
	 */
	private void requestNotice(){
		showDialog(DIALOG_WAINTING);
		BestPayApi.getInstance(this);
		AccountService accountService=AccountService.getInstance(this);
		String accountId="";
		if(accountService.getAccountInfo()!=null){
			accountId=accountService.getAccountInfo().getAccountId();
		}
		BaseApi api = BestPayApi.getInstance(this);
		AdRequest adRequest = new AdRequest(this, "");
		adRequest.setAccountId(accountId);
		adRequest.setType("04");
		api.requestAdList(adRequest, new ResultCallback<AdListResponse>() {
			
			@Override
			public void success(AdListResponse t)  {
				removeDialog(DIALOG_WAINTING);
				if(isFinishing()){
					return;
				}

				List<NoticeItem> list = t.getAdList();
				if(list.size()>0){
					NoticeItem com= list.get(0);
					noticeView.setText(com.getContent());
					noticeView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void failed(String errorCode, String msgBody) {
				removeDialog(DIALOG_WAINTING);
			}
		});
	}
	
	/**
	 * @category 绑定控件
	 */
	private void setUpListener() {
		btnContactCustomer.setOnClickListener(this);
		btnHelpCenter.setOnClickListener(this);		
		btn_onlinecontact_customer.setOnClickListener(this);
	}

	/**
	 * @category 初始化布局
	 */
	private void setUpView() {
		TextView popTitle_TextView = (TextView) findViewById(R.id.reward_title_txt);
		popTitle_TextView.setText(getResources().getString(R.string.more_title_myadvise));
		popTitle_TextView.setTextSize(20);
		
		findViewById(R.id.reward_go_back).setOnClickListener(this);
		btnContactCustomer = (Button) this.findViewById(R.id.btn_contact_customer);
		btnHelpCenter = (Button) this.findViewById(R.id.btn_help_center);
		btn_onlinecontact_customer = (Button) this.findViewById(R.id.btn_onlinecontact_customer);
		llPageBodyLayout = (LinearLayout) this.findViewById(R.id.ll_page_body_layout);
		webview=(WebView)this.findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		noticeView=(TextView) findViewById(R.id.text_notice);
	}

	/**
	 * @category 页面选择
	 */
	private void showPage(int pageNum) {
		switch (pageNum) {
		case 0:
			webview.setVisibility(View.GONE);
			llPageBodyLayout.removeAllViews();
			llPageBodyLayout.setVisibility(View.VISIBLE);
			btn_onlinecontact_customer
					.setBackgroundResource(R.drawable.tab_check_no);
			btnContactCustomer
					.setBackgroundResource(R.drawable.tab_check_yes);
			btnHelpCenter
					.setBackgroundResource(R.drawable.tab_check_no);
			btnContactCustomer.setTextColor(getResources().getColor(R.color.orange));
			btnHelpCenter.setTextColor(getResources().getColor(R.color.color_subtitle));
			btn_onlinecontact_customer.setTextColor(getResources().getColor(R.color.color_subtitle));
			Window subActivity1 = getLocalActivityManager().startActivity(
					"aontact",
					contactIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			View view1 = subActivity1.getDecorView();
			llPageBodyLayout.addView(view1);
			if(TextUtils.isEmpty(noticeView.getText())){
				noticeView.setVisibility(View.GONE);
			}else{
				noticeView.setVisibility(View.VISIBLE);
			}
			break;

		case 1:
			webview.setVisibility(View.GONE);
			llPageBodyLayout.removeAllViews();
			llPageBodyLayout.setVisibility(View.VISIBLE);
			btn_onlinecontact_customer
			.setBackgroundResource(R.drawable.tab_check_no);
			btnHelpCenter
					.setBackgroundResource(R.drawable.tab_check_yes);
			btnContactCustomer
					.setBackgroundResource(R.drawable.tab_check_no);
			btnHelpCenter.setTextColor(getResources().getColor(R.color.orange));
			btnContactCustomer.setTextColor(getResources().getColor(R.color.color_subtitle));
			btn_onlinecontact_customer.setTextColor(getResources().getColor(R.color.color_subtitle));
			Window subActivity2 = getLocalActivityManager().startActivity(
					"aontact",
					helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			View view2 = subActivity2.getDecorView();
			llPageBodyLayout.addView(view2);
			noticeView.setVisibility(View.GONE);
			break;
		case 2:
			llPageBodyLayout.removeAllViews();
			llPageBodyLayout.setVisibility(View.GONE);
			webview.setVisibility(View.VISIBLE);
			btn_onlinecontact_customer
			.setBackgroundResource(R.drawable.tab_check_yes);
			btnHelpCenter
					.setBackgroundResource(R.drawable.tab_check_no);
			btnContactCustomer
					.setBackgroundResource(R.drawable.tab_check_no);
			btn_onlinecontact_customer.setTextColor(getResources().getColor(R.color.orange));
			btnHelpCenter.setTextColor(getResources().getColor(R.color.color_subtitle));
			btnContactCustomer.setTextColor(getResources().getColor(R.color.color_subtitle));
			initview();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onClick(View viewButton) {
		switch (viewButton.getId()) {
		case R.id.reward_go_back:
			finish();
			break;
		case R.id.btn_contact_customer:// 联系客服
			showPage(0);
			break;
		case R.id.btn_onlinecontact_customer:// 在线客服
			showPage(2);
			break;
		case R.id.btn_help_center:// 常见问题
			showPage(1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.more_main);
		contactIntent = new Intent(this, More_CustomerServicePhoneActivity.class);
		helpIntent = new Intent(this, More_CommomProblemActivity.class);
		applicationVar = (ApplicationVar) this.getApplication();
	    productno=applicationVar.getProductno();
		setUpView();
		setUpListener();
		requestNotice();
		showPage(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch (id) {
		case DIALOG_WAINTING:
			dialog = LoadingDialog.createLoadingDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			webview.destroy();
		}
	}
	
}
