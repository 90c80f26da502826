package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Carries only what BaseResponse defines; no extra keys are read.
 */
public class TxnPasswordVerifyResponse extends BaseResponse {
}
