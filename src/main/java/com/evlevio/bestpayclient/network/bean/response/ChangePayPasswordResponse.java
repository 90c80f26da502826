package com.evlevio.bestpayclient.network.bean.response;

public class ChangePayPasswordResponse extends BaseResponse {
}
