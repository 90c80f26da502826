/*
 * Stand-in for the backend (test only): the MEPF form protocol (.../MEPF_INF2/httppost, activity,
 * managemoney, push, checkStandPay). The form field `method` picks the kind; every answer carries
 * ERRORCODE ("000000" = success) and ERRORMSG, data as top-level UPPERCASE keys.
 */
package com.evlevio.stubserver;

import static com.evlevio.stubserver.State.*;

import com.google.gson.*;
import java.util.*;

final class Mepf {
    /** Kinds that answer 010040 unless SESSIONKEY is a live session. */
    static final Set<String> NEED_SESSION = new HashSet<>(Arrays.asList("logout", "querybalance", "queryinfo",
            "allBindingCardList", "queryBindingCard", "bankBindAndUnBind", "querytransaction", "queryorder",
            "queryOrderDetails", "queryFreezeBalance", "withdrawAndTransfer", "queryTXZZRecord", "changePayPassword",
            "changepw", "changeLoginPassword", "setSecrurityAnwser", "authentication.pw", "checkStandPay", "deletemsg"));

    final State st;

    Mepf(State st) { this.st = st; }

    JsonObject handle(String path, Map<String, String> p) {
        String m = p.getOrDefault("method", "");
        if (m.isEmpty() && path.endsWith("/checkStandPay")) m = "checkStandPay";
        if (m.isEmpty() && path.endsWith("/push")) m = "phoneRefrushTag";
        JsonObject u = st.user(p.get("PRODUCTNO"));
        if (NEED_SESSION.contains(m)) {
            u = st.userBySession(p.get("SESSIONKEY"));
            if (u == null) return err("010040", "Session expired, please log in again");
        }
        if (m.startsWith("sendauthcode.") || m.equals("sendAuthCode.ctwap")) return sendCode(p);
        switch (m) {
            case "login": return login(u, p);
            case "login.tk": return loginToken(u, p);
            case "logout": st.sessions.remove(p.get("SESSIONKEY")); return ok();
            case "querybalance": return balance(u);
            case "queryFreezeBalance": { JsonObject o = ok(); o.add("BALANCE", balance(u)); return o; }
            case "queryinfo": return info(u);
            case "queryRealNameStatus": return u == null ? notFound() : kv(ok(), "REALNAMESTATUS", str(u, "realNameStatus"));
            case "allBindingCardList": case "queryBindingCard": return cards(u);
            case "bankBindAndUnBind": return bindCard(u, p);
            case "querytransaction": return records("transactions", u, p, "TRADELIST");
            case "queryorder": return records("orders", u, p, "TRADELIST");
            case "queryOrderDetails": return orderDetails(u, p);
            case "queryTXZZRecord": return withdrawRecords(u);
            case "withdrawAndTransfer": return withdraw(u, p);
            case "changeLoginPassword": return changePwd(u, p, "loginPwd", "OLDPASSWD", "NEWPASSWD", p.get("PUBKEYINDEX"));
            case "changepw": return changePwd(u, p, "payPwd", "OLDPASSWD", "NEWPASSWD", p.get("KID"));
            case "changePayPassword": return changePwd(u, p, "payPwd", "OLDPASSWD", "NEWPWD", p.get("KID"));
            case "verify.pw": return u == null ? notFound()
                    : pwOk(str(u, "loginPwd"), p.get("LOGINPASSWORD"), p.get("KID")) ? ok() : err("010001", "Wrong login password");
            case "authentication.pw": return pwOk(str(u, "payPwd"), p.get("TXNPASSWD"), null) ? ok() : err("010010", "Wrong payment password");
            case "verifyPhoneCode": case "verifyAuthCode":
                return st.smsOk(first(p, "PRODUCTNO", "PHONE"), first(p, "VERIFYCODE", "AUTHCODE")) ? ok() : err("010020", "Wrong SMS code");
            case "getSecrurityList": return put(ok(), "SECRURITYLIST", st.arr("securityQuestions"));
            case "getUserSecrurityAnwser": return u == null ? notFound()
                    : kv(ok(), "SECURITY_ANWSER_NO", str(u, "question"), "SECRURITY_ANWSER_NAME", questionText(str(u, "question")));
            case "setSecrurityAnwser": return setSecurity(u, p);
            case "querymsg.outline": return messages(p);
            case "querymsg.body": return messageBody(p);
            case "deletemsg": return deleteMessages(u, p);
            case "getactivitylist": { JsonArray a = (JsonArray) st.fill(st.arr("activities")); return put(put(ok(), "ACTLIST", a), "ACTIVITYLIST", a); }
            case "getapplist": case "getapplist.V2": return appList(ok());
            case "clientupdate": case "clientupdate.v2": return clientUpdate(ok());
            case "clientupdateAndApplist": return appList(clientUpdate(ok()));
            case "getcomproblemcat": return put(ok(), "PROBLEMCATLIST", st.arr("faqCategories"));
            case "getcomproblem": return faq(p.getOrDefault("PROBLEMCATID", ""));
            case "manageMoneyAllState": return put(ok(), "DATAS", new JsonArray());
            case "phoneRefrushTag": return ok();
            case "checkStandPay": return kv(ok(), "ISCHECKPAY", fen(p.getOrDefault("TXNAMOUNT", "0")) <= num(u, "balance") ? "1" : "0");
            default: return err("999999", "Stub server: unsupported method '" + m + "'");
        }
    }


