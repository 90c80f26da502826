/*
 * Uses BaseMepfRequest as it is, for calls that need only the parent's fields.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;

/**
 * Request bean without extra fields
 */
public class DefaultAccountRequest extends BaseMepfRequest {

    /**
     * Forwards all four arguments unchanged.
     */
    public DefaultAccountRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
