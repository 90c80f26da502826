/*
 * Adds nothing to BaseResponse and gives this reply its own type.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

public class SecurityQuestionVerifyResponse extends BaseResponse {
}
