/*
 * Serves downloadable keyboard themes over HTTP from the server's themes folder. register adds the
 * listing endpoint, plus one file handler for each package folder that exists when it runs. list
 * reads the form-encoded package and token and answers with JSON naming one zip URL per theme
 * folder, built from the request's Host header. file splits the rest of the path and returns one
 * of four things: a zip built in memory, the thumbnail count, the preview image, or a numbered
 * thumbnail. Any other path gets a 404.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the content-server stand-in (see ContentServer): downloadable keyboard themes, from data/themes/<package>/<theme>/: each theme folder holds what
 * the app unpacks into NewUtils.getThemePath: <theme>.png (preview), themethumb/<theme><n>.png and
 * theme<n>/ (keyboard_image.png, colorcode.txt, xxhdpi/key_unpresed.9.png) for each sub-theme n.
 * <ul>
 * <li>POST /getvideostatus.php (form: package, token, password): {"categories":"","data":{"posts":
 * [{"file_name":"http://<host>/<package>/<theme>.zip"},...]}}, the theme folders of that package
 * sorted; 400 without package or token, 404 for an unknown package.</li>
 * <li>/<package>/<theme>.zip: the theme folder zipped, entries under "<theme>/".</li>
 * <li>/<package>/text/<theme>.txt: the number of screenshots (sub-theme thumbnails).</li>
 * <li>/<package>/thumbs/<theme>.png: the preview; /<package>/sc/<theme><i>.png: screenshot i
 * (from 1), the thumbnail of sub-theme i - 1.</li>
 * </ul>
 */
public class ThemeEndpoints {

    public static void register(ContentServer s) {
        File root = new File(s.data, "themes");
        s.register("/getvideostatus.php", exchange -> list(exchange, root));
        String[] packages = root.list();
        for (String p : packages == null ? new String[0] : packages) {
            File dir = new File(root, p);
            if (dir.isDirectory())
                s.register("/" + p + "/", exchange -> file(exchange, dir, "/" + p + "/"));
        }
    }

    private static void list(HttpExchange exchange, File root) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String pack = null, token = null;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0)
                continue;
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("package"))
                pack = value;
            else if (key.equals("token"))
                token = value;
        }
        if (pack == null || token == null || token.isEmpty()) {
            text(exchange, 400, "package and token required");
            return;
        }
        File dir = new File(root, pack);
        if (pack.contains("/") || pack.startsWith(".") || !dir.isDirectory()) {
            text(exchange, 404, "unknown package");
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null)
            host = "127.0.0.1:" + ContentServer.PORT;
        StringBuilder json = new StringBuilder("{\"categories\":\"\",\"data\":{\"posts\":[");
        String[] themes = dir.list();
        Arrays.sort(themes);
        boolean first = true;
        for (String theme : themes) {
            if (!new File(dir, theme).isDirectory())
                continue;
            json.append(first ? "" : ",").append("{\"file_name\":\"http://").append(host).append('/')
                    .append(pack).append('/').append(theme).append(".zip\"}");
            first = false;
        }
        json.append("]}}");
        ContentServer.send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
    }

    private static void file(HttpExchange exchange, File dir, String prefix) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(prefix.length());
        String[] parts = rest.split("/");
        String name = parts[parts.length - 1];
        if (parts.length == 1 && name.endsWith(".zip")) {
            File theme = themeDir(dir, name.substring(0, name.length() - 4));
            if (theme != null) {
                ContentServer.send(exchange, 200, zip(theme), "application/zip");
                return;
            }
        } else if (parts.length == 2 && parts[0].equals("text") && name.endsWith(".txt")) {
            File theme = themeDir(dir, name.substring(0, name.length() - 4));
            if (theme != null) {
                text(exchange, 200, String.valueOf(thumbs(theme).length));
                return;
            }
        } else if (parts.length == 2 && parts[0].equals("thumbs") && name.endsWith(".png")) {
            File theme = themeDir(dir, name.substring(0, name.length() - 4));
            if (theme != null && new File(theme, theme.getName() + ".png").isFile()) {
                png(exchange, new File(theme, theme.getName() + ".png"));
                return;
            }
        } else if (parts.length == 2 && parts[0].equals("sc") && name.endsWith(".png")) {
            // "<theme><i>.png": the theme name is the longest folder name the file name starts with
            String base = name.substring(0, name.length() - 4);
            for (int cut = base.length() - 1; cut > 0; cut--) {
                File theme = themeDir(dir, base.substring(0, cut));
                if (theme == null || !base.substring(cut).matches("[0-9]+"))
                    continue;
                File[] thumbs = thumbs(theme);
                int i = Integer.parseInt(base.substring(cut));
                if (i >= 1 && i <= thumbs.length) {
                    png(exchange, thumbs[i - 1]);
                    return;
                }
            }
        }
        text(exchange, 404, "not found");
    }

    private static File themeDir(File dir, String name) {
        File theme = new File(dir, name);
        return !name.isEmpty() && !name.startsWith(".") && theme.isDirectory() ? theme : null;
    }

    /** The sub-theme thumbnails, in sub-theme order. */
    private static File[] thumbs(File theme) {
        File[] files = new File(theme, "themethumb").listFiles(File::isFile);
        if (files == null)
            return new File[0];
        Arrays.sort(files);
        return files;
    }

    private static byte[] zip(File theme) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, theme, theme.getName() + "/");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
                zip.closeEntry();
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void png(HttpExchange exchange, File f) throws IOException {
        ContentServer.send(exchange, 200, Files.readAllBytes(f.toPath()), "image/png");
    }

    private static void text(HttpExchange exchange, int status, String s) throws IOException {
        ContentServer.send(exchange, status, s.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }
}
