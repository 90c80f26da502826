package com.evlevio.cashierdesk.ui.activity;

import android.view.View;

import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.model.SupportBank;
import com.evlevio.cashierdesk.financecashierdesk.model.YGYZFResponse;
import com.evlevio.log.Logger;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 查询银行列表回调
 */
class PaymentWithholdActivity$14 implements
        Callback<YGYZFResponse<List<SupportBank>>> {
    /**
     * Owning activity; this callback reads firstCard, which the bound-card callback set.
     */
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$14(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    /**
     * A failure only closes the dialog, logs, and hands the error on. The card view keeps its
     * current state.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissLoadingDialog();
        Logger.logInfo(activity.TAG,
                "查询资金源错误信息：" + retrofitError.getMessage());
        // 处理联我方失败
        activity.dealWithError(retrofitError);
    }

    @Override
    public void success(YGYZFResponse<List<SupportBank>> listYGYZFResponse,
                        Response response) {
        activity.dismissLoadingDialog();
        // A null body is only logged, and the card stays as the bound-card callback displayed it.
        if (listYGYZFResponse == null) {
            Logger.logInfo(activity.TAG, "查询资金源信息返回数据："
                    + listYGYZFResponse);
        } else if ("000000".equals(listYGYZFResponse.getErrorCode())) {
            Logger.logInfo(activity.TAG, "查询资金源成功返回数据："
                    + listYGYZFResponse.toString());

            List<SupportBank> list = listYGYZFResponse.getResult();
            // Only the prefix before the first "_" is compared on both sides. For example,
            // "ABC_01" matches "ABC_02".
            String bankcode = activity.firstCard.getBankCode().substring(0,
                    activity.firstCard.getBankCode().indexOf("_"));

            // Each non-matching bank greys the card and hides the payment controls. A match
            // restores them and stops the loop. With no match the card stays greyed. An empty list
            // changes nothing.
            for (SupportBank bank : list) {
                String bankId = bank.getBankCode();
                String bankid = bankId
                        .substring(0, bankId.indexOf("_"));
                if (!bankcode.equals(bankid)) {
                    Logger.logInfo(activity.TAG, "资金源返回数据：" + bankcode
                            + "--" + bankId);
                    activity.mPayInputPwdLinear.setVisibility(View.GONE);
                    activity.mConfirm.setVisibility(View.GONE);
                    activity.mBankNameTv.setTextColor(activity.getResources()
                            .getColor(R.color.color_light_gray));
                    activity.mBankInfoTv.setTextColor(activity.getResources()
                            .getColor(R.color.color_light_gray));
                    activity.mBankInfoTv.setText("暂不支持该银行卡");
                } else {
                        // An earlier non-matching entry may already have greyed the card and
                        // replaced its text, so everything is reset here.
                        activity.mPayInputPwdLinear.setVisibility(View.VISIBLE);
                        activity.mConfirm.setVisibility(View.VISIBLE);
                        activity.mBankNameTv.setTextColor(activity
                                .getResources().getColor(R.color.blackText));
                        activity.mBankInfoTv.setTextColor(activity
                                .getResources().getColor(R.color.blackText));
                        if ("01".equals(activity.firstCard.getCardType())) {
                            activity.mBankInfoTv.setText(String.format(
                                    "尾号%s", activity.firstCard.getLastFourCardNo())
                                    + "  储蓄卡");
                        } else if ("02".equals(activity.firstCard.getCardType())) {
                            activity.mBankInfoTv.setText(String.format(
                                    "尾号%s", activity.firstCard.getLastFourCardNo())
                                    + "  信用卡");
                        }

                    // Stopping at the first match keeps later entries from greying the card again.
                    break;
                }
            }

        } else if ("010040".equals(listYGYZFResponse.getErrorCode())) {
            // Other error codes leave the view unchanged.
            activity.app.queryUserInfo(new PaymentWithholdActivity$14$1(this));
        }
    }
}
