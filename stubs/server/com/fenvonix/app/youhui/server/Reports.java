/*
 * The API server stand-in's report endpoints: the report home's figures (users invited, orders with
 * earnings, their commission) and the user's order earnings, paged.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Reports {
    private final ApiServer api;

    Reports(ApiServer api) {
        this.api = api;
    }

    private static int income(List<JSONObject> earnings) {
        int total = 0;
        for (JSONObject e : earnings) {
            total += e.getIntValue("money");
        }
        return total;
    }

    Object basicData(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        int invited = 0;
        for (Object o : api.records("users")) {
            invited += user.getString("user_id").equals(((JSONObject) o).getString("inviter_id")) ? 1 : 0;
        }
        List<JSONObject> earnings = api.mine("freeze_amounts", user);
        JSONObject answer = new JSONObject();
        answer.put("recommend_num", String.valueOf(invited));
        answer.put("order_num", String.valueOf(earnings.size()));
        answer.put("sunyi_num", String.valueOf(income(earnings)));
        answer.put("user_type", "1".equals(user.getString("is_plus")) ? 2 : 1);
        return answer;
    }

    /** has_more 1 while a further page exists, 2 on the last. */
    Object freezeAmounts(Map<String, String> p) throws Fail {
        List<JSONObject> earnings = api.mine("freeze_amounts", api.signedIn(p));
        JSONObject answer = ApiServer.page(earnings, p);
        answer.put("count", String.valueOf(earnings.size()));
        answer.put("income_total", income(earnings));
        answer.put("has_more", ApiServer.number(p, "page") * ApiServer.number(p, "num") < earnings.size() ? 1 : 2);
        return answer;
    }
}
