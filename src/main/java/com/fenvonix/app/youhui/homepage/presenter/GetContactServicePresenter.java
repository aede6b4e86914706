/*
 * Requests customer-service contact data for one product or order and passes the parsed
 * ContactServiceBean to the attached view. The token is always sent. At most one identifier is
 * added, chosen in a fixed priority order.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ContactServiceBean;
import com.fenvonix.app.youhui.homepage.view.GetContactServiceView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetContactServicePresenter extends BasePresenter<GetContactServiceView> {
    public GetContactServicePresenter(GetContactServiceView view) {
        attachView(view);
    }
    
    public void getUrl(String product_id, String order_number, String sub_order_number) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // Only the first non-null id is sent: product_id wins over order_number, which wins over
        // sub_order_number. For example getUrl("p1", "o1", null) sends only product_id=p1, and all
        // three null sends just the token.
        if (product_id != null) {
            params.put("product_id", product_id);
        } else if (order_number != null) {
            params.put("order_number", order_number);
        } else if (sub_order_number != null) {
            params.put("sub_order_number", sub_order_number);
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_KEYS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ContactServiceBean bean = JSON.parseObject(msg, ContactServiceBean.class);
                // The reply is handed over without an error_code check.
                myView.getUrl(bean);
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                
            }
        });
    }
}
