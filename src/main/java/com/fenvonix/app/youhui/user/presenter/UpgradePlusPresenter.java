/*
 * Asks the server to upgrade the logged-in account, which is identified only by the stored access
 * token. The result goes to the attached UpgradePlusView: the parsed SubmitBean on success, the
 * server's error_msg when error_code is present, or a fixed message when the request itself fails.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.user.view.UpgradePlusView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UpgradePlusPresenter extends BasePresenter<UpgradePlusView> {

    public UpgradePlusPresenter(UpgradePlusView myView) {
        this.attachView(myView);
    }

    public void upgradePlus() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.UPGRADE_PLUS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                // The whole bean is handed over, so the view reads whatever result fields it
                // needs. Only a null error_code is treated as success.
                SubmitBean bean = JSON.parseObject(msg, SubmitBean.class);
                if (bean.getError_code() == null) {
                    myView.upgradePlus(bean);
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
