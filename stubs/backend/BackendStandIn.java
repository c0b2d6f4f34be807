// Stand-in for the app's backend (api.shop.example and the other API hosts): a local HTTP server on 127.0.0.1 that answers from backend-data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Serves the JSON endpoints the app calls, computing each answer from the request and the data
 * file: goods filtered by keyword, category, brand and tier and cut into pages, categories with
 * the brands that have goods in them, banners, the update record, WeChat login sessions, SMS
 * codes (printed to stdout instead of sent), upload tokens and pay parameters. Payment itself is
 * billing: nothing here ever reports an order paid. A request that lacks what an endpoint needs
 * gets a non-2xx status, which okhttputils hands to the callback's onError.
 */
public class BackendStandIn {

    private static final String SECRET = "stand-in-secret";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final List<JsonObject> startups = new ArrayList<>();
    private HttpServer server;

    public BackendStandIn() {
        InputStream in = BackendStandIn.class.getResourceAsStream("/backend/backend-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts serving on a free port of 127.0.0.1 and returns that port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An OkHttp interceptor that sends every request here, path and query kept. */
    public Interceptor interceptor() {
        int port = port();
        return chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }

    /** The last code sent by SMS to this mobile and not yet used, as the phone would show it. */
    public synchronized String sentCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            URI uri = ex.getRequestURI();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), body);
            answer = route(ex.getRequestMethod() + " " + uri.getPath(), query(uri.getRawQuery()),
                    ex.getRequestHeaders().getFirst("token"), new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            answer = error(400, "bad number: " + e.getMessage());
        } catch (Exception e) {
            answer = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private Answer route(String call, Map<String, String> q, String token, String body) throws IOException {
        if (call.startsWith("GET /api/colorscheme/")) {
            return colorScheme(call.substring("GET /api/colorscheme/".length()));
        }
        if (call.startsWith("GET /img/") && call.endsWith(".png")) {
            return image(call);
        }
        switch (call) {
            case "GET /api/commodity":
                return commodity(q);
            case "GET /api/commoditybycatelogue":
                return commodityByCatelogue(q);
            case "GET /api/cateloguenew":
                return catelogueNew(q);
            case "GET /api/cateloguebybrand":
                return catelogueByBrand(q);
            case "GET /api/banner":
                return banner(q);
            case "GET /api/appgetmp4":
                return new Answer(200, "text/plain;charset=utf-8", data.get("video").getAsString());
            case "GET /api/appupdate":
                return appUpdate(q);
            case "POST /api/startupschedule":
            case "PUT /api/startupschedule":
                return startupSchedule(call.startsWith("PUT"), body);
            case "POST /api/push":
                return push(body);
            case "POST /api/auth/appwechat":
                return login(body);
            case "POST /api/codes":
                return sendCode(token, body);
            case "GET /api/codes":
                return checkCode(token, q);
            case "GET /api/uptoken":
                return upToken();
            case "POST /api/apporderwxpay":
            case "POST /api/apporderzfbpay":
                return pay(call.endsWith("wxpay"), token, body);
            default:
                if (call.equals("GET " + URI.create(update().get("downloadUrl").getAsString()).getPath())) {
                    return apk();
                }
                return error(404, "no such endpoint: " + call);
        }
    }

    // ---- goods and categories

    private Answer commodity(Map<String, String> q) {
        String kw = q.getOrDefault("kw", "").toLowerCase();
        String cate = q.getOrDefault("catelogueId", "");
        return json(page(q, goods(g -> (kw.isEmpty() || (str(g, "brand") + " " + str(g, "style") + " " + str(g, "name")
                + " " + str(g, "colorName")).toLowerCase().contains(kw))
                && (cate.equals("0") || matches(g, "catelogueId", cate))
                && matches(g, "brand", q.get("brand"))
                && matches(g, "tier", q.get("tier")))));
    }

    private Answer commodityByCatelogue(Map<String, String> q) {
        String brand = brandName(q.get("brandIndex"));
        if (brand == null) {
            return error(400, "brandIndex missing");
        }
        return json(page(q, goods(g -> str(g, "brand").equals(brand) && matches(g, "catelogueId", q.get("catelogueId")))));
    }

    /** First-level categories, each with the brands that have goods in it (all of them for id 0). */
    private Answer catelogueNew(Map<String, String> q) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            int id = c.getAsJsonObject().get("catelogueId").getAsInt();
            JsonArray brands = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("brands")) {
                String name = str(b.getAsJsonObject(), "name");
                if (!goods(g -> str(g, "brand").equals(name) && (id == 0 || g.get("catelogueId").getAsInt() == id)).isEmpty()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", name);
                    entry.addProperty("unlogo", str(b.getAsJsonObject(), "logo"));
                    brands.add(entry);
                }
            }
            JsonObject item = c.getAsJsonObject().deepCopy();
            item.add("catelogues", brands);
            list.add(item);
        }
        return json(page(q, list));
    }

    /** The categories (all but "all") that one brand has goods in. */
    private Answer catelogueByBrand(Map<String, String> q) {
        String brand = brandName(q.get("brandIndex"));
        if (brand == null) {
            return error(400, "brandIndex missing");
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            int id = c.getAsJsonObject().get("catelogueId").getAsInt();
            if (id != 0 && !goods(g -> str(g, "brand").equals(brand) && g.get("catelogueId").getAsInt() == id).isEmpty()) {
                list.add(c);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("catelogues", page(q, list).getAsJsonObject("page").get("list"));
        return json(answer);
    }

    private Answer banner(Map<String, String> q) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement b : data.getAsJsonArray("banners")) {
            if (matches(b.getAsJsonObject(), "platformType", q.get("platformType"))) {
                list.add(b);
            }
        }
        return json(page(q, list));
    }

    private Answer colorScheme(String colorId) {
        List<JsonElement> found = goods(g -> str(g, "colorId").equals(colorId));
        if (found.isEmpty()) {
            return error(404, "no colour " + colorId);
        }
        JsonObject g = found.get(0).getAsJsonObject();
        JsonObject scheme = g.getAsJsonObject("colorScheme").deepCopy();
        scheme.add("id", g.get("colorId"));
        scheme.add("colorName", g.get("colorName"));
        scheme.add("imageList", g.get("image"));
        JsonObject commodity = new JsonObject();
        for (String key : new String[]{"brand", "style", "name", "catelogueId"}) {
            commodity.add(key, g.get(key));
        }
        scheme.add("commodity", commodity);
        JsonObject answer = new JsonObject();
        answer.add("colorScheme", scheme);
        return json(answer);
    }

    // ---- update

    private JsonObject update() {
        return data.getAsJsonObject("update");
    }

    /**
     * page.list[0] is the update record. XUpdate's AppKey selects the record (another app gets an
     * empty list), and a VersionCode already at the record's version turns it into "no update".
     */
    private Answer appUpdate(Map<String, String> q) {
        List<JsonElement> list = new ArrayList<>();
        JsonObject record = update().deepCopy();
        if (q.get("AppKey") == null || q.get("AppKey").equals(str(record, "appKey"))) {
            if (q.get("VersionCode") != null && Integer.parseInt(q.get("VersionCode")) >= record.get("versionCode").getAsInt()) {
                record.addProperty("updateStatus", "0");
            }
            list.add(record);
        }
        return json(page(q, list));
    }

    /** The apk the update record names: a small archive standing in for the package. */
    private Answer apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(str(update(), "versionName").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Answer(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** A plain one-colour square for any image name, the colour told apart by the name. */
    private Answer image(String call) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((call.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return new Answer(200, "image/png", bytes.toByteArray());
    }

    // ---- device records

    /** POST stores a start record and answers its new id; PUT updates the record with that id. */
    private Answer startupSchedule(boolean put, String body) {
        JsonObject req = object(body);
        if (req == null) {
            return error(400, "startup record missing");
        }
        JsonObject record;
        if (put) {
            int id = req.has("id") ? req.get("id").getAsInt() : 0;
            if (id < 1 || id > startups.size()) {
                return error(404, "no startup record " + id);
            }
            record = startups.get(id - 1);
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                record.add(e.getKey(), e.getValue());
            }
            record.addProperty("endTime", now(0));
        } else {
            record = req.deepCopy();
            startups.add(record);
            record.addProperty("id", startups.size());
            record.addProperty("startTime", now(0));
        }
        JsonObject answer = new JsonObject();
        answer.add("startupSchedule", record);
        return json(answer);
    }

    /** Remembers the user a device reports and answers the user known for that device, or null. */
    private Answer push(String body) {
        JsonObject req = object(body);
        String device = req == null ? "" : !str(req, "getuiClientId").isEmpty() ? str(req, "getuiClientId") : str(req, "imei");
        if (device.isEmpty()) {
            return error(400, "device id missing");
        }
        if (!str(req, "userId").isEmpty()) {
            deviceUsers.put(device, str(req, "userId"));
        }
        JsonObject push = new JsonObject();
        push.addProperty("getuiClientId", str(req, "getuiClientId"));
        push.addProperty("userId", deviceUsers.get(device));
        JsonObject answer = new JsonObject();
        answer.add("push", push);
        return json(answer);
    }

    // ---- login and SMS codes

    private Answer login(String body) {
        JsonObject req = object(body);
        String code = req == null ? "" : str(req, "code");
        if (code.isEmpty()) {
            return error(400, "code missing");
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "wxCode").equals(code)) {
                JsonObject user = u.getAsJsonObject().getAsJsonObject("user");
                String token = hex(16);
                sessions.put(token, user);
                JsonObject session = new JsonObject();
                session.addProperty("expireTime", now(7));
                session.addProperty("token", token);
                session.add("user", user);
                JsonObject answer = new JsonObject();
                answer.add("data", session);
                return json(answer);
            }
        }
        return error(401, "unknown WeChat code");
    }

    /** Makes a 4-digit code for the mobile and "sends" it by printing it, as the SMS would. */
    private Answer sendCode(String token, String body) {
        if (!sessions.containsKey(token)) {
            return error(401, "not logged in");
        }
        JsonObject req = object(body);
        String mobile = req == null ? "" : str(req, "mobile");
        if (!mobile.matches("\\d{11}")) {
            return error(400, "mobile missing");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("[backend stand-in] SMS to " + mobile + ": verification code " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "success");
        return json(answer);
    }

    /** A code matching the last one sent to the mobile binds it to the caller and is used up. */
    private Answer checkCode(String token, Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        String code = q.getOrDefault("code", "");
        JsonObject answer = new JsonObject();
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "验证码错误");
            return json(answer);
        }
        smsCodes.remove(mobile);
        if (sessions.containsKey(token)) {
            sessions.get(token).addProperty("mobile", mobile);
        }
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("code", code);
        answer.add("code", record);
        return json(answer);
    }

    // ---- upload token and pay

    /** A Qiniu-form upload token: access key, signature and the encoded put policy. */
    private Answer upToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "heifengli");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        answer.addProperty("uptoken", "stand-in:" + sign(encoded) + ":" + encoded);
        return json(answer);
    }

    /** Pay parameters for the order, for a logged-in caller. The order stays unpaid. */
    private Answer pay(boolean wechat, String token, String body) throws IOException {
        if (!sessions.containsKey(token)) {
            return error(401, "not logged in");
        }
        JsonObject req = object(body);
        String id = req == null ? "" : str(req, "id");
        if (id.isEmpty()) {
            return error(400, "order id missing");
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject answer = new JsonObject();
        if (wechat) {
            JsonObject prepare = new JsonObject();
            prepare.addProperty("prepayId", "wx" + time + id);
            prepare.addProperty("nonceStr", hex(16));
            prepare.addProperty("timeStamp", time);
            prepare.addProperty("appSign", sign("nonceStr=" + str(prepare, "nonceStr") + "&prepayId="
                    + str(prepare, "prepayId") + "&timeStamp=" + time));
            answer.addProperty("code", 0);
            answer.add("prepare", prepare);
        } else {
            String info = "app_id=stand-in&method=alipay.trade.app.pay&timestamp=" + time + "&biz_content="
                    + URLEncoder.encode("{\"out_trade_no\":\"" + id + "\"}", "UTF-8");
            answer.addProperty("code", "0");
            answer.addProperty("orderInfo", info + "&sign=" + sign(info));
        }
        return json(answer);
    }

    // ---- helpers

    private List<JsonElement> goods(Predicate<JsonObject> filter) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (filter.test(g.getAsJsonObject())) {
                list.add(g);
            }
        }
        return list;
    }

    /** The name of the brand with that index; "" (no goods) for an unknown one, null when absent. */
    private String brandName(String index) {
        for (JsonElement b : data.getAsJsonArray("brands")) {
            if (str(b.getAsJsonObject(), "index").equals(index)) {
                return str(b.getAsJsonObject(), "name");
            }
        }
        return index == null || index.isEmpty() ? null : "";
    }

    /** An empty or absent filter value matches everything. */
    private static boolean matches(JsonObject o, String key, String value) {
        return value == null || value.isEmpty() || str(o, key).equals(value);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** {"page":{"totalCount":n,"list":[...]}} with the page (from 1) and limit the query asks for. */
    private static JsonObject page(Map<String, String> q, List<JsonElement> all) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "10")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("totalCount", all.size());
        p.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("page", p);
        return answer;
    }

    private static JsonObject object(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim();
                if (!key.isEmpty()) {
                    q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    private static String sign(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest((text + "&key=" + SECRET).getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static String now(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    private Answer json(JsonObject o) {
        return new Answer(200, "application/json;charset=utf-8", gson.toJson(o));
    }

    private Answer error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return new Answer(status, "application/json;charset=utf-8", gson.toJson(o));
    }

    private static class Answer {
        final int status;
        final String type;
        final byte[] bytes;

        Answer(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        Answer(int status, String type, String text) {
            this(status, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
