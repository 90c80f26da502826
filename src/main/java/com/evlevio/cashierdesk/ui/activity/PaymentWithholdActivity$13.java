package com.evlevio.cashierdesk.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.model.BindCard;
import com.evlevio.cashierdesk.financecashierdesk.model.EnumEntityBank;
import com.evlevio.cashierdesk.financecashierdesk.model.YZFResponse;
import com.evlevio.cashierdesk.financecashierdesk.tools.DialogCall;
import com.evlevio.cashierdesk.financecashierdesk.tools.Util;
import com.evlevio.log.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 绑卡列表回调处理
 */
class PaymentWithholdActivity$13 implements
        Callback<YZFResponse<List<BindCard>>> {
    /**
     * Owning activity; every view field and follow-up request in this callback goes through it.
     */
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$13(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    /**
     * The loading dialog is closed first. The user then gets both a short toast and a prompt with
     * the Retrofit message, and the activity handles the error.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity.getApplicationContext(), "网络异常",
                Toast.LENGTH_SHORT).show();
        DialogCall.prompt(activity, retrofitError.getMessage());
        // 处理联我方失败
        activity.dealWithError(retrofitError);
    }

    @Override
    public void success(YZFResponse<List<BindCard>> listYZFResponse,
                        Response response) {
        activity.dismissLoadingDialog();
        // 成功返回绑定银行卡信息
        if (listYZFResponse == null || !listYZFResponse.isSuccess()) {
            // An empty or unsuccessful response is shown as "no card bound": only the add-card entry
            // stays visible.
            activity.mAddWithholdCard.setVisibility(View.VISIBLE);
            activity.mMyWithHoldCard.setVisibility(View.GONE);
            activity.mPayInputPwdLinear.setVisibility(View.GONE);
            activity.mConfirm.setVisibility(View.GONE);
            Logger.logInfo(activity.TAG, "未绑卡");
        } else if (listYZFResponse.isSuccess()
                && listYZFResponse.getResult().size() <= 0
                || listYZFResponse.getResult().get(0) == null) {
            activity.mAddWithholdCard.setVisibility(View.VISIBLE);
            activity.mMyWithHoldCard.setVisibility(View.GONE);
            activity.mPayInputPwdLinear.setVisibility(View.GONE);
            activity.mConfirm.setVisibility(View.GONE);
            Logger.logInfo(activity.TAG, "未绑卡");

        } else if (listYZFResponse.getResult().get(0) != null) {
            // A bound card shows the card panel together with the password input and the confirm
            // button.
            activity.mAddWithholdCard.setVisibility(View.GONE);
            activity.mMyWithHoldCard.setVisibility(View.VISIBLE);
            activity.mPayInputPwdLinear.setVisibility(View.VISIBLE);
            activity.mConfirm.setVisibility(View.VISIBLE);
            activity.mInputPwdInfoLL.setVisibility(View.VISIBLE);
            activity.mMyWithHoldCard.setVisibility(View.VISIBLE);
            List<BindCard> mBindList = new ArrayList<BindCard>();
            // Only the first card of the result is used. firstCard is kept on the activity because
            // the support-bank callback compares its bank code.
            activity.firstCard = listYZFResponse.getResult().get(0);
            activity.bankCode = activity.firstCard.getBankCode();
            // 根据渠道号的前半部分在资金源查询银行列表信息，如果查询到的信息中不包括此银行卡前半部分,则此银行卡不支持
            Logger.logInfo(activity.TAG,
                    activity.bankCode.substring(0,
                            activity.bankCode.indexOf("_")));

            // The bank code prefix is the part before the first "_". For example, "ABC_01" gives
            // "ABC".
            Logger.logInfo(activity.TAG, "查询绑卡信息返回："
                    + activity.firstCard.toString());

            activity.cardInfoEnc = activity.firstCard.getCardInfoEnc();

            String bankname = activity.firstCard.getBankName();
            // The lookup uses the name after deleteInvalidCharacter. An empty name falls back to
            // the default bank logo.
            EnumEntityBank enBank = EnumEntityBank.get(Util
                    .deleteInvalidCharacter(bankname));
            Logger.logInfo(activity.TAG, "银行名称：" + bankname);
            if (!TextUtils.isEmpty(bankname)) {
                activity.mBankLogo.setImageResource(enBank.getLogo());
            } else {
                    activity.mBankLogo
                            .setImageResource(R.drawable.record_bank_logo);
            }
            activity.mBankNameTv.setText(bankname);
            // Card type "01" is labelled 储蓄卡 and "02" is labelled 信用卡. Any other code leaves the
            // info text unchanged.
            if ("01".equals(activity.firstCard.getCardType())) {
                activity.mBankInfoTv.setText(String.format("尾号%s",
                        activity.firstCard.getLastFourCardNo()) + "  储蓄卡");
            } else if ("02".equals(activity.firstCard.getCardType())) {
                activity.mBankInfoTv.setText(String.format("尾号%s",
                        activity.firstCard.getLastFourCardNo()) + "  信用卡");
            }
            // After the card is shown, the supported-bank query runs, and its callback may grey
            // the card out.
            activity.queryWhthHoldBankListBusiness();
        }

    }
}
