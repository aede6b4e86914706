/*
 * The API server stand-in's search endpoints: the count per source that names the result tabs, and
 * the Taobao and JD searches over the records "taobao_products" and "jd_products".
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Search {
    private final ApiServer api;

    Search(ApiServer api) {
        this.api = api;
    }

    /** Each tab's title is the source's name with what it finds for the word: the Hui tab's products are the electrical channel's. */
    Object counts(Map<String, String> p) throws Fail {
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
    Object taobao(Map<String, String> p) throws Fail {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : found("taobao_products", ApiServer.need(p, "q"))) {
            if ((!"true".equals(p.get("is_tmall")) || "天猫".equals(r.getString("platform_name")))
                    && (!"true".equals(p.get("has_coupon")) || !r.getString("coupon_text").isEmpty())) {
                found.add(r);
            }
        }
        return ApiServer.page(ApiServer.sorted(found, p), p);
    }

    Object jd(Map<String, String> p) throws Fail {
        return ApiServer.page(ApiServer.sorted(found("jd_products", ApiServer.need(p, "q")), p), p);
    }

    private List<JSONObject> found(String records, String q) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records(records)) {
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
