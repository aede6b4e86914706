/*
 * Sends SMS requests through two endpoints. sendSms posts a mobile number and an action to
 * BlueCall.SEND_SMS without any token. sendMySms posts to BlueCall.SEND_MY_SMS and adds the token
 * depending on the action. Both parse the reply as SendSmsEntity and call the same sendSms view
 * method on success, so the view cannot tell which request succeeded.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.SendSmsEntity;
import com.fenvonix.app.youhui.user.view.SendSmsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SendSmsPresenter extends BasePresenter<SendSmsView> {
    public SendSmsPresenter(SendSmsView view) {
        attachView(view);
    }

    /**
     * Both fields are sent exactly as given, and no access token is included, so this works
     * without a stored login.
     */
    public void sendSms(String mobile, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("action", action);
        OkHttpUtil.getIntance().postHttp(BlueCall.SEND_SMS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SendSmsEntity bean = JSON.parseObject(msg, SendSmsEntity.class);
                if (bean.getError_code() == null) {
                    myView.sendSms();
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * mobile and action must be non-null, since isEmpty and contains are called on them. An empty
     * mobile is left out of the form. The token is added only when action does not contain the
     * substring "login": for example, "login" sends no token, while an action without that text
     * does.
     */
    public void sendMySms(String mobile, String action) {
        Map<String, Object> params = new HashMap<>();
        if (!mobile.isEmpty()) {
            params.put("mobile", mobile);
        }
        params.put("action", action);
        if (!action.contains("login")) {
            params.put("access_token", SharedPreferencesUtil.getToken());
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.SEND_MY_SMS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SendSmsEntity bean = JSON.parseObject(msg, SendSmsEntity.class);
                if (bean.getError_code() == null) {
                    myView.sendSms();
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
