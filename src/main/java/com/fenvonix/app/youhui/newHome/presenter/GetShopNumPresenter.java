/*
 * Posts the stored access token and an optional cart_type to BlueCall.get_num. It parses the reply
 * into a ChangeShopCatBean and gives that bean's response data to the view's getShopNum.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
* 获取购物车数量
* */
public class GetShopNumPresenter  extends BasePresenter<GetShopNumView>{

    public GetShopNumPresenter(GetShopNumView view) {
        attachView(view);
    }

    public void getShopNum(String cart_type){
        Map<String,Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // A null cart_type sends only the token.
        if(cart_type!=null){
            params.put("cart_type",cart_type);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.get_num, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ChangeShopCatBean bean = JSON.parseObject(msg,ChangeShopCatBean.class);
                // On a server error the view is simply not called and no message is shown.
                if(bean.getError_code()==null){
                    myView.getShopNum(bean.getResponse_data());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A failed request shows a message but does not notify the view.
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
