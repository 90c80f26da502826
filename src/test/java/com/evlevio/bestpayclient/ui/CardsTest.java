package com.evlevio.bestpayclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.TestSupport;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LoginTest;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountBindCardAndVerifySuccessActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardNextActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardSecondStepActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardsActivity;
import com.evlevio.bestpayclient.account.activity.AccountSupportBankActivity;
import com.evlevio.bestpayclient.account.activity.AddBindCardActivity;
import com.evlevio.bestpayclient.account.activity.BindCardDetailsActivity;
import com.evlevio.bestpayclient.account.activity.FinancingCardsInfoActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashBankListActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashSuccessActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashToOtherActivity;
import com.evlevio.commonui.CashLimitEditText;
import com.evlevio.resources.IdResources;
import com.evlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evlevio.bestpayclient.ui.AccountTabTest.accountTab;
import static com.evlevio.bestpayclient.ui.AccountTabTest.login;
import static com.evlevio.bestpayclient.ui.AccountTabTest.openTile;
import static com.evlevio.bestpayclient.ui.AccountTabTest.settle;
import static com.evlevio.bestpayclient.ui.AccountTabTest.withdrawAmount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards of the seeded user 13800000001 (two bound cards, withdrawable 1000.00, pay password
 * 123456): withdrawing to another card, card details and unbinding, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity(); // e.g. the gesture lock on returning
        }
        assertNotNull(expected.getSimpleName() + " not started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return screen;
    }

    static void payPassword(String password) throws Exception {
        settle(); // the dialog fetches its key first
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no pay password dialog", dialog);
        ((EditText) dialog.findViewById(IdResources.pass_edit)).setText(password);
        settle();
    }

    static EditText input(Activity screen, int field) {
        return (EditText) screen.findViewById(field).findViewById(AccountViewIds.payment_content_edit);
    }

    @Test
    public void withdrawToAnotherCardFindsItsBankByTheCardNumber() throws Exception {
        login();
        Fragment tab = accountTab();
        tab.getView().findViewById(R.id.bt_cash).performClick();
        WithdrawCashActivity withdraw = next(tab.getActivity(), WithdrawCashActivity.class);
        withdraw.findViewById(AccountViewIds.layout_last_card).performClick();
        WithdrawCashBankListActivity banks = next(withdraw, WithdrawCashBankListActivity.class);
        ListView list = (ListView) banks.findViewById(AccountViewIds.extract_listView);
        list.performItemClick(null, 2, 0); // past the two bound cards: another card
        WithdrawCashToOtherActivity other = next(banks, WithdrawCashToOtherActivity.class);

        input(other, AccountViewIds.my_bank_card_number).setText("6217000010001234567");
        assertEquals("建设银行", ((CashLimitEditText) other.findViewById(AccountViewIds.belong_to_bank)).getText().toString());
        input(other, AccountViewIds.cash_amount).setText("100");
        other.findViewById(AccountViewIds.extract_cash_sure).performClick();
        settle();
        payPassword("123456");
        next(other, WithdrawCashSuccessActivity.class);

        assertEquals("1150.00" + other.getString(R.string.account_units_dollar),
                AccountTabTest.text(accountTab(), R.id.account_balance_count));
    }

    @Test
    public void anAmountOverTheWithdrawableCashIsRefused() throws Exception {
        login();
        WithdrawCashActivity screen = withdrawAmount(accountTab(), "1500");
        TextView prompt = (TextView) screen.findViewById(AccountViewIds.tv_cash_prompt);
        assertEquals(android.view.View.VISIBLE, prompt.getVisibility());
        assertEquals(screen.getString(StringResourceIds.msg_amount_over_limit), prompt.getText().toString());
    }

    @Test
    public void cardDetailsUnbindTheCardAfterThePayPassword() throws Exception {
        login();
        Activity cards = openTile(accountTab(), R.id.account_card);
        ListView list = (ListView) cards.findViewById(AccountViewIds.cards_lv);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        BindCardDetailsActivity details = next(cards, BindCardDetailsActivity.class);
        assertTrue(((TextView) details.findViewById(AccountViewIds.tv_card_name)).getText().toString().contains("招商银行"));
        details.findViewById(AccountViewIds.delete_btn).performClick();
        payPassword("123456");

        Activity after = openTile(accountTab(), R.id.account_card);
        assertEquals(AccountBindCardsActivity.class, after.getClass());
        assertEquals(1, ((ListView) after.findViewById(AccountViewIds.cards_lv)).getAdapter().getCount());
    }

    @Test
    public void aCardBoundInThreeStepsShowsInTheList() throws Exception {
        login();
        Activity cards = openTile(accountTab(), R.id.account_card);
        cards.findViewById(AccountViewIds.reward_share).performClick();
        AddBindCardActivity add = next(cards, AddBindCardActivity.class);
        payPassword("123456");
        ((EditText) add.findViewById(AccountViewIds.et_card_num)).setText("6217000010001234567");
        add.findViewById(AccountViewIds.next_btn).performClick();
        settle();

        AccountBindCardNextActivity holder = next(add, AccountBindCardNextActivity.class);
        ((EditText) holder.findViewById(AccountViewIds.et_realname_tele_phone)).setText("13812345678");
        holder.findViewById(AccountViewIds.btn_realname_submit).performClick();
        settle();

        AccountBindCardSecondStepActivity sms = next(holder, AccountBindCardSecondStepActivity.class);
        ((EditText) sms.findViewById(AccountViewIds.et_realname_verify_no)).setText(LoginTest.smsCode(server.origin(), "13812345678"));
        sms.findViewById(AccountViewIds.btn_realname_submit).performClick();
        settle();
        next(sms, AccountBindCardAndVerifySuccessActivity.class);

        Activity after = openTile(accountTab(), R.id.account_card);
        ListView list = (ListView) after.findViewById(AccountViewIds.cards_lv);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(AccountTabTest.rowTexts(list), AccountTabTest.rowTexts(list).contains("建设银行"));
    }

    @Test
    public void theSupportedBanksPageListsTheBanksCardsBindFrom() throws Exception {
        login();
        Activity cards = openTile(accountTab(), R.id.account_card);
        cards.findViewById(AccountViewIds.reward_share).performClick();
        AddBindCardActivity add = next(cards, AddBindCardActivity.class);
        add.findViewById(AccountViewIds.iv_support_bank).performClick();
        AccountSupportBankActivity banks = next(add, AccountSupportBankActivity.class);
        assertEquals(banks.getString(StringResourceIds.account_support_bank),
                ((TextView) banks.findViewById(IdResources.reward_title_txt)).getText().toString());
        String rows = AccountTabTest.rowTexts((ListView) banks.findViewById(AccountViewIds.suppor_bank_lv));
        assertTrue(rows, rows.contains("工商银行储蓄卡[快捷支付]|") && rows.contains("建设银行储蓄卡[快捷支付]|"));
    }

    @Test
    public void withoutAFinancingCardTheBankCardsAreOfferedForIt() throws Exception {
        login();
        Activity screen = Robolectric.buildActivity(FinancingCardsInfoActivity.class).setup().get();
        settle();
        ListView list = (ListView) screen.findViewById(AccountViewIds.shortcut_list);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }
}
