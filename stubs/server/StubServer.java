/*
 * Stub server for runs and tests. It stands in for the hosts the app names (streamhub.example,
 * novaview.example, channels.example), which a JVM hosts file points at 127.0.0.1; it answers
 * HTTPS on port 443 with the self-signed key the build makes (target/stub-server/server.jks).
 * Everything comes from its folder: /api/catalog/channels is channels.json, /token.php?stream=NAME
 * is a page whose <source src> names /live/NAME.ts, /live/* and /logos/* are files,
 * /app/version.json is built from app/version.properties and the real SHA-256 of the APK it names,
 * and POSTs to /api/app/installation are recorded. A path put into forbidden answers 403.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public final File root;
    /** Bodies of the installation reports received, in order. */
    public final List<String> installations = new CopyOnWriteArrayList<>();
    /** Request lines (method, path and query) seen, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The User-Agent each request line last came with. */
    public final Map<String, String> userAgents = new ConcurrentHashMap<>();
    public final Set<String> forbidden = ConcurrentHashMap.newKeySet();
    private HttpsServer server;

    public StubServer(File root) {
        this.root = root;
    }

    public void start(File keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String line = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        requests.add(line);
        userAgents.put(line, String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
        try (exchange) {
            if (forbidden.contains(path)) {
                send(exchange, 403, "text/plain", "Forbidden".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/app/installation") && exchange.getRequestMethod().equals("POST")) {
                installations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/catalog/channels")) {
                sendFile(exchange, new File(root, "channels.json"), "application/json");
            } else if (path.equals("/token.php") && query != null && query.startsWith("stream=")) {
                String name = URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8);
                String src = "https://streamhub.example/live/" + name.replace(' ', '_') + ".ts?token=" + Integer.toHexString(name.hashCode()) + "&amp;t=1";
                String page = "<html><body><video><source src=\"" + src + "\" type=\"video/mp2t\"></video></body></html>";
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app/version.json")) {
                sendVersion(exchange);
            } else if (path.startsWith("/live/") || path.startsWith("/logos/") || path.startsWith("/app/")) {
                sendFile(exchange, new File(root, path.substring(1)), "application/octet-stream");
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void sendVersion(HttpExchange exchange) throws IOException {
        File file = new File(root, "app/version.properties");
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Properties version = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            version.load(in);
        }
        String apk = version.getProperty("apk");
        String json = "{\"version_code\":" + version.getProperty("version_code")
                + ",\"min_supported_version_code\":" + version.getProperty("min_supported_version_code", "1")
                + ",\"version_name\":\"" + version.getProperty("version_name") + "\""
                + ",\"apk_url\":\"https://novaview.example/app/" + apk + "\""
                + ",\"sha256\":\"" + sha256(new File(root, "app/" + apk)) + "\"}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
