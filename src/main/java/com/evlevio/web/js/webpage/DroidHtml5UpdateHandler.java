/*
 * Routes messages from the app update check and download threads to the dialogs, toasts and
 * download notification of DroidHtml5. A check result becomes a dialog only while isCheckUpdate is
 * true, and both network errors and CheckUpdateCancelListener clear that flag. The server's JSON
 * reply is parsed into shared activity fields that the update dialogs read. A failed response read
 * retries the check while timeoutCount is below 3, and download progress arrives as text that is
 * parsed to throttle notification refreshes.
 */
package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.web.bestpayclient.utils.SdCard;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;

import org.json.JSONException;
import org.json.JSONObject;

class DroidHtml5UpdateHandler extends Handler {
	final DroidHtml5 droidHtml5;

	DroidHtml5UpdateHandler( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void handleMessage( Message msg ){
		super.handleMessage( msg );
		switch( msg.what ){
			// Network-level failures end the check silently: clearing isCheckUpdate stops later
			// result messages from opening any dialog.
			case CheckUpdateThread.MSG_RESPONSE_CODE502:
			case CheckUpdateThread.MSG_TIMEOUT:
			case CheckUpdateThread.MSG_RESPONSE_NULL:
			case CheckUpdateThread.MSG_NET_ERROR:
				Log.d( "lmn", "net err" );
				droidHtml5.isCheckUpdate = false;
				break;
				
			case 4:
				droidHtml5.showDialog( 102 );
				break;
			// The notification is set up and shown before dialog 104, the dialog that
			// DownloadCancelListener and the download-complete case remove.
			case 5:
				droidHtml5.mNotificationView.init( );
				droidHtml5.mNotificationView.showNotification( );
				droidHtml5.showDialog( 104 );
				break;
			// Case 6 and MSG_UPDATE_NO share the no-update path: drop dialog 105, then show dialog
			// 12 only while the check is still wanted.
			case 6:
			case CheckUpdateThread.MSG_UPDATE_NO:
				droidHtml5.removeDialog( 105 );
				if( droidHtml5.isCheckUpdate ) {
					droidHtml5.showDialog( 12 );
				}
				break;
			case 7:
				final CustomToast toast = new CustomToast( droidHtml5, droidHtml5.getString( R.string.sdcard_message ) );
				toast.show( );
				break;
			// isForceUpdate becomes "0" here and "1" on the unforced path; msg.obj must be the
			// String URL or the cast throws.
			case CheckUpdateThread.MSG_UPDATE_YES_FORCE:
				droidHtml5.isForceUpdate = "0";
				droidHtml5.url = ( String )msg.obj;
				if( droidHtml5.isCheckUpdate ) {
					droidHtml5.showDialog( 111 );
				}
				break;
				
			case CheckUpdateThread.MSG_UPDATE_YES_UNFORCE:
				{
				droidHtml5.removeDialog( 105 );
				droidHtml5.isForceUpdate = "1";
				droidHtml5.url = ( String )msg.obj;
				if( droidHtml5.isCheckUpdate ) {
					droidHtml5.showDialog( 103 );
				}
				}
				break;
			// This case and case 7 show the same sdcard_message toast.
			case SdCard.SD_CARD_NOT_EXIST:
				final CustomToast sdcardtoast = new CustomToast( droidHtml5, droidHtml5.getResources( ).getString( R.string.sdcard_message ) );
				sdcardtoast.show( );
				break;
			case SdCard.SD_CARD_SPACE_LESS://sdcard可用空间不足
				final CustomToast sdsizetoast = new CustomToast( droidHtml5, droidHtml5.getResources( ).getString( R.string.sd_size_error ) );
				sdsizetoast.show( );
				break;
			// The text is shown as is and also parsed: the first number lies between the first ':'
			// and the first 'k', the second between the last ':' and the last 'k'. For example
			// "a:120k b:3500k" gives 120 and 3500; text that does not parse as a number makes
			// Double.valueOf throw.
			case UpdateClientThread.MSG_UPDATE_SIZE://下载中
				droidHtml5.progressdialog.setMessage( ( String )msg.obj );
				String data = ( String )msg.obj;
				String currentSize = data.substring( data.indexOf( ":" ) + 1, data.indexOf( "k" ) );
				String currentTime = data.substring( data.lastIndexOf( ":" ) + 1, data
						.lastIndexOf( "k" ) );
				double currentRepeat = Double.valueOf( currentTime );
				// The notification is refreshed only when currentRepeat exceeds the last stored
				// mCurrentN by more than 100: with mCurrentN at 3400, 3500 is skipped and 3501
				// refreshes and becomes the new mark.
				if( currentRepeat - droidHtml5.mCurrentN > 100 ) {
					droidHtml5.mCurrentN = currentRepeat;
					droidHtml5.mNotificationView.setProgressBar( Double.valueOf( currentSize ),
							currentRepeat );
				}
				break;
			// Download complete: the notification and dialog 104 are closed before the file at the
			// String path in msg.obj is opened.
			case UpdateClientThread.MSG_OPEN_FILE://下载完成
				droidHtml5.mNotificationView.downLoadOver( );
				droidHtml5.removeDialog( 104 );
				droidHtml5.openFile( ( String )msg.obj );
				break;
			// Failure marks the notification as errored, cancels it and reuses dialog 2 with
			// noteMsg set to the failure text.
			case UpdateClientThread.MSG_UPDATE_FAIL://下载失败
				droidHtml5.mNotificationView.setDownError( true );
				droidHtml5.mNotificationView.cancel( );
				droidHtml5.noteMsg = droidHtml5.getString( R.string.dowload_failed );
				droidHtml5.showDialog( 2 );
				break;
			case CheckUpdateResponseThread.UPDATE_MSG_NULL:
			case CheckUpdateResponseThread.UPDATE_MSG_TIMEOUT:
			case CheckUpdateResponseThread.UPDATE_MSG_NETWORK_ERROR:
				droidHtml5.removeDialog( 105 );
				// Each failed read drops dialog 105 and starts a new check only while timeoutCount
				// is under 3, so starting from 0 at most three retries follow.
				if( droidHtml5.timeoutCount < 3 ) {
					droidHtml5
							.checkUpdate( "https://client.example/MEPF_INF2/httppost" );
					droidHtml5.timeoutCount++;
				}
				Log.d( "", "timeout" );
				break;
			case CheckUpdateResponseThread.UPDATE_MSG_OK:

				droidHtml5.removeDialog( 105 );
				// Defaults to "0" so a reply without FORCEUPGRADE follows the version comparison.
				String isfroceUpgrade = "0";
				try {
					JSONObject object = new JSONObject( msg.obj.toString( ) );

					// errorcode and responseValues are stored before the success test; a missing
					// ERRORCODE or ERRORMSG throws JSONException, which is only printed, so no
					// dialog appears.
					droidHtml5.errorcode = object.getString( "ERRORCODE" );

					droidHtml5.responseValues = object.getString( "ERRORMSG" );
					if( droidHtml5.errorcode.equals( "000000" ) ) {

						// Each optional key overwrites its activity field only when present, so a
						// value from an earlier reply stays when the key is absent.
						if( object.has( "VERSION" ) ) {
							droidHtml5.newversion = object.getString( "VERSION" );
						}
						if( object.has( "VERDESC" ) ) {
							droidHtml5.updateContent = object.getString( "VERDESC" );
						}
						if( object.has( "URL" ) ) {
							droidHtml5.updateUrl = object.getString( "URL" );
						}
						if( object.has( "ISOPTIONAL" ) )
							droidHtml5.isoptional = object.getString( "ISOPTIONAL" );
						if( object.has( "FORCEUPGRADE" ) ) {
							isfroceUpgrade = object.getString( "FORCEUPGRADE" );
						}

						// A forced upgrade sets isoptional to "0" and shows dialog 103;
						// OptionalCancelListener reads isoptional when that kind of dialog is
						// cancelled.
						if( isfroceUpgrade.equals( "1" ) ) {
							droidHtml5.isoptional = "0";
							droidHtml5.showDialog( 103 );
						} else {

							// compareVersion receives the activity and the server version; true
							// leads to dialog 103, false to dialog 12.
							if( Util.compareVersion( droidHtml5, droidHtml5.newversion ) ) {
								if( droidHtml5.isoptional.equals( "0" ) )
									droidHtml5.showDialog( 103 );
								else
									droidHtml5.showDialog( 103 );
							} else {
								droidHtml5.showDialog( 12 );
							}
						}
					} else if( droidHtml5.errorcode.equals( "502" ) ) {
					}
				} catch( JSONException e ) {

					e.printStackTrace( );
				}
				break;

		}
	}
}