    JsonObject login(JsonObject u, Map<String, String> p) {
        String[] e = st.checkLogin(u, first(p, "LOGINPASSWORD", "PASSWORD", "LOGINPWD"), p.get("AUTHCODE"), p.get("VERIFYCODE"));
        return e != null ? err(e[0], e[1]) : loginAnswer(u, st.login(u));
    }

    JsonObject loginToken(JsonObject u, Map<String, String> p) {
        if (u == null) return notFound();
        String t = p.getOrDefault("LOGINTOKEN", "");
        if (t.isEmpty() || !t.equals(str(u, "loginToken"))) return err("010046", "Login token is no longer valid, please log in again");
        return loginAnswer(u, st.login(u));
    }

    JsonObject loginAnswer(JsonObject u, String key) {
        return kv(ok(), "PRODUCTNO", str(u, "productNo"), "LOCATION", str(u, "location"), "SESSIONKEY", key,
                "LOGINTOKEN", str(u, "loginToken"), "KID", str(u, "kid"), "PUBLICEKEY", "", "KEYMOD", "",
                "LASTLOGIN", str(u, "lastLoginTime"), "ACCOUNTSTATUS", "0", "REALNAMESTATUS", str(u, "realNameStatus"),
                "USERNAME", str(u, "name"), "LOGINFAILNUM", "0", "ISACTIVATION", "1", "PWDCREATETYPE", "1");
    }

    JsonObject sendCode(Map<String, String> p) {
        String phone = first(p, "PRODUCTNO", "PHONE");
        if (isEmpty(phone)) return err("010002", "Phone number is missing");
        st.newSms(phone);
        return kv(ok(), "PRODUCTNO", phone, "ISSMS", "1", "VERIFYTIMESTAMP", now("yyyyMMddHHmmss"),
                "LOCATION", p.getOrDefault("LOCATION", ""));
    }


    JsonObject balance(JsonObject u) {
        long bal = num(u, "balance"), frozen = num(u, "frozen");
        return kv(ok(), "ACCOUNTNO", str(u, "productNo"), "ACCOUNTNAME", str(u, "name"), "BALANCE", "" + bal,
                "AVAILABLEBALANCE", "" + bal, "WITHDRAWBALANCE", "" + num(u, "withdrawBalance"), "FROZENAMOUNT", "" + frozen,
                "UNAVAILABLEBALANCE", "" + frozen, "STATUS", "0", "TYPE", "00");
    }

