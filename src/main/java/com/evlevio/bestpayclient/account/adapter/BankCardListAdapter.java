/*
 * Backs a bank-card picker list. Each card in the supplied list becomes a row with its bank logo,
 * name and last four digits, and one extra row for adding another card follows them. getView
 * inflates a row or reuses one, keeping a BankCardViewHolder in the view tag, and bindItem then
 * fills that row for its position. The selected position is fixed when the adapter is built; that
 * row shows a check mark and every other row hides it.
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
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankType;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;

import java.util.ArrayList;

public class BankCardListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CardBean> cards;
    public LayoutInflater inflater;
    /**
     * The row that shows the check mark. -1 matches no row, and a value of cards.size() marks the
     * trailing add-card row.
     */
    private int selectedPosition=-1;
    public BankCardListAdapter(Context cxt, ArrayList<CardBean> bs, int position) {
        context = cxt;
        cards = bs;
        inflater = LayoutInflater.from(context);
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // One more than the card count, to make room for the trailing add-card row. An empty list
        // still yields that single row.
        return cards.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a card, so callers must index cards themselves. The last
        // position has no card.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        BankCardViewHolder holder;
        if (view == null) {
            holder = new BankCardViewHolder(this);

            // Inflated without a parent, so the layout params set on the root of the row layout
            // are not applied against the list.
            view = inflater.inflate(LayoutResourceIds.account_item_bank_card_list, null);
            holder.logoView = (ImageView) view.findViewById(AccountViewIds.extract_bank_card_logo);
            holder.nameView = (TextView) view.findViewById(AccountViewIds.extract_bank_name);
            holder.numberView = (TextView) view.findViewById(AccountViewIds.extract_bank_card);
            holder.checkedView = (ImageView)view.findViewById(AccountViewIds.img_checked);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        }
        else {
            holder = (BankCardViewHolder) view.getTag();
        }


        bindItem(index, holder);

        return view;
    }
    /**
     * A position below cards.size() binds a card, and the position equal to cards.size() binds the
     * add-card row. Every branch sets the views it uses, because the holder may come from a
     * recycled row.
     */
    private void bindItem(int position, BankCardViewHolder holder) {

            if (position < cards.size()) {
                // Restores visibility, because a recycled add-card row leaves the number view
                // GONE.
                holder.numberView.setVisibility(View.VISIBLE);
                CardBean bean = cards.get(position);

                String b64_number = bean.getCardNumber();
                // Card numbers arrive Base64-encoded and are decoded as UTF-8 before display.
                String number = DeviceInfo.decodeBase64Charset(b64_number, "UTF-8");
                String name=bean.getBankName();
                // 只显示储蓄卡
                if ("01".equals(bean.getCardType())) {
                    // Rows whose type is not "01" are shown blank but still count as a row.
                    holder.nameView.setText(name);
                    // Shows only the last four characters, e.g. a decoded "1234567890123456" shows
                    // as 3456. The decoded number needs at least four characters.
                    holder.numberView.setText("尾号" + number.substring(number.length() - 4));

                    try {
                        if(!name.isEmpty()){
                            // Whitespace is stripped from the bank name before it is matched to a
                            // BankType for the logo.
                            BankType bankType = BankType.fromName(DeviceInfo.removeWhitespace(name));
                            holder.logoView.setImageResource(bankType.getLogoRes());
                        }
                        else
                        {
                            holder.logoView.setImageResource(DrawableRes.record_bank_logo);
                        }

                    } catch (NullPointerException e) {
                        // Only a NullPointerException from the lookup falls back to the generic
                        // bank logo. Other exceptions propagate.
                        holder.logoView.setImageResource(DrawableRes.record_bank_logo);
                    }
                } else {
                    holder.nameView.setText("");
                    holder.numberView.setText("");
                    holder.logoView.setImageDrawable(null);
                }

            } else {//添加其他银行卡
                holder.logoView.setImageResource(DrawableRes.record_bank_logo);
                holder.numberView.setVisibility(View.GONE);
                // The label comes from a string resource id. The number view is hidden because
                // this row has no card.
                holder.nameView.setText(StringResourceIds.title_extract_cash_to_other);
                holder.logoView.setImageResource(DrawableRes.account_bank_add);
            }

            // Set on every bind so a recycled row does not keep the check mark of an earlier row.
            if(position == selectedPosition){
                holder.checkedView.setVisibility(View.VISIBLE);
            }
            else{
                holder.checkedView.setVisibility(View.INVISIBLE);
            }
    }


}
