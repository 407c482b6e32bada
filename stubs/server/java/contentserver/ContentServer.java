package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's content servers (themes, fonts, dictionary, GIFs, stickers, SOAP app
 * lists), which can't be had here. One JDK HttpServer on 127.0.0.1 answers both the addresses of
 * the native-library stand-in (http://127.0.0.1:PORT/<name>...) and, as an HTTP proxy
 * (http.proxyHost/http.proxyPort), the fixed addresses that the code names: only the path of a
 * request counts. Endpoints registered by path prefix compute their answers from the files under
 * the data folder (stubs/server/data); any other path is served as a file from data/files.
 */
public class ContentServer {

    public static final int PORT = Integer.getInteger("content.port", 8089);

    private static HttpServer running;

    final File data;
    private final Map<String, HttpHandler> endpoints = new LinkedHashMap<>();

    ContentServer(File data) {
        this.data = data;
    }

    /** Starts the server once per JVM; later calls (and a port already held by it) do nothing. */
    public static synchronized void ensureStarted() throws IOException {
        if (System.getProperty("content.server.running") != null) {
            return;
        }
        ContentServer server = new ContentServer(new File(System.getProperty("content.data", "stubs/server/data")));
        try {
            running = server.start(PORT);
        } catch (BindException alreadyRunning) {
            return;
        }
        System.setProperty("content.server.running", "true");
        System.getProperties().put("content.server", running);
    }

    /** Stops the server started by ensureStarted, so that a test can see the app offline. */
    public static synchronized void stop() {
        // Robolectric loads this class once per sandbox, so the server may be another copy's.
        Object server = System.getProperties().remove("content.server");
        if (server instanceof HttpServer) {
            ((HttpServer) server).stop(0);
            running = null;
            System.clearProperty("content.server.running");
        }
    }

    HttpServer start(int port) throws IOException {
        // Each kind of content registers its endpoints here.
        FontDictEndpoints.register(this);
        SoapEndpoints.register(this);
        GifStickerEndpoints.register(this);
        ThemeEndpoints.register(this);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return server;
    }

    void register(String pathPrefix, HttpHandler handler) {
        endpoints.put(pathPrefix, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, HttpHandler> endpoint : endpoints.entrySet()) {
                if (path.startsWith(endpoint.getKey())) {
                    endpoint.getValue().handle(exchange);
                    return;
                }
            }
            File file = new File(new File(data, "files"), path);
            if (file.isFile() && file.getCanonicalPath().startsWith(new File(data, "files").getCanonicalPath())) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ensureStarted();
        System.out.println("content server on http://127.0.0.1:" + PORT + "/");
    }
}
