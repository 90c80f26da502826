/*
 * Repeats an order detail action for AccountOrderQueryDetailsActivity after a user info request
 * succeeds. Action 1 reloads the order details, and action 2 re-runs queryByCode with the stored
 * detail's code. Only failure codes "100006" and "100003" react, by going to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class OrderDetailActionCallback extends ResultCallback<UserInfoResponse>
{
    // external reference
    final AccountOrderQueryDetailsActivity activity;
    final int action;
    
    OrderDetailActionCallback(AccountOrderQueryDetailsActivity act,int action)
    {
        activity = act;
        this.action = action;
    }

    public void handleOrderAction(UserInfoResponse in)
    {
        switch (action) {
        case 1:
            activity.loadOrderDetails();
            break;
        case 2:
            // Needs orderDetailResponse already set, which OrderDetailCallback does on a "000000"
            // response; while it is null this line throws.
            activity.queryByCode(activity.orderDetailResponse.getCode());
            break;
        default:
            break;
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        if ("100006"
                .equals(errorCode)
                || "100003"
                        .equals(errorCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse response)
    {
        handleOrderAction(response);
    }
    
}
