package contentserver;

import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the content-server stand-in (see ContentServer): the app's SOAP web services, at the native-library addresses the code posts to
 * (http://host/<address>). SOAP 1.1 as .NET serves it: the body's element names the method, in
 * the service's namespace, and matches the SOAPAction header (namespace/method); its child
 * elements are the parameters. Every method answers a list of strings, sent as
 * <methodResponse><methodResult><string>...</string>...</methodResult></methodResponse>, which the
 * code reads as getResponse() with one property per string. A request that is not such an
 * envelope, names a method the service lacks or misses a parameter gets a soap:Fault (HTTP 500).
 *
 * App lists come from data/apps/apps.txt (one app a line, tab-separated: package, name,
 * description, time zones where it is recommended, "*" for all), icons from
 * data/apps/icons/<package>.png and screenshots from data/apps/screens/<package>/. Lists of other
 * areas: font and dictionary names from FontDictEndpoints.names; others added with answer().
 */
public class SoapEndpoints {

    /** A method's answer computed from the request's parameters, or null to leave it to the next. */
    public interface Answer {
        List<String> answer(Map<String, String> params) throws Fault, IOException;
    }

    /** A bad request, sent back as a soap:Client fault with this message. */
    public static class Fault extends Exception {
        public Fault(String message) {
            super(message);
        }
    }

    /** The name the native-library stand-in gives MyApplication.getUrlPackageNameParam. */
    static final String PACKAGE_PARAM = "getUrlPackageNameParam";
    private static final String APPS = "ns_applistby_apppackagename";
    private static final String THEMES = "ns_myphotokeyboard";

    /** Clicks counted by clickcount_bypackagename, by "packageto type". */
    private static final Map<String, Integer> CLICKS = new ConcurrentHashMap<>();
    /** Per server: address -> namespace and method -> answers. */
    private static final Map<ContentServer, Map<String, Service>> SERVICES = new WeakHashMap<>();

    private static class Service {
        final String namespace;
        final Map<String, List<Answer>> methods = new LinkedHashMap<>();

        Service(String namespace) {
            this.namespace = namespace;
        }
    }

    public static void register(ContentServer s) {
        File apps = new File(s.data, "apps");
        for (String address : new String[]{"AllAsyncTaskExporterpapplist", "AllASynctaskBannerAppList",
                "AllASynctaskBannerVideoAppList"}) {
            answer(s, address, APPS, "get_app_name_listbanner", p -> column(others(apps, p), 1));
            answer(s, address, APPS, "get_app_package_listbanner", p -> column(others(apps, p), 0));
            answer(s, address, APPS, "get_app_desc_listbanner", p -> column(others(apps, p), 2));
            answer(s, address, APPS, "get_app_package_listicon", p -> withIcon(apps, column(others(apps, p), 0)));
        }
        String ws = "URLSearchWSMyPhotoKeyboard";
        answer(s, ws, THEMES, "get_name_as_asked", p -> column(zone(apps, p, null), 1));
        answer(s, ws, THEMES, "get_url_as_asked", p -> column(zone(apps, p, null), 0));
        answer(s, ws, THEMES, "get_name_by_timezone", p -> column(zone(apps, p, require(p, "timezone")), 1));
        answer(s, ws, THEMES, "get_url_by_timezone", p -> column(zone(apps, p, require(p, "timezone")), 0));
        answer(s, ws, THEMES, "get_sc_as_asked", p -> screens(apps, require(p, PACKAGE_PARAM)));
        answer(s, "requestClickCounter", "ns_allclickcounter", "clickcount_bypackagename", p -> {
            require(p, "packagefrom");
            String key = require(p, "packageto") + " " + require(p, "type");
            return Arrays.asList(String.valueOf(CLICKS.merge(key, 1, Integer::sum)));
        });
        for (String address : new String[]{"URLSearchwsKeyboard", "URLFindkeyboard"}) {
            answer(s, address, "ns_keyboarddictionary", "get_url_as_asked", p -> {
                require(p, "category");
                String[] names = FontDictEndpoints.names(s.data, require(p, "subcategory"));
                return names == null ? null : Arrays.asList(names);
            });
        }
        // The icons (URLSearchMyPhotoKeyboard + "<package>.png") and screenshots
        // (URLSearchMyPhotoKeyboardSc + "<package>/<file>") that the lists above name.
        s.register("/URLSearchMyPhotoKeyboardSc", exchange -> file(exchange, new File(apps, "screens"),
                "/URLSearchMyPhotoKeyboardSc"));
        s.register("/URLSearchMyPhotoKeyboard", exchange -> file(exchange, new File(apps, "icons"),
                "/URLSearchMyPhotoKeyboard"));
    }

    /**
     * Adds an answer for a method at an address (http://host/<address>, served from then on);
     * answers added for one method are tried in turn, and none answering gives an empty list.
     */
    public static synchronized void answer(ContentServer s, String address, String namespace, String method,
                                           Answer answer) {
        Map<String, Service> services = SERVICES.computeIfAbsent(s, k -> new LinkedHashMap<>());
        Service service = services.get(address);
        if (service == null) {
            service = new Service(namespace);
            services.put(address, service);
            s.register("/" + address, exchange -> call(s, address, exchange));
        }
        service.methods.computeIfAbsent(method, k -> new ArrayList<>()).add(answer);
    }

    private static void call(ContentServer s, String address, HttpExchange exchange) throws IOException {
        String method = "";
        try {
            Service service;
            synchronized (SoapEndpoints.class) {
                service = SERVICES.get(s).get(address);
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Fault("SOAP requests are POSTed");
            }
            Element call = body(exchange.getRequestBody().readAllBytes());
            method = call.getLocalName();
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (!service.namespace.equals(call.getNamespaceURI()) || !action.equals(service.namespace + "/" + method)) {
                throw new Fault("Server did not recognize the value of HTTP Header SOAPAction: " + action);
            }
            List<Answer> answers = service.methods.get(method);
            if (answers == null) {
                throw new Fault("Unknown method " + method + " at " + address);
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            List<String> list = null;
            for (int i = 0; list == null && i < answers.size(); i++) {
                list = answers.get(i).answer(params);
            }
            StringBuilder xml = new StringBuilder("<").append(method).append("Response xmlns=\"")
                    .append(service.namespace).append("\"><").append(method).append("Result>");
            for (String item : list == null ? new ArrayList<String>() : list) {
                xml.append("<string>").append(escape(item)).append("</string>");
            }
            xml.append("</").append(method).append("Result></").append(method).append("Response>");
            reply(exchange, 200, xml.toString());
        } catch (Fault fault) {
            reply(exchange, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(fault.getMessage()) + "</faultstring><detail/></soap:Fault>");
        }
    }

    /** The first element of the envelope's Body: the method called. */
    private static Element body(byte[] request) throws Fault {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(request));
            Element envelope = doc.getDocumentElement();
            String env = "http://schemas.xmlsoap.org/soap/envelope/";
            if (env.equals(envelope.getNamespaceURI()) && "Envelope".equals(envelope.getLocalName())) {
                for (Node b = envelope.getFirstChild(); b != null; b = b.getNextSibling()) {
                    if (env.equals(b.getNamespaceURI()) && "Body".equals(b.getLocalName())) {
                        for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling()) {
                            if (n.getNodeType() == Node.ELEMENT_NODE) {
                                return (Element) n;
                            }
                        }
                    }
                }
            }
        } catch (Exception notXml) {
            throw new Fault("The request is not well-formed XML: " + notXml.getMessage());
        }
        throw new Fault("The request is not a SOAP 1.1 envelope with a body");
    }

    private static String require(Map<String, String> params, String name) throws Fault {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fault("Missing parameter " + name);
        }
        return value.trim();
    }

    /** The lines of apps.txt, each split at its tabs (package, name, description, time zones). */
    private static List<String[]> apps(File apps) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(apps, "apps.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\t"));
            }
        }
        return out;
    }

    /** The apps other than the asking one (parameter apppackagename). */
    private static List<String[]> others(File apps, Map<String, String> params) throws Fault, IOException {
        String asker = require(params, "apppackagename");
        List<String[]> out = new ArrayList<>();
        for (String[] app : apps(apps)) {
            if (!app[0].equals(asker)) {
                out.add(app);
            }
        }
        return out;
    }

    /** The apps offered to the asking package: those recommended in the time zone, or all (null). */
    private static List<String[]> zone(File apps, Map<String, String> params, String timezone)
            throws Fault, IOException {
        require(params, PACKAGE_PARAM);
        List<String[]> out = new ArrayList<>();
        for (String[] app : apps(apps)) {
            List<String> zones = Arrays.asList(app[3].split(","));
            if (timezone == null || zones.contains("*") || zones.contains(timezone)) {
                out.add(app);
            }
        }
        return out;
    }

    private static List<String> column(List<String[]> apps, int column) {
        List<String> out = new ArrayList<>();
        for (String[] app : apps) {
            out.add(app[column]);
        }
        return out;
    }

    private static List<String> withIcon(File apps, List<String> packages) {
        List<String> out = new ArrayList<>();
        for (String p : packages) {
            if (new File(apps, "icons/" + p + ".png").isFile()) {
                out.add(p);
            }
        }
        return out;
    }

    /** "<package>/<file>" for each screenshot of the package, sorted; none for an unknown one. */
    private static List<String> screens(File apps, String pkg) {
        String[] files = new File(new File(apps, "screens"), pkg).list();
        List<String> out = new ArrayList<>();
        if (files != null && !pkg.contains("/") && !pkg.startsWith(".")) {
            Arrays.sort(files);
            for (String f : files) {
                out.add(pkg + "/" + f);
            }
        }
        return out;
    }

    private static void file(HttpExchange exchange, File dir, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        name = name.startsWith("/") ? name.substring(1) : name;
        File file = new File(dir, name);
        if (!name.isEmpty() && !name.contains("..") && file.isFile()) {
            ContentServer.send(exchange, 200, Files.readAllBytes(file.toPath()), "image/png");
        } else {
            ContentServer.send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
        ContentServer.send(exchange, status, xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
