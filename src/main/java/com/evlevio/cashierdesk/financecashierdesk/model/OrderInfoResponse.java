package com.evlevio.cashierdesk.financecashierdesk.model;

/**
 * 收银台接口的JSON应答：success、result、errorCode、errorMsg
 */
public class OrderInfoResponse<T> {
    private boolean success;
    private T result;
    private String errorCode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "{success=" + success + ", result=" + result + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
