/*
 * Loads and shows the detail of one notice. onCreate binds the title, time and content views and
 * the detail button, then starts NoticeDetailLoadTask if the launching intent carries extras. The
 * task receives the app id, "10", the notice id, the msgType extra and an empty string. Errors go
 * through dialog 1001 with errorMessage, and destroying the activity cancels a running load.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

public class More_Notice_DetailActivity extends Activity {
	LinearLayout contentLayout;
	AsyncTask detailTask;
	TextView titleView;
	TextView contentView;
	TextView timeView;
	Button detailButton;
	String messageId; // 公告ID
	/**
	 * Must be set before the first showDialog(errorDialogId), because the dialog is built once and
	 * then reused.
	 */
	String errorMessage; // 错误消息
	private final int errorDialogId = 1001; // 错误消息消息框ID
	LinearLayout waitingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_notice_contentactivity);

		// 设置导航条代码
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(R.id.bestpay_top_layout);
		AppUtils.initTopBar(topLayout);

		// 初始化视图组件
		this.contentLayout = (LinearLayout) this
				.findViewById(R.id.menu_notice_contents);
		this.titleView = (TextView) this
				.findViewById(R.id.menu_notice_detail_title);
		this.timeView = (TextView) this
				.findViewById(R.id.menu_notice_detail_time);
		this.contentView = (TextView) this
				.findViewById(R.id.menu_notice_detail_content);
		// Lets long notice text scroll inside the TextView itself.
		this.contentView.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		this.detailButton = (Button) this.findViewById(R.id.menu_notice_detail);
		this.detailButton.setOnClickListener(new DetailButtonClickListener(
				this));

		// 加载公告详细
		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();
		// Without extras no load starts, and the views keep their layout contents.
		if (bundle != null) {
			String id = bundle.getString("id");
			// Bundle.getString returns null for a missing key. The list screen passes only "id",
			// so msgType is null when opened from there.
			String msgType = bundle.getString("msgType");
			this.detailTask = new NoticeDetailLoadTask(this);
			String appID = ((ApplicationVar) this.getApplication())
					.getAppId();
			// Order is app id, the fixed "10", notice id, msgType, then an empty string.
			this.detailTask.execute(new String[] { appID, "10", id, msgType, "" });
		}
		
		waitingLayout = (LinearLayout) this.findViewById(R.id.menu_notice_detail_waiting);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialogBuilder builder;
		switch (id) {
		case errorDialogId:
			builder = new AlertDialogBuilder(this);
			builder.setTitle(this.getString(R.string.note)).setMessage(this.errorMessage)
					.setPositiveButton(R.string.sure, new DetailDialogOkListener(this));
			dialog = builder.create();
			break;
		default:
			// Any other id falls back to Activity's default handling.
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task still running is cancelled; a finished task is left as is.
		if (this.detailTask != null
				&& this.detailTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.detailTask.cancel(true);
		}
	}

}
