/*
 * Cancelling always dismisses the dialog; unless isoptional is "0", as the update handlers set it
 * for forced upgrades, START_PLUGIN is also posted to handler. isoptional must not be null.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class OptionalCancelListener implements DialogInterface.OnCancelListener {
	final DroidHtml5 droidHtml5;

	OptionalCancelListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void onCancel( DialogInterface dialog ){
		if( droidHtml5.isoptional.equals( "0" ) )
			dialog.dismiss( );
		else{
			dialog.dismiss( );
			droidHtml5.handler.sendEmptyMessage( PluginCheckUpdate.START_PLUGIN );
		}
	}
}
