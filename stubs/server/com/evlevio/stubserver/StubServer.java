/*
 * Stand-in for the backend (test only): a small working replacement for the program's server.
 * It listens on 127.0.0.1 only (never 8080, which the program's own local web server takes) and
 * answers by path, keeping the client's paths:
 *   .../MEPF_INF2/{httppost,activity,managemoney,push,checkStandPay}  -> Mepf (form, `method`)
 *   .../{launch,account,support}/api/...                             -> Mapi (JSON success/result)
 *   .../business/{barCode,voucher}, .../BarcodeFront/<op>             -> Biz (RESPONSECODE)
 *   .../<name>.action (the cashier desk's gateway, /wg/...)             -> Wg
 *   GET /download/<name>  files from <data folder>/download
 *   GET .../mems/html/limitlist.html  the limit table page
 *   GET .../zhij/action/chatAction2.do?guestId=P  the online chat page for guest P
 *   .../MobileShield/services/client/uFindLastVersion  the UKey platform: its app's address and version
 *   .../MobileShield/services/client/uOpenBusiness  the UKey platform: the UKey app signs a number up (MobileNum)
 *   GET /stub/sms?phone=P[&type=captcha]  test only: the last SMS (or image) code sent to P
 *   /bankpay?ID=<page>  a bank's web payment page (BankPay)
 *   GET /stub/scan?code=C&amount=FEN&merchant=M  test only: merchant M scans pay code C for FEN
 * State is in memory, seeded from <data folder>/data.json (default folder: stubs/server).
 * Run: java -cp <classes>:<gson> com.evlevio.stubserver.StubServer [port=18080] [data folder]
 */
