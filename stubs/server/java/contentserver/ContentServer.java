package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's content servers (themes, fonts, dictionary, GIFs, stickers, SOAP app
 * lists), which can't be had here. One JDK HttpServer on 127.0.0.1 answers both the addresses of
 * the native-library stand-in (http://127.0.0.1:PORT/<name>...) and, as an HTTP proxy
 * (http.proxyHost/http.proxyPort), the fixed addresses that the code names: only the path of a
 * request counts. Endpoints registered by path prefix compute their answers from the files under
 * the data folder (stubs/server/data); any other path is served as a file from data/files.
 * The fixed https addresses reach the same endpoints through a CONNECT tunnel on 127.0.0.1
 * (https.proxyHost/https.proxyPort) into a JDK HttpsServer whose key, made by build/android.sh for
 * the https hosts the code names, is also the trust store (javax.net.ssl.trustStore/
 * trustStorePassword). The ads config is no file here: its request is answered 404.
 */
public class ContentServer {

    public static final int PORT = Integer.getInteger("content.port", 8089);
    public static final int TUNNEL_PORT = Integer.getInteger("content.tunnelPort", 8090);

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
        System.getProperties().put("content.https", server.startHttps(TUNNEL_PORT));
    }

    /** Stops the server started by ensureStarted, so that a test can see the app offline. */
    public static synchronized void stop() {
        // Robolectric loads this class once per sandbox, so the server may be another copy's.
        Object server = System.getProperties().remove("content.server");
        if (server instanceof HttpServer) {
            ((HttpServer) server).stop(0);
            ((Runnable) System.getProperties().remove("content.https")).run();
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

    /** Starts the HttpsServer and the tunnel into it; returns what stops both. */
    Runnable startHttps(int tunnelPort) throws IOException {
        SSLContext tls;
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::dispatch);
        https.start();
        ServerSocket tunnel = new ServerSocket(tunnelPort, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    new Thread(() -> pipe(client, https.getAddress().getPort())).start();
                } catch (IOException closed) {
                    // stop() closed the tunnel
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return () -> {
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
            https.stop(0);
        };
    }

    /** Takes one CONNECT request (whatever host it names), answers 200, then pipes both ways. */
    private static void pipe(Socket client, int httpsPort) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", httpsPort)) {
            InputStream in = c.getInputStream();
            // the request's head ends with an empty line
            for (int matched = 0, b; matched < 4 && (b = in.read()) != -1; )
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> {
                try {
                    server.getInputStream().transferTo(c.getOutputStream());
                    c.shutdownOutput();
                } catch (IOException closed) {
                }
            });
            back.start();
            in.transferTo(server.getOutputStream());
            server.shutdownOutput();
            back.join();
        } catch (IOException | InterruptedException closed) {
            // either side went away
        }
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
