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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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

    /** An answer outside the app's envelope (the bot check's first step). */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static final String YOUHUI = "/rest/2.0/youhui";
    static final String DOWNLOAD = "/download/";
    static final String UPLOAD = "/upload";
    static final String FILES = "/files/";
    static final String HUI = "/rest/2.0/hui";
    static final String MEMBER = "/rest/2.0/member";
    static final String PUSH = "/rest/2.0/push";
    static final String PASSPORT = "/rest/2.0/passport";
    static final String SHOP = "/rest/2.0/shop";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, Handler> routes = new HashMap<>();
    private final File dataFile = new File(System.getProperty("youhui.stub.data", "stubs/server/data.json"));
    private final JSONObject data;
    private final Random random = new Random();
    private HttpServer server;
    private int port;
    private String base;
    /** Uploaded files by key: kept in memory like the records. */
    final Map<String, byte[]> files = new HashMap<>();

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
        routes.put(HUI + "/order/cart/get_num", this::cartNum);
        routes.put(MEMBER + "/badge/badge/init", this::badges);
        routes.put(PUSH + "/client/box/total_no_read_msg", this::unread);
        routes.put(YOUHUI + "/product/category/lists", p -> lists(allCategories(need(p, "parent_id"))));
        routes.put(HUI + "/category/category/sub_lists", p -> lists(subCategories(need(p, "category_id"))));
        routes.put(MEMBER + "/user/my/info", this::myInfo);
        routes.put(YOUHUI + "/common/files/get_sign_data", this::signData);
        routes.put(PASSPORT + "/common/onepass/init", this::captcha);
        routes.put(PASSPORT + "/user/user/send_sms", p -> sendSms(p.get("mobile"), need(p, "action")));
        routes.put(PASSPORT + "/user/user/send_my_sms", this::sendMySms);
        routes.put(PASSPORT + "/user/user/login", this::login);
        routes.put(PUSH + "/client/user/get_token", p -> pushToken(signedIn(p)));
        routes.put(PASSPORT + "/user/weixin/get_token", this::weixinToken);
        routes.put(PASSPORT + "/user/weixin/get_user_info", p -> weixinInfo(weixin("weixin_token", need(p, "weixin_token"))));
        routes.put(PASSPORT + "/user/user/register", this::register);
        routes.put(PASSPORT + "/user/user/password_retrieval", this::passwordRetrieval);
        Search search = new Search(this);
        routes.put(HUI + "/product/product/get_hot_keyword_lists", p -> lists(data.getJSONArray("hot_keywords")));
        routes.put(YOUHUI + "/product/product/get_all_search_count", search::counts);
        routes.put(YOUHUI + "/product/taobao/search", search::taobao);
        routes.put(YOUHUI + "/product/jd/search", search::jd);
        Shops shops = new Shops(this);
        routes.put(SHOP + "/shop/shop/get_index_info", shops::detail);
        routes.put(SHOP + "/shop/shop/get_shop_info", shops::info);
        routes.put(SHOP + "/shop/shop/apply", p -> shops.apply(p, false));
        routes.put(SHOP + "/shop/shop/rest_apply", p -> shops.apply(p, true));
        routes.put(SHOP + "/shop/trade_order/create", shops::create);
        routes.put(SHOP + "/shop/trade_order/get_order_status", shops::status);
        routes.put(SHOP + "/shop/trade_order/trade_record", shops::tradeRecord);
        routes.put(SHOP + "/shop/trade_order/get_user_confirm_info_by_qrcode", shops::scan);
        routes.put(SHOP + "/shop/trade_order/confirm_complete", shops::confirm);
        routes.put(SHOP + "/shop/shop/my_branch_shop_lists", shops::branchLists);
        routes.put(SHOP + "/shop/shop/add_branch_shop", shops::addBranch);
        routes.put(SHOP + "/shop/shop/remove_branch_shop", shops::removeBranch);
        routes.put(SHOP + "/shop/payee/my_payee_lists", shops::payeeLists);
        routes.put(SHOP + "/shop/payee/add_payee", shops::addPayee);
        routes.put(SHOP + "/shop/payee/remove_payee", shops::removePayee);
        routes.put(SHOP + "/shop/payee/my_exit_payee", shops::exitPayee);
        Profile profile = new Profile(this);
        routes.put(MEMBER + "/user/user/userinfo", profile::userInfo);
        routes.put(MEMBER + "/user/user/edit_user_info", profile::editUserInfo);
        routes.put(PASSPORT + "/user/user/reset_pay_password", profile::resetPayPassword);
        routes.put(YOUHUI + "/common/district/lists", profile::districts);
        routes.put(MEMBER + "/user/address/lists", profile::addresses);
        routes.put(MEMBER + "/user/address/set_default", profile::setDefault);
        routes.put(MEMBER + "/user/address/delete", profile::delete);
        routes.put(MEMBER + "/user/address/add", profile::add);
        routes.put(MEMBER + "/user/address/edit", profile::edit);
        ProductDetail detail = new ProductDetail(this);
        routes.put(HUI + "/product/product/get_basic_info", detail::basicInfo);
        routes.put(HUI + "/product/product/get_sku_list_at_page", detail::skuList);
        routes.put(HUI + "/product/comments/lists", detail::comments);
        routes.put(MEMBER + "/favorites/product/add", detail::follow);
        routes.put(MEMBER + "/favorites/product/del", detail::unfollow);
        routes.put(MEMBER + "/favorites/product/lists_new", detail::follows);
        routes.put(MEMBER + "/share/product/share_product_confirm", detail::shareConfirm);
        routes.put(MEMBER + "/share/product/share_product", detail::share);
        routes.put(MEMBER + "/user/user/is_plus", p -> new JSONObject().fluentPut("is_plus", signedIn(p).getIntValue("is_plus")));
        Taobao taobao = new Taobao(this);
        routes.put(YOUHUI + "/taobao/index/index_top", taobao::indexTop);
        routes.put(YOUHUI + "/product/taobao/get_recommend_lists", taobao::recommend);
        routes.put(YOUHUI + "/product/aggregate/item", taobao::item);
        routes.put(YOUHUI + "/product/taobao/get_tbk_info_by_product_id", taobao::tbkInfo);
        routes.put(YOUHUI + "/product/taobao/get_taobao_index_category_lists", p -> taobao.categories(p, "0"));
        routes.put(YOUHUI + "/product/category/get_platform_lists", p -> taobao.categories(p, "0"));
        routes.put(YOUHUI + "/product/category/get_search_lists", p -> taobao.categories(p, need(p, "parent_id")));
        routes.put(YOUHUI + "/product/aggregate/lists", taobao::lists);
        routes.put(YOUHUI + "/common/activity/get_type_list", taobao::activities);
        routes.put(YOUHUI + "/common/activity/get_product_list", taobao::activityProducts);
        Malls malls = new Malls(this);
        routes.put(YOUHUI + "/mall/linktech/get_mall_lists", malls::lists);
        routes.put(YOUHUI + "/mall/linktech/get_single_mall_url", malls::single);
        routes.put(YOUHUI + "/mall/linktech/get_order_lists", malls::orders);
        Messages messages = new Messages(this);
        routes.put(PUSH + "/client/box/my_box_lists", messages::boxes);
        routes.put(PUSH + "/client/msg/my_msg_lists", messages::messages);
        routes.put(YOUHUI + "/customer_service/customer_service/get_url", messages::service);
        Reports reports = new Reports(this);
        routes.put(MEMBER + "/report/report/get_basic_data", reports::basicData);
        routes.put(HUI + "/order/order/freeze_amount_lists", reports::freezeAmounts);
        Activities activities = new Activities(this);
        routes.put(HUI + "/index/index/get_special_detail_new", activities::special);
        routes.put(HUI + "/category/category/lists_activity", p -> lists(allCategories(need(p, "parent_id"))));
        routes.put(HUI + "/product/product/activity", activities::senior);
        routes.put(YOUHUI + "/common/banner/get_banner", activities::banners);
        routes.put(YOUHUI + "/article/article/get_article_list", activities::articles);
        Wallet wallet = new Wallet(this);
        routes.put(MEMBER + "/user/user/user_account_info", wallet::accountInfo);
        routes.put(MEMBER + "/user/trade_record/record_lists", wallet::recordLists);
        routes.put(MEMBER + "/user/trade_record/detail", wallet::recordDetail);
        routes.put(MEMBER + "/common/sms/send", wallet::sendSms);
        routes.put(MEMBER + "/user/account/binding_alipay", wallet::bindAlipay);
        routes.put(MEMBER + "/user/account/is_already_bound", wallet::isBound);
        routes.put(MEMBER + "/user/account/get_default_account", wallet::defaultAccount);
        routes.put(MEMBER + "/user/user/can_provide_money", wallet::canProvideMoney);
        routes.put(MEMBER + "/withdraw/withdraw/config", wallet::config);
        routes.put(PASSPORT + "/security/password/has_pay_password", wallet::hasPayPassword);
        routes.put(PASSPORT + "/security/password/create_oauth_code", wallet::createCode);
        routes.put(MEMBER + "/withdraw/withdraw/apply", wallet::apply);
        routes.put(MEMBER + "/withdraw/withdraw/lists", wallet::withdraws);
        routes.put(MEMBER + "/withdraw/withdraw/detail", wallet::withdrawDetail);
        routes.put(MEMBER + "/withdraw/withdraw/edit_alipay", wallet::editAlipay);
        routes.put(HUI + "/order/order/all_freeze_amount_lists", wallet::earnings);
        routes.put(MEMBER + "/badge/badge/reset", wallet::reset);
        routes.put(MEMBER + "/user/recommend/get_recommend_user_lists", wallet::fans);
        routes.put(MEMBER + "/share/user/share_confirm", wallet::posters);
        routes.put(MEMBER + "/red/red/grab", wallet::grab);
        Cart cart = new Cart(this, detail);
        routes.put(HUI + "/order/cart/add", cart::add);
        routes.put(HUI + "/order/cart/lists", cart::lists);
        routes.put(HUI + "/order/cart/set", cart::set);
        routes.put(HUI + "/order/cart/remove", cart::remove);
        Checkout checkout = new Checkout(this, detail, cart);
        routes.put(MEMBER + "/user/address/get_default", checkout::defaultAddress);
        routes.put(HUI + "/order/order/confirm", checkout::confirm);
        routes.put(HUI + "/order/order/verify_id_number", checkout::verifyIdNumber);
        routes.put(HUI + "/order/order/submit", checkout::submit);
        routes.put(HUI + "/order/order/get_pay_status", checkout::payStatus);
        routes.put(HUI + "/order/payment/submit_charge", checkout::charge);
        routes.put(MEMBER + "/share/order/get_product_lists", checkout::products);
        routes.put(MEMBER + "/user/user/upgrade_plus", checkout::upgradePlus);
        routes.put(MEMBER + "/payment/payment/submit_charge", checkout::plusCharge);
        Stock stock = new Stock(this);
        routes.put(SHOP + "/shop/physical_store/check_is_open", stock::isOpen);
        routes.put(HUI + "/business/category/lists", stock::categories);
        routes.put(HUI + "/business/product/search", stock::products);
        routes.put(HUI + "/business/product/item", stock::item);
        routes.put(HUI + "/business/share/share_product", stock::share);
        routes.put(HUI + "/salescenter/salescenter/index", stock::salescenter);
        routes.put(HUI + "/salescenter/salescenter/my_stock_lists", stock::myStock);
        routes.put(HUI + "/salescenter/salescenter/my_sales_lists", stock::mySales);
        Orders orders = new Orders(this, profile);
        routes.put(HUI + "/order/order/all_lists", p -> orders.lists(p, ""));
        routes.put(HUI + "/order/order/payment_lists", p -> orders.lists(p, "payment"));
        routes.put(HUI + "/order/order/delivery_lists", p -> orders.lists(p, "delivery"));
        routes.put(HUI + "/order/order/receipt_lists", p -> orders.lists(p, "receipt"));
        routes.put(HUI + "/order/order/comment_lists", p -> orders.lists(p, "comment"));
        routes.put(HUI + "/order/order/count_of_status", orders::counts);
        routes.put(HUI + "/order/order/get_info", orders::detail);
        routes.put(HUI + "/order/order/cancel_main_order", orders::cancel);
        routes.put(HUI + "/order/order/cancel_sub_order", orders::cancelSub);
        routes.put(HUI + "/order/order/confirm_receipt", orders::confirmReceipt);
        routes.put(HUI + "/order/order/logistic_info", orders::logistics);
        routes.put(HUI + "/order/comments/release", orders::comment);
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

    /** The stand-in's own address (for URLs it hands out). */
    String base() {
        return base;
    }

    /** The live records: requests read and change them, and a test may too. */
    public JSONObject data() {
        return data;
    }

    JSONArray records(String name) {
        return data.getJSONArray(name);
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
        if (path.equals(UPLOAD)) {
            upload(ex);
            return;
        }
        if (path.startsWith(FILES)) {
            byte[] file = files.get(path.substring(FILES.length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error_code", null);
        answer.put("error_msg", null);
        answer.put("response_data", null);
        Handler handler = routes.get(path);
        int status = handler == null ? 404 : 200;
        try {
            if (handler == null) {
                throw new Fail("40400", "接口不存在: " + path);
            }
            Object result = handler.handle(params(ex));
            if (result instanceof Raw) {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, status, JSON.toJSONString(((Raw) result).body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer.put("response_data", result);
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

    static String need(Map<String, String> params, String key) throws Fail {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("40001", "缺少参数: " + key);
        }
        return value;
    }

    static int number(Map<String, String> params, String key) throws Fail {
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

    static JSONObject lists(List<?> lists) {
        JSONObject answer = new JSONObject();
        answer.put("lists", lists);
        return answer;
    }

    static JSONObject count(int num) {
        JSONObject answer = new JSONObject();
        answer.put("num", String.valueOf(num));
        return answer;
    }

    /** The user that the posted access_token (or token) names: an empty one is a guest (null), an unknown one has expired. */
    JSONObject user(Map<String, String> p) throws Fail {
        String token = p.getOrDefault("access_token", p.getOrDefault("token", ""));
        if (token.isEmpty()) {
            return null;
        }
        for (Object o : data.getJSONArray("users")) {
            if (token.equals(((JSONObject) o).getString("access_token"))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("120101", "请重新登录");
    }

    JSONObject signedIn(Map<String, String> p) throws Fail {
        JSONObject user = user(p);
        if (user == null) {
            throw new Fail("120107", "请用户首先登录");
        }
        return user;
    }

    /** The records of a list that belong to the user. */
    List<JSONObject> mine(String records, JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray(records)) {
            if (user.getString("user_id").equals(((JSONObject) o).getString("user_id"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private JSONObject byMobile(String mobile) {
        for (Object o : data.getJSONArray("users")) {
            if (mobile.equals(((JSONObject) o).getString("mobile"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Makes a new code for the mobile and action (an older one is gone) and keeps it in the records' "sms". */
    Object sendSms(String mobile, String action) throws Fail {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new Fail("110101", "请输入正确的手机号");
        }
        JSONObject user = byMobile(mobile);
        if ("register".equals(action) && user != null) {
            throw new Fail("110102", "该手机号已注册");
        }
        if (!"register".equals(action) && user == null) {
            throw new Fail("110103", "该手机号未注册");
        }
        JSONObject codes = data.getJSONObject("sms").getJSONObject(mobile);
        if (codes == null) {
            codes = new JSONObject();
            data.getJSONObject("sms").put(mobile, codes);
        }
        codes.put(action, String.format("%04d", random.nextInt(10000)));
        return null;
    }

    /** SEND_MY_SMS: by mobile, or by the signed-in user's mobile when none is posted. */
    private Object sendMySms(Map<String, String> p) throws Fail {
        String action = need(p, "action");
        String mobile = p.get("mobile");
        return sendSms(mobile == null ? signedIn(p).getString("mobile") : mobile, action);
    }

    /** A code is good once: the last one sent for the mobile and action. */
    void checkSms(String mobile, String action, String code) throws Fail {
        JSONObject codes = data.getJSONObject("sms").getJSONObject(mobile);
        if (codes == null || code == null || !code.equals(codes.getString(action))) {
            throw new Fail("110104", "验证码错误或已失效");
        }
        codes.remove(action);
    }

    private Object captcha(Map<String, String> p) {
        JSONObject answer = new JSONObject();
        answer.put("success", 1);
        answer.put("gt", "youhui");
        answer.put("challenge", Long.toHexString(random.nextLong()));
        answer.put("new_captcha", true);
        return new Raw(answer);
    }

    private Object login(Map<String, String> p) throws Fail {
        String mobile = need(p, "username");
        JSONObject user = byMobile(mobile);
        if (user == null) {
            throw new Fail("110103", "该手机号未注册");
        }
        String code = p.getOrDefault("mobile_verify_code", "");
        if (!code.isEmpty()) {
            checkSms(mobile, "login", code);
        } else if (!need(p, "password").equals(user.getString("password"))) {
            throw new Fail("110105", "账号或密码错误");
        }
        JSONObject answer = new JSONObject();
        answer.put("access_token", user.getString("access_token"));
        answer.put("phone", mobile);
        return answer;
    }

    private static Object pushToken(JSONObject user) {
        JSONObject answer = new JSONObject();
        answer.put("user_id", user.getString("user_id"));
        return answer;
    }

    /** A WeChat account of the records, found by the code that WeChat hands the app or by the token that the code was exchanged for. */
    private JSONObject weixin(String key, String value) throws Fail {
        for (Object o : data.getJSONArray("weixin")) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("110106", "微信授权失败");
    }

    private Object weixinToken(Map<String, String> p) throws Fail {
        JSONObject account = weixin("code", need(p, "code"));
        if (!account.containsKey("weixin_token")) {
            account.put("weixin_token", Long.toHexString(random.nextLong()));
        }
        JSONObject user = null;
        for (Object o : data.getJSONArray("users")) {
            if (account.getString("openid").equals(((JSONObject) o).getString("openid"))) {
                user = (JSONObject) o;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("youhui_token", user == null ? "" : user.getString("access_token"));
        answer.put("phone", user == null ? "" : user.getString("mobile"));
        answer.put("weixin_token", account.getString("weixin_token"));
        return answer;
    }

    private static Object weixinInfo(JSONObject account) {
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"nickname", "sex", "headimgurl"}) {
            answer.put(key, account.getString(key));
        }
        return answer;
    }

    private Object register(Map<String, String> p) throws Fail {
        String mobile = need(p, "mobile");
        JSONObject account = weixin("weixin_token", need(p, "weixin_token"));
        String inviter = "";
        String bind = p.getOrDefault("bind_code", "");
        if (!bind.isEmpty()) {
            for (Object o : data.getJSONArray("users")) {
                if (bind.equals(((JSONObject) o).getString("user_code"))) {
                    inviter = ((JSONObject) o).getString("user_id");
                }
            }
            if (inviter.isEmpty()) {
                throw new Fail("110107", "邀请码不存在");
            }
        }
        checkSms(mobile, "register", need(p, "mobile_verify_code"));
        JSONArray users = data.getJSONArray("users");
        int id = 10001;
        for (Object o : users) {
            id = Math.max(id, ((JSONObject) o).getIntValue("user_id") + 1);
        }
        JSONObject user = (JSONObject) data.getJSONObject("new_user").clone();
        user.put("user_id", String.valueOf(id));
        user.put("mobile", mobile);
        user.put("nickname", p.getOrDefault("nickname", mobile));
        user.put("sex", p.getOrDefault("sex", "0"));
        user.put("avatar", p.getOrDefault("avatar", ""));
        user.put("openid", account.getString("openid"));
        user.put("inviter_id", inviter);
        user.put("user_code", "YH" + id);
        user.put("access_token", Long.toHexString(random.nextLong()));
        users.add(user);
        JSONObject answer = new JSONObject();
        answer.put("access_token", user.getString("access_token"));
        return answer;
    }

    private Object passwordRetrieval(Map<String, String> p) throws Fail {
        String mobile = need(p, "mobile");
        String password = need(p, "new_password");
        checkSms(mobile, "password_retrieval", need(p, "mobile_verify_code"));
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail("110108", "密码长度需要在6-20之间");
        }
        byMobile(mobile).put("password", password);
        return null;
    }

    /** The My tab: the classrooms for everybody, and the user's own figures when signed in. */
    private Object myInfo(Map<String, String> p) throws Fail {
        JSONObject user = user(p);
        JSONObject answer = new JSONObject();
        answer.put("youhui_classroom", data.get("classrooms"));
        answer.put("more_classroom", data.get("more_classroom"));
        if (user == null) {
            return answer;
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"avatar", "user_code", "you_coin", "hui_coin_freeze", "can_provide_hui_coin", "is_plus", "has_salescenter_permission"}) {
            info.put(key, user.get(key));
        }
        info.put("show_name", user.getString("nickname"));
        info.put("phone", user.getString("mobile"));
        answer.put("user_info", info);
        answer.put("banner", data.get("my_banner"));
        answer.put("red", user.get("red"));
        JSONObject order = new JSONObject();
        int total = 0;
        for (String status : new String[]{"payment", "delivery", "receipt"}) {
            int n = Orders.count(mine("orders", user), status);
            order.put(status, String.valueOf(n));
            total += n;
        }
        order.put("total", String.valueOf(total));
        answer.put("order", order);
        return answer;
    }

    /** Guests see nothing new; a user's badges are counters in the user's record. */
    private Object badges(Map<String, String> p) throws Fail {
        JSONObject user = user(p);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"my_new", "recommend_order_num_new", "recommend_num_new"}) {
            answer.put(key, count(user == null ? 0 : user.getJSONObject("badges").getIntValue(key)));
        }
        return answer;
    }

    private Object unread(Map<String, String> p) throws Fail {
        JSONObject user = user(p);
        int n = 0;
        for (JSONObject m : user == null ? new ArrayList<JSONObject>() : mine("messages", user)) {
            n += "0".equals(m.getString("is_read")) ? 1 : 0;
        }
        JSONObject answer = new JSONObject();
        answer.put("total_no_read_num", String.valueOf(n));
        return answer;
    }

    /** The user's cart lines of the posted cart_type (1, the shop's cart, when none is posted). */
    private Object cartNum(Map<String, String> p) throws Fail {
        JSONObject user = user(p);
        int n = 0;
        String type = p.getOrDefault("cart_type", "1");
        for (JSONObject line : user == null ? new ArrayList<JSONObject>() : mine("cart", user)) {
            n += type.equals(line.getString("cart_type")) ? 1 : 0;
        }
        JSONObject answer = new JSONObject();
        answer.put("num", String.valueOf(n));
        answer.put("user_id", user == null ? "" : user.getString("user_id"));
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

    /** A product's category is a sub-category (of the records categories), so it is in its own and in its parent. */
    boolean inCategory(String categories, String category, String wanted) {
        for (Object o : data.getJSONArray(categories)) {
            JSONObject c = (JSONObject) o;
            if (category.equals(c.getString("category_id")) && wanted.equals(c.getString("parent_id"))) {
                return true;
            }
        }
        return category.equals(wanted);
    }

    private Object products(Map<String, String> p) throws Fail {
        return page(found(p), p);
    }

    /** The products that the posted category, channel, keyword and filters find, in the posted order. */
    List<JSONObject> found(Map<String, String> p) throws Fail {
        String category = p.get("category_id");
        String channel = p.get("channel_name");
        String keyword = p.get("keyword");
        double from = price(p, "start_price", 0);
        double to = price(p, "end_price", Double.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("products")) {
            JSONObject r = (JSONObject) o;
            double yuan = r.getDoubleValue("price") / 100;
            if ((category == null || inCategory("categories", r.getString("category_id"), category)) && (keyword == null || r.getString("title").contains(keyword))
                    && (channel == null || channel.equals(r.getString("channel_name")))
                    && yuan >= from && yuan <= to && chosen(r, p)) {
                found.add(r);
            }
        }
        return sorted(found, p);
    }

    /** The posted sort of a product list, by the names of the shop's lists (numbers), the searches and the Taobao lists. */
    static List<JSONObject> sorted(List<JSONObject> found, Map<String, String> p) {
        switch (p.getOrDefault("sort", "")) {
            case "4":
            case "total_sales_des":
            case "sale_num_desc":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("sale_num")));
                break;
            case "3":
            case "price_asc":
                found.sort(Comparator.comparingDouble(r -> r.getDoubleValue("price")));
                break;
            case "2":
            case "price_des":
            case "price_desc":
                found.sort(Comparator.comparingDouble(r -> -r.getDoubleValue("price")));
                break;
            case "6":
            case "9":
                found.sort(Comparator.comparing(r -> r.getString("coupon_text").isEmpty()));
                break;
            case "coupon_amount_desc":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("coupon_amount")));
                break;
            case "tk_rate_asc":
                found.sort(Comparator.comparingDouble(r -> r.getDoubleValue("tk_rate")));
                break;
        }
        return found;
    }

    /** The posted page (page, num) of a list. */
    static JSONObject page(List<?> found, Map<String, String> p) throws Fail {
        return lists(rows(found, p, "num"));
    }

    /** The rows of the posted page of a list, as many a page as posted under size (num; number on the shop host). */
    static <T> List<T> rows(List<T> found, Map<String, String> p, String size) throws Fail {
        int num = number(p, size);
        return rows(found, (number(p, "page") - 1) * num, num);
    }

    /** num rows of a list from start, as many as there are. */
    static <T> List<T> rows(List<T> found, int start, int num) {
        int from = Math.min(start, found.size());
        return found.subList(from, Math.min(from + num, found.size()));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static double price(Map<String, String> p, String key, double none) throws Fail {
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

    /** A QR code's image (a plain solid placeholder) kept under the key; its url. */
    String qrCode(String key) throws Fail {
        try {
            files.put(key, Wallet.poster("#000000"));
        } catch (IOException e) {
            throw new Fail("50000", "二维码生成失败");
        }
        return base + FILES + key;
    }

    /** Where an upload goes: the form posts the file with the key to the stand-in, which serves it under the url. */
    private Object signData(Map<String, String> p) throws Fail {
        signedIn(p);
        String key = need(p, "project") + "/" + need(p, "module") + "/" + Long.toHexString(random.nextLong()) + ".jpg";
        JSONObject form = new JSONObject();
        form.put("key", key);
        JSONObject answer = new JSONObject();
        answer.put("url", base + FILES + key);
        answer.put("action", base + UPLOAD);
        answer.put("appendForm", form);
        return answer;
    }

    /** A multipart form post of the fields that signData handed out and the file: the file is kept under its key. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        String key = null;
        byte[] file = null;
        if (type != null && type.contains("boundary=")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.endsWith("\r\n")) {
                    continue;
                }
                String value = part.substring(head + 4, part.length() - 2);
                if (part.substring(0, head).contains("name=\"key\"")) {
                    key = value;
                } else if (part.substring(0, head).contains("name=\"file\"")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        if (key == null || file == null) {
            send(ex, 400, new byte[0]);
            return;
        }
        files.put(key, file);
        send(ex, 200, "{\"key\":\"".concat(key).concat("\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file, by the url that signData handed out (null when nothing was uploaded there). */
    public byte[] file(String url) {
        return url.startsWith(base + FILES) ? files.get(url.substring((base + FILES).length())) : null;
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