package com.evlevio.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class StubServer {
    private static final String JSON = "application/json;charset=UTF-8";
    private static final Pattern MEPF = Pattern.compile(".*/MEPF_INF2/(httppost|activity|managemoney|push|checkStandPay)/?");
    private static final Pattern MAPI = Pattern.compile(".*?(/(launch|account|support)/api/.*?)/?");
    private static final Pattern BIZ = Pattern.compile(".*(/business/(barCode|voucher)|/BarcodeFront/\\w+)/?");
    private static final Pattern WG = Pattern.compile(".*/(\\w+)\\.action");

    private final HttpServer http;
    private final ExecutorService pool;
    private final State st;
    private final Mepf mepf;
    private final Mapi mapi;
    private final Biz biz;
    private final Wg wg;
    private final BankPay bank;

    private StubServer(HttpServer http, ExecutorService pool, State st) {
        this.http = http;
        this.pool = pool;
        this.st = st;
        mepf = new Mepf(st);
        mapi = new Mapi(st);
        biz = new Biz(st, mepf);
        mepf.biz = biz;
        wg = new Wg(st);
        bank = new BankPay(st);
        mepf.bank = bank;
    }

    /**
     * The port that the last start(0) took. A later start(0) in the same JVM takes it again when it
     * is free: the program's network singletons keep the first Application a test host made, whose
     * bestpay_url still names this origin.
     */
    static int anyPort;

    /** Starts on 127.0.0.1:port (0 = any free port, the one taken before if free) with the default data folder. */
    public static StubServer start(int port) throws IOException { return start(port, defaultDir()); }

    public static StubServer start(int port, File dataDir) throws IOException {
        if (port == 8080) throw new IllegalArgumentException("port 8080 belongs to the program's own local web server");
        State st = new State(dataDir);
        HttpServer http = null;
        if (port == 0 && anyPort != 0) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", anyPort), 0);
            } catch (java.net.BindException taken) {
                http = null;
            }
        }
        if (http == null) http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        if (port == 0) anyPort = http.getAddress().getPort();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer s = new StubServer(http, pool, st);
        st.origin = s.origin();
        http.createContext("/", s::serve);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    /** The data folder: system property stubserver.dir, else stubs/server under the working directory. */
    static File defaultDir() {
        String p = System.getProperty("stubserver.dir");
        if (p != null) return new File(p);
        for (String d : new String[] {"stubs/server", "../stubs/server", "."})
            if (new File(d, "data.json").isFile()) return new File(d);
        return new File("stubs/server");
    }

    public int port() { return http.getAddress().getPort(); }

    public String origin() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? new File(args[1]) : defaultDir());
        System.out.println(s.origin());
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), query = x.getRequestURI().getRawQuery();
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (Boolean.getBoolean("stubserver.log")) System.err.println("[stub] " + x.getRequestMethod() + " " + path + " " + body);
            if (path.equals("/stub/sms")) {
                Map<String, String> q = form(query);
                String code;
                synchronized (st) {
                    code = ("captcha".equals(q.get("type")) ? st.captcha : st.sms).get(q.getOrDefault("phone", ""));
                }
                send(x, code == null ? 404 : 200, code == null ? "no code" : code, "text/plain;charset=UTF-8");
                return;
            }
            if (path.equals("/stub/scan")) {
                Map<String, String> q = form(query);
                JsonObject order;
                synchronized (st) {
                    order = biz.scan(q.getOrDefault("code", ""), q.getOrDefault("amount", ""), q.getOrDefault("merchant", ""));
                }
                send(x, order == null ? 404 : 200, order == null ? "no such code" : State.GSON.toJson(order), JSON);
                return;
            }
            if (path.startsWith("/download/") && x.getRequestMethod().equals("GET")) {
                File f = st.download(path.substring(10));
                if (f == null) send(x, 404, "not found", "text/plain");
                else {
                    byte[] all = Files.readAllBytes(f.toPath());
                    Matcher r = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(x.getRequestHeaders().getFirst("Range")));
                    int from = r.matches() ? (int) Math.min(Long.parseLong(r.group(1)), all.length) : 0; // a resumed download
                    if (from > 0) x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
                    send(x, from > 0 ? 206 : 200, Arrays.copyOfRange(all, from, all.length), type(f.getName()));
                }
                return;
            }
            if (path.endsWith("/mems/html/limitlist.html")) { // the limit table page
                send(x, 200, mepf.limitPage(), "text/html;charset=UTF-8");
                return;
            }
            if (path.endsWith("/zhij/action/chatAction2.do") && x.getRequestMethod().equals("GET")) { // the online chat page
                String guest = form(query).getOrDefault("guestId", ""), name;
                synchronized (st) {
                    name = st.user(guest) == null ? "" : State.str(st.user(guest), "name") + " ";
                }
                send(x, 200, "<html><head><meta charset=\"UTF-8\"><title>在线客服</title></head><body><p>访客："
                        + (guest.isEmpty() ? "匿名访客" : name + guest) + "</p><p>您好，请问有什么可以帮您？</p></body></html>", "text/html;charset=UTF-8");
                return;
            }
            if (path.endsWith("/MobileShield/services/client/uFindLastVersion")) { // the UKey platform: where its app downloads
                String text;
                synchronized (st) {
                    text = st.ukeyApp();
                }
                send(x, 200, text, "text/plain;charset=UTF-8");
                return;
            }
            if (path.endsWith("/MobileShield/services/client/uOpenBusiness")) { // the UKey platform: the UKey app's sign-up
                String text;
                synchronized (st) {
                    text = st.ukeyOpen(params(query, body).get("MobileNum"));
                }
                send(x, 200, text, "text/plain;charset=UTF-8");
                return;
            }
            if (path.equals("/bankpay")) {
                String html;
                synchronized (st) {
                    html = bank.html(x.getRequestMethod(), params(query, body));
                }
                send(x, html == null ? 404 : 200, html == null ? "no such page" : html, "text/html;charset=UTF-8");
                return;
            }
            Matcher m;
            if ((m = WG.matcher(path)).matches()) { // the cashier desk's gateway: JSON, XML or text
                String text;
                synchronized (st) {
                    text = wg.handle(m.group(1), params(query, body));
                }
                send(x, text == null ? 404 : 200, text == null ? "unknown path " + path : text,
                        text != null && text.startsWith("<") ? "text/xml;charset=UTF-8" : text != null && text.startsWith("{") ? JSON : "text/plain;charset=UTF-8");
                return;
            }
            JsonObject out = null;
            synchronized (st) {
                if (MEPF.matcher(path).matches()) out = mepf.handle(path, params(query, body));
                else if ((m = MAPI.matcher(path)).matches()) out = mapi.handle(m.group(1), json(query, body));
                else if (BIZ.matcher(path).matches()) out = biz.handle(path, params(query, body));
            }
            send(x, out == null ? 404 : 200, State.GSON.toJson(out != null ? out : error("unknown path " + path)), JSON);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, State.GSON.toJson(error(e.toString())), JSON);
        } finally {
            x.close();
        }
    }

    /** An error in all three protocols' shapes at once. */
    private static JsonObject error(String msg) {
        msg = "Stub server: " + msg;
        return State.kv(Mapi.fail("999999", msg), "ERRORCODE", "999999", "ERRORMSG", msg, "RESPONSECODE", "999999", "RESPONSECONTENT", msg);
    }

    /** Form fields from the query and a form body (a JSON object body is taken field by field). */
    private static Map<String, String> params(String query, String body) {
        Map<String, String> p = form(query);
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            p.putAll(form(body));
        }
        return p;
    }

    /** A JSON object body, or the form fields / query as one. */
    private static JsonObject json(String query, String body) {
        if (body.trim().startsWith("{")) return new JsonParser().parse(body).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params(query, body).entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> p = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static void send(HttpExchange x, int status, String text, String type) throws IOException {
        send(x, status, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange x, int status, byte[] b, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(b);
        }
    }
}
