/*
 * Stand-in for the app's API server (the real backend can't be had): answers the app's form posts on
 * 127.0.0.1 from the records of stubs/server/data.json (or the file named by -Dyouhui.stub.data), in
 * the app's JSON envelope.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    interface Handler {
        Object handle(Map<String, String> params) throws Fail;
    }

    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String YOUHUI = "/rest/2.0/youhui";
    static final String DOWNLOAD = "/download/";
    static final String HUI = "/rest/2.0/hui";
    static final String MEMBER = "/rest/2.0/member";
    static final String PUSH = "/rest/2.0/push";

    private final Map<String, Handler> routes = new HashMap<>();
    private final File dataFile = new File(System.getProperty("youhui.stub.data", "stubs/server/data.json"));
    private final JSONObject data;
    private HttpServer server;
    private int port;
    private String base;

    public ApiServer() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        routes.put(YOUHUI + "/common/version/get_last_version", this::lastVersion);
        routes.put(YOUHUI + "/common/config/taobao", p -> config(p, "taobao"));
        routes.put(YOUHUI + "/common/config/you_home", p -> config(p, "you_home"));
        routes.put(YOUHUI + "/common/clipboard/analyze", this::analyze);
        routes.put(YOUHUI + "/common/banner/get_banner_by_block", this::banners);
        routes.put(YOUHUI + "/activity/activity/last_activity", this::lastActivity);
        routes.put(HUI + "/category/category/roll_lists", this::rollCategories);
        routes.put(HUI + "/category/category/sub_recommend_lists", p -> lists(subCategories(need(p, "category_id"))));
        routes.put(HUI + "/product/product/get_filter_conditions", p -> lists(data.getJSONArray("filter_conditions")));
        routes.put(HUI + "/product/product/search", this::products);
        routes.put(HUI + "/index/index/get_colligate_new", p -> data.getJSONObject("home_colligate"));
        routes.put(HUI + "/index/index/get_special_new", this::specials);
        routes.put(HUI + "/order/cart/get_num", p -> guest(p, "num", "0", "user_id", ""));
        routes.put(MEMBER + "/badge/badge/init", p -> guest(p, "my_new", count(0), "recommend_order_num_new", count(0), "recommend_num_new", count(0)));
        routes.put(PUSH + "/client/box/total_no_read_msg", p -> guest(p, "total_no_read_num", "0"));
        routes.put(YOUHUI + "/product/category/lists", p -> lists(allCategories(need(p, "parent_id"))));
        routes.put(HUI + "/category/category/sub_lists", p -> lists(subCategories(need(p, "category_id"))));
        routes.put(HUI + "/order/cart/lists", p -> {
            guest(p);
            throw new Fail("120107", "请用户首先登录");
        });
        routes.put(MEMBER + "/user/my/info", p -> guest(p, "youhui_classroom", data.get("classrooms"), "more_classroom", data.get("more_classroom")));
    }

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        server.createContext("/", this::serve);
        server.start();
        return base;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** The live records: requests read and change them, and a test may too. */
    public JSONObject data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer();
        if (args.length > 0) {
            api.port = Integer.parseInt(args[0]);
        }
        System.out.println("API server stand-in on " + api.start() + " (run the app with -Dyouhui.api.host=" + api.base + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(DOWNLOAD)) {
            download(ex, path.substring(DOWNLOAD.length()));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error_code", null);
        answer.put("error_msg", "");
        answer.put("response_data", null);
        Handler handler = routes.get(path);
        int status = handler == null ? 404 : 200;
        try {
            if (handler == null) {
                throw new Fail("40400", "接口不存在: " + path);
            }
            answer.put("response_data", handler.handle(params(ex)));
        } catch (Fail f) {
            answer.put("error_code", f.code);
            answer.put("error_msg", f.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String need(Map<String, String> params, String key) throws Fail {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("40001", "缺少参数: " + key);
        }
        return value;
    }

    private static int number(Map<String, String> params, String key) throws Fail {
        try {
            int n = Integer.parseInt(need(params, key).trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("40001", "参数错误: " + key);
    }

    private Object lastVersion(Map<String, String> p) throws Fail {
        int client = number(p, "client_version_code");
        JSONObject latest = null;
        boolean force = false;
        for (Object o : data.getJSONArray("versions")) {
            JSONObject v = (JSONObject) o;
            if (latest == null || v.getIntValue("version_code") > latest.getIntValue("version_code")) {
                latest = v;
            }
            force |= v.getIntValue("version_code") > client && "1".equals(v.getString("is_force"));
        }
        if (latest == null) {
            throw new Fail("40004", "暂无版本信息");
        }
        JSONObject answer = new JSONObject();
        answer.put("version_code", latest.getString("version_code"));
        answer.put("version_name", latest.getString("version_name"));
        answer.put("content", latest.getString("content"));
        answer.put("is_force", force ? "1" : "0");
        answer.put("download_url", base + DOWNLOAD + latest.getString("apk"));
        return answer;
    }

    private Object config(Map<String, String> p, String name) throws Fail {
        need(p, "os");
        return data.getJSONObject("config").get(name);
    }

    private Object analyze(Map<String, String> p) throws Fail {
        String content = need(p, "content");
        for (Object o : data.getJSONArray("shared_codes")) {
            JSONObject code = (JSONObject) o;
            if (content.contains(code.getString("code"))) {
                JSONObject answer = new JSONObject();
                for (String key : new String[]{"action", "params", "is_open", "is_clear_clipboard"}) {
                    answer.put(key, code.get(key));
                }
                return answer;
            }
        }
        throw new Fail("40004", "未识别到口令");
    }

    private static JSONObject lists(List<?> lists) {
        JSONObject answer = new JSONObject();
        answer.put("lists", lists);
        return answer;
    }

    private static JSONObject count(int num) {
        JSONObject answer = new JSONObject();
        answer.put("num", String.valueOf(num));
        return answer;
    }

    /** No user records yet: an empty token is a guest (nothing unread, empty cart); any other token has expired. */
    private static Object guest(Map<String, String> p, Object... keyValues) throws Fail {
        if (!p.getOrDefault("access_token", "").isEmpty()) {
            throw new Fail("120101", "请重新登录");
        }
        JSONObject answer = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            answer.put((String) keyValues[i], keyValues[i + 1]);
        }
        return answer;
    }

    private Object banners(Map<String, String> p) throws Fail {
        String block = need(p, "block");
        List<Object> found = new ArrayList<>();
        for (Object o : data.getJSONArray("banners")) {
            if (block.equals(((JSONObject) o).getString("block"))) {
                found.add(o);
            }
        }
        return lists(found);
    }

    private Object lastActivity(Map<String, String> p) {
        JSONArray all = data.getJSONArray("popup_activities");
        JSONObject last = all.isEmpty() ? null : all.getJSONObject(all.size() - 1);
        JSONObject answer = new JSONObject();
        boolean show = last != null && !last.getString("activity_id").equals(p.get("activity_id"));
        answer.put("is_show", show ? "1" : "0");
        answer.put("type", show ? last.getString("type") : "");
        answer.put("data", show ? last : null);
        return answer;
    }

    private Object rollCategories(Map<String, String> p) {
        List<JSONObject> tabs = subCategories("0");
        tabs.add(0, data.getJSONObject("home_tab"));
        return lists(tabs);
    }

    private List<JSONObject> subCategories(String parent) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("categories")) {
            if (parent.equals(((JSONObject) o).getString("parent_id"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private List<JSONObject> allCategories(String parent) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : subCategories(parent)) {
            JSONObject item = new JSONObject();
            item.put("id", c.getString("category_id"));
            item.put("name", c.getString("name"));
            found.add(item);
        }
        return found;
    }

    /** A product's category is a sub-category, so it is in its own and in its parent. */
    private boolean inCategory(String category, String wanted) {
        for (Object o : data.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (category.equals(c.getString("category_id")) && wanted.equals(c.getString("parent_id"))) {
                return true;
            }
        }
        return category.equals(wanted);
    }

    private Object products(Map<String, String> p) throws Fail {
        int page = number(p, "page");
        int num = number(p, "num");
        String category = p.get("category_id");
        String keyword = p.get("keyword");
        double from = price(p, "start_price", 0);
        double to = price(p, "end_price", Double.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("products")) {
            JSONObject r = (JSONObject) o;
            double yuan = r.getDoubleValue("price") / 100;
            if ((category == null || inCategory(r.getString("category_id"), category)) && (keyword == null || r.getString("title").contains(keyword))
                    && yuan >= from && yuan <= to && chosen(r, p)) {
                found.add(r);
            }
        }
        switch (p.getOrDefault("sort", "")) {
            case "4":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("sale_num")));
                break;
            case "3":
                found.sort(Comparator.comparingDouble(r -> r.getDoubleValue("price")));
                break;
            case "2":
                found.sort(Comparator.comparingDouble(r -> -r.getDoubleValue("price")));
                break;
            case "9":
                found.sort(Comparator.comparing(r -> r.getString("coupon_text").isEmpty()));
                break;
        }
        int start = Math.min((page - 1) * num, found.size());
        int end = Math.min(start + num, found.size());
        return lists(found.subList(start, end));
    }

    private static double price(Map<String, String> p, String key, double none) throws Fail {
        String value = p.getOrDefault(key, "").trim();
        try {
            return value.isEmpty() ? none : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Fail("40001", "参数错误: " + key);
        }
    }

    /** The multi-selection filters: a record passes when its value for each posted key is one of the posted ones. */
    private boolean chosen(JSONObject r, Map<String, String> p) {
        for (Object g : data.getJSONArray("filter_conditions")) {
            for (Object c : ((JSONObject) g).getJSONArray("conditions")) {
                String key = ((JSONObject) c).getString("key");
                if (key != null && p.containsKey(key) && !Arrays.asList(p.get(key).split(",")).contains(r.getString(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    private Object specials(Map<String, String> p) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("specials")) {
            JSONObject special = (JSONObject) ((JSONObject) o).clone();
            JSONArray products = new JSONArray();
            for (Object id : special.getJSONArray("product_ids")) {
                for (Object r : data.getJSONArray("products")) {
                    if (id.equals(((JSONObject) r).getString("product_id"))) {
                        products.add(r);
                    }
                }
            }
            special.put("product", products);
            found.add(special);
        }
        return lists(found);
    }

    private void download(HttpExchange ex, String name) throws IOException {
        for (Object o : data.getJSONArray("versions")) {
            if (name.equals(((JSONObject) o).getString("apk"))) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, 200, Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), name).toPath()));
                return;
            }
        }
        send(ex, 404, new byte[0]);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
