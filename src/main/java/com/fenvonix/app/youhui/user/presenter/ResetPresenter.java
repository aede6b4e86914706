/*
 * Posts a name together with the access token to BlueCall.RESET and tells the ResetView when the
 * request completes.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.view.ResetView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ResetPresenter extends BasePresenter<ResetView> {
    public ResetPresenter(ResetView view) {
        attachView(view);
    }

    public void getReset(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.RESET, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                // The reply body is never parsed. Any response delivered as success, including one
                // carrying a server error code, triggers getReset; only transport failures reach
                // netError.
                myView.getReset();
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
