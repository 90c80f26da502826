package com.evlevio.bestpayclient.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.evlevio.bestpayclient.account.activity.AccountBindCardNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bind-card form (second step of adding a card) for an account whose name and ID are already
 * verified: the submit button comes alive only once every field the card type needs is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class BindCardFormTest {

    private AccountBindCardNextActivity open(String cardType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBindCardNextActivity.class);
        intent.putExtra("CARDTYPE", cardType);
        intent.putExtra("BANKNAME", "工商银行");
        intent.putExtra("BANKNO", "6222 0202 0011 2233 445");
        intent.putExtra("BANKTYPE", "ICBC");
        intent.putExtra("AUTH_STATUS", "4");
        intent.putExtra("AUTH_NAME", "张三");
        intent.putExtra("PERSONID", "110101199001011234");
        return Robolectric.buildActivity(AccountBindCardNextActivity.class, intent).setup().get();
    }

    private static void type(AccountBindCardNextActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean submitEnabled(AccountBindCardNextActivity activity) {
        return ((Button) activity.findViewById(AccountViewIds.btn_realname_submit)).hasOnClickListeners();
    }

    @Test
    public void debitCardNeedsOnlyTheGroupedPhoneNumber() {
        AccountBindCardNextActivity activity = open("1");
        assertFalse(submitEnabled(activity));

        type(activity, AccountViewIds.et_realname_tele_phone, "13812345678");

        assertEquals("138 1234 5678",
                ((EditText) activity.findViewById(AccountViewIds.et_realname_tele_phone)).getText().toString());
        assertTrue(submitEnabled(activity));
    }

    @Test
    public void shortPhoneNumberKeepsSubmitOff() {
        AccountBindCardNextActivity activity = open("1");
        type(activity, AccountViewIds.et_realname_tele_phone, "1381234567");
        assertFalse(submitEnabled(activity));
    }

    @Test
    public void creditCardAlsoNeedsCvv2AndValidity() {
        AccountBindCardNextActivity activity = open("2");
        type(activity, AccountViewIds.et_realname_tele_phone, "13812345678");
        assertFalse(submitEnabled(activity));
        type(activity, AccountViewIds.et_realname_cvv2, "123");
        assertFalse(submitEnabled(activity));
        type(activity, AccountViewIds.et_realname_validity, "1228");
        assertTrue(submitEnabled(activity));
    }
}
