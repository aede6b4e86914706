/*
 * Requests one page of stock products, optionally filtered by category and keyword, and passes the
 * parsed StockProductListsEntity to the view on success. Error handling matches the other
 * presenters here. A null error_code goes to the view, any other code toasts error_msg, and a
 * transport failure toasts a fixed network-error text.
 */
package com.fenvonix.app.youhui.physicalStore.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.physicalStore.entity.StockProductListsEntity;
import com.fenvonix.app.youhui.physicalStore.view.StockProductListsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StockProductListsPresenter extends BasePresenter<StockProductListsView> {

    public StockProductListsPresenter(StockProductListsView myView) {
        attachView(myView);
    }

    /**
     * Builds the request from the arguments. For example, category_id null, page 1, num 10 and
     * keyword "tea" send access_token, page, num and keyword, with no category_id key.
     */
    public void getStockProductLists(String category_id, int page, int num, String keyword) {

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // Null filters are left out of the map entirely rather than sent as empty values.
        if (category_id != null) {
            params.put("category_id", category_id);
        }
        // page and num are always sent, boxed as Integer, whatever their values.
        params.put("page", page);
        params.put("num", num);
        if (keyword != null) {
            params.put("keyword", keyword);
        }

        OkHttpUtil.getIntance().postHttp(BlueCall.STOCK_PRODUCT_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                StockProductListsEntity mBean = JSON.parseObject(data, StockProductListsEntity.class);
                // Only a null error_code lets the page reach getStockProductLists.
                if (mBean.getError_code() == null) {
                    myView.getStockProductLists(mBean);
                } else {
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
