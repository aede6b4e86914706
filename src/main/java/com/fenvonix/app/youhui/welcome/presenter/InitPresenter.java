/*
 * Fetches two pieces of start-up configuration for the welcome screen. Each method posts
 * os=android to its own endpoint and passes only the response_data part of the parsed reply to the
 * attached view. The two methods share no state, so callers can issue them in any order, or only
 * one of them. Both treat a server error code and a transport failure alike: they show the same
 * network-error toast and leave the view uncalled.
 */
package com.fenvonix.app.youhui.welcome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.welcome.bean.GetTaoBaoBean;
import com.fenvonix.app.youhui.welcome.bean.GetYouBean;
import com.fenvonix.app.youhui.welcome.view.InitView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class InitPresenter extends BasePresenter<InitView>{


    public  InitPresenter(InitView view){
        attachView(view);
    }

    public void getTaoBao() {
        Map<String, Object> params = new HashMap<>();
        params.put("os","android");
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAOBAO, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                GetTaoBaoBean bean = JSON.parseObject(data,GetTaoBaoBean.class);
                // Unlike the version check, a server error here drops error_msg and shows the
                // generic network message instead.
                if (bean.getError_code()==null){
                    myView.getTaobao(bean.getResponse_data());
                }else {
                    IHDUtils.showMessage("网络异常");
                }
            }

            @Override
            public void onError(Request call, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }

    public void getYou() {
        Map<String, Object> params = new HashMap<>();
        params.put("os","android");
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_YOU, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                GetYouBean bean = JSON.parseObject(data,GetYouBean.class);
                // Same rule as getTaoBao: a null error_code means success, and only response_data
                // reaches the view.
                if (bean.getError_code()==null){
                    myView.getYou(bean.getResponse_data());
                }else {
                    IHDUtils.showMessage("网络异常");
                }
            }

            @Override
            public void onError(Request call, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
