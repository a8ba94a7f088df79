// Replacement for the app's backend (which cannot be had here): HTTP server, router and answer envelope.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1 at the port of {@code base_url} in src/main/assets/server.properties. The path
 * after the base URL names the endpoint; areas register their endpoints in {@link #ROUTES} (an entry
 * ending in "/" serves every path below it; the longest such entry wins). Every API answer is {"code","msg","data"}: code 0 is
 * success, 101 means no session, other codes carry a message the app shows.
 */
public final class Backend {

    /** One endpoint. Returns the envelope, or null when it has written its own answer. */
    interface Handler {
        JsonObject handle(Req r) throws IOException;
    }

    /** Thrown by handlers to answer with a non-zero code. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static int port;
    private static HttpServer server;

    private Backend() {
    }

    public static void main(String[] args) {
        ensureStarted();
    }

    /** Starts the server once; if the port is taken, a server is assumed to run there already. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            Properties props = new Properties();
            try (InputStream in = new FileInputStream("src/main/assets/server.properties")) {
                props.load(in);
            }
            port = URI.create(props.getProperty("base_url").trim()).getPort();
            HttpServer s = HttpServer.create();
            try {
                s.bind(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                System.out.println("[backend] port " + port + " in use, assuming a server runs there");
                return;
            }
            Store.load("stubs/server/seed.json");
            StartApi.register();
            AccountApi.register();
            FileApi.register();
            MineApi.register();
            ShareApi.register();
            ShopApi.register();
            IntegralApi.register();
            WalletApi.register();
            AuctionApi.register();
            OrderApi.register();
            s.createContext("/", Backend::dispatch);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot start", e);
        }
    }

    /** Absolute URL of a path on this server, e.g. {@code url("h5/notice/1")}. */
    static String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    static JsonObject ok(Object data) {
        return ok("success", data);
    }

    static JsonObject ok(String msg, Object data) {
        return envelope(0, msg, data);
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
        return o;
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Handler h = ROUTES.get(path);
            for (int i = path.lastIndexOf('/'); h == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
                h = ROUTES.get(path.substring(0, i + 1));
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, path);
            JsonObject answer;
            synchronized (Store.class) {
                try {
                    answer = h.handle(r);
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    envelope(500, "服务器错误", null).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
