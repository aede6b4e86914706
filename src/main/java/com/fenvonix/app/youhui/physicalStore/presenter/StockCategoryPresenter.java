/*
 * Loads the stock category list for the current token and passes it to StockCategoryView when the
 * server reports no error. A null error_code in the parsed StockCategoryEntity means success.
 * Otherwise the server's error_msg is toasted, and a network failure toasts a fixed message. In
 * both failure cases the view receives nothing, so it keeps whatever it last showed.
 */
package com.fenvonix.app.youhui.physicalStore.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.physicalStore.entity.StockCategoryEntity;
import com.fenvonix.app.youhui.physicalStore.view.StockCategoryView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StockCategoryPresenter extends BasePresenter<StockCategoryView> {

    public StockCategoryPresenter(StockCategoryView myView) {
        attachView(myView);
    }

    /**
     * Needs no arguments; the access token is the only parameter, and the token is read from
     * shared preferences each time.
     */
    public void getStockCategory() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.STOCK_CATEGORY, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                StockCategoryEntity mBean = JSON.parseObject(data, StockCategoryEntity.class);
                // Success is decided only by error_code being null, not by the contents of the
                // category data.
                if (mBean.getError_code() == null) {
                    myView.getStockCategory(mBean);
                } else {
                    // The server's own message is shown as is, and getStockCategory is skipped.
                    IHDUtils.showMessage(mBean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
