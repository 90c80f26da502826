/*
 * Shows the bank cards bound to the current account and opens the add-card screen or a card's
 * detail screen. The card list is requested as soon as onCreate runs, with the product number and
 * session key from AccountPrefs, and CardListCallback receives the result. The add and detail
 * screens are both started with request code 1001. Any RESULT_OK that comes back triggers a fresh
 * card request.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.adapter.CardManageAdapter;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.TalkingDataBridge;

import java.util.ArrayList;

public class AccountBindCardsActivity extends AccountBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView cardsListView;

    private ImageView backButton;

    private TextView titleText;

    private ImageView addCardButton;

    /**
     * The shared card list. It is handed to the adapter, passed to the add-card screen, and
     * indexed by item clicks.
     */
    ArrayList<CardBean> cards = new ArrayList<>();

    private AccountService cardService;

    CardManageAdapter cardAdapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for user info, and CardCheckCallback handles the result.
     */
    final void loadCards() {
        cardService.queryUserInfo(new CardCheckCallback(this));
    }

    @Override
    protected void initLayout() {
        cardsListView = (ListView) findViewById(AccountViewIds.cards_lv);
        cardsListView.setOnItemClickListener(this);
        backButton = (ImageView) findViewById(AccountViewIds.reward_go_back);
        titleText = (TextView) findViewById(AccountViewIds.reward_title_txt);
        addCardButton = (ImageView) findViewById(AccountViewIds.reward_share);
        addCardButton.setVisibility(View.VISIBLE);
        addCardButton.setImageResource(DrawableRes.account_bank_add);
        // The title bar's share icon is reused as the add-card button, made visible with the add
        // image.
        titleText.setText(StringResourceIds.account_bank_card_manage);
        backButton.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
    }

    public void initData() {
        cardService = AccountService.getInstance(this);
        // The request is sent before the adapter exists and before initLayout runs. Only the
        // loading indicator is shown at this point.
        requestCards();
        cardAdapter = new CardManageAdapter(this, cards);
    }

    public void requestCards() {
        showDefaultLoading();
        AccountPrefs mAppSession = AccountPrefs.getInstance(this);
        String mSessionId = mAppSession.getSessionKey();
        String strProductNo = mAppSession.getProductNo();
        // The filter arguments are fixed literals: card type "04", an empty value, "00" and
        // "true".
        cardService.queryAllBindingCards(this, strProductNo, mSessionId,
                "04", "", "00", "true",
                new CardListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. A success from either child screen reloads the list.
        if (resultCode == RESULT_OK) {
            requestCards();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AccountViewIds.reward_go_back == id) {
            finish();
        } else if (AccountViewIds.reward_share == id) {
            TalkingDataBridge.onEventWithLabel("绑卡", "进入添加银行卡界面");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The current list goes to the add-card screen as a parcelable array.
            bundle.putParcelableArrayList("CARDS", cards);
            intent.putExtras(bundle);
            intent.setClass(this, AddBindCardActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_bind_card_list);
        initData();
        initLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The position comes from the list view and is used directly as an index into cards, so
        // the list and the rows it shows must match.
        bundle.putParcelable("CARD_DATA_BEAN", cards.get(position));
        intent.putExtras(bundle);
        intent.setClass(this, BindCardDetailsActivity.class);
        startActivityForResult(intent, 1001);
    }

}
