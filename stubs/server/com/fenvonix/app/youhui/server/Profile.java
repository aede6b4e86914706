/*
 * The API server stand-in's profile endpoints (user info, its edits, the pay password), shipping
 * addresses and the region levels (district) that the address forms pick from.
 */
package com.fenvonix.app.youhui.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.fenvonix.app.youhui.server.ApiServer.Fail;

class Profile {
    private static final List<String> EDITABLE = Arrays.asList("nickname", "wechart", "sex", "birthday", "avatar", "wechat_qrcode");

    private final ApiServer api;

    Profile(ApiServer api) {
        this.api = api;
    }

    Object userInfo(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"nickname", "wechart", "sex", "birthday", "avatar", "wechat_qrcode", "recommend_url", "recommend_icon_url"}) {
            answer.put(key, user.get(key));
        }
        return answer;
    }

    /** data is a JSON object of the fields to change; a nickname that another user has is refused. */
    Object editUserInfo(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject fields;
        try {
            fields = JSON.parseObject(ApiServer.need(p, "data"));
        } catch (JSONException e) {
            throw new Fail("40001", "参数错误: data");
        }
        for (String key : fields.keySet()) {
            if (!EDITABLE.contains(key)) {
                throw new Fail("40001", "参数错误: " + key);
            }
        }
        String nickname = fields.getString("nickname");
        for (Object o : api.records("users")) {
            if (nickname != null && o != user && nickname.equals(((JSONObject) o).getString("nickname"))) {
                throw new Fail("120201", "该昵称已被使用");
            }
        }
        user.putAll(fields);
        return null;
    }

    /** The code sent to the user's own mobile for reset_pay_password; the pay password is 6 digits. */
    Object resetPayPassword(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        String password = ApiServer.need(p, "new_password");
        api.checkSms(user.getString("mobile"), "reset_pay_password", p.get("mobile_verify_code"));
        if (!password.matches("\\d{6}")) {
            throw new Fail("110109", "支付密码须为6位数字");
        }
        user.put("pay_password", password);
        return null;
    }

    /** The regions under parent_code (none or "0" for the provinces). */
    Object districts(Map<String, String> p) {
        String parent = p.getOrDefault("parent_code", "");
        List<Object> found = new ArrayList<>();
        for (Object o : api.records("districts")) {
            if ((parent.isEmpty() ? "0" : parent).equals(((JSONObject) o).getString("parent_code"))) {
                found.add(o);
            }
        }
        return found;
    }

    Object addresses(Map<String, String> p) throws Fail {
        return ApiServer.lists(api.mine("addresses", api.signedIn(p)));
    }

    Object setDefault(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONObject address = address(user, p);
        for (JSONObject a : api.mine("addresses", user)) {
            a.put("is_default", "0");
        }
        address.put("is_default", "1");
        return null;
    }

    Object delete(Map<String, String> p) throws Fail {
        api.records("addresses").remove(address(api.signedIn(p), p));
        return null;
    }

    /** A user's first address is the default one. */
    Object add(Map<String, String> p) throws Fail {
        JSONObject user = api.signedIn(p);
        JSONArray all = api.records("addresses");
        int id = 1;
        for (Object o : all) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id") + 1);
        }
        JSONObject address = new JSONObject();
        address.put("user_id", user.getString("user_id"));
        address.put("id", String.valueOf(id));
        address.put("is_default", api.mine("addresses", user).isEmpty() ? "1" : "0");
        fill(address, p);
        all.add(address);
        return null;
    }

    Object edit(Map<String, String> p) throws Fail {
        fill(address(api.signedIn(p), p), p);
        return null;
    }

    private JSONObject address(JSONObject user, Map<String, String> p) throws Fail {
        String id = ApiServer.need(p, "id");
        for (JSONObject a : api.mine("addresses", user)) {
            if (id.equals(a.getString("id"))) {
                return a;
            }
        }
        throw new Fail("130101", "地址不存在");
    }

    /** The posted fields of a province, a city in it and an area in that city; area_name is the three names as the app shows them. */
    private void fill(JSONObject address, Map<String, String> p) throws Fail {
        List<String> names = new ArrayList<>();
        String parent = "0";
        for (String key : new String[]{"province_id", "city_id", "area_id"}) {
            JSONObject region = region(ApiServer.need(p, key));
            if (region == null || !parent.equals(region.getString("parent_code"))) {
                throw new Fail("40001", "参数错误: " + key);
            }
            parent = region.getString("code");
            names.add(region.getString("name"));
            address.put(key, parent);
            address.put(key.replace("_id", "_name"), region.getString("name"));
        }
        for (String key : new String[]{"name", "mobile", "address"}) {
            address.put(key, ApiServer.need(p, key));
        }
        address.put("area_name", String.join(" ", names));
    }

    JSONObject region(String code) {
        for (Object o : api.records("districts")) {
            if (code.equals(((JSONObject) o).getString("code"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
