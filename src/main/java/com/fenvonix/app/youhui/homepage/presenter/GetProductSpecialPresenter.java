/*
 * Fetches the special-price product list with no parameters and hands its lists to the attached
 * view. A null error_code marks success. Server errors and transport failures both show the same
 * fixed toast and never reach the view.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.TeJiaBean;
import com.fenvonix.app.youhui.homepage.view.GetProductSpecialView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetProductSpecialPresenter extends BasePresenter<GetProductSpecialView> {
    public GetProductSpecialPresenter(GetProductSpecialView view) {
        attachView(view);
    }
    
    /**
     * Takes no arguments and posts an empty map, so every call asks for the same list.
     */
    public void getDaya() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil.getIntance().postHttp(BlueCall.get_product_special, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TeJiaBean bean = JSON.parseObject(msg, TeJiaBean.class);
                if (bean.getError_code() == null) {
                    myView.getData(bean.getResponse_data().getLists());
                } else {
                    // The server's own error_msg is not shown here, so to the user a server-side
                    // error looks the same as a network failure.
                    IHDUtils.showMessage("网络异常");
                }
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
