/*
 * The API server stand-in's home activity endpoints: a special's product list, the senior activities'
 * products, the banners by type and the article list of the flash news.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;
import static com.fenvonix.app.youhui.server.ApiServer.lists;
import static com.fenvonix.app.youhui.server.ApiServer.need;
import static com.fenvonix.app.youhui.server.ApiServer.page;

class Activities {
    private final ApiServer api;

    Activities(ApiServer api) {
        this.api = api;
    }

    /** GET_ACTIVITY_PRODUCT_LISTS: the products of the special that category_id names, paged. */
    Object special(Map<String, String> p) throws Fail {
        JSONObject special = find("specials", "category_id", need(p, "category_id"));
        Map<String, String> search = new HashMap<>(p);
        search.remove("category_id");
        return page(among(api.found(search), special), p);
    }

    /** get_product_activity_lists: the products of the activity type in the category, sorted, filtered and paged. */
    Object senior(Map<String, String> p) throws Fail {
        return page(among(api.found(p), find("senior_activities", "type", need(p, "type"))), p);
    }

    /** get_banner: the banners of the type. */
    Object banners(Map<String, String> p) throws Fail {
        return lists(matching("type_banners", "type", need(p, "type")));
    }

    /** GET_ARTICLE_LIST: the articles of the type, paged. */
    Object articles(Map<String, String> p) throws Fail {
        return page(matching("articles", "type", need(p, "type")), p);
    }

    /** The products found that the activity holds. */
    private static List<JSONObject> among(List<JSONObject> found, JSONObject activity) {
        List<Object> ids = activity.getJSONArray("product_ids");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : found) {
            if (ids.contains(r.getString("product_id"))) {
                mine.add(r);
            }
        }
        return mine;
    }

    private JSONObject find(String records, String key, String value) throws Fail {
        List<JSONObject> found = matching(records, key, value);
        if (found.isEmpty()) {
            throw new Fail("40004", "活动不存在");
        }
        return found.get(0);
    }

    private List<JSONObject> matching(String records, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records(records)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }
}
