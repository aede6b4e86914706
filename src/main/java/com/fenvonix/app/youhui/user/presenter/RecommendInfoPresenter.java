/*
 * Posts only the stored access token to BlueCall.RECOMMEND_INFO and parses the reply into a
 * UserInfoBean. With no error_code the bean reaches recommendInfo. Otherwise the server's
 * error_msg goes to netError, and a network failure sends a fixed message to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.UserInfoBean;
import com.fenvonix.app.youhui.user.view.RecommendInfoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RecommendInfoPresenter extends BasePresenter<RecommendInfoView> {
    public RecommendInfoPresenter(RecommendInfoView view) {
        attachView(view);
    }

    /**
     * The token is the only field sent, so every call posts an identical form until the stored
     * token changes.
     */
    public void recommendInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.RECOMMEND_INFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                UserInfoBean bean = JSON.parseObject(msg, UserInfoBean.class);
                // Success is judged only by a null error_code, not by which fields of the bean are
                // filled.
                if (bean.getError_code() == null) {
                    myView.recommendInfo(bean);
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
