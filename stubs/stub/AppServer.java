// Stand-in for the app server, which can't be had here: HTTPS on 127.0.0.1:443 for app-server.example,
// which stubs/hosts points here. State lives in memory; lookups come from json/seed.json, keyed by endpoint.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.tls.*;

import static java.nio.charset.StandardCharsets.*;

/**
 * Serves every request through one synchronized handler, so the board, upload, subscription and
 * points maps and the id counter are touched one request at a time. The handler merges query, form
 * body and multipart fields into one parameter map. Names matching GETS and paths under json/ or
 * upload/ must use GET, and all other names must not, or the answer is 405. Other names go to
 * answer, which falls back to the seed entry of that name. IllegalArgumentException gives 400, and
 * a missing item or file gives 404. start must run first; it also makes its certificate the JVM's
 * default for HttpsURLConnection.
 */
public final class AppServer {
    private static final String GETS = "getAppMessageBo(radContent|radList|radLeaderList|radDeptList|ardType)|appMessageBoradStatistics|getSiteInfo|openApp";
    private static final String DELETE = "deleteAppMessageBorad/";
    private static final Gson GSON = new Gson();
    private static final Map<String, Map<String, String>> boards = new LinkedHashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<String, List<Object>> subscriptions = new HashMap<>(), points = new HashMap<>();
    private static Map<?, ?> seed;
    private static int lastId;

    /** Starts this JVM's one instance, trusted by the JVM. */
    public static synchronized void start() throws IOException {
        if (seed != null) return;
        seed = json("seed.json");
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("app-server.example").build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder()
                .heldCertificate(certificate).addTrustedCertificate(certificate.certificate()).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.sslSocketFactory());
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.sslContext()));
        server.createContext("/", AppServer::handle);
        server.start();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1), name = path.replaceFirst(".*/(?=" + DELETE + ")|.*/", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        for (String pair : (exchange.getRequestURI().getRawQuery() + (type.startsWith("multipart") ? "" : "&" + body)).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) p.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
        }
        // A file part stays ISO-8859-1 text, byte for byte.
        Matcher part = Pattern.compile("name=\"([^\"]*)\"(; filename)?.*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(type.replaceAll(".*boundary=", "")), Pattern.DOTALL).matcher(body);
        while (part.find()) p.put(part.group(1), part.group(2) != null ? part.group(3) : new String(part.group(3).getBytes(ISO_8859_1), UTF_8));
        boolean file = path.matches("(json|upload)/.*");
        int status = 405;
        Object answer = Map.of("message", "method not allowed");
        try {
            if ((file || name.matches(GETS)) == exchange.getRequestMethod().equals("GET")) {
                answer = !file ? answer(name, p) : path.startsWith("json/") ? Files.readAllBytes(Path.of("stubs", path)) : Optional.ofNullable(uploads.get(path)).orElseThrow();
                status = 200;
            }
        } catch (IllegalArgumentException | NoSuchElementException | IOException e) {
            status = e instanceof IllegalArgumentException ? 400 : 404;
            answer = Map.of("message", String.valueOf(e.getMessage()));
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Object answer(String name, Map<String, String> p) throws IOException {
        String id = name.startsWith(DELETE) ? name.substring(DELETE.length()) : p.get("id");
        switch (name.startsWith(DELETE) ? DELETE : name) {
            case "upload":
                uploads.put("upload/" + ++lastId, require(p, "file").getBytes(ISO_8859_1));
                return data("upload/" + lastId);
            case "addAppMessageBorad":
                if (require(p, "title").isBlank() || require(p, "content").isBlank()) throw new IllegalArgumentException("title and content are required");
                p.put("id", String.valueOf(++lastId));
                boards.put(p.get("id"), p);
                return data(p);
            case "editAppMessageBorad":
                board(id).putAll(p); // then answers it
            case "getAppMessageBoradContent":
                return data(board(id));
            case DELETE:
                return data(boards.remove(board(id).get("id")));
            case "getAppMessageBoradList":
            case "getAppMessageBoradSearchList":
                String typeId = p.get("typeId"), keyword = p.get("keyword");
                List<Object> list = new ArrayList<>();
                for (Map<String, String> b : boards.values()) {
                    if ((typeId == null || typeId.equals(b.get("typeId")))
                            && (keyword == null || b.get("title").contains(keyword) || b.get("content").contains(keyword))) list.add(0, b);
                }
                return data(list);
            case "appMessageBoradStatistics":
                Map<String, Integer> byType = new TreeMap<>();
                for (Map<String, String> b : boards.values()) byType.merge(String.valueOf(b.get("typeId")), 1, Integer::sum);
                return data(Map.of("total", boards.size(), "byType", byType));
            case "getChannelList":
                return json("channel.json");
            case "getChildChannelListByCode":
            case "getChannelById":
                String key = name.endsWith("Code") ? "code" : "id";
                for (Object channel : (List<?>) json("channel.json").get("list")) {
                    if (((Map<?, ?>) channel).get(key).equals(p.get(key))) {
                        return key.equals("id") ? data(channel) : Collections.singletonMap("children", ((Map<?, ?>) channel).get("children"));
                    }
                }
                throw new NoSuchElementException("no channel " + p.get(key));
            case "getSiteInfo":
                return json("config/site.sitejson");
            case "subscribe":
                subscriptions.computeIfAbsent(require(p, "userId"), k -> new ArrayList<>()).add(require(p, "channelId")); // then earns
            case "openApp":
                List<Object> earned = points.computeIfAbsent(require(p, "userId"), k -> new ArrayList<>());
                earned.add(Map.of("rule", name, "points", ((Map<?, ?>) seed.get("display")).get(name)));
                return data(name.equals("subscribe") ? subscriptions.get(p.get("userId")) : earned.stream().filter(e -> ((Map<?, ?>) e).get("rule").equals(name)).count());
            case "list":
            case "query":
                List<Object> entries = points.getOrDefault(require(p, "userId"), List.of());
                double total = 0;
                for (Object entry : entries) total += (Double) ((Map<?, ?>) entry).get("points");
                return data(name.equals("list") ? entries : Map.of("total", total));
        }
        if (!seed.containsKey(name)) throw new NoSuchElementException("not found: " + name);
        return data(seed.get(name));
    }

    private static Map<String, Object> data(Object value) {
        return Collections.singletonMap("data", value);
    }

    private static String require(Map<String, String> p, String key) {
        return Optional.ofNullable(p.get(key)).orElseThrow(() -> new IllegalArgumentException(key + " is required"));
    }

    private static Map<String, String> board(String id) {
        return Optional.ofNullable(boards.get(id)).orElseThrow(() -> new NoSuchElementException("no board " + id));
    }

    private static Map<?, ?> json(String path) throws IOException {
        return GSON.fromJson(Files.readString(Path.of("stubs/json", path)), Map.class);
    }
}
