package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Declares nothing; every field comes from BaseResponse.
 */
public class PasswordResetResponse extends BaseResponse {
}
