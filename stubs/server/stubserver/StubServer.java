// Test stand-in for the servers the app reaches: its web service (plantcare/webservice.php,
// WebServicePlantCare.php, push/savetoken/), the news feed, the weather service and its icons,
// documents, images and label PDFs. Plain JDK HTTP/HTTPS server on 127.0.0.1; the host names stay
// in the app and are pointed here by -Djdk.net.hosts.file=stubs/server/hosts. Content comes from
// stubs/server/data/, users, clients, parcels, treatments and alerts live in memory (WebService).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PASS = "stubpass";

    private static HttpServer http;
    private static HttpsServer https;
    private static boolean started;
    private static File dir;
    private static WebService ws;
    private static final Map<String, List<Map<String, String>>> recorded = new LinkedHashMap<>();
    private static final Set<String> failing = new LinkedHashSet<>();

    /** Starts on ports 80/443, truststore at target/stub-truststore.jks (or -Dstub.truststore). */
    public static void start() throws Exception {
        start(80, 443, System.getProperty("stub.truststore", "target/stub-truststore.jks"));
    }

    public static synchronized void start(int httpPort, int httpsPort, String truststore) throws Exception {
        if (started) return;
        dir = new File(System.getProperty("stub.dir", "stubs/server"));
        ws = new WebService(new File(dir, "data"));
        SSLContext ssl = ssl(new File(truststore));
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        } catch (BindException e) {
            // another stub server (other test JVM or sandbox) already serves these ports: use it
            if (http != null) http.stop(0);
            http = null;
            https = null;
            System.err.println("StubServer: ports " + httpPort + "/" + httpsPort + " busy, using the server already there");
            started = true;
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", StubServer::handle);
        https.createContext("/", StubServer::handle);
        http.start();
        https.start();
        started = true;
    }

    public static void stop() {
        HttpServer[] servers;
        synchronized (StubServer.class) {
            servers = new HttpServer[] {http, https};
            http = null;
            https = null;
            started = false;
        }
        // outside the lock: stopping waits for the server thread, whose handler may be waiting for the lock
        for (HttpServer server : servers) if (server != null) server.stop(0);
    }

    /** What the write-only calls received: "stats", "gcm", "location", "alert", "push", "contacte", "descarregues", "denuncia". */
    public static synchronized List<Map<String, String>> recorded(String what) {
        List<Map<String, String>> l = recorded.get(what);
        return l == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(l);
    }

    /** Until called again, these calls (a web-service tipus, or the last path segment such as "noticias") answer an HTTP 500 error page. */
    public static synchronized void fail(String... calls) {
        failing.clear();
        Collections.addAll(failing, calls);
    }

    private static synchronized boolean failing(String call) {
        return failing.contains(call);
    }

    static synchronized void record(String what, Map<String, String> params) {
        recorded.computeIfAbsent(what, k -> new ArrayList<>()).add(new LinkedHashMap<>(params));
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String trust = args.length > 2 ? args[2] : System.getProperty("stub.truststore", "target/stub-truststore.jks");
        start(httpPort, httpsPort, trust);
        if (http == null) System.exit(1);
        System.out.println("StubServer on 127.0.0.1:" + httpPort + " and :" + httpsPort + ", truststore " + trust);
    }

    // ---- TLS: one key pair for every name in the hosts file, kept beside the truststore ----

    private static SSLContext ssl(File truststore) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(new File(dir, "hosts").toPath())) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) names.add(f[i]);
        }
        File parent = truststore.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        File keyFile = new File(parent, "stub-server.p12");
        KeyStore ks = keyFile.exists() ? load(keyFile) : null;
        if (ks == null || !covers((X509Certificate) ks.getCertificate("stub"), names) || !truststore.exists()) {
            keyFile.delete();
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String n : names) san.append(",dns:").append(n);
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub server", "-ext", san.toString(), "-keystore", keyFile.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            ks = load(keyFile);
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry("stub", ks.getCertificate("stub"));
            try (OutputStream o = new FileOutputStream(truststore)) {
                trust.store(o, PASS.toCharArray());
            }
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static KeyStore load(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, PASS.toCharArray());
        }
        return ks;
    }

    private static boolean covers(X509Certificate cert, Set<String> names) throws Exception {
        if (cert == null || cert.getSubjectAlternativeNames() == null) return false;
        Set<String> have = new LinkedHashSet<>();
        for (List<?> n : cert.getSubjectAlternativeNames()) have.add(String.valueOf(n.get(1)));
        return have.containsAll(names);
    }

    // ---- routing ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            Map<String, byte[]> files = new LinkedHashMap<>();
            readBody(ex, params, files);
            if (failing(path.endsWith("/webservice.php") ? params.get("tipus") : path.substring(path.lastIndexOf('/') + 1))) {
                send(ex, 500, "text/html; charset=utf-8", "<html><body><h1>500 Internal Server Error</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/webservice.php")) {
                Object reply = ws.handle(params, files);
                if (reply == null) json(ex, 404, "{\"result\":\"error\",\"message\":\"tipus/accio desconocido\"}");
                // alert calls are judged by their HTTP status alone, the others by "result"
                else json(ex, "alertes".equals(params.get("tipus")) && reply instanceof Map
                        && "error".equals(((Map<?, ?>) reply).get("result")) ? 400 : 200, GSON.toJson(reply));
            } else if (path.endsWith("/WebServicePlantCare.php")) {
                String t = params.get("tipus");
                record("6".equals(t) ? "stats" : "50".equals(t) ? "gcm" : params.containsKey("cultiu") ? "alert" : "location", params);
                json(ex, 200, "\"ok\"");
            } else if (path.contains("/push/savetoken")) {
                record("push", params);
                json(ex, 200, "{\"result\":\"ok\"}");
            } else if (path.endsWith("/noticias")) {
                send(ex, 200, "application/rss+xml; charset=utf-8", Files.readAllBytes(new File(dir, "data/noticias.xml").toPath()));
            } else if (path.endsWith("/weather") || path.endsWith("/daily")) {
                weather(ex, path.endsWith("/daily"), params);
            } else if (path.startsWith("/plantcare/fotos/")) {
                byte[] foto = ws.photo(path.substring("/plantcare/fotos/".length()));
                if (foto == null) notFound(ex);
                else send(ex, 200, type(path), foto);
            } else {
                File root = new File(dir, "data/www").getCanonicalFile();
                File f = new File(root, path).getCanonicalFile();
                if (f.isFile() && f.getPath().startsWith(root.getPath() + File.separator)) {
                    send(ex, 200, type(path), Files.readAllBytes(f.toPath()));
                } else {
                    notFound(ex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, "{\"result\":\"error\",\"message\":" + GSON.toJson(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    /** OpenWeatherMap shapes from data/weather.json and data/daily.json, coordinates echoed. */
    private static void weather(HttpExchange ex, boolean daily, Map<String, String> params) throws IOException {
        double lat, lon;
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (RuntimeException e) {
            json(ex, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
            return;
        }
        String file = daily ? "data/daily.json" : "data/weather.json";
        JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject coord = daily ? o.getAsJsonObject("city").getAsJsonObject("coord") : o.getAsJsonObject("coord");
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        long now = System.currentTimeMillis() / 1000;
        if (daily) {
            JsonArray list = o.getAsJsonArray("list");
            int cnt = params.containsKey("cnt") ? Math.max(1, Integer.parseInt(params.get("cnt"))) : list.size();
            JsonArray days = new JsonArray();
            for (int i = 0; i < Math.min(cnt, list.size()); i++) {
                JsonObject d = list.get(i).getAsJsonObject();
                d.addProperty("dt", now - now % 86400 + 43200 + i * 86400L);
                days.add(d);
            }
            o.add("list", days);
            o.addProperty("cnt", days.size());
        } else {
            o.addProperty("dt", now);
        }
        units(o, params.get("units"));
        json(ex, 200, o.toString());
    }

    /** Data files are in Celsius: "metric" as is, otherwise Kelvin (the service's default). */
    private static void units(JsonElement e, String units) {
        // Any units value other than metric gives Kelvin here, so units=imperial also gets Kelvin,
        // whereas OpenWeatherMap answers imperial in Fahrenheit; for example, 20 in the data goes
        // out as 293.15.
        if ("metric".equals(units)) return;
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) units(c, units);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (en.getValue().isJsonPrimitive() && en.getValue().getAsJsonPrimitive().isNumber()
                    && en.getKey().matches("temp|feels_like|temp_min|temp_max|day|min|max|night|eve|morn")) {
                double c = en.getValue().getAsDouble();
                en.setValue(new com.google.gson.JsonPrimitive(Math.round((c + 273.15) * 100) / 100.0));
            } else {
                units(en.getValue(), units);
            }
        }
    }

    // ---- request parsing: query, form-urlencoded, multipart ----

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || ct == null) return;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
        } else if (ct.startsWith("multipart/form-data")) {
            String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files);
        }
    }

    /** Text parts go to params (Retrofit's JSON-encoded parts are decoded), parts with a filename to files. */
    private static void parseMultipart(byte[] body, byte[] delim, Map<String, String> params, Map<String, byte[]> files) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = null, fname = null, partType = "";
            for (String h : head.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = h.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                    if (lower.contains("filename=")) fname = h.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                } else if (lower.startsWith("content-type:")) {
                    partType = lower;
                }
            }
            if (fname != null) {
                files.put(name, content);
                params.put(name + "_filename", fname);
            } else {
                String v = new String(content, StandardCharsets.UTF_8);
                if (partType.contains("json")) {
                    JsonElement j = new JsonParser().parse(v);
                    v = j.isJsonNull() ? null : j.getAsString();
                }
                if (v != null) params.put(name, v);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- replies ----

    private static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
