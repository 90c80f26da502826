/*
 * Plain holder, not an Event subclass, that passes a Context and three discount-related strings
 * between components. It has only the default constructor, so every field starts null and is
 * filled through setters.
 */
package com.evlevio.bestpayclient.event;

import android.content.Context;

public class PaymentActivityToDiscountEvent {
    /**
     * Holds a Context reference, so keeping this event alive also keeps that Context alive.
     */
    private Context context;
    private String discountFrom;
    private String discountId;
    /**
     * Stored as a String, not a boolean, so callers must compare its text.
     */
    private String isChangeOrder;

    public Context getContext() {
        return this.context;
    }

    public String getDiscountFrom() {
        return this.discountFrom;
    }

    public String getDiscountId() {
        return this.discountId;
    }

    public String getIsChangeOrder() {
        return this.isChangeOrder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDiscountFrom(String discountFrom) {
        this.discountFrom = discountFrom;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setIsChangeOrder(String isChangeOrder) {
        this.isChangeOrder = isChangeOrder;
    }
}
