/*
 * Shows common questions grouped by category in an ExpandableListView. onCreate shows a loading
 * dialog, attaches the list listeners and starts CategoryLoadRunnable on its own thread.
 * loadCategories posts a request for categories and loadProblems posts one for a single category's
 * questions; each turns the JSON reply into beans and returns null on any failure. groupHandler
 * and childHandler are created along with the activity, so they exist before that thread starts.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ExpandableListView;

import com.evlevio.bestpayclient.bean.ProblemCategory;
import com.evlevio.bestpayclient.bean.ProblemItem;
import com.evlevio.bestpayclient.network.HttpPoster;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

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
 * 标签页“常见问题”
 */
public class More_CommomProblemActivity extends Activity {
	/**
	 * 常见问题类别的列表
	 */
	List<ProblemCategory> categories = new ArrayList<ProblemCategory>();
	boolean loading = false;
	/**
	 * 用来保存展开的父项目的位置
	 */
	int expandedGroup = -1;
	private int selectedGroup = 0;

	/**
	 * 常见问题的列表
	 */
	ExpandableListView problemList;
	ProblemLoadTask problemLoader;
	
	private final int dialogLoading = 1;

	/**
	 * Blocks until HttpPoster.post returns. It returns null on a protocol or I/O error, a
	 * non-success code or malformed JSON. On success it returns the categories field itself, not a
	 * new list.
	 */
	final List loadCategories() {
		
		List tmp = null;
		
		// These are the same base parameters loadProblems sends. MAXRECORD and STARTRECORD are
		// sent empty.
		List<NameValuePair> postParams = AppUtils.buildRequestParams(this, "getcomproblemcat", "", ((ApplicationVar)getApplication()).getSessionKey());
		postParams.add(new BasicNameValuePair("PRODUCTNO", ((ApplicationVar)getApplication()).getProductNo()));
		postParams.add(new BasicNameValuePair("LOCATION", ((ApplicationVar)getApplication()).getLocation()));
		postParams.add(new BasicNameValuePair("MAXRECORD", ""));
		postParams.add(new BasicNameValuePair("STARTRECORD", ""));
		
		String res = null;
		String url = "https://client.app.example/MEPF_INF2/httppost";
		try {
			res = HttpPoster.post(url, postParams, this);
		} catch (ClientProtocolException e) {
			return tmp;
		} catch (IOException e) {
			return tmp;
		}
		
		
		try {
			JSONObject jsonObj = new JSONObject(res);
			// Only "000000" in ERRORCODE counts as success; any other code returns null and leaves
			// categories untouched.
			if("000000".equals(jsonObj.getString("ERRORCODE"))) {
				
				JSONArray productArray = jsonObj.getJSONArray("PROBLEMCATLIST");
				for(int i = 0; i < productArray.length(); i++) {
					ProblemCategory p = new ProblemCategory();
					p.setProblemCatId(productArray.getJSONObject(i).getString("PROBLEMCATID"));
					p.setCaption(productArray.getJSONObject(i).getString("CAPTION"));
					// Entries are appended to the categories field, which this method never
					// clears, so each successful call adds another full set. If parsing fails
					// partway, the entries already added stay even though null is returned.
					categories.add(p);
				}
				tmp = categories;
			} else {
				return null;
			}
		} catch (JSONException e) {
			Log.e("CommonProblem_getParentData", "Json to entity Error");
			e.printStackTrace();
			return null;
		}
		
		return tmp;
	}
	
	/**
	 * Unlike loadCategories, this builds a fresh list on every call, so repeated loads do not pile
	 * up. It adds PROBLEMCATID to choose the category and returns null on the same failures.
	 */
	final List loadProblems(String categoryId) {
		List<ProblemItem> problems = new ArrayList<ProblemItem>();
		
		List<NameValuePair> postParams = AppUtils.buildRequestParams(this, "getcomproblem", "", ((ApplicationVar)getApplication()).getSessionKey());
		postParams.add(new BasicNameValuePair("PRODUCTNO", ((ApplicationVar)getApplication()).getProductNo()));
		postParams.add(new BasicNameValuePair("LOCATION", ((ApplicationVar)getApplication()).getLocation()));
		postParams.add(new BasicNameValuePair("MAXRECORD", ""));
		postParams.add(new BasicNameValuePair("STARTRECORD", ""));
		postParams.add(new BasicNameValuePair("PROBLEMCATID", categoryId));
		
		String res = null;
		String url = "https://client.app.example/MEPF_INF2/httppost";
		
		try {
			res = HttpPoster.post(url, postParams, this);
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		
		try {
			JSONObject jsonObj = new JSONObject(res);
			if("000000".equals(jsonObj.getString("ERRORCODE"))) {
				
				JSONArray productArray = jsonObj.getJSONArray("PROBLEMLIST");
				for(int i = 0; i < productArray.length(); i++) {
					ProblemItem p = new ProblemItem();
					p.setProblemId(productArray.getJSONObject(i).getString("PROBLEMID"));
					p.setAnswer(productArray.getJSONObject(i).getString("ANSWER"));
					// Each item needs PROBLEMID, ANSWER and QUESTION. A missing key throws
					// JSONException, which makes the whole result null.
					p.setQuestion(productArray.getJSONObject(i).getString("QUESTION"));
					problems.add(p);
				}
			} else {
				return null;
			}
		} catch (JSONException e) {
			Log.e("CommonProblem_getChildData", "Json to entity Error");
			e.printStackTrace();
			return null;
		}
		
		return problems;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_problem);
		// The loading dialog is shown before the category request starts on its own thread, and
		// the listeners are attached while that thread runs.
		showDialog(dialogLoading);
		problemList = (ExpandableListView) findViewById(R.id.commonProlem);
		// Passing null removes the default expand indicator from the group rows.
		problemList.setGroupIndicator(null);
		(new Thread(new CategoryLoadRunnable(this))).start();
		problemList.setOnGroupExpandListener(new GroupExpandListener(this));
		problemList.setOnGroupCollapseListener(new GroupCollapseListener(this));
		problemList.setOnChildClickListener(new ChildClickListener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		LoadingDialogBuilder builder;
		
		switch (id) {
			case dialogLoading:
				builder = new LoadingDialogBuilder(this);
				builder.setTitle(getString(R.string.note))
						.setMessage(getString(R.string.account_tofriend_note3)).setCancelable(true);
				// The dialog is cancelable, so the user can close it while the loading thread
				// keeps running.
				dialog = builder.createProgressDialog();
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
	
	
	/**
	 * Field initializers run when the activity is constructed, so both handlers exist before
	 * onCreate starts the loading thread, even though they are declared last.
	 */
	Handler groupHandler = new CategoryHandler(this);
	
	Handler childHandler = new ProblemHandler(this);
	
}
