/*
 * Binds an Alipay account to the signed-in user and asks the server to send an SMS verification
 * code. binding submits a mobile_verify_code, which is the kind of code sendSms requests. Both
 * methods post the stored access token plus their own fields to a BlueCall endpoint and parse the
 * reply as a LoginBean. Both treat a null error code as success. Every failure, whether a server
 * error message or the fixed network-error text, reaches BindingView.netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.view.BindingView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BindingPresenter extends BasePresenter<BindingView> {
    public BindingPresenter(BindingView view) {
        attachView(view);
    }

    /**
     * 绑定支付宝
     */
    public void binding(String alipay, String real_name, String mobile_verify_code) {
        // The alipay account, real name and code are sent exactly as given. Nothing here checks
        // them for null or empty values.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("alipay", alipay);
        params.put("real_name", real_name);
        params.put("mobile_verify_code", mobile_verify_code);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_BINDING_ALIPA, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                LoginBean bean = JSON.parseObject(msg, LoginBean.class);
                if (bean.getError_code() == null) {
                    // On success the whole parsed LoginBean is handed to the view, so the view
                    // reads any returned fields itself.
                    myView.binding(bean);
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
     * 发送验证码
     */
    public void sendSms(String action, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // action is forwarded unchanged. This presenter neither chooses nor checks it.
        params.put("action", action);
        params.put("mobile", mobile);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_SEND_COMMON_SMS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                LoginBean bean = JSON.parseObject(msg, LoginBean.class);
                if (bean.getError_code() == null) {
                    // A successful SMS request carries no data to the view. The reply is parsed
                    // only to read its error fields.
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
