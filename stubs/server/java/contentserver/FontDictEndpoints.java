package contentserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Part of the content-server stand-in (see ContentServer). Fonts and dictionaries of the content server, from data/fonts (font files) and data/dictionary
 * (word lists, one word a line, named <Language>.txt). FontSetActivity downloads
 * MyApplication.FontsSetActivity + "<file>" and DictionaryActivity MyApplication.DictionaryActivity
 * + "<Language>.txt"; the lists they are offered (SOAP get_url_as_asked, subcategory "fonts" or
 * "dictionary") come from names(): font file names, and dictionary names without ".txt".
 */
public class FontDictEndpoints {

    public static void register(ContentServer s) {
        s.register("/FontsSetActivity", exchange -> serve(exchange, new File(s.data, "fonts"), "/FontsSetActivity"));
        s.register("/DictionaryActivity", exchange -> serve(exchange, new File(s.data, "dictionary"), "/DictionaryActivity"));
    }

    /** The names offered for a subcategory, sorted; null for one that is not fonts or dictionary. */
    public static String[] names(File data, String subcategory) {
        boolean dictionary = "dictionary".equals(subcategory);
        if (!dictionary && !"fonts".equals(subcategory))
            return null;
        String[] files = new File(data, subcategory).list();
        ArrayList<String> names = new ArrayList<>();
        for (String f : files == null ? new String[0] : files) {
            if (!dictionary)
                names.add(f);
            else if (f.endsWith(".txt"))
                names.add(f.substring(0, f.length() - 4));
        }
        String[] sorted = names.toArray(new String[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    /** The file named by the rest of the path (one leading "/" allowed), or 404. */
    private static void serve(HttpExchange exchange, File dir, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        if (name.startsWith("/"))
            name = name.substring(1);
        File file = new File(dir, name);
        if (!name.isEmpty() && !name.contains("/") && file.isFile()) {
            ContentServer.send(exchange, 200, Files.readAllBytes(file.toPath()),
                    name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream");
        } else {
            ContentServer.send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }
}
