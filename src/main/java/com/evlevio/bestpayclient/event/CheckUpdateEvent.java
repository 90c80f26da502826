/*
 * Carries the outcome of an application update check, the server's update response, and a number
 * saying which screen started the check. The constructor fills only the result fields it passes to
 * the superclass, so the response and type must be set afterwards through their setters.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;

public class CheckUpdateEvent extends Event {
    /* 判断检测更新的类型 */
    // 检测更新入口来自首页
    public static final int TYPE_MAIN = 0;
    // 检测更新入口来自“更多”页
    public static final int TYPE_MORE = 1;
    // 检测的来源
    private int type;

    private CheckApplicationUpdateResponse checkApplicationUpdateResponse;

    public CheckUpdateEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }

    public CheckApplicationUpdateResponse getCheckApplicationUpdateResponse() {
        return checkApplicationUpdateResponse;
    }

    /**
     * 获取检测更新的类型
     * */
    public int getType() {
        return type;
    }

    public void setCheckApplicationUpdateResponse(
            CheckApplicationUpdateResponse checkApplicationUpdateResponse) {
        this.checkApplicationUpdateResponse = checkApplicationUpdateResponse;
    }

    /**
     * 设置检测更新的类型
     * */
    public void setType(int type) {
        this.type = type;
    }
}
