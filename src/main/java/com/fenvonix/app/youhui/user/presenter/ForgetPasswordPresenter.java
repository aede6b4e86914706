/*
 * Resets a forgotten password. forgetPassword posts the mobile number, SMS verification code and
 * new password to PASSWORD_RETRIEVAL and reports to ForgetPasswordView. No access token is sent
 * with this request. A null error code calls forgetPassword on the view. Any other reply sends the
 * server message to netError, and a request failure sends fixed network-error text there.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.ForgetPasswordEntity;
import com.fenvonix.app.youhui.user.view.ForgetPasswordView;
import com.fenvonix.app.youhui.utils.BlueCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    public ForgetPasswordPresenter(ForgetPasswordView view) {
        attachView(view);
    }

    /**
     * 忘记密码
     *
     * @param account  手机号
     * @param code     验证码
     * @param password 密码
     */
    public void forgetPassword(String account, String code, String password) {
        Map<String, Object> params = new HashMap<>();
        // The account argument goes out under the key mobile, so callers must pass the phone
        // number here.
        params.put("mobile", account);
        params.put("mobile_verify_code", code);
        params.put("new_password", password);
        OkHttpUtil.getIntance().postHttp(BlueCall.PASSWORD_RETRIEVAL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ForgetPasswordEntity bean = JSON.parseObject(msg, ForgetPasswordEntity.class);
                if (bean.getError_code() == null) {
                    // Success carries no data to the view. Only the absence of an error code
                    // matters.
                    myView.forgetPassword();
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
