/*
 * Searches products by keyword and filters, then passes one page of results to a GetTBProductView,
 * which is declared in this same package. getProductData builds the parameters, posts them to
 * BlueCall.SEARCH_TB and parses the reply into a TBProductListsEntity. The lists in its response
 * data go to the view.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.TBProductListsEntity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetTBProductPresenter  extends BasePresenter<GetTBProductView>{

    public GetTBProductPresenter(GetTBProductView view) {
        attachView(view);
    }

    public void getProductData(String q,String sort,boolean is_tmall,boolean has_coupon,int page,int num) {
        Map<String, Object> params = new HashMap<String, Object>();
        // q and sort are left out when null, so a search with no keyword sends only the flags and
        // paging.
        if (q!=null) {
            params.put("q", q);
        }
        if (sort!=null) {
            params.put("sort", sort);
        }
        // Both flags are always sent as Boolean values, so false is sent explicitly rather than
        // omitted.
        params.put("is_tmall", is_tmall);
        params.put("has_coupon", has_coupon);
        params.put("page", page);
        params.put("num", num);

        OkHttpUtil.getIntance().postHttp(BlueCall.SEARCH_TB, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TBProductListsEntity bean = JSON.parseObject(msg,TBProductListsEntity.class);
                if(bean.getError_code()==null){
                    myView.getTBProductLists(bean.getResponse_data().getLists());
                }else{
                    // The view gets no call on either failure path; only a message is shown.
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
