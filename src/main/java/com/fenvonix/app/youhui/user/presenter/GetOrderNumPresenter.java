/*
 * Fetches order counts for GetOrderNumView. getOrderNum posts the token with type fixed to all to
 * GET_ORDER_NUM and parses the reply into a GetOrderNumBean. When error_code is null it hands that
 * bean to the view. Server errors and request failures are shown through IHDUtils.showMessage, so
 * the view is never told that a request failed.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.GetOrderNumBean;
import com.fenvonix.app.youhui.user.view.GetOrderNumView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetOrderNumPresenter extends BasePresenter<GetOrderNumView> {
    public GetOrderNumPresenter(GetOrderNumView view) {
        attachView(view);
    }

    public void getOrderNum() {
        Map<String, Object> params = new HashMap<>();
        // type is always "all". No narrower count can be requested through this presenter.
        params.put("type", "all");
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ORDER_NUM, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetOrderNumBean bean = JSON.parseObject(msg, GetOrderNumBean.class);
                if (bean.getError_code() == null) {
                    myView.getOrderNum(bean);
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }

            }

            @Override
            public void onError(Request request, IOException e) {
                // A failed request shows this fixed text as a message instead of calling the view.
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
