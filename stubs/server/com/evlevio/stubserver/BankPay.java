/*
 * Stand-in for the backend (test only): payment and recharge away from the balance, and the banks'
 * web payment pages they lead to.
 *   wapbankpay       an order to pay on a bank's page: answers WAPPAYURL, a page on this origin
 *   accountrecharge  CARDNO: a BestPay card (its password as TXNPASSWD, from bestpayCards); CARDBINDID:
 *                    a bound card with the payment password; else a bank's page (WAPPAYURL)
 *   payqueryresult   the order's state: ORDERSTAT 00 paid, 01 awaiting payment; MSG says which
 *   GET  /bankpay?ID=<page>  the bank's page: the order, its amount and a Pay button
 *   POST /bankpay?ID=<page>  the button: the bank pays the order (the balance is untouched) or the recharge
 * Paid orders and recharges are recorded as the balance payments are (orders, transactions).
 */
package com.evlevio.stubserver;

import static com.evlevio.stubserver.Mepf.err;
import static com.evlevio.stubserver.Mepf.ok;
import static com.evlevio.stubserver.State.*;

import com.google.gson.*;
import java.util.*;

final class BankPay {
    final State st;
    final Map<String, JsonObject> pages = new HashMap<>(); // page id -> productNo, ORDERID, TXNAMOUNT, kind, PARTNERID

    BankPay(State st) { this.st = st; }

    JsonObject wapPay(JsonObject u, Map<String, String> p) {
        String id = p.getOrDefault("ORDERID", "");
        if (isEmpty(id)) return err("010007", "No such order");
        if (paid(u, id) != null) return err("010012", "The order is already paid");
        return page(u, "payment", id, fen(p.getOrDefault("TXNAMOUNT", "")), p.getOrDefault("PARTNERID", ""));
    }

