package com.evlevio.bestpayclient.network.account.bean.response;

public class OfflineTransferStatusResponse extends TransferStatusResponse {
}
