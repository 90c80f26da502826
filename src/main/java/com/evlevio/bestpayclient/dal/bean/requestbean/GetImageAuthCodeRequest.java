/*
 * Adds no fields of its own, so a request built from it carries only the header fields that the
 * BaseRequestBean constructor fills in.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

/**
 * Description:获取随机图片验证码接口
 */
public class GetImageAuthCodeRequest extends BaseRequestBean {

    public GetImageAuthCodeRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }
}
