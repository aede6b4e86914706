/*
 * The API server stand-in's Taobao endpoints (the rebate home, the "you" category and activity lists,
 * a Taobao product and its buy link) from the records taobao_*.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Taobao {
    private final ApiServer api;

    Taobao(ApiServer api) {
        this.api = api;
    }

    /** A product as the lists show it: the record, named also by its unique_id. */
    private static JSONObject listed(JSONObject product) {
        JSONObject item = (JSONObject) product.clone();
        item.put("unique_id", product.getString("product_id"));
        return item;
    }

    private JSONObject product(String id) throws Fail {
        for (Object o : api.records("taobao_products")) {
            if (id.equals(((JSONObject) o).getString("product_id"))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("40004", "商品不存在");
    }

    Object indexTop(Map<String, String> p) throws Fail {
        api.user(p);
        return api.data().getJSONObject("taobao_index");
    }

    /** Recommended products by the min_id cursor: page 1 starts at the first, a later page where the last answer's min_id says. */
    Object recommend(Map<String, String> p) throws Fail {
        api.user(p);
        int num = ApiServer.number(p, "num");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("taobao_products")) {
            if (((JSONObject) o).getIntValue("is_recommend") == 1) {
                found.add(listed((JSONObject) o));
            }
        }
        int start = Math.min(ApiServer.number(p, "page") == 1 ? 0 : ApiServer.number(p, "min_id") - 1, found.size());
        List<JSONObject> shown = ApiServer.rows(found, start, num);
        JSONObject answer = ApiServer.lists(shown);
        answer.put("count", found.size());
        answer.put("min_id", String.valueOf(start + shown.size() + 1));
        return answer;
    }

    /** A product's details: its record with the item page's texts and links. */
    Object item(Map<String, String> p) throws Fail {
        api.user(p);
        JSONObject product = product(ApiServer.need(p, "unique_id"));
        JSONObject texts = api.data().getJSONObject("taobao_item");
        JSONObject answer = listed(product);
        for (String key : new String[]{"price_buy_title", "share_title", "rules"}) {
            answer.put(key, texts.getString(key));
        }
        for (String key : new String[]{"detail_url", "comment_uri"}) {
            answer.put(key, String.format(texts.getString(key), product.getString("product_id")));
        }
        answer.put("coupon_info", product.getString("coupon_text"));
        JSONArray images = new JSONArray();
        images.add(product.getString("thumb"));
        answer.put("images", images);
        return answer;
    }

    Object tbkInfo(Map<String, String> p) throws Fail {
        api.signedIn(p);
        JSONObject product = product(ApiServer.need(p, "product_id"));
        JSONObject answer = new JSONObject();
        answer.put("tbk_click_uri", String.format(api.data().getJSONObject("taobao_item").getString("tbk_click_uri"), product.getString("product_id")));
        answer.put("pid", api.data().getJSONObject("config").getJSONObject("taobao").getString("taobao_tbk_pid"));
        return answer;
    }

    /** Categories under a parent, of the module and platform when they are posted. */
    Object categories(Map<String, String> p, String parent) {
        List<Object> found = new ArrayList<>();
        for (Object o : api.records("taobao_categories")) {
            JSONObject c = (JSONObject) o;
            if (parent.equals(c.getString("parent_id")) && posted(p, c, "module_id") && posted(p, c, "platform_id")) {
                found.add(c);
            }
        }
        return ApiServer.lists(found);
    }

    private static boolean posted(Map<String, String> p, JSONObject record, String key) {
        return !p.containsKey(key) || p.get(key).equals(record.getString(key));
    }

    Object lists(Map<String, String> p) throws Fail {
        String q = p.get("q");
        String category = p.get("category_id");
        double from = ApiServer.price(p, "start_price", 0);
        double to = ApiServer.price(p, "end_price", Double.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("taobao_products")) {
            JSONObject r = (JSONObject) o;
            double yuan = r.getDoubleValue("price") / 100;
            if ((q == null || r.getString("title").contains(q)) && (category == null || category.isEmpty() || api.inCategory("taobao_categories", r.getString("category_id"), category))
                    && posted(p, r, "module_id") && posted(p, r, "platform_id") && yuan >= from && yuan <= to) {
                found.add(listed(r));
            }
        }
        return ApiServer.page(ApiServer.sorted(found, p), p);
    }

    /** The activities of a block, each with its products as items. */
    Object activities(Map<String, String> p) throws Fail {
        String block = ApiServer.need(p, "block");
        api.user(p);
        List<Object> found = new ArrayList<>();
        for (Object o : api.records("taobao_activities")) {
            JSONObject activity = (JSONObject) ((JSONObject) o).clone();
            if (block.equals(activity.getString("block"))) {
                activity.put("items", activityProducts(activity));
                found.add(activity);
            }
        }
        return ApiServer.lists(found);
    }

    private List<JSONObject> activityProducts(JSONObject activity) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (Object id : activity.getJSONArray("product_ids")) {
            found.add(listed(product((String) id)));
        }
        return found;
    }

    Object activityProducts(Map<String, String> p) throws Fail {
        String id = ApiServer.need(p, "activity_id");
        api.user(p);
        for (Object o : api.records("taobao_activities")) {
            if (id.equals(((JSONObject) o).getString("activity_id"))) {
                return ApiServer.page(activityProducts((JSONObject) o), p);
            }
        }
        throw new Fail("40004", "活动不存在");
    }
}
