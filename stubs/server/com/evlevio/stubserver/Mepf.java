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
            "queryOrderDetails", "queryFreezeBalance", "queryFreezInfos", "withdrawAndTransfer", "queryTXZZRecord", "changePayPassword",
            "changepw", "changeLoginPassword", "setSecrurityAnwser", "authentication.pw", "checkStandPay", "deletemsg",
            "queryBillTransaction", "qualification", "getopportunity", "openaccountcheck", "openaccount",
            "openaccountconfirm", "bestpay.pw", "queryInfoAndBalance", "queryPayLimit", "configPayLimit",
            "ordercredit", "creditpay.nopw", "openaccount.noncrm"));
    static { NEED_SESSION.addAll(Arrays.asList("wapbankpay", "accountrecharge", "payqueryresult")); }

    final State st;
    Biz biz; // the barcode calls some screens also post here (queryPayOrder)
    BankPay bank; // payment and recharge away from the balance, the banks' pages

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
            case "getPrivateKey": { // the payment keyboard's key and key index (JCRS, JCIX), 3DES under the session
                String sk = p.getOrDefault("SESSIONKEY", ""), ix = st.digits(6);
                st.keyIndexes.add(ix);
                try {
                    return kv(ok(), "JCRS", tdes(st.hex(16), sk), "JCIX", tdes(ix, sk));
                } catch (Exception e) {
                    return err("010040", "Session expired, please log in again");
                }
            }
            case "login.tk": return loginToken(u, p);
            case "logout": st.sessions.remove(p.get("SESSIONKEY")); return ok();
            case "querybalance": return balance(u);
            case "queryInfoAndBalance": return balance(u); // the root payment screen's balance
            case "queryFreezeBalance": case "queryFreezInfos": { JsonObject o = ok(); o.add("BALANCE", balance(u));
                o.add("TRADELIST", new JsonArray()); return o; } // no freeze records are kept; FrozenBalanceTask reads the list
            case "queryinfo": return info(u);
            case "queryAuthIdcard": return u == null ? notFound() : kv(ok(), "ACCOUNTNAME", str(u, "productNo"),
                    "USERNAME", str(u, "name"), "IDTYPE", str(u, "certType"), "IDNUMBER", str(u, "certNo"),
                    "AUTHSTATUS", str(u, "realNameStatus"), "STATUS", str(u, "realNameStatus"), "AUTHCOUNT", "0", "FAILCOUNT", "0", "VERIFYCOUNT", "0", "AUTHDATA", str(u, "productNo"),
                    "CHECKFLAG", "4".equals(str(u, "realNameStatus")) ? "2" : "0", "COUNT", "0"); // CHECKFLAG 2: already advanced
            case "queryClientOca": { // the real-name data the operator holds for the number
                if (u == null) return notFound();
                JsonObject o = oca(u);
                return put(ok(), "DATAS", isEmpty(str(o, "certNo")) ? new JsonArray()
                    : arrOf(kv(new JsonObject(), "NAME", str(o, "name"), "IDNO", str(o, "certNo"), "IDTYPE", str(o, "certType"))));
            }
            case "realnameWithoutApproval": { // the advanced check of a first-level user's name and ID number, as the operator holds them
                if (u == null) return notFound();
                JsonObject o = oca(u);
                if (!"1".equals(str(u, "realNameStatus")) || !str(o, "name").equals(p.get("NAME")) || !str(o, "certNo").equals(p.get("CERTNUM"))
                        || !str(u, "certNo").equals(p.get("CERTNUM")))
                    return err("010032", "Name or ID number does not match the account");
                u.addProperty("name", str(o, "name"));
                u.addProperty("realNameStatus", "4");
                return ok();
            }
            case "queryRelationAccount": return relatedAccounts(u, p);
            case "relationAccount": { // links the account with the same ID number: both payment passwords and the image code
                JsonObject r = st.user(p.get("RELATELOGINNO"));
                if (u == null || r == null) return notFound();
                if (!imageOk(p)) return err("010021", "Wrong image verification code");
                String rp = p.getOrDefault("RELATEPAYPASSWORD", ""), own = p.getOrDefault("PAYPWD", "");
                if (!pwOk(str(r, "payPwd"), rp, keyPrefix(rp, null))) return err("010010", "Wrong payment password of the linked account");
                if (!pwOk(str(u, "payPwd"), own, keyPrefix(own, null))) return err("010010", "Wrong payment password");
                for (String k : new String[] {"name", "certType", "certNo", "realNameStatus"}) u.addProperty(k, str(r, k));
                return ok();
            }
            case "authentication.idcard": return idcardAuth(u, p);
            case "queryRealNameStatus": return u == null ? notFound() : kv(ok(), "REALNAMESTATUS", str(u, "realNameStatus"));
            case "allBindingCardList": case "queryBindingCard": return cards(u, m, p.getOrDefault("QTYPE", ""));
            case "bankBindAndUnBind": return bindCard(u, p);
            case "queryCardInfoBankList": return cardInfo(p.getOrDefault("BANKCARDNO", ""));
            case "queryBankList": case "queryMerchantBankList": { // the banks of cardBins for a card type (BANKTYPE); financing cards: debit
                boolean fin = m.equals("queryMerchantBankList");
                String type = fin ? "01" : p.getOrDefault("BANKTYPE", "01");
                JsonArray a = new JsonArray();
                for (JsonElement e : st.arr("cardBins")) {
                    JsonObject b = e.getAsJsonObject();
                    if (type.equals(str(b, "cardType"))) a.add(kv(new JsonObject(), "BANKCODE", str(b, "bankCode") + "_" + type,
                            "FINANCINGBANKCODE", str(b, "bankCode"), "BANKNAME", str(b, "bankName")));
                }
                return put(ok(), fin ? "MERCHANTBANKLIST" : "BINDINFOLIST", a);
            }
            case "bankMessageIss": { // the bank's SMS goes to the phone the card holder typed (BANKMESSAGE)
                String phone = first(p, "BANKMESSAGE", "PRODUCTNO");
                st.newSms(phone);
                return kv(ok(), "REQNO", st.nextId(), "HOLDERNAME", plain(p.getOrDefault("CARDNO", "")), "PRODUCTNO", phone);
            }
            case "querytransaction": return records("transactions", u, p, "TRADELIST");
            case "queryBillTransaction": { // the bill screen reads its own names of the same fields and shows the amount as sent (yuan)
                JsonObject o = records("transactions", u, p, "TRADELIST", "bill");
                JsonArray a = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("TRADELIST")) {
                    JsonObject r = Biz.merge(new JsonObject(), e.getAsJsonObject());
                    a.add(kv(r, "PARTNERNAME", str(r, "MERCHANTNAME"), "TRADESEQ", str(r, "ACCEPTSEQNO"), "TRADETIME", str(r, "ACCEPTDATE") + str(r, "ACCEPTTIME"),
                            "ACLSTAT", str(r, "BUSISTAT"), "NOTIFYSTAT", "0", "COMMODITYNAME", str(r, "GOODSNAME"), "TXNAMOUNT", BankPay.yuan(num(r, "TXNAMOUNT"))));
                }
                return put(o, "TRADELIST", a);
            }
            case "qualification": return qualification(u, p, false);
            case "getopportunity": return qualification(u, p, true);
            case "getProvinceList": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.arr("phoneAreas")) {
                    JsonObject o = e.getAsJsonObject(), item = kv(new JsonObject(), "AREACODE", str(o, "provinceCode"), "AREANAME", str(o, "provinceName"));
                    if (!a.contains(item)) a.add(item);
                }
                return put(ok(), "jsonArray", a);
            }
            case "getPhoneAttribution": return attribution(first(p, "PRODUCTNO", "PHONE"));
            case "openaccountcheck": // 0: already open (TIPS says so); 1: name and ID known; 2: enter them
                return "1".equals(str(u, "accountOpen")) ? kv(ok(), "READY", "0", "TIPS", "This account is already open")
                        : kv(ok(), "READY", isEmpty(str(u, "certNo")) ? "2" : "1", "TIPS", "");
            case "openaccount": return kv(ok(), "USERNAME", str(u, "name"), "IDTYPE", str(u, "certType"), "IDNO", str(u, "certNo"));
            case "openaccount.noncrm": // a user the operator does not know: name and ID as typed
                if (isEmpty(p.get("USERNAME")) || isEmpty(p.get("IDNO"))) return err("010003", "Name or ID number is missing");
                if ("1".equals(str(u, "accountOpen"))) return err("010051", "This account is already open");
                u.addProperty("name", p.get("USERNAME"));
                u.addProperty("certType", p.getOrDefault("IDTYPE", ""));
                u.addProperty("certNo", p.get("IDNO"));
                u.addProperty("accountOpen", "1");
                return ok();
            case "openaccountconfirm":
                if (!st.smsOk(str(u, "productNo"), p.get("REFERENCE"))) return err("010020", "Wrong SMS code");
                u.addProperty("accountOpen", "1");
                return ok();
            case "imageValidationCode": { // the image code is kept under the phone and the timestamp it answers with
                String ts = now("yyyyMMddHHmmss") + st.digits(3), c = st.digits(4);
                st.captcha.put(ts, c);
                if (!isEmpty(p.get("PRODUCTNO"))) st.captcha.put(p.get("PRODUCTNO"), c);
                return kv(ok(), "TIMESTAMP", ts, "VERIFYTIMESTAMP", ts, "VERIFICATIONCODE", PNG);
            }
            case "imageValidationCodeVail": {
                String c = st.captcha.get(first(p, "VERIFYTIMESTAMP", "PRODUCTNO"));
                return c != null && c.equalsIgnoreCase(p.getOrDefault("VERIFYCODE", "").trim()) ? ok() : err("010021", "Wrong image verification code");
            }
            case "vailCertAndSmsCodeForLoginPwd": // forgotten login password: ID number and the SMS code the phone was confirmed with
                if (u == null) return notFound();
                if (!str(u, "certNo").equalsIgnoreCase(plain(p.getOrDefault("CERTNO", "")))) return err("010011", "ID number does not match");
                return st.smsOk(str(u, "productNo"), p.get("VERIFYCODE")) ? ok() : err("010020", "Wrong SMS code");
            case "vailSecurityForLoginPwd":
                if (u == null) return notFound();
                return str(u, "question").equals(first(p, "QUESTIONID", "SECRURITY_QUESTION"))
                        && str(u, "answer").equals(plain(first(p, "ANSWER", "SECURITY_ANWSER"))) ? ok() : err("010012", "Wrong security answer");
            case "verifyCodeLoginPasswordReset": { // the reset screen sends the phone as PHONE and the new password as VERIFYCODE
                if (u == null) u = st.user(p.get("PHONE"));
                if (u == null) return notFound();
                if (!st.smsOk(str(u, "productNo"), first(p, "SMSCODE", "VERIFYCODE"))) return err("010020", "Wrong SMS code");
                String neu = isEmpty(p.get("SMSCODE")) ? first(p, "NEWPASSWD", "NEWPASSWORD") : first(p, "NEWPASSWD", "NEWPASSWORD", "VERIFYCODE");
                return resetPwd(u, neu, keyPrefix(neu, p.get("PUBKEYINDEX")));
            }
            case "noVerifyCodeLoginPasswordReset": {
                JsonObject v = u != null ? u : st.user(p.get("USERID"));
                if (v == null) return notFound();
                if (!str(v, "certNo").equalsIgnoreCase(plain(first(p, "IDNO", "CERTNO")))) return err("010011", "ID number does not match");
                if (!isEmpty(p.get("SMSCODE")) && !st.smsOk(str(v, "productNo"), p.get("SMSCODE"))) return err("010020", "Wrong SMS code");
                return resetPwd(v, first(p, "NEWPASSWORD", "NEWPASSWD"), p.get("PUBKEYINDEX"));
            }
            case "bestpay.pw": return pay(u, p);
            case "wapbankpay": return bank.wapPay(u, p);
            case "accountrecharge": return bank.recharge(u, p);
            case "payqueryresult": return bank.query(u, p);
            case "ordercredit": // a card payment's order: the user must have a bound card
                return st.owned("cards", str(u, "productNo")).isEmpty() ? err("010050", "No bound card")
                        : kv(ok(), "ORDERID", p.getOrDefault("ORDERID", ""));
            case "creditpay.nopw": { // pays from the first bound card once the SMS code (AUTHCODE) checks out
                if (!st.smsOk(str(u, "productNo"), p.get("AUTHCODE"))) return err("010020", "Wrong SMS code");
                List<JsonObject> cs = st.owned("cards", str(u, "productNo"));
                if (cs.isEmpty()) return err("010050", "No bound card");
                Map<String, String> q = new HashMap<>(p);
                q.put("CARDNO", str(cs.get(0), "cardNo"));
                return charge(u, q);
            }
            case "queryPayOrder": case "updatePayOrder": { // same answer as on /business/barCode, with both code pairs
                JsonObject o = biz.handle("/business/barCode", p);
                o = Biz.merge(err(str(o, "RESPONSECODE"), str(o, "RESPONSECONTENT")), o);
                if (m.equals("queryPayOrder") && u != null) // the payment settings screen: limits in fen, free-password 1 on / 2 off
                    kv(o, "SINGLEMAXAMT", isEmpty(str(u, "singleLimit")) ? MAX_SINGLE : str(u, "singleLimit"),
                            "DAYMAXAMT", isEmpty(str(u, "dayLimit")) ? MAX_DAY : str(u, "dayLimit"),
                            "WITHOUTPW", "1".equals(str(u, "freePwd")) ? "1" : "2");
                return o;
            }
            case "updateFreePwd": { // free-password payment on (1) or off (2), with the payment password
                if (u == null) return notFound();
                String pw = p.getOrDefault("PAYPWD", "");
                if (!pwOk(str(u, "payPwd"), pw, keyPrefix(pw, null))) return kv(err("010010", "Wrong payment password"), "RESPONSECODE", "010010", "RESPONSECONTENT", "Wrong payment password");
                u.addProperty("freePwd", p.getOrDefault("SWITCHFlAG", "2"));
                return kv(ok(), "RESPONSECODE", "000000", "RESPONSECONTENT", "Success");
            }
            case "quickResetBankVerify": // forgotten payment password by card: the card must be one the user bound
                if (u == null) return notFound();
                return boundCard(u, p.getOrDefault("BANKCARDNO", "")) ? ok() : err("010051", "This card is not bound to the account");
            case "quickResetPasswordNew": // the card, its holder's ID and name, and the bank SMS code (IDNO, CVV2, MOBILE, BANKID as the client fills them)
                if (u == null) return notFound();
                if (!boundCard(u, plain(p.getOrDefault("CVV2", "")))) return err("010051", "This card is not bound to the account");
                if (!str(u, "certNo").equalsIgnoreCase(plain(p.getOrDefault("IDNO", "")))
                        || !str(u, "name").equals(plain(p.getOrDefault("MOBILE", "")))) return err("010011", "Card holder data does not match");
                return st.smsOk(str(u, "productNo"), p.get("BANKID")) ? ok() : err("010020", "Wrong SMS code");
            case "queryTransferStatus": { // offline payment 1 on / 2 off, with the key and time the switch must sign
                if (u == null) return notFound();
                u.addProperty("offlineKey", st.digits(16));
                u.addProperty("offlineTime", st.nextId());
                return kv(ok(), "STATUS", "1".equals(str(u, "offlinePay")) ? "1" : "2", "KEY", str(u, "offlineKey"), "CALLTIME", str(u, "offlineTime"));
            }
            case "transferStatus": // SIGN = md5(PRODUCTNO + CALLTIME + KEY) of the last queryTransferStatus
                if (u == null) return notFound();
                if (isEmpty(str(u, "offlineKey")) || !str(u, "offlineKey").equals(p.get("KEY"))
                        || !Biz.md5(str(u, "productNo") + str(u, "offlineTime") + str(u, "offlineKey")).equalsIgnoreCase(p.getOrDefault("SIGN", "")))
                    return err("010030", "Signature check failed");
                u.addProperty("offlinePay", p.getOrDefault("SWITCHFlAG", "2"));
                return ok();
            case "queryorder": { // the account screens read the newer names of the same fields (ORDERSTAT 00 paid, 01 awaiting payment)
                JsonObject o = records("orders", u, p, "TRADELIST");
                for (JsonElement e : o.getAsJsonArray("TRADELIST")) {
                    JsonObject r = e.getAsJsonObject();
                    kv(r, "TRANSDATE", str(r, "ACCEPTDATE"), "TRANSTIME", str(r, "ACCEPTTIME"), "AMOUNT", str(r, "TXNAMOUNT"),
                            "ORDERSTATE", str(r, "ORDERSTAT"), "STATE", str(r, "ORDERSTAT"), "TRADESTATUS", str(r, "TRADESTATUS"), "ORDERDATE", str(r, "ACCEPTDATE"), "TIME", str(r, "ACCEPTTIME"),
                            "DATE", str(r, "ACCEPTDATE"), "TITLE", str(r, "GOODSNAME"), "PAYMENTSEQ", str(r, "ORDERID"));
                }
                return o;
            }
            case "queryOrderDetails": return orderDetails(u, p);
            case "queryTXZZRecord": return withdrawRecords(u);
            case "withdrawAndTransfer": return withdraw(u, p);
            case "changeLoginPassword": return changePwd(u, p, "loginPwd", "OLDPASSWD", "NEWPASSWD", p.get("PUBKEYINDEX"));
            case "changepw": return changePwd(u, p, "payPwd", "OLDPASSWD", "NEWPASSWD", p.get("KID"));
            case "loginByUD": { // UKey login: only for an account whose UKey service is open (ukey "1")
                JsonObject s = st.userBySession(p.get("SESSIONKEY"));
                if (s == null) return err("010040", "Session expired, please log in again");
                return "1".equals(str(s, "ukey")) ? ok() : err("010060", "The UKey service is not open for this account");
            }
            case "queryPayLimit": return payLimit(u);
            case "configPayLimit": return setPayLimit(u, p);
            case "changePayPassword": return changePwd(u, p, "payPwd", "OLDPASSWD", "NEWPWD", p.get("KID"));
            case "verify.pw": return u == null ? notFound()
                    : pwOk(str(u, "loginPwd"), p.get("LOGINPASSWORD"), keyPrefix(p.getOrDefault("LOGINPASSWORD", ""), p.get("KID"))) ? ok() : err("010001", "Wrong login password");
            case "authentication.pw": return pwOk(str(u, "payPwd"), p.get("TXNPASSWD"), keyPrefix(p.getOrDefault("TXNPASSWD", ""), p.get("KID")))
                    ? ok() : err("010010", "Wrong payment password");
            case "verifyPhoneCode": case "verifyAuthCode":
                return st.smsOk(first(p, "PRODUCTNO", "PHONE"), first(p, "VERIFYCODE", "AUTHCODE")) ? ok() : err("010020", "Wrong SMS code");
            case "getSecrurityList": return put(ok(), "SECRURITYLIST", st.arr("securityQuestions"));
            case "getUserSecrurityAnwser": return u == null ? notFound()
                    : kv(ok(), "SECURITY_ANWSER_NO", str(u, "question"), "SECRURITY_ANWSER_NAME", questionText(str(u, "question")));
            case "setSecrurityAnwser": return setSecurity(u, p);
            case "vailCertAndSmsCodeForPayPwd": // forgotten payment password: ID number and SMS code
                if (u == null) return notFound();
                if (!str(u, "certNo").equalsIgnoreCase(plain(p.getOrDefault("CERTNO", "")))) return err("010011", "ID number does not match");
                return st.smsOk(str(u, "productNo"), p.get("VERIFYCODE")) ? ok() : err("010020", "Wrong SMS code");
            case "vailAuthByCertAndSecurityAndVerifyCode": // forgotten payment password of a real-name user: image code and ID, then as below
                if (u == null) return notFound();
                if (!imageOk(p)) return err("010021", "Wrong image verification code");
                if (!str(u, "certNo").equalsIgnoreCase(plain(p.getOrDefault("CERTNO", "")))) return err("010011", "ID number does not match");
                // falls through
            case "vailSecurityAndVerifyCode": // forgotten payment password: security answer and SMS code
                if (u == null) return notFound();
                if (!str(u, "question").equals(p.getOrDefault("SECRURITY_QUESTION", ""))
                        || !str(u, "answer").equals(plain(p.getOrDefault("SECURITY_ANWSER", "")))) return err("010012", "Wrong security answer");
                return st.smsOk(str(u, "productNo"), p.get("VERIFYCODE")) ? ok() : err("010020", "Wrong SMS code");
            case "querymsg.outline": return messages(p);
            case "querymsg.body": return messageBody(p);
            case "deletemsg": return deleteMessages(u, p);
            case "getactivitylist": { JsonArray a = (JsonArray) st.fill(st.arr("activities")); return put(put(ok(), "ACTLIST", a), "ACTIVITYLIST", a); }
            case "getapplist": case "getapplist.V2": return appList(ok());
            case "clientupdate": case "clientupdate.v2": return clientUpdate(ok(), p.get("TYPE"));
            case "clientupdateAndApplist": return pageUpdate(p.getOrDefault("CURRENTVERSION", ""));
            case "friend.getmsg": // the invitation a user shares: their number and where the client downloads
                return u == null ? notFound() : kv(ok(), "MSG", str(u, "productNo") + "邀请您使用客户端："
                        + str(st.fill(st.data.get("clientUpdate")).getAsJsonObject(), "updateUrl"));
            case "getcomproblemcat": return put(ok(), "PROBLEMCATLIST", st.arr("faqCategories"));
            case "getcomproblem": return faq(p.getOrDefault("PROBLEMCATID", ""));
            case "manageMoneyAllState": return put(ok(), "DATAS", new JsonArray());
            case "phoneRefrushTag": return ok();
            case "checkStandPay": return kv(ok(), "ISCHECKPAY", fen(p.getOrDefault("TXNAMOUNT", "0")) <= num(u, "balance") ? "1" : "0",
                    "SWITCHFLAG", str(st.data, "payWaySwitches")); // pay ways open by position: 2 credit card, 3 bank pages, 4 other pages, 5 quick pay, 8 UTK
            default: return err("999999", "Stub server: unsupported method '" + m + "'");
        }
    }


    /** The image code the page shows, kept under the timestamp it was issued with. */
    boolean imageOk(Map<String, String> p) {
        String img = st.captcha.get(p.getOrDefault("VERIFYTIMESTAMP", ""));
        return img != null && img.equalsIgnoreCase(p.getOrDefault("CAPTCHA", "").trim());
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
                "LOGINTOKEN", str(u, "loginToken"), "KID", str(u, "kid"), "PUBLICEKEY", str(st.data, "publicKey"), "KEYMOD", str(st.data, "keyMod"),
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

    /** The operator's real-name record of the user's number (data.json "subscribers"); else the user's own. */
    JsonObject oca(JsonObject u) {
        List<JsonObject> s = st.owned("subscribers", str(u, "productNo"));
        return s.isEmpty() ? u : s.get(0);
    }

    JsonObject info(JsonObject u) {
        JsonObject d = kv(new JsonObject(), "PRODUCTNO", str(u, "productNo"), "NAME", str(u, "name"),
                "CERTTYPE", str(u, "certType"), "CERTNO", str(u, "certNo"), "REALNAMESTATUS", str(u, "realNameStatus"),
                "LOCATION", str(u, "location"));
        kv(d, "AUTHNAME", str(u, "name"), "PERSONID", str(u, "certNo")); // the names the bind-card screen reads
        return put(Biz.merge(ok(), d), "DATALIST", arrOf(d));
    }

    JsonObject setSecurity(JsonObject u, Map<String, String> p) {
        String pw = p.get("TXNPASSWD");
        if (!isEmpty(pw) && !pwOk(str(u, "payPwd"), pw, keyPrefix(pw, p.get("KID")))) return err("010010", "Wrong payment password");
        if (!st.smsOk(str(u, "productNo"), p.get("VERIFYCODE"))) return err("010020", "Wrong SMS code");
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
        if (!isEmpty(old) && !pwOk(str(u, field), old, keyPrefix(old, prefix))) return err(field.equals("payPwd") ? "010010" : "010001", "Wrong old password");
        u.addProperty(field, stripPrefix(neu, keyPrefix(neu, prefix)));
        if (field.equals("loginPwd")) u.remove("pwdCreateType"); // now one the user chose
        return ok();
    }


    /** The user's payment limits in cents (set by configPayLimit), with the fixed maximums. */
    boolean boundCard(JsonObject u, String cardNo) {
        for (JsonObject c : st.owned("cards", str(u, "productNo"))) if (str(c, "cardNo").equals(cardNo.trim())) return true;
        return false;
    }

    JsonObject payLimit(JsonObject u) {
        String single = str(u, "singleLimit"), day = str(u, "dayLimit");
        return kv(ok(), "RESPONSECODE", "000000", "RESPONSEMSG", "Success", "LIMITID", "1", "LIMITSTATUS", "1",
                "SINGLELIMIT", isEmpty(single) ? MAX_SINGLE : single, "DAYLIMIT", isEmpty(day) ? MAX_DAY : day,
                "SINGLEMAXLIMIT", MAX_SINGLE, "DAYMAXLIMIT", MAX_DAY);
    }

    static final String MAX_SINGLE = "500000", MAX_DAY = "2000000";

    /** The limit table page: the highest single and daily payment limits (yuan), and its link to real-name verification. */
    String limitPage() {
        return "<html><head><meta charset=\"UTF-8\"><title>支付限额</title></head><body><table>"
                + "<tr><th>限额类型</th><th>最高限额（元）</th></tr>"
                + "<tr><td>单笔支付限额</td><td>" + new java.math.BigDecimal(MAX_SINGLE).movePointLeft(2) + "</td></tr>"
                + "<tr><td>单日支付限额</td><td>" + new java.math.BigDecimal(MAX_DAY).movePointLeft(2) + "</td></tr>"
                + "</table><a href=\"bestpayhtmlcmd://?id=openAccount\">实名认证</a></body></html>";
    }

    /** Sets the limits once PAYTOKEN (key index + payment password) checks out. */
    JsonObject setPayLimit(JsonObject u, Map<String, String> p) {
        String token = p.getOrDefault("PAYTOKEN", "");
        if (!pwOk(str(u, "payPwd"), token, keyPrefix(token, null))) return err("010010", "Wrong payment password");
        long single, day;
        try {
            single = Long.parseLong(p.getOrDefault("SINGLELIMIT", ""));
            day = Long.parseLong(p.getOrDefault("DAYLIMIT", ""));
        } catch (NumberFormatException e) {
            return err("010003", "Limits are missing");
        }
        if (single > Long.parseLong(MAX_SINGLE) || day > Long.parseLong(MAX_DAY) || single > day)
            return err("010030", "Limit out of range");
        kv(u, "singleLimit", String.valueOf(single), "dayLimit", String.valueOf(day));
        return ok();
    }

    /** The prefix named by the request when the password starts with it, else a key index handed out by querySignRandomNum. */
    String keyPrefix(String given, String prefix) {
        return !isEmpty(prefix) && given.startsWith(prefix) ? prefix : st.keyIndex(given, null);
    }

    /** The card lists send CARDNO Base64 and, for allBindingCardList, the bank name too (their readers decode them). */
    JsonObject cards(JsonObject u, String method, String qtype) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.owned("cards", str(u, "productNo"))) {
            if (qtype.equals("08") ? !financing(c) : str(c, "cardType").equals("08")) continue; // QTYPE 08: the financing cards only
            JsonObject o = cardOut(c, u);
            o.addProperty("CARDNO", b64(str(c, "cardNo"), "UTF-8"));
            o.addProperty("DISPLAYBANKNAME", str(c, "bankName"));
            if (method.equals("allBindingCardList")) o.addProperty("BANKNAME", b64(str(c, "bankName"), "UTF-8"));
            a.add(o);
        }
        return put(ok(), "BINDINFOLIST", a);
    }

    static boolean financing(JsonObject c) { return str(c, "cardType").equals("08") || str(c, "financing").equals("1"); }

    /** Other users holding the ID number the real-name form sent (base64, in CARDTYPE). */
    JsonObject relatedAccounts(JsonObject u, Map<String, String> p) {
        if (u == null) return notFound();
        String id = plain(p.getOrDefault("CARDTYPE", ""));
        JsonArray a = new JsonArray();
        for (JsonObject o : st.users.values()) {
            if (o != u && !id.isEmpty() && id.equalsIgnoreCase(str(o, "certNo"))) a.add(kv(new JsonObject(), "PRODUCTNO", str(o, "productNo"), "PRODUCT_NO", str(o, "productNo"))); // ProductInfo reads PRODUCT_NO
        }
        return put(ok(), "DATAS", a);
    }

    /** The ID-card upload: with a photo, the name and ID number are taken and the user counts as real-named. */
    JsonObject idcardAuth(JsonObject u, Map<String, String> p) {
        if (u == null) return notFound();
        String name = p.getOrDefault("NAME", "").trim(), id = p.getOrDefault("CERNUMBER", "").trim();
        if (isEmpty(p.get("ENCODEDIMAGE"))) return err("010030", "ID card photo is missing");
        if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) return err("010031", "Name or ID number is not valid");
        u.addProperty("name", name);
        u.addProperty("certType", "1");
        u.addProperty("certNo", id);
        u.addProperty("realNameStatus", "4");
        return ok();
    }

    JsonObject cardOut(JsonObject c, JsonObject u) {
        String no = str(c, "cardNo"), id = str(c, "id"), phone = str(u, "productNo");
        return kv(new JsonObject(), "CARDCODE", b64(no, "UTF-8"), "CARDNUMBER", b64(no, "UTF-8"), "USERNAME", b64(str(u, "name"), "GBK"),
                "USERCODE", b64(str(u, "certNo"), "UTF-8"), "CVV2", "", "VALIDITY", str(c, "validity"),
                "BANKNAME", str(c, "bankName"), "BANKCODE", str(c, "bankCode"),
                "BANKLOGO", str(c, "bankLogo").replace("{origin}", st.origin), "CARDTYPE", str(c, "cardType"),
                "BANKBINDFLAG", "1", "ISDEFAULTCARD", str(c, "isDefault"), "cardInfoEnc", "",
                "CARDNO", no.length() > 10 ? no.substring(0, 6) + "******" + no.substring(no.length() - 4) : no,
                "CARDBINDID", id, "IDS", id, "PACTNO", id, "CARDSTATUS", "00", "ACCOUNTNO", phone, "PRODUCTNO", phone,
                "CHANNEL", "01", "BINDGRADE", "1", "MERCHANTNO", "", "BALANCE", "0");
    }

    /** The cardBins row whose BIN starts the card number, or null. */
    JsonObject bin(String no) {
        for (JsonElement e : st.arr("cardBins"))
            if (no.startsWith(str(e.getAsJsonObject(), "bin"))) return e.getAsJsonObject();
        return null;
    }

    /** The bank of a card number by its BIN, with the banks cards may be bound from (code_cardType). */
    JsonObject cardInfo(String no) {
        JsonObject b = bin(no.replaceAll("\\s", ""));
        if (b == null) return err("010061", "Unknown card number");
        JsonArray banks = new JsonArray();
        for (JsonElement e : st.arr("cardBins")) {
            JsonObject r = e.getAsJsonObject();
            banks.add(kv(new JsonObject(), "BANKCODE", str(r, "bankCode") + "_" + str(r, "cardType"), "BANKNAME", str(r, "bankName")));
        }
        return put(kv(ok(), "BANKTYPE", str(b, "bankCode"), "BANKNAME", str(b, "bankName"), "CARDTYPE", str(b, "cardType").substring(1), // 1 debit, 2 credit here
                "QUICKBANKFLAG", "1"), "BINDINFOLIST", banks);
    }

    /** BINDFLAG "1"/"01" unbinds the card named by CARDCODE or BANKCARDNO; anything else binds it. */
    JsonObject bindCard(JsonObject u, Map<String, String> p) {
        String pwd = p.get("PAYPWD");
        if (!isEmpty(pwd) && !pwOk(str(u, "payPwd"), pwd, keyPrefix(pwd, p.get("KID")))) return err("010010", "Wrong payment password");
        String no = plain(first(p, "BANKCARDNO", "CARDCODE")).replaceAll("\\s", ""); // CARDCODE carries the holder's ID number
        if (no.isEmpty()) return err("010004", "Card number is missing");
        String phone = str(u, "productNo");
        JsonArray cards = st.arr("cards");
        int found = -1;
        for (int i = 0; i < cards.size(); i++) {
            JsonObject c = cards.get(i).getAsJsonObject();
            if (phone.equals(str(c, "productNo")) && no.equals(str(c, "cardNo"))) found = i;
        }
        String flag = p.getOrDefault("BINDFLAG", "");
        if ("08".equals(p.get("BINDTYPE")) && found >= 0 && !flag.equals("1") && !flag.equals("01")) { // a bound card becomes the financing card
            String code = p.get("PHONEVALIDCODE");
            if (!st.smsOk(p.getOrDefault("CARDTYPE", ""), code) && !st.smsOk(phone, code)) return err("010020", "Wrong SMS code");
            cards.get(found).getAsJsonObject().addProperty("financing", "1");
        } else if (flag.equals("1") || flag.equals("01")) {
            if (found < 0) return err("010005", "This card is not bound");
            cards.remove(found);
        } else {
            if (found >= 0) return err("010006", "This card is already bound");
            String code = p.get("PHONEVALIDCODE"); // the bank SMS, sent to the reserved phone (CARDTYPE here)
            if (!isEmpty(code) && !st.smsOk(p.getOrDefault("CARDTYPE", ""), code) && !st.smsOk(phone, code)) return err("010020", "Wrong SMS code");
            JsonObject b = bin(no);
            cards.add(kv(new JsonObject(), "id", "C" + st.nextId(), "productNo", phone, "cardNo", no,
                    "bankName", b != null ? str(b, "bankName") : p.getOrDefault("BANKNAME", ""), "bankCode", b != null ? str(b, "bankCode") : p.getOrDefault("BANKCODE", ""),
                    "cardType", b != null ? str(b, "cardType") : "01", "validity", p.getOrDefault("CARDVALIDITY", ""),
                    "isDefault", "0", "bankLogo", ""));
        }
        return kv(ok(), "REQNO", st.nextId());
    }


    /** Items of a user's list, ACCEPTDATE within FROMDATE..TODATE, paged by STARTRECORD (0-based) and MAXRECORD. */
    JsonObject records(String listName, JsonObject u, Map<String, String> p, String key) {
        return records(listName, u, p, key, null);
    }

    /** As records, only the items of one kind (null: all). */
    JsonObject records(String listName, JsonObject u, Map<String, String> p, String key, String kind) {
        String from = p.getOrDefault("FROMDATE", ""), to = p.getOrDefault("TODATE", "");
        JsonArray a = new JsonArray();
        for (JsonObject r : st.owned(listName, str(u, "productNo"))) {
            String d = str(r, "ACCEPTDATE");
            if (kind != null && !kind.equals(str(r, "kind"))) continue;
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
                if (id.equals(str(r, "ORDERID"))) return put(Biz.merge(ok(), r), "DATALIST", r); // the details screen reads DATALIST
        return err("010007", "No such order");
    }

    /** The withdrawal history under the names its screen reads: amount in fen, the card number plain. */
    JsonObject withdrawRecords(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.owned("transactions", str(u, "productNo"))) if ("withdraw".equals(str(r, "kind"))) {
            String d = str(r, "ACCEPTDATE") + str(r, "ACCEPTTIME");
            a.add(kv(new JsonObject(), "SEQUENO", str(r, "ORDERID"), "AMOUNT", str(r, "TXNAMOUNT"), "CARDNUMBER", str(r, "BANKCARDNO"),
                    "CARDNO", str(r, "BANKCARDNO"), "BANKNAME", str(r, "BANKNAME"), "ACCOUNTNAME", str(r, "ACCOUNTNAME"), "STATE", "成功", "STATUS", "成功",
                    "DATE", d.replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1-$2-$3 $4:$5:$6")));
        }
        return kv(put(ok(), "RECEIVABLESLIST", a), "COUNTNUM", "" + a.size());
    }

    JsonObject withdraw(JsonObject u, Map<String, String> p) {
        String pwd = first(p, "BANKACCPWD", "PAYPWD", "TXNPASSWD");
        if (!pwOk(str(u, "payPwd"), pwd, keyPrefix(pwd, p.get("KID")))) return err("010010", "Wrong payment password");
        long amt = fen(first(p, "ORDERAMT", "TXNAMOUNT", "AMOUNT"));
        if (amt <= 0) return err("010008", "Invalid amount");
        if (amt > num(u, "withdrawBalance") || amt > num(u, "balance")) return err("010009", "Insufficient withdrawable balance");
        JsonObject lim = payLimit(u); // the single and day limits set through configPayLimit
        long today = 0;
        for (JsonObject r : st.owned("transactions", str(u, "productNo")))
            if ("withdraw".equals(str(r, "kind")) && now("yyyyMMdd").equals(str(r, "ACCEPTDATE"))) today += fen(str(r, "TXNAMOUNT"));
        if (amt > fen(str(lim, "SINGLELIMIT"))) return err("010033", "The amount is over your single payment limit");
        if (today + amt > fen(str(lim, "DAYLIMIT"))) return err("010034", "The amount is over your daily payment limit");
        u.addProperty("balance", num(u, "balance") - amt);
        u.addProperty("withdrawBalance", num(u, "withdrawBalance") - amt);
        String card = plain(first(p, "BANKCARDNO", "BANKACCID", "CARDNO")), id = st.nextId();
        JsonObject r = kv(new JsonObject(), "productNo", str(u, "productNo"), "kind", "withdraw", "ORDERID", id,
                "ACCEPTSEQNO", id, "ACCEPTDATE", now("yyyyMMdd"), "ACCEPTTIME", now("HHmmss"), "TXNAMOUNT", "" + amt,
                "TXNTYPE", "04", "TXNCHANNEL", "02", "MERCHANTNAME", "", "GOODSNAME", "Withdrawal",
                "TXNDSCPT", "Withdrawal to card " + (card.length() > 4 ? "*" + card.substring(card.length() - 4) : card),
                "ACCOUNT", str(u, "productNo"), "BANKCARDNO", card, "ORDERSTAT", "00", "PAYSTAT", "0", "BUSISTAT", "0",
                "CANCELFLAG", "0", "PAYFLAG", "2", "BANKNAME", plain(p.getOrDefault("BANKNAME", "")), "ACCOUNTNAME", plain(p.getOrDefault("CVV2", ""))); // PAYFLAG 1 money in, 2 out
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
                    "TIME", str(m, "time"), "HOT", str(m, "hot"), "content", str(m, "content"),
                    "MSGTYPE", owner.isEmpty() ? "0" : "03")); // 03: a personal message, the type the personal page keeps
        // paged by STARTRECORD (0-based) / MAXRECORD, or CURRENTPAGE (from 1) / PAGESIZE
        int max = (int) fen(first(p, "MAXRECORD", "PAGESIZE", "PAGENUM")), start = (int) Math.max(0, fen(first(p, "STARTRECORD")));
        if (isEmpty(p.get("STARTRECORD")) && max > 0) start = (int) Math.max(0, fen(first(p, "CURRENTPAGE")) - 1) * max;
        JsonArray page = new JsonArray();
        for (int i = start; i < a.size() && (max <= 0 || page.size() < max); i++) page.add(a.get(i));
        return kv(put(ok(), "MSGLIST", page), "RECORDAMOUNT", "" + a.size());
    }

    JsonObject messageBody(Map<String, String> p) {
        for (JsonElement e : st.arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(p.get("MSGID")))
                return kv(ok(), "MSGID", str(m, "id"), "MSGTITLE", str(m, "title"), "CONTENT", str(m, "content"),
                        "MSGCONTENT", str(m, "content"), "TIME", str(m, "time"));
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

    /** The release of the product TYPE names: a plugin listed in pluginUpdates, else the client. */
    JsonObject clientUpdate(JsonObject o, String type) {
        JsonObject plugins = st.data.getAsJsonObject("pluginUpdates");
        JsonObject c = st.fill(type != null && plugins != null && plugins.has(type) ? plugins.get(type) : st.data.get("clientUpdate")).getAsJsonObject();
        String url = str(c, "updateUrl");
        java.io.File f = url.contains("/download/") ? st.download(url.substring(url.indexOf("/download/") + 10)) : null;
        return kv(o, "VERSION", str(c, "newVersion"), "URL", url, "ISOPTIONAL", str(c, "isOptional"),
                "FORCEUPGRADE", "0".equals(str(c, "isOptional")) ? "1" : "0", "VERDESC", str(c, "updateContent"),
                "FILESIZE", f == null ? "0" : "" + f.length(),
                // the plugin check (PluginCheckUpdate's UpdateResponse) reads the release under these names
                "NEWVERSION", str(c, "newVersion"), "UPDATEURL", url, "UPDATECONTENT", str(c, "updateContent"),
                "FORCEFLAG", "0".equals(str(c, "isOptional")) ? "1" : "0", "RETURNCODE", str(o, "ERRORCODE"), "RETURNMESSAGE", str(o, "ERRORMSG"));
    }

    /** The web containers' self-update check: lower-case keys, errorcode 0 when the release is newer than CURRENTVERSION. */
    JsonObject pageUpdate(String current) {
        JsonObject c = st.fill(st.data.get("clientUpdate")).getAsJsonObject();
        String[] n = str(c, "newVersion").split("\\."), v = current.split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(n.length, v.length); i++)
            cmp = Integer.compare(i < n.length ? versionPart(n[i]) : 0, i < v.length ? versionPart(v[i]) : 0);
        return kv(new JsonObject(), "errorcode", cmp > 0 ? "0" : "1", "isoptional", str(c, "isOptional"),
                "newversion", str(c, "newVersion"), "updatecontent", str(c, "updateContent"), "URL", str(c, "updateUrl"));
    }

    static int versionPart(String s) { try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; } }

    JsonObject faq(String cat) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.arr("faq"))
            if (cat.isEmpty() || cat.equals(str(e.getAsJsonObject(), "PROBLEMCATID"))) a.add(e);
        return put(ok(), "PROBLEMLIST", a);
    }


    /** Qualification for an activity (010103: no such activity, 010102: already taken); take = claim it. */
    JsonObject qualification(JsonObject u, Map<String, String> p, boolean take) {
        String id = p.getOrDefault("ACTIVITYID", ""), phone = str(u, "productNo");
        for (JsonElement e : st.arr("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!id.equals(str(a, "ACTIVITYID"))) continue;
            if (now("yyyyMMdd").compareTo(str(a, "ENDTIME")) > 0) return err("010103", "This activity has ended");
            if (!st.owned("opportunities", phone).stream().noneMatch(o -> id.equals(str(o, "ACTIVITYID"))))
                return err("010102", "You have already taken part in this activity");
            if (!take) return kv(ok(), "ACTIVITYID", id, "QUALIFIED", "1");
            String inst = "OP" + st.nextId();
            st.arr("opportunities").add(kv(new JsonObject(), "productNo", phone, "ACTIVITYID", id, "OPPINSTID", inst));
            return kv(ok(), "ACTIVITYID", id, "OPPINSTID", inst);
        }
        return err("010103", "No such activity");
    }

    /** Province, city and carrier of a number: the longest matching prefix in phoneAreas. */
    JsonObject attribution(String phone) {
        JsonObject best = null;
        for (JsonElement e : st.arr("phoneAreas")) {
            JsonObject o = e.getAsJsonObject();
            if (phone.startsWith(str(o, "prefix")) && (best == null || str(o, "prefix").length() > str(best, "prefix").length())) best = o;
        }
        if (best == null) return err("010007", "Unknown number");
        return kv(ok(), "PROVINCECODE", str(best, "provinceCode"), "PROVINCENAME", str(best, "provinceName"),
                "CITYCODE", str(best, "cityCode"), "AREACODE", str(best, "cityCode"), "OPERTOR", str(best, "operator"),
                "CARDTYPE", str(best, "operator"), "RESULTCODE", "0");
    }

    JsonObject resetPwd(JsonObject u, String neu, String prefix) {
        if (isEmpty(neu)) return err("010003", "New password is missing");
        u.addProperty("loginPwd", stripPrefix(neu, prefix));
        st.fails.remove(str(u, "productNo"));
        return ok();
    }

    /**
     * Pays an order with the payment password: from a bound card (CARDNO names one) or else from
     * the balance, which must cover TXNAMOUNT (fen). Marks the scanned order paid when ORDERID names
     * one and records the order and the transaction.
     */
    JsonObject pay(JsonObject u, Map<String, String> p) {
        if (!pwOk(str(u, "payPwd"), p.get("TXNPASSWD"), p.get("KID"))) return err("010010", "Wrong payment password");
        return charge(u, p);
    }

    /** Takes TXNAMOUNT from the card CARDNO names or else from the balance, and records it. */
    JsonObject charge(JsonObject u, Map<String, String> p) {
        long amt = fen(p.getOrDefault("TXNAMOUNT", ""));
        if (amt <= 0) return err("010008", "Invalid amount");
        String phone = str(u, "productNo"), card = plain(p.getOrDefault("CARDNO", "")).replaceAll("\\s", "");
        boolean byCard = !card.isEmpty() && st.owned("cards", phone).stream().anyMatch(c -> card.equals(str(c, "cardNo")));
        if (!byCard) {
            if (amt > num(u, "balance")) return err("010009", "Insufficient balance");
            u.addProperty("balance", num(u, "balance") - amt);
            u.addProperty("withdrawBalance", Math.min(num(u, "withdrawBalance"), num(u, "balance")));
        }
        String orderId = isEmpty(p.get("ORDERID")) ? st.nextId() : p.get("ORDERID"), goods = "";
        for (JsonObject o : st.owned("scanOrders", phone))
            if (orderId.equals(str(o, "ORDERID")) || orderId.equals(str(o, "ORDERCODE"))) {
                o.addProperty("STAT", "S0C"); // the result screen's paid state
                o.addProperty("STATINFO", "Paid");
                goods = str(o, "GOODSNAME");
            }
        for (JsonObject o : st.owned("barcodeOrders", phone)) // a merchant's scan of the user's pay code
            if (orderId.equals(str(o, "orderNo"))) {
                o.addProperty("status", "B");
                goods = str(o, "goodsName");
            }
        JsonObject r = kv(new JsonObject(), "productNo", phone, "kind", "payment", "ORDERID", orderId, "ACCEPTSEQNO", st.nextId(),
                "ACCEPTDATE", now("yyyyMMdd"), "ACCEPTTIME", now("HHmmss"), "TXNAMOUNT", "" + amt, "TXNTYPE", "01",
                "TXNCHANNEL", "02", "MERCHANTNAME", p.getOrDefault("PARTNERID", ""), "GOODSNAME", goods,
                "TXNDSCPT", byCard ? "Card payment" : "Balance payment", "ACCOUNT", phone, "ORDERSTAT", "00",
                "PAYSTAT", "1", "BUSISTAT", "0", "CANCELFLAG", "0", "PAYFLAG", "2");
        for (String l : new String[] {"orders", "transactions"}) {
            JsonArray copy = arrOf(st.fill(r));
            copy.addAll(st.arr(l));
            st.data.add(l, copy);
        }
        return kv(ok(), "ORDERID", orderId, "TXNAMOUNT", "" + amt, "BALANCE", "" + num(u, "balance"));
    }

    static JsonObject ok() { return err("000000", "Success"); }

    static JsonObject notFound() { return err("404010", "This number is not registered"); }

    static JsonObject err(String code, String msg) { return kv(new JsonObject(), "ERRORCODE", code, "ERRORMSG", msg); }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (!isEmpty(p.get(k))) return p.get(k);
        return "";
    }
}
