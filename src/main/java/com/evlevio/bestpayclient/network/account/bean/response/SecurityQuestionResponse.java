package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Adds no fields; only the BaseResponse part of the reply is read.
 */
public class SecurityQuestionResponse extends BaseResponse {
}
