/*
 * Handles the result of a request made from the financing cards screen. On code "000000" it opens
 * the next screen chosen by the activity's operationType. On code "010040" it calls loadCardAt(2).
 * On any other code, or on a transport failure, it hides loading and shows the server or failure
 * message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairInfo;

class FinancingCardNavigateCallback extends ResultCallback<ErrorPairInfo> {
    final FinancingCardsInfoActivity activity;

    FinancingCardNavigateCallback(FinancingCardsInfoActivity host) {
        activity = host;
    }

    public void handleQueryResult(ErrorPairInfo errorPairInfo) {
        Intent intent;
        if ("000000".equals(errorPairInfo.getErrorCode())) {
            activity.hideLoading();
            intent = new Intent();
            // operationType 2 opens the add-card screen with IS_FINANCING set to true. Type 1
            // passes selectedCard as a parcelable to the financing-card binding screen. Any other
            // value has already hidden loading and opens nothing.
            if (activity.operationType == 2) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FINANCING", true);
                intent.setClass(activity, AddBindCardActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (activity.operationType == 1) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("CARD_DATA_BEAN", activity.selectedCard);
                intent.putExtras(bundle);
                intent.setClass(activity, BindFinancingCardActivity.class);
                activity.startActivity(intent);
                return;
            }
        } else if ("010040".equals(errorPairInfo.getErrorCode())) {
            // Loading stays shown on this branch while loadCardAt(2) runs.
            activity.loadCardAt(2);
        } else {
            activity.hideLoading();
            activity.showNoteDialog(errorPairInfo.getErrorMsg(), true);
            return;
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, true);
    }

    public void success(ErrorPairInfo obj) {
        handleQueryResult(obj);
    }
}
