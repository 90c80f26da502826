/*
 * Shows a paged list of notices fetched in the background. onCreate binds the views and requests
 * the first page with action "0" at index 0. loadNotices starts a NoticeLoadTask with the app id,
 * unique id, action, page size, start index and a JSON list of installed apps. parseNotices
 * appends each page's rows to the shared notices list and either shows the empty layout, fills the
 * list or shows an error dialog. Scrolling to the bottom requests the next page with action "00",
 * starting at the current list size, unless loading or noMoreData stops it.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告页面
 * 
 */
public class More_NoticeActivity extends Activity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private ListView noticeList; // 公告列表
	private LinearLayout emptyLayout; // 无数据层
	/**
	 * Maps with keys title, id, time and hot, one per notice. Stays null until the first parse.
	 * The adapter and the click handler both index into this same list.
	 */
	private List notices; // 公告列表数据
	private final int pageSize = 20; // 每页大小
	private final int refreshMode = 0; // 刷新模式
	private final int loadMoreMode = 1; // 加载更多模式
	/**
	 * Read by dialog 0 to pick which notice to show.
	 */
	private int selectedIndex; // 选中的公告索引
	/**
	 * Set only when a successful response has a nonzero RECORDAMOUNT but an empty MSGLIST. Once
	 * set, onScroll stops requesting pages.
	 */
	private boolean noMoreData = false; // 没有其他数据
	AsyncTask noticeTask; // 公告访问任务
	String lastRequest; // 最后一个请求码
	/**
	 * Set in onScroll before a next-page request, so no second request starts while it stays true.
	 */
	boolean loading = false; // 下一页加载中
	/**
	 * Shown by dialog 1. parseNotices replaces it with "ERRORMSG(ERRORCODE)" when a response
	 * fails.
	 */
	String errorMessage = "请重试！"; // 错误消息
	LinearLayout waitingLayout; // 等待动画
	LinearLayout bottomLayout; // 下一页等待动画
	private SimpleAdapter noticeAdapter; // 公告列表适配器

	/**
	 * 加载公告列表
	 * 
	 * @param action
	 */
	private void loadNotices(String action, int index) {
		// Each call replaces the field, so onDestroy can only cancel the latest task.
		noticeTask = new NoticeLoadTask(this);
		String appID = ((ApplicationVar) this.getApplication())
				.getAppId();
		String uniqueID = ((ApplicationVar) this.getApplication())
				.getUniqueId();

		// 构造applist数据
		ApplicationVar app = (ApplicationVar) this
				.getApplication();
		// Builds JSON by hand, for example {"AppListRecord":[{"APPID":"a"},{"APPID":"b"}]}. It
		// lists only apps from the app list that are installed on the device.
		StringBuffer sb = new StringBuffer();
		sb.append("{\"AppListRecord\":[");
		// 增加下载的应用
		for(int i = 0; i < app.getAppList().size(); i++) {
			if(AppUtils.isAppInstalled(((AppInfo) app.getAppList().get(i)).getPackageName(), this)) {
				sb.append("{\"APPID\":\"");
				sb.append(((AppInfo) app.getAppList().get(i)).getAppId());
				sb.append("\"}");
				sb.append(",");
			}
		}
		// 去除尾部的逗号，并追加结尾
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.setLength(sb.length() - 1);
		}
		sb.append("]}");
		
		// Parameter order is app id, unique id, action, page size "20", start index, then the
		// app-list JSON.
		noticeTask.execute(new String[] { appID, uniqueID, action,
				String.valueOf(pageSize), String.valueOf(index),
				sb.toString() });
	}

	/**
	 * 解析公告
	 * 
	 * @param root
	 * @throws JSONException
	 */
	public final void parseNotices(JSONObject root) throws JSONException {
		// Created lazily and never cleared here, so each page's rows accumulate across calls.
		if (notices == null) {
			notices = new ArrayList();
		}

		String errorCode = root.getString("ERRORCODE");
		// "000000" means success; any other code goes to the error dialog.
		if (errorCode.equals("000000")) {
			// A RECORDAMOUNT of "0" skips parsing but still reaches the empty-layout check below.
			if (!root.getString("RECORDAMOUNT").equals("0")) {
				JSONArray rings = root.getJSONArray("MSGLIST");
				if (rings.length() == 0) {
					noMoreData = true;
				} else {
					for (int i = 0; i < rings.length(); i++) {
						Map cell = new HashMap();
						cell.put("title", rings.getJSONObject(i).getString(
								"MSGTITLE"));
						cell.put("id", rings.getJSONObject(i).getString("MSGID"));

						String time = rings.getJSONObject(i).getString("TIME");
						// 将时间由 20121103150211 （年月日时分秒）这样的格式转化为：2012-11-03 15:02
						if (time.length() == 14) {
							// Despite their names, year holds the yyyyMMdd date part and month
							// holds the HHmmss time part.
							String year = time.substring(0, 8);
							String month = time.substring(8, 14);

							SimpleDateFormat curFormatter = new SimpleDateFormat(
									"yyyyMMdd");
							SimpleDateFormat curFormatter2 = new SimpleDateFormat(
									"HHmmss");

							SimpleDateFormat newFormatter = new SimpleDateFormat(
									"yyyy-MM-dd");
							SimpleDateFormat newFormatter2 = new SimpleDateFormat(
									"HH:mm:ss");
							Date curVal = null;
							Date curVal2 = null;
							try {
								curVal = curFormatter.parse(year);
								curVal2 = curFormatter2.parse(month);

								String curVal2Str = newFormatter2
										.format(curVal2);
								// Keeps only hours and minutes, e.g. "15:02:11" becomes "15:02".
								curVal2Str = curVal2Str.substring(0, 5);

								time = newFormatter.format(curVal) + " "
										+ curVal2Str;
							} catch (ParseException e) {
								// A time string that does not parse, or is not 14 characters long,
								// is shown as the not_time string.
								time = this.getString(R.string.not_time);
							}
						} else {
							time = this.getString(R.string.not_time);
						}

						cell.put("time", time);
						// Stored in each row but not bound by the adapter, which maps only title
						// and time.
						cell.put("hot", rings.getJSONObject(i).getString("HOT"));
						notices.add(cell);
					}
				}
			}
			// The adapter is built once over the whole list and refreshed after every later page.
			if (notices.size() == 0) {
				this.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				this.emptyLayout.setVisibility(View.GONE);
				// 构造公告列表
				if (noticeAdapter == null) {
				SimpleAdapter sga = new SimpleAdapter(this, notices,
						R.layout.menu_notice_listitem, new String[] { "title",
								"time" }, new int[] { R.id.notice_title,
								R.id.notice_time });
				noticeAdapter = sga;
				noticeList.setAdapter(sga);
				// The click and scroll listeners are attached only with the first non-empty page,
				// so onScroll cannot ask for more before data exists.
				noticeList.setOnItemClickListener(this);
				noticeList.setOnScrollListener(this);
				} else {
					noticeAdapter.notifyDataSetChanged();
				}
			}
		} else {
			errorMessage = root.getString("ERRORMSG") + "("
					+ root.getString("ERRORCODE") + ")";
			// onCreateDialog builds dialog 1 on its first show, and the Activity reuses it for
			// later calls with the same id.
			showDialog(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_notice_activity);

		// 设置导航条代码
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(R.id.bestpay_top_layout);
		AppUtils.initTopBar(topLayout);

		// 初始化视图组件
		noticeList = (ListView) this.findViewById(R.id.notice_list);
		waitingLayout = (LinearLayout) this.findViewById(R.id.menu_notice_waiting);
		emptyLayout = (LinearLayout) this.findViewById(R.id.menu_notice_empty);
		// 等待动画
		bottomLayout = (LinearLayout) this.findViewById(R.id.menu_notice_bottom_linear);

		// 加载公告
		loadNotices("0", 0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialogBuilder builder;
		switch (id) {
		case 0:
			builder = new AlertDialogBuilder(this);
			builder.setTitle(this.getString(R.string.note))
					.setMessage(((Map) this.notices.get(this.selectedIndex)).get("content").toString())
					.setPositiveButton(R.string.sure, new NoticeDialogOkListener(this));
			dialog = builder.create();
			break;
		// Error dialog showing the current errorMessage.
		case 1:
			builder = new AlertDialogBuilder(this);
			builder.setTitle(this.getString(R.string.note)).setMessage(this.errorMessage)
					.setPositiveButton(R.string.sure, new NoticeErrorOkListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.noticeTask != null
				&& this.noticeTask.getStatus() == AsyncTask.Status.RUNNING) {
			// Passing true allows the background thread to be interrupted.
			this.noticeTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(this, More_Notice_DetailActivity.class);
		Bundle bundle = new Bundle();
		// arg2 is the clicked row position. It matches the index in notices because the adapter
		// wraps that list directly. Only the notice id is passed to the detail screen, under key
		// "id".
		bundle.putString("id", (String) ((Map) this.notices.get(arg2))
				.get("id"));
		intent.putExtras(bundle);
		this.startActivity(intent);

	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// arg1 is the first visible row, arg2 the visible count and arg3 the total. For example 12
		// + 8 == 20 triggers a load. A short list such as 0 + 5 == 5 also triggers one at once.
		if (!noMoreData && arg1 + arg2 == arg3) {
			if (!loading) {
				loading = true;
				// The current row count is the next start index, so with 20 rows loaded the
				// request starts at 20.
				loadNotices("00", notices.size());
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