    JsonObject recharge(JsonObject u, Map<String, String> p) {
        long amt = fen(p.getOrDefault("TXNAMOUNT", ""));
        if (amt <= 0) return err("010008", "Invalid amount");
        String pw = p.getOrDefault("TXNPASSWD", "");
        if (!isEmpty(p.get("CARDBINDID"))) {
            boolean bound = st.owned("cards", str(u, "productNo")).stream().anyMatch(c -> p.get("CARDBINDID").equals(str(c, "id")));
            if (!bound) return err("010051", "This card is not bound to the account");
            if (!pwOk(str(u, "payPwd"), pw, null)) return err("010010", "Wrong payment password");
            return raise(u, st.nextId(), amt, "Bank card recharge");
        }
        String no = plain(p.getOrDefault("CARDNO", ""));
        if (no.isEmpty()) return page(u, "recharge", st.nextId(), amt, ""); // PAYTYPE names the bank
        for (JsonElement e : st.arr("bestpayCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!no.equals(str(c, "cardNo"))) continue;
            if (!pwOk(str(c, "password"), pw, null)) return err("010055", "Wrong card password");
            if (num(c, "balance") < amt) return err("010056", "The card's value is below the amount");
            c.addProperty("balance", num(c, "balance") - amt);
            return raise(u, st.nextId(), amt, "BestPay card recharge");
        }
        return err("010054", "No such BestPay card");
    }

    JsonObject query(JsonObject u, Map<String, String> p) {
        String id = p.getOrDefault("ORDERID", "");
        JsonObject r = paid(u, id);
        if (r != null) return kv(ok(), "ORDERID", id, "ORDERSTAT", "00", "TXNAMOUNT", str(r, "TXNAMOUNT"),
                "MSG", str(r, "TXNDSCPT") + " " + yuan(num(r, "TXNAMOUNT")) + ": done");
        for (JsonObject o : pages.values())
            if (id.equals(str(o, "ORDERID")) && str(u, "productNo").equals(str(o, "productNo")))
                return kv(ok(), "ORDERID", id, "ORDERSTAT", "01", "TXNAMOUNT", str(o, "TXNAMOUNT"),
                        "MSG", "Order " + id + " is awaiting payment");
        return err("010007", "No such order");
    }

    /** The bank's page (GET) or its Pay button (POST); null when there is no such page. */
    String html(String method, Map<String, String> q) {
        JsonObject o = pages.get(q.getOrDefault("ID", ""));
        if (o == null) return null;
        JsonObject u = st.user(str(o, "productNo"));
        String id = str(o, "ORDERID"), amount = yuan(num(o, "TXNAMOUNT"));
        if (method.equals("POST") && paid(u, id) == null) {
            if (str(o, "kind").equals("recharge")) raise(u, id, num(o, "TXNAMOUNT"), "Bank web recharge");
            else {
                for (JsonObject s : st.owned("scanOrders", str(u, "productNo"))) // a scanned merchant's order, as the balance pays it
                    if (id.equals(str(s, "ORDERID"))) kv(s, "STAT", "S0C", "STATINFO", "Paid");
                record(u, "payment", id, num(o, "TXNAMOUNT"), str(o, "PARTNERID"), "Bank web payment", "orders", "transactions");
            }
        }
        String body = paid(u, id) != null ? "<p>Paid " + amount + ". Go back to the client.</p>"
                : "<form method=\"post\"><input type=\"submit\" name=\"PAY\" value=\"Pay " + amount + "\"></form>";
        return "<html><body><h3>Bank payment</h3><p>Order " + id + ": " + amount + "</p>" + body + "</body></html>";
    }

    JsonObject page(JsonObject u, String kind, String id, long amt, String partner) {
        if (amt <= 0) return err("010008", "Invalid amount");
        String page = st.hex(8);
        pages.put(page, kv(new JsonObject(), "productNo", str(u, "productNo"), "ORDERID", id, "TXNAMOUNT", "" + amt,
                "kind", kind, "PARTNERID", partner));
        return kv(ok(), "ORDERID", id, "WAPPAYURL", st.origin + "/bankpay?ID=" + page);
    }

    JsonObject raise(JsonObject u, String id, long amt, String text) {
        u.addProperty("balance", num(u, "balance") + amt);
        record(u, "recharge", id, amt, "", text, "transactions");
        return kv(ok(), "ORDERID", id, "TXNAMOUNT", "" + amt, "BALANCE", "" + num(u, "balance"));
    }

    /** Adds the done payment or recharge, newest first, to the named lists. */
    void record(JsonObject u, String kind, String id, long amt, String partner, String text, String... lists) {
        String phone = str(u, "productNo");
        JsonObject r = kv(new JsonObject(), "productNo", phone, "kind", kind, "ORDERID", id, "ACCEPTSEQNO", st.nextId(),
                "ACCEPTDATE", now("yyyyMMdd"), "ACCEPTTIME", now("HHmmss"), "TXNAMOUNT", "" + amt,
                "TXNTYPE", kind.equals("recharge") ? "02" : "01", "TXNCHANNEL", "02", "MERCHANTNAME", partner,
                "GOODSNAME", kind.equals("recharge") ? "Recharge" : "", "TXNDSCPT", text, "ACCOUNT", phone,
                "ORDERSTAT", "00", "PAYSTAT", "1", "BUSISTAT", "0", "CANCELFLAG", "0", "PAYFLAG", kind.equals("recharge") ? "1" : "2"); // 1 in, 2 out
        for (String l : lists) {
            JsonArray copy = arrOf(r);
            copy.addAll(st.arr(l));
            st.data.add(l, copy);
        }
    }

    /** The record of the user's done payment or recharge with this order id, or null. */
    JsonObject paid(JsonObject u, String id) {
        for (JsonObject r : st.owned("transactions", str(u, "productNo")))
            if (id.equals(str(r, "ORDERID")) && "00".equals(str(r, "ORDERSTAT"))) return r;
        return null;
    }

    static String yuan(long fen) { return new java.math.BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString(); }
}
