/*
 * Claims the promotion red packet and loads promotion information for HongbaoView. Both methods
 * post only the stored token and parse the reply into a HongBaoEntity. hongbao treats a null error
 * message as success and sends any message to netError. recommendInfo forwards every parsed reply.
 * Both use the same hongbao callback, so the view cannot tell from the callback which request
 * answered. Request failures in either method send fixed network-error text to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.HongBaoEntity;
import com.fenvonix.app.youhui.user.view.HongbaoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * hongbao posts the token to GRAB and recommendInfo to RECOMMEND_INFO; both deliver the parsed
 * HongBaoEntity through hongbao.
 */
public class HongbaoPresenter extends BasePresenter<HongbaoView> {
    /**
     * The attached view receives results from both requests below.
     */
    public HongbaoPresenter(HongbaoView view) {
        attachView(view);
    }

    /**
     * 领取推广红包
     */
    public void hongbao() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GRAB, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                HongBaoEntity bean = JSON.parseObject(msg, HongBaoEntity.class);
                // Success here is judged by error_msg, not error_code. A reply that has an error
                // code but no message still reaches hongbao.
                if (bean.getError_msg() == null) {
                    myView.hongbao(bean);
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
     * 推广信息
     */
    public void recommendInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.RECOMMEND_INFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                HongBaoEntity bean = JSON.parseObject(msg, HongBaoEntity.class);
                // There is no error check on this path. Every parsed reply, including one with
                // error fields set, is passed to hongbao.
                myView.hongbao(bean);
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
