/*
 * The API server stand-in's mall endpoints (全网赚): the partner malls, one mall's page for the signed-in user
 * and the user's mall orders by status.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Malls {
    private final ApiServer api;

    Malls(ApiServer api) {
        this.api = api;
    }

    /** A mall as the app shows it: a signed-in user's page carries the user's id, so the mall's orders come back to the user. */
    private static JSONObject mall(JSONObject record, JSONObject user) {
        JSONObject mall = (JSONObject) record.clone();
        if (user != null) {
            mall.put("url", record.getString("url") + "?euid=" + user.getString("user_id"));
        }
        return mall;
    }

    Object lists(Map<String, String> p) throws Fail {
        JSONObject user = api.user(p);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("malls")) {
            found.add(mall((JSONObject) o, user));
        }
        return ApiServer.lists(found);
    }

    Object single(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String id = ApiServer.need(p, "mall_id");
        for (Object o : api.records("malls")) {
            if (id.equals(((JSONObject) o).getString("mall_id"))) {
                return mall((JSONObject) o, user);
            }
        }
        throw new Fail("40004", "商城不存在");
    }

    Object orders(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String status = ApiServer.need(p, "status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : api.mine("mall_orders", user)) {
            if (status.equals(o.getString("status"))) {
                found.add(o);
            }
        }
        return ApiServer.page(found, p);
    }
}
