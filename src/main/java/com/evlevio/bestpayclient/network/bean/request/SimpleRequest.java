package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * Sends only what BaseMepfRequest puts in, with no body keys of its own.
 */
public class SimpleRequest extends BaseMepfRequest {

    public SimpleRequest(Context context, String method, String apiVerison,String signType) {
		super(context, method, apiVerison, signType);
	}

}
