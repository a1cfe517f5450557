package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, the servers behind the placeholder hosts (*.example) that the app's
 * code names. Not the real service: an in-process HTTP server (and HTTPS with a self-signed certificate)
 * on 127.0.0.1 that answers every path the app calls from an in-memory store seeded from
 * stubs/server/data.json. Only the path names an endpoint; the host is ignored.
 * The JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and trusts it through
 * -Djavax.net.ssl.trustStore=stubs/server/stub.p12 (password "stubpass").
 * Envelopes: {status, statusReson, result} for the form-POST paths (CallResponse) and {code, msg, data}
 * for the Retrofit paths (RspModel); 1 means success on both, 0 a failure with its reason.
 * Ports: system properties stub.http.port (80) and stub.https.port (443); data folder: stub.dir.
 * Pictures: /upload/NAME serves an upload, /img/NAME a plain colour, /qr/TEXT a QR code of TEXT (zxing).
 */
public final class StubServer {

    static final String KEYSTORE_PASSWORD = "stubpass";

    private static Store store;
    private static HttpServer http;
    private static HttpsServer https;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (store != null) {
            return;
        }
        File dir = dir();
        try {
            Store s = new Store(new File(dir, "data.json"));
            Handler handler = new Handler();
            int httpPort = Integer.getInteger("stub.http.port", 80);
            int httpsPort = Integer.getInteger("stub.https.port", 443);
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            if (httpPort >= 0) {
                http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
                http.createContext("/", handler);
                http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "stub-http")));
            }
            if (httpsPort >= 0) {
                https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "stub.p12"))));
                https.createContext("/", handler);
                https.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "stub-https")));
            }
            // the JDK's dispatcher threads take the daemon flag of the thread that starts them, so
            // started from a daemon thread the stand-in never keeps a finished JVM alive
            Thread starter = daemon(() -> {
                if (http != null) {
                    http.start();
                }
                if (https != null) {
                    https.start();
                }
            }, "stub-start");
            starter.start();
            starter.join();
            store = s;
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    /** Stops both listeners; a later start() begins again from the data file. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        http = null;
        https = null;
        store = null;
    }

    /** The store behind the server, for tests that check what a job left in it. */
    public static synchronized Store store() {
        return store;
    }

    /** Puts the store back to the seed of data.json (the server keeps running). */
    public static synchronized void reset() {
        if (store == null) {
            throw new IllegalStateException("backend stand-in not started");
        }
        try {
            store = new Store(new File(dir(), "data.json"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in's data: " + e, e);
        }
    }

    private static File dir() {
        return new File(System.getProperty("stub.dir", "stubs/server"));
    }

    /** Runs the server on its own: java -cp ... stubserver.StubServer */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] backend stand-in listening on 127.0.0.1 (http " + Integer.getInteger("stub.http.port", 80)
                + ", https " + Integer.getInteger("stub.https.port", 443) + ")");
        Thread.currentThread().join();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A failure answer: status 0 (code 0) with this reason. */
    public static final class Fail extends RuntimeException {
        public Fail(String reason) {
            super(reason, null, false, false);
        }
    }

    /** One request: its parameters (query, form, multipart or JSON body, merged) and its session. */
    public static final class Req {
        public final JSONObject p;
        public final Store s;
        /** scheme and host the request came in on, for URLs this server serves */
        final String base;
        /** the logged-in user or shop that the token names, if any */
        JSONObject user;
        JSONObject shop;
        /** reason text sent with a success */
        String msg = "操作成功";

        Req(JSONObject p, Store s, String base) {
            this.p = p;
            this.s = s;
            this.base = base;
        }

        String str(String k) {
            Object v = p.get(k);
            return v == null ? "" : v.toString().trim();
        }

        /** true when the request carries k with a value other than empty or 0 */
        boolean has(String k) {
            String v = str(k);
            return !v.isEmpty() && !"0".equals(v) && !"null".equals(v);
        }

        String need(String k) {
            String v = str(k);
            if (v.isEmpty()) {
                throw new Fail("缺少参数" + k);
            }
            return v;
        }

        int num(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(str(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** the session's record: the user, or the shop when the request came from the merchant side */
        JSONObject me() {
            if (user == null && shop == null) {
                throw new Fail("请先登录");
            }
            return user != null ? user : shop;
        }

        JSONObject user() {
            if (user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }

        JSONObject shop() {
            if (shop == null) {
                throw new Fail("请先登录商家账号");
            }
            return shop;
        }

        String url(String path) {
            return base + path;
        }
    }

    static final class Handler implements HttpHandler {
        private final Map<String, byte[]> images = new HashMap<>();

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Store s = store();
            try {
                String path = ex.getRequestURI().getPath();
                byte[] body = readAll(ex.getRequestBody());
                if (path.startsWith("/upload/") || path.startsWith("/img/") || path.startsWith("/qr/")) {
                    serveFile(ex, s, path);
                    return;
                }
                Routes.Route r = Routes.get(path);
                if (r == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://")
                        + (host == null ? "www.shopapi.example" : host);
                JSONObject p = params(s, ex.getRequestURI().getRawQuery(), type, body, base);
                Req q = new Req(p, s, base);
                boolean rsp = r.envelope == Routes.R || (r.envelope == Routes.NR && type.contains("json"));
                JSONObject out = new JSONObject(true);
                Object res = null;
                synchronized (s) {
                    try {
                        Routes.session(q, r.auth);
                        res = r.h.run(q);
                        put(out, rsp, 1, q.msg, res);
                    } catch (Fail f) {
                        put(out, rsp, 0, f.getMessage(), null);
                    } catch (RuntimeException e) {
                        // input the route could not read (a malformed JSON field, a wrong id type):
                        // a failure envelope, as the app shows nothing for an HTTP error
                        e.printStackTrace();
                        put(out, rsp, 0, "请求参数错误", null);
                    }
                }
                if (r.envelope == Routes.HTML) {
                    // a web page: the page, or the failure's reason with 404
                    send(ex, res == null ? 404 : 200, "text/html; charset=utf-8", String.valueOf(res == null ? out.get("statusReson") : res).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String text = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
                if (Boolean.getBoolean("stub.log")) {
                    System.out.println("[stub] " + path + " " + p + " -> " + text);
                }
                send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }

        private static void put(JSONObject out, boolean rsp, int status, String reason, Object res) {
            if (rsp) {
                out.put("code", status);
                out.put("msg", reason);
                out.put("data", res);
            } else {
                out.put("status", status);
                out.put("statusReson", reason);
                out.put("result", res);
            }
        }

        private void serveFile(HttpExchange ex, Store s, String path) throws IOException {
            String name = path.substring(path.indexOf('/', 1) + 1);
            byte[] data;
            if (path.startsWith("/upload/")) {
                synchronized (s) {
                    data = s.files.get(name);
                }
            } else if (path.startsWith("/qr/")) {
                data = qr(name);
            } else {
                synchronized (images) {
                    data = images.get(name);
                    if (data == null) {
                        data = png(name);
                        images.put(name, data);
                    }
                }
            }
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, mime(data), data);
            }
        }

        /** a solid placeholder picture, its colour taken from the name */
        private static byte[] png(String name) throws IOException {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 120; x++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        }

        /** a QR code (zxing) of the text, as PNG: dark modules black on white */
        private static byte[] qr(String text) throws IOException {
            BitMatrix m;
            try {
                m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
            } catch (WriterException e) {
                throw new IOException(e);
            }
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        }

        private static String mime(byte[] d) {
            if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
                return "image/png";
            }
            if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
                return "image/jpeg";
            }
            if (d.length > 3 && d[0] == 'G' && d[1] == 'I') {
                return "image/gif";
            }
            if (d.length > 8 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') {
                return "video/mp4";
            }
            return "application/octet-stream";
        }

        private JSONObject params(Store s, String query, String type, byte[] body, String base) {
            JSONObject p = new JSONObject(true);
            form(p, query);
            if (type.contains("multipart/form-data")) {
                multipart(s, p, type, body, base);
            } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
                Object j = null;
                try {
                    j = JSON.parse(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    // a body that is not JSON leaves only the query parameters
                }
                if (j instanceof JSONObject) {
                    p.putAll((JSONObject) j);
                }
            } else {
                form(p, new String(body, StandardCharsets.ISO_8859_1));
            }
            return p;
        }

        private static void form(JSONObject p, String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    // a malformed pair is skipped
                }
            }
        }

        /** multipart form: text parts become parameters, file parts are kept and named by the URL that serves them */
        private void multipart(Store s, JSONObject p, String type, byte[] body, String base) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(headers, "name");
                if (name == null) {
                    continue;
                }
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (attr(headers, "filename") != null) {
                    synchronized (s) {
                        p.put(name, base + "/upload/" + s.keep(bytes));
                    }
                } else {
                    p.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }

        private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(data);
                }
            }
        }
    }
}
