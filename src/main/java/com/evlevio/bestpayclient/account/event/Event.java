/*
 * Plain data holders with public fields and no behavior. Each nested class carries the sender's
 * Context plus the fields its receiver needs, such as a title and web URL for a link jump, a list
 * of payment ways for barcode payment, or a card bean and int type for withdrawal.
 */
package com.evlevio.bestpayclient.account.event;

import android.content.Context;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import java.util.ArrayList;

/**
 * Holder for the account event classes posted on EventBus.
 */
public class Event {
    public static class JumpLinkEvent {
    	public Context context;
    	public String title;
    	public String web_url;

    }

    public static class LoginGestureEvent {
    	public Context context;
    }

    public static class LoginGoMainEvent {
    	public Context context;
    }

    public static class PaySetGoBarcodePaymentEvent {
    	public Context context;
    	public String judgecode;
    	public ArrayList<PaymentWay> wayLists;
    }

    public static class PaymentActivityToDiscountEvent {
    	public Context context;
    	public String discountFrom;
    	public String discountId;
    	public String isChangeOrder;

    }

    public static class RegisterToMainEvent {
    	public Context context;
    }

    public static class TianYiBaoEvent {
    	public Context context;
    	public String JUMP_TO_APP;
    	public String appId;
    	public String sessionKey;
    	public String jump_app_id;
    }

    public static class WithdrawCardEvent {
    	public Context context;
    	public CardBean mCardBean;
    	public int type;
    }
}
