/*
 * Shows customer-service contact rows and sends each tap to an outside action. A tap can launch an
 * installed app by package name or fall back to a web page through a chooser. It can also compose
 * an email to the address shown on screen, open the online-service screen, or dial a fixed hotline
 * after a confirmation dialog. setUpView binds the rows and makes this activity their single click
 * listener, and onClick dispatches on the tapped view's id. The phone path goes through managed
 * dialogs: showDialog builds the confirmation in onCreateDialog, and its buttons call phoneNum and
 * removeDialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;

public class More_CustomerServicePhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvContactCustomerServiceWeixin, tvContactCustomerServiceYixin, tv_contact_customer_service_mail;
    private LinearLayout layout_contact_customer_service_phone, layout_weixin, layout_yixin, layout_email;
    private LinearLayout onlineLayout;

    
    /* (non-Javadoc)
     * @see com.evlevio.bestpayclient.base.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The layout must be inflated before setUpView, because every view is looked up by id and
    	// a lookup that finds nothing returns null, which then fails at setOnClickListener.
    	setContentView(R.layout.new_customer_service_phone);
    	setUpView();
    }

    /**
     * Launches the app for the given package when the package manager has a launch intent for it;
     * otherwise it opens a fixed web page through a chooser. Only the launch path is guarded: if
     * starting that intent throws, errorMsg is shown as a custom toast.
     */
    private void setLinkYiXin(LinearLayout linearLayout, TextView textView, String appName, String errorMsg) {
        Intent intent = startOtherApp(appName);
        if (null == intent) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://yixin.im/m/index.html");
            intent.setData(content_url);
            startActivity(Intent.createChooser(intent, null));
        } else {
            try {
                startActivity(intent);
            } catch (Exception e) {
                showToast(errorMsg);
            }
        }
    }
    
    /**
     * Same launch-or-fallback flow as setLinkYiXin with a different fallback page. After a launch
     * attempt, whether it succeeded or not, it also gives the text view a link movement method so
     * that links inside it respond to taps.
     */
    private void setLink(LinearLayout linearLayout, TextView textView, String appName, String errorMsg) {
        textView.getText().toString();
        Intent intent = startOtherApp(appName);
        if (null == intent) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://weixin.qq.com");
            intent.setData(content_url);
            startActivity(Intent.createChooser(intent, null));
        } else {
            try {
                startActivity(intent);
            } catch (Exception e) {
                showToast(errorMsg);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    
    /**
     * Returns null when no installed package by that name has a launchable activity, and the
     * callers use that null to choose the web fallback.
     */
    private Intent startOtherApp(String url) {
        PackageManager pm = getPackageManager();
        return pm.getLaunchIntentForPackage(url);
    }
	private void showToast(String msg) {
		new CustomToast(this, msg).show();
	}
    /**
     * Addresses the mail to whatever text the email row currently displays, so changing that label
     * changes the recipient; the chooser lets the user pick the sending app.
     */
    private void sendMsn() {
        Intent intent = new Intent(Intent.ACTION_SEND);// 调用android内置的软件发送email
        intent.setType("plain/text");// 设置文本类型
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { tv_contact_customer_service_mail.getText().toString() });// 设置联系人地址
        intent.putExtra(Intent.EXTRA_SUBJECT, "你有一条短信");// 设置邮件主题
        intent.putExtra(Intent.EXTRA_TEXT, "");// 设置邮件内容
        startActivity(Intent.createChooser(intent, "请选择邮件发送软件"));
    }
    
    /**
     * The three app and email rows are LinearLayouts looked up under the
     * tv_contact_customer_service_* ids, which are the same ids onClick switches on, so a renamed
     * id must be changed in both places. The *_txt views hold the displayed values.
     */
    private void setUpView() {
		layout_weixin = (LinearLayout)findViewById(R.id.tv_contact_customer_service_weixin);
		layout_yixin = (LinearLayout)findViewById(R.id.tv_contact_customer_service_yixin);
		layout_email = (LinearLayout)findViewById(R.id.tv_contact_customer_service_mail);
		layout_contact_customer_service_phone = (LinearLayout)findViewById(R.id.layout_contact_customer_service_phone);
		tvContactCustomerServiceYixin = (TextView)findViewById(R.id.yixin_txt);
		tvContactCustomerServiceWeixin = (TextView)findViewById(R.id.weixin_txt);
		tv_contact_customer_service_mail = (TextView)findViewById(R.id.email_txt);
		onlineLayout = (LinearLayout) findViewById(R.id.online_contact_customer);
		layout_email.setOnClickListener(this);
		layout_weixin.setOnClickListener(this);
		layout_yixin.setOnClickListener(this);
		onlineLayout.setOnClickListener(this);
		layout_contact_customer_service_phone.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		// Each case matches the id of one row registered in setUpView, and taps on any other id
		// fall through with no effect.
		switch (v.getId()) {
		case R.id.tv_contact_customer_service_yixin:
			setLinkYiXin(layout_yixin, tvContactCustomerServiceYixin, "im.yixin", getString(R.string.contact_customer_service_toast2yixin));
			break;
		case R.id.tv_contact_customer_service_weixin:
			setLink(layout_weixin, tvContactCustomerServiceWeixin,"com.tencent.mm",getString(R.string.contact_customer_service_toast2weixin));
			break;
		case R.id.tv_contact_customer_service_mail:
			sendMsn();
			break;
		case R.id.online_contact_customer:
			Intent i=new Intent();
			i.setClass(this, MoreCustomerOnlineServiceActivity.class);
			startActivity(i);
			break;
		case R.id.layout_contact_customer_service_phone:
			// Dialing never happens directly from the tap: the confirmation dialog's positive
			// button calls phoneNum. The first showDialog for this id calls onCreateDialog, and
			// the buttons remove the dialog so the next tap builds a fresh one.
			showDialog(CONTACT_CUSTOMER_SERVIECE_CONFIRM_PHONE);
			break;
		}
	}
	/**
	 * Checks only for an absent SIM; every other SIM state, unknown or locked included, goes on to
	 * open the dialer with the hotline prefilled. ACTION_DIAL only fills in the number, and the
	 * user still has to place the call.
	 */
	final void phoneNum() {
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            Toast.makeText(this, "未发现可用SIM卡，请先安装SIM卡", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-0-12345"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
	}
	
    /**
     * onCreateDialog picks the dialog by id alone, so this value must not collide with any other
     * id this activity passes to showDialog.
     */
    private static final int CONTACT_CUSTOMER_SERVIECE_CONFIRM_PHONE = 1505051028;

    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null only until the default branch fills it; the phone case returns its built
        // dialog directly.
        Dialog dialog = null;
        switch (id) {
			case CONTACT_CUSTOMER_SERVIECE_CONFIRM_PHONE:
				CustomDialog.Builder contactDialog = new CustomDialog.Builder(this);
				// Cancel only removes the dialog, while the confirm button dials first and then
				// removes it. removeDialog, unlike dismiss, discards the managed dialog so that
				// onCreateDialog runs again on the next showDialog.
				contactDialog.setTitle(R.string.contact_phone_title).setMessage(R.string.contact_phone_message).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						removeDialog(CONTACT_CUSTOMER_SERVIECE_CONFIRM_PHONE);
					}
				}).setPositiveButton(R.string.contact_phone_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						phoneNum();
						removeDialog(CONTACT_CUSTOMER_SERVIECE_CONFIRM_PHONE);
						}
				}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog) {
					   
					}
				});
				return contactDialog.create();
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
        return dialog;
    }
	
	/**
	 * Draws like a normal clickable span but switches off the underline that ClickableSpan's
	 * default drawing adds; its click handler does nothing.
	 */
	class CustomClickableSpan extends ClickableSpan {

        private CustomClickableSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); 

        }

        @Override
        public void onClick(final View widget) {
        }

    }
}
