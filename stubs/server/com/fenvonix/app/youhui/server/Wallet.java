/*
 * The API server stand-in's account endpoints (member host, the earnings list of the hui host and the
 * pay password checks of the passport host): coins and balance, trade records, the Alipay account and
 * withdrawals, order earnings, invited users, the badge reset, the invitation posters and the daily
 * red packet, kept in the users and the records trade_records, alipay_accounts, withdraws,
 * withdraw_config, earnings and share_posters. Amounts are in cents; a user's balance is
 * can_provide_hui_coin. A withdrawal's status is "1" under review, "2" paid out, "4" refused for a
 * wrong account; an earning's balance_status is 2 pending, 1 settled, 3 void.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Wallet {
    private static final String[] STATUS_NAMES = {"", "已结算", "待结算", "已失效"};
    private static final String[] STATUS_COLORS = {"", "#6EE43A", "#FF9402", "#999999"};
    private final ApiServer api;
    private final Random random = new Random();
    /** Pay codes that createCode handed out, each good once: code → user_id. */
    private final Map<String, String> payCodes = new HashMap<>();

    Wallet(ApiServer api) throws IOException {
        this.api = api;
        for (Object o : api.records("share_posters")) {
            api.files.put(((JSONObject) o).getString("img"), poster(((JSONObject) o).getString("color")));
        }
    }

    /** A poster's image: a plain solid placeholder of its colour. */
    static byte[] poster(String color) throws IOException {
        BufferedImage image = new BufferedImage(270, 480, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[270 * 480];
        Arrays.fill(pixels, Integer.parseInt(color.substring(1), 16));
        image.setRGB(0, 0, 270, 480, pixels, 0, 270);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int cents(JSONObject record, String key) {
        return Integer.parseInt(String.valueOf(record.getOrDefault(key, "0")));
    }

    private static void add(JSONObject user, String key, int money) {
        user.put(key, String.valueOf(cents(user, key) + money));
    }

    /** The user's record of a list whose key has the posted value. */
    private JSONObject mine(String records, JSONObject user, String key, String value, String missing) throws Fail {
        for (JSONObject r : api.mine(records, user)) {
            if (value.equals(r.getString(key))) {
                return r;
            }
        }
        throw new Fail("130101", missing);
    }

    Object accountInfo(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"you_coin", "you_coin_freeze", "you_coin_cumulative", "hui_coin_freeze", "hui_coin_cumulative"}) {
            answer.put(key, String.valueOf(cents(user, key)));
        }
        answer.put("hui_coin", user.getString("can_provide_hui_coin"));
        return answer;
    }

    /** The user's trade records, newest first, of the posted money types (comma separated), operate type and trade type. */
    Object recordLists(Map<String, String> p) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : api.mine("trade_records", api.signedIn(p))) {
            if (posted(p, "money_type", r) && posted(p, "operate_type", r) && posted(p, "trade_type", r)) {
                found.add(r);
            }
        }
        return ApiServer.page(found, p);
    }

    private static boolean posted(Map<String, String> p, String key, JSONObject r) {
        return !p.containsKey(key) || Arrays.asList(p.get(key).split(",")).contains(r.getString(key));
    }

    Object recordDetail(Map<String, String> p) throws Fail {
        JSONObject r = mine("trade_records", api.signedIn(p), "guid", ApiServer.need(p, "guid"), "交易记录不存在");
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"money_name", "money", "operate_type"}) {
            answer.put(key, r.getString(key));
        }
        answer.put("lists", r.get("details"));
        return answer;
    }

    /** A trade record of the user's balance, as the list shows it, with its detail lines. */
    private void trade(JSONObject user, String type, int money, String operate, String... details) {
        JSONObject r = new JSONObject();
        r.put("guid", Long.toHexString(random.nextLong()));
        r.put("user_id", user.getString("user_id"));
        r.put("money_name", "余额");
        r.put("icon", "");
        r.put("money", String.valueOf(money));
        r.put("money_type", "2");
        r.put("trade_type", type);
        r.put("operate_type", operate);
        r.put("ctime", ApiServer.now());
        JSONArray lines = new JSONArray();
        for (int i = 0; i < details.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("name", details[i]);
            line.put("value", details[i + 1]);
            lines.add(line);
        }
        r.put("details", lines);
        api.records("trade_records").add(0, r);
    }

    /** The common SMS: a code for the posted action, sent to the posted mobile. */
    Object sendSms(Map<String, String> p) throws Fail {
        api.signedIn(p);
        return api.sendSms(p.get("mobile"), ApiServer.need(p, "action"));
    }

    private JSONObject account(JSONObject user) {
        List<JSONObject> found = api.mine("alipay_accounts", user);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Binds (or replaces) the user's Alipay account with the code sent to the user's own mobile. */
    Object bindAlipay(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String number = ApiServer.need(p, "alipay");
        String name = ApiServer.need(p, "real_name");
        api.checkSms(user.getString("mobile"), "binding_alipay", p.get("mobile_verify_code"));
        JSONObject account = account(user);
        if (account == null) {
            account = new JSONObject();
            account.put("user_id", user.getString("user_id"));
            api.records("alipay_accounts").add(account);
        }
        account.put("name", name);
        account.put("number", number);
        return null;
    }

    Object isBound(Map<String, String> p) throws Fail {
        JSONObject answer = new JSONObject();
        answer.put("is_already_bound", account(api.signedIn(p)) == null ? "0" : "1");
        return answer;
    }

    Object defaultAccount(Map<String, String> p) throws Fail {
        JSONObject account = account(api.signedIn(p));
        if (account == null) {
            throw new Fail("130102", "请先绑定支付宝");
        }
        JSONObject answer = new JSONObject();
        answer.put("name", account.getString("name"));
        answer.put("number", account.getString("number"));
        return answer;
    }

    Object canProvideMoney(Map<String, String> p) throws Fail {
        JSONObject answer = new JSONObject();
        answer.put("true_arrival_money", api.signedIn(p).getString("can_provide_hui_coin"));
        return answer;
    }

    Object config(Map<String, String> p) throws Fail {
        api.signedIn(p);
        return api.data().getJSONObject("withdraw_config");
    }

    Object hasPayPassword(Map<String, String> p) throws Fail {
        JSONObject answer = new JSONObject();
        answer.put("has_pay_password", api.signedIn(p).getString("pay_password").isEmpty() ? 0 : 1);
        return answer;
    }

    /** Checks the pay password and hands out a code that one payment or withdrawal may use. */
    Object createCode(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String password = ApiServer.need(p, "password");
        ApiServer.need(p, "type");
        if (user.getString("pay_password").isEmpty()) {
            throw new Fail("110120", "请先设置支付密码");
        }
        if (!password.equals(user.getString("pay_password"))) {
            throw new Fail("110121", "支付密码错误，请重新输入");
        }
        String code = Long.toHexString(random.nextLong());
        payCodes.put(code, user.getString("user_id"));
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        return answer;
    }

    private void useCode(JSONObject user, Map<String, String> p) throws Fail {
        if (!user.getString("user_id").equals(payCodes.remove(ApiServer.need(p, "password_code")))) {
            throw new Fail("110122", "支付授权已失效，请重新输入支付密码");
        }
    }

    /** Withdraws the posted cents from the balance to the posted account: the balance drops and the withdrawal is under review. */
    Object apply(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        if (account(user) == null) {
            throw new Fail("130102", "请先绑定支付宝");
        }
        useCode(user, p);
        int money;
        try {
            money = (int) Math.round(Double.parseDouble(ApiServer.need(p, "money")));
        } catch (NumberFormatException e) {
            throw new Fail("40001", "参数错误: money");
        }
        JSONObject config = api.data().getJSONObject("withdraw_config");
        if (money < cents(config, "min_money")) {
            throw new Fail("130103", "满" + cents(config, "min_money") / 100 + "元可提现");
        }
        if (money > cents(user, "can_provide_hui_coin")) {
            throw new Fail("130104", "可提现余额不足");
        }
        add(user, "can_provide_hui_coin", -money);
        long id = 0;
        for (Object o : api.records("withdraws")) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id"));
        }
        JSONObject w = new JSONObject();
        w.put("id", String.valueOf(id + 1));
        w.put("user_id", user.getString("user_id"));
        w.put("type_name", "支付宝");
        w.put("name", ApiServer.need(p, "name"));
        w.put("number", ApiServer.need(p, "number"));
        w.put("money", String.valueOf(money));
        w.put("counter_fee", config.getString("counter_fee"));
        w.put("serial_number", "TX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (id + 1));
        w.put("insert_time", ApiServer.now());
        w.put("check_time", "");
        w.put("payment_time", LocalDate.now().plusDays(3).toString());
        w.put("comment", "");
        review(w);
        api.records("withdraws").add(0, w);
        trade(user, "余额提现", money, "2", "提现账号", w.getString("number"), "流水号", w.getString("serial_number"));
        return withdrawal(w);
    }

    private static void review(JSONObject w) {
        w.put("status", "1");
        w.put("status_name", "审核中");
    }

    private static JSONObject withdrawal(JSONObject w) {
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"payment_time", "number", "money", "counter_fee"}) {
            answer.put(key, w.getString(key));
        }
        return answer;
    }

    /** The user's withdrawals, newest first, with the total paid out. */
    Object withdraws(Map<String, String> p) throws Fail {
        List<JSONObject> all = api.mine("withdraws", api.signedIn(p));
        int total = 0;
        for (JSONObject w : all) {
            total += "2".equals(w.getString("status")) ? cents(w, "money") : 0;
        }
        JSONObject answer = ApiServer.page(all, p);
        answer.put("total_withdraw_hui_coin", String.valueOf(total));
        return answer;
    }

    Object withdrawDetail(Map<String, String> p) throws Fail {
        return mine("withdraws", api.signedIn(p), "id", ApiServer.need(p, "withdraw_id"), "提现记录不存在");
    }

    /** A withdrawal refused for a wrong account goes to review again with the posted account. */
    Object editAlipay(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject w = mine("withdraws", user, "id", ApiServer.need(p, "withdraw_id"), "提现记录不存在");
        if (!"4".equals(w.getString("status"))) {
            throw new Fail("130105", "该提现不能修改到账信息");
        }
        useCode(user, p);
        w.put("name", ApiServer.need(p, "name"));
        w.put("number", ApiServer.need(p, "number"));
        w.put("comment", "");
        review(w);
        return withdrawal(w);
    }

    /** The user's order earnings of the posted balance_status (0: all), with the totals of those not void per coin. */
    Object earnings(Map<String, String> p) throws Fail {
        String status = ApiServer.need(p, "balance_status");
        List<JSONObject> found = new ArrayList<>();
        int[] totals = new int[4];
        for (JSONObject e : api.mine("earnings", api.signedIn(p))) {
            int s = e.getIntValue("balance_status");
            boolean you = "1".equals(e.getString("money_type"));
            if (s != 3) {
                totals[you ? 0 : 1] += e.getIntValue("money");
                totals[you ? 2 : 3]++;
            }
            if (!"0".equals(status) && !status.equals(String.valueOf(s))) {
                continue;
            }
            JSONObject row = (JSONObject) e.clone();
            row.put("order_number_text", "订单号");
            row.put("create_time_text", "下单时间");
            row.put("final_time_text", "结算时间");
            row.put("money_text", (you ? "优币收益 " : "现金收益 ") + String.format("%.2f", e.getIntValue("money") / 100.0));
            row.put("status_name", STATUS_NAMES[s]);
            row.put("color", STATUS_COLORS[s]);
            found.add(row);
        }
        JSONObject answer = ApiServer.page(found, p);
        answer.put("total_you_coin", totals[0]);
        answer.put("total_hui_coin", totals[1]);
        answer.put("total_you_num", totals[2]);
        answer.put("total_hui_num", totals[3]);
        return answer;
    }

    /** Marks one of the user's badges seen: its counter goes to 0. */
    Object reset(Map<String, String> p) throws Fail {
        JSONObject badges = api.signedIn(p).getJSONObject("badges");
        String name = ApiServer.need(p, "name");
        if (!badges.containsKey(name)) {
            throw new Fail("40001", "参数错误: name");
        }
        badges.put(name, 0);
        return null;
    }

    /** The users that this user invited. */
    Object fans(Map<String, String> p) throws Fail {
        String id = api.signedIn(p).getString("user_id");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("users")) {
            JSONObject u = (JSONObject) o;
            if (id.equals(u.getString("inviter_id"))) {
                JSONObject fan = new JSONObject();
                fan.put("show_name", u.getString("nickname"));
                fan.put("avatar", u.getString("avatar"));
                fan.put("addtime", u.getString("addtime"));
                fan.put("wechat_qrcode", u.getString("wechat_qrcode"));
                found.add(fan);
            }
        }
        JSONObject answer = ApiServer.page(found, p);
        answer.put("count", String.valueOf(found.size()));
        return answer;
    }

    /** The invitation posters, served by the stand-in. */
    Object posters(Map<String, String> p) throws Fail {
        api.signedIn(p);
        JSONArray thumbs = new JSONArray();
        for (Object o : api.records("share_posters")) {
            JSONObject thumb = new JSONObject();
            thumb.put("img", api.base() + ApiServer.FILES + ((JSONObject) o).getString("img"));
            thumb.put("selected", ((JSONObject) o).getString("selected"));
            thumbs.add(thumb);
        }
        JSONObject answer = new JSONObject();
        answer.put("share_thumbs", thumbs);
        return answer;
    }

    /** Opens one of the user's red packets: its money (the next of red.moneys) goes to the balance. */
    Object grab(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject red = user.getJSONObject("red");
        int left = cents(red, "surplus_num");
        if (left <= 0) {
            throw new Fail("130106", "您的红包已经抢完了，明天再来吧");
        }
        JSONArray moneys = red.getJSONArray("moneys");
        int money = moneys == null || moneys.isEmpty() ? 1 + random.nextInt(500) : Integer.parseInt(String.valueOf(moneys.remove(0)));
        red.put("surplus_num", String.valueOf(left - 1));
        add(user, "can_provide_hui_coin", money);
        add(user, "hui_coin_cumulative", money);
        trade(user, "红包", money, "1", "来源", "今日红包");
        JSONObject answer = new JSONObject();
        answer.put("red_money", String.valueOf(money));
        answer.put("surplus_num", red.getString("surplus_num"));
        return answer;
    }
}
