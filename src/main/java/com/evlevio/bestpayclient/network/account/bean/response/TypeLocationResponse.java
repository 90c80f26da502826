package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * An empty subclass; parsing reads only the BaseResponse fields.
 */
public class TypeLocationResponse extends BaseResponse {
}
