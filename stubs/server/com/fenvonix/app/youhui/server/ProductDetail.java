/*
 * The API server stand-in's product detail endpoints: a product's basic info, its comments and skus,
 * following products, and sharing one to earn commission.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.lists;
import static com.fenvonix.app.youhui.server.ApiServer.need;
import static com.fenvonix.app.youhui.server.ApiServer.rows;

class ProductDetail {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final ApiServer api;

    ProductDetail(ApiServer api) {
        this.api = api;
    }

    /** GET_BASIC_INFO: the product's record with its stock (from its skus when it has specs), flash sale, first comment and the user's follow. */
    Object basicInfo(Map<String, String> p) throws Fail {
        JSONObject user = api.user(p);
        JSONObject r = product(need(p, "product_id"));
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"product_id", "title", "thumb", "price", "price_title", "original_price", "sale_num", "platform_name", "shop_name", "tips"}) {
            answer.put(key, r.get(key));
        }
        answer.put("big_thumb", r.get("thumb"));
        answer.put("sub_title", r.getOrDefault("sub_title", ""));
        answer.put("images", r.getOrDefault("images", new JSONArray()));
        answer.put("postage", r.getOrDefault("postage", ""));
        answer.put("label_lists", r.getOrDefault("labels", new JSONArray()));
        answer.put("is_vip", r.getOrDefault("is_vip", "0"));
        answer.put("detail_url", r.getOrDefault("detail_url", ""));
        answer.put("discount_price", r.get("price"));
        answer.put("discount_price_title", "抵后价");
        answer.put("discount_price_text", r.get("coupon_text"));
        answer.put("fan_you_coin_title", r.get("fan_text"));
        answer.put("videos", new JSONObject());
        int stock = stock(r);
        answer.put("sku_count", skus(r.getString("product_id")).size());
        answer.put("on_stock_num", String.valueOf(stock));
        answer.put("no_stock", stock > 0 ? 1 : 2);
        flashSale(r.getJSONObject("flash_sale"), answer);
        boolean followed = user != null && follow(user, r.getString("product_id")) != null;
        answer.put("is_favorites", followed ? 1 : 0);
        List<JSONObject> comments = comments(r.getString("product_id"), "");
        JSONObject first = new JSONObject();
        first.put("comment_count", String.valueOf(comments.size()));
        if (!comments.isEmpty()) {
            first.put("comment_avatar", comments.get(0).get("avatar"));
            first.put("comment_username", comments.get(0).get("nickname"));
            first.put("comment_content", comments.get(0).get("content"));
        }
        answer.put("comments", first);
        return answer;
    }

    /** Flash sale status 0 none or over, 1 not started (timer to the start), 2 running (timer to the end). */
    static void flashSale(JSONObject sale, JSONObject answer) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = sale == null ? now : LocalDateTime.parse(sale.getString("start"), TIME);
        LocalDateTime end = sale == null ? now : LocalDateTime.parse(sale.getString("end"), TIME);
        String status = now.isBefore(start) ? "1" : now.isBefore(end) ? "2" : "0";
        answer.put("flash_sale_status", status);
        answer.put("flash_sale_timer", status.equals("0") ? 0 : Duration.between(now, status.equals("1") ? start : end).getSeconds());
        answer.put("flash_sale_time_text", status.equals("1") ? start.format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm开抢")) : status.equals("2") ? "距结束" : "");
    }

    /** get_sku_list_at_page: the spec groups of the product's skus; once every group is chosen, the sku of the choice with its price and stock (else sku "0"). */
    Object skuList(Map<String, String> p) throws Fail {
        JSONObject r = product(need(p, "product_id"));
        JSONObject chosen = JSON.parseObject(p.getOrDefault("standard", "{}"));
        List<String> names = r.getJSONArray("spec_names") == null ? new ArrayList<>() : r.getJSONArray("spec_names").toJavaList(String.class);
        List<JSONObject> skus = skus(r.getString("product_id"));
        JSONArray groups = new JSONArray();
        List<String> wanted = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            List<String> values = new ArrayList<>();
            JSONArray items = new JSONArray();
            for (JSONObject sku : skus) {
                String value = sku.getJSONArray("specs").getString(i);
                if (!values.contains(value)) {
                    values.add(value);
                    JSONObject item = new JSONObject();
                    item.put("standardname_small", value);
                    item.put("image", "");
                    item.put("big_image", "");
                    items.add(item);
                }
            }
            JSONObject group = new JSONObject();
            group.put("standard_name", names.get(i));
            group.put("standard_list", items);
            groups.add(group);
            wanted.add(chosen.getString(names.get(i)));
        }
        JSONObject answer = lists(groups);
        answer.put("product_sku", "0");
        for (JSONObject sku : skus) {
            if (!names.isEmpty() && sku.getJSONArray("specs").toJavaList(String.class).equals(wanted)) {
                answer.put("product_sku", sku.getString("sku_id"));
                answer.put("price", sku.getString("price"));
                answer.put("discount_price", sku.getString("price"));
                answer.put("discount_price_title", "抵后价");
                answer.put("on_stock_num", sku.getString("stock"));
            }
        }
        return answer;
    }

    /** COMMENTSLISTS: the product's comments of the tag ("" all, has_append, has_pic), paged, with the counts; texts URL-encoded as the app decodes them. */
    Object comments(Map<String, String> p) throws Fail {
        String id = product(need(p, "product_id")).getString("product_id");
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject c : rows(comments(id, p.getOrDefault("tag", "")), p, "num")) {
            JSONObject row = (JSONObject) c.clone();
            JSONObject append = c.getJSONObject("append_comment") == null ? new JSONObject() : (JSONObject) c.getJSONObject("append_comment").clone();
            for (JSONObject o : new JSONObject[]{row, append}) {
                for (String key : new String[]{"content", "reply_content"}) {
                    if (o.containsKey(key)) {
                        o.put(key, encode(o.getString(key)));
                    }
                }
            }
            row.put("append_comment", append);
            page.add(row);
        }
        JSONObject count = new JSONObject();
        count.put("total", String.valueOf(comments(id, "").size()));
        count.put("append", String.valueOf(comments(id, "has_append").size()));
        count.put("pics", String.valueOf(comments(id, "has_pic").size()));
        JSONObject answer = lists(page);
        answer.put("count", count);
        return answer;
    }

    /** ATTENTION: the user follows the product. */
    Object follow(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String id = product(need(p, "product_id")).getString("product_id");
        if (follow(user, id) != null) {
            throw new Fail("130201", "已关注该商品");
        }
        JSONObject f = new JSONObject();
        f.put("user_id", user.getString("user_id"));
        f.put("product_id", id);
        api.records("follows").add(f);
        return null;
    }

    /** UN_ATTENTION: the user's follow of the product is gone. */
    Object unfollow(Map<String, String> p) throws Fail {
        JSONObject f = follow(api.signedIn(p), need(p, "product_id"));
        if (f == null) {
            throw new Fail("130202", "未关注该商品");
        }
        api.records("follows").remove(f);
        return null;
    }

    /** ATTENTION_LIST: the products the user follows, the latest first, paged; self_product_id is the shop's own id of the product. */
    Object follows(Map<String, String> p) throws Fail {
        List<JSONObject> mine = api.mine("follows", api.signedIn(p));
        Collections.reverse(mine);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : rows(mine, p, "num")) {
            JSONObject row = (JSONObject) product(f.getString("product_id")).clone();
            row.put("self_product_id", row.getString("product_id"));
            rows.add(row);
        }
        JSONObject answer = lists(rows);
        answer.put("count", mine.size());
        return answer;
    }

    /** SHARE_PRODUCT_CONFIRM for a shop product (type 1): its images, all chosen, the copy text, the commission line and the rules page. */
    Object shareConfirm(Map<String, String> p) throws Fail {
        api.signedIn(p);
        JSONObject r = shared(p);
        JSONArray images = new JSONArray();
        for (Object url : (List<?>) r.getOrDefault("images", new JSONArray())) {
            JSONObject image = new JSONObject();
            image.put("img", url);
            image.put("selected", 1);
            images.add(image);
        }
        JSONObject answer = new JSONObject();
        answer.put("share_images", images);
        answer.put("copy_writing", copyWriting(r));
        answer.put("commission_title", api.data().getJSONObject("share_config").getString("commission_title"));
        answer.put("rules", api.data().getJSONObject("share_config").getString("rules"));
        return answer;
    }

    /** SHARE_PRODUCT: the user's share of the chosen images is kept in the records "shares"; the images come back to be shared. */
    Object share(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject r = shared(p);
        JSONArray images = JSON.parseArray(need(p, "images"));
        JSONObject s = new JSONObject();
        s.put("user_id", user.getString("user_id"));
        s.put("product_id", r.getString("product_id"));
        s.put("type", p.get("type"));
        s.put("images", images);
        api.records("shares").add(s);
        JSONObject answer = new JSONObject();
        answer.put("share_thumbs", images);
        answer.put("copy_writing", copyWriting(r));
        return answer;
    }

    private JSONObject shared(Map<String, String> p) throws Fail {
        if (!"1".equals(need(p, "type"))) {
            throw new Fail("40004", "商品不存在");
        }
        return product(need(p, "product_id"));
    }

    private static String copyWriting(JSONObject r) {
        return r.getString("title") + "\n" + r.getString("price_title") + "¥" + String.format("%.2f", r.getIntValue("price") / 100.0) + "\n" + r.getString("coupon_text");
    }

    /** A product of the shop or of the stock catalogue (the stock cart, cart_type 2, and its checkout name those by id too). */
    JSONObject product(String id) throws Fail {
        for (String records : new String[]{"products", "stock_products"}) {
            for (Object o : api.records(records)) {
                if (id.equals(((JSONObject) o).getString("product_id"))) {
                    return (JSONObject) o;
                }
            }
        }
        throw new Fail("40004", "商品不存在");
    }

    List<JSONObject> skus(String product) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("skus")) {
            if (product.equals(((JSONObject) o).getString("product_id"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    /** A product with specs has the stock of its skus, one without keeps its own. */
    int stock(JSONObject r) {
        List<JSONObject> skus = skus(r.getString("product_id"));
        int stock = skus.isEmpty() ? r.getIntValue("stock") : 0;
        for (JSONObject sku : skus) {
            stock += sku.getIntValue("stock");
        }
        return stock;
    }

    private List<JSONObject> comments(String product, String tag) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("comments")) {
            JSONObject c = (JSONObject) o;
            boolean kept = tag.equals("has_append") ? c.get("append_comment") != null : !tag.equals("has_pic") || !c.getJSONArray("pics").isEmpty();
            if (product.equals(c.getString("product_id")) && kept) {
                found.add(c);
            }
        }
        return found;
    }

    private JSONObject follow(JSONObject user, String product) {
        for (JSONObject f : api.mine("follows", user)) {
            if (product.equals(f.getString("product_id"))) {
                return f;
            }
        }
        return null;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
