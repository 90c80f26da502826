/*
 * Posts a status-bar notification for one activity id. The service is started with an "actid"
 * extra; it parses the JSON array stored under "notice" in the "NotificationSP" preferences, takes
 * the name and title of the entry whose actid matches, and posts an auto-cancelling notification
 * with the default sound that opens DiscountDetailActivity for that id. Notification ids come from
 * a static counter reset to 1 on create and destroy, so posts within one service lifetime get ids
 * 2, 3 and so on.
 */
package com.evlevio.bestpayclient.util.timer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerService extends Service{

    /**
     * Static, so it persists across instances until onCreate or onDestroy resets it.
     */
    private static int notificationId = 1;
	private SharedPreferences prefs = null;
	private NotificationManager  manager;
	private int mode = Context.MODE_PRIVATE;
	private Notification  notification ;
	private String recharge_time = null;
	private String alert_name = null;
	private String alert_title = null;
	private String disid = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	

	/**
	 * 将JSON格式的通知的信息列表装换为通知列表
	 * 
	 * @param jsonStr
	 *            String
	 * @return List
	 */
	private static List parseNoticeList(String jsonStr) {
		// Stays empty if jsonStr is not a JSON array, for example the empty default; a failing
		// element leaves the entries already added.
		List<Map<String, Object>> noticeList = new ArrayList<Map<String, Object>>();
		try {
			JSONArray arry = new JSONArray(jsonStr);
			for (int i = 0; i < arry.length(); i++) {
				String jsonObjectStr = arry.getJSONObject(i).toString();
				noticeList.add(parseJsonObject(jsonObjectStr));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeList;
	}
	
	/**
	 * 将JSON对象转换为 Map集合
	 * 
	 * @param jsonStr
	 *            String
	 * @return Map
	 */
	private static Map parseJsonObject(String jsonStr) {
		// Stays null when jsonStr is not a valid JSON object; parseNoticeList passes it the text
		// of an already parsed object.
		Map<String, Object> map = null;
		try {
			// 将json字符串转换为json对象
			JSONObject jObject = new JSONObject(jsonStr);
			// 获取所有的keys
			Iterator iterator = jObject.keys();
			String key = null;
			map = new HashMap<String, Object>();
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				// Values keep their JSON types (String, Integer, JSONObject and so on) instead of
				// being converted to strings.
				map.put(key, jObject.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}
	
	private void showNotification2(String id){
		Log.e("TimerService", "============> showNotification()");
	
		prefs = getSharedPreferences("NotificationSP", mode);
		List noticeList = parseNoticeList(prefs.getString("notice", ""));
		// Reset so that a match from an earlier start does not carry over into this one.
		disid = null;
		for(int i = 0; i < noticeList.size(); i++){
			// The last matching entry wins; with no match, nothing is posted.
			if(((Map) noticeList.get(i)).get("actid").equals(id)){
				// The match uses equals, so an actid stored as the JSON number 5 does not match
				// the extra "5"; only string actids can match.
				alert_name = ((Map) noticeList.get(i)).get("name").toString();
				alert_title = ((Map) noticeList.get(i)).get("title").toString();
				disid = id;
			}
		}
		if (disid == null) {
			return;
		}
		
		/* 通知栏信息 */
		int icon = R.drawable.icon;
		CharSequence tickerText = alert_name;
		long when = System.currentTimeMillis();
		notification = new Notification(icon,tickerText,when);
		// Only the default sound is requested, with no vibration or lights.
		notification.defaults = Notification.DEFAULT_SOUND;
		manager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		
		notification.flags = Notification.FLAG_AUTO_CANCEL;//设置为可以清除的通知
		
		CharSequence contentTitle = alert_name;
		CharSequence contentText = alert_title;
		
		Intent notifyIntent = new Intent();
		notifyIntent.setClass(TimerService.this, DiscountDetailActivity.class);
		notifyIntent.putExtra("discount_from", "01");// 待遇入口--TimerService
		notifyIntent.putExtra("discount_id", disid);
		
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The request code is the id parsed as an integer, for example "12" gives 12, so
		// notifications for the same id share one PendingIntent.
		PendingIntent intent = PendingIntent.getActivity(TimerService.this, Integer.valueOf(disid).intValue(), notifyIntent, PendingIntent.FLAG_IMMUTABLE);
		
		notification.setLatestEventInfo(TimerService.this, contentTitle, contentText, intent);
		
		// Pre-increment: the first post after onCreate uses id 2, and each later one gets a new
		// id, so earlier notifications stay visible.
		manager.notify(++notificationId, notification);
	}
	
	@Override
	public void onCreate() {
		notificationId = 1;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		notificationId = 1;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent carries no actid, so nothing is looked up or posted.
		if(intent != null){
			String actid = intent.getExtras().getString("actid");
			Log.e("TimerService", "=======================>" + actid);
			showNotification2(actid);
		}else{
			
			 onDestroy();
			
		}
	}
}
