/*
 * Stand-in for the backend (test only): the "mapi" REST calls (/launch/api/..., /account/api/...,
 * /support/api/...). A JSON body in; {"success":true,"result":{...}} or
 * {"success":false,"errorCode":..,"errorMsg":..} out.
 */
package com.evlevio.stubserver;

import static com.evlevio.stubserver.State.*;

import com.google.gson.*;
import java.util.*;

final class Mapi {
    static final String NO_SESSION = "Session expired, please log in again", NO_USER = "This number is not registered";
    final State st;

    Mapi(State st) { this.st = st; }

    JsonObject handle(String key, JsonObject b) throws Exception {
        String phone = str(b, "productNo");
        JsonObject u = st.user(phone), s = st.userBySession(str(b, "sessionKey"));
        JsonArray a = new JsonArray();
        switch (key) {
            case "/launch/api/queryHallInfo": return ok(st.fill(st.data.get("clientUpdate")));
            case "/launch/api/updateList":
                for (Map.Entry<String, JsonElement> e : st.data.getAsJsonObject("versions").entrySet())
                    a.add(kv(new JsonObject(), "contentName", e.getKey(), "contentVersion", e.getValue().getAsString()));
                return ok(put(new JsonObject(), "contentList", a));
            case "/launch/api/appList": return ok(versioned("CHECK_UPDATE_APPLIST_VERSION", "appList", st.sized(st.fill(st.arr("apps")).getAsJsonArray())));
            case "/launch/api/rcList": return ok(versioned("CHECK_UPDATE_RESOURCE_VERSION", "rcList", st.sized(st.fill(st.arr("resources")).getAsJsonArray())));
            case "/launch/api/adList": // banners (adType "01" or none) when adType is empty, else that adType
                String type = isEmpty(str(b, "adType")) ? str(b, "TYPE") : str(b, "adType");
                for (JsonElement e : st.fill(st.arr("ads")).getAsJsonArray()) {
                    String t = str(e.getAsJsonObject(), "adType");
                    if (type.isEmpty() ? t.isEmpty() || t.equals("01") : t.equals(type))
                        a.add(kv(e.getAsJsonObject(), "noticeCotent", str(e.getAsJsonObject(), "content"))); // the Account tab's notice board reads noticeCotent
                }
                return ok(versioned("CHECK_UPDATE_ADVERTISE_VERSION", "adList", a));
            case "/launch/api/appInfo":
                for (JsonElement e : st.sized(st.fill(st.arr("apps")).getAsJsonArray()))
                    if (str(e.getAsJsonObject(), "appId").equals(str(b, "appId"))) return ok(e);
                return fail("404001", "No such app");
            case "/launch/api/msgDetail":
                for (JsonElement e : st.arr("messages"))
                    if (str(e.getAsJsonObject(), "id").equals(str(b, "msgId"))) return ok(put(new JsonObject(), "data", arrOf(e)));
                return fail("404002", "No such message");
            case "/launch/api/validapp": return put(kv(new JsonObject(), "errcode", "000000"), "jsApiList", st.arr("jsApiList"));
            case "/account/api/login/V1/password": {
                String[] e = st.checkLogin(u, str(b, "loginPwd"), null, str(b, "verifyCode"));
                return e != null ? fail(e[0], e[1]) : ok(userInfo(u, st.login(u)));
            }
            case "/account/api/login/V1/verifyCode":
                if (u == null) return fail("404010", NO_USER);
                return st.smsOk(phone, str(b, "verifyCode")) ? ok(userInfo(u, st.login(u))) : fail("010020", "Wrong SMS code");
            case "/account/api/login/V1/tokenAuth":
                if (u == null) return fail("404010", NO_USER);
                if (isEmpty(str(b, "loginToken")) || !str(b, "loginToken").equals(str(u, "loginToken")))
                    return fail("010046", "Login token is no longer valid, please log in again");
                return ok(userInfo(u, st.login(u)));
            case "/account/api/code/V1/sendPhoneAuth": // businessType "4": an image captcha instead of an SMS
                if (isEmpty(phone)) return fail("010002", "Phone number is missing");
                boolean img = "4".equals(str(b, "businessType"));
                if (img) st.captcha.put(phone, st.digits(4));
                else st.newSms(phone);
                return ok(kv(new JsonObject(), "phoneNo", phone, "verifyImage", img ? PNG : ""));
            case "/account/api/code/V1/vailPhoneAuth":
                return st.smsOk(phone, str(b, "verifyCode")) ? ok(new JsonObject()) : fail("010020", "Wrong SMS code");
            case "/account/api/code/V1/querySignRandomNum": {
                String sk = str(b, "sessionKey");
                String ix = st.digits(6);
                st.keyIndexes.add(ix);
                return ok(kv(Mepf.ok(), "jcrs", tdes(st.hex(16), sk), "jcix", tdes(ix, sk)));
            }
            case "/account/api/account/V1/createCustomerInfo": return register(b);
            case "/account/api/account/V1/queryInfoAndBalance":
                if (s == null) return fail("010040", NO_SESSION);
                return ok(kv(Mepf.ok(), "balance", "" + num(s, "balance"), "withdrawBalance", "" + num(s, "withdrawBalance")));
            case "/account/api/account/V1/querySecurityQuestions":
                for (JsonElement e : st.arr("securityQuestions")) {
                    JsonObject q = e.getAsJsonObject();
                    a.add(kv(new JsonObject(), "codeValue", str(q, "SECURITY_ANWSER_NO"), "codeDesc", str(q, "SECRURITY_ANWSER_NAME")));
                }
                return ok(a);
            case "/support/api/message/v1/account/tran": { // one of the user's transactions, named by sendNo
                if (s == null) return fail("010040", NO_SESSION);
                for (JsonObject r : st.owned("transactions", str(s, "productNo")))
                    if (str(r, "ORDERID").equals(str(b, "sendNo")) || str(r, "ACCEPTSEQNO").equals(str(b, "sendNo"))) {
                        String k = str(r, "kind");
                        return ok(kv(new JsonObject(), "amount", str(r, "TXNAMOUNT"), "channel", str(r, "TXNCHANNEL"),
                                "merchantName", str(r, "MERCHANTNAME"), "productNo", str(s, "productNo"),
                                "tranFlag", k.equals("recharge") || k.equals("refund") ? "1" : "0",
                                "transDate", str(r, "ACCEPTDATE") + str(r, "ACCEPTTIME"), "transSeq", str(r, "ACCEPTSEQNO")));
                    }
                return fail("010007", "No such transaction");
            }
            case "/support/api/message/v1/info": { // the user's transaction notices (messages naming a transaction); cPage from 1
                if (s == null) return fail("010040", NO_SESSION);
                List<JsonObject> all = st.owned("messages", str(s, "productNo"));
                all.removeIf(m -> isEmpty(str(m, "sendNo")));
                long page = Math.max(1, fen(str(b, "cPage"))), size = fen(str(b, "pSize")) > 0 ? fen(str(b, "pSize")) : 20;
                for (long i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                    JsonObject m = all.get((int) i);
                    a.add(kv(new JsonObject(), "id", str(m, "id"), "title", str(m, "title"), "message", str(m, "content"), "time", str(m, "time"),
                            "date", str(m, "time").replaceFirst("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6"), // the service tab's new-notice point compares it
                            "sendNo", str(m, "sendNo"))); // the transaction a notice tells of (account/tran looks it up)
                }
                return ok(put(kv(new JsonObject(), "errorCode", "000000"), "info", a));
            }
            default: return fail("999999", "Stub server: unsupported call " + key);
        }
    }

