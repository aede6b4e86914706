/*
 * Stand-in for the app's API server (the real backend can't be had): answers the app's form posts on
 * 127.0.0.1 from the records of stubs/server/data.json (or the file named by -Dyouhui.stub.data), in
 * the app's JSON envelope.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    private static Map<String, String> params(HttpExchange ex) throws IOException, Fail {
        Map<String, String> params = new HashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            try {
                for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            } catch (RuntimeException e) {
                throw new Fail("40001", "请求不是 JSON 对象");
            }
            body = "";
        }
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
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
