/*
 * Turns numeric messages from the recharge-plugin update flow into dialogs, toasts and an activity
 * launch on DroidHtml5. Messages 1001 to 1003 follow the plugin file download through checkUpdate.
 * 9052701 carries the JSON update reply, whose fields are copied into shared activity fields that
 * dialog 103 and its listeners read. 9052705 starts the recharge plugin when checkUpdate reports
 * an installed version, and it is also posted to handler when a parsed reply needs no dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5PluginHandler extends Handler {
   final DroidHtml5 droidHtml5;
   DroidHtml5PluginHandler( DroidHtml5 html ){
      super(  );
      droidHtml5 = html;
   }

   @Override
   public void handleMessage( Message msg ) {
      switch( msg.what ) {
         case 1001:
            // Dialog 6 is shown only when it does not exist yet or is not on screen, so repeated
            // 1001 messages leave a visible one alone.
            if( droidHtml5.downloadWaitingDialog == null )
               droidHtml5.showDialog( 6 );
            else if( !droidHtml5.downloadWaitingDialog.isShowing() )
               droidHtml5.showDialog( 6 );
            break;
         case 1002:
            // Download finished: remove the waiting dialog, then open the file whose String path
            // arrives in msg.obj; any other object type fails the cast.
            droidHtml5.removeDialog( 6 );
            droidHtml5.checkUpdate.openFile( ( String )msg.obj );
            break;
         case 1003:
            // Download failed: the waiting dialog gives way to dialog 4.
            droidHtml5.removeDialog( 6 );
            droidHtml5.showDialog( 4 );
            break;
         case 9052706:
            droidHtml5.showDialog( 1 );
            break;
         case 9052707:
            droidHtml5.showDialog( 2 );
            break;
         // All three error codes take the same path: dialog 1 is dropped and dialog 3 shown.
         case 9052702:
         case 9052703:
         case 9052704:
            droidHtml5.removeDialog( 1 );
            droidHtml5.showDialog( 3 );
            break;
         case 9052705:
            // Despite its name, path holds the installed plugin version; null, empty or "0.0.0"
            // means not installed and only shows a toast.
            String path = droidHtml5.checkUpdate.getCurVersion( );
            if( path == null || "".equals( path ) || "0.0.0".equals( path ) ){
               final CustomToast toast = new CustomToast( droidHtml5, "网关充值插件尚未安装！");
               toast.show();
            }else{
               Log.d( "sys", "已安装" );
               Bundle bundle = new Bundle();
               // PHONENUM passes productno to the started activity through the intent extras.
               bundle.putString( "PHONENUM", droidHtml5.productno );
               Intent intent = new Intent();
               intent.putExtras( bundle );
               // The explicit ComponentName addresses the recharge activity directly by package
               // and class name rather than through an intent filter.
               intent.setComponent( new ComponentName( "com.evlevio.bestpayplugin", "com.evlevio.bestpayplugin.RechargeMainActivity" ) );
               // Request code 2014 marks this launch, so the result can be told apart when it
               // comes back to the activity's onActivityResult; the launch is then reported
               // through collectGatewayPayPluginDatas.
               droidHtml5.startActivityForResult( intent, 2014 );
               Util.collectGatewayPayPluginDatas( droidHtml5, "01", "01", droidHtml5.productno, droidHtml5.sessionKey , droidHtml5.location );
            }
            break;
         case 9052701:
         {
            droidHtml5.removeDialog( 1 );
            // Defaults to "0" so a reply without FORCEUPGRADE goes through the version comparison.
            String isForceUpgrade = "0";
            try{
               JSONObject object = new JSONObject( msg.obj.toString( ) );
               // Only ERRORCODE "000000" changes anything; optional fields are overwritten only
               // when present, so earlier values remain when a key is absent.
               if( "000000".equals( object.getString( "ERRORCODE" ) ) ){
                  if( object.has( "VERSION" ) )
                     droidHtml5.newVersion = object.getString( "VERSION" );
                  if( object.has( "VERDESC" ) )
                     droidHtml5.updateContent = object.getString( "VERDESC" );
                  if( object.has( "FORCEUPGRADE" ) )
                     isForceUpgrade = object.getString( "FORCEUPGRADE" );
                  if( object.has( "ISOPTIONAL" ) )
                     droidHtml5.isoptional = object.getString( "ISOPTIONAL" );
                  if( object.has( "URL" ) )
                     droidHtml5.updateUrl = object.getString( "URL" );

                  // Forcing an upgrade sets isoptional to "0"; OptionalCancelListener then only
                  // dismisses on cancel instead of posting START_PLUGIN.
                  if( "1".equals( isForceUpgrade ) ){
                     droidHtml5.isoptional = "0";
                     droidHtml5.showDialog( 103 );
                  }else{
                     // comparePuginVersion gets the server version and checkUpdate's installed
                     // version; true shows dialog 103, false posts 9052705 to launch the plugin
                     // directly.
                     if( Util.comparePuginVersion(droidHtml5, droidHtml5.newVersion, droidHtml5.checkUpdate.getCurVersion()) ){
                        if( "0".equals( droidHtml5.isoptional ) ){
                           droidHtml5.showDialog( 103 );
                        }else{
                           droidHtml5.showDialog( 103 );
                        }
                     }else{
                        droidHtml5.handler.sendEmptyMessage( 9052705 );
                     }
                  }
               }
            }catch( JSONException e ){
               // Unparsable JSON or a missing ERRORCODE shows dialog 3; dialog 1 has already been
               // removed at the top of this case.
               e.printStackTrace( );
               droidHtml5.showDialog( 3 );
            }
            break;
         }
      }
   }
}
