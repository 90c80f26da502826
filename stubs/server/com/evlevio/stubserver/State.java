/*
 * Stand-in for the backend (test only): the server stand-in's in-memory state, seeded from
 * data.json beside this source root, plus the helpers its protocol handlers share.
 */
package com.evlevio.stubserver;

import com.google.gson.*;
import java.io.File;
import java.io.IOException;
import java.nio.charset.*;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;

final class State {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 1x1 PNG, used as the image captcha. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    final File dir;
    final JsonObject data;
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>(); // sessionKey -> productNo
    final Map<String, String> sms = new HashMap<>();      // phone -> last SMS code
    final Map<String, String> captcha = new HashMap<>();  // phone -> last image code
    final Map<String, Integer> fails = new HashMap<>();   // phone -> wrong passwords in a row
    final Set<String> keyIndexes = new HashSet<>();       // key indexes handed out by querySignRandomNum
    final SecureRandom rnd = new SecureRandom();
    String origin = "";
    int seq = 100000;

    State(File dir) throws IOException {
        this.dir = dir;
        String text = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement e : arr("users")) users.put(str(e.getAsJsonObject(), "productNo"), e.getAsJsonObject());
    }

    JsonArray arr(String name) {
        JsonArray a = data.getAsJsonArray(name);
        if (a == null) data.add(name, a = new JsonArray());
        return a;
    }

    /** The items of a list that belong to one user (productNo), newest first as stored. */
    List<JsonObject> owned(String list, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(str(o, "productNo"))) out.add(o);
        }
        return out;
    }

    /** A deep copy with "{origin}" replaced by this server's origin and "{soon}" by the time a minute from now (yyyyMMddHHmmss). */
    JsonElement fill(JsonElement e) {
        return e == null ? new JsonObject() : new JsonParser().parse(GSON.toJson(e).replace("{origin}", origin)
                .replace("{soon}", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(System.currentTimeMillis() + 60000))));
    }

    /**
     * Sets "size" of items whose downloadUrl names a file this server serves: an app's in KB (the
     * client compares it with the free space in KB), a resource's in bytes (the skin download checks
     * the length it read).
     */
    JsonArray sized(JsonArray a) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            String url = str(o, "downloadUrl");
            int i = url.indexOf("/download/");
            File f = i < 0 ? null : download(url.substring(i + 10));
            if (f != null) o.addProperty("size", String.valueOf(o.has("appId") ? (f.length() + 1023) / 1024 : f.length()));
        }
        return a;
    }

    File download(String name) {
        if (name.isEmpty() || name.contains("..") || name.contains("/")) return null;
        File f = new File(new File(dir, "download"), name);
        return f.isFile() ? f : null;
    }

    /** The UKey platform's answer (code:..|desc:..|AppURL:..|Version:..): the UKey app of data.json's ukeyApp when this server serves it. */
    String ukeyApp() {
        JsonObject a = fill(data.get("ukeyApp")).getAsJsonObject();
        String url = str(a, "downloadUrl");
        int i = url.indexOf("/download/");
        if (i < 0 || download(url.substring(i + 10)) == null) return "code:1002|desc:No UKey app to download|AppURL:|Version:";
        return "code:1001|desc:Success|AppURL:" + url + "|Version:" + str(a, "version");
    }

    /** The UKey platform's sign-up of a number (code:..|desc:..): the user's UKey service is kept open ("ukey" 1), which loginByUD checks. */
    String ukeyOpen(String phone) {
        JsonObject u = user(phone);
        if (u == null) return "code:1002|desc:该号码不是用户";
        u.addProperty("ukey", "1");
        return "code:1001|desc:开通成功";
    }

    JsonObject user(String phone) { return phone == null ? null : users.get(phone); }

    JsonObject userBySession(String key) { return key == null ? null : user(sessions.get(key)); }

    /** Opens a session: a fresh sessionKey and loginToken. */
    String login(JsonObject u) {
        String key = hex(32), phone = str(u, "productNo");
        sessions.put(key, phone);
        fails.remove(phone);
        u.addProperty("loginToken", hex(16));
        u.addProperty("lastLoginTime", now("yyyyMMddHHmmss"));
        return key;
    }

    /** Checks a login: null when it passes, otherwise {code, message}. */
    String[] checkLogin(JsonObject u, String pwd, String smsCode, String imgCode) {
        if (u == null) return new String[] {"404010", "This number is not registered"};
        String phone = str(u, "productNo");
        int f = fails.getOrDefault(phone, 0);
        String img = captcha.get(phone);
        if (f >= 3 && (img == null || !img.equalsIgnoreCase(imgCode == null ? "" : imgCode.trim())))
            return new String[] {"300001", "Enter the image verification code"};
        boolean ok = (!isEmpty(pwd) && pwOk(str(u, "loginPwd"), pwd, null))
                || (!isEmpty(smsCode) && smsCode.equals(sms.get(phone)));
        if (ok) return null;
        fails.put(phone, ++f);
        captcha.remove(phone);
        return f >= 3 ? new String[] {"300001", "Too many wrong passwords; enter the image verification code"}
                : new String[] {"010001", "Wrong login password"};
    }

    String newSms(String phone) {
        String c = digits(6);
        sms.put(phone, c);
        return c;
    }

    boolean smsOk(String phone, String code) {
        String c = sms.get(phone);
        return c != null && c.equals(code == null ? "" : code.trim());
    }

    String nextId() { return now("yyyyMMddHHmmss") + (++seq); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    /** Adds key/value pairs to o and returns it. */
    static JsonObject kv(JsonObject o, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    static JsonArray arrOf(JsonElement... es) {
        JsonArray a = new JsonArray();
        for (JsonElement e : es) a.add(e);
        return a;
    }

    static boolean isEmpty(String s) { return s == null || s.trim().isEmpty(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try { return Long.parseLong(str(o, k).trim()); } catch (NumberFormatException x) { return 0; }
    }

    /** An amount in fen; "1.50" (yuan) is read as 150. -1 when it is not a number. */
    static long fen(String s) {
        try {
            s = s.trim();
            return s.contains(".") ? new java.math.BigDecimal(s).movePointRight(2).longValueExact() : Long.parseLong(s);
        } catch (RuntimeException x) { return -1; }
    }

    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    static String b64(String s, String charset) {
        return Base64.getEncoder().encodeToString(s.getBytes(Charset.forName(charset)));
    }

    /** Base64 (UTF-8) text decoded, or null when s is not such text. */
    static String unb64(String s) {
        try {
            String t = s.replaceAll("\\s", "");
            byte[] b = Base64.getDecoder().decode(t);
            String r = new String(b, StandardCharsets.UTF_8);
            if (r.isEmpty() || !Base64.getEncoder().encodeToString(r.getBytes(StandardCharsets.UTF_8)).equals(t)) return null;
            for (char c : r.toCharArray()) if (c < 0x20 || c == 0xFFFD) return null;
            return r;
        } catch (IllegalArgumentException x) { return null; }
    }

    /** A value that may arrive plain or as Base64(UTF-8), e.g. a card number: the plain form. */
    static String plain(String s) {
        if (s == null) return "";
        String d = unb64(s);
        return d != null && !s.matches("\\d+") ? d : s.trim();
    }

    /**
     * The agreed password scheme: a password matches when it equals the stored one either plain or
     * as Base64(UTF-8), on either side; a leading key index (prefix) is ignored.
     */
    static boolean pwOk(String stored, String given, String prefix) {
        if (isEmpty(given) || stored == null) return false;
        given = stripPrefix(given, prefix);
        String gd = unb64(given), sd = unb64(stored);
        return given.equals(stored) || stored.equals(gd) || given.equals(sd) || (gd != null && gd.equals(sd));
    }

    /** The key index a password starts with: KID when sent, else one handed out by querySignRandomNum. */
    String keyIndex(String given, String kid) {
        if (!isEmpty(kid) || given == null) return kid;
        for (String k : keyIndexes) if (given.startsWith(k)) return k;
        return null;
    }

    static String stripPrefix(String given, String prefix) {
        return !isEmpty(prefix) && given.startsWith(prefix) && given.length() > prefix.length()
                ? given.substring(prefix.length()) : given;
    }

    /**
     * The inverse of the client's TripleDesUtil.decrypt: 3DES/CBC/NoPadding, zero padded, key =
     * Base64-decoded first 32 characters of the session key, IV "23456789", then Base64, then hex.
     */
    static String tdes(String plain, String sessionKey) throws Exception {
        StringBuilder k = new StringBuilder(sessionKey == null ? "" : sessionKey);
        while (k.length() < 32) k.append('0');
        byte[] key = Base64.getDecoder().decode(k.substring(0, 32));
        byte[] in = plain.getBytes(StandardCharsets.UTF_8);
        byte[] padded = java.util.Arrays.copyOf(in, in.length + 8 - in.length % 8);
        Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec("23456789".getBytes()));
        return hex(Base64.getEncoder().encode(c.doFinal(padded)));
    }
}
