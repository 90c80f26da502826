package com.evlevio.bestpayclient.network.account.bean.response;


public class ModifyPayLimitResponse extends PayLimitQueryResponse {
}
