/*
 * The API server stand-in's cart endpoints: a user's cart lines by cart_type (1 the shop's cart when
 * none is posted, 2 the stock purchasing cart), each a product and its sku ("0" for a product without
 * specs) with a quantity, bounded by the stock and the product's min/max buy.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.need;
import static com.fenvonix.app.youhui.server.ApiServer.number;

class Cart {
    private final ApiServer api;
    private final ProductDetail detail;

    Cart(ApiServer api, ProductDetail detail) {
        this.api = api;
        this.detail = detail;
    }

    /** ADD_SHOP_CART: the quantity joins the user's line of the product and sku, or makes a new line. */
    Object add(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject r = detail.product(need(p, "product_id"));
        String sku = need(p, "product_sku");
        int stock = stock(r, sku);
        if (stock <= 0) {
            throw new Fail("140101", "已经没有库存了");
        }
        JSONObject line = line(user, p);
        int num = number(p, "num") + (line == null ? 0 : line.getIntValue("num"));
        bounds(r, num, stock);
        if (line == null) {
            line = new JSONObject();
            line.put("user_id", user.getString("user_id"));
            line.put("cart_type", p.getOrDefault("cart_type", "1"));
            line.put("product_id", r.getString("product_id"));
            line.put("product_sku", sku);
            api.records("cart").add(line);
        }
        line.put("num", num);
        return null;
    }

    /** GET_SHOPCART_LISTS: the user's lines of the cart type with their product, price, specs and stock. */
    Object lists(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject line : api.mine("cart", user)) {
            if (p.getOrDefault("cart_type", "1").equals(line.getString("cart_type"))) {
                rows.add(row(line.getString("product_id"), line.getString("product_sku"), line.getIntValue("num")));
            }
        }
        JSONObject answer = ApiServer.lists(rows);
        answer.put("count", rows.size());
        return answer;
    }

    /** SET_SHOP_CART_NUM: the line's new quantity, within the product's bounds and the stock. */
    Object set(Map<String, String> p) throws Fail {
        JSONObject line = line(api.signedIn(p), p);
        if (line == null) {
            throw new Fail("140102", "购物车中没有该商品");
        }
        JSONObject r = detail.product(line.getString("product_id"));
        int num = number(p, "num");
        bounds(r, num, stock(r, line.getString("product_sku")));
        line.put("num", num);
        return null;
    }

    /** REMOVE_SHOP_CART: product_id_sku is a JSON list of {product_id, product_sku}; the user's lines of the cart type that it names are gone. */
    Object remove(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONArray named;
        try {
            named = JSON.parseArray(need(p, "product_id_sku"));
        } catch (JSONException e) {
            throw new Fail("40001", "参数错误: product_id_sku");
        }
        List<JSONObject> gone = new ArrayList<>();
        for (JSONObject line : api.mine("cart", user)) {
            for (Object o : named) {
                JSONObject n = (JSONObject) o;
                if (p.getOrDefault("cart_type", "1").equals(line.getString("cart_type")) && line.getString("product_id").equals(n.getString("product_id"))
                        && line.getString("product_sku").equals(n.getString("product_sku"))) {
                    gone.add(line);
                }
            }
        }
        if (gone.isEmpty()) {
            throw new Fail("140102", "购物车中没有该商品");
        }
        api.records("cart").removeAll(gone);
        return null;
    }

    /** A product line as the cart and the checkout show it: the sku's price and specs, the stock and the buy bounds. */
    JSONObject row(String productId, String sku, int num) throws Fail {
        JSONObject r = detail.product(productId);
        JSONObject s = sku(r, sku);
        int stock = stock(r, sku);
        JSONObject row = new JSONObject();
        for (String key : new String[]{"product_id", "detail_type", "title", "thumb", "tips", "platform_id", "price_title", "original_price"}) {
            row.put(key, r.get(key));
        }
        row.put("unique_id", r.getString("product_id"));
        row.put("product_sku", sku);
        row.put("num", num);
        row.put("price", String.valueOf(s == null ? r.getIntValue("price") : s.getIntValue("price")));
        row.put("standard", s == null ? "" : String.join("，", s.getJSONArray("specs").toJavaList(String.class)));
        row.put("you_coin", r.getIntValue("you_coin") * num);
        row.put("on_stock_num", stock);
        row.put("no_stock", stock > 0 ? 1 : 2);
        row.put("min_buy_num", min(r));
        row.put("max_buy_num", Math.min(max(r), stock));
        JSONObject sale = new JSONObject();
        ProductDetail.flashSale(r.getJSONObject("flash_sale"), sale);
        row.put("flash_sale_status", sale.getString("flash_sale_status"));
        return row;
    }

    /** The stock of the product's sku; a product without specs has sku "0" and its own stock. */
    int stock(JSONObject r, String sku) throws Fail {
        JSONObject s = sku(r, sku);
        return s == null ? detail.stock(r) : s.getIntValue("stock");
    }

    /** The sku record, null for "0" on a product without specs; any other sku must be the product's. */
    JSONObject sku(JSONObject r, String sku) throws Fail {
        List<JSONObject> skus = detail.skus(r.getString("product_id"));
        if (skus.isEmpty() && "0".equals(sku)) {
            return null;
        }
        for (JSONObject s : skus) {
            if (s.getString("sku_id").equals(sku)) {
                return s;
            }
        }
        throw new Fail("140103", "请选择全规格");
    }

    /** A quantity within the product's min/max buy and the stock. */
    static void bounds(JSONObject r, int num, int stock) throws Fail {
        if (num < min(r)) {
            throw new Fail("140104", "最少购买" + min(r) + "件");
        }
        if (num > Math.min(max(r), stock)) {
            throw new Fail("140105", "最多只能购买" + Math.min(max(r), stock) + "件");
        }
    }

    private static int min(JSONObject r) {
        return r.getIntValue("min_buy_num") > 0 ? r.getIntValue("min_buy_num") : 1;
    }

    private static int max(JSONObject r) {
        return r.getIntValue("max_buy_num") > 0 ? r.getIntValue("max_buy_num") : Integer.MAX_VALUE;
    }

    private JSONObject line(JSONObject user, Map<String, String> p) throws Fail {
        String id = need(p, "product_id");
        String sku = need(p, "product_sku");
        for (JSONObject line : api.mine("cart", user)) {
            if (p.getOrDefault("cart_type", "1").equals(line.getString("cart_type")) && id.equals(line.getString("product_id")) && sku.equals(line.getString("product_sku"))) {
                return line;
            }
        }
        return null;
    }
}
