/*
 * Lists cards in the same row layout as the card-management list, plus a tips view that is shown
 * on every row. Rows are recycled through a DebitCardViewHolder stored in the view tag. Each bind
 * decodes the Base64 card number, finds a bank logo from the bank name with whitespace removed,
 * and fills in the name, masked number and type label. Code "01" is labelled as a debit card here
 * and "02" as a credit card.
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

public class DebitCardAdapter extends BaseAdapter{
	
    private ArrayList<CardBean> cards = new ArrayList<CardBean>();
    private LayoutInflater inflater;
	
	public DebitCardAdapter(Context context, ArrayList<CardBean> cards) {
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
		DebitCardViewHolder holder;
		
        if (convertView == null)
        {
        	holder = new DebitCardViewHolder(this);
            // Reuses the management row layout; the extra tv_card_tips view is looked up below.
            convertView = inflater.inflate(LayoutResourceIds.account_cards_manage_item, null);
            holder.logoView = (ImageView) convertView.findViewById(AccountViewIds.card_icon);
            holder.cardNameView = (TextView) convertView.findViewById(AccountViewIds.tv_card_name);
            holder.cardNumView = (TextView) convertView.findViewById(AccountViewIds.tv_card_num);
            holder.dividerView = (ImageView) convertView.findViewById(AccountViewIds.divider_iv);
            holder.typeView=(TextView)convertView.findViewById(AccountViewIds.tv_card_type);
            holder.tipsView=(TextView)convertView.findViewById(AccountViewIds.tv_card_tips);
            convertView.setTag(holder);
        }
        else
        {
        	holder = (DebitCardViewHolder) convertView.getTag();
        }
        CardBean card = cards.get(position);
        String name = card.getBankName();
        // Decoded from Base64 as UTF-8 before it is measured and masked.
        final String cardNumber = DeviceInfo.decodeBase64Charset(card.getCardNumber(), "UTF-8");
        try {
            // An empty or null name goes straight to the generic logo. Any exception while
            // resolving the BankType also falls back to it.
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
        
        // More than eight characters shows 尾号 plus the last four, e.g. a 19-character number shows
        // characters 16 to 19. A shorter number is shown in full.
        if(cardNumber.length()>8)
        	holder.cardNumView.setText(String.format("尾号%s", cardNumber.substring(cardNumber.length()-4)));
        else
        	holder.cardNumView.setText(cardNumber);
        
        // Other type codes set nothing, so a recycled row keeps its earlier label.
        if("01".equals(card.getCardType()))
            holder.typeView.setText("借记卡");
        else if ("02".equals(card.getCardType()))
            holder.typeView.setText("信用卡");


        // The tips view is made visible on every row. The divider view is looked up, but this
        // adapter never sets its visibility.
        holder.tipsView.setVisibility(View.VISIBLE);
		return convertView;
	}
}
