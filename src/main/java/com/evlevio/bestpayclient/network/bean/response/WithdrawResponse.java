package com.evlevio.bestpayclient.network.bean.response;

public class WithdrawResponse extends BaseResponse {
}
