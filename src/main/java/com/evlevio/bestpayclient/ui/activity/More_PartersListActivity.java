/*
 * Shows a growing list of partner shops built from "shopsearch" responses. onCreate fills the
 * first page from a response string passed in the intent. Each tap on the more button runs an
 * AsyncTask that posts the next page request, with the start record set to the current list size.
 * onPostExecute branches on ERRORCODE: success appends rows through setListContent, a session
 * error retries after automatic login, a token error clears token data and opens login, and other
 * codes show a message dialog. Tapping a row copies its fields into an intent for the detail
 * screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class More_PartersListActivity extends BestPayParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView partnerListView;
	/**
	 * Rows backing the adapter; each map holds the shop keys copied from SHOPLIST, and the list
	 * only grows as more pages arrive.
	 */
	private List<Map<String, Object>> list;
	Button btnMore;
	/**
	 * Taken from the intent extras and passed only to the detail screen; the search request reads
	 * product number and location from ApplicationVar instead.
	 */
	private String productno;
	private String location;
	private String keyWord;
	/**
	 * Sent as AREACODE on every page request; stays null when the intent carried no extras.
	 */
	String cityCode;

	private final int DIALOG_WAINTING = 1;
	private final int DIALOG_MSG_NOTE = 2;
	private final int DIALOG_INFO_FAIL = 3;
	/**
	 * Page size sent as MAXRECORD; the literal 7 compared against RECORDAMOUNT elsewhere in this
	 * class uses the same value.
	 */
	private final int COUNT = 7;
	SimpleAdapter adapter = null;
	Map<String, Object> map;
	/**
	 * List index scrolled to after a refresh, set before new rows are appended; with 7 rows loaded
	 * and a second page arriving it is 6.
	 */
	private int lastCount;
	/**
	 * Text read by onCreateDialog, so it must be set before showDialog builds the dialog.
	 */
	String noteMsg;
	/**
	 * Kept so onDestroy can cancel a request still in flight.
	 */
	AsyncTask<String, Integer, String> task;

	/**
	 * Builds a fresh task on every call, so an automatic-login retry can simply call this method
	 * again.
	 */
	final void getParters() {
		task = new AsyncTask<String, Integer, String>() {
			@Override
			protected void onPreExecute() {
				// Set before showDialog because the waiting dialog takes its message at creation.
				noteMsg = "正在查询，请稍候……";
				showDialog(DIALOG_WAINTING);
			}

			@Override
			protected String doInBackground(String... strings) {
				String response = "";
				String cmd = "shopsearch";
				// Arguments are read by position in the order task.execute passes them: product
				// number, location, start record, keyword.
				String productno = strings[0];
				String location = strings[1];
				String startrecord = strings[2];
				String keyword = strings[3];
				// Read inside the background step, so a retry after automatic login sends the
				// renewed session key.
				String sessionkey = ((ApplicationVar) getApplication()).getSessionkey();

				// Util supplies the common request parameters; the search fields are appended
				// after them.
				List<NameValuePair> param = Util.getJsonHttpParams(More_PartersListActivity.this, cmd, "", sessionkey);
				param.add(new BasicNameValuePair("PRODUCTNO", productno));
				param.add(new BasicNameValuePair("LOCATION", location));
				param.add(new BasicNameValuePair("MAXRECORD", COUNT + ""));
				param.add(new BasicNameValuePair("STARTRECORD", startrecord));
				param.add(new BasicNameValuePair("KEYWORD", keyword));
				param.add(new BasicNameValuePair("AREACODE", cityCode));

				try {
					// On either network exception the response becomes the localized timeout text,
					// which onPostExecute recognizes by equality instead of parsing it as JSON.
					response = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", param, More_PartersListActivity.this);
				} catch (ClientProtocolException e) {
					e.getMessage();
					response = getResources().getString(R.string.conntect_time_out);
				} catch (IOException e) {
					e.getMessage();
					response = getResources().getString(R.string.conntect_time_out);
				}
				return response;
			}

			@Override
			protected void onPostExecute(String s) {
				removeDialog(DIALOG_WAINTING);

				if (!s.equals(getResources().getString(R.string.conntect_time_out))) {
					try {
						JSONObject jobj = new JSONObject(s);
						if (("000000").equals(jobj.getString("ERRORCODE"))) {
							// 请求成功
							final int recordAmount = jobj.getInt("RECORDAMOUNT");
							// A count below the page size hides the more button; for example, 5
							// hides it, while 7 leaves the decision to setListContent, which shows
							// it.
							if (recordAmount > 0) {
								if (recordAmount < 7) {
									btnMore.setVisibility(View.GONE);
								}
								setListContent(s);
							} else {
								// 无记录
								btnMore.setVisibility(View.GONE);
							}
						} else if ("010040".equals(jobj.getString("ERRORCODE"))) {
							// session 失效，需重新登录
							ApplicationVar application = (ApplicationVar) getApplication();
							// On success getParters runs again with an unchanged list size, so the
							// same page is requested.
							AutoLogin autoLogin = new AutoLogin(More_PartersListActivity.this, application);
							showDialog(DIALOG_WAINTING);
							autoLogin.login(new AutoLogin.LoginResult() {
								public void LoginSuccess() {
									removeDialog(DIALOG_WAINTING);
									getParters();
								}

								public void LoginFailed(String error_code) {
									removeDialog(DIALOG_WAINTING);
									// Error code "100006" clears token data and opens login with
									// argument 2; any other failure uses 1.
									if ("100006".equals(error_code)) {
										Util.clearTokenInfos(More_PartersListActivity.this);
										startLoginActivity(2);
									} else {
										startLoginActivity(1);
									}
								}

								public void LoginDateInvalid() {
									removeDialog(DIALOG_WAINTING);
									startLoginActivity(1);
								}
							});
						} else if (("010046").equals(jobj.getString("ERRORCODE"))) {
							// token 失效，需重新登录
							Util.clearTokenInfos(More_PartersListActivity.this);
							startLoginActivity(2);
						} else {
							// Shown as the server message followed by its code in parentheses.
							noteMsg = jobj.getString("ERRORMSG") + "(" + jobj.getString("ERRORCODE") + ")";
							showDialog(DIALOG_MSG_NOTE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A response that is not valid JSON gets the same timeout text as a
						// network failure.
						noteMsg = getResources().getString(R.string.conntect_time_out);
						showDialog(DIALOG_MSG_NOTE);
					}
				} else {
					noteMsg = getResources().getString(R.string.conntect_time_out);
					showDialog(DIALOG_MSG_NOTE);
				}
				super.onPostExecute(s);
			}
		};

		String productno = ((ApplicationVar) getApplication()).getProductno();
		String location = ((ApplicationVar) getApplication()).getLocation();
		// The start record equals the number of rows held, so after a first page of 7 rows the
		// next request sends STARTRECORD "7".
		task.execute(productno, location, list.size() + "", keyWord);
	}

	/**
	 * Sets the more button by RECORDAMOUNT, appends one map per SHOPLIST entry, then refreshes the
	 * view. Any exception ends parsing; rows already appended stay, and the refresh still runs.
	 */
	final void setListContent(String res) {
		// Computed before appending; on an empty list it is -1.
		lastCount = list.size() - 1;
		JSONObject object;
		try {
			object = new JSONObject(res);
			if (object.getInt("RECORDAMOUNT") < 7) {
				btnMore.setVisibility(View.GONE);
			} else {
				btnMore.setVisibility(View.VISIBLE);
			}

			Log.d("1", "JSONArray:" + res);
			JSONArray jsonArray = object.getJSONArray("SHOPLIST");

			Log.d("", "JSONArray:" + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Log.d("1", "JSONArray:___");
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// A new map per row; the field keeps only the last row built.
				map = new HashMap<String, Object>();
				map.put("SHOPID", jsonObj.get("SHOPID"));
				map.put("NAME", jsonObj.get("NAME"));
				map.put("DESC", jsonObj.get("DESC"));
				map.put("ADDRESS", jsonObj.get("ADDRESS"));
				map.put("PHONE", jsonObj.get("PHONE"));
				map.put("LABEL1", jsonObj.get("LABEL1"));
				map.put("TEXT1", jsonObj.get("TEXT1"));
				map.put("LABEL2", jsonObj.get("LABEL2"));
				map.put("TEXT2", jsonObj.get("TEXT2"));
				map.put("LABEL3", jsonObj.get("LABEL3"));
				map.put("TEXT3", jsonObj.get("TEXT3"));
				map.put("LABEL4", jsonObj.get("LABEL4"));
				map.put("TEXT4", jsonObj.get("TEXT4"));
				// Keys stored here are the ones onItemClick reads back; a key absent from the JSON
				// makes get throw and stops the loop.
				list.add(map);
			}
		} catch (Exception e) {
		}
		refreshListItems();
	}

	@Override
	protected void handleHasLogin() {
		super.handleHasLogin();
	}

	@Override
	protected void loginDialogCancel() {
		super.loginDialogCancel();
		// Cancelling the login dialog also closes this screen.
		finish();
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		new CustomToast(this, getResources().getString(R.string.login_sucess)).show();
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		new CustomToast(this, getResources().getString(R.string.login_sucess)).show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Loads the next page and appends it below the current rows.
		case R.id.more_parters_maore: // 更多
			getParters();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_parters_listactivity);

		Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout), "");
		partnerListView = (ListView) findViewById(R.id.more_parters_list);
		partnerListView.setOnItemClickListener(this);
		// Created before setListContent runs, which appends to it.
		list = new ArrayList<Map<String, Object>>(0);

		btnMore = (Button) findViewById(R.id.more_parters_maore);
		btnMore.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			productno = bundle.getString("PRODUCTNO");
			location = bundle.getString("LOCATION");
			keyWord = bundle.getString("keyWord");
			cityCode = bundle.getString("cityCode");
			// The first page comes from the RES extra; without extras nothing is loaded and the
			// button keeps its layout state.
			setListContent(bundle.getString("RES"));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_WAINTING: // 等待提示框
			LoadingProgressDialog.Builder progressBuilder = new LoadingProgressDialog.Builder(this);
			progressBuilder.setTitle(getString(R.string.note)).setMessage(noteMsg).setCancel(true);
			dialog = progressBuilder.create();
			break;
		case DIALOG_MSG_NOTE: // 提示 dialog
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.note)).setMessage(noteMsg).setPositiveButton(R.string.sure, new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Removing rather than dismissing makes the next showDialog rebuild the dialog
					// with the current noteMsg.
					removeDialog(DIALOG_MSG_NOTE);
				}
			}).setCancel(true);
			dialog = builder.create();
			break;
		case DIALOG_INFO_FAIL:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.note)).setMessage(noteMsg).setPositiveButton(R.string.sure, new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(DIALOG_INFO_FAIL);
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
	protected void onDestroy() {
		super.onDestroy();
		// Only a running task is cancelled; a finished or pending one is left alone.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail screen receives the tapped row's fields as strings, each converted with
		// toString.
		Intent intent = new Intent(this, More_Parter_DetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("intent", "");
		bundle.putString("PRODUCTNO", productno);
		bundle.putString("LOCATION", location);
		bundle.putString("NAME", list.get(position).get("NAME").toString());
		bundle.putString("DESC", list.get(position).get("DESC").toString());
		bundle.putString("ADDRESS", list.get(position).get("ADDRESS").toString());
		bundle.putString("PHONE", list.get(position).get("PHONE").toString());
		bundle.putString("LABEL1", list.get(position).get("LABEL1").toString());
		bundle.putString("TEXT1", list.get(position).get("TEXT1").toString());
		bundle.putString("LABEL2", list.get(position).get("LABEL2").toString());
		bundle.putString("TEXT2", list.get(position).get("TEXT2").toString());
		bundle.putString("LABEL3", list.get(position).get("LABEL3").toString());
		bundle.putString("TEXT3", list.get(position).get("TEXT3").toString());
		bundle.putString("LABEL4", list.get(position).get("LABEL4").toString());
		bundle.putString("TEXT4", list.get(position).get("TEXT4").toString());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The first call creates a SimpleAdapter over the shared list, mapping NAME and ADDRESS to the
	 * two item views; later calls only notify it, since it already wraps the same list.
	 */
	public void refreshListItems() {
		partnerListView.setAdapter(adapter);

		if (adapter == null) {
			adapter = new SimpleAdapter(this, list, R.layout.more_parters_listitem, new String[] { "NAME", "ADDRESS" }, new int[] { R.id.more_parters_name,
					R.id.more_parters_address });
			partnerListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Scrolls so the last row from before the refresh sits at the top and the newly appended
		// rows follow it.
		partnerListView.setSelection(lastCount);
		Log.d("-0-", "lastCount == " + lastCount);
	}
}
