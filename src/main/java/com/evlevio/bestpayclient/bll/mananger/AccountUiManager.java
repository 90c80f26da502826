/*
 * Turns navigation events posted on the default greenrobot EventBus into screen launches. The
 * constructor registers the instance and destory unregisters it, so a manager keeps receiving
 * events until destory is called. Each onEvent handler builds an Intent to one screen from the
 * event's fields and starts it from the context carried in the event. That context is cast to
 * Activity, so posting one of these events with a non-Activity context throws ClassCastException.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.event.PaymentActivityToDiscountEvent;
import com.evlevio.bestpayclient.ui.activity.BarcodePaymentWaysChoiceActivity;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.activity.More_Agreement_WebView;
import com.evlevio.bestpayclient.ui.activity.OutsideAuthActivity;

import de.greenrobot.event.EventBus;

/**
 * Description: 需要context参与跳转的返回信息需要在这个方法内进行接收，Event里面的context为调用者的context
 * 主要用于跳转
 */
public class AccountUiManager implements IManager {
    public static final String TAG = AccountUiManager.class.getSimpleName();
    /**
     * Set by casting the Application, so constructing this with an Application that is not an
     * ApplicationVar throws ClassCastException.
     */
    private ApplicationVar mAppContext;

    public AccountUiManager(Application application) {
        super();
        this.mAppContext = (ApplicationVar) application;
        // Registering in the constructor means events are delivered as soon as the manager exists;
        // EventBus picks handlers by the public onEvent name and parameter type.
        EventBus.getDefault().register(this);

    }

    @Override
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    //中转页跳转
    public void onEvent(Event.JumpLinkEvent event) {
        Intent intent = new Intent(event.context, More_Agreement_WebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", event.web_url);
        bundle.putString("title", event.title);
        // The URL and title sit inside a nested Bundle under the content key, so the web screen
        // must read that Bundle rather than top-level extras; its result returns to the caller
        // under request code 1001.
        intent.putExtra("content", bundle);
        ((Activity) event.context).startActivityForResult(intent,1001);
    }

    //支付设置跳转条码支付
    public void onEvent(Event.PaySetGoBarcodePaymentEvent event) {
        Intent intent = new Intent(event.context, BarcodePaymentWaysChoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("JUDGECODE", event.judgecode);
        bundle.putSerializable("wayLists", event.wayLists);
        // putExtras adds the entries as top-level extras, unlike the jump-link handler; the
        // caller's onActivityResult sees request code 151.
        intent.putExtras(bundle);
        ((Activity) event.context).startActivityForResult(intent, 151);
    }

    //注册后进入到首页
    public void onEvent(Event.RegisterToMainEvent event) {
        Intent intent = new Intent(event.context, HomeActivity.class);
        ((Activity) event.context).startActivity(intent);
    }
    //天翼宝跳转
    public void onEvent(Event.TianYiBaoEvent event) {
        Intent intent = new Intent(event.context, OutsideAuthActivity.class);
        intent.putExtra("SESSIONKEY", event.sessionKey);
        intent.putExtra("APPID", event.appId);
        intent.putExtra("JUMP_APP_ID", event.jump_app_id);
        // The action comes from the event, so the auth screen is started with whatever action the
        // event supplies.
        intent.setAction(event.JUMP_TO_APP);
        ((Activity) event.context).startActivity(intent);
    }

    //跳到优惠详情页
    public void onEvent(PaymentActivityToDiscountEvent event) {
        // This event exposes getters instead of public fields, but its context is cast to Activity
        // in the same way.
        Intent intent = new Intent(event.getContext(), DiscountDetailActivity.class);
        intent.putExtra("discount_from", event.getDiscountFrom());
        intent.putExtra("is_change_order", event.getIsChangeOrder());
        intent.putExtra("discount_id", event.getDiscountId());
        ((Activity) event.getContext()).startActivity(intent);
    }
}
