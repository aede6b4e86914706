/*
 * The API server stand-in's merchant store endpoints (the shop host): store applications, the store
 * centre's figures, branch stores, payees and trades with their QR codes, kept in the records shops,
 * shop_branches, shop_payees and trades. A shop's status is "0" waiting, "1" open, "2" refused; a
 * trade's status is 2 created, 3 scanned by the customer, 1 complete.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Shops {
    private static final String[] REGIONS = {"province", "city", "area"};
    private final ApiServer api;
    private final Random random = new Random();

    Shops(ApiServer api) {
        this.api = api;
    }

    private JSONObject find(String records, String key, String value) {
        for (Object o : api.records(records)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The next id of a list of records: one more than the highest. */
    private String next(String records, String key) {
        long id = 0;
        for (Object o : api.records(records)) {
            id = Math.max(id, ((JSONObject) o).getLongValue(key));
        }
        return String.valueOf(id + 1);
    }

    /** The user's open shop; an application that is missing, waiting or refused answers as such. */
    private JSONObject owned(JSONObject user) throws Fail {
        JSONObject shop = find("shops", "user_id", user.getString("user_id"));
        if (shop == null) {
            throw new Fail("113117", "您还没有申请店铺");
        }
        if ("0".equals(shop.getString("status"))) {
            throw new Fail("113118", "店铺审核中");
        }
        if ("2".equals(shop.getString("status"))) {
            throw new Fail("113119", shop.getString("reason"));
        }
        return shop;
    }

    /** Where the user takes payments: a payee's branch, or the main store (branch 0) of the user's own shop. */
    private JSONObject place(JSONObject user) throws Fail {
        JSONObject payee = find("shop_payees", "user_id", user.getString("user_id"));
        if (payee != null) {
            return payee;
        }
        JSONObject place = new JSONObject();
        place.put("shop_id", owned(user).getString("shop_id"));
        place.put("shop_branch_id", "0");
        return place;
    }

    /** The complete trades of a place, newest first: the main store sees its branches' too. */
    private List<JSONObject> complete(JSONObject place) {
        String branch = place.getString("shop_branch_id");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("trades")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("shop_id").equals(place.getString("shop_id")) && t.getIntValue("status") == 1
                    && ("0".equals(branch) || branch.equals(t.getString("shop_branch_id")))) {
                found.add(0, t);
            }
        }
        return found;
    }

    Object detail(Map<String, String> p) throws Fail {
        JSONObject place = place(api.signedIn(p));
        JSONObject shop = find("shops", "shop_id", place.getString("shop_id"));
        String branch = place.getString("shop_branch_id");
        JSONObject answer = new JSONObject();
        answer.put("shop_id", shop.getString("shop_id"));
        answer.put("shop_name", "0".equals(branch) ? shop.getString("shop_name") : find("shop_branches", "shop_branch_id", branch).getString("shop_name"));
        answer.put("status", shop.getString("status"));
        answer.put("shop_branch_id", Integer.parseInt(branch));
        answer.put("shop_type", "0".equals(branch) ? "主账号" : "收款账号");
        answer.put("surplus_you_coin", shop.getIntValue("surplus_you_coin"));
        String today = ApiServer.now().substring(0, 10);
        int todayIn = 0, todayOut = 0, in = 0, out = 0;
        for (JSONObject t : complete(place)) {
            in += t.getIntValue("trade_money");
            out += t.getIntValue("fan_you_coin");
            if (t.getString("create_date").startsWith(today)) {
                todayIn += t.getIntValue("trade_money");
                todayOut += t.getIntValue("fan_you_coin");
            }
        }
        answer.put("today_payment", todayIn);
        answer.put("today_consumed_you_coin", todayOut);
        answer.put("total_trade_money", in);
        answer.put("consumed_you_coin", out);
        return answer;
    }

    Object info(Map<String, String> p) throws Fail {
        JSONObject shop = find("shops", "user_id", api.signedIn(p).getString("user_id"));
        if (shop == null) {
            throw new Fail("113117", "您还没有申请店铺");
        }
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"shop_name", "monthly_turnover", "shop_address", "business_license_src"}) {
            answer.put(key, shop.getString(key));
        }
        for (String region : REGIONS) {
            answer.put(region + "_code", shop.getString(region + "_code"));
            answer.put(region + "_name", shop.getString(region + "_name"));
        }
        return answer;
    }

    /** A first application, or (again) one that was refused: the shop waits for review. */
    Object apply(Map<String, String> p, boolean again) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject shop = find("shops", "user_id", user.getString("user_id"));
        if (again ? shop == null || !"2".equals(shop.getString("status")) : shop != null) {
            throw new Fail("113120", again ? "没有可重新提交的申请" : "您已申请过店铺");
        }
        if (shop == null) {
            shop = new JSONObject();
            shop.put("shop_id", next("shops", "shop_id"));
            shop.put("user_id", user.getString("user_id"));
            shop.put("surplus_you_coin", 0);
            shop.put("fan_rate", 10);
            api.records("shops").add(shop);
        }
        for (String key : new String[]{"shop_name", "monthly_turnover", "shop_address", "business_license_src"}) {
            shop.put(key, ApiServer.need(p, key));
        }
        for (String region : REGIONS) {
            String code = ApiServer.need(p, region + "_code");
            JSONObject district = find("districts", "code", code);
            shop.put(region + "_code", code);
            shop.put(region + "_name", district == null ? "" : district.getString("name"));
        }
        shop.put("status", "0");
        shop.put("reason", "");
        return null;
    }

    /** A trade of the amount (cents) at the user's place, with the customer's coins at the shop's rate; its QR (a plain placeholder image) holds qr_code_data. */
    Object create(Map<String, String> p) throws Fail {
        JSONObject place = place(api.signedIn(p));
        JSONObject shop = find("shops", "shop_id", place.getString("shop_id"));
        int money = ApiServer.number(p, "trade_money");
        JSONObject trade = new JSONObject();
        trade.put("trade_number", next("trades", "trade_number"));
        trade.put("shop_id", shop.getString("shop_id"));
        trade.put("shop_branch_id", place.getString("shop_branch_id"));
        trade.put("trade_money", money);
        trade.put("fan_you_coin", money * shop.getIntValue("fan_rate") / 100);
        trade.put("invoice_number", p.getOrDefault("invoice_number", ""));
        trade.put("invoice_src", p.getOrDefault("invoice_src", ""));
        trade.put("create_date", ApiServer.now());
        trade.put("company_name", shop.getString("shop_name"));
        trade.put("status", 2);
        trade.put("customer_id", "");
        trade.put("qr_code_data", Long.toHexString(random.nextLong()));
        api.records("trades").add(trade);
        JSONObject answer = shown(trade);
        answer.put("qr_code", api.qrCode("shop/qrcode/" + trade.getString("trade_number") + ".png"));
        return answer;
    }

    private static JSONObject shown(JSONObject trade) {
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"trade_number", "trade_money", "fan_you_coin", "create_date", "company_name"}) {
            answer.put(key, trade.get(key));
        }
        return answer;
    }

    /** A trade of the user's place, with its customer once scanned. */
    Object status(Map<String, String> p) throws Fail {
        JSONObject place = place(api.signedIn(p));
        JSONObject trade = find("trades", "trade_number", ApiServer.need(p, "trade_number"));
        if (trade == null || !trade.getString("shop_id").equals(place.getString("shop_id"))) {
            throw new Fail("113130", "订单不存在");
        }
        JSONObject answer = shown(trade);
        answer.put("status", trade.getIntValue("status"));
        JSONObject customer = find("users", "user_id", trade.getString("customer_id"));
        JSONObject info = new JSONObject();
        info.put("nickname", customer == null ? "" : customer.getString("nickname"));
        info.put("avatar", customer == null ? "" : customer.getString("avatar"));
        answer.put("user_info", info);
        return answer;
    }

    /** The customer scans a created trade's QR: the trade is theirs to confirm. */
    Object scan(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject trade = find("trades", "qr_code_data", ApiServer.need(p, "qr_code_data"));
        if (trade == null || trade.getIntValue("status") != 2 && (trade.getIntValue("status") != 3 || !user.getString("user_id").equals(trade.getString("customer_id")))) {
            throw new Fail("113131", "二维码已失效");
        }
        trade.put("status", 3);
        trade.put("customer_id", user.getString("user_id"));
        return shown(trade);
    }

    /** The customer confirms: the trade is complete and the shop's coins go to the customer. */
    Object confirm(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject trade = find("trades", "trade_number", ApiServer.need(p, "trade_number"));
        if (trade == null || trade.getIntValue("status") != 3 || !user.getString("user_id").equals(trade.getString("customer_id"))) {
            throw new Fail("113132", "订单状态已变更");
        }
        int coin = trade.getIntValue("fan_you_coin");
        JSONObject shop = find("shops", "shop_id", trade.getString("shop_id"));
        shop.put("surplus_you_coin", shop.getIntValue("surplus_you_coin") - coin);
        user.put("you_coin", String.valueOf(user.getIntValue("you_coin") + coin));
        trade.put("status", 1);
        return shown(trade);
    }

    Object tradeRecord(Map<String, String> p) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : complete(place(api.signedIn(p)))) {
            JSONObject customer = find("users", "user_id", t.getString("customer_id"));
            JSONObject item = new JSONObject();
            item.put("nickname", customer.getString("nickname"));
            item.put("avatar", customer.getString("avatar"));
            item.put("insert_time", t.getString("create_date"));
            item.put("trade_money", t.getIntValue("trade_money"));
            item.put("fan_you_coin", t.getIntValue("fan_you_coin"));
            found.add(item);
        }
        return ApiServer.lists(ApiServer.rows(found, p, "number"));
    }

    private List<JSONObject> branches(JSONObject shop) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("shop_branches")) {
            if (shop.getString("shop_id").equals(((JSONObject) o).getString("shop_id"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private JSONObject branch(JSONObject shop, String id) throws Fail {
        for (JSONObject b : branches(shop)) {
            if (b.getString("shop_branch_id").equals(id)) {
                return b;
            }
        }
        throw new Fail("113133", "店面不存在");
    }

    Object branchLists(Map<String, String> p) throws Fail {
        return ApiServer.lists(ApiServer.rows(branches(owned(api.signedIn(p))), p, "number"));
    }

    Object addBranch(Map<String, String> p) throws Fail {
        JSONObject shop = owned(api.signedIn(p));
        JSONObject branch = new JSONObject();
        branch.put("shop_branch_id", next("shop_branches", "shop_branch_id"));
        branch.put("shop_id", shop.getString("shop_id"));
        branch.put("shop_name", ApiServer.need(p, "shop_name"));
        branch.put("insert_time", ApiServer.now());
        api.records("shop_branches").add(branch);
        return null;
    }

    /** A branch goes with its payees. */
    Object removeBranch(Map<String, String> p) throws Fail {
        JSONObject branch = branch(owned(api.signedIn(p)), ApiServer.need(p, "shop_branch_id"));
        api.records("shop_branches").remove(branch);
        api.records("shop_payees").removeIf(o -> branch.getString("shop_branch_id").equals(((JSONObject) o).getString("shop_branch_id")));
        return null;
    }

    Object payeeLists(Map<String, String> p) throws Fail {
        JSONObject shop = owned(api.signedIn(p));
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("shop_payees")) {
            JSONObject payee = (JSONObject) o;
            if (shop.getString("shop_id").equals(payee.getString("shop_id"))) {
                JSONObject user = find("users", "user_id", payee.getString("user_id"));
                JSONObject item = new JSONObject();
                item.put("nickname", user.getString("nickname"));
                item.put("avatar", user.getString("avatar"));
                item.put("phone", user.getString("mobile"));
                item.put("shop_name", branch(shop, payee.getString("shop_branch_id")).getString("shop_name"));
                found.add(item);
            }
        }
        return ApiServer.lists(ApiServer.rows(found, p, "number"));
    }

    /** A registered user who takes no payments yet and has no shop of their own. */
    Object addPayee(Map<String, String> p) throws Fail {
        JSONObject shop = owned(api.signedIn(p));
        JSONObject branch = branch(shop, ApiServer.need(p, "shop_branch_id"));
        JSONObject user = find("users", "mobile", ApiServer.need(p, "payee_phone"));
        if (user == null) {
            throw new Fail("113134", "该手机号未注册");
        }
        if (find("shop_payees", "user_id", user.getString("user_id")) != null || find("shops", "user_id", user.getString("user_id")) != null) {
            throw new Fail("113135", "该用户已是商家或收款人");
        }
        JSONObject payee = new JSONObject();
        payee.put("user_id", user.getString("user_id"));
        payee.put("shop_id", shop.getString("shop_id"));
        payee.put("shop_branch_id", branch.getString("shop_branch_id"));
        api.records("shop_payees").add(payee);
        return null;
    }

    Object removePayee(Map<String, String> p) throws Fail {
        JSONObject shop = owned(api.signedIn(p));
        JSONObject user = find("users", "mobile", ApiServer.need(p, "payee_phone"));
        JSONObject payee = user == null ? null : find("shop_payees", "user_id", user.getString("user_id"));
        if (payee == null || !shop.getString("shop_id").equals(payee.getString("shop_id"))) {
            throw new Fail("113136", "收款人不存在");
        }
        api.records("shop_payees").remove(payee);
        return null;
    }

    /** A payee leaves the shop. */
    Object exitPayee(Map<String, String> p) throws Fail {
        JSONObject payee = find("shop_payees", "user_id", api.signedIn(p).getString("user_id"));
        if (payee == null) {
            throw new Fail("113136", "收款人不存在");
        }
        api.records("shop_payees").remove(payee);
        return null;
    }
}
