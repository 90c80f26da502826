package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * No fields of its own beyond those of BaseResponse.
 */
public class PasswordResetByCertResponse extends BaseResponse {
}
