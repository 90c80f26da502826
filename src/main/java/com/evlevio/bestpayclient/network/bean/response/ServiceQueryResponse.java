package com.evlevio.bestpayclient.network.bean.response;

public class ServiceQueryResponse extends BaseResponse {
}
