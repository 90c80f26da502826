package com.evlevio.bestpayclient.ui.activity;

import android.os.CountDownTimer;

import com.evlevio.bestpayclient.R;

/**
 * Shows the remaining time on the state button as HH:MM:SS, then re-enables the button with a
 * label and click handler chosen by SKFlag.
 */
class DiscountDetailActivity$counDownTime extends CountDownTimer {
    final DiscountDetailActivity activity;

    public DiscountDetailActivity$counDownTime(DiscountDetailActivity this$0, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = this$0;
    }

    @Override
    public void onFinish() {
        // getSKFlag must not be null. Flag "01" gets the label with an ellipsis and the
        // qualification handler; any other flag gets a button that only shows a toast.
        if (this.activity.alr.getSKFlag().equals("01")) {
            this.activity.tvcirclemessage.setText("");
            // 8 is View.GONE.
            this.activity.tvcirclemessage.setVisibility(8);
            this.activity.detail_state_bn.setEnabled(true);
            this.activity.detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_checked);
            this.activity.detail_state_bn.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.discount_detail_fqz))).append("...").toString());
            this.activity.detail_state_bn.setOnClickListener(new DiscountDetailActivity$counDownTime$1(this));
            return;
        }
        this.activity.tvcirclemessage.setText("");
        this.activity.tvcirclemessage.setVisibility(8);
        this.activity.detail_state_bn.setEnabled(true);
        this.activity.detail_state_bn.setBackgroundResource(R.drawable.btn_openaccount_checked);
        this.activity.detail_state_bn.setText(this.activity.getString(R.string.discount_detail_zjcy));
        this.activity.detail_state_bn.setOnClickListener(new DiscountDetailActivity$counDownTime$2(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3725000 ms gives h=1, min=62-60=2, s=3725-3600-120=5, shown as 01:02:05.
        long h = millisUntilFinished / 3600000;
        long min = (millisUntilFinished / 60000) - (h * 60);
        long s = ((millisUntilFinished / 1000) - (h * 60 * 60)) - (60 * min);
        String hour = String.valueOf(h);
        String minute = String.valueOf(min);
        String second = String.valueOf(s);
        // Only one-digit values are padded; hours of 100 or more print in full.
        if (String.valueOf(h).length() == 1) {
            hour = "0" + String.valueOf(h);
        }
        if (String.valueOf(min).length() == 1) {
            minute = "0" + String.valueOf(min);
        }
        if (String.valueOf(s).length() == 1) {
            second = "0" + String.valueOf(s);
        }
        this.activity.detail_state_bn.setText(new StringBuilder(String.valueOf(hour)).append(":").append(minute).append(":").append(second).toString());
    }
}
