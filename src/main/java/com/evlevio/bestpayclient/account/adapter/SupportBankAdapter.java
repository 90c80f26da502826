/*
 * Lists banks whose cards are accepted. Each row has a bank logo and a name label whose form
 * depends on the quickPay flag given to the constructor. Rows are recycled through a
 * SupportBankViewHolder kept in the view tag. The logo is matched from the first four characters
 * of the bank name. With quickPay false the label joins that prefix to a savings or credit
 * quick-payment suffix chosen by card type; with quickPay true it is the full name.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.util.DeviceInfo;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.bank.BankType;
import com.evlevio.bestpayclient.account.bank.SupportBank;

import java.util.ArrayList;

public class SupportBankAdapter extends BaseAdapter {
    private ArrayList<SupportBank> banks;
    private Context context;
    /**
     * Chooses the label form: true shows the full name, false shows the four-character prefix with
     * a type suffix.
     */
    private boolean quickPay;
    public SupportBankAdapter(Context context, boolean qp,ArrayList<SupportBank> banks) {
        this.banks=banks;
        this.context=context;
        this.quickPay = qp;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int i) {
        return banks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SupportBankViewHolder holder;
        if(convertView==null)
        {
            // Uses the system inflater from the stored context, and the row is inflated without a
            // parent.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutResourceIds.support_bank_item, null);
            holder = new SupportBankViewHolder(this);
            holder.logoView = (ImageView)convertView.findViewById(AccountViewIds.bank_logo);
            holder.nameView = (TextView)convertView.findViewById(AccountViewIds.card_name_detail);
            convertView.setTag(holder);
        }
        else {
            holder = (SupportBankViewHolder)convertView.getTag();
        }

        SupportBank bank = banks.get(position);
        String bankName = bank.getBankName();

        try {
            if(!TextUtils.isEmpty(bankName)) {
                // Only the first four characters are matched. A shorter name makes substring
                // throw, and the catch turns that into the generic logo.
                BankType bankType = BankType.fromName(DeviceInfo.removeWhitespace(bankName.substring(0, 4)));
                holder.logoView.setImageResource(bankType.getLogoRes());
            }
            else {
                holder.logoView.setImageResource(DrawableRes.record_bank_logo);
            }


        }catch (Exception e)
        {
            holder.logoView.setImageResource(DrawableRes.record_bank_logo);
        }

        // A name shorter than four characters is shown whole. Codes other than "01" and "02"
        // leave the recycled row's text.
        if(!quickPay)
        {
            if ("01".equals(bank.getCardType())) {
                holder.nameView.setText(bankName.substring(0, Math.min(4, bankName.length())) + "储蓄卡[快捷支付]");
            } else if ("02".equals(bank.getCardType())) {
                holder.nameView.setText(bankName.substring(0, Math.min(4, bankName.length())) + "信用卡[快捷支付]");
            }
        }
        else
        {
            holder.nameView.setText(bankName);
        }
            return convertView;

    }


}
