/*
 * Shows an account activation page: on start it fills the phone number from saved preferences and
 * runs a background query whose reply fills the user's name, ID type and masked ID number.
 * Pressing confirm checks the optional number field and the agreement checkbox, then runs a second
 * background request that activates the account. Both tasks turn network failures into the
 * conntect_time_out string, so each onPostExecute tells a failure from a JSON reply by comparing
 * the result with that text. Results reach the user through managed dialogs keyed by integer ids.
 * Their messages come from the shared fields activateResultNote and errormsg, which must be set
 * before showDialog is called.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.PersonInfo;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.EditText_Clear;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电信用户激活账户页面
 */
public class Account_TelecomActivate extends Activity {
	EditText_Clear telecomPostNum;					// 快递单号
	TextView telecomPhoneNum;						// 手机号
	TextView telecomUserName;						// 用户姓名
	TextView telecomIDType;							// 证件类型
	TextView telecomIDNum;							// 证件号
	private TextView telecomActivateDelay;			// 稍后激活
	private Button telecomActivateSure;				// 确定
	/**
	 * 弹出框的可变字段
	 */
	String activateResultNote;
	/**
	 * Set just before any error dialog is shown; the error dialog reads it again when it closes to
	 * look for 008102.
	 */
	String errormsg;
	
	
	/**
	 * Ids passed to showDialog and removeDialog; onCreateDialog switches on them to build the
	 * matching dialog.
	 */
	private final int DIALOG_ACTIVATE_WAITING = 1;					// 激活帐号中
	private final int DIALOG_ACTIVATE_RESULT = 2;					// 激活帐号结果
	private final int DIALOG_ACTIVATE_ERROR_NOTE = 3;				// 激活帐号失败信息提示
	private final int DIALOG_GET_PERSON_INFO = 4;					// 查询个人信息中
    private final int DIALOG_GET_PERSON_INFO_FAIL = 5;				// 查询个人信息有误
	private final int DIALOG_ACTIVATE_TIMEOUT = 6;					// 电信开户排队超时
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecom_activate);
		/** 改变title内容 */
		Util.setTopBg(this,
				(LinearLayout) findViewById(R.id.bestpay_top_layout),
				getString(R.string.telecom_activate_name));
		
		// Must run before the field setup below and before initListener, since both use the views
		// it looks up.
		initView();
		telecomPostNum.setHint(getString(R.string.str_postnum));
		telecomPostNum.setInputType(InputType.TYPE_CLASS_PHONE);
		telecomPostNum.setMaxLength(11);
		telecomPostNum.getmEdit().setBackgroundDrawable(null);
		telecomPostNum.setmEditHasFocusView(findViewById(R.id.telecom_account_post_num_hasfocus));
		initListener();
		
		String phoneNum = AccountPrefs.getInstance(this).getProductNo();
		telecomPhoneNum.setText(phoneNum);
		telecomUserName.setText("");
		telecomIDNum.setText("");
		
		// Started last, after the views are bound, because its onPostExecute writes into
		// telecomUserName, telecomIDType and telecomIDNum.
		getPersonInfo();
	}

	/**
	 * 查询个人信息
	 */
	private void getPersonInfo() {
		// Kept in a field so the loading dialog's cancel listener and onDestroy can cancel it
		// while it runs.
		getPersonInfoTask = new AsyncTask<String, Integer, String>(){

			@Override
			protected void onPreExecute() {
				showDialog(DIALOG_GET_PERSON_INFO);
			}
			 /**
			 * String... param 不确定的参数 即Java中的可变参  
			 * 相当于 array
			 */
			@Override
			protected String doInBackground(String... param) {
				// Expects two arguments in this order, product number then location, as passed by
				// execute below.
				String mobileNum = param[0];
				String mobileLoc = param[1];

				// The query carries the session key held by the application object, unlike the
				// activation request.
				String sessionkey = ((ApplicationVar) getApplication()).getSessionkey();
				List<NameValuePair> params = Util.getJsonHttpParams(
						Account_TelecomActivate.this, "queryinfo", "", sessionkey);

				params.add(new BasicNameValuePair("PRODUCTNO",
						mobileNum));
				params.add(new BasicNameValuePair("LOCATION",
						mobileLoc));

				String result;
				try {
					// Both exception branches overwrite the message with the timeout text, so any
					// network failure reaches onPostExecute as exactly that string.
					result = HttpRequest.httpRequest("https://client.pay-service.example/MEPF_INF2/httppost", params, Account_TelecomActivate.this);
				} catch (ClientProtocolException e) {
					result = e.getMessage();
					result = Account_TelecomActivate.this.getResources().getString(
							R.string.conntect_time_out);
				} catch (IOException e) {
					result = e.getMessage();
					result = Account_TelecomActivate.this.getResources().getString(
							R.string.conntect_time_out);
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(String result) {
				removeDialog(DIALOG_GET_PERSON_INFO);
				Log.d("sys","result = "+result);
				// A reply is parsed as JSON only when it differs from the timeout text; otherwise
				// the fail dialog shows that text.
				if (!result.equals(Account_TelecomActivate.this.getResources().getString(
						R.string.conntect_time_out))) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						String errorcode = jsonObj.getString("ERRORCODE");
						// ERRORCODE 000000 is the only value treated as success; any other code
						// shows ERRORMSG followed by the code in parentheses, e.g. "msg(123456)".
						if ("000000".equals(errorcode)) {
							PersonInfo personInfo = new PersonInfo(jsonObj);
							telecomUserName.setText(personInfo.username);
							
							telecomIDType.setText(Util.getIDType(personInfo.idtype)+":");
							
							String identityNo = personInfo.idno;
							/** 身份证号码部分打码显示 */
							if(personInfo.idtype.equals("1")&&(personInfo.idno.length()>16)){
								identityNo = personInfo.idno.substring(0, 6)+"********"+personInfo.idno.substring(14); 
							}else if(personInfo.idtype.equals("1")&&(personInfo.idno.length()==15)){
								identityNo = identityNo.substring(0, 4)+"*******"+personInfo.idno.substring(11);
							}
							 telecomIDNum.setText(identityNo);
							
						} else {
							errormsg = jsonObj.getString("ERRORMSG") + "(" + jsonObj.getString("ERRORCODE") + ")";
							showDialog(DIALOG_GET_PERSON_INFO_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						errormsg = Account_TelecomActivate.this.getResources().getString(
								R.string.conntect_time_out);
						showDialog(DIALOG_GET_PERSON_INFO_FAIL);
					}

				} else {
					errormsg = Account_TelecomActivate.this.getResources().getString(
							R.string.conntect_time_out);
					showDialog(DIALOG_GET_PERSON_INFO_FAIL);
				}
				super.onPostExecute(result);
			}
		};
		// Product number and location come from the application object, while the phone number
		// shown on screen comes from AccountPrefs.
		String productno = ((ApplicationVar)getApplication()).getProductno();
		String location = ((ApplicationVar)getApplication()).getLocation();
		getPersonInfoTask.execute(productno,location);
	}

	AsyncTask<String, Integer, String> getPersonInfoTask;
	
    /**
     * 检查绑定帐号的信息
     */
    final void checkActivateAccountInfo() {
    	// Get mPostNum
    	String mPostNum = telecomPostNum.getText().toString().trim();
		// An empty field passes these checks; a non-empty one must be exactly 11 characters and
		// all numeric, tested in that order with the same message.
		if (mPostNum.length() > 0 &&(mPostNum.length() != 11)) {
			new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
            return;
        }
		else if(mPostNum.length() > 0 &&(!Util.isNumeric(mPostNum))){
			new CustomToast(this, getString(R.string.account_open_account_notcrm_note6)).show(Toast.LENGTH_LONG);
            return; 
		}
		// The agreement box must be ticked even when the number field is empty.
		if (!((CheckBox) findViewById(R.id.telecom_account_check)).isChecked()) {
            new CustomToast(this, getString(R.string.check_agree_failed)).show(Toast.LENGTH_LONG);
            return;
        }
		
		/** 查询非本地手机号码属性 */
		if ((mPostNum.length() > 0) && (mPostNum.length() == 11)) {
			if (!Util.isMobie(mPostNum)) {
				new PhoneAttributionTask(this).execute();
				return;
			}
		}

        // The request sends the displayed phone number and the updated location from AccountPrefs.
        // The waiting dialog is shown before execute so it is visible during the request.
        String mLocation =  AccountPrefs.getInstance(this).getLocationUpdate();
        showDialog(DIALOG_ACTIVATE_WAITING);
        // AsyncTask只能执行一次，已执行过则重新创建
        if (task.getStatus() != AsyncTask.Status.PENDING) {
            task = createActivateTask();
        }
        task.execute(telecomPhoneNum.getText().toString().trim(),mLocation);
    }


    
	/**
	 * 设置监听事件
	 */
	private void initListener() {
		((TextView) findViewById(R.id.telecom_account_agree))
				.setOnClickListener(new View.OnClickListener() {

					// Opens the agreement page by passing its HTML file name to More_HelpWebView
					// under the WEBVIEW key.
					@Override
					public void onClick(View v) {
						// 自定义协议webview
						Intent mIntent = new Intent(
								Account_TelecomActivate.this,
								More_HelpWebView.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("WEBVIEW",
								"BIBestpay_agreement.html");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);

					}
				});
		
		telecomActivateDelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Activating later just closes the page without sending any request.
				finish();
			}
		});
		
		telecomActivateSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkActivateAccountInfo();
			}
		});
	}

	
	/**
	 * 将telecom_activate的布局控件与代码对应起来
	 */
	private void initView() {
		telecomPostNum = (EditText_Clear)findViewById(R.id.telecom_account_post_num);
		telecomPhoneNum = (TextView) findViewById(R.id.telecom_account_phonenum);
		telecomUserName = (TextView) findViewById(R.id.telecom_account_name);
		telecomIDType = (TextView) findViewById(R.id.telecom_account_id_type);
		telecomIDNum = (TextView) findViewById(R.id.telecom_account_id_number);
		telecomActivateDelay = (TextView) findViewById(R.id.telecom_account_delay);
		telecomActivateSure = (Button) findViewById(R.id.telecom_account_ok);
	}
	/**
	 * Created as the object is built, so checkActivateAccountInfo can read its status on first
	 * use; it is replaced once it has run.
	 */
	AsyncTask<String, Integer, String> task = createActivateTask();

	/**
	 * 创建激活帐号的任务
	 */
	private AsyncTask<String, Integer, String> createActivateTask() {
		// Each call returns a new task, which lets the confirm button and the retry button start
		// activation again after an earlier run.
		return new AsyncTask<String, Integer, String>() {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... param) {
			String mobileNum = param[0];
			String mobileLoc = param[1];

			String result;
			// Built with the accountActivation method name and no session key, then given the same
			// PRODUCTNO and LOCATION pair as the query.
			List<NameValuePair> params = Util.getJsonHttpParams(
					Account_TelecomActivate.this, "accountActivation", "", "");

			params.add(new BasicNameValuePair("PRODUCTNO",
					mobileNum));
			params.add(new BasicNameValuePair("LOCATION",
					mobileLoc));
			try {
				result = HttpRequest.httpRequest("https://client.pay-service.example/MEPF_INF2/httppost", params, Account_TelecomActivate.this);
			} catch (ClientProtocolException e) {
				result = e.getMessage();
				result = Account_TelecomActivate.this.getResources().getString(
						R.string.conntect_time_out);
			} catch (IOException e) {
				result = e.getMessage();
				result = Account_TelecomActivate.this.getResources().getString(
						R.string.conntect_time_out);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			removeDialog(DIALOG_ACTIVATE_WAITING);
			// Unlike the query, both network failures and unparsable replies lead to the timeout
			// dialog, which offers a retry instead of only closing.
			if (!result.equals(getResources().getString(R.string.conntect_time_out))) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					String errorcode = jsonObj.getString("ERRORCODE");
					if ("000000".equals(errorcode)) {
						activateResultNote = getResources().getString(
								R.string.account_open_account_res_succ);
						showDialog(DIALOG_ACTIVATE_RESULT);
					} else {
						// Stored in the same ERRORMSG(ERRORCODE) form, so the error dialog can
						// search the text for a specific code.
						errormsg = jsonObj.getString("ERRORMSG") + "(" + jsonObj.getString("ERRORCODE") + ")";
						showDialog(DIALOG_ACTIVATE_ERROR_NOTE);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					
					errormsg = getString(R.string.telecom_open_timeout);
					showDialog(DIALOG_ACTIVATE_TIMEOUT);
				}
			} else {
				errormsg = getString(R.string.telecom_open_timeout);
				showDialog(DIALOG_ACTIVATE_TIMEOUT);
			}
		}
	};
	}

	/**
	 * showDialog calls this only the first time an id is shown and then caches the dialog, so the
	 * handlers call removeDialog to force a rebuild that picks up the current errormsg or
	 * activateResultNote.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		// This dialog has no cancel listener of its own; the activation task is cancelled only in
		// onDestroy.
		case DIALOG_ACTIVATE_WAITING:
			LoadingProgressDialog.Builder customBuilder_1 = new LoadingProgressDialog.Builder(
					this);
			customBuilder_1.setTitle(R.string.note).setMessage(
					R.string.account_activate_waiting).setCancel(true);
			dialog = customBuilder_1.createGif();
			break;
		case DIALOG_ACTIVATE_RESULT:
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					this);
			customBuilder
					.setTitle(R.string.note)
					.setMessage(activateResultNote)
					.setPositiveButton(R.string.sure,new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									// Confirming or cancelling a successful result both close the
									// page.
									removeDialog(DIALOG_ACTIVATE_RESULT);
									finish();
								}
							}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
								
						}
					});
			dialog = customBuilder.create();
			break;
			
		case DIALOG_GET_PERSON_INFO:
			LoadingProgressDialog.Builder persondialog = new LoadingProgressDialog.Builder(
					this);
			persondialog.setTitle(R.string.per_info)
					.setMessage(R.string.per_info_query).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// A cancelled query never reaches onPostExecute, so the page stays
							// open with the name and ID fields left empty.
							if(getPersonInfoTask != null && getPersonInfoTask.getStatus() == AsyncTask.Status.RUNNING){
								getPersonInfoTask.cancel(true);
							}
						}
					});
			dialog = persondialog.createGif();
			break;
		case DIALOG_ACTIVATE_ERROR_NOTE:
			CustomDialog.Builder personinfoDialog = new CustomDialog.Builder(
					this);
			personinfoDialog
					.setTitle(R.string.note)
					.setMessage(errormsg)
					.setNegativeButton(R.string.sure,new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_ACTIVATE_ERROR_NOTE);
                                    // Errors whose text contains 008102 leave the page open; any
                                    // other error closes it, whether by button or by cancel.
                                    if (!errormsg.contains("008102")) {
                                        finish();
                                    }
								}
							}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_ACTIVATE_ERROR_NOTE);
                            if (!errormsg.contains("008102")) {
                                finish();
                            }
						}
					});
			dialog = personinfoDialog.create();
			break;
			
		 case DIALOG_GET_PERSON_INFO_FAIL:
	            CustomDialog.Builder bag = new CustomDialog.Builder(
	                    this);
	            bag.setTitle(getString(R.string.note))
	                    .setMessage(errormsg)
	                    .setPositiveButton(R.string.sure, new android.content.DialogInterface.OnClickListener() {
	                                @Override
	                                public void onClick(DialogInterface dialog, int which) {
	                                	// A failed personal-info query closes the page, by button
	                                	// or by cancel.
	                                	removeDialog(DIALOG_GET_PERSON_INFO_FAIL);
	                                    finish();
	                                }
	                            }).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
	                        @Override
	                        public void onCancel(DialogInterface dialog) {
	                        	removeDialog(DIALOG_GET_PERSON_INFO_FAIL);
	                            finish();
	                        }
	                    });
	            dialog = bag.create();
	            break;
		case DIALOG_ACTIVATE_TIMEOUT:
			CustomDialog.Builder builder_a = new CustomDialog.Builder(this);
			builder_a.setTitle(R.string.note).setMessage(errormsg)
					.setPositiveButton(R.string.telecom_back,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    removeDialog(DIALOG_ACTIVATE_TIMEOUT);
                                    finish();
                                }
                            })
					.setNegativeButton(R.string.telecom_retry,
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									removeDialog(DIALOG_ACTIVATE_TIMEOUT);
									// Retry repeats the end of checkActivateAccountInfo without
									// its input checks, recreating the task if it has already run.
									String mLocation =	AccountPrefs.getInstance(Account_TelecomActivate.this).getLocationUpdate(); 
									showDialog(DIALOG_ACTIVATE_WAITING);
									if (task.getStatus() != AsyncTask.Status.PENDING) {
										task = createActivateTask();
									}
									task.execute(telecomPhoneNum.getText().toString().trim(),mLocation);
								}
							}).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the timeout dialog closes the page, the same as the back
							// button.
							finish();
						}
					});
			dialog = builder_a.create();
			break;
		}

		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The activation and person info tasks are cancelled here. A cancelled task does not reach
		// onPostExecute, so it opens no dialog after the page is gone.
		if ((null != task)
				&& (AsyncTask.Status.RUNNING == task.getStatus())) {
			task.cancel(true);
		}
		if ((null != getPersonInfoTask)
				&& (AsyncTask.Status.RUNNING == getPersonInfoTask.getStatus())) {
			getPersonInfoTask.cancel(true);
		}
	}

}
