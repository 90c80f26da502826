package com.evlevio.bestpayclient.network.bean.response;

public class AppInfoResponse extends BaseResponse {
}
