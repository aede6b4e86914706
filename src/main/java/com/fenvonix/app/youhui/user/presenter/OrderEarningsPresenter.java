/*
 * Fetches one page of earnings records for the logged-in user and hands the parsed result to the
 * attached OrderEarningsView. getOrderDetail builds a form with the paging values, a balance
 * status and the stored access token, then posts it to BlueCall.ALL_FREEZE_AMOUNT_LISTS. The
 * listener routes the reply either to getOrderEarningsList or to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;
import com.fenvonix.app.youhui.user.view.OrderEarningsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class OrderEarningsPresenter extends BasePresenter<OrderEarningsView> {
    public OrderEarningsPresenter(OrderEarningsView view) {
        attachView(view);
    }

    /**
     * page and num are sent unchanged, so any range check or page arithmetic is left to the caller
     * and the server.
     */
    public void getOrderDetail(int page, int num, int balanceStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("num", num);
        params.put("balance_status", balanceStatus);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.ALL_FREEZE_AMOUNT_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                OrderEarningsEntity bean = JSON.parseObject(msg, OrderEarningsEntity.class);
                // A null error_code counts as success. Any non-null code, whatever its value,
                // sends the server's error_msg to the view instead.
                if (bean.getError_code() == null) {
                    myView.getOrderEarningsList(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // Transport failures send one fixed message rather than the exception text.
                myView.netError("网络异常");
            }
        });

    }

}
