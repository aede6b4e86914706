/*
 * The API server stand-in's physical store, stock purchasing and marketing centre endpoints: whether the
 * user's physical store is open (records physical_stores), the stock (business) catalogue
 * (stock_categories, stock_products; bought through the cart with cart_type 2), a product shared with
 * the user's retail price as a QR (stock_shares), and the sales centre: the user's level (agent_levels,
 * by the TVs sold), stock (my_stock) and sales (stock_sales). Amounts are in cents.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.need;
import static com.fenvonix.app.youhui.server.ApiServer.number;
import static com.fenvonix.app.youhui.server.ApiServer.yuan;

class Stock {
    private final ApiServer api;

    Stock(ApiServer api) {
        this.api = api;
    }

    private JSONObject product(String id) throws Fail {
        for (Object o : api.records("stock_products")) {
            if (id.equals(((JSONObject) o).getString("product_id"))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("40004", "商品不存在");
    }

    /** CHECK_IS_OPEN: is_open 1 when the user has a physical store, else 2 with the page about opening one. */
    Object isOpen(Map<String, String> p) throws Fail {
        boolean open = !api.mine("physical_stores", api.signedIn(p)).isEmpty();
        JSONObject answer = new JSONObject();
        answer.put("is_open", open ? 1 : 2);
        answer.put("about_uri", open ? "" : api.data().getString("physical_store_about"));
        return answer;
    }

    Object categories(Map<String, String> p) throws Fail {
        api.signedIn(p);
        return ApiServer.lists(api.records("stock_categories"));
    }

    /** STOCK_PRODUCT_LISTS: the products of the posted category or with the keyword in their title. */
    Object products(Map<String, String> p) throws Fail {
        api.signedIn(p);
        String category = p.get("category_id");
        String keyword = p.get("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("stock_products")) {
            JSONObject r = (JSONObject) o;
            if ((category == null || category.equals(r.getString("category_id"))) && (keyword == null || r.getString("title").contains(keyword))) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"product_id", "title", "sub_title", "thumb", "price", "price_title", "market_price", "market_price_title", "tips"}) {
                    row.put(key, r.getString(key));
                }
                row.put("no_stock", r.getIntValue("stock") > 0 ? 1 : 2);
                found.add(row);
            }
        }
        return ApiServer.page(found, p);
    }

    /** GET_BUSINESS_PRODUCT: a stock product with its prices (purchase, market, guide), stock and images. */
    Object item(Map<String, String> p) throws Fail {
        api.signedIn(p);
        return item(need(p, "product_id"));
    }

    private JSONObject item(String id) throws Fail {
        JSONObject r = product(id);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"product_id", "title", "sub_title", "price", "price_title", "market_price", "market_price_title", "guide_price",
                "guide_price_title", "thumb", "tips", "detail_url", "min_buy_num", "max_buy_num"}) {
            answer.put(key, r.getString(key));
        }
        answer.put("big_thumb", r.getString("thumb"));
        answer.put("images", r.getJSONArray("images"));
        answer.put("on_stock_num", r.getString("stock"));
        answer.put("no_stock", r.getIntValue("stock") > 0 ? "1" : "2");
        answer.put("sku_count", "0");
        return answer;
    }

    /** SHARE_PRODUCT_CODE: the product with the QR of the user's share at the posted retail price (cents). */
    Object share(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject answer = item(need(p, "product_id"));
        int price = number(p, "price");
        JSONArray shares = api.records("stock_shares");
        JSONObject share = new JSONObject();
        share.put("user_id", user.getString("user_id"));
        share.put("product_id", answer.getString("product_id"));
        share.put("price", price);
        share.put("qrcode", api.qrCode("business/share/" + (shares.size() + 1) + ".png"));
        shares.add(share);
        answer.put("qrcode", share.getString("qrcode"));
        return answer;
    }

    /** SALESCENTER: the user's level by the TVs sold, with the amount and number sold. */
    Object salescenter(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        if (user.getIntValue("has_salescenter_permission") != 1) {
            throw new Fail("150101", "您暂时没有权限！需晋升为销售专员！");
        }
        long amount = 0;
        int num = 0;
        for (JSONObject sale : api.mine("stock_sales", user)) {
            amount += sale.getLongValue("price") * sale.getIntValue("num");
            num += sale.getIntValue("num");
        }
        String level = "";
        for (Object o : api.records("agent_levels")) {
            level = num >= ((JSONObject) o).getIntValue("min_num") ? ((JSONObject) o).getString("name") : level;
        }
        JSONObject answer = new JSONObject();
        answer.put("my_agent_level_name", level);
        answer.put("total_consumer_amount_text", "¥" + yuan(amount));
        answer.put("already_buy_amount_text", num + "台");
        return answer;
    }

    Object myStock(Map<String, String> p) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject held : api.mine("my_stock", api.signedIn(p))) {
            JSONObject r = product(held.getString("product_id"));
            JSONObject row = new JSONObject();
            row.put("title", r.getString("title"));
            row.put("thumb", r.getString("thumb"));
            row.put("price", r.getIntValue("price"));
            row.put("surplus_num", held.getString("surplus_num"));
            found.add(row);
        }
        return ApiServer.page(found, p);
    }

    Object mySales(Map<String, String> p) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject sale : api.mine("stock_sales", api.signedIn(p))) {
            JSONObject r = product(sale.getString("product_id"));
            JSONArray text = new JSONArray();
            text.add("销售数量：" + sale.getIntValue("num") + "台");
            text.add("销售单价：¥" + yuan(sale.getLongValue("price")));
            text.add("销售时间：" + sale.getString("ctime"));
            JSONObject row = new JSONObject();
            row.put("title", r.getString("title"));
            row.put("thumb", r.getString("thumb"));
            row.put("text", text);
            found.add(row);
        }
        return ApiServer.page(found, p);
    }
}
