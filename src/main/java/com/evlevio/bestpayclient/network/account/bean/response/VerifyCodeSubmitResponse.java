package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * An empty subclass; its data comes wholly from BaseResponse.
 */
public class VerifyCodeSubmitResponse extends BaseResponse {
}
