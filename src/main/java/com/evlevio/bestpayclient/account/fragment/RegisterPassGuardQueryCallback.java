/*
 * Parses the raw JSON string from a Volley request with Gson into a ResultListResponse and fills
 * questionSpinner with the result descriptions. It also installs a
 * RegisterPassGuardSpinnerListener holding the same response, so a later selection can be mapped
 * back to its code value.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.network.bean.response.ResultListResponse;
import com.evlevio.util.Toaster;
import com.google.gson.Gson;

class RegisterPassGuardQueryCallback implements Response.Listener<String> {
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardQueryCallback(RegisterPassGuardFragment fragment) {
		this.fragment = fragment;
	}

	public void handleBankList(String response) {
		fragment.dismissDialog(0);
		AccountRegisterActivity activity = (AccountRegisterActivity) fragment
				.getActivity();
		Gson gson = new Gson();
		ResultListResponse resp = gson.fromJson(response,
				ResultListResponse.class);
		// An empty or missing result list leaves the spinner untouched and shows a toast instead.
		if (resp.getResults() != null && resp.getResults().size() > 0) {
			String[] answers = new String[resp.getResults().size()];
			// each description goes to the slot given by its 1-based code value
			for (int i = 0; i < resp.getResults().size(); i++) {
				// Each code value must parse as an integer from 1 to the list size. For example,
				// codes "2" and "1" with descriptions B and A yield [A, B], and a repeated code
				// overwrites the earlier entry.
				answers[(Integer.parseInt(resp.getResults().get(i)
						.getCodeValue()) - 1)] = resp.getResults()
						.get(i).getCodeDesc();
			}
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					fragment.getActivity(), 17367048, answers);
			spinnerAdapter
					.setDropDownViewResource(17367049);
			fragment.questionSpinner.setAdapter(spinnerAdapter);
			fragment.questionSpinner
					.setOnItemSelectedListener(new RegisterPassGuardSpinnerListener(
							this, resp));
		} else {
			Toaster.showShort(fragment.getActivity(), "网络不给力，请稍后重试");
		}

	}

	@Override
	public void onResponse(String response) {
		handleBankList(response);
	}

}
