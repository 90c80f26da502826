/*
 * Holds the title, message and time views of one push message row; PushMessageAdapter fills them
 * in after inflation.
 */
package com.evlevio.bestpayclient.adapter;

import android.widget.TextView;

class PushMessageViewHolder {

	TextView titleView;
	TextView messageView;
	TextView timeView;
	
	final PushMessageAdapter adapter;
	
	PushMessageViewHolder(PushMessageAdapter adapter){
		this.adapter = adapter;
	}
}