    JsonObject info(JsonObject u) {
        JsonObject d = kv(new JsonObject(), "PRODUCTNO", str(u, "productNo"), "NAME", str(u, "name"),
                "CERTTYPE", str(u, "certType"), "CERTNO", str(u, "certNo"), "REALNAMESTATUS", str(u, "realNameStatus"),
                "LOCATION", str(u, "location"));
        return put(Biz.merge(ok(), d), "DATALIST", arrOf(d));
    }

    JsonObject setSecurity(JsonObject u, Map<String, String> p) {
        if (!isEmpty(p.get("TXNPASSWD")) && !pwOk(str(u, "payPwd"), p.get("TXNPASSWD"), null)) return err("010010", "Wrong payment password");
        u.addProperty("question", p.getOrDefault("SECRURITY_QUESTION", ""));
        u.addProperty("answer", plain(p.getOrDefault("SECURITY_ANWSER", "")));
        return ok();
    }

    String questionText(String no) {
        for (JsonElement e : st.arr("securityQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (no.equals(str(q, "SECURITY_ANWSER_NO"))) return str(q, "SECRURITY_ANWSER_NAME");
        }
        return "";
    }

    JsonObject changePwd(JsonObject u, Map<String, String> p, String field, String oldKey, String newKey, String prefix) {
        String old = p.get(oldKey), neu = p.get(newKey);
        if (isEmpty(neu)) return err("010003", "New password is missing");
        if (!isEmpty(old) && !pwOk(str(u, field), old, prefix)) return err(field.equals("payPwd") ? "010010" : "010001", "Wrong old password");
        u.addProperty(field, stripPrefix(neu, prefix));
        return ok();
    }


    JsonObject cards(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.owned("cards", str(u, "productNo"))) a.add(cardOut(c, u));
        return put(ok(), "BINDINFOLIST", a);
    }

    JsonObject cardOut(JsonObject c, JsonObject u) {
        String no = str(c, "cardNo"), id = str(c, "id"), phone = str(u, "productNo");
        return kv(new JsonObject(), "CARDCODE", b64(no, "UTF-8"), "USERNAME", b64(str(u, "name"), "GBK"),
                "USERCODE", b64(str(u, "certNo"), "UTF-8"), "CVV2", "", "VALIDITY", str(c, "validity"),
                "BANKNAME", str(c, "bankName"), "BANKCODE", str(c, "bankCode"),
                "BANKLOGO", str(c, "bankLogo").replace("{origin}", st.origin), "CARDTYPE", str(c, "cardType"),
                "BANKBINDFLAG", "1", "ISDEFAULTCARD", str(c, "isDefault"), "cardInfoEnc", "",
                "CARDNO", no.length() > 10 ? no.substring(0, 6) + "******" + no.substring(no.length() - 4) : no,
                "CARDBINDID", id, "IDS", id, "PACTNO", id, "CARDSTATUS", "00", "ACCOUNTNO", phone, "PRODUCTNO", phone,
                "CHANNEL", "01", "BINDGRADE", "1", "MERCHANTNO", "", "BALANCE", "0");
    }

