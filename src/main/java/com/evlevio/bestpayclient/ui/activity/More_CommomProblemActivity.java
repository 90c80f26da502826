/*
 * Fetches the list of common-problem categories from the server and shows it as the groups of an
 * ExpandableListView. onCreate shows a waiting dialog and starts a worker thread that calls
 * getParentData, which fills the shared parentData list. The worker reports the outcome to
 * parentHandler as message code 0 (request or parse failed), 2 (no categories) or 1 (data
 * present). parentHandler runs on the UI thread: it removes the dialog, then either adds a hint
 * layout or binds CommonProblemAdapter to parentData. Tapping a group never expands it; it opens
 * More_CommomProblem_ChildActivity with that category's id and title.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.CommonProblemChildData;
import com.evlevio.bestpayclient.dal.bean.CommonProblemParentData;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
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
 * More-常见问题 分类列表
 */
public class More_CommomProblemActivity extends Activity{
		
		/**
		 * Written by getParentData on the worker thread and read by the adapter and the group
		 * click listener. On success getParentData returns this same list, so the worker tells
		 * failure (null) apart from an empty result (size 0).
		 */
		List<CommonProblemParentData> parentData = new ArrayList<CommonProblemParentData>();
		ExpandableListView elistview;
		CommonProblemAdapter commonProblemAdapter;
		boolean isExpanding = false;
		private int the_group_expand_position = -1;
		private int position_child_count = 0;
		/**
		 * Dialog id that showDialog, removeDialog and onCreateDialog must all use the same way.
		 */
		private final int DIALOG_WAINTING =1;

		
	/**
	 * Blocking network call, so it runs only on the worker thread started in onCreate. It returns
	 * parentData when ERRORCODE is "000000", and null on a network exception, any other error code
	 * or a JSON error. Entries are appended without clearing parentData first, so each call adds
	 * to whatever earlier calls left there.
	 */
	final List<CommonProblemParentData> getParentData (){
		List<NameValuePair> paramsPair = Util.getJsonHttpParams(this,
				"getcomproblemcat", "", ((ApplicationVar)getApplication()).getSessionkey());
		paramsPair.add(new BasicNameValuePair("PRODUCTNO",((ApplicationVar)getApplication()).getProductno()));
		paramsPair.add(new BasicNameValuePair("LOCATION",((ApplicationVar)getApplication()).getLocation()));// LOCATION
		// MAXRECORD and STARTRECORD are sent as empty strings, so the request sets no paging
		// range.
		paramsPair.add(new BasicNameValuePair("MAXRECORD",""));// MAXRECORD
		paramsPair.add(new BasicNameValuePair("STARTRECORD",""));// STARTRECORD
		String json = null;
		try {
			// Both exceptions map to null, which the worker turns into message 0 and the
			// network-timeout hint.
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
			// getString throws JSONException when ERRORCODE is missing, so a reply without it also
			// ends in the catch and returns null.
			String ERRORCODE = JsonObject.getString("ERRORCODE");
			if ("000000".equals(ERRORCODE)) {
				JSONArray jsonArray = JsonObject.getJSONArray("PROBLEMCATLIST");
				// Each array entry needs PROBLEMCATID and CAPTION. If entry 3 lacks one, entries 0
				// to 2 stay in parentData even though the method returns null.
				for (int i = 0; i < jsonArray.length(); i++) {
					CommonProblemParentData parent = new CommonProblemParentData();
					parent.setProblemcatId(jsonArray.getJSONObject(i).getString("PROBLEMCATID"));
					parent.setTitle(jsonArray.getJSONObject(i).getString("CAPTION"));

					parentData.add(parent);
				}
			} else {
				return null;
			}
		} catch (JSONException Exception) {
			Log.e("CommonProblem_getParentData", "Json to entity Error");
			Exception.printStackTrace();
			return null;
		}
		return parentData;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_problem);

		// 等待对话框
				showDialog(DIALOG_WAINTING);
				// The group indicator is hidden because getGroupView draws its own up and down
				// arrow.
				elistview = (ExpandableListView) findViewById(R.id.commonProlem);
				//隐藏默认的三角标志
				elistview.setGroupIndicator(null);
				// The worker checks null before size: null gives code 0, an empty parentData gives
				// 2, and anything else gives 1. For example, a success reply with an empty
				// PROBLEMCATLIST gives 2 and the "no data" hint.
				new Thread(new Runnable(){
					@Override
					public void run() {
						List<CommonProblemParentData> data = getParentData();
						Message message = new Message();
						if (data == null) {
							message.what = 0;
						} else if (parentData.size() == 0) {

							message.what = 2;
						} else {
							message.what = 1;
						}
						parentHandler.sendMessage(message);
					}
				}).start();
				
				//初始化监听器
					
