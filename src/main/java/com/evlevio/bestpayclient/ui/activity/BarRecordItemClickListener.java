/*
 * Handles a tap on a list row: it stores the row's record as the activity's recordBean, then
 * starts BarcodePayrecordActivity with that record packed as the parcelable extra BARCODEBEAN.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevio.bestpayclient.dal.bean.BarCodeRecordBean;

class BarRecordItemClickListener implements View.OnClickListener {
	
	BarCodeRecordBean bean;
	
	final BarRecordAdapter adapter;
	        BarRecordItemClickListener(BarRecordAdapter adapter, BarCodeRecordBean bean) {
		this.bean = bean;
		this.adapter= adapter;
	}

	@Override
	public void onClick(View v) {
		
		// Set before the intent is built because the extra is read back from this field.
		adapter.activity.recordBean = bean;
		 Intent intent = new Intent(adapter.activity,BarcodePayrecordActivity.class);
		 Bundle bundle = new Bundle();
		 bundle.putParcelable("BARCODEBEAN",adapter.activity.recordBean );
		 intent.putExtras(bundle);
		 
		 adapter.activity.startActivity(intent);

	}
}
