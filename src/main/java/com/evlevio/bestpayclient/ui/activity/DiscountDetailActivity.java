/*
 * Shows the detail page for one discount activity, picked from the application-wide activity list
 * by the "discount_id" extra, and drives a single action button from the activity's times and
 * flags. onCreate calls setView directly when the list is already loaded; otherwise
 * getActivityLists downloads and parses it, stores it on ApplicationVar, and then calls setView.
 * setView binds the views and reads the extras, then runs init, getAppRecord and ButtonStateChange
 * in that order. ButtonStateChange compares server-adjusted time with the start, the end and
 * midnight of the start day to choose the button's label and click handler. A Timer ticks the
 * shown server clock through handler, and a second Timer waits until CDTIME seconds remain before
 * calling changeUi, whose counDownTime arms the button in onFinish. Dialogs are built on demand in
 * onCreateDialog, keyed by the DIALOG_ constants, and onDestroy stops every timer and pending
 * message.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.evlevio.bestpayclient.dal.bean.ActivityTypeBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.ParamsList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.model.TextValue;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.dal.bean.AppListRecordV2;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.MarqueeTextView;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.web.js.webpage.DroidHtml5;

import de.greenrobot.event.EventBus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/*
 *活动详情界面
 *
 */
public class DiscountDetailActivity extends BaseActivity {
	
	
	/**
	 * Same list object as ApplicationVar's activity list; init scans it to find the record for
	 * _ActivityID.
	 */
	private ArrayList<ActivityListRecord> activityList;

	/**
	 * Read from the "discount_id" extra in setView; it stays null when the intent has no extras,
	 * and then init matches nothing.
	 */
	String _ActivityID;
	/**
	 * Set to 3 only on the countdown button's no-record path; the opportunity-success dialog
	 * checks it to choose between posting an event and starting the app.
	 */
	int returnActivity = 0;
	public static final int RETURN_MAINACTIVITY = 20130226;
	private MarqueeTextView discountdetailTopAutoscrollTextview; // 活动名称
	TextView tvservertime; // XX:xx:xx 服务时间
	private TextView mDiscountDes; //活动描述
	private LinearLayout tvactLinearLayout;
	private TextView tvcirclecontent; // 活动时间描述
	private TextView tvdetail; // 活动详情
	TextView tvcirclemessage; // 提示信息

	
	/**
	 * Copied from the matched record in init and looked up by getAppRecord, so it must be set
	 * before getAppRecord runs.
	 */
	private String _AppID; //活动对应的应用ID
	/**
	 * From the "discount_from" extra; "01" selects the time-based state machine and any other
	 * value selects the order branch. ButtonStateChange calls equals on it, so it must be
	 * non-null.
	 */
	private String _DISCOUNT_FROM;
	/**
	 * Read from the "is_change_order" extra only on the non-"01" path: "0" continues payment, "2"
	 * shows the loading dialog, and any other value re-orders. It must be non-null when that
	 * branch compares it.
	 */
	private String _DISCOUNT_CHANGE_ORDER;
	private String _OrderID;
	/**
	 * Dialog ids given to showDialog and switched on in onCreateDialog; each value must be unique
	 * across this activity, and 10072 keeps the second waiting dialog apart from 1007.
	 */
	private final int DIALOG_SMS_Apply = 1001;

	private final int DIALOG_SMS_Apply_FAIL = 1002;
	private final int DIALOG_ACTIVITY_QUALIFICATION = 1003; // 活动是否具有资格
	private final int DIALOG_ACTIVITY_QUALIFICATION_FAIL = 1004; // 资格失败
	private final int DIALOG_ACTIVITY_OPPORTUNITY_FAIL = 1005; // 获取机会失败
	private final int DIALOG_SMS_APPLY_SUCCESS = 1006;
	private final int DIALOG_WAINTING = 1007;
	private final int DIALOG_WAINTING2 = 10072;
	
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 1008;
	private final int DIALOG_MSG_NOTE = 1009;
	private final int DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS = 1011; // 获取机会成功！
	private final int DIALOG_ACTIVITY_OPPORTUNITY_FINISH = 1013;// 该活动机会已用光！
	private final int DIALOG_ACTIVITY_ISSERVICE = 1014;
	private final int DIALOG_APP_NULL =1012;
	private final int DIALOG_ACTIVITY_ISINSAPP = 1015;
	private final int DIALOG_ACTIVITY_ISAPPINKF =1017;

	Handler handlerMainAcivity;
	/**
	 * Milliseconds from serverTime to the start time. The start Timer lowers it by 1000 each tick,
	 * and changeUi then hands what remains to counDownTime.
	 */
	long timeResult;// 距活动开始的时间

	/**
	 * Milliseconds from serverTime to the end time; a positive value means the activity has not
	 * ended yet.
	 */
	private long timeResultEnd;
	/**
	 * Record matched by init. It stays null when no id matches, and ButtonStateChange, getSMSInfo
	 * and onFinish all dereference it.
	 */
	ActivityListRecord alr;
	/**
	 * Text for dialogs 1009 and 1007, read only when those dialogs are built.
	 */
	String noteMsg;
	/**
	 * Set before a failure or result dialog is shown. The text is read when the dialog is built,
	 * so a dialog still cached by showDialog keeps the text it was first built with.
	 */
	String errormsg;
	/**
	 * Null when AppManager has no app for _AppID. That null case sends clicks straight to
	 * qualification and makes gotoIndexActivity skip its toast.
	 */
	ChildApp appRecord; // 应用的本地信息
	ApplicationVar app;
	AppManager appManager;
	/**
	 * Local time from Util.getTime1 plus the application's time gap. It is reset in
	 * ButtonStateChange and onResume, and timetask adds 1000 to it on each tick.
	 */
	long serverTime;

	/**
	 * Milliseconds from serverTime to midnight of the start day; zero or positive means that day
	 * has not begun yet.
	 */
	private long timeResultZero;// 距活动开始当天零点的时间

	int toastCount = 0;

	/*
	 * 计时器
	 */
	private Timer timer;
	/**
	 * Fires message 1 once the time left before the start drops below CDTIME; it is cancelled in
	 * onDestroy.
	 */
	Timer startCountdownTimer;
	/**
	 * Countdown shown on the button; it is cancelled in onDestroy so that onFinish cannot touch a
	 * destroyed page.
	 */
	private counDownTime dt;


