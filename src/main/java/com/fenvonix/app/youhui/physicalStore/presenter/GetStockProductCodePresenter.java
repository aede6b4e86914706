/*
 * Requests a share code for one product at a given price and hands the parsed result to the
 * attached view. The constructor attaches the view, so myView is set before any callback runs, and
 * the access token is read from shared preferences each time a request is built.
 */
package com.fenvonix.app.youhui.physicalStore.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;
import com.fenvonix.app.youhui.physicalStore.view.GetStockPDCodeView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetStockProductCodePresenter extends BasePresenter<GetStockPDCodeView> {

    public GetStockProductCodePresenter(GetStockPDCodeView myView) {
        attachView(myView);
    }

    /**
     * Both arguments go into the form map as given; the answer arrives later through the listener,
     * not as a return value.
     */
    public void getProductData(final String product_id, String price) {

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id",product_id);
        params.put("price",price);
        OkHttpUtil.getIntance().postHttp(BlueCall.SHARE_PRODUCT_CODE, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                // No error_code test is made here, so whatever the server returns reaches
                // getProductCode and the view must read any error fields itself.
                StockPDEntity mBean = JSON.parseObject(data, StockPDEntity.class);

                myView.getProductCode(mBean);
            }

            @Override
            public void onError(Request request, IOException e) {
                // A transport failure goes to the view's netError, so the screen decides how to
                // show it.
                myView.netError("");
            }
        });
    }

}
