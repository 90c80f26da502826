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
import static com.evlevio.bestpayclient.ui.AccountTabTest.withdrawAmount;
import static com.evlevio.bestpayclient.ui.ServiceScreensTest.waitFor;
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
    public void tearDown() throws Exception {
        TestSupport.finishRequests();
        server.stop();
    }

    /** Waits until from has started the expected screen (passing over others) and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        try {
            waitFor(() -> {
                for (Intent started; next[0] == null && (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (started.getComponent() != null && expected.getName().equals(started.getComponent().getClassName())) {
                        next[0] = started;
                    } // else e.g. the gesture lock on returning
                }
                return next[0] != null;
            });
        } catch (AssertionError notYet) {
            throw new AssertionError(expected.getSimpleName() + " not started from " + from.getClass().getSimpleName(), notYet);
        }
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** A pay password dialog shows, with its keyboard's key fetched (its body shown). */
    static boolean payPasswordAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(IdResources.pass_edit) != null
                && dialog.findViewById(IdResources.dialog_body).getVisibility() == android.view.View.VISIBLE;
    }

    static void payPassword(String password) throws Exception {
        waitFor(CardsTest::payPasswordAsked); // the dialog fetches its key first
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no pay password dialog", dialog);
        ((EditText) dialog.findViewById(IdResources.pass_edit)).setText(password);
        waitFor(() -> !dialog.isShowing()); // the password is taken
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
        TextView bank = (TextView) withdraw.findViewById(AccountViewIds.extract_bank_name);
        waitFor(() -> bank.getText().length() > 0); // the bound cards arrive: the bank list shows them
        withdraw.findViewById(AccountViewIds.layout_last_card).performClick();
        WithdrawCashBankListActivity banks = next(withdraw, WithdrawCashBankListActivity.class);
        ListView list = (ListView) banks.findViewById(AccountViewIds.extract_listView);
        list.performItemClick(null, 2, 0); // past the two bound cards: another card
        WithdrawCashToOtherActivity other = next(banks, WithdrawCashToOtherActivity.class);

        input(other, AccountViewIds.my_bank_card_number).setText("6217000010001234567");
        assertEquals("建设银行", ((CashLimitEditText) other.findViewById(AccountViewIds.belong_to_bank)).getText().toString());
        input(other, AccountViewIds.cash_amount).setText("100");
        other.findViewById(AccountViewIds.extract_cash_sure).performClick();
        payPassword("123456");
        next(other, WithdrawCashSuccessActivity.class);

        assertEquals("1150.00" + other.getString(R.string.account_units_dollar),
                AccountTabTest.text(accountTab(), R.id.account_balance_count));
    }

    @Test
    public void aWithdrawalWithFenTakesTheAmountConfirmed() throws Exception {
        login();
        WithdrawCashActivity screen = withdrawAmount(accountTab(), "1.13");
        payPassword("123456");
        next(screen, WithdrawCashSuccessActivity.class);

        assertEquals("1248.87" + screen.getString(R.string.account_units_dollar),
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
        waitFor(() -> list.getAdapter() != null); // the cards arrive
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        BindCardDetailsActivity details = next(cards, BindCardDetailsActivity.class);
        assertTrue(((TextView) details.findViewById(AccountViewIds.tv_card_name)).getText().toString().contains("招商银行"));
        details.findViewById(AccountViewIds.delete_btn).performClick();
        payPassword("123456");
        waitFor(AccountTabTest::messageShown); // the server's answer to the unbinding

        Activity after = openTile(accountTab(), R.id.account_card);
        assertEquals(AccountBindCardsActivity.class, after.getClass());
        ListView left = (ListView) after.findViewById(AccountViewIds.cards_lv);
        waitFor(() -> left.getAdapter() != null); // the cards arrive
        assertEquals(1, left.getAdapter().getCount());
    }

    @Test
    public void aCardBoundInThreeStepsShowsInTheList() throws Exception {
        login();
        Activity cards = openTile(accountTab(), R.id.account_card);
        ListView bound = (ListView) cards.findViewById(AccountViewIds.cards_lv);
        waitFor(() -> bound.getAdapter() != null); // the cards arrive: the add screen is handed them
        cards.findViewById(AccountViewIds.reward_share).performClick();
        AddBindCardActivity add = next(cards, AddBindCardActivity.class);
        payPassword("123456");
        TextView holderName = (TextView) add.findViewById(AccountViewIds.phone_num);
        waitFor(() -> holderName.getText().length() > 0); // the password checked, the holder's data arrives
        ((EditText) add.findViewById(AccountViewIds.et_card_num)).setText("6217000010001234567");
        add.findViewById(AccountViewIds.next_btn).performClick();

        AccountBindCardNextActivity holder = next(add, AccountBindCardNextActivity.class);
        ((EditText) holder.findViewById(AccountViewIds.et_realname_tele_phone)).setText("13812345678");
        holder.findViewById(AccountViewIds.btn_realname_submit).performClick();

        AccountBindCardSecondStepActivity sms = next(holder, AccountBindCardSecondStepActivity.class);
        ((EditText) sms.findViewById(AccountViewIds.et_realname_verify_no)).setText(LoginTest.smsCode(server.origin(), "13812345678"));
        sms.findViewById(AccountViewIds.btn_realname_submit).performClick();
        next(sms, AccountBindCardAndVerifySuccessActivity.class);

        Activity after = openTile(accountTab(), R.id.account_card);
        ListView list = (ListView) after.findViewById(AccountViewIds.cards_lv);
        waitFor(() -> list.getAdapter() != null); // the cards arrive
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
        ListView supported = (ListView) banks.findViewById(AccountViewIds.suppor_bank_lv);
        waitFor(() -> supported.getAdapter() != null); // the banks arrive
        String rows = AccountTabTest.rowTexts(supported);
        assertTrue(rows, rows.contains("工商银行储蓄卡[快捷支付]|") && rows.contains("建设银行储蓄卡[快捷支付]|"));
    }

    @Test
    public void withoutAFinancingCardTheBankCardsAreOfferedForIt() throws Exception {
        login();
        Activity screen = Robolectric.buildActivity(FinancingCardsInfoActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(AccountViewIds.shortcut_list);
        waitFor(() -> list.getAdapter() != null); // no financing card: the bank cards arrive
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }
}
