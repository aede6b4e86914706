/*
 * Loads a product's detail record by product id and passes the parsed ShopDetailsBean, or an error
 * message, to the attached view. The saved login token is sent only when one exists, so the same
 * call serves signed-in and signed-out users.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopDetailsBean;
import com.fenvonix.app.youhui.homepage.view.GetBasicInfoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetBasicInfoPresenter extends BasePresenter<GetBasicInfoView> {
    public GetBasicInfoPresenter(GetBasicInfoView view) {
        attachView(view);
    }
    
    public void getBasicInfo(String product_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", product_id);
        // The access_token key is added only when a token is stored, so a signed-out user sends
        // just product_id.
        String token = SharedPreferencesUtil.getToken();
        if (token != null) {
            params.put("access_token", token);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_BASIC_INFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ShopDetailsBean bean = JSON.parseObject(msg, ShopDetailsBean.class);
                // A null error_code means success. Otherwise the server's error_msg goes to
                // netError, while transport failures send a fixed message instead.
                if (bean.getError_code() == null) {
                    myView.getBasicInfo(bean);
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
