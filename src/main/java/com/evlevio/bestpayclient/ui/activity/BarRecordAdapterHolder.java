/*
 * Caches the child views of one list row, so BarRecordAdapter skips repeated lookups when a row
 * view is reused.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.TextView;

class BarRecordAdapterHolder {
	TextView status;
	TextView amount;
	TextView merchantName;
	TextView txdate;
	View dividerline;
	
	final BarRecordAdapter adapter;
	
	        BarRecordAdapterHolder(BarRecordAdapter adapter) {
		
		this.adapter = adapter;
	}
}
