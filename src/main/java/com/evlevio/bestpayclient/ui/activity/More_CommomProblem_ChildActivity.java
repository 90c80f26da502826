/*
 * Shows the questions and answers of one problem category in a ListView. initview reads the
 * category id and title from the launching Intent, creates child_list and calls getdata. getdata
 * shows a waiting dialog and runs getChildData on a worker thread; that method refills child_list
 * and returns it, or null on failure. The result is assigned back to child_list and reported to
 * childHandler as code 0, 1 or 2. On the UI thread the handler shows a network-error dialog, binds
 * MyAdapter to child_list, or shows a "no data" dialog that closes the screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.CommonProblemChildData;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * More-常见问题 详细信息
 */

public class More_CommomProblem_ChildActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView child_listview;

	private MyAdapter adapter;
	/**
	 * Shared between threads: created in initview, filled and replaced on the worker thread, then
	 * handed to the adapter on the UI thread.
	 */
	List<CommonProblemChildData> child_list;

	// 对话框ID
	private final int DIALOG_WAINTING = 1;
	/**
	 * Each dialog id must differ so the switch in onCreateDialog can tell them apart.
	 */
	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
	private final int DIALOG_GET_MSG_INFO_FAIL = 0xc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_commonproble_child_layout);
		initview();
	}
	
	

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder gifBuilder = new LoadingProgressDialog.Builder(
					this);
			gifBuilder.setTitle(getString(R.string.note)).setMessage(
					getString(R.string.account_tofriend_note3))
					.setCancel(true);
			dialog = gifBuilder.createGif();
			break;
			
		// Pressing OK removes the dialog, so the next showDialog with this id builds a fresh one.
		case DIALOG_MSG_NOTE_NET_ERROR: 
			
			CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
			builder3.setPositiveButton(R.string.sure,
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
						}
					});
			dialog = builder3.createNetErrorDialog();
			break;
		// Pressing OK also finishes the activity, so an empty category returns the user to the
		// category list.
		case DIALOG_GET_MSG_INFO_FAIL: {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.note)).setMessage(
					"暂时没有提供相关的数据！").setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_GET_MSG_INFO_FAIL);
							finish();
						}
					});
			dialog = builder.create();
			break;

		}
		default:
			dialog=super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	
	/**
	 * Blocking network call, run only from the worker thread in getdata. On success it clears
	 * child_list, appends the parsed entries and returns that same list. It returns null on a
	 * network exception, an ERRORCODE other than "000000", or any JSON error.
	 */
	final List<CommonProblemChildData> getChildData(String problemcatId) {

		// The check is needed because getdata assigns this method's return value to child_list,
		// and that value can be null.
		if(child_list!=null){
			child_list.clear();
		}
		List<NameValuePair> paramsPair = Util.getJsonHttpParams(this,
				"getcomproblem", "", ((ApplicationVar)getApplication()).getSessionkey());
		paramsPair.add(new BasicNameValuePair("PRODUCTNO",((ApplicationVar)getApplication()).getProductno()));
		paramsPair.add(new BasicNameValuePair("LOCATION",((ApplicationVar)getApplication()).getLocation()));// LOCATION
		paramsPair.add(new BasicNameValuePair("MAXRECORD",""));// MAXRECORD
		paramsPair.add(new BasicNameValuePair("STARTRECORD",""));// STARTRECORD
		// The category id comes from the Intent extra "problemcatId" and selects which problems
		// the server returns.
		paramsPair.add(new BasicNameValuePair("PROBLEMCATID",problemcatId));
		String json = null;
		try {
			json = HttpRequest.httpRequest(
					"https://client.payments.example/MEPF_INF2/httppost",paramsPair,
					this);
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e2) {
			return null;
		}
		try {
			JSONObject JsonObject = new JSONObject(json);
			String ERRORCODE = JsonObject.getString("ERRORCODE");
			if ("000000".equals(ERRORCODE)) {
				JSONArray jsonArray = JsonObject.getJSONArray("PROBLEMLIST");
				// Each entry needs PROBLEMID, ANSWER and QUESTION. A missing key throws, and the
				// method returns null even though earlier entries are already in child_list.
				for (int i = 0; i < jsonArray.length(); i++) {
					CommonProblemChildData childData = new CommonProblemChildData();
					childData.setProblemId(jsonArray.getJSONObject(i).getString("PROBLEMID"));
					childData.setAnswer(jsonArray.getJSONObject(i).getString("ANSWER"));
					childData.setQuestion(jsonArray.getJSONObject(i).getString("QUESTION"));


					child_list.add(childData);
				}
			} else {
				return null;
			}
		} catch (JSONException Exception) {
			Log.e("CommonProblem_getChildData", "Json to entity Error");
			Exception.printStackTrace();
			return null;
		}
		return child_list;
	}

	

	/**
	 * The final parameter lets the Runnable capture the category id.
	 */
	private void getdata(final String problemcatId) {

		// 进度框
		showDialog(DIALOG_WAINTING);
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				// The result replaces child_list before it is tested, so the handler later reads
				// the same list.
				child_list = getChildData(problemcatId);
				if (child_list == null) {
					Message message = new Message();
					message.what = 0;
					childHandler.sendMessage(message);
				} else if (child_list.size() == 0) {
					Message message = new Message();
					message.what = 2;
					childHandler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 1;
					childHandler.sendMessage(message);
				
				}
			}
		}).start();

	}
	
	/**
	 * Built on the UI thread as a field, so its callbacks may show dialogs and set adapters.
	 */
	Handler childHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			removeDialog(DIALOG_WAINTING);
			if(msg.what==0)
			{
				showDialog(DIALOG_MSG_NOTE_NET_ERROR);
			}
			else if(msg.what==1){
				
				// child_list is not modified between the worker's send and this call.
				initAdapter(child_list);
			}
			else if (msg.what == 2) {
				showDialog(DIALOG_GET_MSG_INFO_FAIL);
			}
		}
		
	};

	

	

	/**
	 * The first call creates MyAdapter around the passed list itself. When an adapter already
	 * exists, its list is cleared and the view refreshed instead of binding the new list.
	 */
	final void initAdapter(List<CommonProblemChildData> list) {
		if (adapter != null) {
			adapter.getlist().clear();
			adapter.notifyDataSetChanged();
		
		}else{
		adapter = new MyAdapter(getApplicationContext(), list);
		child_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		}
	}

	private void initview() {
		// This list must exist before getdata runs, because getChildData appends into child_list.
		child_list= new ArrayList<CommonProblemChildData>();
		
		child_listview = (ListView) findViewById(R.id.child_listview);
		
		Intent intent  = getIntent(); 
        String titleName = intent.getStringExtra("titleName"); 
        String problemcatId = intent.getStringExtra("problemcatId"); 
		TextView tv_title = (TextView) findViewById(R.id.reward_title_txt);
		tv_title.setText(titleName);
		// The back control is routed to onClick, which finishes the activity.
		findViewById(R.id.reward_go_back).setOnClickListener(this);

		getdata(problemcatId);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reward_go_back:
			this.finish();
			break;
		}
	}

	class MyAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		List<CommonProblemChildData> list;

		/**
		 * The raw List parameter is stored as is, with no copy, so changes made through child_list
		 * show in the adapter.
		 */
		public MyAdapter(Context context, List list) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.list = list;
		}

		public void addlist(List<CommonProblemChildData> list) {

			this.list.addAll(list);
		}

		@Override
		public int getCount() {
			// A null or empty list counts as 0 rows, so the ListView shows nothing and never calls
			// getView.
			return (this.list != null && this.list.size() >= 1) ? list.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return (this.list != null && this.list.size() >= 1) ? this.list
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Position comes from the ListView and stays below getCount, so get stays in range.
			final CommonProblemChildData child_data = list.get(position);
			
			View the_view;
			if (view == null) {
				LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				the_view = infalInflater.inflate(R.layout.problem_list_child,
						null);
			}else{
				the_view = view;
			}


			
			TextView tv_question= (TextView) the_view.findViewById(R.id.question);
			TextView tv_questionTxt= (TextView) the_view.findViewById(R.id.questionTxt);
			TextView tv_answer= (TextView) the_view.findViewById(R.id.answer);
			TextView tv_answerTxt= (TextView) the_view.findViewById(R.id.answerTxt);
	
			if (child_data != null) {
				
				tv_questionTxt.setText(child_data.getQuestion());
				tv_answerTxt.setText(child_data.getAnswer().trim());
				// Labels count from 1: position 0 shows "问题1：".
				tv_question.setText("问题"+ (position+1) + "：");
				tv_answer.setText("答案"+ (position+1) + "：");
			}
			
			
			return the_view;
		}
		
		public List<CommonProblemChildData> getlist(){
			return list;
		}
	}
}
