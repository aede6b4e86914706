/*
 * Loads a page of trade records with up to three optional filters. The parsed TradeInfoBean goes
 * to the view, or its error_msg goes to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.TradeInfoBean;
import com.fenvonix.app.youhui.user.view.RecordListsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RecordListsPresenter extends BasePresenter<RecordListsView> {
    public RecordListsPresenter(RecordListsView view) {
        attachView(view);
    }

    /**
     * Each filter is added only when non-empty, so an empty string means no filter for that field.
     * For example, moneyType "", operateType "1" and tradeType "" send only operate_type, num,
     * page and the token. None of the three may be null, since isEmpty is called on each. The
     * parameter order puts num before page, unlike the form keys' usual reading order.
     */
    public void getRecordLists(String moneyType, String operateType, String tradeType, int num, int page) {
        Map<String, Object> params = new HashMap<>();
        if (!moneyType.isEmpty()) {
            params.put("money_type", moneyType);
        }
        if (!operateType.isEmpty()) {
            params.put("operate_type", operateType);
        }
        if (!tradeType.isEmpty()) {
            params.put("trade_type", tradeType);
        }
        params.put("num", num);
        params.put("page", page);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.RECORD_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TradeInfoBean bean = JSON.parseObject(msg, TradeInfoBean.class);
                if (bean.getError_code() == null) {
                    myView.getRecordLists(bean);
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
