package com.evlevio.bestpayclient.network.bean.response;

public class CarrierQueryResponse extends BaseResponse {
}
