/*
 * Shows withdrawal records as rows of bank name, masked card number, date, state text and amount
 * in yuan, with a divider under every row except the last. getView inflates a row against the
 * parent without attaching it and stores a WithdrawRecordViewHolder in the tag. It then passes the
 * holder to bindRecord, which sets each field from the record at that index.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.util.DeviceInfo;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter {

    private Context context;
    private List<WithdrawCashRecordBean> records;

    public WithdrawRecordAdapter(Context context, List<WithdrawCashRecordBean> records)
    {
        this.context = context;
        this.records = records;
    }



    /**
     * Called on every bind, fresh or recycled, so it sets each view it manages. selectImageView is
     * looked up but not touched here.
     */
    private void bindRecord(int index, WithdrawRecordViewHolder holder)
    {
        WithdrawCashRecordBean record = records.get(index);
        holder.bankNameView.setText(record.getBankName());

        String cardNumber = record.getCardNumber();
        int cardLen = cardNumber.length();
        // A number of four or more characters shows its last four in full-width brackets. A
        // shorter number is shown as it is.
        if (cardLen >= 4) {
            holder.cardNumberView.setText("（尾号" + cardNumber.substring(cardLen - 4) + "）");
        }
        else {
            holder.cardNumberView.setText(cardNumber);
        }
        String dateStr = record.getDate();
        holder.dateView.setText(dateStr);

        holder.stateView.setText(record.getState());
        // The amount string must parse as a double. It is divided by 100, e.g. "12345" becomes
        // 123.45, then formatted to two decimals and given the suffix 元.
        Double amountFen = Double.valueOf(record.getAmount());
        Double amount = amountFen / 100;
        String price = String.valueOf(DeviceInfo.formatTwoDecimals(amount));
        holder.amountView.setText(price + "元");
        // Only the last record hides its divider. INVISIBLE keeps the divider's space, so the row
        // height stays the same.
        if(index == records.size()-1){
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
        else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int index) {
        return records.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View contentView, ViewGroup parent) {
        WithdrawRecordViewHolder holder;

        if(contentView == null)
        {
            holder  = new WithdrawRecordViewHolder(this);
            // Passing the parent with attachToRoot false lets the layout's root params apply,
            // while the list attaches the row itself.
            contentView = LayoutInflater.from(context).inflate(LayoutResourceIds.withdraw_cash_record_item, parent, false);

            holder.bankNameView = (TextView)contentView.findViewById(AccountViewIds.tv_bankName);
            holder.cardNumberView = (TextView)contentView.findViewById(AccountViewIds.tv_cardNumber);
            holder.amountView = (TextView)contentView.findViewById(AccountViewIds.tv_amount);
            holder.selectImageView =(ImageView) contentView.findViewById(AccountViewIds.image_select);
            holder.stateView = (TextView) contentView.findViewById(AccountViewIds.extranse_state);
            holder.dateView = (TextView) contentView.findViewById(AccountViewIds.extranse_date);
            holder.dividerView =  contentView.findViewById(AccountViewIds.dividerline);
            contentView.setTag(holder);
        }
        else{
            holder = (WithdrawRecordViewHolder)contentView.getTag();
        }

        bindRecord(index, holder);
        return contentView;
    }
}
