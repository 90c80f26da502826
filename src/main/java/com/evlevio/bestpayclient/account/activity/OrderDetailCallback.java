/*
 * Shows the result of an order detail query on AccountOrderQueryDetailsActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.QueryDataResponse;

class OrderDetailCallback extends ResultCallback<QueryDataResponse>
{
    // external reference
    final AccountOrderQueryDetailsActivity activity;

    OrderDetailCallback(AccountOrderQueryDetailsActivity act)
    {
        activity = act;
    }

    public void handleOrderDetail(QueryDataResponse in)
    {
        // Code "000000" stores the data list and shows it. "010013" hides the details layout and
        // divider. Other codes, like transport failures, show the message in a note dialog flagged
        // true.
        if ("000000".equals(in.getErrorCode())) {
            activity.hideLoading();
            // Kept on the activity so that OrderDetailActionCallback action 2 can read its code
            // later.
            activity.orderDetailResponse = in
                    .getDataList();
            activity.showData(activity.orderDetailResponse);
        } else if ("010013"
                .equals(in.getErrorCode())) {
            activity.hideLoading();
            activity.detailsLayout.setVisibility(View.GONE);
            activity.divider.setVisibility(View.GONE);
        } else if ("010040".equals(in.getErrorCode())) {
            activity.showKey(1);
        } else {
            activity.hideLoading();
            activity.showNoteDialog(in.getErrorMsg(), true);
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        activity.hideLoading();
        activity.showNoteDialog(errorMessage, true);
    }

    @Override
    public void success(QueryDataResponse response)
    {
        handleOrderDetail(response);
    }

}
