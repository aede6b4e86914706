/*
 * Asks the server for link information about one product and passes the parsed entity to the
 * attached view. The stored token and the product id are posted together, and a null error_code
 * marks success. Server errors forward error_msg to netError and transport failures send a fixed
 * message, so each outcome ends in one view callback.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.GetTaoBaoUrlEntity;
import com.fenvonix.app.youhui.homepage.view.GetTaoBaoUrlView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetTaoBaoUrlPresenter extends BasePresenter<GetTaoBaoUrlView> {
    public GetTaoBaoUrlPresenter(GetTaoBaoUrlView view) {
        attachView(view);
    }
    
    public void getTaoBaoUrl(String product_id) {
        Map<String, Object> params = new HashMap<>();
        // The token is added even when none is stored, in which case the map holds a null value
        // for access_token.
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("product_id", product_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TBK_INFO_BY_PRODUCT_ID, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetTaoBaoUrlEntity bean = JSON.parseObject(msg, GetTaoBaoUrlEntity.class);
                if (bean.getError_code() == null) {
                    myView.getTaoBaoUrl(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                myView.netError("网络异常");
            }
        });
    }
}
