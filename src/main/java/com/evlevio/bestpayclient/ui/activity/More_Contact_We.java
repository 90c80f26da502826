/*
 * Shows the phone number bound to the logged-in account on a contact screen, and lets the user
 * bind one. On creation, initview wires the views and, if the user is logged in, get3GPhoneInfo
 * posts a query on an AsyncTask. The returned ERRORCODE then decides whether the info panel
 * (masked number and formatted date) or the input panel is shown. The confirm button runs
 * checkTxt, which validates the input and calls binding3GPhone; a successful bind queries again.
 * Both tasks hand text to onCreateDialog through noteMsg, which is read only when a dialog is
 * built.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多模块--联系我们类
 * */
public class More_Contact_We extends BaseActivity implements
		OnClickListener{
	protected static final String TAG = "More_Contact_We";
	LinearLayout layout_info,layout_input_phone;
	ImageView line_img;
	TextView phone_txt,date_txt;
	Button bind_sure_btn;
	Boolean checkEmptyFlag;
    private EditText counselor_phone;
	private final int DIALOG_WAINTING = 1;			// 等待对话框
	private final int DIALOG_BINDING_WAINTING = 2;			// 绑定等待对话框
	/**
	 * Dialog ids go to showDialog and removeDialog and are switched on in onCreateDialog, so each
	 * must stay distinct.
	 */
	private final int DIALOG_MSG_NOTE = 3;
	private final int DIALOG_BINDING_SUCCESS = 4;
	private final int DIALOG_LOGIN = 5;
	private final int DIALOG_CHECK_FAIL = 6;
	private final int DIALOG_NOT_NETWORK = 7;
	/**
	 * Message for the waiting and note dialogs. Set it before the matching showDialog call,
	 * because onCreateDialog copies it into the dialog at build time.
	 */
	String noteMsg;
	
	/**
	 * Holds the most recently started query or bind task; each call to get3GPhoneInfo or
	 * binding3GPhone replaces it.
	 */
	AsyncTask<String,Integer,String> task;
	
	/**
	 * Passed to startActivityForResult when opening LoginActivity and matched again in
	 * onActivityResult.
	 */
	private final int REQUEST_CODE=1000;
	/**
	 * Validates the number before binding: empty-after-trim gets one toast, and anything else must
	 * start with "1" and be 11 characters once trimmed. For example, "12345678901" is sent on
	 * trimmed, while "2345678901" gets the error toast.
	 */
	final void checkTxt(){
            if(Util.isEmpty(counselor_phone.getText().toString().trim())){
                Toast.makeText(getApplicationContext(), "手机号码不能为空，请输入手机号码", Toast.LENGTH_SHORT).show();;            	
            }else if("1".equals(counselor_phone.getText().toString().substring(0, 1)) && counselor_phone.getText().toString().trim().length() == 11){
                binding3GPhone(counselor_phone.getText().toString().trim());
            }else{
                Toast.makeText(getApplicationContext(), "手机号码错误，请输入正确的手机号码", Toast.LENGTH_SHORT).show();            	
            }
	}
	/**
	 * 查询绑定手机信息
	 * */
	final void get3GPhoneInfo(){
			// Parameters arrive as productno then location, in the order passed to execute at the
			// end of this method.
			task = new AsyncTask<String, Integer, String>() {
				@Override
				protected String doInBackground(String... arg0) {
					String productno = arg0[0];
					String location = arg0[1];
					String str = null;
					String sessionKey = ((ApplicationVar) getApplication()).getSessionkey();
					List params = Util.getJsonHttpParams(More_Contact_We.this, "query3GPhone", "", sessionKey);
					params.add(new BasicNameValuePair("PRODUCTNO", productno));
					params.add(new BasicNameValuePair("LOCATION", location));
					try {
						// Both network exception types are turned into the conntect_time_out
						// string. onPostExecute compares against that string to skip JSON parsing.
						str = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", params,More_Contact_We.this);
					} catch (ClientProtocolException e) {
						e.getMessage();

						str = getResources().getString(R.string.conntect_time_out);
					} catch (IOException e) {
						e.getMessage(); 
						str = getResources().getString(R.string.conntect_time_out);
					}
					
					return str;
				}

				@Override
				protected void onPostExecute(String result) {
					// removeDialog rather than dismiss, so the next showDialog builds the waiting
					// dialog again with the current noteMsg.
					removeDialog(DIALOG_WAINTING);
					// On the timeout string the query does nothing more, so the panels keep their
					// current state.
					if (!result.equals(getResources().getString(R.string.conntect_time_out))) {
						try {
							JSONObject jSONObject = new JSONObject(result);
							// Success means a binding exists: the input panel, divider and button
							// are hidden and the info panel is shown.
							if ("000000".equals(jSONObject.getString("ERRORCODE"))) {
								layout_input_phone.setVisibility(View.GONE);
								line_img.setVisibility(View.GONE);
								bind_sure_btn.setVisibility(View.GONE);
								
								layout_info.setVisibility(View.VISIBLE);
								String counselorphone = jSONObject.getString("COUNSELORPHONE");
								String timemillis = jSONObject.getString("TIME");
								if(counselorphone != null && !"".equals(counselorphone)){
									if(counselorphone.length() == 11){
										// Masks the middle of an 11-character number:
										// "12345678901" becomes "123" + "****" + "8901". Numbers
										// of other lengths are shown unmasked.
										counselorphone = counselorphone.substring(0,3) +  "****" + counselorphone.substring(counselorphone.length() - 4,counselorphone.length());
									}
									phone_txt.setText(counselorphone);
								}else{
									phone_txt.setText("电话有误");
								}
								
								if(timemillis != null && !"".equals(timemillis)){
									// A value of more than 8 characters is read as a
									// yyyyMMddHHmmss number by getDateStr1; a shorter one shows
									// the error text.
									if(timemillis.length() > 8){
										String date = getDateStr1(Long.valueOf(timemillis),"yyyy年MM月dd日");
										date_txt.setText(date);
									}else{
										date_txt.setText("日期有误");
									}
								}else{
									date_txt.setText("日期有误");
								}
							}else if("010127".equals(jSONObject.getString("ERRORCODE"))){		//没有绑定信息
								layout_info.setVisibility(View.GONE);
								layout_input_phone.setVisibility(View.VISIBLE);
								line_img.setVisibility(View.VISIBLE);
								bind_sure_btn.setVisibility(View.VISIBLE);
								bind_sure_btn.setEnabled(true);
							}else if("010040".equals(jSONObject.getString("ERRORCODE"))){
								// Runs AutoLogin behind the waiting dialog. Success starts a fresh
								// query task, an invalid login calls startLoginActivity(1), and a
								// failure does the same unless respcode is "100006". In that case
								// stored tokens are cleared first and 2 is passed instead.
								ApplicationVar appVar = (ApplicationVar) getApplication();
								AutoLogin autoLogin = new AutoLogin(More_Contact_We.this, appVar);
								showDialog(DIALOG_WAINTING);
								autoLogin.login(new AutoLogin.LoginResult() {
									
									@Override
									public void LoginSuccess() {
										removeDialog(DIALOG_WAINTING);
										get3GPhoneInfo();
									}
									
									@Override
									public void LoginDateInvalid() {
										removeDialog(DIALOG_WAINTING);
										startLoginActivity(1);
									}
									
									@Override
									public void LoginFailed(String respcode) {
										removeDialog(DIALOG_WAINTING);
										if("100006".equals(respcode)){
											Util.clearTokenInfos(More_Contact_We.this);
											startLoginActivity(2);
										}else{
											startLoginActivity(1);
										}
									}
								});
							}else if("010046".equals(jSONObject.getString("ERRORCODE"))){
								// Same handling as the AutoLogin "100006" failure: tokens are
								// cleared and startLoginActivity(2) is called.
								Util.clearTokenInfos(More_Contact_We.this);
								startLoginActivity(2);
							}else if("990002".equals(jSONObject.getString("ERRORCODE"))){
								// Shows the input panel and a no-network toast, without the retry
								// dialog used for other codes.
								layout_input_phone.setVisibility(View.VISIBLE);
								line_img.setVisibility(View.VISIBLE);
								bind_sure_btn.setVisibility(View.VISIBLE);
								layout_info.setVisibility(View.GONE);
								Toast.makeText(getApplicationContext(), "当前无网络链接，请检查您的网络", Toast.LENGTH_SHORT).show();
							}else{
								layout_input_phone.setVisibility(View.VISIBLE);
								line_img.setVisibility(View.VISIBLE);
								bind_sure_btn.setVisibility(View.VISIBLE);
								layout_info.setVisibility(View.GONE);
								bind_sure_btn.setEnabled(true);
								// Any other code re-enables binding and opens DIALOG_CHECK_FAIL,
								// whose confirm button runs the query again.
								showDialog(DIALOG_CHECK_FAIL);//查询绑定信息失败
							}
						} catch (JSONException e) {
							// A response that is not valid JSON falls back to the input panel with
							// no message.
							layout_input_phone.setVisibility(View.VISIBLE);
							line_img.setVisibility(View.VISIBLE);
							bind_sure_btn.setVisibility(View.VISIBLE);
							layout_info.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}
					super.onPostExecute(result);
				}

				// Runs on the UI thread before doInBackground. noteMsg is set first because
				// DIALOG_WAINTING reads it when it is built.
				protected void onPreExecute() {
					noteMsg = getString(R.string.binding_info_query);
					showDialog(DIALOG_WAINTING);
				};
				
			};
			
			String productno=((ApplicationVar)getApplication()).getProductno();
			String location=((ApplicationVar)getApplication()).getLocation();
			task.execute(productno,location);	
	}
	 /**
	  * Turns the long into its decimal string, parses it with yyyyMMddHHmmss and reformats it with
	  * formatStr. A parse failure returns "返回日期有误" instead of throwing.
	  */
	 public static String getDateStr1(long i, String formatStr) {
		 SimpleDateFormat sdf_in = new SimpleDateFormat("yyyyMMddHHmmss");
		 String date = null;
		 SimpleDateFormat sdf_out = new SimpleDateFormat(formatStr);
		   try {
			date = sdf_out.format(sdf_in.parse("" + i));
		} catch (ParseException e) {
			e.printStackTrace();
			date = "返回日期有误";
		}
		return date;
		}


	
	private void initview(){
		checkEmptyFlag=false;
		TextView rewardText = (TextView) findViewById(R.id.reward_title_txt);
		rewardText.setText(getResources().getString(R.string.more_title_contactus_fb));
		findViewById(R.id.reward_go_back).setOnClickListener(this);
		layout_info = (LinearLayout) findViewById(R.id.layout_info);	 
		layout_input_phone = (LinearLayout) findViewById(R.id.layout_input_phone);
		bind_sure_btn =(Button) findViewById(R.id.bind_sure_btn);
		line_img = (ImageView) findViewById(R.id.line_img);
		
		phone_txt = (TextView) findViewById(R.id.phone_txt);
		date_txt = (TextView) findViewById(R.id.date_txt);
		counselor_phone = (EditText) findViewById(R.id.counselor_phone);
		// When logged in, the bind button stays disabled until the query reports no binding or a
		// failure, since those branches enable it. When logged out, it is enabled and the login
		// prompt is shown.
		if(checkIsLogin()){
			//查询3G号码信息
			bind_sure_btn.setEnabled(false);
			get3GPhoneInfo();
		}else{
			bind_sure_btn.setEnabled(true);
			showDialog(DIALOG_LOGIN);
		}
		
		
		bind_sure_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkTxt();
			}
		});
	}

	/**
	 * Pattern: a "1", then one or more digits from 3 to 8, then exactly nine digits, so a match
	 * has at least 11 characters. For example, "13012345678" is "1", "3" and nine digits.
	 */
	public static boolean isMobileNo(String mobiles) {
		Pattern p = Pattern.compile("^[1][3-8]+\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	/**
	 * 绑定手机信息
	 * */
	protected void binding3GPhone(String counselorphone){
			// Parameters arrive as productno, location and the entered number, matching the
			// execute call at the end of this method.
			task = new AsyncTask<String, Integer, String>() {
				@Override
				protected String doInBackground(String... arg0) {
					String productno = arg0[0];
					String location = arg0[1];
					String counselorPhone = arg0[2];
					String str = null;
					String sessionKey = ((ApplicationVar) getApplication()).getSessionkey();
					List params = Util.getJsonHttpParams(More_Contact_We.this, "binding3GPhone", "", sessionKey);
					params.add(new BasicNameValuePair("PRODUCTNO", productno));
					params.add(new BasicNameValuePair("LOCATION", location));
					params.add(new BasicNameValuePair("COUNSELORPHONE", counselorPhone));
					try {
						str = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", params,More_Contact_We.this);
					} catch (ClientProtocolException e) {
						e.getMessage();
						str = getResources().getString(R.string.conntect_time_out);
					} catch (IOException e) {
						e.getMessage();
						str = getResources().getString(R.string.conntect_time_out);
					}
					return str;
				}

				@Override
				protected void onPostExecute(String result) {
					removeDialog(DIALOG_WAINTING);
					if (!result.equals(getResources().getString(R.string.conntect_time_out))) {
						try {
							JSONObject jSONObject = new JSONObject(result);
							// On success the binding is queried again so the info panel replaces
							// the input panel, and a long success toast is shown.
							if ("000000".equals(jSONObject.getString("ERRORCODE"))) {
								get3GPhoneInfo();
								CustomToast customToast = new CustomToast(More_Contact_We.this, getString(R.string.binding_success));
								customToast.show(Toast.LENGTH_LONG);
							}else if("990002".equals(jSONObject.getString("ERRORCODE"))){
								noteMsg = getResources().getString(R.string.bingding_refresh_page);
								showDialog(DIALOG_MSG_NOTE);
							}else{
								// Other codes show the server's ERRORMSG with the code in
								// parentheses, for example "message(123456)".
								noteMsg = jSONObject.getString("ERRORMSG")+"("+jSONObject.getString("ERRORCODE")+")";
								showDialog(DIALOG_MSG_NOTE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						// A network failure while binding is reported through the note dialog.
						noteMsg = getResources().getString(R.string.conntect_time_out);
						showDialog(DIALOG_MSG_NOTE);
					}
					super.onPostExecute(result);
				}

				// Uses the same waiting dialog id as the query, so removeDialog(DIALOG_WAINTING)
				// in onPostExecute closes it.
				protected void onPreExecute() {
					noteMsg = getString(R.string.binding_info);
					showDialog(DIALOG_WAINTING);
				};
				
			};
			
			String productno=((ApplicationVar)getApplication()).getProductno();
			String location=((ApplicationVar)getApplication()).getLocation();
			task.execute(productno,location,counselorphone);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		// Only result code 1022 for REQUEST_CODE triggers a re-check; any other result leaves the
		// screen unchanged.
		if(requestCode==REQUEST_CODE&&resultCode==1022)
		{
			if(checkIsLogin()){
				get3GPhoneInfo();
			}else{
				showDialog(DIALOG_LOGIN);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back arrow is routed here; the bind button has its own listener set in
		// initview.
		switch (v.getId()) {
		case R.id.reward_go_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initview, because initview looks up its views with
		// findViewById.
		setContentView(R.layout.menu_contact_ours_activity);
		initview();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
		switch(id){
			case DIALOG_WAINTING:{
				// noteMsg is read here, so the waiting dialog shows whichever message onPreExecute
				// set last.
				com.evlevio.bestpayclient.ui.view.LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
	 			customBuilder.setTitle(getString(R.string.note))
	 			.setMessage(noteMsg)
	 			.setCancel(true);
	 			dialog = customBuilder.createGif();
			 	break;
			}
			case DIALOG_BINDING_WAINTING:{
				com.evlevio.bestpayclient.ui.view.LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
	 			customBuilder.setTitle(getString(R.string.note))
	 			.setMessage(noteMsg)
	 			.setCancel(true);
	 			dialog = customBuilder.createGif();
			 	break;
			}
			case DIALOG_MSG_NOTE:{				
				CustomDialog.Builder customMsgBuilder = new CustomDialog.Builder(
						this);
				customMsgBuilder.setTitle(getString(R.string.note))
						.setMessage(noteMsg)
						.setPositiveButton(
								R.string.sure,
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										removeDialog(DIALOG_MSG_NOTE);
									}
								});
				dialog = customMsgBuilder.create();
				break;
			}
			case DIALOG_BINDING_SUCCESS:{	
				CustomDialog.Builder customMsgBuilder = new CustomDialog.Builder( this);
				customMsgBuilder.setTitle(getString(R.string.note))
						.setMessage(noteMsg)
						.setPositiveButton(
								R.string.sure,
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										removeDialog(DIALOG_BINDING_SUCCESS);
									}
								});
				dialog = customMsgBuilder.create();
				break;
			}
			case DIALOG_LOGIN:{					
 				CustomDialog.Builder customMsgBuilder = new CustomDialog.Builder(
 						this);
 				// The cancel button only closes this prompt. Confirm opens LoginActivity with
 				// FLAG_ACTIVITY_CLEAR_TOP, and its result comes back through onActivityResult with
 				// REQUEST_CODE.
 				customMsgBuilder
 						.setTitle(getString(R.string.note))
 						.setMessage(getString(R.string.counselor_prompts_notLogin))
 						.setNegativeButton(
 								R.string.cancel,
 								new android.content.DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog,
 											int which) {
 										removeDialog(DIALOG_LOGIN);
 									}
 								})
 						
 	 					.setPositiveButton(
 	 							R.string.sure,
 								new android.content.DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog,
 											int which) {
 										removeDialog(DIALOG_LOGIN);
 										Intent intent = new Intent();
 										intent.setClass(More_Contact_We.this, LoginActivity.class);
 										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 										startActivityForResult(intent, REQUEST_CODE);
 									}
 								});
 				dialog = customMsgBuilder.create();
 				break;
			}
			case DIALOG_CHECK_FAIL:{					
				CustomDialog.Builder customMsgBuilder = new CustomDialog.Builder(
						this);
				customMsgBuilder
						.setTitle(getString(R.string.note))
						.setMessage(getString(R.string.bingdinginfo_fail))
						.setNegativeButton(
								getString(R.string.cancel),
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										removeDialog(DIALOG_CHECK_FAIL);
									}
								})
						.setPositiveButton(
								R.string.sure,
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Confirm closes this dialog and retries the binding
										// query.
										removeDialog(DIALOG_CHECK_FAIL);
										get3GPhoneInfo();
									}
								});
				dialog = customMsgBuilder.create();
				break;
			}
			default:{
				dialog = super.onCreateDialog(id);
				break;
			}
		}
		return dialog;
	}
	
}
