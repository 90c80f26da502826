/*
 * Bridges PassInputDialog callbacks to the fragment. Going back dismisses it. A confirmed password
 * is stored as the result, reported as RESULT_OK, and then the fragment is dismissed.
 */
package com.evlevio.commonui.dialog;

import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassResult;

class PayPassWordPositiveListener implements PassInputCallback {

    final PayPassWordDialog dialog;

    PayPassWordPositiveListener(PayPassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void negativeClick() {
        // 返回
        dialog.dismiss();
    }

    @Override
    public void positiveClick(PassResult password) {
        // The result must be stored before notifyCallback, which sends the stored result along
        // with RESULT_OK.
        dialog.setResult(password);
        dialog.notifyCallback(DialogResultCallback.RESULT_OK);
        dialog.dismiss();
    }
}
