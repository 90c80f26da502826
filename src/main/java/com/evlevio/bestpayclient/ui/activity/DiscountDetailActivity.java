package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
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
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog_1;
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
	
	
	private ArrayList<ActivityListRecord> activityList;

	String _ActivityID;
	int returnActivity = 0;
	public static final int RETURN_MAINACTIVITY = 20130226;
	private MarqueeTextView discountdetailTopAutoscrollTextview; // 活动名称
	TextView tvservertime; // XX:xx:xx 服务时间
	private TextView mDiscountDes; //活动描述
	private LinearLayout tvactLinearLayout;
	private TextView tvcirclecontent; // 活动时间描述
	private TextView tvdetail; // 活动详情
	TextView tvcirclemessage; // 提示信息

	
	private String _AppID; //活动对应的应用ID
	private String _DISCOUNT_FROM;
	private String _DISCOUNT_CHANGE_ORDER;
	private String _OrderID;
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
	long timeResult;// 距活动开始的时间

	private long timeResultEnd;
	ActivityListRecord alr;
	String noteMsg;
	String errormsg;
	ChildApp appRecord; // 应用的本地信息
	ApplicationVar app;
	AppManager appManager;
	long serverTime;

	private long timeResultZero;// 距活动开始当天零点的时间

	int count1 = 0;

	/*
	 * 计时器
	 */
	private Timer timer;
	Timer timer1;
	private counDownTime dt;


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
		appRecord = appManager.findAppById(_AppID);
	}

	private int activityDescShowHeight(int lineCount, int LineHeight) {
		int count = lineCount;
		int lastHeight = count * LineHeight + 5;
		return lastHeight;
	}

	/*
	 * 调用访问接口查询活动资格
	 */
	final void ActivityQualification() {
		task = new AsyncTask<String, Integer, String>() {
			protected void onPreExecute() {
			
				showDialog(DIALOG_ACTIVITY_QUALIFICATION);
			};

			@Override
			protected String doInBackground(String... arg0) {
				DiscountService discountService = new DiscountService();
				
				return discountService.ActivityQualification(arg0[0], arg0[1]);
			}

			protected void onPostExecute(String result) {
		
				removeDialog(DIALOG_ACTIVITY_QUALIFICATION);
				try {

					Document doc = Xml.parse(result);
					String info = doc.getElementsByTagName("INFO").item(0)
							.getFirstChild().getNodeValue();
					if (info.equals("1")) {
						_OrderID = doc.getElementsByTagName("ORDERID").item(0)
								.getFirstChild().getNodeValue();
						
						ActivityOpportunity();
					} else if (info.equals("2")) {
						_service.msg="请先登录!";
						showDialog(DIALOG_ACTIVITY_ISSERVICE);
					}else if (info.equals("-1")) {
						
						errormsg = doc.getElementsByTagName("INFO_DESC")
								.item(0).getFirstChild().getNodeValue();
						showDialog(DIALOG_ACTIVITY_QUALIFICATION_FAIL);
					} else if (info.equals("3")) {
						errormsg = doc.getElementsByTagName("INFO_DESC")
								.item(0).getFirstChild().getNodeValue();
						if (errormsg.equals("对应的订单不符合条件")) {
							errormsg = "请到详情页完成订购后获得机会！";
						}
						showDialog(DIALOG_ACTIVITY_QUALIFICATION_FAIL);
					} else {
						errormsg="获取信息失败！";
						showDialog(DIALOG_SMS_APPLY_SUCCESS);
					}

				} catch (SAXException e) {
					
				} catch (IOException e) {
				
				}
			};

		};

		
		String productno = ((ApplicationVar) getApplication()).getProductno();
		String location = ((ApplicationVar) getApplication()).getLocation();

	
		task.execute(productno, location);
	}

	/*
	 * 调用访问接口查询获取是否具有机会
	 */
	final void ActivityOpportunity() {
		task = new AsyncTask<String, Integer, String>() {
			protected void onPreExecute() {				
			
				showDialog(DIALOG_WAINTING2);
			};

			@Override
			protected String doInBackground(String... arg0) {
				DiscountService discountService = new DiscountService();

				return discountService.ActivityOpportunity(arg0[0], arg0[1],
						arg0[2], arg0[3], arg0[4], arg0[5], arg0[6]);
			}

			protected void onPostExecute(String result) {
			
				removeDialog(DIALOG_WAINTING2);
				try {
					Document doc = Xml.parse(result);
					String info = doc.getElementsByTagName("INFO").item(0)
							.getFirstChild().getNodeValue();
					if (info.equals("0")) {
						showDialog(DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS);
					} else {
						errormsg = doc.getElementsByTagName("INFO_DESC")
								.item(0).getFirstChild().getNodeValue();
						showDialog(DIALOG_ACTIVITY_OPPORTUNITY_FAIL);
					}

				} catch (SAXException e) {
					
				} catch (IOException e) {
					
				}
			};

		};

		String productNo = ((ApplicationVar) getApplication()).getProductno();
		// 区域信息
		String location = ((ApplicationVar) getApplication()).getLocation();
		// IMSI号
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		// IMEI号
		String imei = tm.getDeviceId();
		// wifi信息
		String wifimac = "";
		if (Util.getWifiMac(this) == null
				|| Util.getWifiMac(this).trim().equals(""))
			wifimac = "000000";
		else
			wifimac = Util.getWifiMac(this);
		// MD5签名=orderId+activityId+productNo+location+imsi+imei+dialDN+wifimac,
		String signInfo = _OrderID + _ActivityID + productNo + location + imsi
				+ imei + "000000" + wifimac;
		String sign = Util.getMD5(signInfo);
		task.execute(productNo, location, imsi, imei, "000000", wifimac, sign);
	}

	/*
	 * 改变按钮UI开始倒计时
	 */
	final void changeUi() {
		tvcirclemessage.setVisibility(View.GONE);
		tvcirclemessage.setText(getString(R.string.discount_detail_hddjs));

		dt = new counDownTime(timeResult, 1000);
		dt.start();
		detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_nochecked);
		detail_state_bn.setEnabled(false);
		detail_state_bn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				changeUi();
			}
		});
	}

	final void changeU() {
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
		super.onDestroy();
		if(timer1!=null){
			timer1.cancel();
			timer1=null;
		}
	}

	Button detail_state_bn = null;
