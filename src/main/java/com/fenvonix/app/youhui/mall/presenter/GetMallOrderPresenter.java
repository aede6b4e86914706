/*
 * Fetches one page of mall orders filtered by status. getData posts the stored access token with
 * status, page and num to the order-list endpoint and parses the reply with fastjson. The list
 * reaches the attached view only when error_code is null; otherwise the server's error_msg, or a
 * fixed message on transport failure, goes to IHDUtils.showMessage.
 */
package com.fenvonix.app.youhui.mall.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.mall.entity.MallOrderEntity;
import com.fenvonix.app.youhui.mall.view.GetMallOrderView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetMallOrderPresenter extends BasePresenter<GetMallOrderView> {
    public GetMallOrderPresenter(GetMallOrderView getMallOrderView) {
        // Sets the view that the response callbacks later reach as myView, so it has to run before
        // any request is made.
        attachView(getMallOrderView);
    }

    /**
     * page, num and status are sent as given, and the caller keeps the paging state. The view
     * hears only of successes, because failures never reach it.
     */
    public void getData(int page, int num,int status){
        Map<String,Object> params=new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("status",status);
        params.put("page",page);
        params.put("num",num);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ORDER_LISTS,params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                MallOrderEntity bean= JSON.parseObject(response, MallOrderEntity.class);
                // A null error_code marks success; any non-null value counts as an error and shows
                // error_msg instead.
                if (bean.getError_code()==null){
                    myView.getData(bean.getResponse_data().getLists());
                }else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }
            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
