package com.evlevio.bestpayclient.network.account.bean.response;

public class ApiResponse03 extends TransferStatusResponse {
}