    /** BINDFLAG "1"/"01" unbinds the card named by CARDCODE or BANKCARDNO; anything else binds it. */
    JsonObject bindCard(JsonObject u, Map<String, String> p) {
        if (!isEmpty(p.get("PAYPWD")) && !pwOk(str(u, "payPwd"), p.get("PAYPWD"), null)) return err("010010", "Wrong payment password");
        String no = plain(first(p, "CARDCODE", "BANKCARDNO")).replaceAll("\\s", "");
        if (no.isEmpty()) return err("010004", "Card number is missing");
        String phone = str(u, "productNo");
        JsonArray cards = st.arr("cards");
        int found = -1;
        for (int i = 0; i < cards.size(); i++) {
            JsonObject c = cards.get(i).getAsJsonObject();
            if (phone.equals(str(c, "productNo")) && no.equals(str(c, "cardNo"))) found = i;
        }
        String flag = p.getOrDefault("BINDFLAG", "");
        if (flag.equals("1") || flag.equals("01")) {
            if (found < 0) return err("010005", "This card is not bound");
            cards.remove(found);
        } else {
            if (found >= 0) return err("010006", "This card is already bound");
            cards.add(kv(new JsonObject(), "id", "C" + st.nextId(), "productNo", phone, "cardNo", no,
                    "bankName", p.getOrDefault("BANKNAME", ""), "bankCode", p.getOrDefault("BANKCODE", ""),
                    "cardType", p.getOrDefault("CARDTYPE", "01"), "validity", p.getOrDefault("CARDVALIDITY", ""),
                    "isDefault", "0", "bankLogo", ""));
        }
        return kv(ok(), "REQNO", st.nextId());
    }


