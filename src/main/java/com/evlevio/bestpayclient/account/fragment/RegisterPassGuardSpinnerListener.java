/*
 * Maps a spinner selection back to a code. It compares the selected item text with each result's
 * description and stores the matching code value in the fragment's telephoneNumber.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evlevio.bestpayclient.network.bean.response.ResultListResponse;

class  RegisterPassGuardSpinnerListener
		implements
			AdapterView.OnItemSelectedListener {

	final RegisterPassGuardQueryCallback outer;
	final ResultListResponse response;

	 RegisterPassGuardSpinnerListener(
			RegisterPassGuardQueryCallback outer, ResultListResponse response) {
		super();
		this.outer = outer;
		this.response = response;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		for (int i = 0; i < response.getResults().size(); i++) {
			// Every result is checked, so with repeated descriptions the last match wins, and no
			// match leaves telephoneNumber unchanged.
			if (parent.getSelectedItem().equals(
					response.getResults().get(i).getCodeDesc())) {
				outer.fragment.telephoneNumber = response
						.getResults().get(i).getCodeValue();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
