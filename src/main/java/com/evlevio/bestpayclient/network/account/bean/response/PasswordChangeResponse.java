package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Empty body; only fields inherited from BaseResponse are parsed.
 */
public class PasswordChangeResponse extends BaseResponse {
}
