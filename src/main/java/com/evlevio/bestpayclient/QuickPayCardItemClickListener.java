package com.evlevio.bestpayclient;

import android.view.View;
import android.widget.AdapterView;

import com.evlevio.bestpayclient.bean.BankCard;

/** Selects the tapped bound card for payment. */
public class QuickPayCardItemClickListener implements AdapterView.OnItemClickListener {

    final PaymentActivity activity;

    QuickPayCardItemClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < activity.currentCards.size(); i++) {
            activity.selectedMap.put(i, i == position);
        }
        BankCard card = (BankCard) activity.currentCards.get(position);
        activity.selectedCard.setCardId(card.getCardId());
        activity.selectedCard.setCardType(card.getCardType());
        activity.selectedCard.setBankName(card.getBankName());
        activity.selectedCard.setCardNo(card.getCardNo());
        activity.cardAdapter.notifyDataSetChanged();
    }
}
