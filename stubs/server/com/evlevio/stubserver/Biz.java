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
        if (path.endsWith("/business/voucher") && m.equals("queryVoucherList")) { // VSTATUS 01 usable, 02 expired; PAGENUM from 1
            String today = now("yyyyMMdd"), want = p.getOrDefault("VSTATUS", "01");
            int size = (int) Math.max(1, fen(p.getOrDefault("PAGESIZE", "10"))), skip = (int) Math.max(0, fen(p.getOrDefault("PAGENUM", "1")) - 1) * size;
            for (JsonObject v : st.owned("vouchers", phone)) {
                String status = str(v, "expire").compareTo(today) >= 0 ? "01" : "02";
                if (!status.equals(want) || skip-- > 0 || a.size() >= size) continue;
                a.add(kv(new JsonObject(), "VOUCHERNO", str(v, "id"), "NAME", str(v, "name"), "STATUS", status,
                        "BALANCE", "" + num(v, "available"), "FACEVALUE", "" + num(v, "denomination"), "TYPECODE", "0001",
                        "TYPENAME", "通用券", "USELIMIT", str(v, "name"), "STARTDATE", str(v, "start") + "000000",
                        "ENDDATE", str(v, "expire") + "235959", "DATE", str(v, "start") + "000000"));
            }
            return put(ok(), "RESULTDATASET", a);
        }
        if (path.endsWith("/business/voucher")) { // summary of the user's usable vouchers (amounts in fen)
            long total = 0, avail = 0;
            for (JsonObject v : st.owned("vouchers", phone)) {
                if (str(v, "expire").compareTo(now("yyyyMMdd")) < 0) continue;
                total += num(v, "denomination");
                avail += num(v, "available");
                a.add(v);
            }
            String n = "" + a.size();
            JsonObject o = put(ok(), "RESULTMAP", kv(new JsonObject(), "VOUCHER_TOTAL_DENOMINATION", "" + total,
                    "VOUCHER_AVAILABLE_AMT", "" + avail, "VOUCHER_COUNT", n));
            // the Account tab reads ERRORCODE "0000" and shows AVAILABLEAMT as it comes (yuan)
            return put(kv(o, "ERRORCODE", "0000", "VOUCHERCOUNT", n, "AVAILABLEAMT", java.math.BigDecimal.valueOf(avail, 2).toPlainString(),
                    "VOUCHERTOTALDENOMINATION", "" + total), "DATAS", a);
        }
        switch (m) {
            case "createBarCode": case "createBar": {
                JsonObject d = kv(new JsonObject(), "productNo", phone, "barCode", "28" + st.digits(16), "status", "0",
                        "isFreePwd", str(u, "freePwd"));
                st.arr("barcodes").add(d);
                if (m.equals("createBar")) return put(ok(), "DATAS", d);
                a.add(kv(new JsonObject(), "TYPE", "1", "MODE", "1", "CONTENT", str(d, "barCode"))); // BarCodeItem list
                return put(ok(), "DATAS", a);
            }
            case "queryPayStat": { // a scanned payment by its ORDERNO (status A unpaid, B paid, C failed); else the named barcode, else the user's first
                for (JsonObject o : st.owned("barcodeOrders", phone))
                    if (str(o, "orderNo").equals(p.get("ORDERNO")))
                        return put(ok(), "DATAS", kv(new JsonObject(), "status", str(o, "status"), "respDesc", str(o, "respDesc")));
                String code = Mepf.first(p, "BARCODE", "barCode", "CODE");
                for (JsonObject d : st.owned("barcodes", phone))
                    if (code.isEmpty() || str(d, "barCode").equals(code))
                        return put(ok(), "DATAS", kv(new JsonObject(), "status", str(d, "status"), "respDesc", ""));
                return rc("010007", "No such barcode");
            }
            case "queryPayType": // a merchant's scan of one of the user's codes, told once; else not scanned yet
                for (JsonObject o : st.owned("barcodeOrders", phone))
                    if (!"1".equals(str(o, "told"))) {
                        o.addProperty("told", "1");
                        return put(ok(), "DATAS", o);
                    }
                return rc("010007", "The code has not been scanned");
            case "queryPayOrder": { // the balance, then the bound cards, in the order updatePayOrder stored
                JsonObject bal = kv(mepf.cardOut(new JsonObject(), u), "CARDTYPE", "00", "CHANNEL", "00", "CARDNO", "",
                        "BANKNAME", "Balance", "BANKCODE", "", "BALANCE", "" + num(u, "balance"));
                String bid = "B" + phone;
                for (String k : new String[] {"IDS", "CARDBINDID", "PACTNO"}) bal.addProperty(k, bid);
                List<JsonObject> ways = new ArrayList<>();
                ways.add(bal);
                for (JsonObject c : st.owned("cards", phone)) ways.add(mepf.cardOut(c, u));
                List<String> order = Arrays.asList(str(u, "payOrder").split("\\|"));
                ways.sort(Comparator.comparingInt(w -> {
                    for (int i = 0; i < order.size(); i++) if (order.get(i).endsWith("#" + str(w, "IDS"))) return i;
                    return order.size();
                }));
                for (JsonObject w : ways) a.add(w);
                return kv(put(ok(), "DATAS", a), "WITHOUTPW", str(u, "freePwd"), "MONTHMAXAMT", str(u, "freePwdAmt").isEmpty() ? "50000" : str(u, "freePwdAmt"));
            }
            case "updatePayOrder":
                if (!pwOk(str(u, "payPwd"), p.get("PAYPWD"), st.keyIndex(p.get("PAYPWD"), null))) return rc("010010", "Wrong payment password");
                u.addProperty("payOrder", p.getOrDefault("CARDSEQUENCE", ""));
                return kv(ok(), "JUDGECODE", p.getOrDefault("JUDGECODE", ""));
            case "queryHistory": { // the user's payments in STARTDATE..ENDDATE, CURRENTPAGE (from 1) of PAGENUM
                String from = p.getOrDefault("STARTDATE", "").replace("-", ""), to = p.getOrDefault("ENDDATE", "").replace("-", "");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject r : st.owned("transactions", phone)) {
                    String d = str(r, "ACCEPTDATE");
                    if ("payment".equals(str(r, "kind")) && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0))
                        all.add(r);
                }
                int size = (int) Math.max(1, fen(p.getOrDefault("PAGENUM", "10"))), start = (int) Math.max(0, fen(p.getOrDefault("CURRENTPAGE", "1")) - 1) * size;
                for (int i = start; i < all.size() && a.size() < size; i++) {
                    JsonObject r = all.get(i);
                    a.add(kv(new JsonObject(), "merchantId", str(r, "MERCHANTNAME"), "merchantName", str(r, "MERCHANTNAME"),
                            "orderNo", str(r, "ORDERID"), "orderReqNo", str(r, "ACCEPTSEQNO"), "orderDate", str(r, "ACCEPTDATE") + str(r, "ACCEPTTIME"),
                            "orderAmt", str(r, "TXNAMOUNT"), "goodsName", str(r, "GOODSNAME"), "status", "1".equals(str(r, "PAYSTAT")) ? "B" : "A"));
                } // the records screen reads DATAS.itemList and DATAS.countNum; status A unpaid, B paid, C failed
                return kv(put(ok(), "DATAS", put(kv(new JsonObject(), "countNum", "" + all.size()), "itemList", a)), "TOTALCOUNT", "" + all.size());
            }
            case "updateFreePwd":
                if (!pwOk(str(u, "payPwd"), p.get("PAYPWD"), st.keyIndex(p.get("PAYPWD"), null))) return rc("010010", "Wrong payment password");
                u.addProperty("freePwd", "2".equals(p.get("SWITCHFlAG")) ? "1" : "2"); // here 2 turns it on, 1 off; stored 1 on / 2 off
                return ok();
            default: return rc("999999", "Stub server: unsupported business call '" + m + "'");
        }
    }

    /**
     * Test only: merchant scans the pay code for amount (fen). The payment is taken at once when the
     * owner has password-free payment on (freePwd 1) and the amount is within its limit (isFreePwd 1);
     * otherwise the owner confirms it with the payment password (isFreePwd 2). Null for an unknown code.
     */
    JsonObject scan(String code, String amount, String merchant) {
        for (JsonElement e : st.arr("barcodes")) {
            JsonObject d = e.getAsJsonObject(), u = st.user(str(d, "productNo"));
            if (!str(d, "barCode").equals(code) || u == null || fen(amount) <= 0) continue;
            String id = st.nextId(), phone = str(u, "productNo");
            long limit = fen(str(u, "freePwdAmt").isEmpty() ? "50000" : str(u, "freePwdAmt"));
            boolean free = "1".equals(str(u, "freePwd")) && fen(amount) <= limit;
            JsonObject o = kv(new JsonObject(), "productNo", phone, "barCode", code, "orderNo", id, "orderReqNo", "R" + id,
                    "merchantId", merchant, "merchantName", merchant, "goodsName", merchant, "orderAmt", "" + fen(amount),
                    "orderDate", now("yyyyMMddHHmmss"), "customerId", phone, "businessType", "", "merchantPWD", "", "mac", "",
                    "isFreePwd", free ? "1" : "2", "freePwdAmt", "" + limit, "status", "A", "respDesc", "");
            st.arr("barcodeOrders").add(o);
            if (free) {
                JsonObject paid = mepf.charge(u, Map.of("TXNAMOUNT", "" + fen(amount), "ORDERID", id, "PARTNERID", merchant));
                if (!"000000".equals(str(paid, "ERRORCODE"))) kv(o, "status", "C", "respDesc", str(paid, "ERRORMSG"));
            }
            return o;
        }
        return null;
    }

    JsonObject front(String op, JsonObject u, Map<String, String> p) {
        if (u == null) return rc("00010046", "Please log in again");
        String phone = str(u, "productNo");
        switch (op) {
            case "createorder": {
                String id = st.nextId();
                JsonObject o = kv(new JsonObject(), "productNo", phone, "ORDERCODE", id, "PARTNERORDERCODE", "P" + id,
                        "ORDERID", id, "PARTNERORDERID", "P" + id, "PARTNERID", Mepf.first(p, "PARTNERCODE", "PARTNERID"),
                        "GOODSID", Mepf.first(p, "GOODSID", "GOODSCODE"),
                        "PHONENO", phone, "SIG", "", "TIMEINFO", now("yyyy-MM-dd HH:mm:ss"), "STAT", "0", "STATINFO", "Unpaid");
                for (String k : new String[] {"PARTNERCODE", "PARTNERNAME", "ADDRESS", "SPECIFICATION", "RATING", "GOODSCODE", "GOODSNAME", "GOODSCOUNT", "TXNAMOUNT"})
                    if (!o.has(k) || !isEmpty(p.get(k))) o.addProperty(k, p.getOrDefault(k, ""));
                if (isEmpty(str(o, "PARTNERCODE"))) o.addProperty("PARTNERCODE", str(o, "PARTNERID"));
                if (isEmpty(str(o, "RATING"))) o.addProperty("RATING", str(o, "TXNAMOUNT")); // a custom amount is its own price
                // the merchant's signature over the fields the payment screen checks (MD5 hex)
                o.addProperty("SIG", md5(str(o, "PARTNERCODE") + str(o, "PARTNERNAME") + phone + str(o, "PARTNERORDERCODE")
                        + id + str(o, "TXNAMOUNT") + str(o, "RATING") + str(o, "GOODSNAME") + str(o, "GOODSCOUNT")));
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

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static JsonObject ok() { return rc("000000", "Success"); }

    static JsonObject rc(String code, String msg) { return kv(new JsonObject(), "RESPONSECODE", code, "RESPONSECONTENT", msg); }

    static JsonObject merge(JsonObject o, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }
}
