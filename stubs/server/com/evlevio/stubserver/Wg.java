/*
 * Stand-in for the backend (test only): the cashier desk's gateway calls (/wg/<name>.action and
 * /<name>.action on the bare host), form posts from the Retrofit clients of ApiClientProvider.
 * JSON {"success":..,"result":..,"errorCode":..,"errorMsg":..} out, except getChannelCode (XML
 * RESULT) and checkPayPassword/quickPay (plain text "code&msg" / "code|msg").
 */
package com.evlevio.stubserver;

import static com.evlevio.stubserver.State.*;

import com.google.gson.*;
import java.util.*;

final class Wg {
    final State st;

    Wg(State st) { this.st = st; }

    /** The answer's body; its type is XML for getChannelCode, text for the password/pay calls. */
    String handle(String name, Map<String, String> p) {
        JsonObject u = st.userBySession(p.get("SESSIONKEY"));
        switch (name) {
            case "getChannelCode": // no channel sign is issued to this client: the gateway says so
                return "<RESULT><RETURNCODE>0001</RETURNCODE><DESCRIPTION>No channel sign</DESCRIPTION></RESULT>";
            case "checkPayPassword":
                if (u == null) return "01&请重新登录";
                return pwOk(str(u, "payPwd"), p.get("TXNPASSWD"), null) ? "00&" : "01&支付密码错误";
            case "quickPay": return quickPay(u, p);
        }
        if (u == null) return json(fail("010040", "Please log in again"));
        String phone = str(u, "productNo");
        switch (name) {
            case "queryMerchantInfo":
                return json(okWith(kv(new JsonObject(), "mchntId", p.getOrDefault("merId", ""), "mchntName", "甜橙理财")));
            case "queryOrderInfo": {
                JsonObject o = order(p.get("ORDERSEQ"));
                if (o == null) return json(fail("010007", "No such order"));
                return json(okWith(orderOut(o)));
            }
            case "queryBindCardList": {
                JsonArray a = new JsonArray();
                for (JsonObject c : st.owned("cards", phone)) a.add(cardOut(c));
                return json(okWith(a));
            }
            case "ygQueryWithHoldBankListBusiness": case "queryWithHoldBankListBusiness":
            case "queryWithHoldBankList": case "queryBankListByBusitype": {
                JsonArray a = new JsonArray();
                for (JsonObject c : st.owned("cards", phone))
                    a.add(kv(new JsonObject(), "BANKCODE", str(c, "bankCode") + "_" + str(c, "cardType"),
                            "BANKNAME", str(c, "bankName"), "CARDTYPE", str(c, "cardType"), "AMTLIMIT", "5000000"));
                return json(okWith(a));
            }
        }
        return null;
    }

    /** Pays an order with the bound card: the payment password must match and the order be unpaid. */
    private String quickPay(JsonObject u, Map<String, String> p) {
        if (u == null) return "010040|请重新登录";
        if (!pwOk(str(u, "payPwd"), p.get("password"), null)) return "010010|支付密码错误";
        JsonObject o = order(p.get("orderNo"));
        if (o == null) return "010007|订单不存在";
        if ("1".equals(str(o, "PAYSTAT"))) return "010008|订单已支付";
        o.addProperty("PAYSTAT", "1");
        o.addProperty("ORDERSTAT", "00");
        return "000000|支付成功";
    }

    private JsonObject order(String seq) {
        if (seq == null) return null;
        for (JsonElement e : st.arr("orders"))
            if (seq.equals(str(e.getAsJsonObject(), "ORDERID"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject orderOut(JsonObject o) {
        return kv(new JsonObject(), "orderSeq", str(o, "ORDERID"), "orderReqSeq", str(o, "ACCEPTSEQNO"),
                "orderDate", str(o, "ACCEPTDATE"), "transAmt", str(o, "TXNAMOUNT"), "transStatus", str(o, "PAYSTAT"),
                "merchantName", str(o, "MERCHANTNAME"), "reserveText2", str(o, "GOODSNAME"));
    }

    private static JsonObject cardOut(JsonObject c) {
        String no = str(c, "cardNo");
        return kv(new JsonObject(), "bankName", str(c, "bankName"), "bankCode", str(c, "bankCode") + "_" + str(c, "cardType"),
                "lastFourCardNo", no.length() > 4 ? no.substring(no.length() - 4) : no, "cardType", str(c, "cardType"),
                "cardInfoEnc", b64(str(c, "id") + "|" + no, "UTF-8"), "bindingFlag", "0", "isDefaultCard", str(c, "isDefault"),
                "cardStatus", "00", "accountId", str(c, "productNo"));
    }

    private static JsonObject okWith(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result);
        o.addProperty("errorCode", "000000");
        o.addProperty("errorMsg", "");
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    private static String json(JsonObject o) { return GSON.toJson(o); }
}