				//折叠事件触发
				elistview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener(){

					@Override
					public void onGroupCollapse(int groupPosition) {
						// isExpanding is only reset here; the group click listener below consumes
						// clicks, so groups do not expand by tapping.
						isExpanding = false;
					}
				});

				//点击事件触发
				elistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View view, int position, long id) {
							// Returning true below consumes the click, so the group stays
							// collapsed and this screen opens instead. The extra keys
							// "problemcatId" and "titleName" must match what
							// More_CommomProblem_ChildActivity reads in initview.
							Intent intent  = new Intent(More_CommomProblemActivity.this, More_CommomProblem_ChildActivity.class);
							intent.putExtra("problemcatId", parentData.get(position).getProblemcatId());
							intent.putExtra("titleName", parentData.get(position).getTitle());
							startActivity(intent);
						return true;
					}
				});
	}

	/**
	 * Created as a field during construction on the UI thread, so handleMessage runs there and may
	 * touch views. The waiting dialog is removed first, whatever the outcome.
	 */
	Handler parentHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			removeDialog(DIALOG_WAINTING);
			if(msg.what==0)
			{
				// The hint layout is added into the commonId container, filling it, instead of
				// replacing the list.
				LinearLayout layout =(LinearLayout)LayoutInflater.from(
						More_CommomProblemActivity.this).inflate(R.layout.default_layout,
						null);
				TextView hint = (TextView)layout.findViewById(R.id.defautText);
				hint.setText("网络超时，请检查网络或重新连接！");
				((LinearLayout) findViewById(R.id.commonId))
				.addView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			}
			else if(msg.what==1){
					// The adapter is created only after parentData is filled, so the list never
					// binds to a half-loaded list.
					commonProblemAdapter = new CommonProblemAdapter();
					//添加适配器
					elistview.setAdapter(commonProblemAdapter);
					commonProblemAdapter.notifyDataSetChanged();
			}
			else if (msg.what == 2) {
				LinearLayout layout =(LinearLayout)LayoutInflater.from(
						More_CommomProblemActivity.this).inflate(R.layout.default_layout,
						null);
				TextView hint = (TextView)layout.findViewById(R.id.defautText);
				hint.setText("暂时没有提供相关的数据！");
				((LinearLayout) findViewById(R.id.commonId))
				.addView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

			}
		}
		
	};
	
	
	
	//定义adapter内部类
	class CommonProblemAdapter extends BaseExpandableListAdapter{

		//得到子item需要关联的数据
				@Override
				public Object getChild(int groupPosition, int childPosition) {
				// Children come from each parent's getChildData; getParentData sets only the id
				// and title of each parent.
				return parentData.get(groupPosition).getChildData().get(childPosition);
				}

				//得到子item的ID
				@Override
				public long getChildId(int groupPosition, int childPosition) {
					return childPosition;
				}

				//设置子item的显示类容
				@Override
				public View getChildView(int groupPosition, int childPosition,
						boolean isLastChild, View view, ViewGroup parent) {
					// The cast matches the element type that getChild returns.
					CommonProblemChildData child_data = (CommonProblemChildData)getChild(groupPosition, childPosition);
					View the_view;
					// A recycled view is reused as is, so every text field is set again below.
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
						// The answer is trimmed, so leading or trailing whitespace from the server
						// is not displayed.
						tv_answerTxt.setText(child_data.getAnswer().trim());
						// Labels count from 1: childPosition 0 shows "问题1：" and "答案1：".
						tv_question.setText("问题"+ (childPosition+1) + "：");
						tv_answer.setText("答案"+ (childPosition+1) + "：");
					}
					
					
					return the_view;
				}

				//获取当前父item下的子item的个数
				@Override
				public int getChildrenCount(int groupPosition) {
            	
					return parentData.get(groupPosition).getChildData().size();
				}

				//获取当前父item的数据
				@Override
				public Object getGroup(int groupPosition) {
					// Returns the caption string, which getGroupView prints through toString.
					return parentData.get(groupPosition).getTitle();
				}

				@Override
				public int getGroupCount() {
					return parentData.size();
				}

				//获取父item的ID
				@Override
				public long getGroupId(int groupPosition) {
					// Group and child ids are their positions, matching the true returned by
					// hasStableIds.
					return groupPosition;
				}
				
				//设置父item组件
				@Override
				public View getGroupView(int groupPosition, boolean isExpanded,
						View view, ViewGroup parent) {
				
					View the_view;
					if(view== null){
					LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					the_view = infalInflater.inflate(R.layout.problem_list_parent, null);
					}
					else{
						the_view = view;
					}
					
					
					TextView parentName =(TextView)the_view.findViewById(R.id.parent) ;
					parentName.setText(getGroup(groupPosition).toString());
					
					// Both branches set the arrow and the background, because a recycled view may
					// still show the other state.
					if (isExpanded==true) {

						ImageView image = (ImageView) the_view
								.findViewById(R.id.direction);
						image.setImageResource(R.drawable.more_up_arrow);
						
						RelativeLayout parent_view =(RelativeLayout)the_view.findViewById(R.id.parentId);
						parent_view.setBackgroundResource(R.color.parent_color);
						
					} else {
						
						ImageView image = (ImageView) the_view
								.findViewById(R.id.direction);
						image.setImageResource(R.drawable.more_down_arrow);
						RelativeLayout parent_view =(RelativeLayout)the_view.findViewById(R.id.parentId);
						parent_view.setBackgroundResource(R.color.white);
					}
				
					return the_view;
				
				}

				@Override
				public boolean isChildSelectable(int groupPosition, int childPosition) {
					
					return true;
				}

				@Override
				public boolean hasStableIds() {
					return true;
				}
				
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
			// The dialog is built once and cached by the Activity until removeDialog drops it.
			dialog = gifBuilder.createGif();
			break;
		default:
			// Unknown ids fall back to the Activity default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
