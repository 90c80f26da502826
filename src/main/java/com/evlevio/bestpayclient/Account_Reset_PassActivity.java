/*
 * Shows the password-reset screen: it lays out account_resetpass, styles the top bar through
 * Util.setTopBg, and fills the question spinner with a fixed list of identity-document kinds.
 * Selection events go to a QuestionSelectListener built with this activity.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evlevio.bestpayclient.util.Util;

public class Account_Reset_PassActivity extends Activity{
	private Spinner questionSpinner;
	private ArrayAdapter idTypeAdapter;
	
	/**
	 * These are the spinner labels in display order, so a selected spinner position is the index
	 * into this array.
	 */
	private static final String[] idTypes = { "身份证", "护照", "军官证", "士兵证", "回乡证", "临时身份证",
		"户口薄", "警官证", "台胞证" };
	
	/**
	 * It starts at 1; QuestionSelectListener keeps it in step with the spinner.
	 */
	int selectedType = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_resetpass);
		Util.setTopBg(this, (LinearLayout)findViewById(R.id.bestpay_top_layout), null);
		
		questionSpinner = (Spinner)findViewById(R.id.account_resetpass_question);
		
		idTypeAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, idTypes);
		// Closed items use the platform's simple spinner row, while the open list uses the app's
		// own dropdown row.
		idTypeAdapter
				.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		questionSpinner.setAdapter(idTypeAdapter);

		questionSpinner.setOnItemSelectedListener(new QuestionSelectListener(this));
	}
}
