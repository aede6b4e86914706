/*
 * Searches products page by page through the SEARCH_JD endpoint and passes the results to
 * GetJDProductView. getProductData builds the request and parses JDProductListsEntity. On a null
 * error code it hands the list to myView.getTBProductLists. A non-null code shows error_msg, and a
 * network failure shows a fixed notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.JDProductListsEntity;
import com.fenvonix.app.youhui.newHome.view.GetJDProductView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetJDProductPresenter extends BasePresenter<GetJDProductView> {

    public GetJDProductPresenter(GetJDProductView view) {
        this.attachView(view);
    }

    public void getProductData(String keyword, String sort, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // keyword is sent as q, the same key GetAllSearchCountPresenter uses. A null keyword or
        // sort is simply omitted, unlike page and num, which are always sent.
        if (keyword != null) {
            params.put("q", keyword);
        }
        if (sort != null) {
            params.put("sort", sort);
        }
        params.put("page", page);
        // pageSize goes out under the key num; for example, page 2 with pageSize 20 sends page=2,
        // num=20.
        params.put("num", pageSize);
        OkHttpUtil.getIntance().postHttp(BlueCall.SEARCH_JD, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                JDProductListsEntity bean = JSON.parseObject(msg, JDProductListsEntity.class);
                if (bean.getError_code() == null) {
                    myView.getTBProductLists(bean.getResponse_data().getLists());
                } else {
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
