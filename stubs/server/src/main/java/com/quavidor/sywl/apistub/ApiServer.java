/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small working replacement on
 * the JDK's HTTP server. Every answer is computed from the request and from stubs/server/data.json
 * (products, ads, categories, hot words, the current version); users, codes, collections, browse
 * history, points and feedback live in memory while it runs. Every request must carry mch_id and a
 * sign made by ParamsSortUtils' rule. In place of an SMS gateway, getMobileCode prints
 * "code for <mobile>: NNNN". Pictures are plain placeholder PNGs that it draws itself.
 *
 * Run: java ... com.quavidor.sywl.apistub.ApiServer [port]   (default 8089, on 127.0.0.1)
 */
package com.quavidor.sywl.apistub;

import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ApiServer {

    public static final String OK = "00000";
    public static final String TOKEN_INVALID = "10011";
    static final String SIGN_ERROR = "10001";
    static final String FAIL = "20001";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /** the shipped data; tests may change it in-process */
    public final JsonObject data;

    private final Map<String, String> userByMobile = new ConcurrentHashMap<>();
    private final Map<String, String> userByToken = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>(); // code token -> mobile, code
    private final Map<String, String> lastCode = new ConcurrentHashMap<>();
    private final Map<String, List<String[]>> collects = new ConcurrentHashMap<>(); // user -> product, date
    private final Map<String, List<String[]>> history = new ConcurrentHashMap<>();
    private final Map<String, Integer> scores = new ConcurrentHashMap<>();
    private final Map<String, List<String[]>> scoreLog = new ConcurrentHashMap<>(); // descs, time, money
    private final Map<String, String> claimed = new ConcurrentHashMap<>(); // user|type -> date
    public final List<String[]> feedback = new ArrayList<>(); // user, content

    public ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the last code sent to this mobile, as the SMS would carry it */
    public String lastCode(String mobile) {
        return lastCode.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(path));
            } else if (path.startsWith("/download/")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk());
            } else {
                Map<String, String> p = params(exchange);
                JsonObject reply = api(path, p);
                send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(OK, "成功", data);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- the API --------------------------------------------------------------------------------

    synchronized JsonObject api(String path, Map<String, String> p) {
        if (!"100001".equals(p.get("mch_id"))) {
            return reply(SIGN_ERROR, "商户号错误", null);
        }
        if (!ParamsSortUtils.keySort(p).equals(p.get("sign"))) {
            return reply(SIGN_ERROR, "签名错误", null);
        }
        String action = path.replaceFirst("(?i)^/api/", "").replace(".html", "");
        String user = p.get("token") == null ? null : userByToken.get(p.get("token"));
        switch (action) {
            case "Ad/getAdList": return adList(p.get("ad_category_id"));
            case "App/getNewVersion": return ok(absolute(data.getAsJsonObject("version").deepCopy(), "download_url"));
            case "Product/getProductList": return productPage(filter(p, products(p, null)), p);
            case "Product/getSellerCoupon": return productPage(filter(p, products(p, "seller_id")), p);
            case "Product/getSimilarProduct": return similar(p);
            case "Product/getRecommendProduct": return recommend(p.get("product_id"));
            case "Product/getProductDetail": return detail(p.get("product_id"), user != null ? user : p.get("user_id"));
            case "Product/getAdProductCategory": return adCategories(p.get("ad_id"));
            case "Search/getKeyWords": return keyWords(p);
            case "Mobile/getMobileCode": return mobileCode(p.get("mobile"));
            case "User/login": return login(p.get("token"), p.get("code"));
            case "User/checkLogin":
                return user != null && user.equals(p.get("user_id")) ? ok(null) : reply(TOKEN_INVALID, "登录已失效，请重新登录", null);
            case "User/logout": return logout(p.get("user_id"));
            default: break;
        }
        if (user == null) {
            return reply(TOKEN_INVALID, "登录已失效，请重新登录", null);
        }
        switch (action) {
            case "User/getUserInfo": return ok(object("score", String.valueOf(score(user))));
            case "User/feedback": return feedback(user, p.get("content"));
            case "ProductCollect/addCollect": return addTo(collects, user, p.get("product_id"), "收藏成功");
            case "ProductCollect/delCollect": return remove(collects, user, p.get("product_id"), "取消收藏成功");
            case "ProductCollect/getCollectList": return grouped(collects, user, p);
            case "BrowseHistory/addBrowseHistory": return addTo(history, user, p.get("product_id"), "成功");
            case "Person/getProductBrowseHistory": return grouped(history, user, p);
            case "Person/delProductBrowseHistory":
                history.remove(user);
                return reply(OK, "清除成功", null);
            case "Score/getScoreMethod": return scoreMethods(user);
            case "Score/addScore": return addScore(user, p.get("type"));
            case "Score/getCostScoreList": return page(scoreLogOf(user), p, "descs", "create_time", "money");
            case "Score/exchange":
                return ok(object("url", data.get("exchange_url").getAsString() + "?user_id=" + user));
            default: return reply(FAIL, "接口不存在", null);
        }
    }

    private JsonObject adList(String category) {
        JsonObject ads = data.getAsJsonObject("ads").getAsJsonObject(String.valueOf(category));
        if (ads == null) {
            return reply(FAIL, "广告分类不存在", null);
        }
        JsonObject result = ads.deepCopy();
        result.addProperty("category_id", category);
        for (JsonElement ad : result.getAsJsonArray("list")) {
            absolute(ad.getAsJsonObject(), "pic_path");
            absolute(ad.getAsJsonObject(), "img_url");
        }
        return ok(result);
    }

    private JsonObject absolute(JsonObject object, String key) {
        String value = object.get(key).getAsString();
        if (value.startsWith("/")) {
            object.addProperty(key, baseUrl() + value);
        }
        return object;
    }

    private JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** a product as the lists show it */
    private JsonObject item(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String key : Arrays.asList("product_id", "title", "description", "url", "share_url", "source", "free_shipping",
                "market_price", "coupon_price", "coupon_money", "coupon_nums", "coupon_rest", "sales_nums")) {
            item.add(key, product.get(key));
        }
        item.addProperty("img", baseUrl() + product.getAsJsonArray("images").get(0).getAsString());
        return item;
    }

    private List<JsonObject> products(Map<String, String> p, String sellerKey) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (sellerKey != null && !product.get("seller_id").getAsString().equals(p.get(sellerKey))) {
                continue;
            }
            if (!matches(p.get("category_id"), product.get("category_id").getAsString())
                    || (notEmpty(p.get("ad_id")) && !product.getAsJsonArray("ad_ids").toString().contains("\"" + p.get("ad_id") + "\""))
                    || ("1".equals(p.get("recommend")) && !"1".equals(product.get("recommend").getAsString()))
                    || (notEmpty(p.get("title")) && !(product.get("title").getAsString() + product.get("description").getAsString())
                    .contains(p.get("title")))) {
                continue;
            }
            result.add(product);
        }
        return result;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static boolean matches(String wanted, String value) {
        return !notEmpty(wanted) || wanted.equals(value);
    }

    /**
     * source ("2" Taobao, "3" Tmall, or a list), free_shipping=1, and sort: 1 as listed, 2 and 6
     * after-coupon price up, 7 and 5 down, 4 coupon value up, 3 down.
     */
    private List<JsonObject> filter(Map<String, String> p, List<JsonObject> list) {
        List<JsonObject> result = new ArrayList<>();
        List<String> sources = notEmpty(p.get("source")) ? Arrays.asList(p.get("source").split(",")) : null;
        for (JsonObject product : list) {
            if ((sources == null || sources.contains(product.get("source").getAsString()))
                    && (!"1".equals(p.get("free_shipping")) || "1".equals(product.get("free_shipping").getAsString()))) {
                result.add(product);
            }
        }
        String sort = p.get("sort") == null ? "1" : p.get("sort");
        final String key = "2567".contains(sort) ? "coupon_price" : "34".contains(sort) ? "coupon_money" : null;
        if (key != null && sort.length() == 1) {
            Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
            result.sort("264".contains(sort) ? order : order.reversed());
        }
        return result;
    }

    private JsonObject productPage(List<JsonObject> list, Map<String, String> p) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject product : list) {
            items.add(item(product));
        }
        return pageOf(items, p);
    }

    private static JsonObject pageOf(List<JsonObject> items, Map<String, String> p) {
        int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        int limit = p.get("limit") == null ? 20 : Integer.parseInt(p.get("limit"));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            array.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(items.size()));
        result.add("list", array);
        return reply(OK, array.size() == 0 ? "暂无数据" : "成功", result);
    }

    private JsonObject page(List<String[]> rows, Map<String, String> p, String... keys) {
        List<JsonObject> items = new ArrayList<>();
        for (String[] row : rows) {
            JsonObject item = new JsonObject();
            for (int i = 0; i < keys.length; i++) {
                item.addProperty(keys[i], row[i]);
            }
            items.add(item);
        }
        return pageOf(items, p);
    }

    private JsonObject similar(Map<String, String> p) {
        JsonObject self = product(p.get("product_id"));
        if (self == null) {
            return reply(FAIL, "产品不存在", null);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product != self && product.get("category_id").equals(self.get("category_id"))
                    && product.get("coupon_rest").getAsInt() > 0) {
                list.add(product);
            }
        }
        return productPage(list, p);
    }

    private JsonObject recommend(String productId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if ("1".equals(product.get("recommend").getAsString()) && !product.get("product_id").getAsString().equals(productId)) {
                list.add(item(product));
            }
        }
        return ok(object("list", list));
    }

    private JsonObject detail(String productId, String user) {
        JsonObject product = product(productId);
        if (product == null) {
            return reply(FAIL, "产品已下架", null);
        }
        JsonObject detail = item(product);
        JsonArray images = new JsonArray();
        for (JsonElement image : product.getAsJsonArray("images")) {
            images.add(baseUrl() + image.getAsString());
        }
        detail.add("images", images);
        JsonArray detailImages = product.getAsJsonArray("detail_img").deepCopy();
        for (JsonElement image : detailImages) {
            absolute(image.getAsJsonObject(), "pic_url");
        }
        detail.add("detail_img", detailImages);
        detail.add("coupon_start_time", product.get("coupon_start_time"));
        detail.add("coupon_end_time", product.get("coupon_end_time"));
        String sellerId = product.get("seller_id").getAsString();
        for (JsonElement seller : data.getAsJsonArray("sellers")) {
            if (seller.getAsJsonObject().get("seller_id").getAsString().equals(sellerId)) {
                detail.add("seller", absolute(seller.getAsJsonObject().deepCopy(), "shop_img"));
            }
        }
        detail.add("evaluates", data.getAsJsonObject("evaluates").get(sellerId));
        detail.addProperty("is_collect", user != null && indexOf(collects.get(user), productId) >= 0 ? "1" : "0");
        return ok(detail);
    }

    private JsonObject adCategories(String adId) {
        JsonArray result = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            Map<String, String> p = new HashMap<>();
            p.put("ad_id", adId);
            p.put("category_id", category.getAsJsonObject().get("id").getAsString());
            if (!products(p, null).isEmpty()) {
                result.add(category);
            }
        }
        return ok(result);
    }

    private JsonObject keyWords(Map<String, String> p) {
        String keywords = p.get("keywords");
        List<String> words = new ArrayList<>();
        for (JsonElement hot : data.getAsJsonArray("hot_words")) {
            if (!notEmpty(keywords) || hot.getAsString().contains(keywords)) {
                words.add(hot.getAsString());
            }
        }
        if (notEmpty(keywords)) {
            for (JsonElement e : data.getAsJsonArray("products")) {
                String title = e.getAsJsonObject().get("title").getAsString();
                if (title.contains(keywords) && !words.contains(title)) {
                    words.add(title);
                }
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (String word : words) {
            items.add(object("keywords", word));
        }
        return pageOf(items, p);
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    private JsonObject mobileCode(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return reply(FAIL, "手机号格式不正确", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        String token = Long.toHexString(random.nextLong());
        codes.put(token, new String[]{mobile, code});
        lastCode.put(mobile, code);
        System.out.println("code for " + mobile + ": " + code);
        return reply(OK, "验证码已发送", object("token", token));
    }

    private JsonObject login(String codeToken, String code) {
        String[] sent = codeToken == null ? null : codes.get(codeToken);
        if (sent == null) {
            return reply(FAIL, "验证码已失效，请重新获取", null);
        }
        if (!sent[1].equals(code)) {
            return reply(FAIL, "验证码错误", null);
        }
        codes.remove(codeToken);
        String user = userByMobile.get(sent[0]);
        if (user == null) {
            user = String.valueOf(10000 + userByMobile.size() + 1);
            userByMobile.put(sent[0], user);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        userByToken.put(token, user);
        JsonObject result = object("user_id", user);
        result.addProperty("token", token);
        return reply(OK, "登录成功", result);
    }

    private JsonObject logout(String user) {
        if (user == null || !userByToken.containsValue(user)) {
            return reply(FAIL, "用户未登录", null);
        }
        userByToken.values().removeIf(user::equals);
        return reply(OK, "退出成功", null);
    }

    private JsonObject feedback(String user, String content) {
        if (!notEmpty(content)) {
            return reply(FAIL, "反馈内容不能为空", null);
        }
        feedback.add(new String[]{user, content});
        return reply(OK, "感谢您的反馈", null);
    }

    private static int indexOf(List<String[]> rows, String productId) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i)[0].equals(productId)) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject addTo(Map<String, List<String[]>> store, String user, String productId, String message) {
        if (product(productId) == null) {
            return reply(FAIL, "产品不存在", null);
        }
        List<String[]> rows = store.computeIfAbsent(user, k -> new ArrayList<>());
        int index = indexOf(rows, productId);
        if (index >= 0) {
            rows.remove(index);
        }
        rows.add(0, new String[]{productId, today()});
        return reply(OK, message, null);
    }

    private JsonObject remove(Map<String, List<String[]>> store, String user, String productId, String message) {
        int index = indexOf(store.get(user), productId);
        if (index < 0) {
            return reply(FAIL, "没有收藏该商品", null);
        }
        store.get(user).remove(index);
        return reply(OK, message, null);
    }

    /** newest first, grouped by date */
    private JsonObject grouped(Map<String, List<String[]>> store, String user, Map<String, String> p) {
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (String[] row : store.getOrDefault(user, new ArrayList<>())) {
            JsonObject product = product(row[0]);
            if (product != null) {
                byDate.computeIfAbsent(row[1], k -> new JsonArray()).add(item(product));
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> group : byDate.entrySet()) {
            JsonObject day = object("date", group.getKey());
            day.add("listdata", group.getValue());
            groups.add(day);
        }
        return pageOf(groups, p);
    }

    private int score(String user) {
        return scores.getOrDefault(user, 0);
    }

    private List<String[]> scoreLogOf(String user) {
        return scoreLog.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** "1" may be claimed, "2" not done yet, "3" claimed today */
    private String taskStatus(String user, String type) {
        if (today().equals(claimed.get(user + "|" + type))) {
            return "3";
        }
        if ("sign".equals(type)) {
            return "1";
        }
        if ("browse".equals(type)) {
            List<String[]> rows = history.get(user);
            return rows != null && !rows.isEmpty() && today().equals(rows.get(0)[1]) ? "1" : "2";
        }
        return "2";
    }

    private static final String[][] TASKS = {
            // type, to_method, title, descriptions, score, url
            {"sign", "2", "每日签到", "每天签到领积分", "10", ""},
            {"share", "2", "分享好友", "分享应用给好友", "10", ""},
            {"browse", "2", "浏览商品", "每天浏览任意商品", "5", ""},
            {"guide", "1", "积分攻略", "了解更多赚积分的方法", "0", "https://act.example.com/score-guide"}};

    private JsonObject scoreMethods(String user) {
        JsonArray list = new JsonArray();
        for (String[] task : TASKS) {
            JsonObject item = object("type", task[0]);
            item.addProperty("to_method", task[1]);
            item.addProperty("title", task[2]);
            item.addProperty("descriptions", task[3]);
            item.addProperty("score", task[4]);
            item.addProperty("url", task[5]);
            item.addProperty("image", baseUrl() + "/img/task_" + task[0] + ".png");
            item.addProperty("task_status", taskStatus(user, task[0]));
            item.addProperty("getscore_button_msg", "sign".equals(task[0]) ? "签到" : "领取");
            item.addProperty("noscore_nocompete_button_msg", "去完成");
            item.addProperty("noscore_compete_button_msg", "sign".equals(task[0]) ? "已签到" : "已领取");
            list.add(item);
        }
        return ok(object("list", list));
    }

    private JsonObject addScore(String user, String type) {
        String[] task = null;
        for (String[] t : TASKS) {
            if (t[0].equals(type) && "2".equals(t[1])) {
                task = t;
            }
        }
        if (task == null) {
            return reply(FAIL, "任务不存在", null);
        }
        String status = taskStatus(user, type);
        if ("3".equals(status)) {
            return reply(FAIL, "sign".equals(type) ? "今天已经签到过了" : "今天的任务积分已领取", null);
        }
        if ("2".equals(status) && !"share".equals(type)) {
            return reply(FAIL, "任务还未完成", null);
        }
        claimed.put(user + "|" + type, today());
        int points = Integer.parseInt(task[4]);
        scores.put(user, score(user) + points);
        scoreLogOf(user).add(0, new String[]{task[2],
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), String.valueOf(points)});
        return reply(OK, ("sign".equals(type) ? "签到成功" : "领取成功") + "，积分+" + points, null);
    }

    // ---- files ----------------------------------------------------------------------------------

    /** a plain placeholder: one solid colour, taken from the picture's name */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.95f));
        g.fillRect(0, 0, 300, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** the current version's package: a stand-in body of the size a small APK has */
    private byte[] apk() {
        byte[] name = ("app " + data.getAsJsonObject("version").get("version_name").getAsString() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[256 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = name[i % name.length];
        }
        return body;
    }
}