/*
 * 根据活动时间设置按钮状态
 */
	private void ButtonStateChange() {
		detail_state_bn = (Button) findViewById(R.id.detail_statebn);

		long seconds = Long.parseLong(alr.getCdTime());
		final long timeMill = seconds * 1000;
		String startTime = alr.getStartTime();
		String endTime = alr.getEndTime();
		String startOfDay = startTime.substring(0, 8) + "000000";
		long startTimeForMill = Long.valueOf(startTime);
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			serverTime = sdfs.parse(Util.getTime1()).getTime()
					+ app.getTimeGap();
		} catch (java.text.ParseException e1) {
			e1.printStackTrace();
		}
		tvservertime.setText(Util.getDateStr(serverTime, "HH:mm:ss"));
		tvcirclecontent.setText(alr.getTimeDesc());
		tvcirclemessage.setVisibility(View.GONE);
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
		timeResultZero = zerotime - now;
		timeResult = start - now;
		timeResultEnd = end - now;

		if (_DISCOUNT_FROM.equals("01")) {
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
			
				timer1 = new Timer();
				TimerTask task = new TimerTask() {
					public void run() {

						timeResult--;

						if (timeResult >= timeMill) {

						} else {

							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}

					}
				};
				timer1.schedule(task, 0, 1000);
			} else if (timeResult < 0 && timeResultEnd > 0) {
				if (alr.getSKFlag().equals("01")) {
					tvcirclemessage.setVisibility(View.GONE);
					tvcirclemessage.setText("");
					detail_state_bn.setText(getString(R.string.discount_detail_fqz)+"...");
					detail_state_bn
							.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									showDialog(1012);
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
						appConfirmOrder(products.get(0));
					}
				});
			} else if (_DISCOUNT_CHANGE_ORDER.equals("2")) {
				tvcirclemessage.setVisibility(View.GONE);
				tvcirclemessage
						.setText("请您在订单支付页面参与抢优惠资格");
				detail_state_bn.setText(getString(R.string.discount_detail_fqz)+"...");
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						showDialog(DIALOG_WAINTING2);
					}
				});

			} else {
				detail_state_bn.setText(getString(R.string.discount_detail_cxdd));
				detail_state_bn.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						switchOrderice(alr);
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
			try {
				serverTime += 1000;
				tvservertime.setText(Util.getDateStr(serverTime, "HH:mm:ss"));
			} catch (Exception e) {
			}

		}
	};

	/*
	 * 倒计时
	 */
	class counDownTime extends CountDownTimer {

		@Override
		public void onTick(long millisUntilFinished) {
			tvservertime
					.setText(getLongDateToStr(millisUntilFinished, "HH:mm:ss"));
			detail_state_bn.setText("等待" + getLongDateToStr(millisUntilFinished, "HH:mm:ss"));
		}

		@Override
		public void onFinish() {
			changeU();
			tvcirclemessage.setText(getString(R.string.discount_detial_go_to_buy));
			tvcirclemessage.setVisibility(View.GONE);

		}

		public counDownTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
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
				showDialog(1015);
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
				showDialog(1015);
			} else {
				ActivityQualification();
			}

		} else {
			ActivityQualification();
		}
	}

	final void  gotoIndexActivity() {
	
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

			TextView qexq = (TextView) findViewById(R.id.tvactservice);
			qexq.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					if (Util.servicePhonenumber.equals("")) {
						showDialog(1014);
					} else {
						_service.ServiceCall();
					}

				}
			});
			Intent myintent = getIntent();
			Bundle discountBundle = myintent.getExtras();
			if (discountBundle != null) {
				_ActivityID = discountBundle.getString("discount_id");
				_DISCOUNT_FROM = discountBundle.getString("discount_from");
			}
			Log.d("sys", "活动标识：" + _ActivityID);
			init();
			getAppRecord();

			ButtonStateChange();
		} else {
			
			Log.d("", "===============>discount2");
			startActivity(new Intent(this,BufferActivity.class));
			finish();
		}
		
	}

	AsyncTask<String, Integer, String> task;

	/*
	 * 获取活动列表
	 */
	class getActivityLists extends BaseAsyncTask {


		public getActivityLists(Context context) {
			super(context);
		}

		protected void onPreExecute() {

			dialogHint = "正在加载活动列表，请稍后...";
			showDialog(DIALOG_WAINTING2);
		}

		@Override
		protected String doInBackground(String... arg0) {
			DiscountService activityinfoservice = new DiscountService();
			
			String response = activityinfoservice.GetActivityList(arg0[0], arg0[1]);
			
			return response;
		}

		protected void onPostExecute(String result) {
		
			parserWork(result);
		};

		@Override
		public void doWork(Document doc) {
			NodeList infoNodeList = doc.getElementsByTagName("INFO");
			String info = infoNodeList.item(0).getFirstChild().getNodeValue();
			if (info.equals("0")) {

				activityList = new ArrayList<ActivityListRecord>();
				ActivityListRecord alr;
				NodeList appNodeList = doc.getElementsByTagName("ACTIVITY");
				for (int i = 0; i < appNodeList.getLength(); i++) {
					alr = new ActivityListRecord();
					Element element = (Element) appNodeList.item(i);
					alr.setActivityID(element.getChildNodes().item(0)
							.getFirstChild().getNodeValue());
					alr.setActivityImg(element.getChildNodes().item(1)
							.getFirstChild().getNodeValue());
					alr.setTitle(element.getChildNodes().item(2).getFirstChild()
							.getNodeValue());
					alr.setDesc(element.getChildNodes().item(3).getFirstChild()
							.getNodeValue());
					alr.setStartTime(element.getChildNodes().item(4)
							.getFirstChild().getNodeValue());
					alr.setEndTime(element.getChildNodes().item(5)
							.getFirstChild().getNodeValue());
					alr.setCycelType(element.getChildNodes().item(6)
							.getFirstChild().getNodeValue());
					alr.setTimeDesc(element.getChildNodes().item(7).getFirstChild()
							.getNodeValue());
					alr.setPrice(element.getChildNodes().item(8).getFirstChild()
							.getNodeValue());
					alr.setCdTime(element.getChildNodes().item(9).getFirstChild()
							.getNodeValue());
					alr.setIntroduction(element.getChildNodes().item(10)
							.getFirstChild().getNodeValue());
					alr.setAppID(element.getChildNodes().item(11).getFirstChild()
							.getNodeValue());
					alr.setShareInfo(element.getChildNodes().item(12)
							.getFirstChild().getNodeValue());
					alr.setSKFlag(element.getChildNodes().item(13).getFirstChild()
							.getNodeValue());
					activityList.add(alr);
				}
				app.setActivityList(activityList);
				setView();

			}

		}

		// Do something when connecting server error.
		protected void onServiceException() {// 服务器异常处理
		}

		// Do something when connecting timeout
		protected void onTimeout() {
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discountdetailactivity);
		appManager = AppManager.getInstance(this);
		Log.d("", "===============>discount1");
		app = ((ApplicationVar) getApplication());
		
		initHeader();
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
								
							
								}
							});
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
								
									
								}
							}).setCancel(true);

			dialog = successSMSbuilder.create();
			break;
		case DIALOG_WAINTING:
			CustomProgressBarDialog_1.Builder waintingbuilderGIF = new CustomProgressBarDialog_1.Builder(
					this);
			waintingbuilderGIF
					.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setCancel(true);

			dialog = waintingbuilderGIF.createGif();
			break;
		case DIALOG_WAINTING2:
			CustomProgressBarDialog_1.Builder waintingbuilderGIF2 = new CustomProgressBarDialog_1.Builder(
					this);
			waintingbuilderGIF2
					.setTitle(getString(R.string.note))
					.setMessage("正在加载活动列表，请稍后...")
					.setCancel(true);

			dialog = waintingbuilderGIF2.createGif();
			break;

		case DIALOG_GET_PERSON_UN_ACCOUNT:
			CustomDialog.Builder account = new CustomDialog.Builder(this);
			account.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							})
					.setPositiveButton(R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			dialog = account.create();
			break;
		case DIALOG_SMS_Apply:
			CustomProgressBarDialog_1.Builder withSMSbuilderGIF = new CustomProgressBarDialog_1.Builder(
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

		case DIALOG_ACTIVITY_OPPORTUNITY_SUCCESS:
			CustomDialog.Builder buildersapp = new CustomDialog.Builder(this);
			buildersapp.setTitle(getString(R.string.note))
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
			dialog = buildersapp.create();
			break;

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
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

										_service.ServiceCall();

								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
						
							
						}
					});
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
										
								
								}
							}).setCancel(true);

			dialog = closeapp.create();
			break;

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
									
									startApp(products.get(0));
								
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {
						
							
						}
					});
			dialog = isApp.create();
			break;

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
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									
									getAppRecord();
									appConfirmOrder(products.get(0));
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface dialog) {

						
						}
					});
			dialog = isAppinkf.create();
			break;

		case DIALOG_ACTIVITY_QUALIFICATION:
			CustomProgressBarDialog_1.Builder activitybuilder = new CustomProgressBarDialog_1.Builder(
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
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Log.d("", "===============>discount4");
	}

}
