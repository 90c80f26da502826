/*
 * Stand-in for the backend (test only): the business and barcode calls (/business/barCode,
 * /business/voucher, /BarcodeFront/<op>). Form posts in; RESPONSECODE/RESPONSECONTENT out
 * ("000000" on /business, the 8-character "00000000" on /BarcodeFront).
 */
package com.evlevio.stubserver;

import static com.evlevio.stubserver.State.*;

import com.google.gson.*;
import java.util.*;

final class Biz {
    final State st;
    final Mepf mepf;

    Biz(State st, Mepf mepf) { this.st = st; this.mepf = mepf; }

    JsonObject handle(String path, Map<String, String> p) {
        JsonObject u = st.userBySession(p.get("SESSIONKEY"));
        if (u == null) u = st.user(p.get("PRODUCTNO"));
        if (path.contains("/BarcodeFront/")) return front(path.substring(path.lastIndexOf('/') + 1), u, p);
        if (u == null) return rc("010046", "Please log in again");
        String m = p.getOrDefault("method", ""), phone = str(u, "productNo");
        JsonArray a = new JsonArray();
        if (path.endsWith("/business/voucher")) { // summary of the user's vouchers (amounts in fen)
            long total = 0, avail = 0;
            for (JsonObject v : st.owned("vouchers", phone)) {
                total += num(v, "denomination");
                avail += num(v, "available");
                a.add(v);
            }
            String n = "" + a.size();
            JsonObject o = put(ok(), "RESULTMAP", kv(new JsonObject(), "VOUCHER_TOTAL_DENOMINATION", "" + total,
                    "VOUCHER_AVAILABLE_AMT", "" + avail, "VOUCHER_COUNT", n));
            return put(kv(o, "VOUCHERCOUNT", n, "AVAILABLEAMT", "" + avail, "VOUCHERTOTALDENOMINATION", "" + total), "DATAS", a);
        }
        switch (m) {
            case "createBarCode": case "createBar": {
                JsonObject d = kv(new JsonObject(), "productNo", phone, "barCode", "28" + st.digits(16), "status", "0",
                        "isFreePwd", str(u, "freePwd"));
                st.arr("barcodes").add(d);
                return put(ok(), "DATAS", d);
            }
            case "queryPayStat": { // the named barcode, else the user's first
                String code = Mepf.first(p, "BARCODE", "barCode", "CODE");
                for (JsonObject d : st.owned("barcodes", phone))
                    if (code.isEmpty() || str(d, "barCode").equals(code))
                        return put(ok(), "DATAS", kv(new JsonObject(), "status", str(d, "status"), "respDesc", ""));
                return rc("010007", "No such barcode");
            }
            case "queryPayType":
                for (JsonObject c : st.owned("cards", phone)) a.add(mepf.cardOut(c, u));
                return kv(put(ok(), "DATAS", a), "WITHOUTPW", str(u, "freePwd"));
            case "updateFreePwd":
                if (!pwOk(str(u, "payPwd"), p.get("PAYPWD"), null)) return rc("010010", "Wrong payment password");
                u.addProperty("freePwd", p.getOrDefault("SWITCHFlAG", "0"));
                return ok();
            default: return rc("999999", "Stub server: unsupported business call '" + m + "'");
        }
    }

    JsonObject front(String op, JsonObject u, Map<String, String> p) {
        if (u == null) return rc("00010046", "Please log in again");
        String phone = str(u, "productNo");
        switch (op) {
            case "createorder": {
                String id = st.nextId();
                JsonObject o = kv(new JsonObject(), "productNo", phone, "ORDERCODE", id, "PARTNERORDERCODE", "P" + id,
                        "PHONENO", phone, "SIG", "", "TIMEINFO", now("yyyy-MM-dd HH:mm:ss"), "STAT", "0", "STATINFO", "Unpaid");
                for (String k : new String[] {"PARTNERCODE", "PARTNERNAME", "ADDRESS", "SPECIFICATION", "RATING", "GOODSCODE", "GOODSNAME", "GOODSCOUNT", "TXNAMOUNT"})
                    o.addProperty(k, p.getOrDefault(k, ""));
                JsonArray a = arrOf(o);
                a.addAll(st.arr("scanOrders"));
                st.data.add("scanOrders", a);
                return merge(rc("00000000", "Success"), o);
            }
            case "singleorderhistory":
                for (JsonObject o : st.owned("scanOrders", phone))
                    if (str(o, "ORDERCODE").equals(p.get("ORDERCODE"))) return merge(rc("00000000", "Success"), o);
                return rc("00010007", "No such order");
            case "listorderhistory": { // START is 0-based, PAGECOUNT the page size
                int start = (int) Math.max(0, fen(p.getOrDefault("START", "0"))), count = (int) Math.max(1, fen(p.getOrDefault("PAGECOUNT", "10")));
                JsonArray a = new JsonArray();
                List<JsonObject> all = st.owned("scanOrders", phone);
                for (int i = start; i < all.size() && a.size() < count; i++) a.add(all.get(i));
                return put(rc("00000000", "Success"), "ORDERLIST", a);
            }
            default: return rc("00999999", "Stub server: unsupported barcode call '" + op + "'");
        }
    }

    static JsonObject ok() { return rc("000000", "Success"); }

    static JsonObject rc(String code, String msg) { return kv(new JsonObject(), "RESPONSECODE", code, "RESPONSECONTENT", msg); }

    static JsonObject merge(JsonObject o, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }
}
