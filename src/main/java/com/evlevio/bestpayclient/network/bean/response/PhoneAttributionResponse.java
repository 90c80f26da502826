package com.evlevio.bestpayclient.network.bean.response;

public class PhoneAttributionResponse extends BaseResponse {
}
