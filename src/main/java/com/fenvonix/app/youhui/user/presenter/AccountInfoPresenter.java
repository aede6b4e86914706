/*
 * Loads the signed-in user's account details. getInfo posts the stored access token to the
 * USER_ACCOUNT_INFO endpoint and parses the JSON reply into an AccountInfoBean with fastjson. A
 * reply with a null error code goes to the view's getInfoData. Any other reply sends the server's
 * error message to netError, and a failed request sends a fixed network-error text there.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.AccountInfoBean;
import com.fenvonix.app.youhui.user.view.AccountInfoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 获取账户信息
 */

public class AccountInfoPresenter extends BasePresenter<AccountInfoView> {
    /**
     * The view is attached when the presenter is built, so the request callbacks below can report
     * through myView with no further setup.
     */
    public AccountInfoPresenter(AccountInfoView view) {
        attachView(view);
    }

    /**
     * 获取账户信息
     */
    public void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.USER_ACCOUNT_INFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                AccountInfoBean bean = JSON.parseObject(msg, AccountInfoBean.class);
                // Success is decided only by a null error_code. Any error code that is present,
                // whatever its value, sends the reply down the failure path.
                if (bean.getError_code() == null) {
                    myView.getInfoData(bean);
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