	/**
	 * Scans the whole list without breaking, so when ids repeat the last match wins. With no
	 * match, alr and _AppID keep their old values and the views stay blank. It writes to views, so
	 * setView must bind them first.
	 */
	private void init() {
		activityList = app.getActivityList();
		for (ActivityListRecord record : activityList) {
			
			if (record.getActivityID().equals(_ActivityID)) {
				alr = record;
				discountdetailTopAutoscrollTextview.setText(alr.getTitle());
				mDiscountDes.setText(record.getDesc());
				tvdetail.setText(record.getIntroduction());
				_AppID = record.getAppID();
			}
		}
	}

	/**
	 * Runs in onCreate before any list is loaded, so both handlers work even while the list is
	 * still downloading. Tapping the title goes through gotoIndexActivity and the back arrow
	 * closes the page.
	 */
	private void initHeader() {
		ImageView goback = (ImageView) findViewById(R.id.reward_go_back);
		MarqueeTextView headertextView = (MarqueeTextView) findViewById(R.id.discountdetail_top_autoscroll_textview);
		headertextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gotoIndexActivity();
			}
		});
		goback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
	}

	private void getAppRecord() {
		// May set appRecord to null; callers branch on that instead of failing.
		appRecord = appManager.findAppById(_AppID);
	}

	private int activityDescShowHeight(int lineCount, int LineHeight) {
		return lineCount * LineHeight + 5;
	}

	/*
	 * 调用访问接口查询活动资格
	 */
	final void ActivityQualification() {
		// The request is kept in the shared task field so that the cancel listeners of the
		// progress dialogs can stop whichever request was started last.
		task = new QualificationTask(this);

		String productno = ((ApplicationVar) getApplication()).getProductno();
		String location = ((ApplicationVar) getApplication()).getLocation();

	
		// Arguments go to the task in this order: product number, then location.
		task.execute(productno, location);
	}

	/*
	 * 调用访问接口查询获取是否具有机会
	 */
	final void ActivityOpportunity() {
		// Overwrites task, so a cancel from a progress dialog after this point cancels this
		// request rather than an earlier one.
		task = new OpportunityTask(this);

		String productNo = ((ApplicationVar) getApplication()).getProductno();
		// 区域信息
		String location = ((ApplicationVar) getApplication()).getLocation();
		// IMSI号
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Both TelephonyManager reads need the phone-state permission; their values are joined
		// into the signed string as they are returned.
		String imsi = tm.getSubscriberId();
		// IMEI号
		String imei = tm.getDeviceId();
		// wifi信息
		String wifimac = "";
		// A null or blank MAC is replaced with "000000"; for example a MAC of "  " trims to "" and
		// becomes "000000".
		if (Util.getWifiMac(this) == null
				|| Util.getWifiMac(this).trim().equals(""))
			wifimac = "000000";
		else
			wifimac = Util.getWifiMac(this);
		// MD5签名=orderId+activityId+productNo+location+imsi+imei+dialDN+wifimac,
		String signInfo = _OrderID + _ActivityID + productNo + location + imsi
				+ imei + "000000" + wifimac;
		// The MD5 is taken over the values in the exact order they are joined, and the same
		// literal and MAC are passed to the task, so the signature and the sent fields match.
		String sign = Util.getMD5(signInfo);
		task.execute(productNo, location, imsi, imei, "000000", wifimac, sign);
	}

	/*
	 * 改变按钮UI开始倒计时
	 */
	final void changeUi() {
		// Called from handler on the main thread once the start Timer reports that less than
		// CDTIME is left; the message text is set but kept hidden.
		tvcirclemessage.setVisibility(View.GONE);
		tvcirclemessage.setText(getString(R.string.discount_detail_hddjs));

		// Counts down the remaining timeResult in 1-second steps; onTick writes hh:mm:ss to the
		// button and onFinish enables it.
		dt = new counDownTime(timeResult, 1000);
		dt.start();
		detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
		// The button stays disabled while the countdown runs, so its click handler cannot fire
		// until onFinish replaces it.
		detail_state_bn.setEnabled(false);
		detail_state_bn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				changeUi();
			}
		});
	}

	final void showNextTimeStart() {
		detail_state_bn
				.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
		detail_state_bn.setEnabled(false);
		detail_state_bn
				.setText(getResources()
						.getString(R.string.discount_detial_next_time_start));
	}

	/*
	 * 分享活动信息
	 */
	final void getSMSInfo() {
		// Share text comes from the matched record under the "SHARE_CONTENT" key, so alr must be
		// set before the share icon is tapped.
		Intent myactivesms = new Intent(this, Share_ChoiceActivity.class);
		Bundle bdsms = new Bundle();
		bdsms.putString("SHARE_CONTENT", alr.getShareInfo());
		myactivesms.putExtras(bdsms);
		startActivity(myactivesms);
	}

	/*
	 * 获取宽度
	 * 
	 * @return
	 */
	private int getDisplayWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/*
	 * 获取高度
	 * 
	 * @return
	 */
	private int getDisplayHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/*
	 * 将毫秒数按指定格式转换为字符串
	 */
	private String getLongDateToStr(long millis, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		Date date = calendar.getTime();
		return new SimpleDateFormat(pattern).format(date).toString();
	}

	@Override
	protected void onDestroy() {
		// The base teardown runs first, then each Timer is cancelled so no further ticks run
		// against this instance.
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(startCountdownTimer!=null){
			startCountdownTimer.cancel();
			startCountdownTimer=null;
		}
		// Drops the runnables queued by timetask and any pending message 1, so changeUi and the
		// clock update cannot run after destruction.
		handler.removeCallbacksAndMessages(null);
		if(dt!=null){
			dt.cancel();
			dt=null;
		}
	}

	Button detail_state_bn = null;
