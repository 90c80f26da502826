package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Nothing beyond BaseResponse; the subclass adds no keys.
 */
public class VerifyCodeCheckResponse extends BaseResponse {
}
