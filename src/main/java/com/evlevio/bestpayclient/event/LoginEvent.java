/*
 * Carries a login outcome. The loginType, productNo and LoginCResult are not constructor arguments
 * and must be set after creation.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.LoginCResult;

public class LoginEvent extends Event {
    /**
     * This field defaults to 0, and productNo and result default to null until their setters run,
     * so a handler reading an unfilled event sees those defaults.
     */
    private int loginType;
    private String productNo;
    private LoginCResult result;

    public LoginEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getProductNo() {
        return this.productNo;
    }

    public LoginCResult getResult() {
        return this.result;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setResult(LoginCResult result) {
        this.result = result;
    }
}
