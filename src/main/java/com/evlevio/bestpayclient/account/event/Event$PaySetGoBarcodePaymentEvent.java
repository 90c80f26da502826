package com.evlevio.bestpayclient.account.event;

import android.content.Context;

import com.evlevio.bestpayclient.account.bank.PaymentWay;

import java.util.ArrayList;

/**
 * Public-field holder for context, judgecode and wayLists, with no checks.
 */
public class Event$PaySetGoBarcodePaymentEvent {
	public Context context;
	public String judgecode;
	public ArrayList<PaymentWay> wayLists;
}
