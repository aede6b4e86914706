/*
 * Fetches a page of activity products and, separately, the activity page address, and reports
 * results or failures to a GetActivityView. Both methods build a parameter map, post it through
 * the shared OkHttpUtil instance and parse the reply with fastjson. A null error code marks
 * success. The two methods are independent and share only the attached view.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.GetActivityUrlEntity;
import com.fenvonix.app.youhui.homepage.view.GetActivityView;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetActivityPresenter extends BasePresenter<GetActivityView> {
    public GetActivityPresenter(GetActivityView view) {
        attachView(view);
    }
    
    /**
     * A zero page or num and a null category are left out of the request entirely; for example
     * getActivityData(0, 20, null) sends only num=20.
     */
    public void getActivityData(int p, int sum, String category_id) {
        Map<String, Object> params = new HashMap<>();
        if (p != 0) params.put("page", p);
        if (sum != 0) params.put("num", sum);
        if (category_id != null)
            params.put("category_id", category_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ACTIVITY_PRODUCT_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ProductEntity bean = JSON.parseObject(msg, ProductEntity.class);
                if (bean.getError_code() == null) {
                    // On success only the list inside response_data is passed on, not the whole
                    // entity.
                    myView.getActivityData(bean.getResponse_data().getLists());
                } else {
                    // Server errors and network failures both appear as a toast, and the view's
                    // netError stops its indicators.
                    IHDUtils.showMessage(bean.getError_msg());
                    myView.netError(bean.getError_msg());
                }
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                IHDUtils.showMessage("网络异常");
                myView.netError("网络异常");
            }
        });
    }
    
    /**
     * Posts an empty parameter map. Unlike getActivityData, failures here only show a toast and
     * never call netError, so the view gets no callback on error.
     */
    public void getActivityUrl() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ACTIVITY_URL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetActivityUrlEntity bean = JSON.parseObject(msg, GetActivityUrlEntity.class);
                if (bean.getError_code() == null) {
                    myView.getActivityUrl(bean.getResponse_data());
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
