package com.evlevio.bestpayclient.network.bean.response;

public class CheckApplicationUpdateResponse extends BaseResponse {
}
