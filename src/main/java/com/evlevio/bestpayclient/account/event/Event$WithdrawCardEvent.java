package com.evlevio.bestpayclient.account.event;

import android.content.Context;

import com.evlevio.bestpayclient.network.account.bean.response.CardBean;

/**
 * Public-field holder for context, mCardBean and an int type.
 */
public class Event$WithdrawCardEvent {
	public Context context;
	public CardBean mCardBean;
	public int type;
}
