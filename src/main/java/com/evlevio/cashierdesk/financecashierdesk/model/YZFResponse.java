package com.evlevio.cashierdesk.financecashierdesk.model;

/**
 * 收银台接口的JSON应答：success、result、errorCode、errorMsg
 */
public class YZFResponse<T> extends OrderInfoResponse<T> {
}
