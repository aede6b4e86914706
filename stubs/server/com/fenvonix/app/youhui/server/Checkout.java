/*
 * The API server stand-in's checkout endpoints: the default address, the order's bill (coins that the
 * user may use), the ID number check, submitting an order (records "orders"), its pay status, the
 * charge for WeChat or Alipay, the products of an order to share, and the PLUS upgrade (records
 * "plus_orders"). Nothing here marks a charge paid: the payment platforms never answer the stand-in.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.need;
import static com.fenvonix.app.youhui.server.ApiServer.now;
import static com.fenvonix.app.youhui.server.ApiServer.yuan;

class Checkout {
    private final ApiServer api;
    private final ProductDetail detail;
    private final Cart cart;
    private final Random random = new Random();

    Checkout(ApiServer api, ProductDetail detail, Cart cart) {
        this.api = api;
        this.detail = detail;
        this.cart = cart;
    }

    /** get_default: the user's default address, an empty one when there is none. */
    Object defaultAddress(Map<String, String> p) throws Fail {
        for (JSONObject a : api.mine("addresses", api.signedIn(p))) {
            if ("1".equals(a.getString("is_default"))) {
                return a;
            }
        }
        return new JSONObject();
    }

    /** confirm: the bill of product_info with the coins the user chose to use (use_you_coin / use_hui_coin 1 yes, 2 no). */
    Object confirm(Map<String, String> p) throws Fail {
        return bill(api.signedIn(p), need(p, "product_info"), "1".equals(p.get("use_you_coin")), "1".equals(p.get("use_hui_coin")));
    }

    /** VERIFY_ID_NUMBER: is_id_number 1 for an 18-digit number whose check digit holds. */
    Object verifyIdNumber(Map<String, String> p) throws Fail {
        api.signedIn(p);
        JSONObject answer = new JSONObject();
        answer.put("is_id_number", idNumber(need(p, "receipt_id_number")) ? 1 : 0);
        return answer;
    }

    /**
     * submit: the order of product_info paid with the posted coins and money, which must be the bill's; the
     * stock goes down, the coins are spent, the purchased cart lines are gone. An order that the coins cover
     * is paid (pay_status 1); else it waits for payment (2).
     */
    Object submit(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        long you = cents(p, "pay_you_coin");
        long hui = cents(p, "pay_hui_coin");
        JSONObject bill = bill(user, need(p, "product_info"), you > 0, hui > 0);
        if (you != bill.getLongValue("pay_you_coin") || hui != bill.getLongValue("pay_hui_coin") || cents(p, "pay_money") != bill.getLongValue("pay_money")) {
            throw new Fail("140203", "订单金额有误，请重新确认订单");
        }
        String comment = p.getOrDefault("comment", "");
        if (comment.length() > 200) {
            throw new Fail("140204", "备注不能超过200字");
        }
        if (bill.getIntValue("need_id_number") == 1 && !idNumber(p.getOrDefault("receipt_id_number", ""))) {
            throw new Fail("140202", "请填写正确的身份证号码");
        }
        JSONObject address = new JSONObject();
        for (String key : new String[]{"receipt_username", "receipt_mobile", "receipt_address", "province_code", "city_code", "area_code"}) {
            address.put(key, need(p, key));
        }
        List<JSONObject> rows = bill.getJSONArray("product_info").toJavaList(JSONObject.class);
        for (JSONObject row : rows) {
            if (row.getIntValue("on_stock_num") < row.getIntValue("num")) {
                throw new Fail("140201", row.getString("title") + "库存不足");
            }
        }
        JSONArray products = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject r = detail.product(row.getString("product_id"));
            JSONObject s = cart.sku(r, row.getString("product_sku"));
            (s == null ? r : s).put("stock", row.getIntValue("on_stock_num") - row.getIntValue("num"));
            api.records("cart").removeIf(o -> user.getString("user_id").equals(((JSONObject) o).getString("user_id"))
                    && row.getString("product_id").equals(((JSONObject) o).getString("product_id")) && row.getString("product_sku").equals(((JSONObject) o).getString("product_sku")));
            JSONObject product = new JSONObject();
            for (String key : new String[]{"product_id", "detail_type", "product_sku", "title", "thumb", "standard", "price", "num"}) {
                product.put(key, row.get(key));
            }
            products.add(product);
        }
        user.put("you_coin", String.valueOf(user.getLongValue("you_coin") - you));
        user.put("can_provide_hui_coin", String.valueOf(user.getLongValue("can_provide_hui_coin") - hui));
        JSONArray orders = api.records("orders");
        JSONObject order = new JSONObject();
        order.put("order_number", number(orders.size()));
        order.put("user_id", user.getString("user_id"));
        order.put("order_status", "1");
        order.put("pay_status", bill.getLongValue("pay_money") == 0 ? "1" : "2");
        order.put("logistic_status", "2");
        order.put("logistic_company", "");
        order.put("logistic_number", "");
        order.put("payment_type", "");
        for (String key : new String[]{"sum_money", "pay_money", "pay_you_coin", "pay_hui_coin"}) {
            order.put(key, bill.getLongValue(key));
        }
        order.put("postage", 0);
        order.put("ctime", now());
        order.put("comment", comment);
        order.put("receipt_id_number", p.getOrDefault("receipt_id_number", ""));
        order.put("address", address);
        order.put("products", products);
        orders.add(order);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"order_number", "pay_status", "pay_money"}) {
            answer.put(key, String.valueOf(order.get(key)));
        }
        return answer;
    }

    /** GET_PAY_STATUS: the order's pay status and amount, with the share rewards and the promotion after payment. */
    Object payStatus(Map<String, String> p) throws Fail {
        JSONObject order = order(api.signedIn(p), need(p, "order_number"));
        JSONObject answer = (JSONObject) api.data().getJSONObject("pay_success").clone();
        for (String key : new String[]{"order_number", "pay_status", "pay_money"}) {
            answer.put(key, String.valueOf(order.get(key)));
        }
        return answer;
    }

    /** submit_charge: the charge of an unpaid order for the payment app (payment_type wx_app or ali_app). */
    Object charge(Map<String, String> p) throws Fail {
        String number = need(p, "order_number");
        return charge(order(api.signedIn(p), number), number, p);
    }

    /** GET_PRODUCT_LISTS: the products of the user's order, each once, to share. */
    Object products(Map<String, String> p) throws Fail {
        JSONObject order = order(api.signedIn(p), need(p, "order_number"));
        JSONArray products = new JSONArray();
        List<String> ids = new ArrayList<>();
        for (Object o : order.getJSONArray("products")) {
            JSONObject bought = (JSONObject) o;
            if (!ids.contains(bought.getString("product_id"))) {
                ids.add(bought.getString("product_id"));
                JSONObject r = detail.product(bought.getString("product_id"));
                JSONObject product = new JSONObject();
                for (String key : new String[]{"product_id", "title", "thumb"}) {
                    product.put(key, bought.get(key));
                }
                product.put("price_title", r.getString("price_title") + "¥" + yuan(bought.getLongValue("price")));
                product.put("parent_fan_hui_coin_title", r.getString("fan_text"));
                products.add(product);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("products", products);
        return answer;
    }

    /** UPGRADE_PLUS: a PLUS order for a user who is not PLUS yet; its pay_number is what the user pays. */
    Object upgradePlus(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        if ("1".equals(user.getString("is_plus"))) {
            throw new Fail("120301", "您已经是PLUS会员");
        }
        JSONArray plus = api.records("plus_orders");
        JSONObject order = new JSONObject();
        order.put("pay_number", "P" + number(plus.size()));
        order.put("user_id", user.getString("user_id"));
        order.put("pay_money", api.data().getJSONObject("payment").getLongValue("plus_money"));
        order.put("pay_status", "2");
        order.put("payment_type", "");
        plus.add(order);
        JSONObject answer = new JSONObject();
        answer.put("pay_number", order.getString("pay_number"));
        return answer;
    }

    /** submit_pluscharge: the charge of the user's unpaid PLUS order. */
    Object plusCharge(Map<String, String> p) throws Fail {
        String number = need(p, "pay_number");
        for (JSONObject order : api.mine("plus_orders", api.signedIn(p))) {
            if (number.equals(order.getString("pay_number"))) {
                return charge(order, number, p);
            }
        }
        throw new Fail("140206", "订单不存在");
    }

    /** The order's tab in the user's order counts: payment (unpaid), delivery (paid, not shipped), receipt (shipped), or none. */
    static String tab(JSONObject order) {
        if (!"1".equals(order.getString("order_status"))) {
            return "";
        }
        if ("2".equals(order.getString("pay_status"))) {
            return "payment";
        }
        String logistic = order.getString("logistic_status");
        return Arrays.asList("2", "3", "4").contains(logistic) ? "delivery" : "5".equals(logistic) ? "receipt" : "";
    }

    /**
     * The lines of product_info ([{product_id, product_sku, num}]) priced, and the coins: you coins up to the
     * products' you_coin, hui coins (the withdrawable balance) for the rest. An overseas product (platform 2,
     * 海外购) needs the receiver's ID number.
     */
    private JSONObject bill(JSONObject user, String productInfo, boolean useYou, boolean useHui) throws Fail {
        JSONArray lines;
        try {
            lines = JSON.parseArray(productInfo);
        } catch (JSONException e) {
            throw new Fail("40001", "参数错误: product_info");
        }
        if (lines == null || lines.isEmpty()) {
            throw new Fail("40001", "参数错误: product_info");
        }
        JSONArray rows = new JSONArray();
        long sum = 0;
        long deductible = 0;
        int needId = 0;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            int num = line.getIntValue("num");
            if (num <= 0) {
                throw new Fail("40001", "参数错误: num");
            }
            JSONObject row = cart.row(line.getString("product_id"), line.getString("product_sku"), num);
            boolean enough = row.getIntValue("on_stock_num") >= num;
            JSONObject stock = new JSONObject();
            stock.put("status", enough ? 2 : 1);
            stock.put("name", enough ? "现货" : "库存不足");
            row.put("stock", stock);
            rows.add(row);
            sum += row.getLongValue("price") * num;
            deductible += row.getLongValue("you_coin");
            needId |= "2".equals(row.getString("platform_id")) ? 1 : 0;
        }
        long youHave = user.getLongValue("you_coin");
        long huiHave = user.getLongValue("can_provide_hui_coin");
        long youMost = Math.min(youHave, Math.min(deductible, sum));
        long you = useYou ? youMost : 0;
        long huiMost = Math.min(huiHave, sum - you);
        long hui = useHui ? huiMost : 0;
        JSONObject bill = new JSONObject();
        bill.put("sum_money", sum);
        bill.put("sum_postage", "包邮");
        bill.put("pay_you_coin", you);
        bill.put("pay_you_coin_text", "共" + yuan(youHave) + "，可抵¥" + yuan(youMost));
        bill.put("pay_you_coin_can_select", youMost > 0 ? 1 : 0);
        bill.put("pay_you_coin_selected", you > 0 ? 1 : 0);
        bill.put("pay_hui_coin", hui);
        bill.put("pay_hui_coin_text", "共" + yuan(huiHave) + "，可抵¥" + yuan(huiMost));
        bill.put("pay_hui_coin_can_select", huiHave > 0 ? 1 : 0);
        bill.put("pay_hui_coin_selected", hui > 0 ? 1 : 0);
        bill.put("pay_money", sum - you - hui);
        bill.put("need_id_number", needId);
        bill.put("product_info", rows);
        return bill;
    }

    private JSONObject charge(JSONObject order, String number, Map<String, String> p) throws Fail {
        if ("1".equals(order.getString("pay_status"))) {
            throw new Fail("140205", "该订单已支付");
        }
        String type = need(p, "payment_type");
        JSONObject payment = api.data().getJSONObject("payment");
        String nonce = Long.toHexString(random.nextLong());
        String result;
        if ("wx_app".equals(type)) {
            JSONObject req = new JSONObject();
            req.put("appid", payment.getString("wx_appid"));
            req.put("partnerid", payment.getString("wx_partnerid"));
            // WeChat Pay issues the prepayid from its unified order call; in this stub it is made
            // up locally as "wx" plus the random nonce.
            req.put("prepayid", "wx" + nonce);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", nonce);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's APP payment expects a sign computed over these request fields with the
            // merchant key; in this stub the sign is an unrelated random hex value.
            req.put("sign", Long.toHexString(random.nextLong()).toUpperCase());
            result = req.toJSONString();
        } else if ("ali_app".equals(type)) {
            // Alipay's APP payment order string carries an RSA signature over its sorted
            // parameters, with fields such as sign_type, timestamp and version, and URL-encoded
            // values; in this stub the sign is the random nonce, those fields are absent and
            // nothing is encoded.
            result = "app_id=" + payment.getString("ali_app_id") + "&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                    + number + "\",\"total_amount\":\"" + yuan(order.getLongValue("pay_money"))
                    + "\"}&sign=" + nonce;
        } else {
            throw new Fail("40001", "参数错误: payment_type");
        }
        order.put("payment_type", type);
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        return answer;
    }

    private JSONObject order(JSONObject user, String number) throws Fail {
        for (JSONObject order : api.mine("orders", user)) {
            if (number.equals(order.getString("order_number"))) {
                return order;
            }
        }
        throw new Fail("140206", "订单不存在");
    }

    /** An amount in cents as the app posts it (a double such as "15900.0"). */
    private static long cents(Map<String, String> p, String key) throws Fail {
        try {
            return Math.round(Double.parseDouble(need(p, key)));
        } catch (NumberFormatException e) {
            throw new Fail("40001", "参数错误: " + key);
        }
    }

    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String number(int count) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", count + 1);
    }
}
