/*
 * Fetches the details of one business product and delivers the parsed StockPDEntity to the
 * attached view, the same entity type the share-code request uses. The constructor attaches the
 * view before any request can be made, and each call reads the access token anew.
 */
package com.fenvonix.app.youhui.physicalStore.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;
import com.fenvonix.app.youhui.physicalStore.view.GetStockPDView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetStockProductDetailsPresenter extends BasePresenter<GetStockPDView> {

    public GetStockProductDetailsPresenter(GetStockPDView myView) {
        attachView(myView);
    }

    /**
     * Posts only the token and product_id; the result comes back asynchronously through the
     * listener.
     */
    public void getProductData(final String product_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id",product_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_BUSINESS_PRODUCT, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                // The parsed entity is passed on without checking error_code, so a server error
                // payload still reaches getProductData.
                StockPDEntity mBean = JSON.parseObject(data, StockPDEntity.class);

                myView.getProductData(mBean);
            }

            @Override
            public void onError(Request request, IOException e) {
                // On a network failure only a fixed network-error toast is shown, and the view is
                // not called.
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
