/*
 * Home-screen notice banner. It inflates a layout that holds a ViewFlow pager and a
 * CircleFlowIndicator, and hangs a switch listener on the pager. It then starts a Timer that fires
 * a NoticeTimerTask after 10 s and every 5 s after that. Callers give it pages through setAdapter,
 * which also links the indicator to the pager. They call stopTimer to end the timer thread.
 * Configuration changes are passed on to the pager.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.GuideFinishListener;

import java.util.Timer;

/**
 * 首页公告控件
 * 
 */
public class AdNoticeView extends LinearLayout implements GuideFinishListener{

	private Timer timer;
	/**
	 * 轮播表示器控件
	 */
	private CircleFlowIndicator flowIndicator; 
	/**
	 * 轮播控件
	 */
	ViewFlow viewFlow; 
	FlowAdapter adapter;
	private LinearLayout noticeLayout; 
	private Context context;
	int currentPage=0;
	/**
	 * Built in a field initializer, so it exists before the constructor body runs initView and
	 * schedules the timer task that is handed this view.
	 */
	Handler handler=new NoticeHandler(this);
	
	public AdNoticeView(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	
	public AdNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		noticeLayout=(LinearLayout)inflater.inflate(R.layout.adnoticeview,this);
		viewFlow= (ViewFlow)noticeLayout.findViewById(R.id.noticeviewflow); 
		flowIndicator=(CircleFlowIndicator)noticeLayout.findViewById(R.id.noticeviewflowindic);
		viewFlow.setOnViewSwitchListener(new ViewSwitchListener(this));
		timer=new Timer();
		// 10秒后开始，每5秒轮播一次
		timer.schedule(new NoticeTimerTask(this), 10000,5000);
	}
	/**
	 * 刷新
	 */
	@Override
	public final void refresh(){
	}
	/**
	 * 设置广告adapter
	 */
	public final void setAdapter(FlowAdapter adapter){
		this.adapter=adapter;
		viewFlow.setAdapter(adapter);
		viewFlow.setFlowIndicator(flowIndicator);
	}
	/**
	 * 停止定时器
	 */
	public final void stopTimer(){
		if(timer!=null)
			timer.cancel();
		// The field then stays null and nothing in this class builds a new timer, so rotation does
		// not resume.
		timer=null;
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		viewFlow.onConfigurationChanged(newConfig);
	}
	
}
