/*
 * Asks the logged-in user to re-enter their six-digit password, encrypts it with a key built from
 * the account number, and checks it on a background GesPwVerifyThread that reports back through a
 * Handler. The Handler turns the reply into an activity result or an error dialog, and the shared
 * message field carries the error text from the Handler into onCreateDialog. Pressing back instead
 * returns one of two error results, chosen by the caller's homeState extra.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.crypto.password.PasswordEncryptor;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.thread.GesPwVerifyThread;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.PassInput;
import com.evlevio.bestpayclient.util.Util;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <P>
 * <B>主系统名称:</B><I>翼支付客户端</I>
 * </P>
 * <P>
 * <B>子系统名称:</B><I>用户信息</I>
 * </P>
 * <P>
 * <B>程 序 名:</B><I>GesPwVerifyActivity.java</I>
 * </P>
 * <P>
 * <B>程序描述:</B><I>手势密码验证密码</I>
 * </P>
 * 
 * 
 */
public class GesPwVerifyActivity extends BaseActivity {

	/* 提示对话框 */
	public final int DIALOG_WAITING = 1410161001;
	/**
	 * Shown for a failure the user can retry; the activity stays open after it is dismissed.
	 */
	public final int DIALOG_VERIFY_FAIL = 1410161002;
	/**
	 * Error text set by the handler just before showDialog and read by onCreateDialog, so it must
	 * be assigned first or the dialog shows an old or null message.
	 */
	String message;

	/* 返回结果 */
	public final int GESPW_VERIFY_RESULT_SUCCESS = 101602; // 校验成功
	/**
	 * Also used as a dialog id: the handler shows it for error code 200023, and its button then
	 * returns this value as the result.
	 */
	public final int GESPW_VERIFY_RESULT_ERROR = 101603; // 校验错误
	/**
	 * Results for leaving with back: ERROR2 when homeState is 1, ERROR3 for any other value.
	 */
	public final int GESPW_VERIFY_RESULT_ERROR2 = 101604;
	public final int GESPW_VERIFY_RESULT_ERROR3 = 101605;

	private Button submitBtn; // 确认按钮
	PassInput pass; // 密码输入控件
	private int homeState = 0; // 调用方传入的状态,决定返键时的返回结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gespw_verify);
		// 设置顶部条
		Util.setTopBg(GesPwVerifyActivity.this,(LinearLayout)findViewById(R.id.gespw_verify_layout_bar), getString(R.string.title_gespw_verify));
		// 不弹出系统输入法
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		
		// Defaults to 0 when the extra is absent, which makes back return
		// GESPW_VERIFY_RESULT_ERROR3.
		homeState = getIntent().getIntExtra("homeState", 0);
		pass = (PassInput) findViewById(R.id.account_modify_pass_layout);
		pass.setPassWordHit(R.string.account_password_hint1);
		pass.setEditPasswordHasFocus(findViewById(R.id.gespw_verify_hasfocus));
		submitBtn = (Button) findViewById(R.id.gespw_virify_submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a password passing checkPasslength(6) is sent; otherwise a toast is shown
				// and nothing is submitted.
				if (!pass.checkPasslength(6)) {
					new CustomToast(GesPwVerifyActivity.this,getResources().getString(R.string.account_modifypass_error_sixlength)).show();
				} else {
					// The waiting dialog ignores back and is removed by the handler when the
					// thread replies.
					showDialog(DIALOG_WAITING);// 显示等待对话框
					verifyPw();
				}
			}
		});
	}

	/**
	 * 接收线程返回结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			removeDialog(DIALOG_WAITING); //取消对话框
			// Any other what value only removes the waiting dialog and leaves the screen as it is.
			switch (msg.what) {
			case 1016001: // 校验成功
				setResult(GESPW_VERIFY_RESULT_SUCCESS);
				finish();
				break;

			case 1016002: // 校验失败
				// 错误码 200023 时,确认后返回错误结果
				if("200023".equals(Util.intFormatSix(msg.arg1))){
					message = (String) msg.obj +"("+Util.intFormatSix(msg.arg1) +")" ;
					showDialog(GESPW_VERIFY_RESULT_ERROR);
				}else{
					// 返回失败提示
					message = (String) msg.obj +"("+Util.intFormatSix(msg.arg1) +")" ;
					showDialog(DIALOG_VERIFY_FAIL);
				}
				break;
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// The activity caches each created dialog by id, so the retry dialog is removed on confirm
		// to make the next showDialog rebuild it with the current message.
		Dialog dialog = null;
		CustomDialog.Builder builder;
		switch (id) {
		case DIALOG_WAITING: // 网络等待dialog,调用线程
			LoadingProgressDialog.Builder builder1;
			builder1 = new LoadingProgressDialog.Builder(this);
			builder1.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(R.string.account_modifypass_waiting).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {// 取消时不做处理
						}
					}).setKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// Back is consumed so the wait cannot be dismissed while the request
							// runs.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								return true;
							}
							return false;
						}
					});
			dialog = builder1.createGif();
			break;

		case GESPW_VERIFY_RESULT_ERROR:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(message) 
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									removeDialog(DIALOG_VERIFY_FAIL);
									setResult(GESPW_VERIFY_RESULT_ERROR); //错误返回
									finish();
								}
							}).setCancel(true);
			dialog = builder.create();
			break;

		case DIALOG_VERIFY_FAIL:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.account_net_bank_dialog_note))
					.setMessage(message)
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									removeDialog(DIALOG_VERIFY_FAIL);
								}
							}).setCancel(true);
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the password input's open window, if any, without leaving the
			// screen.
			if(pass.isWindowShowing()){
				pass.closeWindow();
				return true;
			}else{
				if (homeState == 1) {
					setResult(GESPW_VERIFY_RESULT_ERROR2);
					finish();

				} else {
					setResult(GESPW_VERIFY_RESULT_ERROR3);
					finish();

				}
			}
		}
		// After a result is set for back, the key still goes on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 验证密码程序
	 */
	protected void verifyPw() {
		String pass2 = pass.getPassword();
		// 加密
		String productno = ((ApplicationVar) getApplication()).getProductno(); // 获取用户登录帐号
		// Needs productno of at least 11 characters, or substring throws. Example: 8612345678901
		// keeps its last 11, 12345678901, giving the key 0000012345678901.
		String productno11 = new StringBuilder("00000").append(productno.substring(productno.length() - 11)).toString();
		PasswordEncryptor pwdEncryptor = new PasswordEncryptor();
		pass2 = pwdEncryptor.encrypt(pass2, productno11);

		// The account number and location are sent as they are; only the password is encrypted.
		List<NameValuePair> params = Util.getJsonHttpParams(this, "authentication.pw", "", ((ApplicationVar) getApplication()).getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO", productno));
		params.add(new BasicNameValuePair("LOCATION",((ApplicationVar) getApplication()).getLocation()));
		params.add(new BasicNameValuePair("TXNPASSWD", pass2));
		// The Handler was created on the UI thread, so the thread's reply is handled there.
		GesPwVerifyThread thread = new GesPwVerifyThread(GesPwVerifyActivity.this, handler, params);
		new Thread(thread).start();
	}

}
