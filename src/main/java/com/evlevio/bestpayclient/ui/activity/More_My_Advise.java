/*
 * Runs a chat-style feedback screen. It loads earlier feedback records from a query service, sends
 * new text to a chat endpoint, and draws the shared `list` of row maps with an adapter that puts
 * sent rows (type "1") on the right and replies on the left. Data loading and the timer start only
 * from the login callbacks and onResume. The timer then posts to `adHandler` every 10 s, and the
 * handler re-runs the query without a dialog. `task`, `timer` and `isRefresh` are shared by both
 * paths: sending stops polling, and a successful send restarts it. Dialogs read `noteMsg`, so it
 * must be set before showDialog. The static nested helpers reach straight into the activity's
 * fields.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.TimerTask;
import android.widget.LinearLayout;

/**
 * 功能: 我的反馈的处理
 */
public class More_My_Advise extends BestPayParentActivity implements
		View.OnClickListener {

	// 加载Dialog WAINTING
	private final int DIALOG_WAINTING = 1;

	// 提示消息
	private final int DIALOG_MSG_NOTE = 2;

	// 提示消息
	private final int DIALOG_MSG_NOTE_2 = 3;

	// 提示非安全性开户
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 4;

	// 消息最大值
	private final int msgCount = 250;

	// 显示提示内容
	String noteMsg;

	// 当前时间
	String currentTime = null;

	// 发送内容
	String sendText = null;

	// 控件
	Button btn;

	// 列表
	ListView itemlist = null;

	// 消息EditText
	EditText adviseContent;

	// 消息个数
	int adviseCount = 0;

	/**
	 * Rows shared by both adapters and all tasks. Each map holds FEEDBACKMSG, FEEDBACKTIME and
	 * FEEDBACKTYPE, and rows from the query or send paths also hold FEEDBACKID. Query results are
	 * appended, never merged. adviseCount counts the queried rows plus rows added by
	 * SubmitFeedbackTask, and it becomes the next query's STARTRECORD.
	 */
	List<Map<String, Object>> list;

	/**
	 * 异步
	 *
	 */
	AsyncTask<String, Integer, String> task;

	// 做定时器用
	Timer timer;
	
	//判断当前页面为第一次进入
	boolean firstTimeEnter = true;
	
	//离线还是在线
	boolean isOnLine = false;

	// 获取反馈信息后是否刷新列表
	boolean isRefresh = true;

	// 收到消息后重新获取反馈信息
	Handler adHandler=new Handler()
	{
		// The handler is created as a field, so it runs on the thread that built the activity.
		// MyTask's messages therefore start the query there and not on the Timer thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what is not read, so any message triggers a dialog-less query.
			GetMyAdvise(false);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_my_adviseactivity);

		list = new ArrayList<Map<String, Object>>();

		itemlist = (ListView) findViewById(R.id.account_myadvise_list);
		adviseContent = (EditText) findViewById(R.id.account_myadvise_centent);
		
		// Gives the input box focus at start. The listener below hides the soft keyboard once
		// focus leaves it.
		adviseContent.requestFocus();
		adviseContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(v == adviseContent  && !hasFocus)
				{

					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow(adviseContent.getWindowToken(), 0);
				}
			}
		});

		// onCreate only wires views. The first query and the timer wait for the login callbacks
		// and onResume.
		btn = (Button) findViewById(R.id.account_myadvise_send);
		btn.setOnClickListener(this);

	}


	/**
	 * 监听多文本输入框输入的字数
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		// temp is the sequence passed to beforeTextChanged, and afterTextChanged checks its length
		// against msgCount.
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		// Both selection ends are read before the text is cut, so the caret can be put back at its
		// old place.
		public void afterTextChanged(Editable s) {
			editStart = adviseContent.getSelectionStart();
			editEnd = adviseContent.getSelectionEnd();	

			// 限制最大限制
			if (temp.length() > msgCount) {
				noteMsg = getString(R.string.account_advise_note4);
				new CustomToast(More_My_Advise.this, noteMsg).show();
				// Only the tail past msgCount is cut, whatever was typed. For example, pasting 30
				// characters into 240 gives 270, and characters 250 to 269 are deleted, leaving
				// 250.
				s.delete(msgCount, temp.length());
				int tempSel = editStart;
				adviseContent.setText(s);
				adviseContent.setSelection(tempSel);
			}
		}
	};

	/**
	 * 用以获取反馈消息
	 * 
	 * (接口名：feedback.query)
	 * 
	 */
	final void GetMyAdvise(final boolean showDialog) {
		/**
		 * <pre>
		 * 参数说明：
		 * PRODUCTNO：用户登录的手机号
		 * LOCATION：归属地
		 * RECENTMONTH：指定显示最近N月反馈过诉求
		 * MAXRECORD：指定屏幕最大显示行数
		 * STARTRECORD：指定结果的起始记录数
		 * </pre>
		 */

		// The task still running, if any; a new query is sent only when there is none.
		final AsyncTask<String, Integer, String> running = task;
		// A new task object is built on every call. The check at the end decides whether it ever
		// runs.
		task = new AsyncTask<String, Integer, String>() {

			protected void onPreExecute() {
				if (showDialog) {
					noteMsg = getString(R.string.account_advise_note2);
					showDialog(DIALOG_WAINTING);
				}

			}

			@Override
			protected String doInBackground(String... params) {

				// The five params arrive in the order given to execute at the bottom of this
				// method: product number, location, months, max rows, start row.
				String uid = params[0];
				String location = params[1];
				String recntmonth = params[2];
				String maxrecord = params[3];
				String startrecord = params[4];
				String sessionkey = ((ApplicationVar)getApplication()).getSessionkey();
				// The method name "feedback.query" and the session key are put into the base
				// parameter list. The five query fields are appended after them.
				List<NameValuePair> list = Util.getJsonHttpParams(
				 More_My_Advise.this, "feedback.query"
							, "", sessionkey);
				list.add(new BasicNameValuePair("PRODUCTNO", uid));
				list.add(new BasicNameValuePair("LOCATION", location));
				list.add(new BasicNameValuePair("RECENTMONTH", recntmonth));
				list.add(new BasicNameValuePair("MAXRECORD", maxrecord));
				list.add(new BasicNameValuePair("STARTRECORD", startrecord));

				// 处理返回值
				String response = "";
				try {
					response = HttpRequest
							.httpRequest(
									"https://client.payment.example/MEPF_INF2/httppost",
									list,More_My_Advise.this);
				} catch (ClientProtocolException e) {
					e.getMessage();
					response = getResources().getString(
							R.string.conntect_time_out);
				} catch (IOException e) {
					e.getMessage();
					response = getResources().getString(
							R.string.conntect_time_out);
				}
				return response;
			}

			protected void onPostExecute(String result) {
				// On later calls the waiting dialog is removed at once. On the first call it stays
				// up for the sleeping thread below.
				if (!firstTimeEnter) {
					removeDialog(DIALOG_WAINTING);
				}
				
				if(firstTimeEnter)
				{
					// On the first result only, a helper thread waits 5 s and then removes the
					// waiting dialog and shows a prompt toast on the UI thread. Clearing
					// firstTimeEnter keeps this to one time.
					Thread userPromptThread = new Thread(
							new Runnable() {
								
								@Override
								public void run() {
									try {
										Thread.sleep(5000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									runOnUiThread(new Runnable() {
										public void run() {
											removeDialog(DIALOG_WAINTING);
											new CustomToast(More_My_Advise.this,
													getResources().getString(R.string.note_prompt_user))
													.show();
										}
									});
								}
							});
					userPromptThread.start();
					firstTimeEnter = false;
				}
				
				// 判断超时
				if (!result
						.equals(getResources().getString(
								R.string.conntect_time_out))) {
					try {
						JSONObject jsonObj = new JSONObject(result);

						// "000000" means success. Every MSGLIST element adds one row and raises
						// adviseCount by one, so the next query starts after these rows.
						if ("000000".equals(jsonObj.getString("ERRORCODE"))) {
							JSONArray json = jsonObj.getJSONArray("MSGLIST");

							for (int i = 0; i < json.length(); i++) {
								adviseCount++;
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("FEEDBACKMSG", json.getJSONObject(i)
										.getString("FEEDBACKMSG"));
								map.put("FEEDBACKID", json.getJSONObject(i)
										.getString("FEEDBACKID"));
								String temp = json.getJSONObject(i).getString(
										"FEEDBACKTIME");
								String tempDate = "null";
								// A 14-character time is split into an 8-character date (yyyyMMdd)
								// and a 6-character time (HHmmss), then joined as "yyyy-MM-dd
								// HH:mm:ss". A 12-character value, or one that fails to parse,
								// leaves the literal text "null".
								if (temp.length() == 14) {
									String date = temp.substring(0, 8);

									String time = temp.substring(8, 14);
									try {
										SimpleDateFormat sdfdate = new SimpleDateFormat(
												"yyyyMMdd");
										SimpleDateFormat sdftime = new SimpleDateFormat(
												"HHmmss");
										Date dateSD = sdfdate.parse(date);
										Date timeSD = sdftime.parse(time);

										sdfdate = new SimpleDateFormat(
												"yyyy-MM-dd");
										sdftime = new SimpleDateFormat(
												"HH:mm:ss");
										tempDate = sdfdate.format(dateSD) + " "
												+ sdftime.format(timeSD);
									} catch (ParseException e) {

									}
								}
								map.put("FEEDBACKTIME", tempDate);

								map.put("FEEDBACKTYPE", json.getJSONObject(i)
										.getString("FEEDBACKTYPE"));
								list.add(map);
							}
							// When sending has cleared isRefresh, rows are still appended but the
							// list is only redrawn by the next refreshListItems.
							if (isRefresh) {
								refreshListItems();
							}
						} else if ("200010".equals(jsonObj
								.getString("ERRORCODE"))) {
							// "200010" asks the user to open an account instead of showing rows.
							showDialog(DIALOG_GET_PERSON_UN_ACCOUNT);
						} else if ("010040".equals(jsonObj
								.getString("ERRORCODE"))) {
							// Session expired: log in again in the background, then repeat the
							// query with the dialog. DIALOG_WAINTING shows the current noteMsg.
							ApplicationVar appVar = (ApplicationVar) getApplication();
							AutoLogin mAutoLogin = new AutoLogin(
									More_My_Advise.this, appVar);
							showDialog(DIALOG_WAINTING);
							mAutoLogin.login(new AutoLogin.LoginResult() {

								@Override
								public void LoginFailed(String errorMsg) {
									removeDialog(DIALOG_WAINTING);
									// 登陆失败，启动登陆界面
									if ("100006".equals(errorMsg)) {	
										Util.clearTokenInfos(More_My_Advise.this);
										startLoginActivity(2);
									} else {
										startLoginActivity(1);
									}

								}

								@Override
								public void LoginDateInvalid() {
									removeDialog(DIALOG_WAINTING);
									// 进入的是登陆界面
									startLoginActivity(1);
								}

								@Override
								public void LoginSuccess() {
									removeDialog(DIALOG_WAINTING);
									//登录成功后进行二次操作
									GetMyAdvise(true);
									
									
								}
							});
						} else if ("010046".equals(jsonObj
								.getString("ERRORCODE"))) {
							// "010046" clears the stored tokens and goes straight to the login
							// screen without trying an automatic login.
							Util.clearTokenInfos(More_My_Advise.this);
							startLoginActivity(2);
						} else {
							// Any other code is shown as message plus code, for example
							// "busy(123456)". The timer is stopped first, so polling does not
							// raise the same error every 10 s.
							noteMsg = jsonObj.getString("ERRORMSG") + "("
									+ jsonObj.getString("ERRORCODE") + ")";
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							showDialog(DIALOG_MSG_NOTE_2);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						
					}
				} else {
					// 提示
					if(timer != null)
					{
						timer.cancel();
						timer = null;
					}
					noteMsg = getResources().getString(
							R.string.conntect_time_out);

					showDialog(DIALOG_MSG_NOTE_2);
				}
				super.onPostExecute(result);
			}

		};

		String uid = ((ApplicationVar)getApplication()).getProductno();
		String location = ((ApplicationVar)getApplication()).getLocation();
		String recntmonth = "0";
		String maxrecord = "";
		String startrecord = adviseCount + "";

		if (running != null && running.getStatus() == AsyncTask.Status.RUNNING) {
			task = running;
		} else {

			task.execute(uid, location, recntmonth, maxrecord, startrecord);
		}
	}

	/**
	 * 用以消息的发送
	 * 
	 */
	final void SendMyAdvise(final String text, final String time) {
		
		// Sending pauses polling. Clearing isRefresh stops a query still in flight from redrawing
		// the list under the new row.
		if(timer != null){
			timer.cancel();
			timer = null;
			isRefresh = false;
		}

		// The send task replaces the `task` reference, so the running check in GetMyAdvise and
		// onPause now sees this task.
		task = new AsyncTask<String, Integer, String>() {

			protected void onPreExecute() {
				noteMsg = getString(R.string.account_advise_note5);
				showDialog(DIALOG_WAINTING);
			}

			@Override
			protected String doInBackground(String... params) {
				// SERV_DM UID UGRADE CONTENT MID FLAG PRODUCTNO
				String servdm = params[0];
				String uid = params[1];
				String content = params[2];

				List<NameValuePair> list = new ArrayList<NameValuePair>();
				// The chat endpoint takes plain form fields ("method", "FLAG" = "input") rather
				// than the JSON base parameters used by the query.
				list.add(new BasicNameValuePair("method", "sendMessage"));
				list.add(new BasicNameValuePair("SERV_DM", servdm));
				list.add(new BasicNameValuePair("UID", uid));
				list.add(new BasicNameValuePair("UGRADE", ""));
				list.add(new BasicNameValuePair("CONTENT", content));
				list.add(new BasicNameValuePair("MID", ""));
				list.add(new BasicNameValuePair("FLAG", "input"));

				// 处理返回值
				String response = "";
				try {
					response = HttpRequest.httpRequest(
							"https://kf.payment.example/zhij/action/chatAction2.do",
							list,More_My_Advise.this);
				} catch (ClientProtocolException e) {
					// On failure the response is the timeout string, which falls to the else branch
					// and shows the timeout message.
					e.printStackTrace();
					response = getResources().getString(
							R.string.conntect_time_out);
				} catch (IOException e) {
					e.printStackTrace();
					response = getResources().getString(
							R.string.conntect_time_out);
				}
				return response;
			}

			// Polling is stopped again, because onResume or a login callback may have restarted
			// the timer while the request was running.
			protected void onPostExecute(String result) {
				if (timer != null){
					timer.cancel();
					timer = null;
					isRefresh = false;
				}
				try {
					// The removal sits in a try block, and any IllegalArgumentException it throws
					// is only printed.
					removeDialog(DIALOG_WAINTING);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				// Success means the reply is neither the timeout text nor contains "ERROR". For
				// example, "OK" adds a row, and "ERROR2112" falls to the next branch.
				if (!result
						.equals(getResources().getString(
								R.string.conntect_time_out))
						&& result != null
						&& result.trim().indexOf("ERROR") == -1) {

					removeDialog(DIALOG_MSG_NOTE);

					// The row is built locally from the text and time captured at click time. Type
					// "1" draws it on the right, and its FEEDBACKID is the product number followed
					// by the current milliseconds. adviseCount is not raised for it.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("FEEDBACKMSG", text);
					map.put("FEEDBACKTIME", time);
					map.put("FEEDBACKID", ((ApplicationVar)getApplication()).getProductno()
							+ System.currentTimeMillis());
					map.put("FEEDBACKTYPE", "1");
					list.add(map);

					refreshListItems();
					// 删除发送内容
					adviseContent.setText("");
					isRefresh = true;
					setTimer();
				}else if (result!=null&&result.trim().equals("ERROR2112")) {
					new CustomToast(More_My_Advise.this,
							getResources().getString(R.string.error2112)).show();
					timer = null;
					list.clear();
					SendMyAdvise(text,time);
				}
				else {
					// 提示

					noteMsg = getResources().getString(
							R.string.conntect_time_out);
					showDialog(DIALOG_MSG_NOTE_2);
				}
				super.onPostExecute(result);
			}

		};

		// servdm takes the product number and uid takes the location. CONTENT comes from the box
		// at call time, not from `text`.
		String servdm = ((ApplicationVar)getApplication()).getProductno();
		String uid = ((ApplicationVar)getApplication()).getLocation();
		String content = adviseContent.getText().toString().trim();		
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {

		} else {
			task.execute(servdm, uid, content);
		}
	}

	/**
	 * A new adapter is built on each refresh. Stacking from the bottom keeps the newest rows in
	 * view.
	 */
	final void refreshListItems() {
		itemlist.setStackFromBottom(true);
		MyListAdapter mlistAdapter = new MyListAdapter(this);
		itemlist.setAdapter(mlistAdapter);
	}

	@Override
	protected void handleHasLogin() {
		super.handleHasLogin();
		GetMyAdvise(true);
		setTimer();
	}

	@Override
	protected void loginDialogCancel() {
		super.loginDialogCancel();
		finish();
	}

	@Override
	protected void loginFailed() {
		super.loginFailed();
		finish();
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		GetMyAdvise(true);
		setTimer();
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		new CustomToast(this, getResources().getString(
				R.string.login_sucess)).show();
		GetMyAdvise(true);
		setTimer();
	}

	/**
	 * 自己的适配器
	 * 
	 * 
	 */
	public class MyListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the position itself, not the row map.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// Sent messages (type 1) and replies are two kinds of row, so a recycled row is always
		// of the row's own kind.
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Type "1" maps to view type 1 and everything else to 0, matching the two-way split in
		 * getView.
		 */
		public int getItemViewType(int position) {
			return ((String) list.get(position).get("FEEDBACKTYPE")).equals("1") ? 1 : 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Replies fill only the left-side views and sent messages (type 1) only the
				// right-side ones. Views are looked up when first inflated and bound on every call.
				if (!((String) list.get(position).get("FEEDBACKTYPE")).equals("1")) {
					convertView = mInflater.inflate(R.layout.more_myadvise_item,
							null);
					holder.leftView = (TextView) convertView
							.findViewById(R.id.account_myadvise_item_left_text);
					holder.leftView
							.setBackgroundResource(R.drawable.account_advice_left_nor);

					holder.bottleftView = (TextView) convertView
							.findViewById(R.id.account_myadvise_item_left_centent);

				} else {
					convertView = mInflater.inflate(R.layout.more_myadvise_item,
							null);
					holder.rightView = (TextView) convertView
							.findViewById(R.id.account_myadvise_item_right_text);
					holder.rightView
							.setBackgroundResource(R.drawable.account_advice_right_nor);

					holder.bottrightView = (TextView) convertView
					.findViewById(R.id.account_myadvise_item_right_centent);
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			/* 判断是否是发送的消息 */
			if (((String) list.get(position).get("FEEDBACKTYPE")).equals("1")) {
				holder.rightView.setText((String) list.get(position).get(
						"FEEDBACKMSG"));
				holder.bottrightView.setText((String) list.get(position).get(
						"FEEDBACKTIME"));
			} else {
				holder.leftView.setText((String) list.get(position).get(
						"FEEDBACKMSG"));
				holder.bottleftView.setText((String) list.get(position).get(
						"FEEDBACKTIME"));
			}

			return convertView;
		}

		private class ViewHolder {
			TextView leftView;
			TextView rightView;
			TextView bottleftView;
			TextView bottrightView;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the send button is handled.
		switch (v.getId()) {
		case R.id.account_myadvise_send:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
			
			// sendText and currentTime are kept in fields so SubmitFeedbackLoginResult can resend
			// them after a login. Empty or all-blank input only shows a toast.
			sendText = adviseContent.getText().toString().trim();
			if (sendText.length() == 0) {
				
				noteMsg = getString(R.string.account_advise_note1);
				new CustomToast(this,noteMsg).show();
			} else {
				// The time is taken when the button is pressed, so the row shows the moment of
				// sending, not the moment of the reply.
				currentTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
						.format(new Date());
				SendMyAdvise(sendText, currentTime);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Activity keeps each dialog by id after its first creation. noteMsg is therefore fixed
		// when the dialog is built, and a new message appears only after removeDialog for that id.
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder cBuilder_dl = new LoadingProgressDialog.Builder(
                    this);
            cBuilder_dl.setTitle(getString(R.string.note)).setMessage(noteMsg)
                    .setCancel(true);
            dialog = cBuilder_dl.createGif();
            // Returns at once, so the waiting dialog skips the shared return at the end.
            return dialog;
		case DIALOG_MSG_NOTE:
			CustomDialog.Builder cBuilder = new CustomDialog.Builder(this);
			cBuilder.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).setCancel(true);

			dialog = cBuilder.create();
			break;
		// Unlike DIALOG_MSG_NOTE, both confirming and cancelling this dialog stop polling and
		// clear isRefresh.
		case DIALOG_MSG_NOTE_2:
			CustomDialog.Builder cBuilder2 = new CustomDialog.Builder(this);
			cBuilder2
					.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									
									// 取消计时器
									if(timer != null){
										timer.cancel();
										timer = null;
										isRefresh = false;
									}
								}
							})
					.setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									
									// 取消计时器
									if(timer != null){
										timer.cancel();
										timer = null;
										isRefresh = false;
									}
									
								}
							});

			dialog = cBuilder2.create();
			break;
		// Every exit from this dialog finishes the screen. The positive button first opens
		// Account_TelecomOpen.
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			CustomDialog.Builder builder38 = new CustomDialog.Builder(this);
			builder38
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									finish();
								}
							})
					.setPositiveButton(R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// 跳转到开户界面
									Intent itt = new Intent(
											More_My_Advise.this,
											Account_TelecomOpen.class);
									startActivity(itt);
									dialog.dismiss();
									finish();
								}
							}).setCancel(true)
							.setCancelListener(new DialogInterface.OnCancelListener() {
								
								@Override
								public void onCancel(DialogInterface dialog) {
									finish();
								}
							});

			dialog = builder38.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	// 定时设置，第一次延迟10s开启，之后每10s执行一次
	void setTimer() {
		// The null check keeps repeated calls from onResume and the login callbacks from stacking
		// timers. Every path that stops polling also sets timer to null so this can restart it.
		if (timer == null) {
			timer = new Timer();
			
			/*
			 * 在计时器开始的时候将isRrefresh设为true
			 * 
			 */
			isRefresh = true;
			
			timer.schedule(new MyTask(this), 10000, 10000);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		setTimer();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// cancel(true) keeps a cancelled task's onPostExecute from running, so no dialog or row
		// change follows a pause.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
		// Stopping the timer together with clearing isRefresh keeps queries that finish later from
		// redrawing a paused screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
			/*
			 * 在计时器取消的时候将isRefresh设为false
			 * 
			 */
			isRefresh = false;
			
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// isOnLine is set only by a successful SubmitFeedbackTask. The disconnect runs on its own
		// thread because it makes a network call, and its errors are only printed.
		if (isOnLine){
		//断开人工服务连接
		final ApplicationVar appVar = (ApplicationVar) getApplication();
		Thread closeThead = new Thread() {
			public void run() {
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(new BasicNameValuePair("method", "telConncet"));
				// The uid is the product number with the prefix "M-".
				list.add(new BasicNameValuePair("uid","M-" + appVar.getProductno()));
				list.add(new BasicNameValuePair("ugrade", ""));
				list.add(new BasicNameValuePair("content", ""));
				list.add(new BasicNameValuePair("mid", ""));
				list.add(new BasicNameValuePair("flag", "out"));
				try {
					HttpRequest
							.httpRequest(
									"https://kf.payment.example/zhij/action/chatAction2.do",
									list,More_My_Advise.this);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		};
		closeThead.start(); 
	}
	}

	/**
	 * Runs on the Timer's own thread. It only posts a message, so the query and the UI work happen
	 * on the handler's thread.
	 */
	static class MyTask extends TimerTask {
	    final More_My_Advise activity;

	    MyTask(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }

	    @Override
	    public void run() {
	        Message message = new Message();
	        // The what value 1302 is not checked by adHandler.
	        message.what = 1302;
	        this.activity.adHandler.sendMessage(message);
	    }
	}

	/**
	 * Row holder for FeedbackListAdapter. The activity reference is stored, but getView only fills
	 * the view fields.
	 */
	public static class ListHolder {
	    public TextView content;
	    public LinearLayout layout0;
	    public LinearLayout layout_bg;
	    public TextView time;
	    final More_My_Advise activity;

	    public ListHolder(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }
	}

	public static class FeedbackListAdapter extends BaseAdapter {
	    final More_My_Advise activity;

	    public FeedbackListAdapter(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }

	    @Override
	    public int getCount() {
	        return this.activity.list.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return this.activity.list.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return (long) position;
	    }

	    @Override
	    public View getView(int position, View v, ViewGroup parent) {
	        // A fresh holder is made on every call but replaced by the tagged one when a row is
	        // recycled.
	        ListHolder holder = new ListHolder(this.activity);
	        if (v == null) {
	            LayoutInflater li = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = li.inflate(R.layout.more_myadvise_listitem, parent, false);
	            holder.layout0 = (LinearLayout) v.findViewById(R.id.account_advise_list_layout_0);
	            holder.layout_bg = (LinearLayout) v.findViewById(R.id.account_advise_list_layout_bg);
	            holder.content = (TextView) v.findViewById(R.id.account_advise_list_msg);
	            holder.time = (TextView) v.findViewById(R.id.account_advise_list_msg_time);
	            v.setTag(holder);
	        } else {
	            holder = (ListHolder) v.getTag();
	        }
	        // Positions past the list end leave the recycled row's old text unchanged.
	        if (!(this.activity.list == null || this.activity.list.size() <= position)) {
	            // Server line breaks written as "<br/>" are turned into newlines before display.
	            String msgContext = this.activity.list.get(position).get("FEEDBACKMSG").toString().replaceAll("<br/>", "\n");
	            holder.content.setText(msgContext);
	            holder.time.setText(this.activity.list.get(position).get("FEEDBACKTIME").toString());
	            // Type "0", used by the submit task for new entries, is drawn right. Any other type
	            // is drawn left.
	            if (this.activity.list.get(position).get("FEEDBACKTYPE").toString().equals("0")) {
	                holder.layout0.setGravity(Gravity.RIGHT);
	                holder.layout_bg.setBackgroundResource(R.drawable.advise_response_bg);
	            } else {
	                holder.layout0.setGravity(Gravity.LEFT);
	                holder.layout_bg.setBackgroundResource(R.drawable.advise_request_bg);
	            }
	        }
	        return v;
	    }
	}

	/**
	 * The constructor takes time before content. Params are product number, location and feedback
	 * text.
	 */
	static class SubmitFeedbackTask extends AsyncTask<String, Integer, String> {
	    final More_My_Advise activity;
	    final String content;
	    final String time;

	    SubmitFeedbackTask(More_My_Advise more_My_Advise, String time, String content) {
	        this.activity = more_My_Advise;
	        this.time = time;
	        this.content = content;
	    }

	    @Override
	    protected void onPreExecute() {
	        this.activity.noteMsg = this.activity.getString(R.string.account_advise_note3);
	        // The button is disabled with a busy label until onPostExecute restores it.
	        this.activity.btn.setText("提交中...");
	        this.activity.btn.setClickable(false);
	    }

	    @Override
	    protected String doInBackground(String... params) {
	        String productno = params[0];
	        String location = params[1];
	        String feedBackMsg = params[2];
	        String sessionkey = ((ApplicationVar) this.activity.getApplication()).getSessionkey();
	        // The request uses method "feedback.submit" with the session key, the same base
	        // parameters as the query.
	        List certParamList = Util.getJsonHttpParams(this.activity, "feedback.submit", "", sessionkey);
	        certParamList.add(new BasicNameValuePair("PRODUCTNO", productno));
	        certParamList.add(new BasicNameValuePair("LOCATION", location));
	        certParamList.add(new BasicNameValuePair("FEEDBACK", feedBackMsg));
	        try {
	            return HttpRequest.httpRequest("https://client.paysvc.example/MEPF_INF2/httppost", certParamList, this.activity);
	        } catch (ClientProtocolException e) {
	            e.getMessage();
	            return this.activity.getResources().getString(R.string.conntect_time_out);
	        } catch (IOException e2) {
	            e2.getMessage();
	            return this.activity.getResources().getString(R.string.conntect_time_out);
	        }
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        // The button is restored and polling restarted before the reply is checked, so this
	        // happens even on errors.
	        this.activity.btn.setText("提交");
	        this.activity.btn.setClickable(true);
	        this.activity.setTimer();
	        if (!result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
	            try {
	                JSONObject jsonObject = new JSONObject(result);
	                if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
	                    // On success, the box is cleared, isOnLine is set so onDestroy later sends
	                    // the disconnect, and a type "0" row is added. adviseCount is raised by
	                    // one, which moves the next query's STARTRECORD forward by one.
	                    this.activity.adviseContent.setText("");
	                    this.activity.isOnLine = true;
	                    Map<String, Object> tmpMap = new HashMap();
	                    tmpMap.put("FEEDBACKTIME", this.time);
	                    tmpMap.put("FEEDBACKMSG", this.content);
	                    tmpMap.put("FEEDBACKTYPE", "0");
	                    this.activity.adviseCount = this.activity.adviseCount + 1;
	                    this.activity.list.add(tmpMap);
	                    this.activity.refreshListItems();
	                } else if ("200010".equals(jsonObject.getString("ERRORCODE"))) {
	                    this.activity.showDialog(this.activity.DIALOG_GET_PERSON_UN_ACCOUNT);
	                } else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
	                    ApplicationVar appvar = (ApplicationVar) this.activity.getApplication();
	                    AutoLogin autoLogin = new AutoLogin(this.activity, appvar);
	                    this.activity.showDialog(this.activity.DIALOG_WAINTING);
	                    autoLogin.login(new SubmitFeedbackLoginResult(this.activity));
	                } else if ("010046".equals(jsonObject.getString("ERRORCODE"))) {
	                    Util.clearTokenInfos(this.activity);
	                    this.activity.startLoginActivity(2);
	                } else {
	                    this.activity.noteMsg = jsonObject.getString("ERRORMSG") + "(" + jsonObject.getString("ERRORCODE") + ")";
	                    // Errors other than timeout use DIALOG_MSG_NOTE, whose button does not
	                    // stop the timer.
	                    this.activity.showDialog(this.activity.DIALOG_MSG_NOTE);
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        } else {
	            this.activity.noteMsg = this.activity.getResources().getString(R.string.conntect_time_out);
	            this.activity.showDialog(this.activity.DIALOG_MSG_NOTE_2);
	        }
	        super.onPostExecute(result);
	    }
	}

	/**
	 * Handles automatic login after an expired session during a submit. Each outcome first removes
	 * the waiting dialog.
	 */
	static class SubmitFeedbackLoginResult implements AutoLogin.LoginResult {

	    SubmitFeedbackLoginResult(final More_My_Advise advise) {
	        this.advise = advise;
	    }

	    public void LoginDateInvalid() {
	        advise.removeDialog(advise.DIALOG_WAINTING);
	        advise.startLoginActivity(1);
	    }

	    public void LoginFailed(String s) {
	        advise.removeDialog(advise.DIALOG_WAINTING);
	        if("100006".equals(s))
	        {
	            Util.clearTokenInfos(advise);
	            advise.startLoginActivity(2);
	        } else
	        {
	            advise.startLoginActivity(1);
	        }
	    }

	    public void LoginSuccess() {
	        advise.removeDialog(advise.DIALOG_WAINTING);
	        // After login, the text is resent through SendMyAdvise using the sendText and
	        // currentTime saved by onClick.
	        advise.SendMyAdvise(advise.sendText, advise.currentTime);
	    }

	    final More_My_Advise advise;
	}

	static class RemoveNoteListener implements DialogInterface.OnClickListener {
	    final More_My_Advise activity;

	    RemoveNoteListener(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	        // Removing instead of dismissing makes the next DIALOG_MSG_NOTE rebuild with the
	        // current noteMsg.
	        this.activity.removeDialog(this.activity.DIALOG_MSG_NOTE);
	    }
	}

	static class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	    final More_My_Advise activity;

	    FinishOnCancelListener(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }

	    @Override
	    public void onCancel(DialogInterface dialog) {
	        // Closes the screen when the dialog it is attached to is cancelled.
	        this.activity.finish();
	    }
	}

	static class TimeoutSureListener implements DialogInterface.OnClickListener {
	    final More_My_Advise activity;

	    TimeoutSureListener(More_My_Advise more_My_Advise) {
	        this.activity = more_My_Advise;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // Drops the cached timeout dialog and then closes the screen.
	        this.activity.removeDialog(this.activity.DIALOG_MSG_NOTE_2);
	        this.activity.finish();
	    }
	}
}
