/*
 * Copies the product number, order id and location from the launching intent's extras into fields
 * when the activity is created.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BestpayCard extends Activity {
	private String productNo, orderId, location;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = new Bundle();
		Intent it = getIntent();
		b = it.getExtras();
		productNo = b.getString("PRODUCTNO");
		orderId = b.getString("ORDERID");
		location = b.getString("LOCATION");
		
	}

	
}
