/*
 * Posts a link, a fixed os value of "android" and the access token to
 * BlueCall.GET_TAOBAO_INFO_BY_URI. The reply is parsed into a TaoBaoPriceEntity. It goes to
 * getPrice when it has no error_code; otherwise its error_msg, or a fixed message on network
 * failure, goes to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.TaoBaoPriceEntity;
import com.fenvonix.app.youhui.user.view.TaoBaoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TaoBaoPresenter extends BasePresenter<TaoBaoView> {
    public TaoBaoPresenter(TaoBaoView view) {
        attachView(view);
    }

    public void getPrice(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // The caller's url is sent under the form key uri, not url, and without any change to its
        // text.
        params.put("uri", url);
        params.put("os", "android");
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAOBAO_INFO_BY_URI, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TaoBaoPriceEntity bean = JSON.parseObject(msg, TaoBaoPriceEntity.class);
                if (bean.getError_code() == null) {
                    myView.getPrice(bean);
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
