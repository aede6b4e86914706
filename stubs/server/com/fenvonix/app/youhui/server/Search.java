/*
 * The API server stand-in's search endpoints: the count per source that names the result tabs, and
 * the Taobao and JD searches over the records "taobao_products" and "jd_products".
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Search {
    private final ApiServer api;

    Search(ApiServer api) {
        this.api = api;
    }

    /** Each tab's title is the source's name with what it finds for the word: the Hui tab's products are the electrical channel's. */
    Object counts(Map<String, String> p) throws ApiServer.Fail {
        String q = ApiServer.need(p, "q");
        Map<String, String> hui = new HashMap<>();
        hui.put("category_id", "355");
        hui.put("channel_name", "dianqi");
        hui.put("keyword", q);
        JSONObject answer = new JSONObject();
        answer.put("taobao", title("淘宝", found("taobao_products", q).size()));
        answer.put("jd", title("京东券", found("jd_products", q).size()));
        answer.put("youhui", title("优汇电器", api.found(hui).size()));
        return answer;
    }

    /** Taobao: only Tmall shops when is_tmall, only items with a coupon when has_coupon. */
    Object taobao(Map<String, String> p) throws ApiServer.Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : found("taobao_products", ApiServer.need(p, "q"))) {
            if ((!"true".equals(p.get("is_tmall")) || "天猫".equals(r.getString("platform_name")))
                    && (!"true".equals(p.get("has_coupon")) || !r.getString("coupon_text").isEmpty())) {
                found.add(r);
            }
        }
        return ApiServer.page(sorted(found, p), p);
    }

    Object jd(Map<String, String> p) throws ApiServer.Fail {
        return ApiServer.page(sorted(found("jd_products", ApiServer.need(p, "q")), p), p);
    }

    /** The sorts of both searches (Taobao says price_des, JD price_desc). */
    private static List<JSONObject> sorted(List<JSONObject> found, Map<String, String> p) {
        switch (p.getOrDefault("sort", "")) {
            case "total_sales_des":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("sale_num")));
                break;
            case "tk_rate_asc":
                found.sort(Comparator.comparingDouble(r -> r.getDoubleValue("tk_rate")));
                break;
            case "coupon_amount_desc":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("coupon_amount")));
                break;
            case "price_asc":
                found.sort(Comparator.comparingInt(r -> r.getIntValue("price")));
                break;
            case "price_des":
            case "price_desc":
                found.sort(Comparator.comparingInt(r -> -r.getIntValue("price")));
                break;
        }
        return found;
    }

    private List<JSONObject> found(String records, String q) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.data().getJSONArray(records)) {
            if (((JSONObject) o).getString("title").contains(q)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private static JSONObject title(String name, int n) {
        JSONObject title = new JSONObject();
        title.put("title", name + "(" + n + ")");
        return title;
    }
}
