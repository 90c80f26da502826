package com.evlevio.bestpayclient.network.bean.response;

public class SignRandomNumResponse extends BaseResponse {
}
