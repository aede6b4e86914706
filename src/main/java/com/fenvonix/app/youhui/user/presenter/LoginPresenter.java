/*
 * Logs the user in. doLogin posts the username, SMS verification code, password and a fixed
 * os_type to LOGIN, parses the reply into a LoginBean, and passes it to the view's getLogin. No
 * error-code check happens here, so LoginView must decide whether the login succeeded. Only a
 * failed request goes to netError, with fixed network-error text.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.view.LoginView;
import com.fenvonix.app.youhui.utils.BlueCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 登录
     */
    public void doLogin(String username, String mobile_verify_code, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("mobile_verify_code", mobile_verify_code);
        // os_type is always sent as "2" for every login from this presenter.
        params.put("os_type", "2");
        params.put("password", password);
        OkHttpUtil.getIntance().postHttp(BlueCall.LOGIN, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                LoginBean bean = JSON.parseObject(msg, LoginBean.class);
                // The bean is forwarded whatever its error fields hold, so server errors also
                // arrive through getLogin.
                myView.getLogin(bean);
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
