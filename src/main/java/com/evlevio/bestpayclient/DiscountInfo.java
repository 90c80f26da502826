/*
 * Holds one discount entry listed by DiscountAdapter, including whether it is currently selected.
 */
package com.evlevio.bestpayclient;

class DiscountInfo {
    final PaymentActivity activity;
    String discountType; // 优惠类型
    String discountId; // 优惠ID
    String discountName;// 优惠名称
    String expTime; // 有效期
    boolean selected; // 是否已经选择
    String instId;

    DiscountInfo(PaymentActivity activity) {
        this.activity = activity;
    }
}
