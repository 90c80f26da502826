/*
 * Lists the bound cards passed in the "banklist" extra and highlights the one at
 * "currentposition". A position inside the list is returned to the caller, and any other position
 * opens the add-card screen. A card's detail screen is opened with request 1004. When it reports
 * success, the card is dropped here, and either a type 3 event tells the withdraw screen which
 * card went or, if none are left, a type 2 event closes it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.adapter.BankCardListAdapter;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WithdrawCashBankListActivity extends AccountBaseActivity {

	/**
	 * Comes from the intent, may be null, and is cleared in onDestroy.
	 */
	private ArrayList<CardBean> cards;
	private ListView cardListView;
	private BankCardListAdapter adapter;
	/**
	 * Set by openCardDetail and removed from cards when request 1004 returns OK.
	 */
	private CardBean selectedCard;

	private void initTitleBar() {
		String title = getResources().getString(
				StringResourceIds.bank_card_title);
		LinearLayout layout = (LinearLayout) findViewById(AccountViewIds.bestpay_top_layout);
		TitleBarHelper.bindRewardTitle(this, layout, title);
	}

	@Override
	protected void initLayout() {
		initTitleBar();

		cardListView = (ListView) findViewById(AccountViewIds.extract_listView);
		cardListView.setOnItemLongClickListener(new BankItemLongClickListener(this));
		cardListView.setOnItemClickListener(new BankItemClickListener(this));
		if (cards != null) {
			int currentPosition = getIntent().getIntExtra(
					"currentposition", 0);
			adapter = new BankCardListAdapter(this, cards, currentPosition);
			cardListView.setAdapter(adapter);
		}
	}

	/**
	 * A position at or past the end, such as 3 with three cards, opens the add-card screen and
	 * leaves this list open.
	 */
	void returnSelectedCard(int position) {
		if (position < cards.size()) {
			Intent intent = new Intent();
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent intent = new Intent(this, WithdrawCashToOtherActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1004:
			// Removal needs an OK result, a remembered card and that card still being in the list.
			// A new adapter is built so the highlight moves to position 0.
			if (RESULT_OK == resultCode && selectedCard != null && cards != null
					&& cards.contains(selectedCard)) {
				cards.remove(selectedCard);

				if (cards.size() > 0) {
					adapter = new BankCardListAdapter(this, cards, 0);
					cardListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					// Carries the removed card so the withdraw screen drops the same card by its
					// number.
					Event.WithdrawCardEvent event = new Event.WithdrawCardEvent();
					event.type = 3;
					event.mCardBean = selectedCard;
					EventBus.getDefault().post(event);
				} else {
					openAddCardAndFinish();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The add-card screen is started before the type 2 post, which makes the withdraw screen
	 * finish, and this list closes last.
	 */
	private void openAddCardAndFinish() {
		startActivity(new Intent(this, WithdrawCashToOtherActivity.class));
		Event.WithdrawCardEvent event = new Event.WithdrawCardEvent();
		event.type = 2;
		EventBus.getDefault().post(event);
		finish();
	}

	/**
	 * A null card or card number opens nothing and leaves selectedCard unchanged. CASH true is
	 * passed to the detail screen along with the card.
	 */
	final void openCardDetail(int position) {
		Intent intent = new Intent(this, BindCardDetailsActivity.class);
		Bundle bundle = new Bundle();
		CardBean bankcardData = cards.get(position);
		if (bankcardData == null || bankcardData.getCardNo() == null) {
			return;
		}
		selectedCard = bankcardData;
		bundle.putBoolean("CASH", true);
		bundle.putParcelable("CARD_DATA_BEAN", bankcardData);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1004);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.withdraw_cash_bank_activity);
		EventBus.getDefault().register(this);
		// Read before initLayout, which builds the adapter only when this list is not null.
		cards = getIntent().getParcelableArrayListExtra("banklist");
		initLayout();
	}

	/**
	 * Only type 1 closes this list; the type 2 and 3 events it posts itself fall to default.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(Event.WithdrawCardEvent event) {
		if (event == null) {
			return;
		}
		switch (event.type) {
		case 1:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (cards != null) {
			cards.clear();
		}
	}

}
