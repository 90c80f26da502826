package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Adds no keys; parsing fills only the inherited BaseResponse fields.
 */
public class LoginPasswordVerifyResponse extends BaseResponse {
}
