package com.evlevio.bestpayclient.ui.activity;

/**
 * <p>描述:支付接口
 * <ul>
 * <li>payFailFromGateway</li>
 * <li>payFailFromGatewayNOToast</li>
 * </ul>
 */
public interface IPayInterFace {
    /**
     * <p>描述:从网关支付失败
     */
    public void payFailFromGateway();

    /**
     * <p>描述:从网关支付失败，不弹出提示
     */
    public void payFailFromGatewayNOToast();
}
