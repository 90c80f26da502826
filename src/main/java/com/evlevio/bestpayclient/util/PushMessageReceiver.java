/*
 * Handles push callbacks: it saves bind results and turns each pushed message into static routing
 * flags plus a screen change. The message handler reads two numeric codes from the JSON body, maps
 * them onto ApplicationVar's push fields, then checks the top activity of the top task. Inside the
 * app it either broadcasts a refresh to the screen already showing or starts the message center or
 * main screen. Outside the app it either cold-starts the app after saving the action to
 * preferences, or opens the target directly.
 */
package com.evlevio.bestpayclient.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.evlevio.bestpayclient.MainActivity;
import com.evlevio.bestpayclient.More_MessageCenter1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 八字：继承baidu的FrontiaPushMessageReceiver监听
 * 功能描述：根据推送消息跳转至不同页面
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver
{
	/**
	 * Only a zero error code clears the saved bind state, storing false with three empty ids; any
	 * other code leaves the stored state as it was.
	 */
	@Override
	public final void a(Context context, int errorCode) {
		if (errorCode == 0) {
			AppUtils.saveBindState(context,false,"","","");
		}
		
	}
	
	@Override
	public final void a(final Context context, int errorCode, String appId,
			String userId, String channelId) 
	{
		// On success the three ids from the callback are saved with bound set to true; a failure
		// saves nothing.
		if (errorCode == 0) {
			AppUtils.saveBindState(context,true,appId,userId,channelId);
		}
		
	}
	
	@Override
	public final void a(final Context context, final String message)
	{
		String msg = message;

		// Both codes start at "00"; a null or empty message is treated as type "01" with action
		// "03", which is the message-center route.
		String msgType="00";//推送消息类型
		String intentFlag="00";//跳转动作标记
		JSONObject jsonObj  = null;
				
		try{		

			if (msg == null || msg.equals("")){
				msgType = "01";
				intentFlag = "03";
			} else {
				jsonObj = new JSONObject(msg);
				if (jsonObj.has("msg_type")){
					msgType = jsonObj.getString("msg_type");//msg_type字段是推送消息类型
				} else {
					msgType = "00";
				}
				if (jsonObj.has("intent")){
					intentFlag = jsonObj.getString("intent");//intent字段是推送消息中跳转动作标记
				} else {
					intentFlag = "00";
				}
			}
	} catch (JSONException e) {
	e.printStackTrace();
	// On a parse error only the action falls back to "00"; the type keeps any value already read.
	intentFlag = "00";
			}
		// Types 1 to 3 and any unknown type give pushMessageType 1, and only type 4 gives 0; since
		// codes are parsed as integers, "04" and "4" match alike.
		switch ( Integer.parseInt(msgType) ) 	{
		case 1:
		case 2:
		case 3:
			ApplicationVar.pushMessageType = 1;
			break;
		case 4:
			ApplicationVar.pushMessageType = 0;
			break;
		default:
			ApplicationVar.pushMessageType = 1;
		}

		// Actions 1 to 4 map to 0, 1, 3 and 2, not one to one, and unknown codes give 0; for
		// example, "04" gives pushMessageAction 2.
		switch ( Integer.parseInt(intentFlag) ) 	{
		case 1:		
			ApplicationVar.pushMessageAction = 0;
			break;
		case 2:	
			ApplicationVar.pushMessageAction = 1;
			break;	
		case 3:	
			ApplicationVar.pushMessageAction = 3;
			break;
		case 4:	
			ApplicationVar.pushMessageAction = 2;
			break;			
		default:
			ApplicationVar.pushMessageAction = 0;
		}
		ActivityManager m = ( ActivityManager ) context.getSystemService(Context.ACTIVITY_SERVICE);
		java.util.List<ActivityManager.RunningTaskInfo> runningTasks = m.getRunningTasks(1);
		// Only the top of the most recent task is inspected; an empty task list counts as being
		// outside the app.
		ComponentName cn = runningTasks.isEmpty() ? null : runningTasks.get(0).topActivity;
		if (cn != null && cn.getPackageName().equals("com.evlevio.bestpayclient")) {
			///在应用内，无论何种页面，都立即跳转到对应的页面
				if( getClassNameOf(cn).equalsIgnoreCase( "com.evlevio.bestpayclient.Account_GestureSetPwd" ) 	)
				{
					// The gesture-password screen is the only in-app case that sets
					// fromPushNotification.
					ApplicationVar.fromPushNotification=true;
					Intent intentTarget;
					// Routing compares the raw string with "03", ignoring case, so an action sent
					// as "3" still sets pushMessageAction to 3 above but opens the main screen
					// here.
					if(intentFlag.equalsIgnoreCase("03")){
						 intentTarget = new Intent(context,More_MessageCenter1.class);
						 ApplicationVar.openMessageCenter = true;
					}else{
							intentTarget = new Intent(context,MainActivity.class);}
					startActivityWithFlags( context, intentTarget );
					return;
				}
				if( getClassNameOf(cn).equalsIgnoreCase( "com.evlevio.bestpayclient.More_MessageCenter1" )	) {		

					if ( intentFlag.equalsIgnoreCase("03") ) //已在消息中心，通知其刷新
					{
						// The screen already showing gets a broadcast instead of a new start; only
						// the action string is sent, with no extras.
						sendBroadcastAction(context, "show_notification_broadcast_messageCenter");
						return;
					}else
					{
					startActivityWithFlags(context, new Intent(context,MainActivity.class)	);
					return;
					}
					

				} else if( getClassNameOf(cn).equalsIgnoreCase( "com.evlevio.bestpayclient.MainActivity" )	) {
					if ( !intentFlag.equalsIgnoreCase("03") )//已在主页面，通知其刷新
					{
						sendBroadcastAction(context, "show_notification_broadcast_main");
						return;
					}else 
					{
					ApplicationVar.openMessageCenter = true;
					startActivityWithFlags(context, new Intent(context,More_MessageCenter1.class));
					return;
					}
					
				} else {//若在应用内其他页面
					Intent intentTarget;
					if ( intentFlag.equalsIgnoreCase("03") ) 	{
							intentTarget = new Intent(context,More_MessageCenter1.class);
							ApplicationVar.openMessageCenter = true;
					}else
					{
							intentTarget = new Intent(context,MainActivity.class);
					}
					startActivityWithFlags(context, intentTarget);
					return;
					}
		}else
		{//若在APP外(不论任何页面)

			if ( !isMainActivityRunning( context ) ) //若程序本身还不存在，记录跳转标记后直接启动应用
			{
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// The routing flag, action code and launch time go to default preferences; this
				// branch sets none of ApplicationVar's static flags.
				editor.putBoolean("start_pushMessage_Receiver_flag", true);
				editor.putString("push_message_intent_flag", intentFlag);	
				
				editor.putLong("push_message_run_app_time", System.currentTimeMillis());
				editor.commit();	
				
				Intent runPush =context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());					
				// NEW_TASK is required because a receiver context has no activity task to start
				// into.
				runPush.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(runPush);				
				return;
			}else {
					ApplicationVar.fromPushNotification = true;
					
					if(	intentFlag.equalsIgnoreCase("03") ){
						ApplicationVar.openMessageCenter = true;
						startActivityWithFlags(context, new Intent(context,More_MessageCenter1.class));
						
						return;
					} 
					
					else
					{			
						startActivityWithFlags(context, new Intent(context,MainActivity.class));
						
						
						return;
					}
				}

}


}
	/**
	 * 判断主页面是否在运行的任务中
	 * @param context
	 * @return
	 */
	
	private static boolean isMainActivityRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Scans up to 100 tasks and matches only each task's base activity, by full class name.
		java.util.List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(100);

		for (int i = 0; i < rti.size(); i++) {
			ComponentName componentName = rti.get(i).baseActivity;
			if(componentName.getClassName().equals("com.evlevio.bestpayclient.MainActivity")) return true;
		}
		return false;
	}
	
	private static String getClassNameOf(ComponentName cn)
	{	if( cn != null ) return cn.getClassName();
		return "";
	}
	
	private  static void startActivityWithFlags(Context context,Intent intent)
	{
		// setFlags replaces any flags already on the intent; NEW_TASK is needed because the start
		// goes through the application context, which is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.getApplicationContext().startActivity(intent);
	}
	
	private static void sendBroadcastAction(Context context,String action)
	{
		Intent intent = new Intent(action);
		context.sendBroadcast(intent);
		
	}

	//接收的消息
    @Override
    public final void a(String personalizedContent) {
        
        if (personalizedContent != null & TextUtils.isEmpty(personalizedContent)) {
            try {
                JSONObject jsonContent = new JSONObject(personalizedContent);
                if(jsonContent.isNull("mykey")) {
                    jsonContent.getString("mykey");
                }
            } catch (JSONException e) {
                // Parse failures are printed and swallowed, and nothing is reported back.
                e.printStackTrace();
            }
        }
    }

	
}
