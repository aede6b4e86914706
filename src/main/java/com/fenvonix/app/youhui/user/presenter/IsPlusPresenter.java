/*
 * Asks whether the signed-in user is a plus member and tells IsPlusView. isPlus posts the token to
 * IS_PLUS and parses the reply into an IsPlusEntity. It forwards only response_data's is_plus
 * value. A null bean or a missing response_data ends the callback without calling the view, and a
 * failed request does nothing, so the view hears only complete answers.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.IsPlusEntity;
import com.fenvonix.app.youhui.user.view.IsPlusView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 判断是否plus
 */

public class IsPlusPresenter extends BasePresenter<IsPlusView> {
    public IsPlusPresenter(IsPlusView view) {
        attachView(view);
    }

    public void isPlus() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.IS_PLUS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                IsPlusEntity bean = JSON.parseObject(msg, IsPlusEntity.class);
                // These null checks protect the getResponse_data().getIs_plus() chain below.
                // Without them, a reply lacking response_data would throw a NullPointerException
                // inside the callback.
                if (bean == null || bean.getResponse_data() == null) {
                    return;
                }
                myView.isPlus(bean.getResponse_data().getIs_plus());
            }

            @Override
            public void onError(Request request, IOException e) {

            }
        });
    }
}
