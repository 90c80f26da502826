package com.evlevio.bestpayclient.account.event;

import android.content.Context;

/**
 * Public-field holder; all three values are kept as plain strings.
 */
public class Event$PaymentActivityToDiscountEvent {
	public Context context;
	public String discountFrom;
	public String discountId;
	public String isChangeOrder;

}
