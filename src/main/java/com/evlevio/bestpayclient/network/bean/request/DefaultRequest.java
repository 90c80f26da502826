/*
 * Sends only the fields BaseRequest fills in and adds no keys of its own.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

public class DefaultRequest extends BaseRequest {

	public DefaultRequest(Context context, String signType) {
		super(context, signType);
	}

}
