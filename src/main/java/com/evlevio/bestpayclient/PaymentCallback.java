package com.evlevio.bestpayclient;

/**
 * The listener type ApplicationVar.addInfoListener keeps for an order-paying screen. No caller
 * of this version calls it back, so it declares no method.
 */
public interface PaymentCallback {
}
