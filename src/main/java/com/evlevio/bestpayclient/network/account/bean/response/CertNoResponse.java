package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * Adds nothing; the reply's content lives entirely in BaseResponse.
 */
public class CertNoResponse extends BaseResponse {
}
