package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Declares no fields; the reply is read through BaseResponse alone.
 */
public class PasswordResetWithKeyResponse extends BaseResponse {
}
