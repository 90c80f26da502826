/*
 * Fills the card type line of AccountOrderQueryDetailsActivity from a carrier query response.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.CarrierQueryResponse;

class OrderCardTypeCallback extends ResultCallback<CarrierQueryResponse>
{
    // external reference
    final AccountOrderQueryDetailsActivity activity;

    OrderCardTypeCallback(AccountOrderQueryDetailsActivity act)
    {
        activity = act;
    }

    public void handleCardType(CarrierQueryResponse in)
    {
        // On code "000000", a null or empty card type leaves the text untouched. "00" gives the
        // unknown label and "01" to "03" give fixed carrier names. Any other value also leaves the
        // text as it was.
        if ("000000".equals(in.getErrorCode())) {
            String result = in.getCardType();
            if (result == null || "".equals(result)) {
                return;
            }
            if ("00".equals(result)) {
                activity.valueTwoText.setText("未知");
            } else if ("01".equals(result)) {
                activity.valueTwoText.setText("示例运营商");
            } else if ("02".equals(result)) {
                activity.valueTwoText.setText("中国移动");
            } else if ("03".equals(result)) {
                activity.valueTwoText.setText("中国联通");
            } 
        } else if ("010040".equals(in.getErrorCode())) {
            activity.showKey(2);
        } else {
            activity.valueTwoText.setText("未知");
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        activity.valueTwoText.setText("未知");
    }

    @Override
    public void success(CarrierQueryResponse response)
    {
        handleCardType(response);
    }

}
