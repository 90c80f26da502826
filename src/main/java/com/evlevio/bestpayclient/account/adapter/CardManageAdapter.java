/*
 * Lists the user's saved cards for management. Each CardBean becomes a row with a bank logo, bank
 * name, masked number, card-type label and divider. getView reuses rows through a
 * CardManageViewHolder kept in the view tag, then fills every field from the card at that
 * position. The list passed in is used as given, so it must be non-null, and changes to it appear
 * only after the owner notifies the adapter.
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
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;

import java.util.ArrayList;

public class CardManageAdapter extends BaseAdapter{
	
    /**
     * This empty list is replaced by the list passed to the constructor.
     */
    private ArrayList<CardBean> cards = new ArrayList<CardBean>();
    private LayoutInflater inflater;
	
	public CardManageAdapter(Context context, ArrayList<CardBean> cards) {
        this.inflater = LayoutInflater.from(context);
        this.cards =  cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardManageViewHolder holder;
		
        if (convertView == null)
        {
        	holder = new CardManageViewHolder(this);
            convertView = inflater.inflate(LayoutResourceIds.account_cards_manage_item, null);
            holder.logoView = (ImageView) convertView.findViewById(AccountViewIds.card_icon);
            holder.cardNameView = (TextView) convertView.findViewById(AccountViewIds.tv_card_name);
            holder.cardNumView = (TextView) convertView.findViewById(AccountViewIds.tv_card_num);
            holder.dividerView = (ImageView) convertView.findViewById(AccountViewIds.divider_iv);
            holder.typeView=(TextView)convertView.findViewById(AccountViewIds.tv_card_type);

            convertView.setTag(holder);
        }
        else
        {
        	holder = (CardManageViewHolder) convertView.getTag();
        }
        CardBean card = cards.get(position);
        String name = card.getBankName();
        // The stored number is Base64 text and is decoded as UTF-8 before any masking.
        final String cardNumber = DeviceInfo.decodeBase64Charset(card.getCardNumber(), "UTF-8");
        try {
            // An empty or null name skips the BankType lookup and uses the generic logo. Any
            // exception while resolving the logo also falls back to it.
            if(!TextUtils.isEmpty(name)){
                BankType bankType = BankType.fromName(DeviceInfo.removeWhitespace(name));
                holder.logoView.setImageResource(bankType.getLogoRes());
            }
            else
            {
                holder.logoView.setImageResource(DrawableRes.record_bank_logo);
            }
        } catch (Exception e) {
            holder.logoView.setImageResource(DrawableRes.record_bank_logo);
        }
        holder.cardNameView.setText(name);
        
        // A number longer than eight characters shows only its last four, e.g. "1234567890123456"
        // shows as 尾号3456. A number of eight characters or fewer is shown whole.
        if(cardNumber.length()>8)
        	holder.cardNumView.setText(String.format("尾号%s", cardNumber.substring(cardNumber.length()-4)));
        else
        	holder.cardNumView.setText(cardNumber);
        
        // Only the codes "01" (savings) and "02" (credit) set the label. Any other code leaves the
        // text from the recycled row.
        if("01".equals(card.getCardType()))
            holder.typeView.setText("储蓄卡");
        else if ("02".equals(card.getCardType()))
            holder.typeView.setText("信用卡");

        
        // Hides the divider under the last row only. It is set on every bind because a recycled
        // row may have been the last row before.
        if(position+1 == getCount()){
        	holder.dividerView.setVisibility(View.GONE);
        }
        else{
        	holder.dividerView.setVisibility(View.VISIBLE);
        }
		return convertView;
	}
}
