/*
 * Receives the pay limit change response for AccountModifyPayLimitActivity and hands it whole to
 * checkModifyPayLimits, which decides the outcome. On failure it hides loading and shows the error
 * message in a note dialog, passing true as the second argument.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ModifyPayLimitResponse;

class ModifyPayLimitCallback extends ResultCallback<ModifyPayLimitResponse>
{
    // external reference
    final AccountModifyPayLimitActivity activity;

    ModifyPayLimitCallback(AccountModifyPayLimitActivity act)
    {
        activity = act;
    }

    public void handlePayLimit(ModifyPayLimitResponse in)
    {
        // modify pay limit response
        activity.checkModifyPayLimits(in);
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        activity.hideLoading();
        activity.showNoteDialog(errorMessage, true);
    }

    @Override
    public void success(ModifyPayLimitResponse response)
    {
        handlePayLimit(response);
    }

}
