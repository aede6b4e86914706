/*
 * Fetches the signed-in user's profile for GetUserInfoView. getUserInfo posts the stored token to
 * USERINFO and parses the reply into a UserInfoBean. It calls getUserInfo on the view only when
 * error_code is null. Server errors are shown through IHDUtils.showMessage and request failures
 * through IHDUtils.showNetErrorMessage, so the view never hears about a failure.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;
import com.fenvonix.app.youhui.user.view.GetUserInfoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetUserInfoPresenter extends BasePresenter<GetUserInfoView> {
    public GetUserInfoPresenter(GetUserInfoView view) {
        attachView(view);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.USERINFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                UserInfoBean info = JSON.parseObject(msg, UserInfoBean.class);
                if (info.getError_code() == null) {
                    myView.getUserInfo(info);
                } else {
                    // The server's error text goes straight to a user-facing message and not to
                    // the view.
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showNetErrorMessage();
            }
        });
    }
}
