/*
 * Shows the questions and answers for one help category. initview reads the title and category id
 * from the launching intent, fetches the list on a worker thread, and then binds it through
 * ChildAdapter on the UI thread. getChildData fills the shared data list, or sets it to null when
 * the server reports an error or the reply can't be parsed. initAdapter and the adapter both read
 * that field, so a null or empty list ends in a toast instead of rows. onCreateDialog builds a
 * loading dialog for id 1.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.CommonProblemChildData;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助界面 --第一级列表点击进入第二级列表  
 */
public class More_help_content extends BaseActivity {
	private ListView lv;
    private ChildAdapter adapter;
    /**
     * Shared by the request thread and the UI thread; null means the last request failed,
     * otherwise it holds the parsed questions in server order.
     */
    List<CommonProblemChildData> data;
    
    /**
     * Empty unless the intent is read; a missing PROBLEMCATID extra makes it null, and that value
     * is sent as is.
     */
    String problemcatId="";
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_help_content);
		
		initview();
	}
    
	private void initview() {
		lv = (ListView) findViewById(R.id.lv);
		LinearLayout bestpay_top_layout=(LinearLayout) findViewById(R.id.bestpay_top_layout);
    	Intent intent=getIntent();
    	String title="";
    	if(intent!=null){
    		title=intent.getStringExtra("title");
    		problemcatId=intent.getStringExtra("PROBLEMCATID");
    	}
    	Util.setTopBg(this, bestpay_top_layout,title); //标题栏颜色变更  
    	
    	// The request runs on its own thread; initAdapter then runs on the UI thread and sees
    	// either the finished list or null.
    	new Thread(new Runnable() {
			@Override
			public void run() {
				getChildData(problemcatId);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initAdapter();
					}
				});
			}
		}).start();
	}
	
	
    /**
     * 取得子项的列表数据
     * @return
     */
    private List<CommonProblemChildData> getChildData(String problemcatId) {
    	// The list is reused across calls, so a second request starts from an empty list rather
    	// than appending to old results.
    	if(data==null){
    		data=new ArrayList<CommonProblemChildData>();
    	}else{
    		data.clear();
    	}

    	// Common request fields come from Util together with the session key; the category fields
    	// follow, with MAXRECORD and STARTRECORD sent empty.
    	List<NameValuePair> postParams = Util.getJsonHttpParams(this,
				"getcomproblem", "",
				((ApplicationVar) this.getApplication()).getSessionkey());
		postParams.add(new BasicNameValuePair("PRODUCTNO",((ApplicationVar) this.getApplication()).getProductno()));
		postParams.add(new BasicNameValuePair("LOCATION",((ApplicationVar) this.getApplication()).getLocation()));
		postParams.add(new BasicNameValuePair("MAXRECORD",""));
		postParams.add(new BasicNameValuePair("STARTRECORD",""));
		postParams.add(new BasicNameValuePair("PROBLEMCATID",problemcatId));
		String messege = null;
		try {
			messege = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", postParams, this);
			JSONObject object = new JSONObject(messege);
			String responseErrorcode = object.getString("ERRORCODE");
			// Only "000000" counts as success; each PROBLEMLIST entry needs PROBLEMID, ANSWER and
			// QUESTION, and a missing key throws and lands in the catch below.
			if ("000000".equals(responseErrorcode)) { //成功则获取  常见问题列表 
				
					JSONArray jsonArray= object.getJSONArray("PROBLEMLIST");
					for(int i=0;i<jsonArray.length();i++){
						CommonProblemChildData c = new CommonProblemChildData();
						c.setProblemId(jsonArray.getJSONObject(i).getString("PROBLEMID"));
						c.setAnswer(jsonArray.getJSONObject(i).getString("ANSWER"));
						c.setQuestion(jsonArray.getJSONObject(i).getString("QUESTION"));
						data.add(c);
					}
			}else{
				// Any other error code drops the list, so initAdapter shows the no-data toast.
				data = null;
			}
		} catch (Exception e) {
			Log.e("CommonProblem_getChildData", "Json to entity Error");
			e.printStackTrace();
			// Network failures and malformed JSON end the same way as a server error code.
			data = null;
		}

	    return data;
    }

    
    /**
     * 初始化适配器
     */
    private void initAdapter(){
    	// A null list (failed request) and an empty list (success with no entries) both lead to
    	// the toast.
    	if(data != null && data.size() >=1){ 
			// The adapter is created once and reads activity.data directly, so
			// notifyDataSetChanged is enough to show a refreshed list.
			if(adapter == null){ 
				adapter = new ChildAdapter(this); 	
			}
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
    	}else{
    		Toast.makeText(this, "暂时没有提供相关的数据！", Toast.LENGTH_SHORT).show();
    	}
    }
    
    
    
    /**
     * 自定义子项adapter
     */
    class ChildAdapter extends BaseAdapter {
		final More_help_content activity;
	    ChildAdapter(More_help_content activity) {
			this.activity = activity;
		}

	    public int getCount() {
	    	
	        // Returns 0 for a null or empty list so the ListView shows no rows.
	        return ( activity.data != null && activity.data.size() > 0 ) ? activity.data.size() : 0;
	    }

	    public Object getItem(int position) {
	        return (activity.data != null && activity.data.size() > 0 ) ? activity.data.get(position) : null;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
	            // A recycled row is reused as is, and its four text fields are overwritten below
	            // for the new position.
	            convertView = mInflater.inflate(R.layout.problem_list_child, null);
	        } 
	        
	        TextView question = (TextView) convertView.findViewById(R.id.question);
	        TextView questionTxt = (TextView) convertView.findViewById(R.id.questionTxt);
	        TextView answer = (TextView) convertView.findViewById(R.id.answer);
	        TextView answerTxt= (TextView) convertView.findViewById(R.id.answerTxt);
	        if (activity.data != null) {
	    	   questionTxt.setText(activity.data.get(position).getQuestion());
		       // The answer is trimmed of leading and trailing whitespace before display; the
		       // question is shown as received.
		       answerTxt.setText(activity.data.get(position).getAnswer().trim());
		       // Labels are numbered from one, so position 0 shows "问题1：" and "答案1：".
		       question.setText("问题"+(position+1)+"：");
		       answer.setText("答案"+(position+1)+"：");
	        }
	        
	        return convertView;
	    }

	}

    /*********************************************Dialog************************************************/
	private final int DIALOG_WAINTING = 1; // 加载数据Dialog
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
	
		// Builds an animated loading dialog that the user can cancel, titled with the note string.
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder customBuilder = new LoadingProgressDialog.Builder(this);
			customBuilder.setTitle(getString(R.string.note))
						 .setMessage(getString(R.string.account_tofriend_note3))
						 .setCancel(true);
			dialog = customBuilder.createGif();
			break;
		default:
			// Ids other than 1 fall through to the base class.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