/*
 * 根据活动时间设置按钮状态
 */
	private void ButtonStateChange() {
		// Must run after init has set alr, because every branch below reads the record.
		detail_state_bn = (Button) findViewById(R.id.detail_statebn);

		// CDTIME is a count of seconds; for example "300" gives a timeMill of 300000. A missing or
		// non-numeric value throws NumberFormatException.
		long seconds = Long.parseLong(alr.getCdTime());
		final long timeMill = seconds * 1000;
		String startTime = alr.getStartTime();
		String endTime = alr.getEndTime();
		// The first eight characters (yyyyMMdd) followed by six zeros give midnight of the start
		// day in the same yyyyMMddHHmmss pattern.
		String startOfDay = startTime.substring(0, 8) + "000000";
		long startTimeForMill = Long.valueOf(startTime);
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMddHHmmss");
		// A parse failure only prints the trace and leaves serverTime at its previous value.
		try {
			serverTime = sdfs.parse(Util.getTime1()).getTime()
					+ app.getTimeGap();
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
		tvservertime.setText(Util.getDateStr(serverTime, "HH:mm:ss"));
		tvcirclecontent.setText(alr.getTimeDesc());
		tvcirclemessage.setVisibility(View.GONE);
		// Cycle type only picks which hint text is loaded; the hint stays GONE in both cases.
		if (alr.getCycelType().equals("01")) {
			tvcirclemessage.setVisibility(View.GONE);
			tvcirclemessage.setText(getString(R.string.discount_detail_xchdsj));
			
			
		} else {
			tvcirclemessage.setVisibility(View.GONE);
			tvcirclemessage.setText(getString(R.string.discount_detail_hdkssj));
			
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		Long start = null;
		Long end = null;
		Long now = null;
		Long zerotime = null;
		// The start, end and midnight values must all parse. If any is left null, unboxing it in
		// the subtractions below throws NullPointerException.
		try {
			start = sdf.parse(startTime).getTime();
			end = sdf.parse(endTime).getTime();
			now = serverTime;
			zerotime = sdf.parse(startOfDay).getTime();
		} catch (java.text.ParseException e1) {

			e1.printStackTrace();
		}

		/*
		 * 活动状态机
		 */
		
		timer = new Timer();
		timer.schedule(timetask, 0, 1000);
		// Example: with the server at 08:00 on the start day and a start at 10:00, midnight is 8
		// hours back, so timeResultZero is -28800000 and timeResult is 7200000.
		timeResultZero = zerotime - now;
		timeResult = start - now;
		timeResultEnd = end - now;

		// The branches are checked in order: before the start day, before the start time, running,
		// and ended. If timeResult is negative and timeResultEnd is exactly 0, none of them
		// applies and the button keeps its layout state.
		if (_DISCOUNT_FROM.equals("01")) {
			// Midnight of the start day has not been reached, so the button is greyed out with a
			// no-op listener.
			if (timeResultZero >= 0) {
				detail_state_bn.setText(getResources().getString(
						R.string.discount_detial_next_time_start));
				detail_state_bn
						.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
				detail_state_bn.setEnabled(false);
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {

					}
				});
			} else if (timeResult >= 0) {
			
				// On the start day but before the start, this Timer ticks from delay 0. Its very
				// first run already subtracts 1000.
				startCountdownTimer = new Timer();
				TimerTask task = new TimerTask() {
					public void run() {

						// Example: with CDTIME 300 and timeResult 7200000, ticks stay silent until
						// the value falls below 300000, about 6900 seconds later. If timeResult is
						// already 200000, the first tick drops it to 199000 and posts at once.
						timeResult -= 1000;

						if (timeResult >= timeMill) {

						} else {

							// The view change is handed to handler because this code runs on the
							// Timer thread; cancel then stops any further decrements of
							// timeResult.
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							cancel();
						}

					}
				};
				startCountdownTimer.schedule(task, 0, 1000);
			} else if (timeResult < 0 && timeResultEnd > 0) {
				// getSKFlag must be non-null. Flag "01" gets the grab label and the qualification
				// click handler, and any other flag opens dialog 1013.
				if (alr.getSKFlag().equals("01")) {
					tvcirclemessage.setVisibility(View.GONE);
					tvcirclemessage.setText("");
					detail_state_bn.setText(getString(R.string.discount_detail_fqz)+"...");
					detail_state_bn
							.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									new DiscountQualifyClickListener(DiscountDetailActivity.this).onClick(arg0);
								}
							});

				} else {
					tvcirclemessage.setText("");
					tvcirclemessage.setVisibility(View.GONE);
				
					detail_state_bn.setText(getString(R.string.discount_detail_zjcy));
					detail_state_bn.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
						
							 showDialog(DIALOG_ACTIVITY_OPPORTUNITY_FINISH);

						}
					});

				}

			} else if (timeResultEnd < 0) {

				detail_state_bn.setText(getString(R.string.discount_detial_next_time_start));
				detail_state_bn
						.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
				detail_state_bn.setEnabled(false);
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {

					}
				});
			}

		} else {
			// Extras are read again here. Without extras _DISCOUNT_CHANGE_ORDER stays null and the
			// equals call below throws.
			Intent myintent = getIntent();
			Bundle newBundle = myintent.getExtras();
			if (newBundle != null) {
				_DISCOUNT_CHANGE_ORDER = newBundle
						.getString("is_change_order");
			}

			if (_DISCOUNT_CHANGE_ORDER.equals("0")) {
				tvcirclemessage.setText(getString(R.string.discount_detail_jxzfmessage));
				tvcirclemessage.setVisibility(View.GONE);
				detail_state_bn.setText(getString(R.string.discount_detail_jxzf));
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						// Continue-payment starts the linked app, or goes to the index when the
						// app is missing.
						appConfirmOrder();
					}
				});
			} else if (_DISCOUNT_CHANGE_ORDER.equals("2")) {
				tvcirclemessage.setVisibility(View.GONE);
				tvcirclemessage
						.setText("请您在订单支付页面参与抢优惠资格");
				detail_state_bn.setText(getString(R.string.discount_detail_fqz)+"...");
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// Opens the same loading dialog that the list download uses; its cancel
						// listener only stops a running task.
						showDialog(DIALOG_WAINTING2);
					}
				});

			} else {
				detail_state_bn.setText(getString(R.string.discount_detail_cxdd));
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						appConfirmOrder();
					}
				});

			}

		}

	}

	/*
	 * 倒计时到达后在主线程中切换界面
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				changeUi();
				break;
			}
			super.handleMessage(msg);
		}

	};

	/*
	 * 计时器任务
	 */
	TimerTask timetask = new TimerTask() {

		@Override
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					try {
						// Adds exactly 1000 per tick whatever time has really passed; onResume
						// resets it from the clock and the time gap. Any exception in the update
						// is swallowed.
						serverTime += 1000;
						tvservertime.setText(Util.getDateStr(serverTime, "HH:mm:ss"));
					} catch (Exception e) {
					}
				}
			});

		}
	};

	/*
	 * 倒计时
	 */
	class counDownTime extends CountDownTimer {
		/**
		 * Always the enclosing instance, taken in the constructor; onTick and onFinish write to
		 * its button through this field.
		 */
		final DiscountDetailActivity activity;

		public counDownTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = DiscountDetailActivity.this;
		}

		@Override
		public void onFinish() {
			// getSKFlag must not be null. Flag "01" gets the label with an ellipsis and the
			// qualification handler; any other flag gets a button that only shows a toast.
			if (this.activity.alr.getSKFlag().equals("01")) {
				this.activity.tvcirclemessage.setText("");
				this.activity.tvcirclemessage.setVisibility(View.GONE);
				this.activity.detail_state_bn.setEnabled(true);
				this.activity.detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_checked);
				this.activity.detail_state_bn.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.discount_detail_fqz))).append("...").toString());
				this.activity.detail_state_bn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String activityFlag;
						// This follows the detail button flow: with no record, returnActivity is set to 3, then
						// qualification or login.
						if (activity.appRecord == null) {
							activity.returnActivity = 3;
							if (activity.checkIsLogin()) {
								activity.ActivityQualification();
								return;
							} else {
								activity.startLoginActivity(0);
								return;
							}
						}
						activityFlag = activity.appRecord.getAppType();
						// Login comes first; the install or unzip check applies only to a logged-in user.
						if (!activity.checkIsLogin()) {
							activity.startLoginActivity(0);
						} else if (("0".equals(activityFlag) && (!Util.isAppInstalled(activity.appRecord.getPackageName(), activity))) || ("1".equals(activityFlag) && (!Util.isUnZipPathExists(activity.appRecord.getUnZipPath())))) {
							activity.showDialog(DIALOG_ACTIVITY_ISINSAPP);
						} else {
							activity.ActivityQualification();
						}
					}
				});
				return;
			}
			this.activity.tvcirclemessage.setText("");
			this.activity.tvcirclemessage.setVisibility(View.GONE);
			this.activity.detail_state_bn.setEnabled(true);
			this.activity.detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_checked);
			this.activity.detail_state_bn.setText(this.activity.getString(R.string.discount_detail_zjcy));
			this.activity.detail_state_bn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the toastCount-limited handlers, this toast shows on every tap after the countdown
					// ends.
					new CustomToast(activity, activity.getString(R.string.discount_detail_zjcy)).show();
				}
			});
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Example: 3725000 ms gives h=1, min=62-60=2, s=3725-3600-120=5, shown as 01:02:05.
			long h = millisUntilFinished / 3600000;
			long min = (millisUntilFinished / 60000) - (h * 60);
			long s = ((millisUntilFinished / 1000) - (h * 60 * 60)) - (60 * min);
			String hour = String.valueOf(h);
			String minute = String.valueOf(min);
			String second = String.valueOf(s);
			// Only one-digit values are padded; hours of 100 or more print in full.
			if (String.valueOf(h).length() == 1) {
				hour = "0" + String.valueOf(h);
			}
			if (String.valueOf(min).length() == 1) {
				minute = "0" + String.valueOf(min);
			}
			if (String.valueOf(s).length() == 1) {
				second = "0" + String.valueOf(s);
			}
			// Rewrites the button label on each tick of the 1-second countdown.
			this.activity.detail_state_bn.setText(new StringBuilder(String.valueOf(hour)).append(":").append(minute).append(":").append(second).toString());
		}
	}

	/*
	 * 启动活动对应的应用
	 */
	private void startApp(AppListRecordV2 appListRecord) {

		String fileType = appListRecord.getFILETYPE();
		ApplicationVar app = (ApplicationVar) getApplication();

		// 如果是apk程序
		if ("0".equals(fileType)) {
			Intent startIntent = new Intent("android.intent.action.MAIN");// 设定该Activity的操作Intent
			ComponentName ComponentName = new ComponentName(
					appListRecord.getAppPackageName(),
					appListRecord.getAppPackageName() + ".MainActivity");// 设定该Activity的起始类名
			Bundle bd = new Bundle();
			bd.putString("APPID", appListRecord.getAppID());
			bd.putString("PRODUCTNO", app.getProductno());
			bd.putString("LOCATION", app.getLocation());
			bd.putString("REALNAMESTATUS", app.getRealNameStatus());
			bd.putString("BINDUSERID", PreferenceManager
					.getDefaultSharedPreferences(this).getString(
							"bind_userId", ""));
			bd.putString("BINDCHANNELID", PreferenceManager
					.getDefaultSharedPreferences(this).getString(
							"bind_channelId", ""));
			bd.putString("SIG", "");
			bd.putString("SESSIONKEY", app.getSessionkey());
			startIntent.putExtras(bd);
			startIntent.setComponent(ComponentName);
			startActivity(startIntent);
		} else {
			// 直接访问URL
			Intent intent = new Intent(DiscountDetailActivity.this,
					DroidHtml5.class);
			Bundle b = new Bundle();
			b.putString("STARTHTMLURL", appListRecord.getStartHtmlUrl());
			b.putString("APP_NAME", appListRecord.getName());
			b.putString("APPID", appListRecord.getAppID());
			b.putString("PRODUCTNO", app.getProductno());
			b.putString("LOCATION", app.getLocation());
			b.putString("REALNAMESTATUS", app.getRealNameStatus());
			b.putString("SIG", "");
			b.putString("SESSIONKEY", app.getSessionkey());
			b.putBoolean("DEVELOPE_IN_ASSETS", false);
			intent.putExtras(b);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMddHHmmss");

		try {
			serverTime = sdfs.parse(Util.getTime1()).getTime()
					+ app.getTimeGap();
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		if (appRecord != null) {
			String appInfo = appRecord.getFileType();
			if (("0".equals(appInfo) && !Util.isAppInstalled(appRecord.getAppPackageName(),
					DiscountDetailActivity.this))
					|| ("1".equals(appInfo) && !Util.isUnZipPathExists(appRecord.getUnZipPath()
									))) {
				showDialog(DIALOG_ACTIVITY_ISINSAPP);
			} else {
				ActivityQualification();
			}

		} else {
			ActivityQualification();
		}
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		if (appRecord != null) {
			String appInfo = appRecord.getFileType();
			if (("0".equals(appInfo) && !Util.isAppInstalled(appRecord.getAppPackageName(),
					DiscountDetailActivity.this))
					|| ("1".equals(appInfo) && !Util.isUnZipPathExists(appRecord.getUnZipPath()
									))) {
				showDialog(DIALOG_ACTIVITY_ISINSAPP);
			} else {
				ActivityQualification();
			}

		} else {
			ActivityQualification();
		}
	}

	/*
	 * 继续支付/重新下单：进入活动对应的应用，未安装时回到应用大厅
	 */
	final void appConfirmOrder() {
		// Refreshes appRecord first, because the record may have changed since setView. An empty
		// installed version counts as not installed.
		getAppRecord();
		if (appRecord == null || TextUtils.isEmpty(appManager.getAppVersion(getApplicationContext(), appRecord))) {
			gotoIndexActivity();
			return;
		}
		appManager.startApp(this, appRecord);
	}

	final void  gotoIndexActivity() {
	
		// The toast shows only when a record exists, while the event below is posted either way.
		// This method does not close the page.
		if (appRecord != null) {
		
			new CustomToast(DiscountDetailActivity.this, "您尚未安装对应应用，请到应用大厅下载！",
					 0,  0).show();

		}
		
		
		EventBus.getDefault().post(new TextValue("0"));
	}

	/*
	 * 
	 * 设置 活动信息
	 */
	final void setView() {
		// Both the app list and the activity list must be loaded. Otherwise the page starts
		// BufferActivity and closes itself, and none of the fields below get set.
		if (appManager.getApps()!=null&&app.getActivityList()!=null) {
			handlerMainAcivity =((ApplicationVar)getApplication()).getHandler();
			discountdetailTopAutoscrollTextview = (MarqueeTextView) this
					.findViewById(R.id.discountdetail_top_autoscroll_textview);
			tvservertime = (TextView) findViewById(R.id.tvactservertime);
			mDiscountDes = (TextView) findViewById(R.id.discount_des);
			tvactLinearLayout = (LinearLayout) findViewById(R.id.discountdetailactivity_linearLayout);
			tvcirclecontent = (TextView) findViewById(R.id.tvactcirclecontent);
			tvdetail = (TextView) findViewById(R.id.tvactdetail);

			tvcirclemessage = (TextView) findViewById(R.id.tvactcirclemessage);
			ImageView shareImage = (ImageView) findViewById(R.id.actshare);
			shareImage.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					getSMSInfo();
				}
			});

			TextView serviceText = (TextView) findViewById(R.id.tvactservice);
			serviceText.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
										showDialog(DIALOG_ACTIVITY_ISSERVICE);


				}
			});
			// The id and source are read before init, because init matches on _ActivityID and
			// ButtonStateChange branches on _DISCOUNT_FROM.
			Intent myintent = getIntent();
			Bundle discountBundle = myintent.getExtras();
			if (discountBundle != null) {
				_ActivityID = discountBundle.getString("discount_id");
				_DISCOUNT_FROM = discountBundle.getString("discount_from");
			}
			Log.d("sys", "活动标识：" + _ActivityID);
			// Order matters: init sets _AppID, getAppRecord uses it, and ButtonStateChange needs
			// both alr and appRecord.
			init();
			getAppRecord();

			ButtonStateChange();
		} else {
			
			Log.d("", "===============>discount2");
			startActivity(new Intent(this,BufferActivity.class));
			finish();
		}
		
	}

	/**
	 * Shared by the qualification and opportunity requests, and checked by the progress dialogs'
	 * cancel listeners.
	 */
	AsyncTask<String, Integer, String> task;

	/*
	 * 获取活动列表
	 */
	class getActivityLists extends AsyncTask<String, String, String> {
		final DiscountDetailActivity activity;
		private Context mContext;

		public getActivityLists(Context mContext) {
			this.activity = DiscountDetailActivity.this;
			this.mContext = mContext;
		}

		@Override
		protected String doInBackground(String... params) {
			// Both params are required; with fewer than two, an ArrayIndexOutOfBoundsException is
			// thrown on the worker thread.
			String operationid = params[0];
			String id = params[1];
			// Parameters are built from the context, the product number and the location, passed
			// in that order by onCreate.
			List<NameValuePair> activityListParams = new ParamsList().getActivityListParams(this.mContext, operationid, id);
			try {
				return HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", activityListParams, this.mContext);
			} catch (ClientProtocolException e) {
				e.getMessage();
				// Network failures return the timeout string itself; onPostExecute compares against it
				// to skip parsing.
				return this.activity.getResources().getString(R.string.conntect_time_out);
			} catch (IOException e2) {
				e2.getMessage();
				return this.activity.getResources().getString(R.string.conntect_time_out);
			}
		}

		@Override
		protected void onPreExecute() {
			// Dialog 10072 stays up until onPostExecute removes it.
			this.activity.showDialog(DIALOG_WAINTING2);
		}

		@Override
		protected void onPostExecute(String result) {
			// The waiting dialog is removed, not just dismissed, before any result is handled, so
			// a later show builds it afresh.
			this.activity.removeDialog(DIALOG_WAINTING2);
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
			// Any other reply is parsed as JSON; a JSONException anywhere leaves app state untouched,
			// because every app setter runs after the loop. A timeout or a reply that does not parse
			// shows its failure in dialog 1004, whose OK closes the page.
			if (!result.equals(this.activity.getResources().getString(R.string.conntect_time_out))) {
				try {
					JSONObject Json = new JSONObject(result);
					// Only "000000" changes state; "010040" does nothing, and any other code shows its ERRORMSG.
					if ("000000".equals(Json.getString("ERRORCODE"))) {
						JSONArray jsonArray;
						if (Json.has("ACTLIST")) {
							jsonArray = Json.getJSONArray("ACTLIST");
						} else {
							jsonArray = null;
						}
						String actstartTime = null;
						String actendTime = null;
						ArrayList<ActivityListRecord> activityList = new ArrayList();
						ArrayList<ActivityTypeBean> activityTypeList = new ArrayList();
						// Becomes true if any item is marked new, and ends up in setDiscountNew.
						boolean isNewActivity = false;
						int rebateAmount1 = 0;
						int rebateDate = 0;
						String typeid = "";
						String typeName = "";
						// Without ACTLIST nothing is stored and setView is not called.
						if (jsonArray != null) {
							Util.initAlarmManager(this.mContext);
							for (int i = 0; i < jsonArray.length(); i++) {
								ActivityListRecord record = new ActivityListRecord();
								JSONObject act = jsonArray.getJSONObject(i);
								if (act.has("ACTIVITYID")) {
									record.setActivityID(act.getString("ACTIVITYID"));
								}
								if (act.has("APPID")) {
									record.setAppID(act.getString("APPID"));
								}
								if (act.has("APPNOTICE")) {
									record.setAppNotice(act.getString("APPNOTICE"));
								}
								if (act.has("TYPEID")) {
									// typeid and typeName are never reset, so an item without TYPEID
									// or TYPE reuses the previous item's values.
									typeid = act.getString("TYPEID");
									record.setTypeID(typeid);
								}
								if (act.has("TYPE")) {
									typeName = act.getString("TYPE");
									record.setType(typeName);
								}
								if (act.has("TITLE")) {
									record.setTitle(act.getString("TITLE"));
								}
								if (act.has("SHAREINFO")) {
									record.setShareInfo(act.getString("SHAREINFO"));
								}
								// The type list keeps first-seen order with no repeated TYPEID; item 0
								// is always added, even with an empty type.
								if (i == 0) {
									ActivityTypeBean activityTypeBean = new ActivityTypeBean();
									activityTypeBean.setTypeID(typeid);
									activityTypeBean.setTypeName(typeName);
									activityTypeList.add(activityTypeBean);
								} else {
									ActivityTypeBean activityTypeBean2 = new ActivityTypeBean();
									int j = 0;
									// Linear search for the current typeid. For example, type ids
									// A, B, A give the list [A, B].
									while (j < activityTypeList.size() && !activityTypeList.get(j).getTypeID().equals(typeid)) {
										j++;
									}
									if (j >= activityTypeList.size()) {
										activityTypeBean2.setTypeID(typeid);
										activityTypeBean2.setTypeName(typeName);
										activityTypeList.add(activityTypeBean2);
									}
								}
								if (act.has("NOTE")) {
									record.setIconNote(act.getString("NOTE"));
								}
								if (act.has("ICONID")) {
									record.setIconID(act.getString("ICONID"));
								}
								if (act.has("ICONTIME")) {
									record.setIconTime(act.getString("ICONTIME"));
								}
								if (act.has("NAME")) {
									record.setName(act.getString("NAME"));
								}
								if (act.has("DESC")) {
									record.setDesc(act.getString("DESC"));
								}
								if (act.has("SKFLAG")) {
									record.setSKFlag(act.getString("SKFLAG"));
								}
								if (act.has("NEWFLAG")) {
									// An item counts as new only when NEWFLAG is "01" and its
									// ACTIVITYID is not stored as true in default preferences. With
									// "01", a missing ACTIVITYID throws JSONException.
									if (!act.getString("NEWFLAG").equals("01") || sharedPrefs.getBoolean(act.getString("ACTIVITYID"), false)) {
										record.setNewFlag("02");
									} else {
										isNewActivity = true;
										record.setNewFlag("01");
									}
								}
								if (act.has("CYCLETYPE")) {
									record.setCycleType(act.getString("CYCLETYPE"));
								}
								if (act.has("STARTTIME")) {
									// STARTTIME and ENDTIME need at least eight characters; only the
									// yyyyMMdd part is kept for the rebate window.
									actstartTime = act.getString("STARTTIME").substring(0, 8);
									record.setStartTime(act.getString("STARTTIME"));
								}
								if (act.has("ENDTIME")) {
									actendTime = act.getString("ENDTIME").substring(0, 8);
									record.setEndTime(act.getString("ENDTIME"));
								}
								if (act.has("STATE")) {
									record.setState(act.getString("STATE"));
								}
								if (act.has("DISPCONTROL")) {
									record.setDispControl(act.getString("DISPCONTROL"));
								}
								if (act.has("REWARDLEFT")) {
									record.setRewardleft(act.getString("REWARDLEFT"));
								}
								if (act.has("TIMEDESC")) {
									record.setTimeDesc(act.getString("TIMEDESC"));
								}
								if (act.has("INTRODUCTION")) {
									record.setIntroduction(act.getString("INTRODUCTION"));
								}
								if (act.has("REWARDDESC")) {
									record.setRewardDesc(act.getString("REWARDDESC"));
								}
								if (act.has("STOPDESC")) {
									record.setStopDesc(act.getString("STOPDESC"));
								}
								if (act.has("ICONURL")) {
									record.setIconURl(act.getString("ICONURL"));
								}
								if (act.has("REBATEAMOUNT")) {
									String rebateMount = act.getString("REBATEAMOUNT");
									record.setRebateMount(rebateMount);
									try {
										// rebateAmount1 sums every REBATEAMOUNT, while rebateDate sums
										// only those whose window contains today, bounds included. A
										// non-integer amount adds to neither.
										rebateAmount1 += Integer.valueOf(rebateMount).intValue();
										Date curtime = new Date();
										Long curDate = Long.valueOf(Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(curtime)));
										// The start and end come from this or an earlier item. If none
										// has been seen, parseLong(null) throws NumberFormatException,
										// caught below, after the amount is already in rebateAmount1.
										Long staTimeDate = Long.valueOf(Long.parseLong(actstartTime));
										boolean isrebate = curDate.longValue() >= staTimeDate.longValue();
										// A non-short-circuit & means the end date is always parsed,
										// so a null end also throws here.
										if (isrebate & (curDate.longValue() <= Long.valueOf(Long.parseLong(actendTime)).longValue())) {
											rebateDate += Integer.valueOf(rebateMount).intValue();
										}
									} catch (NumberFormatException e) {
										Log.e("NumberFormatException", e.toString());
									}
								}
								if (act.has("SYSTEMTIME")) {
									record.setSystemTime(act.getString("SYSTEMTIME"));
									// Only the last item's SYSTEMTIME sets the time gap: server minus
									// local milliseconds, positive when the server is ahead. A failed
									// parse leaves that side at 0.
									if (i == jsonArray.length() - 1) {
										try {
											SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
											long local = 0;
											long server = 0;
											try {
												server = time.parse(act.getString("SYSTEMTIME")).getTime();
												local = time.parse(Util.getTime1()).getTime();
											} catch (ParseException e2) {
												e2.printStackTrace();
											}
											this.activity.app.setTimeGap(server - local);
										} catch (NumberFormatException e3) {
											Log.e("NumberFormatException", e3.toString());
										}
									}
								}
								if (act.has("CDTIME")) {
									record.setCdTime(act.getString("CDTIME"));
								}
								if (act.has("QUALIFICATION")) {
									record.setQualification(act.getString("QUALIFICATION"));
								}
								if (act.has("QUALIFICATIONNOTE")) {
									record.setQualificationNote(act.getString("QUALIFICATIONNOTE"));
								}
								// Every item is added, even one missing most keys, so the list has
								// one record per array element.
								activityList.add(record);
							}
							// These run only after every item has parsed.
							this.activity.app.setActivityList(activityList);
							this.activity.app.setActivityTypeList(activityTypeList);
							this.activity.app.setRebateDate(rebateDate);
							this.activity.app.setRebateMount(rebateAmount1);
							this.activity.app.setDiscountNew(isNewActivity);
							// Stored in the private "AppAndActivity" preferences file, separate
							// from the default preferences used for the new flags.
							SharedPreferences.Editor editor = this.activity.getSharedPreferences("AppAndActivity", Context.MODE_PRIVATE).edit();
							// The raw array is cached under "activitys" in "AppAndActivity"; commit writes
							// synchronously.
							editor.putString("activitys", jsonArray.toString());
							editor.commit();
							// setView runs after the app state has been replaced.
							this.activity.setView();
						}
					} else if ("010040".equals(Json.getString("ERRORCODE"))) {
					} else {
						this.activity.errormsg = Json.getString("ERRORMSG");
						this.activity.showDialog(DIALOG_ACTIVITY_QUALIFICATION_FAIL);
					}
				} catch (JSONException e4) {
					// A reply that is not valid JSON, or lacks ERRORCODE, ends here with the
					// network-error text.
					this.activity.errormsg = this.activity.getString(R.string.error_network_return);
					this.activity.showDialog(DIALOG_ACTIVITY_QUALIFICATION_FAIL);
					e4.printStackTrace();
				}
			} else {
				this.activity.errormsg = this.activity.getResources().getString(R.string.conntect_time_out);
				this.activity.showDialog(DIALOG_ACTIVITY_QUALIFICATION_FAIL);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// appManager and app are set before initHeader and setView, because setView reads both.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discountdetailactivity);
		appManager = AppManager.getInstance(this);
		Log.d("", "===============>discount1");
		app = ((ApplicationVar) getApplication());
		
		initHeader();
		// A null list means this page opened before any download; setView is then called from the
		// task's onPostExecute instead of here.
		if(app.getActivityList()==null){
			new getActivityLists(this).execute(app.getProductno(),app.getLocation());
		}else{
			setView();
		}
		
		
	}

	/*
	 * 对话框输出
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

	

		case DIALOG_MSG_NOTE:
			CustomDialog.Builder msgbuilder = new CustomDialog.Builder(this);
			msgbuilder.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Dialog 1009 is removed from the cache, so the next showDialog recreates it.
									removeDialog(DIALOG_MSG_NOTE);
								}
							});
			// Title from resources and body from noteMsg; OK removes it from the cache.
			dialog = msgbuilder.create();
			break;
		case DIALOG_SMS_APPLY_SUCCESS:
			CustomDialog.Builder successSMSbuilder = new CustomDialog.Builder(
					this);
			successSMSbuilder
					.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_dxydcg))
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// removeDialog drops the cached dialog 1006, so the next showDialog builds it again.
									removeDialog(DIALOG_SMS_APPLY_SUCCESS);
								}
							}).setCancel(true);

			// A fixed success message, so rebuilding it after removeDialog always gives the same
			// text.
			dialog = successSMSbuilder.create();
			break;
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder waintingbuilderGIF = new LoadingProgressDialog.Builder(
					this);
			waintingbuilderGIF
					.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
									// Only a task still running is cancelled, and cancel(true) may interrupt its worker
									// thread; a null task is skipped.
									if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
										task.cancel(true);
									}
						}
					});

			// Animated waiting dialog; cancelling it by back or outside tap runs the listener
			// above.
			dialog = waintingbuilderGIF.createGif();
			break;
		case DIALOG_WAINTING2:
			LoadingProgressDialog.Builder waintingbuilderGIF2 = new LoadingProgressDialog.Builder(
					this);
			waintingbuilderGIF2
					.setTitle(getString(R.string.note))
					.setMessage("正在加载活动列表，请稍后...")
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
									// A null or already finished task is left alone; only a running one is cancelled with
									// interruption allowed.
									if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
										task.cancel(true);
									}
						}
					});

			dialog = waintingbuilderGIF2.createGif();
			break;

		// Offers online account opening; both buttons dismiss, so the same dialog object is reused
		// next time.
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			CustomDialog.Builder account = new CustomDialog.Builder(this);
			account.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Only dismisses, so the dialog stays cached and is reused on its next showDialog.
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(DiscountDetailActivity.this, Account_TelecomOpen.class);
									startActivity(intent);
									// The account-opening screen is started first, then the dialog is dismissed; this activity
									// stays open.
									dialog.dismiss();
								}
							});
			dialog = account.create();
			break;
		// Progress dialog for the SMS request; cancelling it cancels whatever request task
		// currently holds.
		case DIALOG_SMS_Apply:
			LoadingProgressDialog.Builder withSMSbuilderGIF = new LoadingProgressDialog.Builder(
					this);
			withSMSbuilderGIF
					.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_ydz)+"...")
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
						
							task.cancel(true);
						}
					});
			dialog = withSMSbuilderGIF.createGif();
			break;

		// The body comes from errormsg at build time; the OK and cancel handlers add no behavior
		// of their own.
		case DIALOG_SMS_Apply_FAIL:
			CustomDialog.Builder failSMSbuilder = new CustomDialog.Builder(this);
			failSMSbuilder
					.setTitle(getString(R.string.note))
					.setMessage(errormsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
							
									
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
								
							
						}
					});
			dialog = failSMSbuilder.create();
			break;

		// Shows errormsg for a failed opportunity request; its handlers are empty, so closing it
		// changes nothing else.
		case DIALOG_ACTIVITY_OPPORTUNITY_FAIL:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.note))
					.setMessage(errormsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
								}

							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
								
							
						}
					});
			dialog = builder.create();
			break;

		// Opened by the button when SKFlag is not "01"; its body is whatever errormsg held when it
		// was first built.
		case DIALOG_ACTIVITY_OPPORTUNITY_FINISH:
			CustomDialog.Builder buildersappfinish = new CustomDialog.Builder(
					this);
			buildersappfinish.setTitle(getString(R.string.note))
					.setMessage(errormsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
								}

							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
								
							
						}
					});
			dialog = buildersappfinish.create();
			break;

		// After a successful opportunity, OK removes this dialog, closes the page and then either
		// posts the index event or opens the linked app.
		case DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS:
			CustomDialog.Builder buildersapp = new CustomDialog.Builder(this);
			buildersapp.setTitle(getString(R.string.note))
					.setMessage(errormsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS);
									// finish() runs before the branches, so the activity closes on every path below, including
									// the error dialog one.
									finish();
									// returnActivity 3 marks the no-record path: a TextValue "0" event is posted and no app is
									// started.
									if (returnActivity == 3) {
										EventBus.getDefault().post(new TextValue("0"));
										return;
									}
									try {
										String installedApp = appManager.getAppVersion(getApplicationContext(), appRecord);
										// An empty installed version means the app is absent, so the user goes to the index
										// screen.
										if (TextUtils.isEmpty(installedApp)) {
											gotoIndexActivity();
											return;
										}
										appManager.startApp(DiscountDetailActivity.this, appRecord);
									} catch (Exception e) {
										showDialog(DIALOG_APP_NULL);
										e.printStackTrace();
									}
								}

							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
									// Cancelling removes dialog 1011, so its next showing is created again.
									removeDialog(DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS);
								}
					});
			dialog = buildersapp.create();
			break;

		// The body puts the service number line above the resource text; OK and cancel are handled
		// by CallClickListener and CallCancelListener.
		case DIALOG_ACTIVITY_ISSERVICE:
			CustomDialog.Builder actservice = new CustomDialog.Builder(this);
			actservice
					.setTitle(getString(R.string.note))
					.setMessage("          400-000-0000 \r\n"+getString(R.string.discount_detail_bdkfdhmes))
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							})
											.setPositiveButton(R.string.sure,
							new CallClickListener(this)).setCancel(true)
					.setCancelListener(new CallCancelListener(this));
			dialog = actservice.create();
			break;
		case DIALOG_APP_NULL:
			CustomDialog.Builder closeapp = new CustomDialog.Builder(this);
			closeapp.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_wfjjyy))
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// Removing rather than dismissing makes dialog 1012 rebuild on its next showing.
									removeDialog(DIALOG_APP_NULL);
								}
							}).setCancel(true);

			dialog = closeapp.create();
			break;

		// Shown when the linked app is not installed or not unzipped. OK removes the dialog,
		// closes the page and goes to the index, while Cancel and cancel only close the dialog.
		case DIALOG_ACTIVITY_ISINSAPP:
			CustomDialog.Builder isApp = new CustomDialog.Builder(this);
			isApp.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_azyy))
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

																public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_ACTIVITY_ISINSAPP);
									// finish does not stop this method, so gotoIndexActivity still
									// runs and shows its toast and event.
									finish();
									gotoIndexActivity();
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
						
							
						}
					});
			dialog = isApp.create();
			break;

		// OK and cancel are handed to MoreDialogClickListener and MoreCancelListener.
		case DIALOG_ACTIVITY_ISAPPINKF:
			CustomDialog.Builder isAppinkf = new CustomDialog.Builder(this);
			isAppinkf.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_appjrkf))
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							})
											.setPositiveButton(R.string.sure,
							new MoreDialogClickListener(this)).setCancel(true)
					.setCancelListener(new MoreCancelListener(this));
			dialog = isAppinkf.create();
			break;

		// Progress dialog shown while qualification runs; cancelling it calls cancel(true) on
		// task.
		case DIALOG_ACTIVITY_QUALIFICATION:
			LoadingProgressDialog.Builder activitybuilder = new LoadingProgressDialog.Builder(
					this);
			activitybuilder
					.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.discount_detail_qhdzg)+"...")
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {

							task.cancel(true);
						}
					});

			dialog = activitybuilder.createGif();
			break;
		// Used for list-download failures and other errors. Its OK closes the whole page, while
		// cancelling only closes the dialog.
		case DIALOG_ACTIVITY_QUALIFICATION_FAIL:
			CustomDialog.Builder failbuilder = new CustomDialog.Builder(this);
			failbuilder
					.setTitle(getString(R.string.note))
					.setMessage(errormsg)
					.setPositiveButton(
							R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									// Closes the page, because without a usable list or result
									// there is nothing to show.
									finish();
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {

							
						
						}
					});
			dialog = failbuilder.create();
			break;
		default:
			// Any other id goes to the Activity default, which builds no dialog.
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Only logs after the base post-create step; all setup has already run in onCreate.
		super.onPostCreate(savedInstanceState);
		Log.d("", "===============>discount4");
	}

}
