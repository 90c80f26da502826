/*
 * Reports a bound-card query result, carrying the card list and a type string alongside the
 * outcome. The constructor routes both values through their setters, so any logic later added to
 * those setters also runs at construction.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.CardDataBean;

import java.util.ArrayList;

public class GetBandCardEvent extends Event {
    private ArrayList<CardDataBean> cardList;
    private String type;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getCardList.
     */
    public GetBandCardEvent(boolean success, String code, String errorMsg, String type, ArrayList<CardDataBean> cardList) {
        super(success, code, errorMsg);
        setCardList(cardList);
        setType(type);
    }

    public ArrayList<CardDataBean> getCardList() {
        return this.cardList;
    }

    public String getType() {
        return this.type;
    }

    public void setCardList(ArrayList<CardDataBean> cardList) {
        this.cardList = cardList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