    JsonObject userInfo(JsonObject u, String sessionKey) {
        JsonObject r = kv(new JsonObject(), "loginToken", str(u, "loginToken"), "userName", str(u, "name"),
                "certNo", str(u, "certNo"), "certType", str(u, "certType"), "location", str(u, "location"),
                "operatorType", str(u, "operatorType"), "lastLoginTime", str(u, "lastLoginTime"), "sessionKey", sessionKey,
                "realNameStatus", str(u, "realNameStatus"),
                "pwdCreateType", isEmpty(str(u, "pwdCreateType")) ? "1" : str(u, "pwdCreateType")); // "0": set by the system
        r.addProperty("frozen", "true".equals(str(u, "locked")));
        return r;
    }

    JsonObject register(JsonObject b) {
        String phone = str(b, "productNo");
        if (!phone.matches("1\\d{10}")) return fail("010002", "Invalid phone number");
        if (st.user(phone) != null) return fail("100001", "This number is already registered");
        if (isEmpty(str(b, "loginPwd")) || isEmpty(str(b, "payPwd"))) return fail("010003", "Password is missing");
        JsonObject u = kv(new JsonObject(), "productNo", phone, "loginPwd", str(b, "loginPwd"), "payPwd", str(b, "payPwd"),
                "name", "", "certType", str(b, "idType"), "certNo", str(b, "idNo"),
                "realNameStatus", isEmpty(str(b, "idNo")) ? "0" : "1", "question", str(b, "securityQuestion"),
                "answer", plain(str(b, "securityAnswer")), "location", "", "operatorType", "1", "kid", "01",
                "balance", "0", "frozen", "0", "withdrawBalance", "0", "freePwd", "0");
        st.arr("users").add(u);
        st.users.put(phone, u);
        return ok(userInfo(u, st.login(u)));
    }

    JsonObject versioned(String versionKey, String listKey, JsonArray list) {
        return put(kv(new JsonObject(), "version", str(st.data.getAsJsonObject("versions"), versionKey)), listKey, list);
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return put(o, "result", result);
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = kv(new JsonObject(), "errorCode", code, "errorMsg", msg);
        o.addProperty("success", false);
        return o;
    }
}
