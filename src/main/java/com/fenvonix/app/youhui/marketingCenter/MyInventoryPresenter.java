/*
 * Fetches one page of the user's stock. getData posts the stored access token with page and num to
 * the stock-list endpoint and parses the reply into MyInventoryEntity. Unlike the other presenters
 * here, both server errors and transport failures reach the view through netError. That lets
 * MyInventoryActivity end its indicators and roll back page.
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

public class MyInventoryPresenter extends BasePresenter<MyInventoryView> {
    public MyInventoryPresenter(MyInventoryView myInventoryView) {
        attachView(myInventoryView);
    }

    /**
     * currentNum is sent as num, the page size, while the caller keeps the page state.
     */
    public void getData(int page, int currentNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("page", page);
        params.put("num", currentNum);
        OkHttpUtil.getIntance().postHttp(BlueCall.MY_STOCK_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                MyInventoryEntity bean = JSON.parseObject(response, MyInventoryEntity.class);
                // A null error_code means success. Otherwise error_msg goes to the view's netError.
                if (bean.getError_code() == null) {
                    myView.getData(bean);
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
