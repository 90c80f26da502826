/*
 * Shows the details of one transaction on screen. onCreate inflates the layout, reads a serialized
 * TransactionBean from the launching intent's extras under the key TRANS_INFO, and then calls
 * initViews. initViews writes the bean's description, signed and colored amount, channel,
 * merchant, acceptance date and time, and sequence number into the views, and binds the back
 * button to onClick, which closes the activity. The bean is the only state these steps share, so
 * it must be assigned before initViews runs.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout transDetailsTop,transThreeLl;
    private TextView transStatusTv,transSumTv,transChannelTips,transChannelTv,transDesTips,transDesTv,transDateTv,transSeqTv;
    private Button backBtn;

    /**
     * Filled only in onCreate; initViews reads its fields directly.
     */
    private TransactionBean transactionBean;

    private void initViews() {
        final String txndscpt = transactionBean.txndscpt;
        transDetailsTop = (LinearLayout) findViewById(R.id.order_details_top);
        String info = "";
        // A description longer than 10 characters becomes its first 7 characters plus "...", so a
        // 12-character text shows as 10 characters. A text of exactly 10 characters is shown
        // whole.
        if (txndscpt.length() > 10) {
            info = txndscpt.substring(0, 7) + "...";
        }  else{
            info = txndscpt;
        }
        Util.setTopBg(this, transDetailsTop, info);
        transStatusTv = (TextView) findViewById(R.id.order_status_tv);
        // The status text is a fixed literal and does not depend on any field of the bean.
        transStatusTv.setText("成功");
        transSumTv = (TextView) findViewById(R.id.order_sum_tv);
        final String payFlag = transactionBean.payflag;
        String payFlagStr = "";
        // A payflag of "1" gives green with "+", "2" gives red with "-", and any other value, null
        // included, gives black with no sign. For example, "1" with amount 25.00 shows "+ 25.00".
        if ("1".equalsIgnoreCase(payFlag)) {
            transSumTv.setTextColor(getResources().getColor(R.color.balance_green));
            payFlagStr = "+";
        } else if ("2".equalsIgnoreCase(payFlag)) {
            transSumTv.setTextColor(getResources().getColor(R.color.balance_red));
            payFlagStr = "-";
        } else {
            transSumTv.setTextColor(getResources().getColor(R.color.black));
        }
        transSumTv.setText(String.format("%s %s", payFlagStr,transactionBean.txnamount));
        transChannelTips = (TextView) findViewById(R.id.order_details_info_one_tips);
        transChannelTips.setText(getResources().getString(R.string.transaction_channel));
        transChannelTv = (TextView) findViewById(R.id.order_details_info_one_tv);
        transChannelTv.setText(Util.getTxchanel(transactionBean.txnchannel));
        transDesTips = (TextView) findViewById(R.id.order_details_info_two_tips);
        transDesTips.setText(getResources().getString(R.string.transaction_commercial));
        transDesTv = (TextView) findViewById(R.id.order_details_info_two_tv);
        transDesTv.setText(transactionBean.merchantname);
        // Only the channel and merchant rows are filled here, so info rows three to five are
        // hidden.
        transThreeLl = (LinearLayout)findViewById(R.id.order_details_info_three_ll);
        transThreeLl.setVisibility(View.GONE);
        findViewById(R.id.order_details_info_four_ll).setVisibility(View.GONE);
        findViewById(R.id.order_details_info_five_ll).setVisibility(View.GONE);
        transDateTv = (TextView) findViewById(R.id.order_details_date);
        // The date is parsed as yyyyMMdd and the time as HHmmss, then shown as yyyy-MM-dd
        // HH:mm:ss. If either one fails to parse, the whole line shows the not_time string
        // instead.
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat hourFormat = new SimpleDateFormat("HHmmss");
            Date timeDate = timeFormat.parse(transactionBean.acceptdate);
            Date hourDate = hourFormat.parse(transactionBean.accepttime);
            transDateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(timeDate) +
                    " " + new SimpleDateFormat("HH:mm:ss").format(hourDate));
        } catch (ParseException e) {
            transDateTv.setText(getString(R.string.not_time));
        }
        transSeqTv = (TextView) findViewById(R.id.order_details_seq);
        transSeqTv.setText(transactionBean.acceptseqno);
        backBtn = (Button) findViewById(R.id.order_details_back_btn);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_details_back_btn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because its findViewById lookups need
        // these views.
        setContentView(R.layout.order_details);
        final Bundle bundle = this.getIntent().getExtras();
        // A missing extras bundle or key leaves transactionBean null, but initViews still runs and
        // reads its fields.
        if (null!=bundle && bundle.containsKey("TRANS_INFO")) {
            transactionBean = (TransactionBean)bundle.getSerializable("TRANS_INFO");
        }
        initViews();
    }
}