    /** Items of a user's list, ACCEPTDATE within FROMDATE..TODATE, paged by STARTRECORD (0-based) and MAXRECORD. */
    JsonObject records(String listName, JsonObject u, Map<String, String> p, String key) {
        String from = p.getOrDefault("FROMDATE", ""), to = p.getOrDefault("TODATE", "");
        JsonArray a = new JsonArray();
        for (JsonObject r : st.owned(listName, str(u, "productNo"))) {
            String d = str(r, "ACCEPTDATE");
            if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) a.add(r);
        }
        int start = (int) Math.max(0, fen(p.getOrDefault("STARTRECORD", "0"))), max = (int) fen(p.getOrDefault("MAXRECORD", ""));
        JsonArray page = new JsonArray();
        for (int i = start; i < a.size() && (max <= 0 || page.size() < max); i++) page.add(a.get(i));
        return kv(put(ok(), key, page), "RECORDAMOUNT", "" + a.size());
    }

    JsonObject orderDetails(JsonObject u, Map<String, String> p) {
        String id = p.getOrDefault("ORDERID", "");
        for (String l : new String[] {"orders", "transactions"})
            for (JsonObject r : st.owned(l, str(u, "productNo")))
                if (id.equals(str(r, "ORDERID"))) return Biz.merge(ok(), r);
        return err("010007", "No such order");
    }

    JsonObject withdrawRecords(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.owned("transactions", str(u, "productNo"))) if ("withdraw".equals(str(r, "kind"))) a.add(r);
        return kv(put(ok(), "RECEIVABLESLIST", a), "COUNTNUM", "" + a.size());
    }

    JsonObject withdraw(JsonObject u, Map<String, String> p) {
        String pwd = first(p, "BANKACCPWD", "PAYPWD", "TXNPASSWD");
        if (!isEmpty(pwd) && !pwOk(str(u, "payPwd"), pwd, p.get("KID"))) return err("010010", "Wrong payment password");
        long amt = fen(first(p, "ORDERAMT", "TXNAMOUNT", "AMOUNT"));
        if (amt <= 0) return err("010008", "Invalid amount");
        if (amt > num(u, "withdrawBalance") || amt > num(u, "balance")) return err("010009", "Insufficient withdrawable balance");
        u.addProperty("balance", num(u, "balance") - amt);
        u.addProperty("withdrawBalance", num(u, "withdrawBalance") - amt);
        String card = plain(first(p, "BANKCARDNO", "BANKACCID", "CARDNO")), id = st.nextId();
        JsonObject r = kv(new JsonObject(), "productNo", str(u, "productNo"), "kind", "withdraw", "ORDERID", id,
                "ACCEPTSEQNO", id, "ACCEPTDATE", now("yyyyMMdd"), "ACCEPTTIME", now("HHmmss"), "TXNAMOUNT", "" + amt,
                "TXNTYPE", "04", "TXNCHANNEL", "02", "MERCHANTNAME", "", "GOODSNAME", "Withdrawal",
                "TXNDSCPT", "Withdrawal to card " + (card.length() > 4 ? "*" + card.substring(card.length() - 4) : card),
                "ACCOUNT", str(u, "productNo"), "BANKCARDNO", card, "ORDERSTAT", "0", "PAYSTAT", "0", "BUSISTAT", "0",
                "CANCELFLAG", "0", "PAYFLAG", "1");
        JsonArray copy = arrOf(r);
        copy.addAll(st.arr("transactions"));
        st.data.add("transactions", copy);
        return kv(ok(), "ORDERID", id, "REQNO", id, "BALANCE", "" + num(u, "balance"),
                "WITHDRAWBALANCE", "" + num(u, "withdrawBalance"));
    }


    /** MSGTYPE 1: the user's own messages; otherwise public notices (productNo ""). */
    JsonObject messages(Map<String, String> p) {
        String owner = "1".equals(p.get("MSGTYPE")) ? p.getOrDefault("PRODUCTNO", "") : "";
        JsonArray a = new JsonArray();
        for (JsonObject m : st.owned("messages", owner))
            a.add(kv(new JsonObject(), "MSGID", str(m, "id"), "id", str(m, "id"), "MSGTITLE", str(m, "title"),
                    "TIME", str(m, "time"), "HOT", str(m, "hot"), "content", str(m, "content")));
        return kv(put(ok(), "MSGLIST", a), "RECORDAMOUNT", "" + a.size());
    }

    JsonObject messageBody(Map<String, String> p) {
        for (JsonElement e : st.arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(p.get("MSGID")))
                return kv(ok(), "MSGID", str(m, "id"), "MSGTITLE", str(m, "title"), "CONTENT", str(m, "content"));
        }
        return err("010007", "No such message");
    }

    JsonObject deleteMessages(JsonObject u, Map<String, String> p) {
        List<String> ids = Arrays.asList(p.getOrDefault("MSGID", "").split("[,|]"));
        JsonArray keep = new JsonArray();
        for (JsonElement e : st.arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!(ids.contains(str(m, "id")) && str(m, "productNo").equals(str(u, "productNo")))) keep.add(m);
        }
        st.data.add("messages", keep);
        return ok();
    }

    JsonObject appList(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.fill(st.arr("apps")).getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            a.add(kv(new JsonObject(), "APPID", str(app, "appId"), "NAME", str(app, "name"), "ICONURL", str(app, "iconUrl"),
                    "PROVIDER", str(app, "provider"), "URL", str(app, "downloadUrl"), "VERSION", str(app, "version")));
        }
        return kv(put(o, "APPLIST", a), "RECORDAMOUNT", "" + a.size());
    }

    JsonObject clientUpdate(JsonObject o) {
        JsonObject c = st.fill(st.data.get("clientUpdate")).getAsJsonObject();
        String url = str(c, "updateUrl");
        java.io.File f = url.contains("/download/") ? st.download(url.substring(url.indexOf("/download/") + 10)) : null;
        return kv(o, "VERSION", str(c, "newVersion"), "URL", url, "ISOPTIONAL", str(c, "isOptional"),
                "FORCEUPGRADE", "0".equals(str(c, "isOptional")) ? "1" : "0", "VERDESC", str(c, "updateContent"),
                "FILESIZE", f == null ? "0" : "" + f.length());
    }

    JsonObject faq(String cat) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.arr("faq"))
            if (cat.isEmpty() || cat.equals(str(e.getAsJsonObject(), "PROBLEMCATID"))) a.add(e);
        return put(ok(), "PROBLEMLIST", a);
    }


    static JsonObject ok() { return err("000000", "Success"); }

    static JsonObject notFound() { return err("404010", "This number is not registered"); }

    static JsonObject err(String code, String msg) { return kv(new JsonObject(), "ERRORCODE", code, "ERRORMSG", msg); }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (!isEmpty(p.get(k))) return p.get(k);
        return "";
    }
}
