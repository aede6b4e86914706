/*
 * The API server stand-in's message centre and customer service endpoints: the user's message boxes with
 * their unread counts, a box's messages (listing them marks them read) and the service's WeChat id and QR
 * for a product, an order or in general (the app reads that answer without looking at error_code, so it
 * never fails).
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Messages {
    private final ApiServer api;

    Messages(ApiServer api) {
        this.api = api;
    }

    /** The user's messages of a box, newest first. */
    private List<JSONObject> box(JSONObject user, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : api.mine("messages", user)) {
            if (type.equals(m.getString("box_type"))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong(m -> -m.getLongValue("ctime")));
        return found;
    }

    /** Each box with its unread count; its line is the newest message's title. */
    Object boxes(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : api.records("message_boxes")) {
            JSONObject box = (JSONObject) ((JSONObject) o).clone();
            List<JSONObject> messages = box(user, box.getString("box_type"));
            int unread = 0;
            for (JSONObject m : messages) {
                unread += "0".equals(m.getString("is_read")) ? 1 : 0;
            }
            box.put("no_read_num", String.valueOf(unread));
            if (!messages.isEmpty()) {
                box.put("alert", messages.get(0).getString("title"));
            }
            found.add(box);
        }
        return ApiServer.lists(found);
    }

    /** A page of a box's messages; the messages handed out are read from now on. */
    Object messages(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        List<JSONObject> found = box(user, ApiServer.need(p, "box_type"));
        List<JSONObject> shown = ApiServer.rows(found, p, "num");
        for (JSONObject m : shown) {
            m.put("is_read", "1");
        }
        return ApiServer.lists(shown);
    }

    /** GET_KEYS: the service of the product, or of a product in the user's order; else (guests too) the general one. */
    Object service(Map<String, String> p) throws Fail {
        JSONObject user = api.user(p);
        String asked = "\"product_id\":\"" + p.get("product_id") + "\"";
        for (String key : new String[]{"order_number", "sub_order_number"}) {
            for (JSONObject order : user == null || !p.containsKey(key) ? new ArrayList<JSONObject>() : api.mine("orders", user)) {
                String text = JSON.toJSONString(order);
                asked = text.contains("\"" + key + "\":\"" + p.get(key) + "\"") ? text : asked;
            }
        }
        JSONObject found = null;
        for (Object o : api.records("customer_services")) {
            JSONObject s = (JSONObject) o;
            found = found == null && s.getJSONArray("product_ids").isEmpty() ? s : found;
            for (Object id : s.getJSONArray("product_ids")) {
                found = asked.contains("\"product_id\":\"" + id + "\"") ? s : found;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("wechat", found.getString("wechat"));
        answer.put("wechat_qrcode", found.getString("wechat_qrcode"));
        return answer;
    }
}
