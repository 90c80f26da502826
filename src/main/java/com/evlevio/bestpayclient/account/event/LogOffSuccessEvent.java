package com.evlevio.bestpayclient.account.event;

/**
 * 注销账户成功的事件
 */
public class LogOffSuccessEvent {
}
