package com.evlevio.bestpayclient;

/** Recharges through a payment plugin: the plugin's order number and type ride along. */
public class RechargeWithPluginTask extends RechargeTask {

    final String pluginOrder;
    final String pluginType;

    RechargeWithPluginTask(PaymentActivity activity, String pluginOrder, String pluginType) {
        super(activity);
        this.pluginOrder = pluginOrder;
        this.pluginType = pluginType;
    }
}
