package contentserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the content-server stand-in (see ContentServer). GIFs, videos and stickers of the content server, from data/gif and data/sticker.
 * <ul>
 * <li>GIF packs: data/gif/packs/<name>/ holds <name>_row_icon.png and the pack's gifs. The pack
 * names are SOAP get_url_as_asked at URLFindPipCameraEffect (category and subcategory "i_gif");
 * onlineGifFragment + "<name>/<name>.png" is the row icon and onlineGifFragment +
 * "<name>/<name>.zip" the pack zipped as "<name>/<file>" entries.</li>
 * <li>Videos: data/gif/video/<name>.mp4 and their gifs data/gif/gif/<name>.gif, at
 * DownloadingTaskVideo + "<name>.mp4" and DownloadingTaskGif + "<name>.gif"; the names (without
 * ".mp4") are SOAP get_url_as_asked at URLSearchwsKeyboard, subcategory "video".</li>
 * <li>Stickers: data/sticker/<package>/<name>/ holds <name>.png (the bunch's icon) and its
 * stickers. SOAP get_all_detail_by_category at URLSearchSticker answers "name,icon,path" per
 * bunch of the package; the fixed address downloadPath (http://themes-api.example/sticker/) +
 * "<package>/<name>/<name>.png" is the icon and ".zip" the stickers zipped as "<name>/<file>".</li>
 * </ul>
 */
public class GifStickerEndpoints {

    public static void register(ContentServer s) {
        File gif = new File(s.data, "gif");
        File packs = new File(gif, "packs");
        File sticker = new File(s.data, "sticker");
        SoapEndpoints.answer(s, "URLFindPipCameraEffect", "ns_pipcameraeffect", "get_url_as_asked",
                p -> "i_gif".equals(p.get("category")) && "i_gif".equals(p.get("subcategory")) ? dirs(packs) : null);
        SoapEndpoints.answer(s, "URLSearchwsKeyboard", "ns_keyboarddictionary", "get_url_as_asked", p -> {
            if (!"video".equals(p.get("subcategory"))) {
                return null;
            }
            List<String> names = new ArrayList<>();
            for (String f : list(new File(gif, "video"))) {
                if (f.endsWith(".mp4")) {
                    names.add(f.substring(0, f.length() - 4));
                }
            }
            return names;
        });
        SoapEndpoints.answer(s, "URLSearchSticker", "ns_getsticker", "get_all_detail_by_category", p -> {
            String pkg = p.get(SoapEndpoints.PACKAGE_PARAM);
            if (pkg == null || !safe(pkg.trim())) {
                throw new SoapEndpoints.Fault("Missing parameter " + SoapEndpoints.PACKAGE_PARAM);
            }
            List<String> bunches = new ArrayList<>();
            for (String name : dirs(new File(sticker, pkg.trim()))) {
                bunches.add(name + "," + name + ".png," + name);
            }
            return bunches;
        });
        s.register("/DownloadingTaskGif", e -> file(e, new File(gif, "gif"), rest(e, "/DownloadingTaskGif")));
        s.register("/DownloadingTaskVideo", e -> file(e, new File(gif, "video"), rest(e, "/DownloadingTaskVideo")));
        s.register("/onlineGifFragment", e -> bunch(e, packs, rest(e, "/onlineGifFragment"), "_row_icon.png"));
        s.register("/sticker/", e -> {
            String rest = rest(e, "/sticker/");
            int slash = rest.indexOf('/');
            if (slash < 0 || !safe(rest.substring(0, slash))) {
                notFound(e);
            } else {
                bunch(e, new File(sticker, rest.substring(0, slash)), rest.substring(slash + 1), ".png");
            }
        });
    }

    /**
     * "<name>/<name>.png" answers the folder dir/<name>'s file <name> + iconSuffix;
     * "<name>/<name>.zip" its other files zipped under "<name>/".
     */
    private static void bunch(HttpExchange e, File dir, String rest, String iconSuffix) throws IOException {
        String[] parts = rest.split("/");
        File folder = parts.length == 2 && safe(parts[0]) ? new File(dir, parts[0]) : null;
        if (folder == null || !folder.isDirectory()) {
            notFound(e);
        } else if (parts[1].equals(parts[0] + ".png")) {
            file(e, folder, parts[0] + iconSuffix);
        } else if (parts[1].equals(parts[0] + ".zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String f : list(folder)) {
                    if (f.equals(parts[0] + ".png")) {
                        continue; // a sticker bunch's icon, sent on its own
                    }
                    zip.putNextEntry(new ZipEntry(parts[0] + "/" + f));
                    zip.write(Files.readAllBytes(new File(folder, f).toPath()));
                    zip.closeEntry();
                }
            }
            ContentServer.send(e, 200, bytes.toByteArray(), "application/zip");
        } else {
            notFound(e);
        }
    }

    private static void file(HttpExchange e, File dir, String name) throws IOException {
        File f = new File(dir, name);
        if (safe(name) && f.isFile()) {
            ContentServer.send(e, 200, Files.readAllBytes(f.toPath()), "application/octet-stream");
        } else {
            notFound(e);
        }
    }

    private static void notFound(HttpExchange e) throws IOException {
        ContentServer.send(e, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /** The path after the prefix, without one leading "/". */
    private static String rest(HttpExchange e, String prefix) {
        String rest = e.getRequestURI().getPath().substring(prefix.length());
        return rest.startsWith("/") ? rest.substring(1) : rest;
    }

    private static boolean safe(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.startsWith(".");
    }

    /** The file names in dir, sorted (none if it is missing). */
    private static List<String> list(File dir) {
        String[] names = dir.list();
        List<String> out = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
        out.sort(null);
        return out;
    }

    /** The sub-folder names of dir, sorted. */
    private static List<String> dirs(File dir) {
        List<String> out = new ArrayList<>();
        for (String f : list(dir)) {
            if (new File(dir, f).isDirectory()) {
                out.add(f);
            }
        }
        return out;
    }
}
