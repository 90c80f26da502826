/*
 * Lists the user's bound cards for the financing scene and lets them add a card or open a card's
 * details. Each time the screen resumes it clears cardList and calls fetchCards with type "08".
 * The result goes to FinancingCardsLoadCallback. showEmptyState, showCardList and showRecordCards
 * switch the screen between no cards, a pickable list and a single-card record. Tapping add or
 * picking a card sets operationType, and picking also sets selectedCard. Both then open a
 * pay-password dialog handled by FinancingCardsDialogListener, and verifyCard sends a password to
 * the service with FinancingCardNavigateCallback. Tapping the record opens BindCardDetailsActivity
 * in its financial mode.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.adapter.DebitCardAdapter;
import com.evlevio.bestpayclient.account.bank.BankType;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.dialog.CustomDialog;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;
import com.evlevio.util.Toaster;

import java.util.ArrayList;

public class FinancingCardsInfoActivity extends AccountBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

   /**
    * Title bar layout
    */
   private LinearLayout titleLayout;

   String lastCardId;

   /**
    * Hint text above the card list
    */
   private TextView ownCardsTips;

   /**
    * Add financing card button
    */
   private LinearLayout addCardButton;

   /**
    * Shortcut payment record section layout
    */
   private LinearLayout shortcutRecordLayout;

   /**
    * Financing record section layout
    */
   private LinearLayout financingRecordLayout;

   /**
    * Available card list view
    */
   private ListView shortcutList;

   /**
    * Bank logo icon in the record layout
    */
   private ImageView cardIcon;

   /**
    * Bank name text view in the record layout
    */
   private TextView bankNameText;

   /**
    * Bank tail number in the record layout
    */
   private TextView bankNoText;

   /**
    * Card type text view in the record layout
    */
   private TextView bankTypeText;

   /**
    * User session preferences
    */
   private AccountPrefs userSession;

   /**
    * Account service instance
    */
   private AccountService cardService;

   /**
    * Flag passed along with the card list request
    */
   boolean pendingAdd;

   /**
    * Currently selected bank card bean data
    */
   CardBean selectedCard;

   /**
    * Dialog for pay password verification
    */
   private CustomDialog payPasswordDialog;

   /**
    * Operation type: 1 = card picked from the list, 2 = add card
    */
   int operationType;

   /**
    * List of available bank cards data
    */
   ArrayList<CardBean> cardList = new ArrayList<CardBean>();

   /**
    * Card list adapter
    */
   private DebitCardAdapter cardListAdapter;

   /**
    * Sets the list's height to the sum of its row heights plus the dividers between rows, so every
    * row is laid out at once instead of scrolling inside the list. For example, three 100px rows
    * with 2px dividers give 300 + 2 × 2 = 304.
    */
   private void setListViewHeight(ListView listView) {
      ListAdapter adapter = listView.getAdapter();
      if (adapter != null) {
         int totalHeight = 0;

         for (int i = 0; i < adapter.getCount(); ++i) {
            View listItem = adapter.getView(i, (View) null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
         }

         ViewGroup.LayoutParams params = listView.getLayoutParams();
         params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
         listView.setLayoutParams(params);
      }

   }

   /**
    * Query user info for the card at the given index.
    *
    * @param cardIndex card index
    */
   void loadCardAt(int cardIndex) {
      // The card index is held in the callback so it is available when the user info returns.
      this.cardService.queryUserInfo(new FinancingCardsActionCallback(this, cardIndex));
   }

   /**
    * No cards available - show only the add button.
    */
   final void showEmptyState() {
      // Only the add section shows and the list is hidden.
      this.ownCardsTips.setVisibility(View.VISIBLE);
      this.shortcutRecordLayout.setVisibility(View.VISIBLE);
      this.financingRecordLayout.setVisibility(View.GONE);
      // Hiding the list leaves only the tip and the add section visible.
      this.shortcutList.setVisibility(View.GONE);
   }

   /**
    * Show the full card list with adapter and item click handler.
    */
   final void showCardList() {
      this.ownCardsTips.setVisibility(View.VISIBLE);
      this.shortcutRecordLayout.setVisibility(View.VISIBLE);
      this.financingRecordLayout.setVisibility(View.GONE);
      this.shortcutList.setVisibility(View.VISIBLE);
      this.ownCardsTips.setText(StringResourceIds.choice_card_financing);
      // A new adapter is built over cardList on each call.
      this.cardListAdapter = new DebitCardAdapter(this, this.cardList);
      this.shortcutList.setAdapter(this.cardListAdapter);
      this.shortcutList.setOnItemClickListener(this);
      // The height is computed after setAdapter because setListViewHeight reads the adapter from
      // the list.
      this.setListViewHeight(this.shortcutList);
   }

   /**
    * Show cards as a record layout (single card display style).
    */
   final void showRecordCards() {
      this.ownCardsTips.setVisibility(View.GONE);
      this.shortcutRecordLayout.setVisibility(View.GONE);
      this.financingRecordLayout.setVisibility(View.VISIBLE);

      // Every card writes to the same views and to selectedCard. With several cards, only the last
      // one in cardList stays on screen and is the one opened by a tap on the record.
      for (CardBean card : this.cardList) {
         this.selectedCard = card;
         String bankName = card.getDisplayBankName();
         String cardNo = card.getCardNo();
         try {
            if (!TextUtils.isEmpty(bankName)) {
               BankType bankType = BankType.fromName(DeviceInfo.removeWhitespace(bankName));
               this.cardIcon.setImageResource(bankType.getLogoRes());
            } else {
               this.cardIcon.setImageResource(DrawableRes.record_bank_logo);
            }
         } catch (Exception e) {
            this.cardIcon.setImageResource(DrawableRes.record_bank_logo);
         }
         this.bankNameText.setText(bankName);

         int cardNoLength = cardNo.length();
         // Numbers longer than eight characters show a prefix plus the last four digits. For
         // example, a 16-digit number gives substring(12), the final four digits. Shorter numbers
         // are shown whole.
         if (cardNoLength > 8) {
            this.bankNoText.setText(String.format("尾号%s", cardNo.substring(cardNoLength - 4)));
         } else {
            this.bankNoText.setText(cardNo);
         }

         // Only "01" and "02" set a type label. Other codes leave the previous text.
         if ("01".equals(card.getCardType())) {
            this.bankTypeText.setText("借记卡");
         } else if ("02".equals(card.getCardType())) {
            this.bankTypeText.setText("信用卡");
         }
      }

   }

   /**
    * Dismisses only when a dialog exists and is still showing, so it can be called at any time.
    */
   final void dismissDialog() {
      if (this.payPasswordDialog != null && this.payPasswordDialog.isShowing()) {
         this.payPasswordDialog.dismiss();
      }

   }

   @Override
   protected void initLayout() {
      this.ownCardsTips = (TextView) this.findViewById(AccountViewIds.own_cards_tips);
      this.addCardButton = (LinearLayout) this.findViewById(AccountViewIds.add_financing_card);
      this.shortcutRecordLayout = (LinearLayout) this.findViewById(AccountViewIds.shortcut_record_ll);
      this.financingRecordLayout = (LinearLayout) this.findViewById(AccountViewIds.financing_record);
      this.shortcutList = (ListView) this.findViewById(AccountViewIds.shortcut_list);
      this.titleLayout = (LinearLayout) this.findViewById(AccountViewIds.top_title_financing);
      // titleBackListener is a field initializer, so it is already set when onCreate reaches this
      // line.
      TitleBarHelper.bindRewardTitleWithListener(this, this.titleLayout, this.getString(StringResourceIds.account_my_financial), this.titleBackListener);

      this.addCardButton.setOnClickListener(this);
      // Tapping the record section opens details for selectedCard through onClick.
      this.financingRecordLayout.setOnClickListener(this);

      this.cardIcon = (ImageView) this.findViewById(AccountViewIds.f_card_icon);

      this.bankNameText = (TextView) this.findViewById(AccountViewIds.financing_bank_name);
      this.bankNoText = (TextView) this.findViewById(AccountViewIds.financing_bank_no);
      this.bankTypeText = (TextView) this.findViewById(AccountViewIds.financing_bank_type);
   }

   /* Title bar click listener */
   View.OnClickListener titleBackListener = new FinishOnClickListener(this);

   /**
    * Verify payment password before proceeding with card actions.
    *
    * @param password pay password to be verified
    */
   public void verifyCard(String password) {
      String productNo = this.userSession.getProductNo();
      String locationInfo = this.userSession.getLocation();
      String sessionKey = this.userSession.getSessionKey();
      // Session values are read fresh on every call. The verification result goes to
      // FinancingCardNavigateCallback.
      this.cardService.authenticatePassword(this, sessionKey, productNo, locationInfo, password, new FinancingCardNavigateCallback(this));
   }

   /**
    * Fetch card list for the given card type from the server.
    *
    * @param cardType card type
    * @param isPending flag handed to the load callback
    */
   public void fetchCards(String cardType, boolean isPending) {
      this.showDefaultLoading();
      String sessionKey = this.userSession.getSessionKey();
      String userId = this.userSession.getProductNo();
      // The flag is stored on the activity and also passed to the load callback.
      this.pendingAdd = isPending;
      // The empty string, "00" and "true" are the same for every request made here. Only the card
      // type and the flag vary.
      this.cardService.queryAllBindingCards(this, userId, sessionKey, cardType, "", "00", "true", new FinancingCardsLoadCallback(this, isPending));
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The list is emptied before each fetch so that returning to the screen does not add the
      // same cards twice.
      if (this.cardList.size() > 0) {
         this.cardList.clear();
      }
      // Cards are fetched again on every resume, so changes made on the details screen appear on
      // return.
      this.fetchCards("08", true);
      // The adapter stays null until showCardList first runs. The notify call tells it the backing
      // list was just emptied.
      if (this.cardListAdapter != null) {
         this.cardListAdapter.notifyDataSetChanged();
      }
   }

   public void initServices() {
      this.userSession = AccountPrefs.getInstance(this);
      this.cardService = AccountService.getInstance(this);
   }

   /**
    * Show the pay password verification dialog.
    */
   public void showPasswordDialog() {
      String userId = this.userSession.getProductNo();
      CustomDialogBuilder builder = new CustomDialogBuilder(this);
      builder.setTitle(StringResourceIds.prompt);
      builder.setMessage(StringResourceIds.m_hint_set_password_protection_pay_password);
      // Each call builds a new dialog and replaces the stored reference, which dismissDialog then
      // uses.
      this.payPasswordDialog = builder.createPasswordDialog(userId, "", new FinancingCardsDialogListener(this));
      this.payPasswordDialog.setCancelable(true);
      this.payPasswordDialog.setCanceledOnTouchOutside(false);
      this.payPasswordDialog.setOnCancelListener(new DismissOnCancelListener(this));
      this.payPasswordDialog.show();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == AccountViewIds.add_financing_card) {
         // operationType is recorded before the dialog opens so later steps can tell an add (2)
         // from a pick (1).
         this.operationType = 2;
         this.showPasswordDialog();
      } else if (id == AccountViewIds.financing_record) {
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putParcelable("CARD_DATA_BEAN", this.selectedCard);
         // This flag makes BindCardDetailsActivity use the financial title and take the query path
         // when delete is tapped.
         bundle.putBoolean("IS_FINANCIAL", true);
         intent.putExtras(bundle);
         intent.setClass(this, BindCardDetailsActivity.class);
         this.startActivity(intent);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResourceIds.activity_financing_card_info);
      // Services come before initLayout so that the session is ready before any fetch starts in
      // onResume.
      this.initServices();
      this.initLayout();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.operationType = 1;
      this.selectedCard = this.cardList.get(position);
      // A card with type "02" gets a toast instead of the dialog. selectedCard is still set to it.
      if ("02".equals(this.selectedCard.getCardType())) {
         Toaster.showShort(this, "只支持储蓄卡");
      } else {
         this.showPasswordDialog();
      }
   }

}
