/*
 * Posts a paged request for the user's sales records and parses the JSON reply into a
 * SalesRecordEntity. On a successful parse with no error code it calls the attached view's
 * getData. On a server error code or a network failure it calls netError.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SalesRecordPresenter extends BasePresenter<SalesRecordView> {
    public SalesRecordPresenter(SalesRecordView view) {
        // Attaching here makes myView available to the callbacks below.
        attachView(view);
    }

    public void getData(int page, int pageNum) {
        // The stored access token, the 1-based page and the page size are sent as form parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("page", page);
        params.put("num", pageNum);
        OkHttpUtil.getIntance().postHttp(BlueCall.MY_SALES_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                SalesRecordEntity bean = JSON.parseObject(response, SalesRecordEntity.class);
                // A missing error_code means success, and only then is the view given the data.
                // Otherwise the server's error_msg goes to the view's netError.
                if (bean.getError_code() == null) {
                    myView.getData(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // An IOException always gives the view the same fixed message, not the exception
                // text.
                myView.netError("网络异常");
            }
        });
    }
}
