// Stand-in for the app's version server (its host can't be reached from here): a small HTTP server on
// 127.0.0.1 that answers the connectivity check and the app's version query from its own data.
package versionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionServer {
    private static final Pattern QUERY = Pattern.compile(
            "^\\s*SELECT\\s+onlinversion\\s+FROM\\s+AppVersion\\s+WHERE\\s+package\\s*=\\s*'([^']*)'\\s*;?\\s*$",
            Pattern.CASE_INSENSITIVE);
    private final HttpServer server;
    /** Package name -> online version. */
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();

    private VersionServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static VersionServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        VersionServer vs = new VersionServer(http);
        http.createContext("/", vs::handle);
        http.start();
        return vs;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setVersion(String pkg, int version) {
        versions.put(pkg, version);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (path.equals("/") && method.equals("GET")) {
                answer(ex, 200, "text/plain", "OK");
            } else if (path.equals("/statistik/datei.php") && method.equals("POST")
                    && "select=true".equals(ex.getRequestURI().getRawQuery())) {
                Matcher m = QUERY.matcher(body);
                if (!m.matches()) {
                    answer(ex, 400, "text/plain", "Bad query");
                    return;
                }
                Integer version = versions.get(m.group(1));
                answer(ex, 200, "application/json", version == null ? "[]" : "[{\"onlinversion\":" + version + "}]");
            } else {
                answer(ex, 404, "text/plain", "Not found");
            }
        }
    }

    private static void answer(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
