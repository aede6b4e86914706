/*
 * Fetches the merchant's details and status using only the stored access token, and routes the
 * parsed ShopDataBean to the attached ShopView. A null error_code sends the bean to getShopData.
 * Any other code goes with its message to errorCode, leaving the reaction to the view.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.ShopDataBean;
import com.fenvonix.app.youhui.store.view.ShopView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ShopPresenter extends BasePresenter<ShopView> {

    public ShopPresenter(ShopView iv) {
        attachView(iv);
    }

    /**
     * 获取商家信息 and 状态
     */
    public void getShopData(){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token",SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_SHOP_DETAIL, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                ShopDataBean shopDataBean = JSON.parseObject(data, ShopDataBean.class);
                if(shopDataBean.getError_code()==null){
                    myView.getShopData(shopDataBean);
                }else {
                    myView.errorCode(shopDataBean.getError_code(),shopDataBean.getError_msg());
                }
            }

            // Network failures are not handled here: the view receives neither getShopData nor
            // errorCode.
            @Override
            public void onError(Request request, IOException e) {

            }
        });
    }
}
