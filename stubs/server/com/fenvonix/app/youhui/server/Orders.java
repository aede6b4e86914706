/*
 * The API server stand-in's order endpoints: the user's orders by status and their counts, an order's
 * detail, cancelling an unpaid order or sub-order, confirming receipt, a shipment's logistics (records
 * "shipments") and rating a received sub-order (into records "comments"). An order of records "orders"
 * is one row, or one row per sub-order of its "sub_orders" (the sub-order's own fields over the order's).
 * order_status "1" normal, "2" cancelled; logistic_status 2/3/4 not shipped, 5 shipped, 1 received;
 * is_comment "1" once rated. Amounts are in cents.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.TIME;
import static com.fenvonix.app.youhui.server.ApiServer.need;

class Orders {
    /** Minutes an unpaid order waits for payment. */
    private static final int PAY_MINUTES = 30;
    /** Per state of a row: its status name, the detail's description, then its buttons ("cancel": of the order or of the sub-order). */
    private static final Map<String, String[]> STATES = new HashMap<>();

    static {
        STATES.put("payment", new String[]{"待付款", "请在" + PAY_MINUTES + "分钟内完成支付", "cancel", "pay"});
        STATES.put("delivery", new String[]{"待发货", "商家正在备货，请耐心等待", "view_detail"});
        STATES.put("receipt", new String[]{"待收货", "商品已发出，请注意查收", "view_logistic", "confirm_receipt"});
        STATES.put("comment", new String[]{"待评价", "交易成功，快来评价吧", "view_logistic", "comment"});
        STATES.put("done", new String[]{"已完成", "交易已完成", "view_logistic"});
        STATES.put("cancelled", new String[]{"已取消", "订单已取消"});
    }

    private final ApiServer api;
    private final Profile profile;

    Orders(ApiServer api, Profile profile) {
        this.api = api;
        this.profile = profile;
    }

    /** ORDER_*_LISTS: the user's rows of the state ("" all), newest first, paged. */
    Object lists(Map<String, String> p, String state) throws Fail {
        List<JSONObject> rows = rows(api.mine("orders", api.signedIn(p)));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("ctime")).reversed());
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (state.isEmpty() || state.equals(state(row))) {
                JSONObject item = new JSONObject();
                for (String key : new String[]{"order_number", "sub_order_number", "logistic_number"}) {
                    item.put(key, row.get(key));
                }
                int num = 0;
                for (Object o : row.getJSONArray("products")) {
                    num += ((JSONObject) o).getIntValue("num");
                }
                item.put("total_num", num);
                item.put("total_money", row.get("pay_money"));
                item.put("status_name", STATES.get(state(row))[0]);
                item.put("events", events(row, false));
                item.put("lists", row.get("products"));
                found.add(item);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("order_lists", ApiServer.page(found, p).get("lists"));
        return answer;
    }

    /** GET_ORDER_NUM: the user's rows to pay, to ship and to receive. */
    Object counts(Map<String, String> p) throws Fail {
        List<JSONObject> orders = api.mine("orders", api.signedIn(p));
        JSONObject answer = new JSONObject();
        for (String state : new String[]{"payment", "delivery", "receipt"}) {
            answer.put(state + "_count", String.valueOf(count(orders, state)));
        }
        return answer;
    }

    /** GET_INFO: the sub-order, or the whole order when no sub-order is named. */
    Object detail(Map<String, String> p) throws Fail {
        JSONObject[] found = find(api.signedIn(p), p);
        JSONObject row = row(found[0], found[1]);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"order_number", "sub_order_number", "order_status", "pay_status", "pay_money", "pay_you_coin", "pay_hui_coin", "sum_money",
                "postage", "ctime", "delivery_time", "cancel_reason", "logistic_status", "logistic_company", "logistic_number"}) {
            answer.put(key, row.getOrDefault(key, ""));
        }
        String state = state(row);
        answer.put("status_name", STATES.get(state)[0]);
        answer.put("status_description", STATES.get(state)[1]);
        long left = PAY_MINUTES * 60 - Duration.between(LocalDateTime.parse(row.getString("ctime"), TIME), LocalDateTime.now()).getSeconds();
        answer.put("left_payment_time", state.equals("payment") ? String.valueOf(Math.max(0, left)) : "");
        answer.put("events", events(row, found[1] == null && !subs(found[0]).isEmpty()));
        JSONObject posted = row.getJSONObject("address");
        JSONObject address = new JSONObject();
        for (String key : new String[]{"receipt_username", "receipt_mobile", "receipt_address"}) {
            address.put(key, posted.get(key));
        }
        for (String region : new String[]{"province", "city", "area"}) {
            address.put(region + "_name", profile.region(posted.getString(region + "_code")).getString("name"));
        }
        answer.put("address", address);
        answer.put("products", ApiServer.lists(row.getJSONArray("products")));
        return answer;
    }

    /** ORDER_CANCEL: the unpaid order is cancelled and the coins it used go back to the user. */
    Object cancel(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject order = find(user, p)[0];
        cancellable(row(order, null));
        cancelled(order);
        for (JSONObject sub : subs(order)) {
            sub.put("order_status", "2");
        }
        refund(user, order);
        return tips("订单已取消");
    }

    /** ORDER_CHILE_CANCEL: the unpaid sub-order is cancelled, its amounts leave the order's and its coins go back; with the last one the order is cancelled. */
    Object cancelSub(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        need(p, "sub_order_number");
        JSONObject[] found = find(user, p);
        cancellable(row(found[0], found[1]));
        cancelled(found[1]);
        for (String key : new String[]{"sum_money", "pay_money", "pay_you_coin", "pay_hui_coin"}) {
            found[0].put(key, found[0].getLongValue(key) - found[1].getLongValue(key));
        }
        refund(user, found[1]);
        if (subs(found[0]).stream().allMatch(s -> "2".equals(s.getString("order_status")))) {
            cancelled(found[0]);
        }
        return tips("子订单已取消");
    }

    /** CONFIRM_RECEIPT: the shipped (sub-)order is received. */
    Object confirmReceipt(Map<String, String> p) throws Fail {
        JSONObject[] found = find(api.signedIn(p), p);
        if (!"receipt".equals(state(row(found[0], found[1])))) {
            throw new Fail("140303", "该订单不能确认收货");
        }
        (found[1] == null ? found[0] : found[1]).put("logistic_status", "1");
        return null;
    }

    /** logistic_info: the company, number and timeline (newest first) of a shipment of the user's. */
    Object logistics(Map<String, String> p) throws Fail {
        String number = need(p, "logistic_number");
        for (JSONObject row : rows(api.mine("orders", api.signedIn(p)))) {
            if (number.equals(row.getString("logistic_number"))) {
                JSONObject answer = new JSONObject();
                answer.put("logistic_number", number);
                answer.put("logistic_company", row.getString("logistic_company"));
                answer.put("data", new JSONArray());
                for (Object o : api.records("shipments")) {
                    if (number.equals(((JSONObject) o).getString("logistic_number"))) {
                        answer.put("data", ((JSONObject) o).get("data"));
                    }
                }
                return answer;
            }
        }
        throw new Fail("140305", "暂无物流信息");
    }

    /** COMMENTS_RELEASE: the received sub-order's rating (level 1 good to 3 bad, store_score stars 1–5) becomes a comment on each of its products. */
    Object comment(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        need(p, "sub_order_number");
        JSONObject[] found = find(user, p);
        JSONObject row = row(found[0], found[1]);
        if (!"comment".equals(state(row))) {
            throw new Fail("140304", "该订单不能评价");
        }
        String content = need(p, "content");
        int level = ApiServer.number(p, "level");
        JSONObject score;
        JSONArray pics;
        try {
            score = JSON.parseObject(need(p, "store_score"));
            pics = p.containsKey("pics") ? JSON.parseArray(p.get("pics")) : new JSONArray();
        } catch (JSONException e) {
            throw new Fail("40001", "参数错误: store_score, pics");
        }
        if (level > 3) {
            throw new Fail("40001", "参数错误: level");
        }
        for (String key : new String[]{"description", "logistics", "service"}) {
            if (score.getIntValue(key) < 1 || score.getIntValue(key) > 5) {
                throw new Fail("40001", "参数错误: " + key);
            }
        }
        JSONArray comments = api.records("comments");
        for (Object o : row.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            JSONObject c = new JSONObject();
            c.put("comment_id", String.valueOf(comments.size() + 1));
            c.put("product_id", product.getString("product_id"));
            for (String key : new String[]{"user_id", "nickname", "avatar"}) {
                c.put(key, user.get(key));
            }
            c.put("comment_time", LocalDate.now().toString());
            c.put("auction_sku", product.getString("standard"));
            c.put("content", content);
            c.put("reply_content", "");
            c.put("pics", pics);
            c.put("append_comment", null);
            c.put("level", level);
            c.put("store_score", score);
            comments.add(c);
        }
        found[1].put("is_comment", "1");
        return null;
    }

    /** The rows of the orders in the state (payment, delivery or receipt as Checkout sorts them). */
    static int count(List<JSONObject> orders, String state) {
        int n = 0;
        for (JSONObject row : rows(orders)) {
            n += state.equals(state(row)) ? 1 : 0;
        }
        return n;
    }

    private static List<JSONObject> rows(List<JSONObject> orders) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders) {
            if (subs(order).isEmpty()) {
                rows.add(row(order, null));
            }
            for (JSONObject sub : subs(order)) {
                rows.add(row(order, sub));
            }
        }
        return rows;
    }

    private static JSONObject row(JSONObject order, JSONObject sub) {
        JSONObject row = (JSONObject) order.clone();
        row.put("sub_order_number", "");
        if (sub != null) {
            row.putAll(sub);
        }
        return row;
    }

    private static List<JSONObject> subs(JSONObject order) {
        List<JSONObject> subs = new ArrayList<>();
        for (Object o : order.getJSONArray("sub_orders") == null ? new JSONArray() : order.getJSONArray("sub_orders")) {
            subs.add((JSONObject) o);
        }
        return subs;
    }

    /** payment, delivery, receipt (Checkout's tabs), comment (received, not rated), done or cancelled. */
    private static String state(JSONObject row) {
        if ("2".equals(row.getString("order_status"))) {
            return "cancelled";
        }
        String tab = Checkout.tab(row);
        if (!tab.isEmpty()) {
            return tab;
        }
        return "1".equals(row.getString("logistic_status")) && !"1".equals(row.getString("is_comment")) ? "comment" : "done";
    }

    /** The row's buttons; the whole of an order with sub-orders is only cancelled or paid as a whole. */
    private static List<String> events(JSONObject row, boolean whole) {
        String[] state = STATES.get(state(row));
        List<String> events = new ArrayList<>();
        for (String event : Arrays.asList(state).subList(2, state.length)) {
            if (event.equals("cancel")) {
                events.add(row.getString("sub_order_number").isEmpty() ? "cancel_main_order" : "cancel_sub_order");
            } else if (!whole || event.equals("pay")) {
                events.add(event);
            }
        }
        return events;
    }

    /** The user's order and sub-order (null: the whole order) of the form: by sub_order_number when one is posted. */
    private JSONObject[] find(JSONObject user, Map<String, String> p) throws Fail {
        String sub = p.getOrDefault("sub_order_number", "");
        String number = sub.isEmpty() ? need(p, "order_number") : "";
        for (JSONObject order : api.mine("orders", user)) {
            if (number.equals(order.getString("order_number"))) {
                return new JSONObject[]{order, null};
            }
            for (JSONObject s : subs(order)) {
                if (sub.equals(s.getString("sub_order_number"))) {
                    return new JSONObject[]{order, s};
                }
            }
        }
        throw new Fail("140206", "订单不存在");
    }

    private static void cancellable(JSONObject row) throws Fail {
        String state = state(row);
        if (state.equals("cancelled")) {
            throw new Fail("140302", "订单已取消");
        }
        if (!state.equals("payment")) {
            throw new Fail("140301", "订单已支付，不能取消");
        }
    }

    private static void cancelled(JSONObject part) {
        part.put("order_status", "2");
        part.put("cancel_reason", "取消原因：用户取消");
    }

    private static void refund(JSONObject user, JSONObject part) {
        user.put("you_coin", String.valueOf(user.getLongValue("you_coin") + part.getLongValue("pay_you_coin")));
        user.put("can_provide_hui_coin", String.valueOf(user.getLongValue("can_provide_hui_coin") + part.getLongValue("pay_hui_coin")));
    }

    private static JSONObject tips(String tips) {
        JSONObject answer = new JSONObject();
        answer.put("tips", tips);
        return answer;
    }
}
